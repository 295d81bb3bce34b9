/*
 * Shows the user's orders in a paged RecyclerView inside a SpringView and a loading layout.
 * loadOrders is the single entry for the first page, pull-to-refresh, retry and scroll-triggered
 * paging. It shares pageIndex, endReached and loading with the scroll listener, and in its
 * callback it either replaces the list or appends the next page. Tapping a row opens
 * OrderDetailActivity with that order's SOID.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.order.Order;
import com.dalreno.xgate.databinding.FragmentSpringRecyclerBinding;
import com.dalreno.xgate.net.trade.OrderApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.adapter.OrderAdapter;
import com.dalreno.xgate.ui.activity.OrderDetailActivity;
import com.dalreno.xgate.ui.base.BaseFragment;

import java.util.List;

public class OrderFragment extends BaseFragment implements ViewHolderBinder {

    private FragmentSpringRecyclerBinding binding;
    private OrderAdapter adapter;

    private int position;

    /**
     * Number of pages counted as loaded; a refresh sets it to 1, each append adds 1, and the next
     * non-refresh request asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    /**
     * Set when an append returns no orders; it blocks non-refresh loads until a refresh clears it.
     */
    private boolean endReached = false;
    /**
     * True while a request is in flight; the scroll listener checks it so that repeated scroll
     * events do not request the same page twice.
     */
    private boolean loading = false;

    public static Fragment newInstance(int position) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBase();
        initView();
        // setupRecycler must run before loadFirstPage, because the load callback uses adapter.
        setupRecycler();
        loadFirstPage();
    }

    private void setupRecycler() {
        adapter = new OrderAdapter(getActivity());
        adapter.setItemClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // 加载更多
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) { //向上滑动
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Loads the next page once the last visible row is near the end. Example: 20
                    // items, first visible 10 and 4 visible gives 14 >= 13, so a load starts;
                    // loadOrders returns at once if endReached.
                    if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount - 7) {
                        Log.d("OrderFragment", "Last Item Wow !");
                        loadOrders(false, false);
                    }
                }
            }
        });

        // 重试
        binding.loadingLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the end was reached, retry reloads from page 1; otherwise it asks again
                // for pageIndex + 1, since a failed page is not counted.
                loadOrders(true, endReached);
            }
        });

        // 下拉刷新
        // header
        binding.springView.setHeader(new com.liaoinstan.springview.container.AliHeader(getContext(), false));
        // 事件
        binding.springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the full-screen loading view; paging
                // comes from the scroll listener, not onLoadmore.
                loadOrders(false, true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    private void loadFirstPage() {
        loadOrders(true, true);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position argument is unused. The index comes from holder.getAdapterPosition().
        Order order = adapter.getResults().get(holder.getAdapterPosition());
        OrderDetailActivity.start(getActivity(), order.getSOID());
    }

    public void loadOrders(boolean showLoading, boolean refresh) {
        // Once the end is reached only a refresh may load.
        if (endReached && !refresh)
            return;

        loading = true;

        if (showLoading)
            binding.loadingLayout.showLoadingView();

        // A refresh asks for page 1, anything else for the page after the last one counted.
        int pageNum = 1;

        if (!refresh) {
            pageNum = pageIndex + 1;
        }

        OrderApi.getInstance().loadOrders(pageNum, new OrderApi.OrderListCallback() {
            @Override
            public void onOrders(List<Order> response) {
                // Old items are cleared only when page 1 arrives, so the list keeps its content
                // while a refresh is pending or if it fails.
                if (refresh) {
                    endReached = false;
                    pageIndex = 1;
                    adapter.getResults().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Counted even when the page is empty; endReached, set below, then stops
                    // further appends.
                    pageIndex++;
                }

                loading = false;

                if (!StringUtils.isEmptyObject(response)) {
                    adapter.getResults().addAll(response);
                    adapter.notifyDataSetChanged();
                    binding.loadingLayout.showContentView();
                } else {
                    if (adapter.getResults().isEmpty()) {
                        // 首次获取空订单
                        showEmptyState(response);
                        binding.loadingLayout.showEmptyView();
                    } else {
                        // 加载到时最后一页
                        endReached = true;
                    }
                }

                // Ends the pull-to-refresh animation; onError does the same.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError(String err) {
                // pageIndex is unchanged on failure, so a retry asks for the same page; the fail
                // view is shown even if earlier pages are on screen.
                loading = false;
                ToastUtils.showShort(err);
                binding.loadingLayout.showFailView();
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    private void showEmptyState(List<Order> response) {
        // Called only from the empty branch, where response is already empty, so the paid orders
        // in AppPrefs.Session are cleared whenever the list comes back with no orders at all.
        if (StringUtils.isEmptyObject(response)) {
            AppPrefs.Session.clearPaidOrders();
        }
    }

    private void initView() {
    }

    private void initBase() {
    }
}
