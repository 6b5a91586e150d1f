/*
 * Shows the settings screen: it localises each label, ties a sound switch to SpHelper, and turns
 * taps on twelve rows into navigation to other activities or IntentUtils pages. Views reach the
 * fields through SystemSettingActivity_ViewBinding, so initData needs that binding in place before
 * it touches them. The presenter comes from the Dagger component built in setupActivityComponent.
 * onDataSuccess, the LoginContract.View success callback, wipes stored login data and local tables
 * and returns to LoginActivity.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.IntentUtils;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerLoginComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * Implements LoginContract.View so that callbacks for the LoginPresenter land here; of those
 * callbacks, onDataSuccess, showLoading and hideLoading carry behaviour.
 */
public class SystemSettingActivity extends SuperActivity<LoginPresenter> implements
        LoginContract.View {

    @BindView(R.id.setting_target_weight)
    AppCompatTextView settingTargetWeight;
    @BindView(R.id.setting_pin)
    AppCompatTextView settingPin;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.setting_faq)
    AppCompatTextView settingFaq;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting_unit)
    AppCompatTextView settingUnit;
    @BindView(R.id.google_fit)
    AppCompatTextView googleFit;
    @BindView(R.id.fit_bit)
    AppCompatTextView fitBit;
    @BindView(R.id.language)
    AppCompatTextView language;
    @BindView(R.id.feedback)
    AppCompatTextView feedback;
    @BindView(R.id.setting_modify_psw)
    AppCompatTextView settingModifyPsw;
    @BindView(R.id.setting_privacy)
    AppCompatTextView settingPrivacy;
    @BindView(R.id.setting_delete_acc)
    AppCompatTextView settingDeleteAcc;
    @BindView(R.id.setting_about_us)
    AppCompatTextView settingAboutUs;
    /**
     * The field name differs from its view id sounds_off, so look it up by the id.
     */
    @BindView(R.id.sounds_off)
    AppCompatTextView tvSounds;
    /**
     * The switch's checked state mirrors SpHelper's play-sounds flag in both directions.
     */
    @BindView(R.id.unit_sounds)
    SwitchPlus unitSounds;

    private MaterialDialog mDialog;

    /**
     * Builds LoginComponent on top of the app-wide component and gives LoginModule this activity
     * as its constructor argument. inject(this) then fills this activity's injectable members.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    /**
     * Tints the navigation bar and returns the layout resource id that defines every bound view.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color
                .colorPrimary));
        return R.layout.act_system_setting;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // reported insets fixed while system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        back.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        toolbarTitle.setText(ViewUtil.getTransText("system_setting", this, R.string.system_setting));
        toolbarTitle.setTextColor(Color.WHITE);

        // The switch takes the theme colour stored in SpHelper.
        unitSounds.setActColor(SpHelper.getThemeColor());
        // setChecked runs before the listener is attached, so the initial state does not pass
        // through setPlaySounds. Every later toggle writes the new value straight back.
        unitSounds.setChecked(SpHelper.isPlaySounds());
        unitSounds.setOnCheckedChangeListener((buttonView, isChecked) -> SpHelper.setPlaySounds(isChecked));
        tvSounds.setText(ViewUtil.getTransText("key_measure_sounds", this, R.string.key_measure_sounds));

        SpHelper.getLanguage();

        SpHelper.getThemeColor();

        // Each label passes ViewUtil.getTransText a text key and a string resource whose name
        // equals that key, for example "pin" with R.string.pin. A new label should follow the same
        // pairing.
        settingFaq.setText(ViewUtil.getTransText("FAQ", this, R.string.FAQ));
        settingTargetWeight.setText(ViewUtil.getTransText("setting_target_weight", this, R.string.setting_target_weight));
        settingUnit.setText(ViewUtil.getTransText("setting_unit", this, R.string.setting_unit));
        settingPin.setText(ViewUtil.getTransText("pin", this, R.string.pin));

        googleFit.setText(ViewUtil.getTransText("google_fit", this, R.string.google_fit));
        fitBit.setText(ViewUtil.getTransText("fit_bit", this, R.string.fit_bit));
        // This row is not in the @OnClick list, so onViewClicked and isNotFastDoubleClick do not
        // gate its taps. Every tap opens SamsungHealthActivity.
        findViewById(R.id.samsung_health).setOnClickListener(v -> ActivityUtils.startActivity(SamsungHealthActivity.class));
        this.language.setText(ViewUtil.getTransText("language", this, R.string.language));
        feedback.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        settingModifyPsw.setText(ViewUtil.getTransText("change_password", this, R.string.change_password));
        settingPrivacy.setText(ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement));
        settingDeleteAcc.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
        settingAboutUs.setText(ViewUtil.getTransText("setting_about_us", this, R.string.setting_about_us));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SpHelper.getThemeColor();
    }


    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int type) {

    }

    /**
     * Neither response nor type is read, so any success delivered here runs the same logout path.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int type) {
        Log.i(TAG, "logout success");
        // Preferences are reset first. By the time LoginActivity starts, token and refresh_token
        // are empty and isLogin is false.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
        // Bindings, devices, users, and the weight and bust tables are all deleted, so no data
        // from the old account remains in the local database.
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();
        GreenDaoManager.delAllUser();
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
        // MainActivity is finished, LoginActivity is started, and this screen finishes itself, so
        // neither MainActivity nor this screen stays behind LoginActivity.
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.startActivity(LoginActivity.class);
        finish();
    }


    @OnClick({R.id.setting_unit, R.id.setting_faq, R.id.setting_target_weight, R.id.setting_pin, R
            .id.google_fit, R.id.fit_bit, R.id.language, R.id.feedback, R.id.setting_modify_psw, R
            .id.setting_privacy, R.id.setting_delete_acc, R.id.setting_about_us})
    public void onViewClicked(View view) {
        // Navigation runs only when isNotFastDoubleClick() returns true; any other result drops the
        // tap. Taps reach this method only after passing the binding's debouncing listener.
        if (ViewUtil.isNotFastDoubleClick()) {
            // All twelve ids in @OnClick have a branch. FAQ and privacy open pages through
            // IntentUtils, and the rest start activities. A new row needs an id in @OnClick, a
            // listener in the binding class and a branch here.
            if (view.getId() == R.id.setting_faq) {
                IntentUtils.toFaq(this);
            } else if (view.getId() == R.id.setting_target_weight) {
                ActivityUtils.startActivity(TargetWeightSettingActivity.class);

            } else if (view.getId() == R.id.setting_pin) {
                ActivityUtils.startActivity(PinActivity.class);
            } else if (view.getId() == R.id.setting_unit) {
                ActivityUtils.startActivity(UnitSettingActivity.class);
            } else if (view.getId() == R.id.language) {
                ActivityUtils.startActivity(LanguageSettingActivity.class);
            } else if (view.getId() == R.id.google_fit) {
                ActivityUtils.startActivity(GoogleFitActivity.class);
            } else if (view.getId() == R.id.fit_bit) {
                ActivityUtils.startActivity(FitBitActivity.class);
            } else if (view.getId() == R.id.feedback) {
                ActivityUtils.startActivity(QuestionFeedbackActivity.class);
            } else if (view.getId() == R.id.setting_modify_psw) {
                ActivityUtils.startActivity(ModifyPswActivity.class);
            } else if (view.getId() == R.id.setting_privacy) {
                IntentUtils.toPrivacy(this);
            }else if(view.getId() == R.id.setting_delete_acc){
                ActivityUtils.startActivity(AccountDelActivity.class);
            }else if(view.getId() == R.id.setting_about_us){
                ActivityUtils.startActivity(AboutUsActivity.class);
            }
        }
    }

    /**
     * Forwards to SuperActivity's loading helpers; hideLoading below is the matching close.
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

    }


    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onDestroy() {
        mDialog = null;
        super.onDestroy();
    }
}
