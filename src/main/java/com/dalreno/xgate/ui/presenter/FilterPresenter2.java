/*
 * Turns a text view in the bound layout into a drop-down picker. Tapping it opens a single-choice
 * dialog listing each option's display text, and picking a row updates the shown text and notifies
 * the listener. The shared state is selectedIndex, which both preselects the dialog row and
 * decides the text shown. setOptions has to run before the first tap, or the dialog opens with an
 * empty list.
 */
package com.dalreno.xgate.ui.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.commission.FilterOption;
import com.dalreno.xgate.databinding.SelectDateBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框
 */

public class FilterPresenter2 implements View.OnClickListener {

    private SelectDateBinding binding;
    private Context context;

    private List<FilterOption> options = new ArrayList<>();
    /**
     * A value of -1 means nothing is chosen: updateSelection blanks the text, and the dialog opens
     * with no row checked.
     */
    private int selectedIndex = -1;
    private FilterSelectListener listener;

    public FilterPresenter2(SelectDateBinding binding) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        initViews();
    }

    public void initViews() {
        binding.selectDateText.setOnClickListener(this);
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<FilterOption> options, int initSelectedIndex) {
        // Only the reference is kept, so later changes the caller makes to the list appear in the
        // next dialog.
        this.options = options;
        updateSelection(initSelectedIndex);
    }

    private void updateSelection(int selected) {
        selectedIndex = selected;
        // An index outside the list blanks the text instead of throwing. For example, index 3 with
        // two options, or any index on an empty list, both do this; selectedIndex still keeps the
        // value it was given.
        if (options.size() > 0 && selected >= 0 && selected < options.size()) {
            binding.selectDateText.setText(options.get(selectedIndex).getDisplay());
        } else {
            binding.selectDateText.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_select_date) {
            // The dialog rows are built fresh on every tap, in list order. This keeps position i
            // in values matching options.get(i).
            String[] values = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                FilterOption option = options.get(i);
                values[i] = option.getDisplay();
            }
            new AlertDialog.Builder(context)
                    .setSingleChoiceItems(values, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped row's position. Since the rows mirror the list
                            // order, options.get(which) is the option that row shows.
                            selectedIndex = which;
                            updateSelection(selectedIndex);

                            if (listener != null) {
                                listener.onOptionSelected(options.get(which));
                            }

                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 选中回调
     */
    public interface FilterSelectListener {
        void onOptionSelected(FilterOption option);
    }
}
