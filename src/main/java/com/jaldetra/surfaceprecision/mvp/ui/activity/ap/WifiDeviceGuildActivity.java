/*
 * Guides the user into access-point pairing. On open it tints the logo with the theme color, drops
 * the current Wi-Fi connection if Wi-Fi is on, and fills in translated texts. The continue button
 * stays unclickable until the confirmation checkbox is ticked, and unticking makes it unclickable
 * again and gray. Continuing opens DeviceApConnectActivity and closes this screen; back just
 * closes it.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;

/**
 * Wifi产品配网引导页
 */
public class WifiDeviceGuildActivity extends SuperActivity {


    @BindView(R.id.settingTips)
    AppCompatTextView settingTips;
    @BindView(R.id.ckbToApSetting)
    AppCompatCheckBox ckbToApSetting;
    @BindView(R.id.toApSetting)
    AppCompatButton toApSetting;
    @BindView(R.id.wifiDeviceApBtLogo)
    AppCompatImageView apSettingLogo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * No presenter is injected, since the activity uses none.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wifi_guild;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        apSettingLogo.setImageTintList(ColorStateList.valueOf(themeColor));
        // When Wi-Fi is on, the phone disconnects from its current network. Any exception from the
        // manager is swallowed so the screen still finishes loading.
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (manager.isWifiEnabled()) {
                manager.disconnect();
            }
        } catch (Exception e) {

        }
        toolbarTitle.setText(ViewUtil.getTransText("ap_setting", this, R.string.ap_setting));
        settingTips.setText(ViewUtil.getTransText("pairWifi_tip", this, R.string.pairWifi_tip));
        ckbToApSetting.setText(ViewUtil.getTransText("device_operation_confirm", this, R.string.device_operation_confirm));
        // The button starts unclickable, and its starting background comes from the layout, not
        // from here.
        toApSetting.setClickable(false);
        // Clickability and background change together, so a theme-colored button is always
        // clickable and a gray one never is.
        ckbToApSetting.setOnCheckedChangeListener((v, checked) -> {
            if (checked) {
                toApSetting.setClickable(true);
                toApSetting.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
            } else {
                toApSetting.setClickable(false);
                toApSetting.setBackgroundDrawable(ThemeHelper.getShape(getResources().getColor(R.color.gray_bcbcbc), SizeUtils.dp2px(25)));
            }
        });


    }


    @OnClick({R.id.toApSetting, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.toApSetting:
                //跳转至手机wifi配网页面
                ActivityUtils.startActivity(DeviceApConnectActivity.class);
                // Closing after starting the next screen means pressing back from
                // DeviceApConnectActivity skips this guide.
                finish();
                break;
        }

    }


}
