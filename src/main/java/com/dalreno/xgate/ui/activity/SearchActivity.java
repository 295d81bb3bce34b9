/*
 * Search entry screen: shows category chips and past searches, suggests keywords as the user
 * types, and turns a typed term, suggestion, chip or history row into a ProductSearchActivity
 * launch. Each of those paths records a SearchHistory entry in CatalogCache and finishes this
 * screen. Suggestions arrive asynchronously into a popup anchored on the toolbar, and the back key
 * closes that popup before it leaves the screen.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.obleria.common.recycler.OnItemClickListener;
import com.dalreno.xgate.ui.dialog.ConfirmDialog;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.bean.search.SearchHistory;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.databinding.SearchBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.LabelAdapter;
import com.dalreno.xgate.ui.adapter.SearchHistoryAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.dialog.SearchPopWindow;

import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements OnItemClickListener, SearchPopWindow.OnKeywordClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    private SearchBinding binding;
    private LabelAdapter categoryAdapter;
    private SearchHistoryAdapter historyAdapter;

    private SearchPopWindow suggestionPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setupToolbarBackOption(false);

        // initPopup must run first, because the text watcher set up in initViews and onBackPressed
        // both use suggestionPopup.
        initPopup();
        initExtras();
        initViews();
        loadData();
    }

    private void initPopup() {
        suggestionPopup = new SearchPopWindow(this);
        suggestionPopup.setOnKeywordClickListener(this);

    }

    private void initExtras() {
    }

    private void initViews() {
        // 分类（热门搜索）
        categoryAdapter = new LabelAdapter(this);
        // This activity handles clicks for both adapters; onItemClick tells them apart by adapter
        // type.
        categoryAdapter.setItemClickListener(this);

        binding.hotRecycler.setNestedScrollingEnabled(false);
        binding.hotRecycler.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        binding.hotRecycler.setAdapter(categoryAdapter);

        // 搜索历史
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setOnSearchHistoryClickListener(this);

        binding.historyRecycler.setNestedScrollingEnabled(false);
        binding.historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.historyRecycler.setAdapter(historyAdapter);

        // 输入文字变化时
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, so each non-empty change sends its own suggestion request.
                onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 搜索键按下时
        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's key-up is handled and consumed, even with an empty field, in which
                // case nothing is searched; other keys and events fall through to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String query = binding.searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(query))
                        searchTerm(query);
                    return true;
                }
                return false;
            }
        });
    }

    private void loadData() {
        categoryAdapter.loadCategories();
        historyAdapter.loadHistory();
    }

    private void onQueryChanged(String query) {
        // Empty text hides the popup instead of requesting suggestions for an empty term.
        if (TextUtils.isEmpty(query)) {
            suggestionPopup.dismiss();
        } else {
            fetchSuggestions(query);
        }
    }

    @Override
    public void onKeywordClick(String keyword, int position) {
        searchTerm(keyword);
        suggestionPopup.dismiss();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (adapter instanceof LabelAdapter) {
            // Uses the holder's current adapter position rather than the position argument.
            Cate1 data = categoryAdapter.getResults().get(holder.getAdapterPosition());
            openCategory(data);
            finish();
        } else if (adapter instanceof SearchHistoryAdapter) {
            SearchHistory data = historyAdapter.getResults().get(holder.getAdapterPosition());
            openHistory(data);
        }
    }

    private void searchTerm(String term) {
        // Plain text search: category and brand ids are sent empty. The term is saved to history
        // after the launch, then the screen closes.
        ProductSearchActivity.startWithSearch(this, term, "", "");
        CatalogCache.getInstance().addSearchHistory(new SearchHistory(term));

        finish();
    }

    // 打开分类页
    private void openCategory(Cate1 cate1) {
        // Searches with the category's title, id and brand id, and stores the whole category in
        // history so that openHistory can replay it.
        ProductSearchActivity.startWithSearch(this, cate1.getTitle(), cate1.getCatgId(), cate1.getBrandId());
        CatalogCache.getInstance().addSearchHistory(new SearchHistory(cate1));

        finish();
    }

    private void openHistory(SearchHistory history) {
        // Type 0 entries replay a text search and type 1 entries reopen a category; any other type
        // does nothing.
        switch (history.getHistoryType()) {
            case 0:
                searchTerm(history.getSearchKey());
                break;
            case 1:
                openCategory(history.getCate1());
                break;
        }
    }

    /**
     * Handles the clear and cancel buttons by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing asks for confirmation first; afterwards the history list reloads so the
                // emptied cache shows at once.
                ConfirmDialog.show(this, "确定要清除搜索记录？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        CatalogCache.getInstance().clearSearchHistory();
                        historyAdapter.loadHistory();
                    }
                });
                break;
            case R.id.btn_right:     // 取消
                // Clearing the text runs onQueryChanged with an empty string, which asks the popup
                // to dismiss before the back press is handled.
                binding.searchEdit.setText("");
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while suggestions are showing only closes the popup; the next one leaves
        // the screen.
        if (suggestionPopup.isShowing())
            suggestionPopup.dismiss();
        else
            super.onBackPressed();
    }

    public void fetchSuggestions(String term) {
        Map<String, Object> params = new RequestParams()
                .addParam("term", term)
                .getParams();

        NetApi.getCustomApi().getSearchSuggestions(params)
                .enqueue(new BodyCallback<List<String>>(new TypeToken<List<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(int code, List<String> data, String message) {
                        // A response can arrive after the field was emptied, so results are shown
                        // only while text remains; toggle anchors the popup to the toolbar.
                        if (!TextUtils.isEmpty(binding.searchEdit.getText())) { // 输入框已清空时不再显示联想结果
                            suggestionPopup.replaceResults(data);
                            suggestionPopup.toggle(toolbar);
                        }
                    }

                    // Failed suggestion requests are ignored and show nothing to the user.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
