/*
 * Shows the selected product's plain-text description and, when the product's detail info carries
 * HTML, renders that HTML in a WebView. The constructor configures the WebView once. Each
 * showDescription call then picks one of three cases: text and HTML, text only, or both hidden.
 */
package com.dalreno.xgate.ui.presenter;

import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obleria.common.util.StringUtils;
import com.dalreno.xgate.bean.product.Product2;
import com.dalreno.xgate.bean.product.ProductDetail;
import com.dalreno.xgate.bean.product.ProductDetailInfo;
import com.dalreno.xgate.databinding.DescribeBinding;

public class ProductDescPresenter extends BasePresenter<DescribeBinding> {

    public ProductDescPresenter(DescribeBinding binding) {
        super(binding);
        setup();
        init();
    }

    @Override
    protected void setup() {
        // UTF-8 is the fallback encoding. The wide viewport with overview mode makes the HTML lay
        // out at its own width and scale down to fit the view.
        binding.describeWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.describeWebView.getSettings().setUseWideViewPort(true);
        binding.describeWebView.getSettings().setLoadWithOverviewMode(true);
        binding.describeWebView.setWebViewClient(new WebViewClient() {
            // links inside the description are not followed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i("web", "shouldOverrideUrlLoading");
                // Returning true tells the WebView the URL is handled here, so it neither
                // navigates nor passes the link on.
                return true;
            }
        });
    }

    public void showDescription(ProductDetail detail) {
        // Looks up the product matching the detail's current id. A null result, or an empty
        // description, falls through to the branch that hides everything.
        Product2 selectProduct = detail.getSelectProduct(detail.getProdID());
        if (selectProduct != null &&
                !StringUtils.isEmptyObject(selectProduct.getDescription())) {
            binding.describeText.setVisibility(View.VISIBLE);
            binding.describeText.setText(selectProduct.getShowDescription());

            //加载html
            ProductDetailInfo info = detail.getDetailInfoById(selectProduct.getProdID());
            // Getting the text does not imply HTML is available; the HTML comes from a separate
            // detail-info lookup by the same product id.
            if(info != null && !StringUtils.isBlank(info.getDescriptionHTML())) {
                binding.describeWebView.setVisibility(View.VISIBLE);
                binding.describeWebView.loadData(info.getDescriptionHTML(), "text/html", "UTF-8");
            }
            else {
                // An empty page is loaded before hiding so HTML from a previously shown product
                // does not reappear when the view becomes visible again.
                binding.describeWebView.loadData("", "text/html", "UTF-8");
                binding.describeWebView.setVisibility(View.GONE);
            }
        } else {
            binding.describeText.setVisibility(View.GONE);
            binding.describeWebView.loadData("", "text/html", "UTF-8");
            binding.describeWebView.setVisibility(View.GONE);
        }
    }

    private void init() {

    }
}
