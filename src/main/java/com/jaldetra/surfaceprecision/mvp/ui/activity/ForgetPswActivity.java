/*
 * Runs the forgotten-password screen, where the user asks for an emailed verification code and
 * then submits that code with a new password. A click on the code button checks the email, locks
 * the button for 60 seconds and asks the presenter for a code. A successful reply reaches
 * onDataSuccess, which stores the verify token. A click on submit checks every field with
 * checkParams and sends the token, the numeric code and a hashed password; onResetPswSuccess then
 * closes the screen. verify_token is assigned only in onDataSuccess, so a code must be requested
 * before a submit can carry a token.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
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
import com.google.android.material.textfield.TextInputLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the LoginContract.View that LoginPresenter calls back into; the presenter is supplied
 * through the component built in setupActivityComponent.
 */
public class ForgetPswActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.edt_forget_psw_email)
    AppCompatEditText mEdtForgetPswEmail;
    @BindView(R.id.edt_verification_code)
    AppCompatEditText mEdtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    AppCompatButton mTvGetVerificationCode;
    @BindView(R.id.edt_psw)
    AppCompatEditText mEdtPsw;
    @BindView(R.id.edt_psw_confirm)
    AppCompatEditText mEdtPswConfirm;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton mModifyPswSubmit;
    @BindView(R.id.input_edt_forget_psw_email)
    TextInputLayout input1;
    @BindView(R.id.tv_cant_get_code)
    AppCompatTextView cantGetCode;
    /**
     * Trimmed form values that checkParams copies from the inputs; the reset request is built from
     * them.
     */
    private String email;
    /**
     * checkParams always overwrites this before the submit path parses it, so the initial value is
     * never sent from there.
     */
    private String verifyCode = "1";
    private String psw;
    private String pswConfirm;
    /**
     * Subscription of the running countdown, kept so onDestroy can stop it.
     */
    private Disposable mDisposable;
    /**
     * Token from the last successful code request (reply type 11), sent back together with the
     * code when resetting.
     */
    private String verify_token;
    /**
     * Theme colour cached in initView; initData tints the submit and code buttons with it.
     */
    private int themeColor;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the login component with this activity as the view and injects it, which sets
        // mPresenter; the click handler still checks mPresenter for null before each call.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        themeColor = SpHelper.getThemeColor();
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_forget_psw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The submit button gets a shape built from the theme colour and 25dp, while the code
        // button gets a flat fill of the same colour.
        mModifyPswSubmit.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        mTvGetVerificationCode.setBackgroundColor(themeColor);

        // Each label is looked up by key through ViewUtil.getTransText, with the matching string
        // resource passed along as well.
        mToolbarTitle.setText(ViewUtil.getTransText("title_forget_psw", this, R.string.title_forget_psw));
        mEdtForgetPswEmail.setHint(ViewUtil.getTransText("email", this, R.string.email));
        mEdtVerificationCode.setHint(ViewUtil.getTransText("verification_code", this, R.string.verification_code));
        mEdtPsw.setHint(ViewUtil.getTransText("tips_psw_input", this, R.string.tips_psw_input));
        mEdtPswConfirm.setHint(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
        mModifyPswSubmit.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        mTvGetVerificationCode.setText(ViewUtil.getTransText("get_verification_code", this, R.string.get_verification_code));
        cantGetCode.setText(ViewUtil.getTransText("not_receive_code", this, R.string.not_receive_code));

        // Applied only to the two password fields; checkParams still trims their text afterwards.
        ViewUtil.setEditTextInhibitInputSpace(mEdtPsw);
        ViewUtil.setEditTextInhibitInputSpace(mEdtPswConfirm);

    }

    @Override
    public void killMyself() {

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
    public void showMessage(String content) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @OnClick({R.id.modify_psw_submit, R.id.tv_get_verification_code, R.id.tv_cant_get_code})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.modify_psw_submit:
                if (checkParams()) {
                    if (mPresenter != null) {
                        // Sends the stored token, the code parsed as an int, and the password with
                        // a fixed suffix appended and hashed with MD5 twice. parseInt needs the
                        // trimmed code to be a plain decimal integer. The email is checked but is
                        // not part of this call.
                        mPresenter.verifycode(verify_token, Integer.parseInt(verifyCode), MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
                    }
                }
                break;
            case R.id.tv_get_verification_code:
                // Reads the raw, untrimmed text; a blank entry is caught by isTrimEmpty before the
                // format check runs.
                String email = mEdtForgetPswEmail.getEditableText().toString();
                if (StringUtils.isTrimEmpty(email)) {
                    ToastUtils.showShort(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
                    return;
                }

                if (!DataUtil.isEmail(email)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
                    return;
                }

                // The lockout starts before the request is sent and does not wait for its result.
                countDown();


                if (mPresenter != null) {
                    mPresenter.getverifycode(email);
                }
                break;
            case R.id.tv_cant_get_code:
                // Opens the question form for users who received no code.
                ActivityUtils.startActivity(QuestionSubmitActivity.class);
                break;
        }
    }

    /**
     * Copies the four inputs, trimmed, into the fields and checks them in a fixed order: empty
     * email, empty code, email format, empty password, password length, empty confirmation,
     * mismatch. At the first failure it shows a toast and returns false; it returns true only when
     * every check passes.
     */
    private boolean checkParams() {
        email = mEdtForgetPswEmail.getEditableText().toString().trim();
        verifyCode = mEdtVerificationCode.getEditableText().toString().trim();
        psw = mEdtPsw.getEditableText().toString().trim();
        pswConfirm = mEdtPswConfirm.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
            return false;
        }

        if (StringUtils.isTrimEmpty(verifyCode)) {
            ToastUtils.showShort(ViewUtil.getTransText("verification_code_error", this, R.string.verification_code_error));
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

        // Both bounds are inclusive and apply to the trimmed text: "abc12" (5 characters) fails, 6
        // to 16 characters pass, 17 fail.
        if (psw.length() < 6 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error) + "("+ ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting) +")");
            return false;
        }

        if (StringUtils.isTrimEmpty(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
            return false;
        }

        // Both values are compared after trimming, so "secret1 " and "secret1" count as equal.
        if (!psw.equals(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
            return false;
        }

        return true;
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int url) {
        // Only reply type 11 is acted on; every other type falls through and is ignored.
        switch (url) {
            // verification code request
            case 11:
                ToastUtils.showShort(ViewUtil.getTransText("verification_code_sended", this, R.string.verification_code_sended));
                // Replaces any earlier token, so after two code requests the newer token is the
                // one submitted.
                verify_token = response.getVerify_token();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int url) {
        // Any reset reply that reaches here is treated as success: the toast is shown and the
        // screen finishes.
        ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        finish();
    }

    private void countDown() {
        // The button is disabled and dimmed for the whole countdown; only the last tick restores
        // it.
        mTvGetVerificationCode.setClickable(false);
        mTvGetVerificationCode.setAlpha(0.5f);
        // interval(0, 1s).take(60) emits 0 through 59, the first one at once, so the label runs
        // from "59(s)" down to "0(s)". At tick 59 the "0(s)" text is immediately replaced by the
        // button label and the button is re-enabled.
        mDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .onBackpressureLatest()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(aLong -> {
                    try {
                        Log.e(TAG, "忘记密码倒计时  " + String.valueOf(aLong));
                        mTvGetVerificationCode.setText((59 - aLong.intValue()) + "(s)");
                        if (aLong.intValue() == 59) {
                            mTvGetVerificationCode.setText(ViewUtil.getTransText("get_verification_code", this, R.string.get_verification_code));
                            mTvGetVerificationCode.setClickable(true);
                            mTvGetVerificationCode.setAlpha(1.0f);
                        }
                    } catch (Exception e) {
                        Log.i(TAG, "忘记密码空指针");
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the remaining ticks, so the lambda stops touching the button once the
        // activity is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
        // The entered values and the token are cleared after the base class has finished its own
        // teardown.
        this.email = null;
        this.verifyCode = null;
        this.psw = null;
        this.pswConfirm = null;
        this.verify_token = null;
    }
}
