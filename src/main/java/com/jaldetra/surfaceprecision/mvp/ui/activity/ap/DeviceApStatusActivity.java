/*
 * Shows the progress and result of sending the saved Wi-Fi credentials to a device over its access
 * point. On start it closes the earlier setup screens, spins a themed status icon and calls
 * connectWifi. connectWifi posts the saved SSID and password as JSON to the current network's
 * gateway, or to a fixed fallback address. The outcome arrives either through the HTTP observer or
 * through the ICConfigWifi delegate callback; both write the same success or failure views and set
 * connectStatus. The result button then closes the screen after success, or reruns connectWifi
 * after failure.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.model.api.NetWorkManager;
import com.google.gson.Gson;
import com.galvilio.icconfigwifi.ICConfigWifi;
import com.galvilio.icconfigwifi.ICConfigWifiDelegate;
import com.galvilio.icconfigwifi.ICConfigWifiResult;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

public class DeviceApStatusActivity extends SuperActivity implements ICConfigWifiDelegate, IView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.apStatusIv)
    AppCompatImageView apStatusIv;
    @BindView(R.id.apStatusTv)
    AppCompatTextView apStatusTv;
    @BindView(R.id.apStatusResultReason)
    AppCompatTextView apStatusResultReason;
    @BindView(R.id.apStatusResultBtn)
    AppCompatButton btnResult;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Endless one-second linear spin around the icon centre; cancelled on any result and on pause,
     * reset and restarted on a retry.
     */
    private RotateAnimation rotate;
    /**
     * Spinner image captured in initData before any result image replaces it, so a retry can put
     * it back.
     */
    private Drawable connectingDrawable;
    //上次连接状态  1 成功  2失败
    private int connectStatus;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ap_status;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        // Closes the earlier setup screens so back navigation from here does not return into the
        // flow.
        ActivityUtils.finishActivity(WifiDeviceGuildActivity.class);
        ActivityUtils.finishActivity(DeviceApConnectActivity.class);
        ActivityUtils.finishActivity(ApSettingActivity.class);
        // Registers for device result callbacks; onDestroy clears the delegate so the shared
        // instance stops calling back into this screen.
        ICConfigWifi.shared().setDelegate(this);
        int themeColor = SpHelper.getThemeColor();
        apStatusTv.setTextColor(themeColor);

        toolbarTitle.setText(ViewUtil.getTransText("ap_setting", this, R.string.ap_setting));
        apStatusResultReason.setText(ViewUtil.getTransText("check_reason",this,R.string.check_reason));

        btnResult.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setFillEnabled(true);
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        apStatusIv.setImageTintList(ColorStateList.valueOf(themeColor));
        connectingDrawable = apStatusIv.getDrawable();
        apStatusIv.startAnimation(rotate);


        // First attempt: connectStatus is still 0, so connectWifi leaves the spin started just
        // above running.
        connectWifi();

    }

    @Override
    protected void onDestroy() {
        ICConfigWifi.shared().setDelegate(null);
        super.onDestroy();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {


    }

    @OnClick({R.id.apStatusResultBtn, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apStatusResultBtn:
                // With connectStatus 0 neither branch runs, but the button is hidden in that state
                // anyway.
                if (connectStatus == 1) {
                    finish();
                } else if (connectStatus == 2) {
                    connectWifi();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spin when the screen leaves the foreground.
        if (rotate != null) {
            rotate.cancel();
        }
    }

    /**
     * Reads the int with its lowest byte first, e.g. 0x0100A8C0 gives bytes C0, A8, 00, 01 and so
     * 192.168.0.1.
     */
    private InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = {(byte) (0xff & hostAddress),
                (byte) (0xff & (hostAddress >> 8)),
                (byte) (0xff & (hostAddress >> 16)),
                (byte) (0xff & (hostAddress >> 24))};

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress only fails on an illegal array length, and this array always has four
            // bytes.
            throw new AssertionError();
        }
    }

    /**
     * Resets the screen to its connecting state, then posts {"ssid":..., "pwd":...} built from
     * SpHelper to the device; the observer field renders the outcome. Runs on start and again on
     * each retry.
     */
    @SuppressLint("CheckResult")
    private void connectWifi() {
        apStatusTv.setText( ViewUtil.getTransText("connecting", this, R.string.connecting));
        apStatusResultReason.setVisibility(View.GONE);
        btnResult.setVisibility(View.GONE);
        // Retry after a failure: the failure image replaced the spinner and the spin was
        // cancelled, so both are restored here.
        if (connectStatus == 2) {
            apStatusIv.setImageDrawable(connectingDrawable);
            rotate.reset();
            apStatusIv.startAnimation(rotate);
        }

        HashMap<String, String> params = new HashMap<>(16);
        String ssid = SpHelper.getWifiSSid();
        String psw = SpHelper.getWifiPsw();
        params.put("ssid",ssid);
        params.put("pwd",psw);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Timber.e("配网"+ssid);

        // Stays empty when the WifiManager is missing or reading the gateway throws, which selects
        // the fixed fallback address below.
        String url = "";
        try {
            WifiManager myWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (myWifiManager != null) {
                try {
                    // Gateway of the phone's current Wi-Fi network, as an int that
                    // intToInetAddress turns into dotted form.
                    int ipAddress = myWifiManager.getDhcpInfo().gateway;
                    InetAddress gateway = intToInetAddress(ipAddress);
                    url = gateway.getHostAddress();
                } catch (Exception ignored) {

                }
            }
        } catch (Exception ignored) {
        }
        if (StringUtils.isTrimEmpty(url)) {
            NetWorkManager.setUrl( "http://192.168.10.1/");

        } else {
            String url1 = "http://"+url+"/";
            Timber.e("配网url"+url1);
            NetWorkManager.setUrl(url1);

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Timber.e("配网请求："+body.toString());


        // The base URL is set just above, before the service is fetched; every call subscribes the
        // same observer field.
        NetWorkManager
                .getInstance()
                .getOneApiService()
                .configWifi(body)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(observer);

    }

    /**
     * Second result path, from the ICConfigWifi delegate; it sets the same views and connectStatus
     * as the observer, so whichever reports last decides what the screen shows.
     */
    @Override
    public void onConfigWifiResult(ICConfigWifiResult icConfigWifiResult) {
        if (icConfigWifiResult.equals(ICConfigWifiResult.ICConfigWifiResultSuccess)) {
            btnResult.setVisibility(View.VISIBLE);
            rotate.cancel();
            apStatusResultReason.setVisibility(View.GONE);
            apStatusTv.setText(ViewUtil.getTransText("ap_setting_success", this, R.string.ap_setting_success));
            btnResult.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
            connectStatus = 1;
            apStatusIv.setImageResource(R.drawable.ap_connect_succes);
        } else {
            connectStatus = 2;
            apStatusTv.setText(ViewUtil.getTransText("ap_setting_failed", this, R.string.ap_setting_failed));
            btnResult.setText(ViewUtil.getTransText("reconnect", this, R.string.reconnect));
            rotate.cancel();
            btnResult.setVisibility(View.VISIBLE);
            apStatusResultReason.setVisibility(View.VISIBLE);
            apStatusIv.setImageResource(R.drawable.ap_status_faill);
        }
    }

    /**
     * Created with the activity and reused for every connectWifi call; an error and any code other
     * than "0" both show the failure state.
     */
    Observer<BaseResponse> observer = new Observer<BaseResponse>() {
        @Override
        public void onError(Throwable e) {
            Timber.e("onError" + e.toString());
            Timber.e("getLocalizedMessage" + e.getLocalizedMessage());
            Timber.e("getMessage" + e.getMessage());
            Timber.e("getCause" + e.getCause());

            // Failure state: reason text and reconnect button shown, and connectStatus 2, so a
            // button click reruns connectWifi.
            connectStatus = 2;
            apStatusTv.setText( ViewUtil.getTransText("ap_setting_failed", DeviceApStatusActivity.this, R.string.ap_setting_failed));
            btnResult.setText(ViewUtil.getTransText("reconnect", DeviceApStatusActivity.this, R.string.reconnect));
            rotate.cancel();
            btnResult.setVisibility(View.VISIBLE);
            apStatusResultReason.setVisibility(View.VISIBLE);
            apStatusIv.setImageResource(R.drawable.ap_status_faill);
        }

        @Override
        public void onComplete() {
            Timber.e("onComplete");
        }

        @Override
        public void onSubscribe(Disposable d) {
            Timber.e("onSubscribe");
        }

        @Override
        public void onNext(BaseResponse o) {
            Timber.e("onNext");
            Timber.e(o.getCode() + "  code");
            // Code "0" is success: confirm button and success image, and connectStatus 1, so a
            // button click finishes the screen.
            if (o.getCode().equals("0")) {
                btnResult.setVisibility(View.VISIBLE);
                rotate.cancel();
                apStatusResultReason.setVisibility(View.GONE);
                apStatusTv.setText(ViewUtil.getTransText("ap_setting_success", DeviceApStatusActivity.this, R.string.ap_setting_success));
                btnResult.setText(ViewUtil.getTransText("confirm", DeviceApStatusActivity.this, R.string.confirm));
                connectStatus = 1;
                apStatusIv.setImageResource(R.drawable.ap_connect_succes);
            } else {
                connectStatus = 2;
                apStatusTv.setText( ViewUtil.getTransText("ap_setting_failed", DeviceApStatusActivity.this, R.string.ap_setting_failed));
                btnResult.setText(ViewUtil.getTransText("reconnect", DeviceApStatusActivity.this, R.string.reconnect));
                rotate.cancel();
                btnResult.setVisibility(View.VISIBLE);
                apStatusResultReason.setVisibility(View.VISIBLE);
                apStatusIv.setImageResource(R.drawable.ap_status_faill);
            }
            Timber.e("onNext");
        }
    };
}
