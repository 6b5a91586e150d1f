/*
 * Shows and changes whether the app may write body data to Google Fit. initData sets the switch
 * from the stored "GoogleBindType" value and from whether the last signed-in Google account holds
 * the body-write scope. Turning the switch on binds at once if that scope is already granted;
 * otherwise it asks for the scope, and onActivityResult records the outcome. Turning it off only
 * stores bind type 2. The FAQ text opens a web page.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 谷歌健身
 */
public class GoogleFitActivity extends SuperActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.tv3)
    AppCompatTextView tv3;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.tv2)
    AppCompatTextView tv2;
    /**
     * Request code passed along with the Google Fit permission request.
     */
    static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 533;
    private FitnessOptions fitnessOptions;
    private AccountInfo accountInfo;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_google_fit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        switchBtn.setActColor(SpHelper.getThemeColor());
        tv3.setTextColor(SpHelper.getThemeColor());
        toolbarTitle.setText(ViewUtil.getTransText("google_fit", this, R.string.google_fit));
        tv3.setText(ViewUtil.getTransText("FAQ", this, R.string.FAQ));
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        // With no stored account, it posts event 63 and returns before the switch state and tip
        // texts are set.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }


        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(GoogleFitActivity.this);

        boolean hasPermissions = GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/fitness.body.write"));
        // Stored bind state: 1 after a successful link and 2 after the user switched it off; a
        // missing key matches neither value.
        int bindType = SPUtils.getInstance().getInt("GoogleBindType");
        // A user switch-off overrides a permission that is still granted; in every other case the
        // switch mirrors the body-write permission.
        if (bindType == 2) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(hasPermissions);
        }
        tv.setText(ViewUtil.getTransText("google_fit_tips", this, R.string.google_fit_tips));
        tv2.setText(ViewUtil.getTransText("check", this, R.string.check));
    }


    /**
     * Asks Google Sign-In to grant the body-write scope to the last signed-in account; the user's
     * answer comes back through onActivityResult.
     */
    private void buildFitnessClient() {
        // Build the map of all the permissions needed and the type of access needed
        fitnessOptions = FitnessOptions.builder().addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE).addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE).build();
        Scope scope = new Scope("https://www.googleapis.com/auth/fitness.body.write");
        GoogleSignIn.requestPermissions(
                this,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                GoogleSignIn.getLastSignedInAccount(this),
                scope);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only resultCode is checked: RESULT_OK marks the link as bound, and any other result
        // shows the failure toast and turns the switch back off.
        if (resultCode == Activity.RESULT_OK) {
            bindSuccess();
        } else {
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_fail", this, R.string.fit_bit_bind_fail));
            switchBtn.setChecked(false);
        }
    }

    private void bindSuccess() {
        switchBtn.setChecked(true);
        // Storing 1 means initData will again set the switch from the permission check instead of
        // forcing it off.
        SPUtils.getInstance().put("GoogleBindType", 1);
        // 绑定成功
        ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_success", this, R.string.fit_bit_bind_success));
    }


    @OnClick({R.id.switch_btn, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_btn:
                // A checked switch here means the user is turning sync on: the scope is checked
                // again, and the activity either binds immediately or requests the scope.
                if (switchBtn.isChecked()) {
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                    boolean hasPermissions = GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/fitness.body.write"));
                    if (hasPermissions) {
                        bindSuccess();
                    } else {
                        buildFitnessClient();
                    }
                } else {
                    ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_success", this, R.string.fit_bit_unbind_success));
                    // Switching off stores type 2 and shows a toast, but leaves the granted
                    // permission in place; initData keeps the switch off until the link is bound
                    // again.
                    SPUtils.getInstance().put("GoogleBindType", 2);
                }
                break;
            case R.id.tv3:
                // Guarded against fast double taps; opens the FAQ page in the web view, passing
                // the page address under the "type" extra along with the translated title.
                if (ViewUtil.isNotFastDoubleClick()) {
                    Intent intent = new Intent(this, BaseWebViewActivity.class);
                    intent.putExtra("type", "https://online-eu.scales.example:/app/faq/googlefit");
                    intent.putExtra("title", ViewUtil.getTransText("FAQ", this, R.string.FAQ));
                    ActivityUtils.startActivity(intent);
                }
                break;
        }
    }
}
