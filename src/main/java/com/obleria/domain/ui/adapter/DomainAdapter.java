/*
 * BaseAdapter that shows each Domain as one row with its ip and note text, reusing row views
 * through a view holder.
 */
package com.obleria.domain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obleria.domain.R;
import com.obleria.domain.bean.Domain;

import java.util.ArrayList;
import java.util.List;

public class DomainAdapter extends BaseAdapter {

    private Context context;
    private List<Domain> domains;
    public DomainAdapter(Context context , List<Domain> domains){
        this.context = context ;
        this.domains = domains;
        // A null list is replaced with an empty one, so getCount and getView never hit null.
        if(this.domains == null){
            this.domains = new ArrayList<>();
        }
    }

    LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return domains.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public int getCount() {
        return domains.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DomainViewHolder viewHolder;
        // New rows are inflated and their text views cached in a DomainViewHolder stored as the
        // row's tag; recycled rows get that holder back and skip findViewById.
        if(convertView == null){
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.domain_item , parent , false);
            viewHolder =new DomainViewHolder();
            viewHolder.ipView = convertView.findViewById(R.id.text_domain_ip);
            viewHolder.noteView = convertView.findViewById(R.id.text_domain_name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (DomainViewHolder)convertView.getTag();
        }
        // Text is set on every call, because a reused row still shows the previous domain.
        Domain domain = domains.get(position);
        viewHolder.ipView.setText(domain.getIp());
        viewHolder.noteView.setText(domain.getNote());
        return convertView;
    }

    public class DomainViewHolder {
        public TextView ipView;
        public TextView noteView;
    }
}
