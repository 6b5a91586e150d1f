/*
 * Shows whether the signed-in account is linked to Fitbit and lets the user link or unlink it with
 * a switch. The switch starts from the stored account's bound flag, loaded in initData and again
 * in onRestart. Turning it on opens the authorization address in an external viewer. The reply
 * comes back as an intent whose data URI carries either an error or a code, and onNewIntent passes
 * the code with the saved token to the presenter. Turning the switch off asks the presenter to
 * unlink. The presenter reports the result through onUserOperatingResponseSuccess, which updates
 * the account, the switch and the stored record.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * mPresenter comes from the base class and is filled through the Dagger component built in
 * setupActivityComponent.
 */
public class FitBitActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv3)
    AppCompatTextView tv3;
    /**
     * Opened when the switch is turned on; the result of the authorization is read back in
     * onNewIntent from the query parameters of the returned URI.
     */
    private String url = "https://www.fitbit.com/oauth2/authorize?response_type=code&client_id=YOUR_FITBIT_CLIENT_ID&redirect_uri=surfaceprecision://fitbitcallback&scope=weight&expires_in=31536000";
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.tv2)
    AppCompatTextView tv2;
    /**
     * Replaced on every initData and onRestart; the bind and unbind success branches modify and
     * save this object.
     */
    private AccountInfo accountInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_fit_bit;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // UserModule receives this activity, so the presenter it provides talks back to this
        // screen through UserContract.View.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The switch's active color and the FAQ link both follow the saved theme color.
        switchBtn.setActColor(SpHelper.getThemeColor());
        tv3.setTextColor(SpHelper.getThemeColor());
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("fit_bit", this, R.string.fit_bit));
        tv.setText(ViewUtil.getTransText("fit_bit_tips", this, R.string.fit_bit_tips));
        tv2.setText(ViewUtil.getTransText("check", this, R.string.check));
        tv3.setText(ViewUtil.getTransText("FAQ", this, R.string.FAQ));
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo != null) {
            // Only checks the switch when the account is bound; an unbound account leaves the
            // switch in whatever state the layout gives it.
            if (accountInfo.isFitbitBound()) {
                switchBtn.setChecked(true);
            }
        } else {
            // With no stored account, the switch is left unchanged and an event with code 63 and
            // value -1L goes out on the default EventBus.
            EventBus.getDefault().post(new MessageEvent(63, -1L));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloaded on restart so the switch matches the saved flag. For example, if the user turns
        // the switch on, the browser opens, and they come back without linking, the flag is still
        // false and the switch is unchecked again.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo != null) {
            if (accountInfo.isFitbitBound()) {
                switchBtn.setChecked(true);
            } else {
                switchBtn.setChecked(false);
            }
        } else {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
        }

    }

    /** Handles the OAuth redirect coming back from Fitbit. */
    @Override
    protected void onNewIntent(Intent intent) {
        Uri uri = intent.getData();
        // An intent without a data URI is ignored, so the switch keeps its current state.
        if (uri != null) {
            String error = uri.getQueryParameter("error");
            // Any non-empty error parameter means authorization failed or was refused; the switch
            // is unchecked and no bind request is sent.
            if (!StringUtils.isEmpty(error)) {
                switchBtn.setChecked(false);
                return;
            }

            String code = uri.getQueryParameter("code");
            if (code != null) {
                Log.i(TAG, "code--->" + code);
            }
            if (!StringUtils.isEmpty(code)) {
                // The bind request needs both the token saved under the "token" key and the
                // authorization code; its outcome arrives in onUserOperatingResponseSuccess with
                // type 2 or 5.
                mPresenter.bindFitbit(SPUtils.getInstance().getString("token"), code);
            }

        }
    }

    @OnClick({R.id.switch_btn, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_btn:
                // The checked state at click time picks the action: checked starts authorization
                // in the browser, unchecked sends an unbind request whose outcome arrives as type
                // 3 or 4.
                if (switchBtn.isChecked()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    if (!switchBtn.isChecked()) {
                        //解绑
                        mPresenter.unbindFit(SPUtils.getInstance().getString("token"));
                    }
                }
                break;
            case R.id.tv3:
                // The FAQ page address travels in the "type" extra and the translated title in
                // "title" for BaseWebViewActivity to show.
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("type", "https://online-eu.vendor.example:/app/ConnectFitbitFaq");
                intent.putExtra("title", ViewUtil.getTransText("FAQ", this, R.string.FAQ));
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse userInfoResponse) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int dataId) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int type) {
        // Result codes from the presenter are 2 for bind success, 3 for unbind success, 4 for
        // unbind failure and 5 for bind failure; any other code is ignored.
        if (type == 2) {
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_success", this, R.string.fit_bit_bind_success));
            // Success changes the in-memory flag and the switch first, then saves the account
            // through GreenDaoManager so later loads see the new state.
            accountInfo.setFitbitBound(true);
            switchBtn.setChecked(true);
            GreenDaoManager.saveOrUpdateAccount(accountInfo);


        } else if (type == 3) {
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_success", this, R.string.fit_bit_unbind_success));
            accountInfo.setFitbitBound(false);
            switchBtn.setChecked(false);
            GreenDaoManager.saveOrUpdateAccount(accountInfo);

        } else if (type == 4) {
            // Failures only show a toast; the switch and the stored flag stay as they were.
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_fail", this, R.string.fit_bit_unbind_fail));
        } else if (type == 5) {
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_fail", this, R.string.fit_bit_bind_fail));
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        // Loading display is delegated to the base class helpers.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }
}
