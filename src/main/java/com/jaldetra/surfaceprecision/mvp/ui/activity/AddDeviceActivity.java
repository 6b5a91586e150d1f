/*
 * Builds the device presenter through Dagger, then works as both the scan delegate and the list's
 * click handler. Scan results flow from WLDeviceMgr into mData, which the adapter shares. A tap
 * hands the row's fields and the stored token to the presenter. A success callback that carries a
 * devices entry closes the screen. The scan starts in initData and stops in onDestroy, so it runs
 * only while this screen exists.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.devicemgr.WLScanDelegate;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerDeviceComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.AddDeviceListAdapter;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙添加设备：扫描附近的设备并列出（同一 MAC 只列一次，信号随扫描更新），点击一行即绑定
 * （DevicePresenter.binddevice，与 MainActivity 自动绑定相同）；绑定成功后加入设备管理器、发送事件 64 并关闭
 */
public class AddDeviceActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, WLScanDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy_add_device)
    RecyclerView rcyAddDevice;
    /**
     * The adapter is built on this same list, and addData appends to it, so the search in
     * onScanResult sees every row that is already shown.
     */
    private final List<DeviceInfo> mData = new ArrayList<>();
    private AddDeviceListAdapter mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects this screen's dependencies; DeviceModule gets this activity as its view. This
        // must happen before onItemClick can reach mPresenter.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_add_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("add_device_bluetooth", this, R.string.add_device_bluetooth));
        rcyAddDevice.setLayoutManager(new LinearLayoutManager(this));
        rcyAddDevice.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4")));
        mAdapter = new AddDeviceListAdapter(mData);
        // The theme colour is read once here, so a later change shows only when the screen is
        // reopened.
        mAdapter.setThemeColor(SpHelper.getThemeColor());
        rcyAddDevice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // 调用方已检查过蓝牙权限、蓝牙开关与定位
        WLDeviceMgr.shared().startScan(this);
    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        // The MAC is the key used to drop duplicates, so a result without one cannot be matched
        // and is skipped.
        if (deviceInfo.getMac() == null) {
            return;
        }
        // Linear search by MAC. For example, a repeat result for the address in row 2 only copies
        // its rssi into that row and redraws row 2; the row's other fields stay as first seen.
        for (int i = 0; i < mData.size(); i++) {
            if (deviceInfo.getMac().equals(mData.get(i).getMac())) {
                mData.get(i).setRssi(deviceInfo.getRssi());
                mAdapter.notifyItemChanged(i);
                return;
            }
        }
        // A MAC not seen before goes to the end of the list.
        mAdapter.addData(deviceInfo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap within the debounce window returns here, so one tap sends at most one bind
        // request.
        if (!ViewUtil.isNotFastDoubleClick()) {
            return;
        }
        // The null check covers a position that is no longer in the list.
        DeviceInfo deviceInfo = mAdapter.getItem(position);
        if (deviceInfo != null) {
            mPresenter.binddevice(SPUtils.getInstance().getString("token"), deviceInfo.getName(), deviceInfo.getMac(),
                    deviceInfo.getCommunication_type(), deviceInfo.getDevice_type());
        }
    }

    /**
     * Acts the same for any operationType. A null response, or one without devices, leaves the
     * screen open and shows no toast.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int operationType) {
        // 设备与绑定关系已由 DevicePresenter 存入本地
        if (deviceOperatingResponse != null && deviceOperatingResponse.getDevices() != null) {
            EventBus.getDefault().post(new MessageEvent(64, -1L));
            // The manager gets a device holding only the MAC from the server response, not the MAC
            // of the tapped row.
            ICDevice device = new ICDevice();
            device.setMacAddr(deviceOperatingResponse.getDevices().getMac());
            WLDeviceMgr.shared().addDevice(device);
            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));
            // Finishing leads to onDestroy, which stops the scan.
            finish();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the scan before the base class tears down, so the callbacks into this screen end.
        WLDeviceMgr.shared().stopScan();
        super.onDestroy();
    }

    /**
     * This screen does not use this contract callback or the other empty ones below.
     */
    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int type) {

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
