/*
 * Lists BonusRecord entries for one history tab inside a scroll-header layout. The records and the
 * tab type arrive through the arguments. The tab type goes to BonusAdapter, which is wrapped by
 * ScrollHeaderAdapter, and the wrapper is what the RecyclerView shows. The overrides give
 * BaseScrollFragment the layout manager, the wrapper, the RecyclerView and an estimated content
 * height.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.util.DensityUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.bonus.BonusRecord;
import com.dalreno.xgate.databinding.ListBinding;
import com.dalreno.xgate.helper2.LegalTexts;
import com.dalreno.xgate.ui.adapter.BonusAdapter;
import com.dalreno.xgate.ui.view.generic.BaseScrollFragment;
import com.dalreno.xgate.ui.view.generic.ScrollHeaderAdapter;

import java.util.ArrayList;

public class BonusHistoryListFragment extends BaseScrollFragment {
    protected ListBinding binding;

    private BonusAdapter recordAdapter;
    private ScrollHeaderAdapter adapter;
    private LinearLayoutManager layoutManager;

    protected ArrayList<BonusRecord> records;
    protected String tabType;

    public static BonusHistoryListFragment newInstance(ArrayList<BonusRecord> records, String type) {
        BonusHistoryListFragment fragment = new BonusHistoryListFragment();
        Bundle params = new Bundle();
        params.putSerializable("records", records);
        params.putString("tabType", type);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast of the serialized list, and it is null when the arguments hold
        // no "records" entry.
        records = (ArrayList<BonusRecord>) getArguments().getSerializable("records");
        tabType = getArguments().getString("tabType");
        Log.i(getClass().getSimpleName(), "onCreate -  tabType: " + tabType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bonus_history_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();
    }

    private void bindData() {
        Log.i(getClass().getSimpleName(), "initCtrl -  tabType: " + tabType);
        recordAdapter = new BonusAdapter(getContext(), tabType);
        adapter = new ScrollHeaderAdapter(getContext(), recordAdapter);
        RecyclerView.RecycledViewPool viewPool = binding.recyclerView.getRecycledViewPool();
        // View type 0 keeps up to 10 recycled views, and 10 more off-screen rows are cached on top
        // of that, which cuts down on re-inflation while scrolling.
        viewPool.setMaxRecycledViews(0, 10);
        binding.recyclerView.setItemViewCacheSize(10);

        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        recordAdapter.setRecords(LegalTexts.orEmptyList(records));
        // The wrapper is notified rather than recordAdapter because the wrapper is the adapter
        // attached to the RecyclerView.
        adapter.notifyDataSetChanged();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public ScrollHeaderAdapter getHeaderAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null until onCreateView has run, so callers must handle a missing view.
        return binding == null ? null : binding.recyclerView;
    }

    @Override
    public int getFooterHeight() {
        // estimated height: section headers plus record rows
        return (recordAdapter == null ? 0 : recordAdapter.getSectionCount() * DensityUtils.dp2px(50.0F)
                + recordAdapter.getRecordCount() * DensityUtils.dp2px(80.0F)
        );
    }
}
