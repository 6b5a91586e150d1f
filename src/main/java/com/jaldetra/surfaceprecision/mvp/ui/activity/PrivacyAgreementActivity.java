/*
 * Shows a privacy agreement page in a WebView and blocks moving on to registration until an agree
 * toggle is on. initData sets the texts and WebView settings, and installs a client that drives
 * the base class's loading indicator. It then loads a URL built from the locale, the stored
 * country and the device model. Each toggle tap flips the selected state of the checkbox text, and
 * the Next button's selected and clickable state follows it. Next then opens
 * RegisterStepOneActivity and closes this screen.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.common.WLLocale;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * 隐私协议
 */
public class PrivacyAgreementActivity extends SuperActivity<UserPresenter> implements UserContract.View {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.web_privacy_agreement)
  WebView mWebPrivacyAgreement;
  @BindView(R.id.ckb_privacy_agreement)
  AppCompatTextView mCkbPrivacyAgreement;
  @BindView(R.id.iv_ckb)
  AppCompatImageView ckb;
  @BindView(R.id.btn_privacy_agreement_next)
  AppCompatButton mBtnPrivacyAgreementNext;
  @BindView (R.id.toolbar_title)
  TextView toolbarTitle;
  /**
   * Written and loaded only in initData.
   */
  private String applyUrl;

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.act_privacy_agreement;
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    // Stored theme color, used to tint the checkbox icon here and again after each toggle.
    color = SpHelper.getThemeColor();
    if (ckb != null) {
      ckb.setColorFilter(color);
    }
    toolbarTitle.setText(ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement));
    mCkbPrivacyAgreement.setText(ViewUtil.getTransText("tips_privacy_agreement", this, R.string.tips_privacy_agreement));
    mBtnPrivacyAgreementNext.setText(ViewUtil.getTransText("next", this, R.string.next));
    // Starts in the not-agreed state: Next is neither selected nor clickable until the toggle
    // turns on.
    mCkbPrivacyAgreement.setSelected(false);
    mBtnPrivacyAgreementNext.setSelected(false);
    mBtnPrivacyAgreementNext.setClickable(false);
    StatuBarUtil.setStatuBarColor(this, Color.WHITE);
    WebSettings webSettings = mWebPrivacyAgreement.getSettings();
    mWebPrivacyAgreement.requestFocusFromTouch();

    webSettings.setJavaScriptEnabled(true);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);

    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    webSettings.setAllowFileAccess(true);
    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    webSettings.setNeedInitialFocus(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // This branch sets the cache mode that takes effect, replacing the earlier setCacheMode calls.
    // Online it uses the normal network policy; offline it loads only content already in the
    // cache.
    if (NetworkUtils.isConnected()) {
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {
      webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
    }
    // Lets https pages load http subresources.
    mWebPrivacyAgreement.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    mWebPrivacyAgreement.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link opens inside this same WebView rather than in another app; returning true
        // tells WebView the load was handled here.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The indicator is left alone once the activity is finishing, so no spinner appears on a
        // closing screen.
        if (!isFinishing()) {
          setLoading();
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!isFinishing()) {
          setLoadingComplete();
        }
      }

      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The user decides: the negative button aborts the load with handler.cancel(), and the
        // positive button continues with handler.proceed(). The dialog is kept in materialDialog
        // so onDestroy can dismiss it.
        materialDialog = new MaterialDialog.Builder(PrivacyAgreementActivity.this)
                .theme(Theme.LIGHT)
                .content(ViewUtil.getTransText("warn_web_ssl_fail", PrivacyAgreementActivity.this, R.string.warn_web_ssl_fail))
                .negativeText(ViewUtil.getTransText("cancel", PrivacyAgreementActivity.this, R.string.cancel))
                .onNegative((dialog, which) -> handler.cancel())
                .positiveText(ViewUtil.getTransText("ssl_fail_continue", PrivacyAgreementActivity.this, R.string.ssl_fail_continue))
                .onPositive((dialog, which) -> handler.proceed())
                .show();
        // The spinner stops right away, because the page now waits on the user's choice in the
        // dialog.
        if (!isFinishing()) {
          setLoadingComplete();
        }
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!isFinishing()) {
          setLoadingComplete();
        }

      }
    });
    mWebPrivacyAgreement.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Reaching 100 percent also ends the indicator, here without the isFinishing check the
        // other callbacks use.
        if (newProgress == 100) {

          setLoadingComplete();
        }
      }
    });
    // The country and device model are joined into the query string as they are, without URL
    // encoding.
    String country = SPUtils.getInstance().getString("country");
    String deviceModel = DeviceUtils.getModel();
    applyUrl = "https://online-eu.appserver.example:/app/privacy?language=" + WLLocale.getCurLangString() + "&app_ver=1.5.0&os_type=0&country=" + country + "&source=2006&device_model=" + deviceModel;
    mWebPrivacyAgreement.loadUrl(applyUrl);
  }
  private int color;
  @OnClick({R.id.ckb_privacy_agreement, R.id.iv_ckb, R.id.btn_privacy_agreement_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The text and the icon both flip the same agreement state, which is held in
      // mCkbPrivacyAgreement's selected flag.
      case R.id.ckb_privacy_agreement:
      case R.id.iv_ckb:


        mCkbPrivacyAgreement.setSelected(!mCkbPrivacyAgreement.isSelected());

        // Agreed: Next becomes selected and clickable with a theme-colored background rounded at
        // 25dp. Not agreed: it turns grey and unclickable.
        if (mCkbPrivacyAgreement.isSelected()) {
          mBtnPrivacyAgreementNext.setSelected(true);
          mBtnPrivacyAgreementNext.setClickable(true);
          ckb.setImageResource(R.drawable.ckb_pressed_bg);
          mBtnPrivacyAgreementNext.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));

        } else {
          mBtnPrivacyAgreementNext.setClickable(false);
          mBtnPrivacyAgreementNext.setSelected(false);
          ckb.setImageResource(R.drawable.ckb_normal_bg);
          mBtnPrivacyAgreementNext.setBackgroundDrawable(ThemeHelper.getShape(Color.parseColor("#bcbcbc"), SizeUtils.dp2px(25)));
        }
        // Tints whichever icon was just set with the stored theme color.
        ckb.setColorFilter(color);
        break;
      case R.id.btn_privacy_agreement_next:
        // The selected state, not clickability, decides the outcome: agreed opens registration
        // step one and finishes this screen, otherwise a reminder toast is shown.
        if (mBtnPrivacyAgreementNext.isSelected()) {
          ActivityUtils.startActivity(this, RegisterStepOneActivity.class);
          finish();
        } else {
          ToastUtils.showShort(ViewUtil.getTransText("tips_privacy_agreement2", this, R.string.tips_privacy_agreement2));
        }
        break;
    }
  }

  /**
   * These UserContract.View callbacks do nothing here; the screen makes no presenter requests of
   * its own.
   */
  @Override
  public void showMessage(String message) {

  }

  @Override
  public void launchActivity(Intent intent) {

  }

  @Override
  public void killMyself() {

  }

  @Override
  public void getUnknowDataList(RegisterOrLoginResponse loginResponse) {

  }

  @Override
  public void getCalDataSuccess(SerCalResp serCalResp) {

  }

  @Override
  public void onUploadWeightSuccess(WeightInfo weightInfo, int drawType) {

  }

  @Override
  public void uploadPhotoFailure() {

  }

  @Override
  public void onUserOperatingResponseSuccess(UserOperatingResponse response,int from) {

  }

  @Override
  public void showLoading() {
    // Presenter loading calls map onto the same base class indicator that the WebView callbacks
    // use.
    setLoading();
  }

  @Override
  public void hideLoading() {
    setLoadingComplete();
  }
  private MaterialDialog materialDialog;

  @Override
  protected void onDestroy() {
    // Dismisses an SSL dialog that is still showing before the window goes away, then drops the
    // reference.
    if (materialDialog != null && materialDialog.isShowing()) {
      materialDialog.dismiss();
    }
    super.onDestroy();
    materialDialog = null;
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
