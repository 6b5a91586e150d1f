package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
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
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerLoginComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;

/**
 * 注销账号：输入登录密码确认，服务器删除账号后，本地按登出清理并回到登录页
 */
public class AccountDelActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_del_account_tips)
    AppCompatTextView mTvDelAccountTips;
    @BindView(R.id.edt_psw)
    AppCompatEditText mEdtPsw;
    @BindView(R.id.btn_del_account)
    AppCompatButton mBtnDelAccount;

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
        return R.layout.act_account_del;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        mBtnDelAccount.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        mToolbarTitle.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
        mTvDelAccountTips.setText(ViewUtil.getTransText("tips_delete_account", this, R.string.tips_delete_account));
        mEdtPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        mBtnDelAccount.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
    }

    @OnClick({R.id.back, R.id.btn_del_account})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_del_account:
                String psw = mEdtPsw.getEditableText().toString().trim();
                if (StringUtils.isTrimEmpty(psw)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                // 与登录相同的加密方式
                mPresenter.delAccount(MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
                break;
        }
    }

    /**
     * delAccount 成功（-1）：断开已绑定的设备，清掉 uid、PIN、记住的密码与令牌，删除本地的绑定、设备、
     * 用户、体重与围度数据（同 SystemSettingActivity 的登出清理），回到登录页
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int type) {
        Log.i(TAG, "delete account success");
        ArrayList<ICDevice> devices = new ArrayList<>();
        for (BindInfo dev : getBindedList()) {
            if (dev.getMac() != null) {
                ICDevice device = new ICDevice();
                device.setMacAddr(dev.getMac());
                devices.add(device);
            }
        }
        WLDeviceMgr.shared().removeDevices(devices);
        SPUtils.getInstance().put("uid", 0L);
        SpHelper.putMd5PinNum("");
        SpHelper.putMd5Psw("");
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();
        GreenDaoManager.delAllUser();
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
        ToastUtils.showShort(ViewUtil.getTransText("delete_succeseful", this, R.string.delete_succeseful));
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.finishActivity(SystemSettingActivity.class);
        ActivityUtils.startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int type) {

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
