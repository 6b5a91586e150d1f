/*
 * Fills the eight girth fields from the last stored record for the active user, shown as hints in
 * the account's ruler unit. On save it starts from that record's values and overwrites only the
 * fields that parse as numbers, converting them to hundredths of a cm. It stores the new BustInfo
 * locally first, then hands it to the presenter to upload. Saving needs initData to have loaded
 * the account; without an account it posts event 63 and every click is ignored.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SurperFragment;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

/**
 * 手动记录围度：当前用户的 8 个部位（顺序同 RulerMeasureActivity：颈、肩、上臂、胸、腰、臀、大腿、小腿），
 * 按账户 ruler_unit 输入 cm 或 inch，未填的部位沿用上一次记录；建 BustInfo（0.01cm）存本地并上传（uploadRulersData，回调 -1）
 */
public class AddGirthFragment extends SurperFragment<UserPresenter> implements UserContract.View {
    /**
     * KEYS, RES, both view lists and lastGirths all share the same index order, 0 neck to 7 calf.
     * Adding or reordering a body part means changing all five together, plus the getter list in
     * initData and the setters in onViewClicked.
     */
    private static final String[] KEYS = {"neck", "shoulder", "upper_arm", "bust", "waistline", "hipline", "thigh", "shank"};
    private static final int[] RES = {R.string.neck, R.string.shoulder, R.string.upper_arm, R.string.bust, R.string.waistline,
            R.string.hipline, R.string.thigh, R.string.shank};
    /**
     * The id order here fixes each view's index in the list, which must match KEYS.
     */
    @BindViews({R.id.tv_girth_neck, R.id.tv_girth_shoulder, R.id.tv_girth_arm, R.id.tv_girth_chest, R.id.tv_girth_waist,
            R.id.tv_girth_hip, R.id.tv_girth_thigh, R.id.tv_girth_calf})
    List<AppCompatTextView> tvGirths;
    @BindViews({R.id.et_girth_neck, R.id.et_girth_shoulder, R.id.et_girth_arm, R.id.et_girth_chest, R.id.et_girth_waist,
            R.id.et_girth_hip, R.id.et_girth_thigh, R.id.et_girth_calf})
    List<AppCompatEditText> etGirths;
    @BindView(R.id.btn_add_girth)
    AppCompatButton btnAddGirth;
    private AccountInfo mAccount;
    /**
     * 上一次记录的 8 个部位（0.01cm），没有记录时为 0
     */
    private int[] lastGirths = new int[8];

    /**
     * The bundle is empty; the fragment reads everything it needs from the stored account.
     */
    public static AddGirthFragment newInstance() {
        Bundle bundle = new Bundle();
        AddGirthFragment fragment = new AddGirthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Injects mPresenter, which onViewClicked uses to upload; the click would have no presenter
     * without this.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_girth, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        btnAddGirth.setText(ViewUtil.getTransText("save", getContext(), R.string.save));
        btnAddGirth.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        mAccount = AccountHelper.loadAccount();
        if (mAccount == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Only 0 means cm; any other ruler_unit is shown and parsed as inch.
        String unitStr = mAccount.getRuler_unit() == 0 ? "cm" : "inch";
        BustInfo last = GreenDaoManager.loadCurrentRulerData(mAccount.getUid(), mAccount.getActive_suid());
        if (last != null) {
            // Getter order follows KEYS, so index i of lastGirths matches label i and field i.
            lastGirths = new int[]{last.getNeckgirth(), last.getShoudler(), last.getUpperarmgirth(), last.getBust(),
                    last.getWaistline(), last.getHipline(), last.getThighgirth(), last.getCalfgirth()};
        }
        // A part with no previous value (0) keeps the layout's own hint.
        for (int i = 0; i < 8; i++) {
            tvGirths.get(i).setText(ViewUtil.getTransText(KEYS[i], getContext(), RES[i]) + "(" + unitStr + ")");
            // 上一次的值作为提示
            if (lastGirths[i] > 0) {
                // For example, a stored 3550 gives 35.5 cm as the hint, or that length run through
                // rulerCmToInch when the unit is inch.
                double cm = lastGirths[i] / 100d;
                etGirths.get(i).setHint(String.valueOf(mAccount.getRuler_unit() == 0 ? cm : CalcUtil.rulerCmToInch(cm)));
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick(R.id.btn_add_girth)
    public void onViewClicked() {
        // Both guards return silently: no account, or a tap that isViewUtil.isNotFastDoubleClick
        // treats as a repeat.
        if (mAccount == null || !ViewUtil.isNotFastDoubleClick()) {
            return;
        }
        // The copy keeps lastGirths untouched, so a failed or repeated save still starts from the
        // stored record. Blank fields keep the previous value.
        int[] girths = lastGirths.clone();
        boolean hasInput = false;
        for (int i = 0; i < 8; i++) {
            // A comma is taken as the decimal point, so "35,5" parses as 35.5.
            String s = etGirths.get(i).getText() == null ? "" : etGirths.get(i).getText().toString().trim().replace(',', '.');
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            try {
                double value = Double.parseDouble(s);
                double cm = mAccount.getRuler_unit() == 0 ? value : CalcUtil.rulerInchToCm(value);
                // Stored as a rounded int of hundredths of a cm: 35.55 cm becomes 3555. Inch input
                // is first turned into cm by rulerInchToCm.
                girths[i] = (int) Math.round(cm * 100);
                hasInput = true;
            } catch (NumberFormatException e) {
                Log.e(TAG, "girth " + s);
            }
        }
        // Without at least one parsed field nothing is stored or sent; the user only sees the
        // required-field toast.
        if (!hasInput) {
            ToastUtils.showShort(ViewUtil.getTransText("key_required", getContext(), R.string.key_required));
            return;
        }
        BustInfo bustInfo = new BustInfo();
        bustInfo.setNeckgirth(girths[0]);
        bustInfo.setShoudler(girths[1]);
        bustInfo.setUpperarmgirth(girths[2]);
        bustInfo.setBust(girths[3]);
        bustInfo.setWaistline(girths[4]);
        bustInfo.setHipline(girths[5]);
        bustInfo.setThighgirth(girths[6]);
        bustInfo.setCalfgirth(girths[7]);
        // 同 RulerMeasureActivity.saveRulerData：单位存 0（cm），时间为秒；手动记录的设备号为 "123"
        bustInfo.setUnit(0);
        bustInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        bustInfo.setDevice_id("123");
        bustInfo.setUid(mAccount.getUid());
        bustInfo.setSuid(mAccount.getActive_suid());
        // A random UUID hashed with MD5 gives each record its own data id.
        bustInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        bustInfo.setSynchronize(1);
        // The record is stored before the upload, so it exists locally whatever the upload result.
        GreenDaoManager.insertRulerData(bustInfo);
        // The result arrives through onUserOperatingResponseSuccess with code -1.
        mPresenter.uploadRulersData(bustInfo);
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        // 上传成功或失败都回调 -1；失败时本地记录保持未同步，稍后由 MainActivity 补传
        if (code == -1) {
            ToastUtils.showShort(ViewUtil.getTransText("save_success", getContext(), R.string.save_success));
            getActivity().finish();
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void showLoading() {
        // Loading state comes from the presenter around the upload; the base fragment shows it.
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
