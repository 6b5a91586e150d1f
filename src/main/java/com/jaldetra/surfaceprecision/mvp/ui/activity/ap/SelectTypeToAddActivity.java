/*
 * Lets the user pick how to add a device: Bluetooth scan, QR scan, or typing a serial number. The
 * Bluetooth path runs through a chain of gates, each of which may leave the activity and resume in
 * a callback: missing permissions go to onRequestPermissionsResult (code 999), Bluetooth off goes
 * to the system enable prompt and onActivityResult (code 998), and location off on API 29–30 goes
 * to GpsHelpActivity and resumes in onRestart through isGoingGpsSetting. Every gate that passes
 * ends by opening AddDeviceActivity. A scanned QR code is sent to the presenter, whose replies
 * arrive in onOperationSuccess keyed by operating code.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.GpsUtils;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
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
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ProductInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.GpsHelpActivity;
import com.jess.arms.di.component.AppComponent;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 选择蓝牙或wifi产品配网页
 */
public class SelectTypeToAddActivity extends SuperActivity<DevicePresenter>
        implements DeviceContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.device_add_bl)
    AppCompatImageView deviceAddBl;
    @BindView(R.id.device_add_qr)
    AppCompatImageView deviceAddQr;
    @BindView(R.id.device_add_sn)
    AppCompatImageView deviceAddSn;
    @BindView(R.id.device_add_bl_tv)
    AppCompatTextView deviceAddBlTv;
    @BindView(R.id.device_add_tv)
    AppCompatTextView deviceAddTv;
    @BindView(R.id.device_add_sn_tv)
    AppCompatTextView deviceAddSnTv;
    @BindView(R.id.devicesHistory)
    AppCompatButton devicesHistory;
    @BindView(R.id.ll_blue_qr_code)
    LinearLayoutCompat ll_blue_qr_code;
    @BindView(R.id.ll_blue_sn_code)
    LinearLayoutCompat ll_blue_sn_code;
    /**
     * Built on the first toOpenGps call and reused on later calls, so the listeners are attached
     * only once.
     */
    private MaterialDialog openGpsDialog;
    /**
     * Set just before opening GpsHelpActivity; onRestart reads and clears it, so only a return
     * from that detour, with location now on, continues to AddDeviceActivity.
     */
    private boolean isGoingGpsSetting;

    /**
     * Builds the device component with a DeviceModule bound to this view and injects the activity,
     * which is how mPresenter gets filled before any presenter call below.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Tints the status bar with the saved theme color and returns the layout id for the base class
     * to inflate before initData runs.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        return R.layout.activity_type_to_add;
    }

    /**
     * The positive button tries the location settings screen; if no activity resolves it, it falls
     * back to the general settings screen, and any exception while starting it shows a toast
     * instead of crashing.
     */
    public void toOpenGps() {
        if (openGpsDialog == null) {
            openGpsDialog = new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(ViewUtil.getTransText("warn_location_permission", this, R.string.warn_location_permission))
                    .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                    .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                    .onPositive((dialog, which) -> {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                                // 没有定位设置页时打开系统设置
                                intent.setAction("android.settings.SETTINGS");
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            openGpsDialog.dismiss();
                        } catch (Exception e) {
                            ToastUtils.showShort(ViewUtil.getTransText("open_permission_set_failure", this, R.string.open_permission_set_failure));
                            e.printStackTrace();
                        }
                    })
                    .show();
        }
        openGpsDialog.show();
    }

    /**
     * The location prompt here runs on every creation when location is off, on any API level,
     * unlike the click path, which checks location only on API 29–30.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!GpsUtils.isOPen(this)) {
            Timber.e("77777777777");
            toOpenGps();
        }
        int themeColor = SpHelper.getThemeColor();
        toolbar.setBackgroundColor(themeColor);

        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("select_pairing_type", this, R.string.select_pairing_type));
        deviceAddBlTv.setText(ViewUtil.getTransText("add_device_bluetooth", this, R.string.add_device_bluetooth));
        deviceAddTv.setText(ViewUtil.getTransText("add_device_qr", this, R.string.add_device_qr));
        deviceAddSnTv.setText(ViewUtil.getTransText("add_device_sn", this, R.string.add_device_sn));
        devicesHistory.setText(ViewUtil.getTransText("history_record", this, R.string.history_record));
        deviceAddBl.setColorFilter(themeColor);
        deviceAddQr.setColorFilter(themeColor);
        deviceAddSn.setColorFilter(themeColor);
        back.setColorFilter(Color.WHITE);
        // Applies the theme color to the three option labels, matching the color filters on their
        // icons above.
        ThemeHelper.setTextColo(themeColor, this, deviceAddBlTv, deviceAddTv, deviceAddSnTv);
        // The history button gets a theme-colored shape sized from 25dp converted to pixels for
        // the current screen density.
        devicesHistory.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
    }

    /**
     * Each id leads to one action; the Bluetooth row carries the permission, adapter and location
     * checks described in the overview.
     */
    @OnClick({R.id.back, R.id.ll_blue_dev, R.id.ll_blue_qr_code, R.id.ll_blue_sn_code, R.id.devicesHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.devicesHistory:
                ToastUtils.showShort("Coming soon...");
                break;
            case R.id.ll_blue_dev:

                // Without Bluetooth permissions the request is made with code 999, and the flow
                // continues in onRequestPermissionsResult rather than here.
                if (!PermissionUtil.checkBluePermission(this)) {

                    ActivityCompat.requestPermissions(this, PermissionUtil.getBLEPermissions(), 999);
                } else {
                    // The device manager is initialised once, using the application context so it
                    // does not hold on to this activity.
                    if (!WLDeviceMgr.shared().isInit()) {
                        WLDeviceMgr.shared().initWithContext(getApplicationContext());
                    }
                    if (isBleEnabled()) {
                        // Location is checked only on API 29 and 30. For example, SDK 30 with
                        // location off sets the flag and shows GpsHelpActivity, while SDK 31 or
                        // SDK 28 go straight to AddDeviceActivity.
                        if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                            if (!GpsUtils.isOPen(this)) {
                                isGoingGpsSetting = true;
                                ActivityUtils.startActivity(GpsHelpActivity.class);
                            } else {
                                ActivityUtils.startActivity(AddDeviceActivity.class);
                            }
                        } else {
                            ActivityUtils.startActivity(AddDeviceActivity.class);
                        }
                    } else {
                        openBlueTooth();
                    }
                }
                break;
            case R.id.ll_blue_qr_code:
                statQrScan();
                break;
            case R.id.ll_blue_sn_code:
                ActivityUtils.startActivity(AddDeviceBySnActivity.class);
                break;
        }
    }

    /**
     * The enable prompt is launched only when the nearby-devices permission check passes;
     * otherwise nothing happens. The user's answer comes back in onActivityResult with code 998.
     */
    public void openBlueTooth() {
        if (PermissionUtil.checkBlueNearbyPermission(this)) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 998);
        }

    }


    /**
     * Runs when the user comes back from GpsHelpActivity. The flag is cleared first so later
     * restarts, for example from AddDeviceActivity, do not reopen the scan screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isGoingGpsSetting) {
            isGoingGpsSetting = false;
            if (GpsUtils.isOPen(this)) {
                ActivityUtils.startActivity(AddDeviceActivity.class);
            }
        }
    }


    /**
     * Only the first grant result is checked: for example, {GRANTED, DENIED} proceeds. An empty
     * array, from a cancelled request, counts as a denial and shows a toast plus GpsHelpActivity
     * with isGps set to false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WLDeviceMgr.shared().initWithContext(getApplication());
                if (isBleEnabled()) {
                    if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                        if (!GpsUtils.isOPen(this)) {
                            isGoingGpsSetting = true;
                            ActivityUtils.startActivity(GpsHelpActivity.class);
                        } else {
                            ActivityUtils.startActivity(AddDeviceActivity.class);
                        }
                    } else {
                        ActivityUtils.startActivity(AddDeviceActivity.class);
                    }
                } else {
                    openBlueTooth();
                }
            } else {
                ToastUtils.showShort(ViewUtil.getTransText("warn_location_permission", this, R.string.warn_location_permission));
                Intent intent = new Intent(this, GpsHelpActivity.class);
                intent.putExtra("isGps", false);
                ActivityUtils.startActivity(intent);
            }
        }
    }

    /**
     * Asks for the camera permission. If it is granted, the scanner opens in non-full-screen mode
     * under code 667; if it is refused, a toast is shown. The other observer callbacks do nothing.
     */
    private void statQrScan() {
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean grand) {
                        if (grand) {
                            Intent intent = new Intent(SelectTypeToAddActivity.this, CaptureActivity.class);
                            ZxingConfig config = new ZxingConfig();
                            config.setFullScreenScan(false);
                            intent.putExtra("zxingConfig", config);
                            startActivityForResult(intent, 667);
                        } else {
                            ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", SelectTypeToAddActivity.this, R.string.warn_miss_camera_storage_permission));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Presenter messages are ignored on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }


    /**
     * Loading state is delegated to the base class indicator, and onOperationSuccess also clears
     * it on codes 121 and 124.
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    /**
     * Code 998 repeats the location gate once Bluetooth is on, and a refusal shows a warning
     * toast. Code 667 proceeds only with RESULT_OK and non-null data, so a cancelled scan does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                // After Bluetooth is enabled, API 29–30 also pass through the location check.
                if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                    if (!GpsUtils.isOPen(this)) {
                        isGoingGpsSetting = true;
                        ActivityUtils.startActivity(GpsHelpActivity.class);
                    } else {
                        ActivityUtils.startActivity(AddDeviceActivity.class);
                    }
                } else {
                    ActivityUtils.startActivity(AddDeviceActivity.class);
                }
            } else {
                ToastUtils.showShort(ViewUtil.getTransText("warn_bluetooth_close", this, R.string.warn_bluetooth_close));
            }
        } else if (requestCode == 667 && resultCode == Activity.RESULT_OK && data != null) {
            // 扫到的码按序列号查询，之后同 120/121 绑定
            mPresenter.getDeviceInfo(data.getStringExtra(Constant.CODED_CONTENT));
        }
    }

    /**
     * Code 120 asks the presenter to bind the looked-up device by id. Code 121 stores the bind,
     * device and product records and closes the screen. Code 124 only hides loading, and any other
     * code is ignored.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse resp, int operatingCode) {
        if (operatingCode == 120) {
            mPresenter.bindv2(resp.getDevice_info().getId());
        } else if (operatingCode == 121) {
            ToastUtils.showShort(ViewUtil.getTransText("", this, R.string.bind_succeseful));
            BindInfo bindDevice = resp.getBind_device();
            DeviceInfo deviceInfo = resp.getDevice_info();
            ProductInfo productInfo = resp.getProduct_info();
            // Copies the server id into device_id before saving, so the stored device record
            // carries it in both fields.
            deviceInfo.setDevice_id(deviceInfo.getId());
            GreenDaoManager.saveOrUpdateBindDevice(bindDevice);
            GreenDaoManager.saveOrUpdateDevie(deviceInfo);
            GreenDaoManager.saveOrUpdateProductEntity(productInfo);
            // The refresh event is posted only for devices whose communication type is 0; other
            // types are saved without it.
            if (deviceInfo.getCommunication_type() == 0) {
                EventBus.getDefault().post(new MessageEvent(67, -1L));
            }
            setLoadingComplete();
            finish();
        } else if (operatingCode == 124) {
            setLoadingComplete();
        }

    }

    /**
     * The remaining contract callbacks have no work on this screen and do nothing.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int operatingCode) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operatingCode) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }
}
