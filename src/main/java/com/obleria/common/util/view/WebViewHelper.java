package com.obleria.common.util.view;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings every in-app web page needs: scripts, DOM storage and fitting the page to the screen.
 */
public class WebViewHelper {

    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
