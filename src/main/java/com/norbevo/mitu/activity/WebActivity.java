/*
 * Loads the address from the "path" extra in a WebView with JavaScript enabled. The title bar
 * shows each page's title once it finishes loading. Back steps through the page history before it
 * leaves the screen, and the WebView is destroyed with the activity.
 */
package com.norbevo.mitu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbevo.mitu.R;
import com.xuexiang.xpage.annotation.Page;

/**
 * 网页：打开 extra "path" 的地址，标题取网页标题
 */
@Page(name = "")
public class WebActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, including after goBack, so the title follows
                // whichever page is showing.
                mTitleBar.setTitle(view.getTitle());
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("path"));
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the WebView has no earlier page left to return to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
