/*
 * Reads one weight typed in kg, lb or st:lb and converts it to kg. From that it builds a
 * WeightInfo with the pound and gram values and the BMI for the active user's height. It stores
 * the record first, then asks the presenter to upload it. When the presenter reports success, the
 * stored row is marked as synced and the host activity closes. Saving needs initData to have
 * loaded both the account and the user.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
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
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcBmiGrade;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * 手动记录体重：当前用户输入的体重（账户单位：kg、lb 或 st:lb），建 WeightInfo 存本地并上传
 * （uploadweightdata，成功回调 onUploadWeightSuccess），成功后关闭 ManualRecordActivity
 */
public class AddWeightFragment extends SurperFragment<UserPresenter> implements UserContract.View {
    @BindView(R.id.tv_add_weight)
    AppCompatTextView tvAddWeight;
    @BindView(R.id.et_add_weight)
    AppCompatEditText etAddWeight;
    @BindView(R.id.btn_add_weight)
    AppCompatButton btnAddWeight;
    /**
     * mAccount and mUser come from initData. mWeight is the record of the latest save; it stays
     * until onUploadWeightSuccess updates it.
     */
    private AccountInfo mAccount;
    private User mUser;
    private WeightInfo mWeight;
    /**
     * 0 kg，2 lb，3 st:lb；其它单位按 kg 输入
     */
    private int unit;

    public static AddWeightFragment newInstance() {
        Bundle bundle = new Bundle();
        AddWeightFragment fragment = new AddWeightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
        return inflater.inflate(R.layout.fragment_add_weight, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        tvAddWeight.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        btnAddWeight.setText(ViewUtil.getTransText("save", getContext(), R.string.save));
        btnAddWeight.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        mAccount = AccountHelper.loadAccount();
        if (mAccount == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The user may be missing; onViewClicked then returns at once.
        mUser = GreenDaoManager.loadUser(mAccount.getUid(), mAccount.getActive_suid());
        // Any weight_unit other than 2 or 3 falls back to 0: a unit of 1 is typed and parsed as
        // kg.
        unit = mAccount.getWeight_unit() == 2 || mAccount.getWeight_unit() == 3 ? mAccount.getWeight_unit() : 0;
        etAddWeight.setHint(unit == 0 ? "kg" : unit == 2 ? "lb" : "st:lb");
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick(R.id.btn_add_weight)
    public void onViewClicked() {
        // mUser is also null when no account was found, since initData returns before loading the
        // user.
        if (mUser == null || !ViewUtil.isNotFastDoubleClick()) {
            return;
        }
        double kg = parseKg(etAddWeight.getText() == null ? "" : etAddWeight.getText().toString().trim());
        // The negated form also rejects NaN, which Double.parseDouble accepts from "NaN". Zero,
        // negative and unparsable input all end at the toast.
        if (!(kg > 0)) {
            ToastUtils.showShort(ViewUtil.getTransText("key_required", getContext(), R.string.key_required));
            return;
        }
        // 同 FillUserInfoActivity.uploadWeight：手动记录的设备号为 "123"，时间为秒
        mWeight = new WeightInfo();
        mWeight.setUid(mAccount.getUid());
        mWeight.setSuid(mUser.getSuid());
        mWeight.setDevice_id("123");
        mWeight.setElectrode(4);
        mWeight.setMeasured_time(System.currentTimeMillis() / 1000);
        TimeFormatUtil.AddAvgKey(mWeight);
        mWeight.setSynchronize(1);
        mWeight.setApp_ver("1.1.1");
        mWeight.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        mWeight.setWeight_kg(kg);
        // For example, 70 kg stores about 154.32 lb and 70000 g.
        mWeight.setWeight_lb(kg * 2.2046226);
        mWeight.setWeight_g(kg * 1000);
        // BMI uses the stored height of the active user and the weight narrowed to float.
        mWeight.setBmi(CalcBmiGrade.getBmi(mUser.getHeight(), (float) kg));
        long id = GreenDaoManager.insertWeightData(mWeight);
        // The id is copied back only when the insert returned one; UpdateWeightInfo later needs it
        // to change this same row.
        if (id >= 0) {
            mWeight.setId(id);
        }
        // On success the presenter calls onUploadWeightSuccess, which marks the row as synced.
        mPresenter.uploadweightdata(mWeight, null, null);
    }

    /**
     * 按账户单位换算为 kg，无法解析时返回 0。st:lb 输入如 "10:5.5"
     */
    private double parseKg(String s) {
        // Any failure, such as empty text, a non-integer stone part ("10.5:2") or a bad number,
        // yields 0, which the caller rejects.
        try {
            s = s.replace(',', '.');
            if (unit == 3) {
                // "10:5.5" becomes stTokg(10, 5.5); "10" alone counts as 10 stone and 0 pounds.
                String[] parts = s.split(":");
                return CalcUtil.stTokg(Integer.parseInt(parts[0]), parts.length > 1 ? Double.parseDouble(parts[1]) : 0);
            }
            double value = Double.parseDouble(s);
            // For lb, 154.3 becomes about 69.99 kg. For kg the value passes through unchanged.
            return unit == 2 ? value / 2.2046226 : value;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {
        // Setting synchronize to 0 and saving it marks the stored record as uploaded. It was
        // stored as 1 before the upload.
        mWeight.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(mWeight);
        ToastUtils.showShort(ViewUtil.getTransText("save_success", getContext(), R.string.save_success));
        // Closes the host activity after the success toast.
        getActivity().finish();
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {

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
        // The presenter shows and hides the loading state around the upload.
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
