/*
 * Runs the first registration screen: it reads an email and a password typed twice, checks them
 * locally and, if they pass, asks the injected LoginPresenter to register the email with a hashed
 * password. Dagger injection through setupActivityComponent supplies the presenter, initView picks
 * the theme and layout, and initData fills the views with translated text and the theme color. The
 * presenter reports back through the LoginContract.View callbacks, and onDataSuccess moves on to
 * FillUserInfoActivity and closes this screen. checkParams stores the trimmed inputs in fields
 * that the register call then reads, so it must run just before that call.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerLoginComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.Objects;

public class RegisterStepOneActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

  @BindView(R.id.tool_right_tv)
  TextView mToolRightTv;

  @BindView(R.id.edt_register_email)
  AppCompatEditText mEdtRegisterEmail;

  @BindView(R.id.edt_register_psw)
  AppCompatEditText mEdtRegisterPsw;

  @BindView(R.id.edt_register_psw_again)
  AppCompatEditText mEdtRegisterPswAgain;

  @BindView(R.id.btn_register_next)
  AppCompatButton mBtnRegisterNext;

  @BindView(R.id.login_third_party_fb)
  AppCompatImageView mLoginThirdPartyFb;

  @BindView(R.id.login_third_party_google)
  AppCompatImageView mLoginThirdPartyGoogle;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  @BindView(R.id.tv_login_account)
  AppCompatTextView hasAcToLogin;

  @BindView(R.id.tv_register_by_email)
  AppCompatTextView EmailTitle;

  @BindView(R.id.tips_register_by_email)
  AppCompatTextView EmailTips;

  @BindView(R.id.tv_register_psw)
  AppCompatTextView pswTv;

  @BindView(R.id.tips_register_psw)
  AppCompatTextView pswReg;

  @BindView(R.id.tv_register_psw_again)
  AppCompatTextView pswAgain;

  @BindView(R.id.tips_register_psw_again)
  AppCompatTextView pswAgainReg;
  /**
   * Theme color from SpHelper, set in initView and read again in initData, where it tints the next
   * button's background and the login link.
   */
  private int color;

  /**
   * Trimmed input values, filled only by checkParams and read right after it by the register call.
   */
  private String email, psw, pswConfirm;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // Builds a LoginComponent from the app component and a LoginModule wrapping this view, then
    // injects mPresenter; onViewClicked relies on that presenter being non-null.
    DaggerLoginComponent
      .builder()
      .appComponent(appComponent)
      .loginModule(new LoginModule(this))
      .build()
      .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    color = SpHelper.getThemeColor();
    // The theme is set before the layout id is returned because Android styles only the views
    // inflated after setTheme.
    setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
    return R.layout.act_register_step_one;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    StatuBarUtil.setStatuBarColor(this, Color.WHITE);

    Log.i(TAG,"initData");

    // Uses the color read in initView, and the 25 dp size argument is converted to pixels before
    // ThemeHelper.getShape builds the background.
    mBtnRegisterNext.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));

    toolbarTitle.setText(R.string.title_null);

    mToolRightTv.setVisibility(View.VISIBLE);
    // Each label takes its text from ViewUtil.getTransText, given a text key and a matching string
    // resource.
    mToolRightTv.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));

    EmailTitle.setText(ViewUtil.getTransText("register_by_email", this, R.string.register_by_email));
    EmailTips.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
    pswTv.setText(ViewUtil.getTransText("psw_setting", this, R.string.psw_setting));
    pswReg.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
    pswAgain.setText(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
    pswAgainReg.setText(ViewUtil.getTransText("tips_psw_confirm", this, R.string.tips_psw_confirm));

    hasAcToLogin.setText(ViewUtil.getTransText("login_account", this, R.string.login_account));
    mBtnRegisterNext.setText(ViewUtil.getTransText("next", this, R.string.next));
    mEdtRegisterPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
    mEdtRegisterPswAgain.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
    color = SpHelper.getThemeColor();

    ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPsw);
    ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPswAgain);

    hasAcToLogin.setTextColor(color);

  }

  @Override
  public void showLoading() {
    setLoading();
  }

  @Override
  public void hideLoading() {
    setLoadingComplete();
  }

  @Override
  public void showMessage(@NonNull String message) {
    ToastUtils.showShort(message);
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {

  }

  @Override
  public void killMyself() {

  }

  @Override
  public void onDataSuccess(RegisterOrLoginResponse registerOrLoginResponse, int data) {
    // Shows the success toast, then opens FillUserInfoActivity with 6 passed as the type extra.
    ToastUtils.showShort(ViewUtil.getTransText("register_success", this, R.string.register_success));
    Intent intent = new Intent(this, FillUserInfoActivity.class);
    intent.putExtra("type", 6);
    ActivityUtils.startActivity(intent);
    // Saves logined as false in the default SharedPreferences, then finishes so Back does not
    // return to the filled-in registration form.
    SPUtils.getInstance().put("logined",false);
    this.finish();
  }

  @Override
  public void onResetPswSuccess(VerifyCodeResponse verifyCodeResponse, int data) {

  }

  /**
   * One handler serves all five bound views: each click is forwarded here and the view id picks
   * the action.
   */
  @OnClick({R.id.tool_right_tv, R.id.btn_register_next, R.id.login_third_party_fb, R.id.login_third_party_google, R.id.tv_login_account})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tool_right_tv:
        ActivityUtils.startActivity(this, QuestionFeedbackActivity.class);
        break;
      case R.id.btn_register_next:
        // Validation runs first because it also fills email and psw; a failed check has already
        // shown its toast, so nothing else happens.
        if (checkParams()) {
          // The password is salted with the suffix hx and hashed with MD5 twice: for psw abc123,
          // the first hash is taken of abc123hx and the second of that result. requireNonNull
          // throws if injection has not set mPresenter.
          Objects.requireNonNull(mPresenter).register(email, MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
        }
        break;
      case R.id.login_third_party_fb:
        break;
      case R.id.login_third_party_google:
        break;
      case R.id.tv_login_account:
        ActivityUtils.startActivity(this, LoginActivity.class);
        break;
    }
  }

  /**
   * Checks in a fixed order and stops at the first failure with a single toast: empty email, email
   * format, empty password, empty confirmation, length, then match. Returns true only when every
   * check passes.
   */
  private boolean checkParams() {
    // Values are trimmed, so surrounding spaces neither count toward the length limits nor break
    // the match.
    email = mEdtRegisterEmail.getEditableText().toString().trim();
    psw = mEdtRegisterPsw.getEditableText().toString().trim();
    pswConfirm = mEdtRegisterPswAgain.getEditableText().toString().trim();
    if (StringUtils.isTrimEmpty(email)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
      return false;
    }
    if (!DataUtil.isEmail(email)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
      return false;
    }
    if (StringUtils.isTrimEmpty(psw)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
      return false;
    }
    if (StringUtils.isTrimEmpty(pswConfirm)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
      return false;
    }

    // Both entries must be 6 to 16 characters inclusive: a 5-character psw such as abc12 fails
    // here, while one of exactly 16 goes on to the match check.
    if (psw.length() < 6 || psw.length() > 16 || pswConfirm.length() < 6 || pswConfirm.length() > 16) {
      ToastUtils.showShort(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
      return false;
    }

    // Compared after trimming and case-sensitively, so Abc123 and abc123 are rejected as
    // different.
    if (!psw.equals(pswConfirm)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
      return false;
    }
    return true;
  }

}
