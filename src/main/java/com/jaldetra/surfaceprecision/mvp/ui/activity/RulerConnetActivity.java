/*
 * Connects to one tape measure, whose MAC arrives in the "value" extra, and hands it to
 * RulerMeasureActivity once it is connected. initData registers this screen as a connection-state
 * listener on WLDeviceMgr. It then moves on at once if the device is already connected, or adds
 * the device and waits for onDMConnectState. The isConnected flag decides who owns the device
 * afterwards: onDestroy removes it only if the hand-off never happened.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.devicemgr.WLConstant;
import com.jaldetra.surfaceprecision.devicemgr.WLDMConnectStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDevice;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

//连接软尺页：把选中的软尺（"value" = MAC）加入设备管理器，连上后进入 RulerMeasureActivity
public class RulerConnetActivity extends SuperActivity implements WLDMConnectStateDelegate {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_connect_status)
    AppCompatTextView tvConnectStatus;
    /**
     * Set once from the intent, and non-null whenever this activity is registered as a listener.
     */
    private String mac;
    /**
     * 已交给 RulerMeasureActivity，之后由它负责移除设备
     */
    private boolean isConnected;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_ruler_connect;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries", this, R.string.measure_boundaries));
        tvConnectStatus.setText(ViewUtil.getTransText("connecting", this, R.string.connecting));
        mac = getIntent().getStringExtra("value");
        // Without a MAC the screen closes before registering, and onDestroy's removal check skips
        // it as well.
        if (mac == null) {
            finish();
            return;
        }
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        // 主页启动时的扫描可能已绑定并连上这把软尺：直接进入测量
        if (WLDeviceMgr.shared().isConnected(mac)) {
            toMeasure();
            return;
        }
        // A new ICDevice that carries only the MAC is what the manager is given to add; onDestroy
        // builds the same kind of object to remove it.
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        WLDeviceMgr.shared().addDevice(device);
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        // Callbacks for other devices, for states other than Connnected, or arriving after the
        // hand-off are ignored, so a repeat Connnected callback does not open a second measure
        // screen.
        if (isConnected || !mac.equals(device.getMac()) || state != WLConstant.WLConnectState.Connnected) {
            return;
        }
        toMeasure();
    }

    private void toMeasure() {
        // The flag is set before finish, so onDestroy leaves the device in the manager for
        // RulerMeasureActivity.
        isConnected = true;
        Intent intent = new Intent(this, RulerMeasureActivity.class);
        intent.putExtra("value", mac);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        // 未连上就离开：软尺只在测量时加入，这里移除
        if (!isConnected && mac != null) {
            ICDevice device = new ICDevice();
            device.setMacAddr(mac);
            WLDeviceMgr.shared().removeDevice(device);
        }
        super.onDestroy();
    }
}
