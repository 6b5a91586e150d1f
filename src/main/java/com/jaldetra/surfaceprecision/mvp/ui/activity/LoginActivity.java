/*
 * Runs a combined sign-in and sign-up screen: one layout holds two panels, and clickable spans
 * switch between them. Each text field's watcher shows or hides its clear and reveal icons and
 * re-checks whether the matching submit button is shown as selected. On start it fills the login
 * fields from preferences. When a saved password hash exists, the password field gets a fixed
 * text, and the saved hash is sent on login until the user edits that field, which hasEdit tracks.
 * Submit clicks validate the input, double-hash a typed password with a suffix, and pass it to the
 * presenter. The presenter answers through onDataSuccess, whose code picks the next screen or
 * starts a server sync.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.IntentUtils;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerLoginComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    /**
     * 登录头视图
     */
    @BindView(R.id.login_top_bar)
    ConstraintLayout loginTopBar;

    @BindView(R.id.login_app_logo)
    AppCompatImageView loginAppLogo;
    @BindView(R.id.register_app_logo)
    AppCompatImageView registerAppLogo;
    /**
     * Its selected state is the reveal toggle for loginEtPsw; the password watcher makes it
     * visible only while isRemember is false.
     */
    @BindView(R.id.login_psw_vis)
    AppCompatImageView loginPswVis;
    @BindView(R.id.login_wrong_email_tips)
    AppCompatTextView loginWrongEmailTips;
    @BindView(R.id.login_wrong_psw_tips)
    AppCompatTextView loginWrongPswTips;
    @BindView(R.id.login_other_way_tips)
    AppCompatTextView loginOtherWayTips;
    /**
     * Only one of loginRoot and registerRoot is visible at a time: initData shows the login panel,
     * and the spans built in updateTrans swap the two.
     */
    @BindView(R.id.login_root)
    ConstraintLayout loginRoot;
    @BindView(R.id.register_root)
    ConstraintLayout registerRoot;

    /**
     * 忘记密码
     */
    @BindView(R.id.login_forget_tv)
    AppCompatTextView loginForgetTv;
    @BindView(R.id.register_wrong_email_tips)
    AppCompatTextView registerWrongEmailTips;
    @BindView(R.id.register_psw_vis)
    AppCompatImageView registerPswVis;
    @BindView(R.id.register_et_psw)
    AppCompatEditText registerEtPsw;
    @BindView(R.id.register_psw_again_vis)
    AppCompatImageView registerPswAgainVis;
    @BindView(R.id.register_et_psw_again)
    AppCompatEditText registerEtPswAgain;
    @BindView(R.id.register_wrong_psw_again_tips)
    AppCompatTextView registerWrongPswAgainTips;
    /**
     * Its checked state is sent with every login request as the remember flag, and the login email
     * watcher checks or unchecks it as the typed account matches or leaves the cached one.
     */
    @BindView(R.id.login_ckb)
    AppCompatCheckBox loginCkb;
    @BindView(R.id.login_line1_other_login)
    View loginLine1OtherLogin;
    @BindView(R.id.login_line2_other_login)
    View loginLine2OtherLogin;
    @BindView(R.id.login_google)
    AppCompatImageView loginGoogle;
    @BindView(R.id.login_facebook)
    AppCompatImageView loginFacebook;
    @BindView(R.id.login_privacy_tv)
    AppCompatTextView loginPrivacyTv;
    @BindView(R.id.login_help_iv)
    AppCompatImageView loginHelpIv;
    @BindView(R.id.register_title)
    AppCompatTextView registerTitle;
    @BindView(R.id.register_wrong_psw_tips)
    AppCompatTextView registerWrongPswTips;
    @BindView(R.id.go_to_login)
    AppCompatTextView goToLogin;
    /**
     * Holds the "no account, register" prompt; updateTrans turns its tail into a span that
     * switches to the register panel.
     */
    @BindView(R.id.go_to_register_or_login)
    AppCompatTextView goToRegisterOrLogin;
    private int color;


    /**
     * Loaded in initData with the cached login account, which the login email watcher compares
     * against; checkRegisterParams later overwrites it with the register email, and that value is
     * what register sends.
     */
    private String email;   //邮箱
    private String psw;
    /**
     * Saved password hash, read once in initData; when it is non-empty, the email watcher restores
     * or clears the remembered password as the account changes.
     */
    private String md5Psw;
    private String pswConfirm;
    private String account;  //登录账号
    /**
     * False means the login password field still holds the fixed text written for a remembered
     * account, so login sends the saved hash; any change to that field sets it true.
     */
    private boolean hasEdit;
    /**
     * Set only in initData when a saved hash exists and cleared in onDestroy; while true, the
     * login password watcher does not show the reveal icon.
     */
    private boolean isRemember;
    @BindView(R.id.login_email_clear)
    AppCompatImageView loginEmailClear;
    @BindView(R.id.register_email_clear)
    AppCompatImageView registerEmailClear;
    @BindView(R.id.register_psw_clear)
    AppCompatImageView registerPswClear;
    @BindView(R.id.register_psw_again_clear)
    AppCompatImageView registerPswAgainClear;
    /**
     * Its selected state only reflects that both login fields are non-empty; clicks are handled
     * whether it is selected or not, and real validation happens in checkLoginParams.
     */
    @BindView(R.id.login_or_register_submit)
    AppCompatButton loginOrRegisterSubmit;
    @BindView(R.id.register_submit)
    AppCompatButton registerSubmit;
    @BindView(R.id.login_psw_clear)
    AppCompatImageView loginPswClear;
    private boolean isLastAccount;
    @BindView(R.id.login_et_psw)
    AppCompatEditText loginEtPsw;
    @BindView(R.id.login_or_register_title)
    AppCompatTextView loginOrRegisterTitle;
    @BindView(R.id.login_et_email)
    AppCompatEditText loginEtEmail;
    @BindView(R.id.register_et_email)
    AppCompatEditText registerEtEmail;

    /**
     * Builds the generated Dagger component with this activity wrapped in a LoginModule and
     * injects this activity; the presenter calls in initData and the click handler depend on that
     * injection.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下工程
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    /**
     * Reads the theme colour, sets dark status-bar text and a primary-coloured navigation bar,
     * then returns the layout resource id for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        color = SpHelper.getThemeColor();
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.activity_login;
    }

    /**
     * Sets up the screen in a fixed order: event registration, panel state, translated texts,
     * config refresh, cached-account prefill, and finally the field listeners.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Start on the login panel with all three password reveal toggles off (not selected).
        loginRoot.setVisibility(View.VISIBLE);
        registerRoot.setVisibility(View.GONE);
        registerPswVis.setSelected(false);
        loginPswVis.setSelected(false);
        registerPswAgainVis.setSelected(false);


        // Apply translated titles, hints and spans before the cached values are written into the
        // fields.
        updateTrans();
        //更新配置文件
        mPresenter.getConfigs(this);
        //获取缓存的账号
        email = SPUtils.getInstance().getString("email");
        // Only a cached account with non-whitespace text is written into the email field; a blank
        // one leaves the field and its clear icon untouched.
        if (!StringUtils.isTrimEmpty(email)) {
            loginEtEmail.setText(email);
            if (email.isEmpty()) {
                loginEmailClear.setVisibility(View.GONE);
                loginEtEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_email_blue, 0, 0, 0);
            } else {
                loginEmailClear.setVisibility(View.VISIBLE);
                loginEtEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_email_blue, 0, 0, 0);
            }
        }
        //获取缓存的密码
        md5Psw = SpHelper.getMd5Psw();
        // A non-empty saved hash puts the screen in remembered mode: checkbox ticked, the password
        // field filled, and the submit button shown as selected.
        if (!StringUtils.isEmpty(md5Psw)) {
            loginCkb.setChecked(true);
            isRemember = true;
            // This runs before etTextChange registers the watchers, so no watcher fires, hasEdit
            // stays false, and the first login sends the saved hash rather than hashing this text.
            loginEtPsw.setText("idoujjsow");
            loginOrRegisterSubmit.setSelected(true);
        }
        // Listeners are attached last so the prefill writes above do not trigger the watchers or
        // reset hasEdit.
        etTextChange();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Attaches focus listeners that swap each field's background between the normal and focused
     * shapes, plus one text watcher per field that drives icons and the submit button state.
     */
    private void etTextChange() {
        /*输入框焦点改变*/
        loginEtEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                loginEtEmail.setBackgroundResource(R.drawable.shape_login_edit_focus_bg);
            } else {
                loginEtEmail.setBackgroundResource(R.drawable.shape_login_edit_bg);
            }
        });

        loginEtPsw.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                loginEtPsw.setBackgroundResource(R.drawable.shape_login_edit_focus_bg);
            } else {
                loginEtPsw.setBackgroundResource(R.drawable.shape_login_edit_bg);
            }
        });
        registerEtEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                registerEtEmail.setBackgroundResource(R.drawable.shape_login_edit_focus_bg);
            } else {
                registerEtEmail.setBackgroundResource(R.drawable.shape_login_edit_bg);
            }
        });

        registerEtPsw.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                registerEtPsw.setBackgroundResource(R.drawable.shape_login_edit_focus_bg);
            } else {
                registerEtPsw.setBackgroundResource(R.drawable.shape_login_edit_bg);
            }
        });
        registerEtPswAgain.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                registerEtPswAgain.setBackgroundResource(R.drawable.shape_login_edit_focus_bg);
            } else {
                registerEtPswAgain.setBackgroundResource(R.drawable.shape_login_edit_bg);
            }
        });

        // Login email watcher: toggles the clear icon, keeps the password field in step with the
        // cached account, and re-evaluates the login button.
        loginEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String a = s.toString();
                LogUtil.logV(TAG, "登录邮箱字符" + a);
                if (a.isEmpty()) {
                    loginEmailClear.setVisibility(View.GONE);
                    loginEtEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_email_blue, 0, 0, 0);
                } else {
                    loginEmailClear.setVisibility(View.VISIBLE);
                    loginEtEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_email_blue, 0, 0, 0);
                }
                //检查账号是否与本地缓存一致
                if (!StringUtils.isEmpty(md5Psw) && !email.equals(s.toString().trim())) {
                    loginCkb.setChecked(false);
                    loginEtPsw.setText("");
                    isLastAccount = false;
                } else if (!StringUtils.isEmpty(md5Psw) && email.equals(s.toString().trim())) {
                    loginCkb.setChecked(true);
                    // This setText fires the password watcher, which sets hasEdit to true, so the
                    // assignment on the next line has to come after it to go back to sending the
                    // saved hash.
                    loginEtPsw.setText("idoujjsow");
                    hasEdit = false;
                    isLastAccount = true;
                }
                //按钮状态的改变
                setLogSubmitBtStatus();
            }
        });

        // Login password watcher: any text change, including clearing and the email watcher's
        // rewrite, counts as an edit and updates the icons and the login button.
        loginEtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String a = s.toString();
                // Setting this true makes the next login hash whatever is in the field instead of
                // sending the saved hash.
                hasEdit = true;
                if (a.isEmpty()) {
                    loginPswVis.setVisibility(View.GONE);
                    loginPswClear.setVisibility(View.GONE);
                    loginEtPsw.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_psw_blue, 0, 0, 0);
                } else {
                    loginEtPsw.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_psw_blue, 0, 0, 0);
                    // The reveal icon stays hidden for a remembered login; the clear icon is shown
                    // for any non-empty text.
                    if (!isRemember) {
                        loginPswVis.setVisibility(View.VISIBLE);
                    }
                    loginPswClear.setVisibility(View.VISIBLE);
                }

                //按钮状态的改变
                setLogSubmitBtStatus();
            }
        });

        // Register email watcher: only toggles the clear icon and re-evaluates the register
        // button; it does not touch any cached state.
        registerEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String a = s.toString();
                LogUtil.logV(TAG, "z注册邮箱字符" + a);
                if (a.isEmpty()) {
                    registerEtEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_email_blue, 0, 0, 0);
                    registerEmailClear.setVisibility(View.GONE);
                } else {
                    registerEtEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_email_blue, 0, 0, 0);
                    registerEmailClear.setVisibility(View.VISIBLE);
                }
                //按钮状态的改变
                setRegisterSubmitBtStatus();
            }
        });

        // Register password watcher: shows the reveal and clear icons only for non-empty text;
        // only the length is logged, never the text.
        registerEtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String a = s.toString();
                LogUtil.logV(TAG, "注册密码字符长度" + a.length());
                if (a.isEmpty()) {
                    registerEtPsw.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_psw_blue, 0, 0, 0);
                    registerPswVis.setVisibility(View.GONE);
                    registerPswClear.setVisibility(View.GONE);
                } else {
                    registerEtPsw.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_psw_blue, 0, 0, 0);
                    registerPswVis.setVisibility(View.VISIBLE);
                    registerPswClear.setVisibility(View.VISIBLE);
                }
                //按钮状态的改变
                setRegisterSubmitBtStatus();
            }
        });

        // Confirmation field watcher, mirroring the register password watcher for the second
        // entry.
        registerEtPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String a = s.toString();
                LogUtil.logV(TAG, "注册密码字符长度" + a.length());
                if (a.isEmpty()) {
                    registerEtPswAgain.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_psw_blue, 0, 0, 0);
                    registerPswAgainVis.setVisibility(View.GONE);
                    registerPswAgainClear.setVisibility(View.GONE);
                } else {
                    registerEtPswAgain.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_login_psw_blue, 0, 0, 0);
                    registerPswAgainVis.setVisibility(View.VISIBLE);
                    registerPswAgainClear.setVisibility(View.VISIBLE);
                }
                //按钮状态的改变
                setRegisterSubmitBtStatus();
            }
        });
    }

    /**
     * Presenter-facing view calls map directly onto the base-class loading helpers, a short toast,
     * ArmsUtils.startActivity and finish.
     */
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
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 设置隐私框的样式和点击事件
     */
    private void setPrivacySp(boolean login) {
        String privacyTip;
        if (login) {
            // The tip gets one trailing space so the clickable agreement text starts right after
            // it.
            privacyTip = ViewUtil.getTransText("privacy_tip_key", this, R.string.privacy_tip_key) + " ";
        } else {
            privacyTip = ViewUtil.getTransText("privacy_tip_key", this, R.string.privacy_tip_key) + " ";
        }
        String privacyAgreement = ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement);
        loginPrivacyTv.setText(privacyTip + privacyAgreement);
        SpannableString msp = new SpannableString(loginPrivacyTv.getText().toString());
        int end = loginPrivacyTv.getText().toString().length();
        int start = privacyTip.length();
        msp.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                //隐私条款
                IntentUtils.toPrivacy(LoginActivity.this);
            }


        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints the agreement range in login_text_blue and turns the underline off for that
        // range.
        msp.setSpan(new UnderlineSpan() {
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.login_text_blue));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps on this TextView.
        loginPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        loginPrivacyTv.setText(msp);
    }

    /**
     * Marks the login button as selected only when both fields hold at least one character;
     * whitespace counts, because there is no trim here.
     */
    private void setLogSubmitBtStatus() {
        boolean isE = loginEtEmail.getEditableText().toString().isEmpty();
        boolean isP = loginEtPsw.getEditableText().toString().isEmpty();


        if (!isE && !isP) {
            loginOrRegisterSubmit.setSelected(true);
        } else {
            loginOrRegisterSubmit.setSelected(false);
        }
    }

    /**
     * The register button is marked selected only when all three register fields are non-empty,
     * untrimmed.
     */
    private void setRegisterSubmitBtStatus() {
        boolean isE = registerEtEmail.getEditableText().toString().isEmpty();
        boolean isP = registerEtPsw.getEditableText().toString().isEmpty();
        boolean isPC = registerEtPswAgain.getEditableText().toString().isEmpty();


        if (!isE && !isP && !isPC) {
            registerSubmit.setSelected(true);
        } else {
            registerSubmit.setSelected(false);
        }
    }

    /**
     * Validates the login inputs in order and toasts the first failure; on success it leaves the
     * trimmed account and password in fields that the click handler reads.
     */
    private boolean checkLoginParams() {
        account = loginEtEmail.getEditableText().toString().trim();
        psw = loginEtPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
            return false;
        }

        if (!DataUtil.isEmail(account)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return false;
        }

        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("tips_psw_confirm", this, R.string.tips_psw_confirm));
            return false;
        }

        // Length is checked after trimming, inclusive 6 to 16: "abc12" (5) fails, 16 characters
        // pass, 17 fail. The fixed remembered text is 9 characters, so it passes.
        if (psw.length() < 6 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error) + "(" + ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting) + ")");
            return false;
        }
        return true;
    }


    /**
     * Result code i selects the branch: 6 means registration, 16 goes to the main screen, and
     * anything else is treated as a login result.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int i) {
        if (i == 6) {   //注册成功
            ToastUtils.showShort(ViewUtil.getTransText("register_success", this, R.string.register_success));
            //注册成功直接跳到用户信息界面
            Intent intent = new Intent(this, FillUserInfoActivity.class);
            // Type 6 is passed to FillUserInfoActivity on both the registration path and the path
            // where a login has no users.
            intent.putExtra("type", 6);
            ActivityUtils.startActivity(intent);
            finish();
        } else if (i == 16) {
            ActivityUtils.startActivity(MainActivity.class);
            // Finishes any LoginActivity instance through ActivityUtils, as well as this one.
            ActivityUtils.finishActivity(LoginActivity.class);
            finish();
        } else {  //登录结果
            ToastUtils.showShort(ViewUtil.getTransText("login_success", this, R.string.login_success));
            // A null or empty users list sends the user to fill in their info before anything
            // else; otherwise the presenter syncs data.
            if (data.getUsers() == null || data.getUsers().size() <= 0) {
                //用户信息为空，需要先填写用户信息
                Intent intent = new Intent(this, FillUserInfoActivity.class);
                intent.putExtra("type", 6);
                ActivityUtils.startActivity(intent);
                finish();
            } else {  //用户信息不为空需要从服务器获取同步下用户信息

                //同步所有数据
                final long now = System.currentTimeMillis() / 1000l;
                //1080天前
                final long oneYearBefore = now - 1080L * 24 * 3600;
                mPresenter.syncFromServer(oneYearBefore, now);
            }
        }
    }


    /**
     * Re-applies all translated texts, hints and both switch spans; it is called from initData and
     * again whenever the translation event arrives.
     */
    private void updateTrans() {
        String notHaveAccount = ViewUtil.getTransText("notAcount_key", this, R.string.notAcount_key);
        String registerTrans = ViewUtil.getTransText("register", this, R.string.register);
        loginOrRegisterTitle.setText(ViewUtil.getTransText("login", this, R.string.login));
        registerTitle.setText(ViewUtil.getTransText("register", this, R.string.register));
        loginEtEmail.setHint(ViewUtil.getTransText("email", this, R.string.email));
        registerEtEmail.setHint(ViewUtil.getTransText("email", this, R.string.email));
        loginEtPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        registerEtPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        registerEtPswAgain.setHint(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
        loginCkb.setText(ViewUtil.getTransText("key_remember_password", this, R.string.key_remember_password));
        loginForgetTv.setText(ViewUtil.getTransText("forget_psw", this, R.string.forget_psw));
        loginOrRegisterSubmit.setText(ViewUtil.getTransText("login", this, R.string.login));
        registerSubmit.setText(ViewUtil.getTransText("register", this, R.string.register));
        loginOtherWayTips.setText(ViewUtil.getTransText("login_third_party", this, R.string.login_third_party));
        String alreadyHaveAccount = ViewUtil.getTransText("login_account", this, R.string.login_account) + " ";
        String logTrans = ViewUtil.getTransText("login", this, R.string.login);
        goToLogin.setText(alreadyHaveAccount + logTrans);
        SpannableString spannable = new SpannableString(goToLogin.getText().toString());
        int end = goToLogin.getText().toString().length();
        // The span covers only "Login" after the account prompt and its space. Example: "Have an
        // account? " (17 chars) plus "Login" (5) spans 17 to 22.
        int start = alreadyHaveAccount.length();
        spannable.setSpan(new ClickableSpan() {           //点击登录
            @Override
            public void onClick(@NonNull View widget) {
                registerRoot.setVisibility(View.GONE);
                loginRoot.setVisibility(View.VISIBLE);
                // Switching back to login rebuilds the privacy text through setPrivacySp.
                setPrivacySp(true);
                LogUtil.logV(TAG, "onClick");
            }


        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan() {

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.login_text_blue));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goToLogin.setMovementMethod(LinkMovementMethod.getInstance());
        goToLogin.setText(spannable);
        setPrivacySp(true);

        //去注册
        goToRegisterOrLogin.setText(notHaveAccount + " " + registerTrans);
        // Here the gap is added outside notHaveAccount, so start1 is the prompt's length and the
        // span begins at the separating space.
        SpannableString msp = new SpannableString(goToRegisterOrLogin.getText().toString());
        int end1 = goToRegisterOrLogin.getText().toString().length();
        int start1 = notHaveAccount.length();
        msp.setSpan(new ClickableSpan() {           //点击注册

            @Override
            public void onClick(@NonNull View widget) {
                // Shows the register panel and rebuilds the privacy line with the register flag.
                registerRoot.setVisibility(View.VISIBLE);
                loginRoot.setVisibility(View.GONE);
                setPrivacySp
                        (false);
                LogUtil.logV(TAG, "onClick");
            }


        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new UnderlineSpan() {
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.login_text_blue));
                ds.setUnderlineText(false);
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goToRegisterOrLogin.setMovementMethod(LinkMovementMethod.getInstance());

        goToRegisterOrLogin.setText(msp);
    }

    /**
     * Unregisters from EventBus, matching the registration in initData, so the bus keeps no
     * reference to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRemember = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; only event code 896 is acted on, by reloading all translated
     * texts, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 896) {
            updateTrans();
        }
    }

    /**
     * Single click handler for all listed ids, switching on the clicked view's id.
     */
    @OnClick({R.id.login_help_iv, R.id.login_or_register_submit, R.id.register_submit, R.id.login_google, R.id.login_facebook, R.id.login_email_clear, R.id.login_psw_clear, R.id.login_psw_vis, R.id.login_forget_tv, R.id.register_email_clear, R.id.register_psw_clear, R.id.register_psw_vis, R.id.register_psw_again_clear, R.id.register_psw_again_vis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_psw_vis:     //当前是否可见
                // The toggle's selected state is flipped first, and then the icon and its field
                // are passed to ViewUtil.setPswShowOrHide.
                registerPswVis.setSelected(!registerPswVis.isSelected());
                ViewUtil.setPswShowOrHide(registerPswVis, registerEtPsw);
                break;
            case R.id.login_psw_vis:
                loginPswVis.setSelected(!loginPswVis.isSelected());
                //显示或者隐藏密码
                ViewUtil.setPswShowOrHide(loginPswVis, loginEtPsw);
                break;
            case R.id.register_psw_again_vis:
                registerPswAgainVis.setSelected(!registerPswAgainVis.isSelected());
                //显示或者隐藏密码
                ViewUtil.setPswShowOrHide(registerPswAgainVis, registerEtPswAgain);
                break;
            //清空输入框
            case R.id.login_email_clear:
                loginEtEmail.setText("");
                break;
            case R.id.register_email_clear:
                registerEtEmail.setText("");
                break;
            case R.id.login_psw_clear:
                loginEtPsw.setText("");
                break;
            case R.id.register_psw_clear:
                registerEtPsw.setText("");
                break;
            case R.id.register_psw_again_clear:
                registerEtPswAgain.setText("");
                break;
            case R.id.login_help_iv:
                //意见反馈
                ActivityUtils.startActivity(QuestionFeedbackActivity.class);
                break;
            case R.id.login_forget_tv:
                ActivityUtils.startActivity(ForgetPswActivity.class);
                break;
            case R.id.login_or_register_submit:  //登录
                LogUtil.logV(TAG, "login_or_register_submit ");
                boolean logInVerify = checkLoginParams();
                if (logInVerify) {
                    // The keyboard is hidden only once validation passes, so on failure the user
                    // keeps typing with the toast shown.
                    KeyboardUtils.hideSoftInput(this);
                    if (mPresenter != null) {
                        // An unedited remembered field sends the stored hash from SpHelper;
                        // otherwise the typed password with "hx" appended is MD5-hashed, and that
                        // result is hashed again.
                        if (!hasEdit) {
                            mPresenter.login(account, SpHelper.getMd5Psw(), loginCkb.isChecked());
                        } else {
                            mPresenter.login(account, MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")), loginCkb.isChecked());
                        }
                    }
                }
                break;
            case R.id.register_submit:
                LogUtil.logV(TAG, "register_submit ");
                boolean registerVerify = checkRegisterParams();
                if (registerVerify) {
                    KeyboardUtils.hideSoftInput(this);
                    // Sends the email set by checkRegisterParams and the same double hash as
                    // login. requireNonNull throws if the presenter is missing, while the login
                    // path skips the call instead.
                    Objects.requireNonNull(mPresenter).register(email, MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
                }
                break;
            default:
        }
    }

    /**
     * Trims and stores all three register inputs, then checks them in order (email present, email
     * format, password, confirmation, length, match); the first failure toasts and returns false.
     */
    private boolean checkRegisterParams() {
        email = registerEtEmail.getEditableText().toString().trim();
        psw = registerEtPsw.getEditableText().toString().trim();
        pswConfirm = registerEtPswAgain.getEditableText().toString().trim();
        LogUtil.logV(TAG, "email " + email);
        LogUtil.logV(TAG, "psw length " + psw.length());
        LogUtil.logV(TAG, "pswConfirm length " + pswConfirm.length());
        if (StringUtils.isTrimEmpty(email)) {
            LogUtil.logV(TAG, "土司 ");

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
        // Both entries must be 6 to 16 characters after trimming; for example "abc123" and
        // "abc1234567890123456" (19) fail here before the match check.
        if (psw.length() < 6 || psw.length() > 16 || pswConfirm.length() < 6 || pswConfirm.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
            return false;
        }
        // Comparison is on the trimmed values, so "abc123 " and "abc123" are treated as matching.
        if (!psw.equals(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
            return false;
        }
        return true;
    }


    /**
     * Required by the view contract; this screen takes no action when it is called.
     */
    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int i) {

    }
}
