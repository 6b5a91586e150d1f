/*
 * Test screen that shows four body-fat algorithm types as radio buttons and saves the one the user
 * picks. initData loads the account and stops early if there is none; otherwise it builds one
 * button per type, checks the current one and only then attaches the listener. A new choice goes
 * to changeBfa, which writes it to the account, SP, the database, the device manager and finally
 * the server through the presenter. The server reply returns through
 * onUserOperatingResponseSuccess, where code -1 shows a save toast; the other view callbacks do
 * nothing here.
 */
package com.jaldetra.surfaceprecision.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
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

/**
 * 测试页：查看并切换体脂算法类型 bfa_type（0..3，NewHealthRange 的标准表所用的 info），
 * 切换时与 NewMeasureFragment.changeAcBfa 相同：账户、SP、数据库、设备管理器、服务器（updateBfaType，回调 -1）
 */
public class BfaActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rg_bfa)
    RadioGroup rgBfa;
    /**
     * Active sub-user loaded from the database; it can be null, and then the device manager is not
     * told about a type change.
     */
    private User mUser;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds a UserPresenter bound to this view and injects it as mPresenter, which
        // changeBfa relies on.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_bfa;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("bfr", this, R.string.bfr));
        // mAccount is inherited; with no account the page posts MessageEvent 63 with -1 and builds
        // no buttons, so changeBfa never sees a null account.
        mAccount = AccountHelper.loadAccount();
        if (mAccount == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(mAccount.getUid(), mAccount.getActive_suid());
        // Types 0..3; each button's tag holds its type so the listener can read it back from the
        // checked id.
        for (int i = 0; i < 4; i++) {
            RadioButton rb = new RadioButton(this);
            // RadioGroup tracks selection by view id, so each dynamically made button needs its
            // own unique id.
            rb.setId(View.generateViewId());
            rb.setTag(i);
            // 显示 SDK 算法名，如 WLA01
            rb.setText(NewHealthRange.accountBfAtToSdkEnum(i).name().replace("ICBFAType", ""));
            rgBfa.addView(rb);
            // Checked before the listener is attached, so the initial selection does not trigger
            // changeBfa or a server call.
            rb.setChecked(i == mAccount.getBfa_type());
        }
        // The tag was stored as an Integer and is unboxed to the type, for example 2 for the third
        // button.
        rgBfa.setOnCheckedChangeListener((group, checkedId) -> changeBfa((int) group.findViewById(checkedId).getTag()));
    }

    private void changeBfa(int type) {
        // Picking the type already saved does nothing: no storage writes, no device update, no
        // request.
        if (type == mAccount.getBfa_type()) {
            return;
        }
        // Local copies are updated before the server call; switching from 0 to 2 stores 2 in the
        // account, SP and database even if the request later fails.
        mAccount.setBfa_type(type);
        SpHelper.putStanType(type);
        GreenDaoManager.saveOrUpdateAccount(mAccount);
        if (mUser != null) {
            WLDeviceMgr.shared().updateUserInfo(mUser, mAccount);
        }
        // The reply arrives in onUserOperatingResponseSuccess with code -1.
        mPresenter.updateBfaType(type);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        // 失败时 response 为 null
        if (code == -1 && response != null) {
            ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
        }
    }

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
