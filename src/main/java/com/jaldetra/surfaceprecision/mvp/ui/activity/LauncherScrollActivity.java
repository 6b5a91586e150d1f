/*
 * Acts as the welcome screen. Its register, try-out and login buttons each open their own
 * activity, and back is handled as an app exit. Dagger injects a DevicePresenter through
 * DaggerDeviceComponent, with this activity as the DeviceContract view. A permission result for
 * request code 90 or 91 starts WLDeviceMgr with the application when its first entry is granted.
 * Back must be pressed twice within 2000 ms to finish all activities and end the process.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerDeviceComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class LauncherScrollActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.navigation_vp)
    ViewPager mNavigationVp;
    @BindView(R.id.spIv)
    AppCompatImageView spIv;
    @BindView(R.id.btn_register)
    AppCompatButton mBtnRegister;
    @BindView(R.id.viewPoints)
    LinearLayout mViewPoints;
    @BindView(R.id.btn_take_experience)
    AppCompatTextView mBtnTakeExperience;
    @BindView(R.id.btn_login_in)
    AppCompatTextView mBtnLoginIn;

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
     * the warning.
     */
    private long mExitTime;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_launcher_scroll;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the device component around a DeviceModule that wraps this activity as the view,
        // then injects into this activity.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both codes are handled the same way. Only the first entry of grantResults is checked,
        // and an empty array, as a cancelled request gives, leaves the device manager
        // uninitialized.
        if (requestCode == 90) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WLDeviceMgr.shared().initWithContext(getApplication());
            }
        } else if (requestCode == 91) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WLDeviceMgr.shared().initWithContext(getApplication());
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The register button background comes from ThemeHelper.getShape, built from the saved
        // theme color and 25 dp converted to pixels.
        mBtnRegister.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25f)));

        // Labels are set from translation keys at runtime instead of fixed layout strings.
        ViewUtil.setTransBtnText(mBtnRegister, "register");
        ViewUtil.setTransTvText(mBtnTakeExperience, "experience");
        ViewUtil.setTransTvText(mBtnLoginIn, "login");
    }

    @OnClick({R.id.btn_register, R.id.btn_login_in, R.id.btn_take_experience})
    public void onViewClicked(View view) {

        // Navigation runs only when ViewUtil.isNotFastDoubleClick() returns true. Otherwise the
        // click is ignored.
        if (ViewUtil.isNotFastDoubleClick()) {
            // Each bound id opens one activity; any other id reaches default and does nothing.
            switch (view.getId()) {
                case R.id.btn_register:
                    ActivityUtils.startActivity(LauncherScrollActivity.this, PrivacyAgreementActivity.class);
                    break;
                case R.id.btn_take_experience:
                    ActivityUtils.startActivity(LauncherScrollActivity.this, FillInfoForTestActivity.class);
                    break;
                case R.id.btn_login_in:
                    ActivityUtils.startActivity(LauncherScrollActivity.this, LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int type) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int memId) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int type) {

    }

    @Override
    public void onBackPressedSupport() {
        // With mExitTime at 1000, a press at 2500 gives a gap of 1500 ms, so the app exits; a
        // press at 3500 gives 2500 ms, so only the warning toast shows.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_click_again_log_out", this, R.string.warn_click_again_log_out));
        } else {
            // Finishes every activity before ending the process, so no screen is left to be
            // restored.
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Updated on every press, including one that only showed the warning, so the 2000 ms
        // window is measured from the latest press.
        mExitTime = System.currentTimeMillis();
    }

    @Override
    public void showMessage(String message) {

    }

}
