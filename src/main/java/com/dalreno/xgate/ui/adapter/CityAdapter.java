/*
 * Feeds a spinner-style list with city names from a list that callers fill through getResults.
 * getView inflates one row layout for each new view, caches its text view in a holder stored as
 * the view's tag, and reuses that holder when the list passes back a recycled view. findPosition
 * maps a name back to its row index.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.address.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<City> cities = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public List<City> getResults() {
        return cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids do not stay with a city when the list changes.
        return position;
    }

    public class CityViewHolder {
        TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;

        // Only a fresh view is inflated and tagged; a recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.lay_spinner_item, parent, false);
            holder = new CityViewHolder();
            holder.nameText = convertView.findViewById(R.id.text_title);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        City city = cities.get(position);
        holder.nameText.setText(city.getName());

        return convertView;
    }

    /**
     * Trims only the given name, not the stored ones, and compares exactly. For example, "A "
     * matches an entry named "A" but "a" does not. A name that is not found returns -1.
     */
    public int findPosition(String tranName) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(tranName.trim())) {
                return i;
            }
        }
        return -1;
    }
}
