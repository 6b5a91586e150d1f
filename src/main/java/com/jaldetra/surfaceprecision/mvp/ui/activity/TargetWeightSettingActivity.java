/*
 * Lets the active member pick a target weight on a wheel picker in kg, lb or st, depending on the
 * account. initData loads the account and member, reduces the account's weight unit to one of the
 * three picker modes and builds the picker. Each tap on the value re-positions the picker from the
 * stored kg value before showing it. Confirming converts the wheel texts back to kg and passes
 * them to saveTargetWeight, which updates the view, the local row and the server. With no stored
 * account the picker is never built, so taps on the value do nothing.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 目标体重：当前用户的目标体重，按账户体重单位选择（同 FillUserInfoActivity 的目标体重选择器），
 * 选定后保存到本地并通过 modifysub 提交（回调 -1）
 */
public class TargetWeightSettingActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_target_weight)
    AppCompatTextView tvTargetWeight;
    @BindView(R.id.edt_target_weight)
    AppCompatTextView edtTargetWeight;

    /**
     * Null until initWeightPv runs, which never happens without an account. The click handler
     * checks for that.
     */
    private OptionsPickerView<String> weightPv;
    /**
     * Its target weight is held in kg, since saveTargetWeight stores the converted value.
     */
    private User mUser;
    /**
     * 0 kg, 2 lb, 3 st；其它单位按 kg 选择
     */
    private int unit;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_target_weight;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("setting_target_weight", this, R.string.setting_target_weight));
        tvTargetWeight.setText(ViewUtil.getTransText("target_weight", this, R.string.target_weight));
        mAccount = AccountHelper.loadAccount();
        if (mAccount == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(mAccount.getUid(), mAccount.getActive_suid());
        // Any unit other than 2 or 3 falls back to 0; for example, a stored 1 makes the picker and
        // the display work in kg.
        unit = mAccount.getWeight_unit() == 2 || mAccount.getWeight_unit() == 3 ? mAccount.getWeight_unit() : 0;
        edtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(mUser.getTarget_weight(), 1, unit, false));
        initWeightPv();
    }

    private void initWeightPv() {
        PickerOptions opts = new PickerOptions(1);
        opts.context = this;
        opts.textColorConfirm = SpHelper.getThemeColor();
        opts.textColorCancel = Color.parseColor("#333333");
        opts.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        opts.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        opts.textSizeSubmitCancel = 15;
        opts.textSizeTitle = 15;
        opts.textSizeContent = 18;
        opts.textColorCenter = SpHelper.getThemeColor();
        opts.lineSpacingMultiplier = 2.5f;
        // In st mode the second wheel holds the leftover pounds, hence the two labels.
        if (unit == 3) {
            opts.label1 = "  st";
            opts.label2 = "  lb";
        }
        // Turns the chosen wheel positions back into kg. In lb mode the two wheel texts are joined
        // and parsed as one number, so a joined 150.5 gives 150.5 / 2.2046226 ≈ 68.27 kg.
        opts.optionsSelectListener = (options1, options2, options3, v) -> {
            float kg;
            switch (unit) {
                case 2:
                    kg = (float) (Float.parseFloat(weightLbOptions1Items.get(options1).concat(weightOptions2Items.get(options2))) / 2.2046226);
                    break;
                // Whole stones come from the first wheel and pounds from the second, and
                // CalcUtil.stTokg combines them.
                case 3:
                    // weightSt2Items 按默认语言格式化，小数点可能是逗号
                    kg = CalcUtil.stTokg(Integer.parseInt(weightSt1Items.get(options1)), Double.parseDouble(weightSt2Items.get(options2).replace(',', '.')));
                    break;
                default:
                    // The kg wheels need no conversion; the joined text is only parsed.
                    kg = Float.parseFloat(weightOptions1Items.get(options1).concat(weightOptions2Items.get(options2)));
                    break;
            }
            saveTargetWeight(kg);
        };
        weightPv = new OptionsPickerView<>(opts);
        // The third wheel only carries the unit label, so it is a one-item list. st mode passes
        // none.
        weightOptions3Items = new ArrayList<>();
        switch (unit) {
            case 2:
                weightOptions3Items.add("lb");
                weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                break;
            case 3:
                weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                break;
            default:
                weightOptions3Items.add("kg");
                weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                break;
        }
    }

    /**
     * 选择器定位到当前目标体重
     */
    private void setWeightPvDefaultDisplay() {
        // The stored value is in kg, so it is converted to the wheel positions of the current
        // unit.
        float target = mUser.getTarget_weight();
        if (unit == 3) {
            // The whole-stone count is used directly as the first wheel's index. When that index
            // is past the end of weightSt1Items, the picker keeps its previous position.
            int item1Index = CalcUtil.kgToGetSt1(target);
            String stLb = String.valueOf(DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(target)));
            // The leftover pounds, formatted to one decimal, are looked up by text in the second
            // wheel. If there is no match, the index falls back to 0.
            int item2Index = Math.max(0, weightSt2Items.indexOf(stLb));
            if (item1Index < weightSt1Items.size()) {
                weightPv.setSelectOptions(item1Index, item2Index);
            }
        } else {
            // The first index is the integer part and the second is the first digit after the
            // point; for example, "68.27" gives 68 and 2. The unit wheel stays at 0.
            String s = String.valueOf(CalcUtil.get2pointWeightValue(target, unit));
            weightPv.setSelectOptions((int) Double.parseDouble(s), Integer.parseInt(s.substring(s.indexOf(".") + 1, s.indexOf(".") + 2)), 0);
        }
    }

    private void saveTargetWeight(float kg) {
        // Display, local row and server are updated in this order, so the local copy holds the new
        // value whatever the server replies.
        mUser.setTarget_weight(kg);
        edtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(kg, 1, unit, false));
        GreenDaoManager.saveOrUpdateUser(mUser);
        // A missing photo is sent as an empty string.
        mPresenter.modifysub(mUser.getSuid(), mUser.getNickname(), mUser.getSex(), mUser.getBirthday(), mUser.getHeight(),
                kg, mUser.getPeople_type(), mUser.getPhoto() == null ? "" : mUser.getPhoto());
    }

    @OnClick({R.id.back, R.id.edt_target_weight})
    public void onViewClicked(View view) {
        // Back and the value view share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edt_target_weight:
                if (weightPv != null) {
                    // The picker is positioned on every open, so it starts from the last saved
                    // target.
                    setWeightPvDefaultDisplay();
                    weightPv.show();
                }
                break;
        }
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        // Other reply codes are ignored.
        if (code == -1) {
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

    @Override
    public Activity getActivity() {
        return this;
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
