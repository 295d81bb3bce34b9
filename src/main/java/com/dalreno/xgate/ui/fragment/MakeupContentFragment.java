/*
 * Shows a web page inside a fragment, shows its load progress, and sends in-page links either to
 * native screens or back into the same view. The home page and every link the native handlers
 * decline are loaded through loadUrlWithParams, which adds the isApp=y query parameter. The back
 * button and event 16752931 share goBack. It steps back through the web history, and when there is
 * none it posts event 16752932 on the default EventBus. Setup must run before the first load so
 * that the clients and listeners are in place.
 */
package com.dalreno.xgate.ui.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obleria.common.util.LogUtil;
import com.obleria.common.util.UrlUtils;
import com.obleria.common.util.ViewUtil;
import com.obleria.common.util.view.WebViewHelper;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.databinding.ActivityWebviewBinding;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class MakeupContentFragment extends BaseFragment implements View.OnClickListener {

    protected ActivityWebviewBinding binding;

    /**
     * Home page address used only by loadHomeUrl. The isApp parameter is added when it is loaded,
     * not stored here.
     */
    private String url = "https://www.shop.example/zh-hans-cn/m/mGift_Beauty_Archive.aspx";
    private int position;

    public static MakeupContentFragment newInstance(int position) {
        MakeupContentFragment fragment = new MakeupContentFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is filled by newInstance, so the fragment has to be created that way or
        // given a Bundle holding "position".
        position = getArguments().getInt("position");
        // Registering here is what lets onCommonEvent receive the back event handled below.
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_makeup_content, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clients and button listeners are set up before loadHomeUrl, so the very first page
        // already reports progress and sends its links through shouldOverrideUrlLoading.
        initHeader();
        initWebView();
        initExtras();
        // load web home
        loadHomeUrl();
        ViewUtil.requestFocusView(binding.getRoot());
    }

    /**
     * Empty and protected, so a subclass can prepare extra data after the WebView is set up but
     * before the home page loads.
     */
    protected void initExtras(){
    };

    protected void initWebView() {
        // init with custom settings
        WebViewHelper.setup(binding.webview);

        WebSettings webSettings = binding.webview.getSettings();
        // Mixed-content modes exist only from API 21. Compatibility mode lets an https page load
        // some http resources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, and the progress bar receives that value
                // directly.
                binding.progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The handlers are tried in this fixed order, and the first one that returns true
                // takes the URL. A URL that several handlers accept is handled only by the
                // earliest of them.
                if (WebActivity.handleProductUrl(getActivity(), url)) {
                    return true;
                }
                if (WebActivity.handlePayResultUrl(getActivity(), url)){
                    return true;
                }
                if (WebActivity.handleRewardsUrl(getActivity(), url)) {
                    return true;
                }
                if (WebActivity.handleBrandUrl(getActivity(), url)) {
                    return true;
                }
                if (WebActivity.handleCategoryUrl(getActivity(), url)) {
                    return true;
                }

                // URLs that no handler takes are loaded again in this same WebView with isApp=y.
                // Returning true stops the WebView from also loading the unmodified URL.
                loadUrlWithParams(binding.webview, url);
                LogUtil.info("web", url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown on each page start and hidden in onPageFinished, so it is
                // visible only while a page is loading.
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
            }
        });

        // set clicks
        binding.btnBack.setOnClickListener(this);
        binding.btnRefresh.setOnClickListener(this);
    }

    private void loadHomeUrl(){
        loadUrlWithParams(binding.webview, url);
    }

    private void loadUrlWithParams(WebView view, String url){
        // Each URL passes through UrlUtils.addOrReplaceQueryParam with isApp=y before it is
        // loaded, so the home page and forwarded links carry the same parameter.
        view.loadUrl(UrlUtils.addOrReplaceQueryParam(url, "isApp", "y"));
    }

    /**
     * =====================================================================================
     *                                Views
     * =====================================================================================
     */

    protected void initHeader(){
    }

    /**
     * =====================================================================================
     *                                  Events
     * =====================================================================================
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back button calls goBack with fromEvent false. Refresh reloads whatever page is
        // current, not the home page.
        if (i == R.id.btn_back) {
            goBack(false);

        } else if (i == R.id.btn_refresh) {
            binding.webview.reload();
        }
    }

    /**
     * fromEvent only changes the log text. The navigation is the same whether the button or the
     * event triggered it.
     */
    private void goBack(boolean fromEvent) {
        Log.i("Makeup", "web back: " + fromEvent);
        if (binding.webview.canGoBack()) {
            Log.i("Makeup", "web is going back");
            binding.webview.goBack();
        } else {
            Log.i("Makeup", "back to home fragment");
            // With no page history left, this fragment does not navigate itself. It posts event
            // 16752932 for other subscribers to act on.
            EventBus.getDefault().post(new EventBean(16752932));
        }
    }

    @Override
    public void onCommonEvent(EventBean eventBean) {
        super.onCommonEvent(eventBean);

        // Event 16752931 runs the same back logic as the on-screen button, after the base class
        // has handled the event.
        if (eventBean.getEvent() == 16752931){
            goBack(true);
        }
    }

}
