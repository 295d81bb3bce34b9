/*
 * Lists commission orders page by page for one year and month, with a total line and a filter list
 * reported to a listener. loadSummary restarts at page 1 and runs from the root layout's refresh
 * and the spring view's pull-to-refresh; loadMore fetches the following page and runs from
 * scrolling near the end and from the spring view's load-more gesture. Both share the loading
 * flag, so only one request runs at a time, and isLastPage, which stops paging. Each accepted
 * response writes back the year and month it covers, so later page requests stay on that period.
 * The constructor only builds views; data loads once loadSummary is called.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obleria.common.util.StringUtils;
import com.obleria.common.util.TextViewUtil;
import com.obleria.common.util.ToastUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.commission.CommissionOrder;
import com.dalreno.xgate.bean.commission.CommissionSummaryResponse;
import com.dalreno.xgate.bean.commission.FilterOption;
import com.dalreno.xgate.databinding.CommissionListBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.adapter.CommissionOrderAdapter;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommissionPresenter {
    private CommissionListBinding binding;
    private Context context;
    private CommissionOrderAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * Paging starts at page 1; loadMore asks for currentPage + 1 and only moves this value forward
     * once a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Empty strings are sent as year and month until a response or setYear/setMonth fills them in.
     */
    private String year = "";
    private String month = "";
    /**
     * Shared guard for both loads; every success and error path resets it, and a path that left it
     * true would block all further requests.
     */
    private boolean loading = false;
    private boolean isLastPage = false;

    public CommissionPresenter(CommissionListBinding binding) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();

        initViews();
    }

    public void initViews() {
        layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        adapter = new CommissionOrderAdapter(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalItemCount, visibleItemCount, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Only downward scrolls (dy > 0) can trigger paging; scrolling up never loads.
                if (dy > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // load the next page once within 5 items of the end
                    if (visibleItemCount + firstVisibleItem + 5 >= totalItemCount) {
                        // With 20 items loaded, 6 visible and the first at position 9, 6 + 9 + 5 =
                        // 20 >= 20, so loadMore runs; its own guards drop the repeated calls that
                        // further scroll events make while the request is in flight.
                        loadMore();
                    }
                }
            }
        });

        DividerItemDecoration divider = new DividerItemDecoration(binding.recyclerView.getContext(), layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(divider);

        // The root layout's refresh shows the blocking loading dialog, while the spring view's
        // pull refresh below relies on its header animation and passes false.
        binding.rootLayout.setOnRefreshListener(view -> {
            loadSummary(true);
        });
        binding.springView.setHeader(new com.liaoinstan.springview.container.AliHeader(context, false));
        binding.springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadSummary(false);
            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });
        binding.topFab.setOnClickListener(view -> binding.recyclerView.scrollToPosition(0));
        TextViewUtil.setBold(binding.totalCommissionText);
        // The total reads 0 until the first summary response is shown.
        showTotal("0");
    }

    private void showTotal(String amount) {
        binding.totalCommissionText.setText(String.format(context.getString(R.string.commission_total), amount));
    }

    /**
     * When isShowLoading is true the context is cast to BaseActivity to show and hide the loading
     * dialog, so the binding must belong to a BaseActivity in that case.
     */
    public void loadSummary(boolean isShowLoading) {
        // A refresh requested while any load is running is dropped, and the current list is left
        // as it is.
        if (loading) return;
        loading = true;

        // The size is captured before clearing so the removal notice covers exactly the rows that
        // were shown, e.g. 30 rows gives notifyItemRangeRemoved(0, 30).
        int removeCount = adapter.getResults().size();
        adapter.getResults().clear();
        adapter.notifyItemRangeRemoved(0, removeCount);
        currentPage = 1;
        isLastPage = false;

        Map<String, Object> params = new RequestParams()
                .addParam("year", year)
                .addParam("month", month)
                .addParam("inpage", currentPage)
                .addParam("token", AppPrefs.Session.getToken().getToken())
                .getParams();
        if (isShowLoading) ((BaseActivity) context).showLoading();
        NetApi.getDefaultApi()
                .getCommissions(params)
                .enqueue(new BodyCallback<CommissionSummaryResponse>(CommissionSummaryResponse.class) {

                    @Override
                    public void onSuccess(int code, CommissionSummaryResponse response, String message) {
                        // A response code of "101", compared ignoring case, takes the failure
                        // path: its message is toasted, spinners stop and the list stays empty
                        // because it was cleared above.
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("101")) {
                            ToastUtils.showShort(response.getResponseMsg());
                            if (isShowLoading) ((BaseActivity) context).dismissLoading();
                            binding.springView.onFinishFreshAndLoad();
                            loading = false;
                            return;
                        }

                        showTotal(response.getTotalCommissionAmount());

                        ArrayList<CommissionOrder> orders = response.getOrders();
                        if (!StringUtils.isEmptyObject(orders)) adapter.getResults().addAll(orders);
                        adapter.notifyDataSetChanged();

                        if (isShowLoading) ((BaseActivity) context).dismissLoading();
                        // The server's page number becomes the base for loadMore, and isLastPage
                        // turns true once it reaches the total, e.g. page 3 of 3.
                        currentPage = response.getCurrentPage();

                        isLastPage = currentPage >= response.getTotalPage().intValue();

                        // The year and month the server reports replace the ones sent, so paging
                        // continues on the answered period even when the request sent empty
                        // strings.
                        setYear(response.getCurrentYear());
                        setMonth(response.getCurrentMonth());
                        if (listener != null) {
                            List<FilterOption> options = filterOptionsOf(response);
                            listener.onFilterChanged(options, findCurrentFilterIndex(response));
                        }

                        binding.springView.onFinishFreshAndLoad();
                        loading = false;
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                        if (isShowLoading) ((BaseActivity) context).dismissLoading();
                        binding.springView.onFinishFreshAndLoad();

                        loading = false;
                    }
                });
    }

    public void loadMore() {
        // Once the final page has arrived, both scrolling and the load-more gesture return here
        // without a request until loadSummary resets the flag.
        if (isLastPage) return;
        if (loading) return;

        loading = true;

        Map<String, Object> params = new RequestParams()
                .addParam("year", year)
                .addParam("month", month)
                .addParam("inpage", currentPage + 1)
                .addParam("token", AppPrefs.Session.getToken().getToken())
                .getParams();
        NetApi.getCustomApi()
                .getCommissions(params)
                .enqueue(new BodyCallback<CommissionSummaryResponse>(CommissionSummaryResponse.class) {
                    @Override
                    public void onSuccess(int code, CommissionSummaryResponse response, String message) {
                        // Same "101" failure handling as in loadSummary, without the loading
                        // dialog, which loadMore never shows.
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("101")) {
                            ToastUtils.showShort(response.getResponseMsg());
                            binding.springView.onFinishFreshAndLoad();
                            loading = false;
                            return;
                        }

                        showTotal(response.getTotalCommissionAmount());

                        ArrayList<CommissionOrder> orders = response.getOrders();
                        // An empty or missing page leaves currentPage, isLastPage and the period
                        // unchanged, so a later scroll asks for the same page number again.
                        if (!StringUtils.isEmptyObject(orders)) {
                            currentPage = response.getCurrentPage();
                            isLastPage = currentPage >= response.getTotalPage().intValue();
                            setYear(response.getCurrentYear());
                            setMonth(response.getCurrentMonth());
                            adapter.getResults().addAll(orders);
                            adapter.notifyDataSetChanged();

                            binding.springView.onFinishFreshAndLoad();
                        } else {
                            binding.springView.onFinishFreshAndLoad();
                        }

                        // The listener hears from every non-failure response, including empty
                        // pages.
                        if (listener != null) {
                            List<FilterOption> options = filterOptionsOf(response);
                            listener.onFilterChanged(options, findCurrentFilterIndex(response));
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                        binding.springView.onFinishFreshAndLoad();
                        loading = false;
                    }
                });
    }

    /**
     * Returns an empty list instead of null when the response has no options, so the listener can
     * iterate without a null check.
     */
    private List<FilterOption> filterOptionsOf(CommissionSummaryResponse response) {
        if (response != null && response.getFilterOptions() != null) {
            return response.getFilterOptions();
        }

        return new ArrayList<>();
    }

    /**
     * Returns the position of the option whose month and year both equal the response's current
     * period, ignoring case; when the second option matches the result is 1, and with no match or
     * no options it is 0, the first entry.
     */
    private int findCurrentFilterIndex(CommissionSummaryResponse response) {
        if (response != null && response.getFilterOptions() != null) {
            for (int i = 0; i < response.getFilterOptions().size(); i++) {
                FilterOption option = response.getFilterOptions().get(i);
                if (option.getMonth().equalsIgnoreCase(response.getCurrentMonth())
                        && option.getYear().equalsIgnoreCase(response.getCurrentYear())) {
                    return i;
                }
            }
        }

        return 0;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private OnFilterChangedListener listener;

    /**
     * Receives the full option list and the index of the period the latest response covers, after
     * both refreshes and page loads.
     */
    public interface OnFilterChangedListener {
        public void onFilterChanged(List<FilterOption> filterOptions, int index);
    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }
}
