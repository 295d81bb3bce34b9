/*
 * Shows a short preview of a product's reviews on the detail screen and opens the full review list
 * when the review area is tapped. The constructor stores the product id, sets up the list and
 * immediately requests page 1 of reviews. The request callback fills the adapter and puts the
 * review count into the title.
 */
package com.dalreno.xgate.ui.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obleria.common.touch.DividerDecoration;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.eva.Eva;
import com.dalreno.xgate.bean.eva.EvaWrap;
import com.dalreno.xgate.databinding.ReviewBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;
import com.dalreno.xgate.ui.adapter.EvaAdapter;
import com.dalreno.xgate.ui.activity.EvaListActivity;

import java.util.List;
import java.util.Map;

public class ProductReviewPresenter extends BasePresenter<ReviewBinding> implements View.OnClickListener {
    private String prodId;
    private EvaAdapter reviewAdapter;

    public ProductReviewPresenter(ReviewBinding binding, String prodId) {
        super(binding);
        this.prodId = prodId;
        setup();
        initData();
    }

    @Override
    protected void setup() {
        reviewAdapter = new EvaAdapter(context);
        // The list does not take part in nested scrolling, leaving scrolling to an enclosing
        // scrolling parent.
        binding.reviewRecycler.setNestedScrollingEnabled(false);
        binding.reviewRecycler.addItemDecoration(new DividerDecoration(context));
        binding.reviewRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.reviewRecycler.setAdapter(reviewAdapter);
        // Review items in this preview are shown without their controls.
        reviewAdapter.setShowControls(false);
        binding.reviewLayout.setOnClickListener(this);
    }

    private void initData() {
        loadReviews(prodId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the review area's id opens the full list; other ids are ignored.
            case R.id.ll_review:
                EvaListActivity.start(context, prodId);
                break;
        }
    }

    // loads the first page of reviews and shows at most five of them
    private void loadReviews(String prodId) {
        Map<String, Object> params = new RequestParams()
                .addParam("prodId", prodId)
                .addParam("page", 1)
                .getParams();
        NetApi.getCustomApi().getReviews(params)
                .enqueue(new BodyCallback<EvaWrap>(EvaWrap.class) {
                    @Override
                    public void onSuccess(int code, EvaWrap data, String msg) {
                        List<Eva> evas = data.getProducts();
                        if (!StringUtils.isEmptyObject(evas)) {
                            reviewAdapter.getResults().clear();
                            reviewAdapter.getResults().addAll(ListUtil.limitList(evas, 5));
                            reviewAdapter.notifyDataSetChanged();
                            // The title uses the server's total, not the number shown; for
                            // example, 23 reviews give a title count of 23 while five rows appear.
                            binding.titleText.setText(context.getString(R.string.product_detail_review2, data.getTotal()));
                        } else {
                            // With no reviews, the title shows "0" and the adapter is left as it
                            // was.
                            binding.titleText.setText(context.getString(R.string.product_detail_review2, "0"));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure only a toast appears; the title and list keep their current
                        // contents.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
