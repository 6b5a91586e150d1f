/*
 * Lets a signed-in user change the password: checkParams validates the old, new and confirmation
 * inputs, then both passwords are hashed and passed to LoginPresenter.resetPsw. The presenter is
 * injected through DaggerLoginComponent with this activity as its view. It reports back through
 * onResetPswSuccess, which shows a toast and closes the screen, while showLoading and hideLoading
 * map to the base class's loading indicator.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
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

/**
 * 修改密码：旧密码与新密码都按登录的方式加密后交给 resetPsw(fromEdit=1)，成功后提示并关闭
 */
public class ModifyPswActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.edt_old_psw)
    AppCompatEditText mEdtOldPsw;
    @BindView(R.id.edt_psw)
    AppCompatEditText mEdtPsw;
    @BindView(R.id.edt_psw_confirm)
    AppCompatEditText mEdtPswConfirm;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton mModifyPswSubmit;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_modify_psw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The submit button gets a background from ThemeHelper.getShape built with the theme
        // colour and 25 dp converted to pixels.
        mModifyPswSubmit.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        // Each visible text is looked up by key through ViewUtil.getTransText, with the matching
        // string resource passed along.
        mToolbarTitle.setText(ViewUtil.getTransText("change_password", this, R.string.change_password));
        mEdtOldPsw.setHint(ViewUtil.getTransText("old_psw", this, R.string.old_psw));
        mEdtPsw.setHint(ViewUtil.getTransText("new_psw", this, R.string.new_psw));
        mEdtPswConfirm.setHint(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
        mModifyPswSubmit.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));

        // Space blocking applies to the new and confirmation fields only; the old password field
        // takes whatever the user typed.
        ViewUtil.setEditTextInhibitInputSpace(mEdtPsw);
        ViewUtil.setEditTextInhibitInputSpace(mEdtPswConfirm);
    }

    @OnClick({R.id.back, R.id.modify_psw_submit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.modify_psw_submit:
                // Inputs are trimmed before validation and hashing, so leading or trailing spaces
                // are never part of the password sent.
                String oldPsw = mEdtOldPsw.getEditableText().toString().trim();
                String psw = mEdtPsw.getEditableText().toString().trim();
                if (checkParams(oldPsw, psw, mEdtPswConfirm.getEditableText().toString().trim())) {
                    // The keyboard is hidden only when validation passes, so on an error the user
                    // can keep typing.
                    KeyboardUtils.hideSoftInput(this);
                    // Each password gets the fixed suffix appended and then MD5 applied twice; the
                    // new password goes second and the old one last, with an empty first argument
                    // and 1 as the third.
                    mPresenter.resetPsw("", MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")), 1,
                            MD5Util.getMD5String(MD5Util.getMD5String(oldPsw + "hx")));
                }
                break;
        }
    }

    /**
     * 与忘记密码相同的检查：新密码 6-16 位，两次输入一致
     */
    private boolean checkParams(String oldPsw, String psw, String pswConfirm) {
        // Checks run in order and stop at the first failure, each with its own toast: empty old or
        // new password, new length outside 6 to 16, empty confirmation, mismatch.
        if (StringUtils.isTrimEmpty(oldPsw) || StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        // Length is measured on the trimmed text, e.g. "abc12" (5 characters) fails and a
        // 16-character password passes.
        if (psw.length() < 6 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error) + "(" + ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting) + ")");
            return false;
        }
        if (StringUtils.isTrimEmpty(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
            return false;
        }
        // The comparison is exact and case-sensitive after both sides are trimmed.
        if (!psw.equals(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
            return false;
        }
        return true;
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int type) {

    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int type) {
        ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        finish();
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
    public void showMessage(String message) {

    }
}
