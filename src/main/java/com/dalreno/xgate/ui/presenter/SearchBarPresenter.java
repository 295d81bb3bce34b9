/*
 * Wires the three controls of a search toolbar. The left button and the search text both open
 * keyword search, and the right button opens a chat. Every screen start uses the context that
 * inflated the layout.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.SearchToolbarBinding;
import com.dalreno.xgate.helper2.LiveChatHelper;
import com.dalreno.xgate.ui.activity.SearchActivity;

/**
 * 带搜索框的toolbar
 */

public class SearchBarPresenter implements View.OnClickListener {

    private SearchToolbarBinding binding;
    private Context context;

    public SearchBarPresenter(SearchToolbarBinding binding) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        // Listeners are attached here, so clicks work as soon as the constructor returns.
        initViews();
        initData();
    }

    public void initViews() {
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
        binding.textSearch.setOnClickListener(this);
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Both the left button and the search text lead to the same screen; clicks from other ids
        // are ignored.
        switch (v.getId()) {
            case R.id.btn_left:
                // 打开关键字搜索
                SearchActivity.start(context);
                break;
            case R.id.btn_right:
                // 打开私聊
                LiveChatHelper.startCommonChat(context);
                break;
            case R.id.text_search:
                // 打开关键字搜索
                SearchActivity.start(context);
                break;
        }
    }
}
