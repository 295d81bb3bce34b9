/*
 * Shows a bonus-point history as a sectioned list. setRecords flattens records into one items list
 * in which a month header String comes before each run of records from the same month, and bind
 * tells headers and rows apart by their type. Both kinds share one inflated layout, and the header
 * text or the record frame is shown or hidden per item. A record row takes its rounded background
 * and divider from its place in the section, and its icon, colour and date label from the tab name
 * given at construction. Dates are parsed with one pattern and reformatted for headers, day labels
 * and approval labels, falling back to the raw string when parsing fails.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.BonusRecord;
import com.dalreno.xgate.databinding.BonusPointHistoryItemBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BonusAdapter extends RecyclerView.Adapter<BonusAdapter.BonusViewHolder> {

    /**
     * One input pattern for record dates and three output patterns, for the month header, the day
     * label and the approval date.
     */
    private final String dateTimeFormat, monthFormat, dayMonthFormat, fullDateFormat;
    private List<Object> items;
    /**
     * Recomputed from scratch by each setRecords call.
     */
    private int sectionCount, recordCount;
    private Context context;
    private String TAG;
    private String tabName;
    /**
     * Used only for the month header, so month names follow simplified Chinese while the other
     * outputs use English.
     */
    private Locale locale;

    public BonusAdapter(Context context, String tabName) {
        this.dateTimeFormat = "yyyy-MM-dd hh:mm:ss";
        this.monthFormat = "MMM yyyy";
        this.dayMonthFormat = "d/M";
        this.fullDateFormat = "dd/MM/yyyy";
        this.items = new ArrayList<>();
        this.sectionCount = 0;
        this.recordCount = 0;
        this.locale = Locale.SIMPLIFIED_CHINESE;

        this.context = context;
        this.TAG = tabName;
        this.tabName = tabName;

    }

    @Override
    public BonusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new BonusViewHolder(BonusPointHistoryItemBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(BonusViewHolder holder, int position) {
        if (position >= 0) holder.bind(items.get(position), position);
    }

    public class BonusViewHolder extends RecyclerView.ViewHolder {

        private BonusPointHistoryItemBinding binding;

        public BonusViewHolder(BonusPointHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Object item, int position) {

            Log.i("BH-" + TAG, "bind: " + position);

            if (item instanceof String) {
                String date = (String) item;

                binding.monthText.setText(date);
                // Holders are reused between headers and records, so each branch sets the
                // visibility of both the header text and the frame.
                binding.monthText.setVisibility(View.VISIBLE);
                binding.frame.setVisibility(View.GONE);
            } else if (item instanceof BonusRecord) {
                BonusRecord record = (BonusRecord) item;

                binding.monthText.setVisibility(View.GONE);
                binding.frame.setVisibility(View.VISIBLE);

                // Rounding comes from the neighbours: a lone record gets round_all_white, and a
                // section of three gets round_top_white, round_none_white and round_bottom_white
                // in order, with only the first row hiding the divider.
                if (isFirstInSection(position)) {
                    if (isLastInSection(position)) {
                        binding.containerLayout.setBackgroundResource(R.drawable.round_all_white);
                        binding.divider.setVisibility(View.GONE);
                    } else {
                        binding.containerLayout.setBackgroundResource(R.drawable.round_top_white);
                        binding.divider.setVisibility(View.GONE);
                    }
                } else if (isLastInSection(position)) {
                    binding.containerLayout.setBackgroundResource(R.drawable.round_bottom_white);
                    binding.divider.setVisibility(View.VISIBLE);
                } else {
                    binding.containerLayout.setBackgroundResource(R.drawable.round_none_white);
                    binding.divider.setVisibility(View.VISIBLE);
                }

                // Example: on TAB_HISTORY a point amount "+20" resolves to CREDIT and gets the
                // green berry, "-20" resolves to USED, and an unsigned value resolves to PENDING.
                switch (resolveTab(record.getPointAmount())) {
                    case CREDIT:
                        binding.berryImage.setImageResource(R.drawable.ic_berry_green);
                        binding.pointText.setTextColor(ContextCompat.getColor(context, R.color.bonus_credit));
                        binding.expiryText.setText(formatApprovedDate(getTabLabel(), record.getApprovedDate()));
                        break;
                    case USED:
                        binding.berryImage.setImageResource(R.drawable.ic_berry_red);
                        binding.pointText.setTextColor(ContextCompat.getColor(context, R.color.bonus_used));
                        binding.expiryText.setText(formatApprovedDate(getTabLabel(), record.getApprovedDate()));
                        break;
                    case PENDING:
                        binding.berryImage.setImageResource(R.drawable.ic_berry_grey);
                        binding.pointText.setTextColor(ContextCompat.getColor(context, R.color.bonus_pending));
                        binding.expiryText.setText(formatApprovedDate(getTabLabel(), record.getApprovedDate()));
                        break;
                }
                binding.pointText.setText(record.getPointAmount());

                binding.dateText.setText(formatDaySection(record.getRecordDate()));

                binding.infoText.setText(record.getDescription());

            }

        }


    }

    /**
     * Groups records into month sections in input order. A header is added whenever the formatted
     * month differs, ignoring case, from the previous one, so the input must already be ordered by
     * month to get one header per month. Example: three records where the first two share a month
     * give [header, r1, r2, header, r3], with sectionCount 2 and recordCount 3.
     */
    public void setRecords(ArrayList<BonusRecord> records) {
        this.items.clear();
        sectionCount = 0;
        recordCount = 0;

        String lastMonthDate = "";
        for (BonusRecord record : records) {
            String monthDate = formatMonthSection(record.getRecordDate());

            // Records with a null or empty date are skipped. An unparsable non-empty date becomes
            // its own header text, since formatMonthSection returns the raw string on failure.
            if (monthDate != null && !monthDate.isEmpty()) {
                if (!monthDate.equalsIgnoreCase(lastMonthDate)) {
                    items.add(monthDate);
                    sectionCount++;
                    lastMonthDate = monthDate;
                }

                items.add(record);
                recordCount++;
            }
        }
        notifyDataSetChanged();
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    @Override

    public int getItemCount() {
        return items.size();
    }

    private String formatMonthSection(String date) {
        BonusFormatResult result = tryFormatDate(date, dateTimeFormat, monthFormat, locale);
        return result.getFormatted();
    }

    private String formatDaySection(String date) {
        BonusFormatResult result = parseDate(date, dateTimeFormat, dayMonthFormat);
        return result.getFormatted();
    }

    /**
     * On a parse failure this returns the raw date with no label. Otherwise the tab label is used
     * as the format pattern with the date as its argument, so the date appears where the label
     * resource has its placeholder.
     */
    private String formatApprovedDate(String tag, String date) {
        BonusFormatResult result = parseDate(date, dateTimeFormat, fullDateFormat);
        if (result.isError()) return result.getOriginal();
        return String.format(tag, result.getFormatted());
    }

    private BonusFormatResult parseDate(String date, String parseFormat, String format) {
        return tryFormatDate(date, parseFormat, format, Locale.ENGLISH);
    }

    /**
     * Always parses with the English locale; the locale argument only affects output. A null input
     * or a ParseException yields an error result whose formatted value is the untouched input. New
     * SimpleDateFormat instances are built on every call.
     */
    private BonusFormatResult tryFormatDate(String dateString, String parseFormat, String format, Locale locale) {

        if (dateString != null) {

            SimpleDateFormat parser = new SimpleDateFormat(parseFormat, Locale.ENGLISH);
            Date date;

            try {
                date = parser.parse(dateString);
                // The format parameter is reused to hold the output string.
                format = new SimpleDateFormat(format, locale).format(date);

                Log.i("Bonus", "format out: " + format);
                return new BonusFormatResult(false, dateString, format);

            } catch (ParseException ignored) {
            }
        }
        return new BonusFormatResult(true, dateString, dateString);
    }

    /**
     * Outcome of one date conversion; on error, formatted equals original.
     */
    public class BonusFormatResult {
        private boolean error = true;
        private String original = "";
        private String formatted = "";

        public BonusFormatResult(boolean error, String original, String formatted) {
            this.error = error;
            this.original = original;
            this.formatted = formatted;
        }

        public boolean isError() {
            return error;
        }

        public String getOriginal() {
            return original;
        }

        public String getFormatted() {
            return formatted;
        }
    }


    /**
     * Reads position - 1, relying on setRecords always placing a header before the first record,
     * so a record never sits at position 0.
     */
    private boolean isFirstInSection(int position) {
        return (items.get(position - 1) instanceof String);
    }

    /**
     * A record is last when it is the final item or when the next item is the following month's
     * header.
     */
    private boolean isLastInSection(int position) {
        return ((position + 1) >= items.size() || items.get(position + 1) instanceof String);
    }

    enum TabType {
        CREDIT,
        USED,
        PENDING
    }

    /**
     * tabName must be non-null, since switching on a null String throws; a null points value or an
     * unknown tab name falls back to PENDING.
     */
    private TabType resolveTab(String points) {
        if (points != null) {
            switch (tabName) {
                case "TAB_HISTORY":
                    if (points.startsWith("-")) {
                        return TabType.USED;
                    } else if (points.startsWith("+")) {
                        return TabType.CREDIT;
                    }
                    return TabType.PENDING;
                case "TAB_USED":
                    return TabType.USED;
                case "TAB_CREDIT":
                    return TabType.CREDIT;
                case "TAB_PENDING":
                    return TabType.PENDING;
            }
        }
        return TabType.PENDING;
    }

    /**
     * TAB_CREDIT uses arr291 and the other three known tabs use arr292, each with a newline
     * appended. An unknown tab gives an empty pattern, so formatApprovedDate then shows an empty
     * string.
     */
    private String getTabLabel() {
        switch (tabName) {
            case "TAB_HISTORY":
                return context.getString(R.string.arr292) + "\n";
            case "TAB_USED":
                return context.getString(R.string.arr292) + "\n";
            case "TAB_CREDIT":
                return context.getString(R.string.arr291) + "\n";
            case "TAB_PENDING":
                return context.getString(R.string.arr292) + "\n";
        }

        return "";
    }

}
