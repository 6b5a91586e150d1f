/*
 * Shows a remote page in a WebView built at runtime. initData reads the address and title from the
 * intent, configures the WebView and attaches a client that drives SuperActivity's loading
 * indicator and answers certificate errors through a dialog, then starts the load. onDestroy tears
 * the WebView down again. The activity takes part in no dependency injection.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.NetworkUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * 网页（FAQ、隐私协议）：extra "type" 是网址，"title" 是已翻译的标题。
 * WebView 在代码里创建并放进 web_view 容器，退出时移除并销毁
 */
public class BaseWebViewActivity extends SuperActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.web_view)
    LinearLayoutCompat webView;

    /**
     * Held so onDestroy can detach and destroy it; null before initData and after destruction.
     */
    private WebView mWebView;

    /**
     * No component is built, so this activity has no injected presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_base_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("type");
        Log.i(TAG, "initData " + url);
        // Back is wired by hand because this class binds only the title and the container.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        toolbarTitle.setText(getIntent().getStringExtra("title"));

        mWebView = new WebView(this);
        // Fills the container in both directions.
        webView.addView(mWebView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages; a wide viewport with
        // overview mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The cache mode is chosen once, at creation: offline, pages load only from the cache;
        // online, normal caching applies.
        webSettings.setCacheMode(NetworkUtils.isConnected() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ONLY);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 同 PrivacyAgreementActivity：页内跳转留在本页，加载中显示 loading，证书错误询问是否继续
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the address here keeps every followed link inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the indicator; finishing, a load error or a certificate
                // problem hides it again.
                setLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoadingComplete();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                setLoadingComplete();
                // The user's choice is the only thing that answers the handler: cancel aborts the
                // load and the continue button proceeds.
                new MaterialDialog.Builder(BaseWebViewActivity.this)
                        .theme(Theme.LIGHT)
                        .content(ViewUtil.getTransText("warn_web_ssl_fail", BaseWebViewActivity.this, R.string.warn_web_ssl_fail))
                        .negativeText(ViewUtil.getTransText("cancel", BaseWebViewActivity.this, R.string.cancel))
                        .onNegative((dialog, which) -> handler.cancel())
                        .positiveText(ViewUtil.getTransText("ssl_fail_continue", BaseWebViewActivity.this, R.string.ssl_fail_continue))
                        .onPositive((dialog, which) -> handler.proceed())
                        .show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                setLoadingComplete();
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from the container before it is destroyed; the null check
            // covers a destroy that happens before initData created it.
            webView.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
