/*
 * Collects Wi-Fi credentials for device setup. The screen shows the SSID of the phone's current
 * network, takes a password, and on Next stores both through SpHelper before opening
 * WifiDeviceGuildActivity. initData reads the SSID once from WifiManager and puts it in a label.
 * toWifiSetting reads it back from that label, so the saved name is the shown text after trimming.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.jess.arms.di.component.AppComponent;

public class ApSettingActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.wifi_name)
    AppCompatTextView wifiName;
    @BindView(R.id.wifi_psw)
    TextInputEditText wifiPsw;
    @BindView(R.id.toApStatus)
    AppCompatButton toApStatus;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private int themeColor;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ap_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The status bar is set to white, and the Next button gets a rounded background in the
        // theme color with a 25 dp value converted to pixels.
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        themeColor = SpHelper.getThemeColor();
        toolbarTitle.setText(ViewUtil.getTransText("ap_setting", this, R.string.ap_setting));
        wifiPsw.setHint(ViewUtil.getTransText("hint_wifi_psw", this, R.string.hint_wifi_psw));
        toApStatus.setText(ViewUtil.getTransText("next", this, R.string.next));
        toApStatus.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));

        // Uses the application context to get the Wi-Fi service. The SSID of the current
        // connection comes back in double quotes, or as "<unknown ssid>" when it is not known.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String curSSid = wifiInfo.getSSID();
        // The unknown marker becomes an empty label, so toWifiSetting later returns without saving
        // anything.
        if ("<unknown ssid>".equals(curSSid)) {
            curSSid = "";
        }
        // Quotes become spaces instead of being removed: "\"HomeNet\"" becomes " HomeNet ", and
        // the trim in toWifiSetting turns that into "HomeNet". A quote inside the name also turns
        // into a space.
        curSSid = curSSid.replace("\"", " ");

        wifiName.setText(curSSid);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int operationType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operationType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int operationType) {

    }

    /**
     * The back id is bound for clicks only; this class has no field for it.
     */
    @OnClick({R.id.toApStatus, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toApStatus:
                toWifiSetting();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void toWifiSetting() {
        // The SSID is read back from the label, so it is whatever initData showed. Both the
        // network name and the password are required.
        String ssid = wifiName.getText().toString().trim();
        // An empty name returns with no toast, unlike a missing password below.
        if (StringUtils.isEmpty(ssid)) {
            return;
        }
        // The password is trimmed as well, so leading and trailing spaces are not stored; a blank
        // entry shows the password hint as a toast.
        String psw = wifiPsw.getEditableText().toString().trim();
        if (StringUtils.isEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("hint_wifi_psw", this, R.string.hint_wifi_psw));
            return;
        }
        // Both values are saved before WifiDeviceGuildActivity starts, so they are already stored
        // when it opens; this screen stays on the back stack.
        SpHelper.putWifiPsw(psw);
        SpHelper.putWifiSSid(ssid);
        ActivityUtils.startActivity(WifiDeviceGuildActivity.class);

    }
}
