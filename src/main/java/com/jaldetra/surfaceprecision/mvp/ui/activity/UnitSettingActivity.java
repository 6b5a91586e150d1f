/*
 * Shows the account's weight and ruler units as check icons and changes them on a tap. initData
 * loads the account into accountInfo, which the click handler then reads and modifies in place. A
 * tap builds the new unit pair from the current one. Only if the pair differs does it save the
 * account, push the weight unit to the bound devices when that unit changed, update the member
 * through WLDeviceMgr, and ask the presenter to store the units. Without a stored account the
 * screen posts event 63 and ignores every unit tap.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位设置：体重 kg(0)/lb(2)/st(3)，身高 cm(0)/inch(1)。
 * 选中后保存账户，体重单位下发给每台已绑定的秤，再更新 SDK 用户信息并提交服务器（setUnit 回调 1）
 */
public class UnitSettingActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.unit_cm)
    AppCompatTextView unitCm;
    @BindView(R.id.iv_unit_cm)
    AppCompatImageView ivUnitCm;
    @BindView(R.id.unit_inch)
    AppCompatTextView unitInch;
    @BindView(R.id.iv_unit_inch)
    AppCompatImageView ivUnitInch;
    @BindView(R.id.unit_kg)
    AppCompatTextView unitKg;
    @BindView(R.id.iv_unit_kg)
    AppCompatImageView ivUnitKg;
    @BindView(R.id.unit_lb)
    AppCompatTextView unitLb;
    @BindView(R.id.iv_unit_lb)
    AppCompatImageView ivUnitLb;
    @BindView(R.id.unit_st)
    AppCompatTextView unitSt;
    @BindView(R.id.iv_unit_st)
    AppCompatImageView ivUnitSt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.weight_unit)
    AppCompatTextView weightUnit;
    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.unit_change_tips)
    AppCompatTextView unit_change_tips;

    /**
     * Loaded once in initData and modified in place by each tap, so the next tap compares against
     * the last saved choice. It is null when no account is stored.
     */
    private AccountInfo accountInfo;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_unit_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Back is handled here by a lambda rather than through @OnClick.
        back.setOnClickListener(v -> finish());
        toolbarTitle.setText(ViewUtil.getTransText("setting_unit", this, R.string.setting_unit));
        weightUnit.setText(ViewUtil.getTransText("weight", this, R.string.weight));
        heightUnit.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        unit_change_tips.setText(ViewUtil.getTransText("unit_change_tips", this, R.string.unit_change_tips));
        // The five check icons are tinted with the theme colour before any is shown.
        ThemeHelper.setImageColore(SpHelper.getThemeColor(), this, ivUnitKg, ivUnitLb, ivUnitSt, ivUnitCm, ivUnitInch);
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            // Posts MessageEvent 63 with -1 and returns, leaving the icons as the layout set them.
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        showUnit();
    }

    /**
     * 勾选图标只在当前单位上显示
     */
    private void showUnit() {
        // INVISIBLE keeps each icon's space, so rows do not shift. A weight unit outside 0, 2 and
        // 3, or a ruler unit outside 0 and 1, checks none.
        ivUnitKg.setVisibility(accountInfo.getWeight_unit() == 0 ? View.VISIBLE : View.INVISIBLE);
        ivUnitLb.setVisibility(accountInfo.getWeight_unit() == 2 ? View.VISIBLE : View.INVISIBLE);
        ivUnitSt.setVisibility(accountInfo.getWeight_unit() == 3 ? View.VISIBLE : View.INVISIBLE);
        ivUnitCm.setVisibility(accountInfo.getRuler_unit() == 0 ? View.VISIBLE : View.INVISIBLE);
        ivUnitInch.setVisibility(accountInfo.getRuler_unit() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each unit's label and icon share one case, so tapping either has the same effect.
     */
    @OnClick({R.id.unit_cm, R.id.iv_unit_cm, R.id.unit_inch, R.id.iv_unit_inch, R.id.unit_kg, R.id.iv_unit_kg,
            R.id.unit_lb, R.id.iv_unit_lb, R.id.unit_st, R.id.iv_unit_st})
    public void onViewClicked(View view) {
        if (accountInfo == null) {
            return;
        }
        // Starts from the current pair so a tap changes only one half; for example, weight 2 and
        // ruler 0 with a tap on inch gives 2 and 1.
        int weight = accountInfo.getWeight_unit();
        int ruler = accountInfo.getRuler_unit();
        switch (view.getId()) {
            case R.id.unit_kg:
            case R.id.iv_unit_kg:
                weight = 0;
                break;
            case R.id.unit_lb:
            case R.id.iv_unit_lb:
                weight = 2;
                break;
            case R.id.unit_st:
            case R.id.iv_unit_st:
                weight = 3;
                break;
            case R.id.unit_cm:
            case R.id.iv_unit_cm:
                ruler = 0;
                break;
            case R.id.unit_inch:
            case R.id.iv_unit_inch:
                ruler = 1;
                break;
        }
        // Tapping the unit already checked saves and sends nothing.
        if (weight == accountInfo.getWeight_unit() && ruler == accountInfo.getRuler_unit()) {
            return;
        }
        // Worked out before the setters overwrite the stored weight unit.
        boolean weightChanged = weight != accountInfo.getWeight_unit();
        accountInfo.setWeight_unit(weight);
        accountInfo.setRuler_unit(ruler);
        // The account is saved locally before any device or server call, and then the icons are
        // refreshed.
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        showUnit();
        // 体重单位同步给每台秤（软尺以外的设备），软尺单位随用户信息下发
        if (weightChanged) {
            for (BindInfo bindInfo : GreenDaoManager.loadDevices(accountInfo.getUid())) {
                WLDeviceMgr.shared().setWeightUint(bindInfo.getMac(), weight);
            }
        }
        // With no member row the device user update is skipped, but the server call below still
        // runs.
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user != null) {
            WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
        }
        // The kitchen unit is sent back unchanged from the account.
        mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), accountInfo.getKitchen_unit());
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        // Any code other than 1 is ignored here.
        if (code == 1) {
            ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
        }
    }

    /**
     * Unused contract callbacks stay empty.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Returns this screen as the contract's Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Loading state goes to the base activity's indicator.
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
    public void showMessage(String message) {

    }
}
