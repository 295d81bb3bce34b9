/*
 * Feeds a spinner-style list with district names from a list that callers fill through getResults.
 * getView inflates the shared spinner row layout for each new view, keeps its text view in a
 * holder set as the view's tag, and reads the holder back from recycled views. findPosition turns
 * a name into the row index to select.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.address.District;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter extends BaseAdapter {
    private List<District> districts = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public DistrictAdapter(Context context) {
        this.context = context;
    }

    public List<District> getResults() {
        return districts;
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids do not stay with a district when the list changes.
        return position;
    }

    public class DistrictViewHolder {
        TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DistrictViewHolder holder;

        // Only a fresh view is inflated and tagged; a recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.lay_spinner_item, parent, false);
            holder = new DistrictViewHolder();
            holder.nameText = convertView.findViewById(R.id.text_title);
            convertView.setTag(holder);
        } else {
            holder = (DistrictViewHolder) convertView.getTag();
        }

        District province = districts.get(position);
        holder.nameText.setText(province.getName());

        return convertView;
    }

    /**
     * Trims only the argument and matches names exactly. A name that is not found returns 0, which
     * is also the index of the first district, so selecting the result picks the first row in both
     * cases.
     */
    public int findPosition(String tranName) {
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getName().equals(tranName.trim())) {
                return i;
            }
        }
        return 0;
    }
}
