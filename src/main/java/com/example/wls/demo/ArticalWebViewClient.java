package com.example.wls.demo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the article page inside the detail screen's WebView.
 */
class ArticalWebViewClient extends WebViewClient {

    final ArticalDetailActivity activity;

    ArticalWebViewClient(ArticalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
