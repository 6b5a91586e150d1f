/*
 * Shows one of three translated warnings and a theme-coloured button that opens a settings screen,
 * chosen by the boolean read from the launch intent. initData fixes the mode and the texts once. A
 * button tap builds the settings intent for that mode. onRestart runs when the user comes back
 * from that screen; it repeats the matching check and closes the page as soon as the check passes,
 * otherwise the page stays for another try.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.GpsUtils;
import com.jaldetra.surfaceprecision.app.utils.PermissionIntentUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * 定位帮助：extra "isGps" 为 true（默认）时定位服务未开，打开系统定位设置；
 * 为 false 时蓝牙/定位权限被拒，打开本应用的权限设置。回来时问题已解决就关闭，调用方在 onRestart 里重新检查
 */
public class GpsHelpActivity extends SuperActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_gps_tips)
    AppCompatTextView tvGpsTips;
    @BindView(R.id.btn_gps_setting)
    AppCompatButton btnGpsSetting;

    /**
     * Set only in initData, and read by onRestart and the button handler as well. The tip, the
     * screen opened and the check on return therefore always belong to the same mode.
     */
    private boolean isGps;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_gps_help;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isGps = getIntent().getBooleanExtra("isGps", true);
        Log.i(TAG, "initData isGps " + isGps);
        btnGpsSetting.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        toolbarTitle.setText(ViewUtil.getTransText("tips", this, R.string.tips));
        btnGpsSetting.setText(ViewUtil.getTransText("go_setting", this, R.string.go_setting));
        // Outside location-service mode the text follows checkBlueNearbyPermission: if it passes,
        // the location-permission warning is shown, otherwise the nearby-permission one.
        if (isGps) {
            tvGpsTips.setText(ViewUtil.getTransText("warn_gps_not_open", this, R.string.warn_gps_not_open));
        } else if (PermissionUtil.checkBlueNearbyPermission(this)) {
            //无定位权限
            tvGpsTips.setText(ViewUtil.getTransText("warn_location_perimission_tips", this, R.string.warn_location_perimission_tips));
        } else {
            tvGpsTips.setText(ViewUtil.getTransText("warn_nearby_perimission_tips", this, R.string.warn_nearby_perimission_tips));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Location mode passes once GpsUtils.isOPen reports the service on; permission mode passes
        // once checkBluePermission does.
        if (isGps ? GpsUtils.isOPen(this) : PermissionUtil.checkBluePermission(this)) {
            finish();
        }
    }

    @OnClick({R.id.back, R.id.btn_gps_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gps_setting:
                Intent intent = isGps ? new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) : PermissionIntentUtil.buildIntent();
                // Only the location-settings intent is probed. On a device with no activity for
                // it, the same intent object is switched to the general settings screen.
                if (isGps && getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    // 没有定位设置页时打开系统设置
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
                // The permission-settings intent is started without a probe. A failure to start
                // either intent therefore ends in a toast, not a crash.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort(ViewUtil.getTransText("open_permission_set_failure", this, R.string.open_permission_set_failure));
                }
                break;
        }
    }
}
