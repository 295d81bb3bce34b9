/*
 * Lists provinces for a spinner, optionally led by a placeholder row. When skipPlaceholder is
 * false, every adapter position is one past its list index: getCount adds one, getItem and getView
 * subtract one, and findPosition adds one back. getView reuses a holder kept in each row view's
 * tag, and for row 0 it writes the placeholder string instead of reading the list.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.address.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private List<Province> provinces = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set once by a constructor. False, which the one-argument constructor sets, means a
     * placeholder occupies position 0.
     */
    private Boolean skipPlaceholder;

    public ProvinceAdapter(Context context) {
        this.context = context;
        skipPlaceholder = false;
    }

    public ProvinceAdapter(Context context, Boolean skipPlaceholder) {
        this.context = context;
        this.skipPlaceholder = skipPlaceholder;
    }

    public List<Province> getResults() {
        return provinces;
    }

    @Override
    public int getCount() {
        // Example: three provinces give 3 rows with skipPlaceholder and 4 rows without it.
        return skipPlaceholder ? provinces.size() : provinces.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (skipPlaceholder) {
            return provinces.get(position);
        }
        return provinces.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ProvinceViewHolder {
        TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;

        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.lay_spinner_item, parent, false);
            holder = new ProvinceViewHolder();
            holder.nameText = convertView.findViewById(R.id.text_title);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        Province province;
        if (skipPlaceholder) {
            province = provinces.get(position);

        } else {
            // Row 0 shows the placeholder string resource and returns early, before any list
            // lookup.
            if (position == 0) {
                holder.nameText.setText(R.string.address_placeholder_state);
                return convertView;
            }

            // With the placeholder shown, position 2 maps to list index 1.
            province = provinces.get(position - 1);
        }

        holder.nameText.setText(province.getName());

        return convertView;
    }

    public int findPosition(String tranName) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(tranName.trim())) {
                // Example with the placeholder: for provinces A, B, C, the name "B " trims to "B",
                // is found at index 1 and is returned as position 2.
                return !skipPlaceholder ? i + 1 : i;
            }
        }

        // No match gives 0. That is the placeholder row when it is shown, and the first province
        // when it is skipped.
        return 0;
    }
}
