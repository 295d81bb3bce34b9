/*
 * Hosts the catalogue screen: a vertical list of category tabs and one container holding two child
 * pages, BrandFragment and CateInFragment. Tab 0 shows the brand page, and any other tab shows the
 * category page for that tab's Cate1 id. Event-bus events can switch to the brand page or reload
 * the tabs. The tab list is shifted down as the toolbar's app bar collapses.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.DividerDecoration;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.databinding.HomeBinding;
import com.dalreno.xgate.ui.adapter.CategoryTabAdapter;
import com.dalreno.xgate.ui.base.BaseFragment;
import com.dalreno.xgate.ui.presenter.SearchBarPresenter;

public class CateFragment extends BaseFragment implements ViewHolderBinder {

    private View rootView;
    private CategoryTabAdapter adapter;

    private SearchBarPresenter headerController;
    private HomeBinding binding;

    private CateInFragment cateInFragment;
    private BrandFragment brandFragment;

    private int position;

    public static Fragment newInstance(int position) {
        CateFragment f = new CateFragment();
        Bundle params = new Bundle();
        params.putInt("position", position);
        f.setArguments(params);
        return f;
    }

    @Override
    public void onCommonEvent(EventBean event) {
        // Event 16752899 jumps back to the brand page, scrolls it to the top and highlights tab 0.
        // Event 16752929, which BrandFragment's pull-to-refresh posts, reloads the tabs.
        if (event.getEvent() == 16752899) {
            switchFragment(brandFragment);
            brandFragment.scrollToTop();
            adapter.selectIndex(0);
        } else if (event.getEvent() == 16752929) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cate, container, false);

        rootView = binding.getRoot();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragments();
        initStatus();
        setupViews();
        loadData();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////

    private void initFragments() {
        headerController = new SearchBarPresenter(binding.includedToolbar);

        // Looking the children up by tag first means that after re-creation the child
        // FragmentManager's restored instances are reused instead of duplicates being added.
        cateInFragment = (CateInFragment) getChildFragmentManager().findFragmentByTag("cateInFragment");
        if (cateInFragment == null)
            cateInFragment = CateInFragment.newInstance(0);
        brandFragment = (BrandFragment) getChildFragmentManager().findFragmentByTag("brandFragment");
        if (brandFragment == null)
            brandFragment = BrandFragment.newInstance(1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // show the first fragment
        if (!cateInFragment.isAdded())
            transaction.add(R.id.fragment_container, cateInFragment, "cateInFragment");
        if (!brandFragment.isAdded()) {
            transaction.add(R.id.fragment_container, brandFragment, "brandFragment");
            // Both pages share R.id.fragment_container. Afterwards, switchFragment only calls show
            // and hide on them and never replaces either one.
            transaction.hide(brandFragment);
        }
        transaction.commit();
    }

    private void initStatus() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setup
    ///////////////////////////////////////////////////////////////////////////

    private void loadData() {
        // The adapter loads the category tabs itself, while BrandFragment loads the brands
        // separately.
        adapter.loadCategories();
    }

    private void setupViews() {

        adapter = new CategoryTabAdapter(getActivity());
        adapter.setOnItemClickListener(this);

        //recycleTab
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recycleTab.setLayoutManager(layoutManager);
        binding.recycleTab.addItemDecoration(new DividerDecoration(getActivity()));
        binding.recycleTab.setAdapter(adapter);

        // move recycleTab
        binding.includedToolbar.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports offsets of zero or below as it collapses, so the absolute
                // value moves the tab list down as far as the bar moved up; an offset of -120
                // shifts it 120 px.
                binding.recycleTab.setTranslationY(Math.abs(offset));
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Action
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tab 0 always opens the brand page, so the first result is never read as a Cate1; every
        // other position is cast to Cate1.
        if (position == 0)
            switchFragment(brandFragment);
        else {
            switchFragment(cateInFragment);
            Cate1 category = (Cate1) adapter.getResults().get(position);
            // The category page is shown first and then told which category to display.
            cateInFragment.showCategory(category.getCatgId());
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A CateInFragment argument gets show and the brand page gets hide. Any other fragment is
        // handled as the brand page.
        if (fragment instanceof CateInFragment) {
            transaction.show(cateInFragment);
            transaction.hide(brandFragment);
        } else {
            transaction.show(brandFragment);
            transaction.hide(cateInFragment);
        }

        transaction.commit();
    }
}
