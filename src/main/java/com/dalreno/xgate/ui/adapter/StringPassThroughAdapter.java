/*
 * Lets a SimpleListAdapter show plain strings, each string itself being the text shown for its
 * row.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;

import com.dalreno.xgate.ui.base.SimpleListAdapter;

/**
 * 内容不作转换，直接返回。
 */
public class StringPassThroughAdapter extends SimpleListAdapter<String> {

    public StringPassThroughAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemText(String item) {
        return item;
    }
}
