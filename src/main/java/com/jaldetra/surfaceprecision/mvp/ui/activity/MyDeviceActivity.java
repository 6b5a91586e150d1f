/*
 * Shows the devices returned by getBindedList in a RecyclerView. Tapping a row opens
 * DeviceDetailActivity, and the toolbar icon opens SelectTypeToAddActivity. The list is rebuilt on
 * every onStart and whenever an EventBus event with code 64 arrives. The activity is registered as
 * an EventBus subscriber and as a WLAppOperatingMgr device delegate from initData until onDestroy.
 * Presenter results reach onOperationSuccess, which applies operation codes 14 and 15 to the
 * adapter row at currentPostion and to the GreenDao store, using mDeviceInfo as the affected
 * record.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerDeviceComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.SelectTypeToAddActivity;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.MyDeviceListAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.callback.IDeviceOperatingCallback;
import com.jaldetra.surfaceprecision.mvp.ui.callback.WLAppOperatingMgr;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: MyDeviceActivity
 * @Description: 我的设备
 */
public class MyDeviceActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, IDeviceOperatingCallback, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.rcy_my_device)
    RecyclerView rcyMyDevice;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Backing list handed to the adapter in initData; it stays null until then, which onStart
     * relies on to skip the reload.
     */
    private List<BindInfo> mData;
    private MyDeviceListAdapter myDeviceListAdapter;
    private MaterialDialog mDialog;
    /**
     * Record that onOperationSuccess saves or deletes; while it is null, both operation branches
     * skip their local updates.
     */
    private BindInfo mDeviceInfo;
    /**
     * Read once in initData to tint the RecyclerView shadow; the adapter gets its own read of the
     * same setting.
     */
    private int themeColor;
    /**
     * Adapter position that operations 14 and 15 redraw or remove; it defaults to 0 and must point
     * at the row that mDeviceInfo came from.
     */
    private int currentPostion;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity to DeviceModule as the contract view, then injects it, which fills
        // the presenter through MyDeviceActivity_MembersInjector.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource for this screen; the views bound below must exist in it.
        return R.layout.act_my_device;
    }


    /**
     * Delivered on the main thread, so the adapter can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent messageEvent) {
        // Only code 64 reloads the list; every other event code is ignored.
        if (messageEvent.getEventCode() == 64) {
            if (myDeviceListAdapter != null) {
                List<BindInfo> data = myDeviceListAdapter.getData();
                // The adapter's own list is cleared and refilled in place, then passed back
                // through setNewData so every row is redrawn.
                data.clear();
                data.addAll(getBindedList());
                myDeviceListAdapter.setNewData(data);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        themeColor = SpHelper.getThemeColor();
        ThemeHelper.setRcyShadowColor(rcyMyDevice, themeColor);
        Log.i(TAG, "initData");
        // Paired with removeIDeviceDelegate in onDestroy; dropping either side leaves the manager
        // calling a dead activity or never calling this one.
        WLAppOperatingMgr.shared().addIDeviceDelegate(this);

        toolbarTitle.setText(ViewUtil.getTransText("title_my_device",this,R.string.title_my_device));
        toolBarImg.setVisibility(View.VISIBLE);
        // mData is filled before the adapter is built, so the first layout pass already shows the
        // bound devices.
        mData = new ArrayList<>();
        //获取本地已经绑定的设备列表
        mData.addAll(getBindedList());
        rcyMyDevice.setLayoutManager(new LinearLayoutManager(this));
        // Vertical divider 10 dp high with a fixed colour, placed between rows.
        RecycleViewDivider rcyLine = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4"));
        rcyMyDevice.addItemDecoration(rcyLine);
        myDeviceListAdapter = new MyDeviceListAdapter(mData);
        myDeviceListAdapter.setThemeColor(SpHelper.getThemeColor());
        rcyMyDevice.setAdapter(myDeviceListAdapter);
        myDeviceListAdapter.setOnItemClickListener(this);
    }

    /**
     * item click
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception while reading the item or starting the detail screen is swallowed, so a
        // failed tap leaves the screen unchanged.
        try {
            BindInfo bindInfo = myDeviceListAdapter.getItem(position);
            Intent intent = new Intent(this, DeviceDetailActivity.class);
            // The BindInfo travels as the "bindInfo" extra, so it must be serializable or
            // parcelable for putExtra to accept it.
            intent.putExtra("bindInfo", bindInfo);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {

        }
    }


    @OnClick(R.id.tool_bar_img)
    public void onViewClicked() {
        ActivityUtils.startActivity(SelectTypeToAddActivity.class);
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operation) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void onBindDevSuccess(BindInfo bindInfo) {

    }

    @Override
    public void onDelDevSuccess(BindInfo bindInfo) {
        myDeviceListAdapter.addData(bindInfo);
    }

    @Override
    public void onRemarkDevSuccess(BindInfo bindInfo) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int operation) {
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse response, int operation) {
        // Code 14 always shows the success toast, but redraws the row and saves the record only
        // when mDeviceInfo is set.
        if (operation == 14) {//修改
            ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
            if (mDeviceInfo != null) {
                myDeviceListAdapter.notifyItemChanged(currentPostion);
                GreenDaoManager.saveOrUpdateBindDevice(mDeviceInfo);
            }
        }
        // Code 15 first detaches the device with the same MAC from WLDeviceMgr, skipped when the
        // MAC is null. It then removes the row and deletes the stored record by key id.
        if (operation == 15 && mDeviceInfo != null) {//解绑
            ICDevice icDevice = new ICDevice();
            if (mDeviceInfo.getMac() != null) {
                icDevice.setMacAddr(mDeviceInfo.getMac());
                WLDeviceMgr.shared().removeDevice(icDevice);
            }
            try {
                // If remove throws, for example on a stale position, the exception is caught
                // before delBindDevice, so the stored record is kept.
                myDeviceListAdapter.remove(currentPostion);
                GreenDaoManager.delBindDevice(mDeviceInfo.getKeyId());
            } catch (Exception e) {

            }
            return;
        }

    }

    @Override
    public void showLoading() {
        // Both loading callbacks hand off to the base class indicator.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        // Skips the reload when onStart runs before initData has created mData.
        if (mData != null) {
            // The adapter is notified of the empty list before refilling, so it never shows old
            // rows against a changed list; a null bound list leaves it empty.
            mData.clear();
            if (myDeviceListAdapter != null)
                myDeviceListAdapter.notifyDataSetChanged();
            List<BindInfo> bindedList = getBindedList();
            if (bindedList != null)
                mData.addAll(bindedList);
            // setNewData with the refilled list redraws all rows.
            if (myDeviceListAdapter != null && mData != null)
                myDeviceListAdapter.setNewData(mData);
        }
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initData before the base teardown.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        WLAppOperatingMgr.shared().removeIDeviceDelegate(this);
        mDialog = null;
        super.onDestroy();
    }
}
