/*
 * Hosts the three-tab home screen and drives the scale connection around it. initData builds or
 * recovers the measure, chart and mine fragments, wires the bottom bar, and registers this
 * activity with EventBus and as init, Bluetooth-state and history delegate of the WLDeviceMgr
 * singleton. The permission, Bluetooth-enable and GPS flows report status to the measure fragment,
 * and once the manager is ready addOrScanDev either scans for a new device or registers the bound
 * ones. Scan results go to the presenter for binding, while history readings are saved locally and
 * uploaded after a 3-second quiet period. onDestroy undoes the registrations and cancels pending
 * work.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.GpsUtils;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionIntentUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLConstant;
import com.jaldetra.surfaceprecision.devicemgr.WLDMBleStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMHistoryDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMInitDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.devicemgr.WLScanDelegate;
import com.jaldetra.surfaceprecision.mvp.contract.DeviceContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerDeviceComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.DeviceModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.DeviceOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.presenter.DevicePresenter;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.ChartFragment;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.GpsHelpActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.MineFragment;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.NewMeasureFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts both as the contract view for DevicePresenter and as the device manager's callback target,
 * so presenter results and scale events all end up updating the fragments held in mFragments.
 */
public class MainActivity extends SuperActivity<DevicePresenter> implements WLDMInitDelegate, WLDMBleStateDelegate,WLScanDelegate, DeviceContract.View, WLDMHistoryDelegate {
    @BindView(R.id.home_bottom_bar)
    BottomNavigationView mHomeBottomBar;
    @BindView(R.id.home_content_fl)
    FrameLayout mHomeContentFl;

    /**
     * Tab fragments in FIRST, SECOND, THIRD order. Other methods cast index 0 to
     * NewMeasureFragment and index 2 to MineFragment, so this order must match the
     * loadMultipleRootFragment call and the bottom menu items.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * Set only when this activity starts a device scan, and cleared in onStop after stopping it.
     * onRestart rescans or re-adds devices only while it is false.
     */
    public boolean isScan = false;
    /**
     * Devices added in onDMBleState. onDestroy removes exactly this list from the manager, so it
     * holds only the most recent batch.
     */
    private List<ICDevice> addList;
    private int[] colors;
    /**
     * Paired by position with colors: the unchecked state maps to light gray and the checked state
     * to the theme color.
     */
    private int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
    /**
     * Time of the previous back press, used for the double-press exit in onBackPressedSupport. It
     * starts at 0, so the first press always only shows the toast.
     */
    private long mExitTime;
    private WeightInfo mWtInfo;
    /**
     * Unsynced weight records loaded in onRestart. onUploadWeightSuccess marks whatever this field
     * holds at callback time, not the list it was given.
     */
    private List<WeightInfo> weightInfoList;
    /**
     * Unsynced ruler records loaded in onRestart and marked in refreshTokenSuccess when the type
     * is 2.
     */
    private List<BustInfo> bustInfos;
    /**
     * Shown after the help dialog is dismissed when it is not null, and dismissed and cleared in
     * onDestroy.
     */
    private MaterialDialog show;
    private Dialog dialog;
    private int themeColor;
    private AppCompatImageView closeHelpDialog;
    /**
     * One-shot flag: the enable-Bluetooth request is made at most once while it is true, and every
     * path that asks clears it first.
     */
    private boolean needReqBluetooth;
    /**
     * Lets requestPermission run only once per creation. initData sets it, and the first call to
     * requestPermission and onDestroy clear it.
     */
    private boolean onCreate;
    private boolean hasStartEleMeasuring;
    private HealthDataStore mStore;
    /**
     * One-shot flag for starting the GPS help flow from requestPermission or onActivityResult.
     */
    private boolean needReqGps;
    private boolean needReqLocation;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating the
     * activity. It is used to debounce history uploads.
     */
    private Handler mHandler = new Handler();
    private LinearLayoutCompat.LayoutParams rightParams;
    private LinearLayoutCompat.LayoutParams leftParams;
    /**
     * Pending GPS timer from toGpsHelpActivity. It is disposed when switching to the chart or mine
     * tab, when Bluetooth turns off, on event 69 and in onDestroy, so the help screen is not
     * launched after those.
     */
    private Disposable mDisposable;
    /**
     * Counts how often the GPS timer has fired. The permission-denied path schedules the help
     * screen only while it is below 1, and grantLocationPermission resets it to 0.
     */
    public int toGpsCount = 0;
    private boolean isElectrodeViewShow;
    private View eleView;
    /**
     * Set when the startup GPS help flow begins. onRestart checks GPS once on return and clears
     * it.
     */
    private boolean isOpenGpsing;
    private List<BindInfo> deviceInfos;
    private int OpenGpsHelperTime = 7;
    /**
     * MAC of the last device sent for binding. onScanResult ignores further results carrying the
     * same address.
     */
    private String mac = "";
    private User mUser;
    public boolean isChangeFragment;
    private AccountInfo accountInfo;
    private int screenWidth;
    private Window window;
    /**
     * User loaded by onRecHistoryData. uploadHistoryData refreshes the measure UI only when it is
     * not null.
     */
    private User user;

    private void checkNotification(final Context context) {
        if (!PermissionIntentUtil.isNotificationEnabled(context)) {


            String confirm = ViewUtil.getTransText("confirm", context, R.string.confirm);
            String cancle = ViewUtil.getTransText("cancel", context, R.string.cancel);

            String tips = ViewUtil.getTransText("tips", context, R.string.tips);

            new AlertDialog.Builder(context)
                    .setTitle(tips)
                    .setMessage(R.string.open_notification)
                    .setPositiveButton(confirm, ((dialog, which) -> PermissionIntentUtil.setNotification(context)))
                    .setNegativeButton(cancle, (dialog, which) -> {

                    }).show();
        }
    }

    /**
     * Builds the Dagger component from the app component and a DeviceModule wrapping this instance
     * as the view, then injects this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Colors the navigation bar and status bar before returning the layout resource for the
     * screen.
     */
    @Override
    public int initView (Bundle savedInstanceState){
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.main_bottom_bg_color));
        return R.layout.activity_main;
    }

    /**
     * Order matters here: delegates and EventBus are registered, and the fragments are created,
     * before any callback can reach mFragments. The presenter call comes last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        needReqBluetooth = true;
        onCreate = true;
        needReqGps = true;
        needReqLocation = true;
        themeColor = SpHelper.getThemeColor();

        // Index 0 pairs with the unchecked state and index 1 with the checked state in states.
        colors = new int[]{Color.LTGRAY, themeColor};
        StatuBarUtil.setStatusBarTextColor(false, getWindow());

        // EventBus rejects registering the same subscriber twice, so the check keeps a second
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        if (DataUtil.hasWifiDev()) {
            initSocket();
        }

        screenWidth = ScreenUtils.getScreenWidth();

        Log.i(TAG, "initData");
        // Registered here and removed in onDestroy, so onDMInit, Bluetooth-state changes and
        // history readings are delivered only while this activity exists.
        WLDeviceMgr.shared().addInitDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addHistoryDelegate(this);

        // First-run help: while the stored "logined" flag is false the tips are shown once, and
        // the flag is then saved as true.
        if (!SPUtils.getInstance().getBoolean("logined")){
            showHelpTips();
            SPUtils.getInstance().put("logined", true);
        }

        // A non-null result means the fragments were restored with the activity. They are reused
        // then instead of being loaded again, which would stack duplicates in the container.
        SupportFragment firstFragment = findFragment(NewMeasureFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = NewMeasureFragment.newInstance();
            mFragments[SECOND] = ChartFragment.newInstance();
            mFragments[THIRD] = MineFragment.newInstance();

            // Adds all three fragments to the container at once, with FIRST the visible one.
            loadMultipleRootFragment(R.id.home_content_fl, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(ChartFragment.class);
            mFragments[THIRD] = findFragment(MineFragment.class);
        }
        window = getWindow();
        // Each tab sets its own status bar color. Leaving the measure tab also sets
        // isChangeFragment and cancels any pending GPS timer, so the help screen does not open
        // over the chart or mine tab.
        mHomeBottomBar.setOnNavigationItemSelectedListener((MenuItem item) -> {
            switch (item.getItemId()) {
                case R.id.item1:
                    StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.main_bottom_bg_color));
                    showHideFragment(mFragments[FIRST]);
                    break;
                case R.id.item2:
                    isChangeFragment = true;
                    if( mDisposable != null) {
                        mDisposable.dispose();
                    }
                    StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
                    showHideFragment(mFragments[SECOND]);
                    break;
                case R.id.item3:
                    isChangeFragment = true;
                    if( mDisposable != null) {
                        mDisposable.dispose();
                    }
                    StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.main_bottom_bg_color));
                    showHideFragment(mFragments[THIRD]);
                    break;
            }
            // Returning true lets the bottom bar mark the tapped item as selected.
            return true;
        });
        mHomeBottomBar.getMenu().getItem(0).setChecked(true);
        // Titles come from translation keys, with the string resource as fallback, so they are set
        // in code rather than taken from the menu resource.
        mHomeBottomBar.getMenu().getItem(0).setTitle(ViewUtil.getTransText("measure", this, R.string.measure));
        mHomeBottomBar.getMenu().getItem(1).setTitle(ViewUtil.getTransText("chart", this, R.string.chart));
        mHomeBottomBar.getMenu().getItem(2).setTitle(ViewUtil.getTransText("mine", this, R.string.mine));

        ColorStateList colorStateList = new ColorStateList(states, colors);

        mHomeBottomBar.setItemTextColor(colorStateList);
        mHomeBottomBar.setItemIconTintList(colorStateList);
        // Guards against a missing injection before asking the presenter for configs.
        if (mPresenter != null){
            mPresenter.getConfigs(this);
        }

    }



    /**
     * Schedules one delayed GPS check and cancels any earlier one first, so at most one is ever
     * pending. When it fires it counts the attempt in toGpsCount. If GPS is on by then it only
     * tells the measure fragment; otherwise it opens GpsHelpActivity, passing isShow as "isGps".
     * For example, toGpsHelpActivity(true, 6) acts 6 seconds later, and a call with time 0 acts as
     * soon as the scheduler delivers.
     */
    public void toGpsHelpActivity(boolean isShow, int time) {
        LogUtil.logV("mainactivity", "toGpsHelpActivity");

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Flowable.timer emits a single value, so the subscriber runs at most once per call.
        mDisposable = Flowable.timer(time, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(aLong -> {
                    toGpsCount++;
                    if (GpsUtils.isOPen(MainActivity.this)) {
                        ((NewMeasureFragment) mFragments[0]).gpsChange(true);
                    } else {
                        Intent intent = new Intent(MainActivity.this, GpsHelpActivity.class);
                        intent.putExtra("isGps", isShow);
                        ActivityUtils.startActivity(intent);
                    }
                });
    }


    /**
     * Handles request code 999 from requestPermission and 997 from grantLocationPermission, and
     * checks only the first result. A cancelled request with empty results takes the denied
     * branch.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        Timber.e("onRequestPermissionsResult");
        if (i == 999 || i == 997) {

            NewMeasureFragment fragment = ((NewMeasureFragment) mFragments[0]);
            if (ints.length > 0 && ints[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant the manager is initialised and logging opened. Devices are added here
                // only if the manager already reports init; otherwise onDMInit does it later.
                WLDeviceMgr.shared().initWithContext(this.getApplication());
                initXlog();
                if (WLDeviceMgr.shared().isInit()) {
                    addOrScanDev();
                }
                if (fragment != null) {
                    fragment.locationStatusChange(true);
                }
                if (isBleEnabled()) {
                    if (fragment != null) {
                        fragment.blueToothStatusChange(true);
                    }
                    // The GPS check runs only on API 29 and 30 (Q up to, but not including, S).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        if (GpsUtils.isOPen(this)) {
                            if (fragment != null) {
                                fragment.gpsChange(true);
                            }
                        } else {
                            toGpsHelpActivity(true, 6);
                            if (fragment != null) {
                                fragment.gpsChange(false);
                            }
                        }
                    }
                } else {
                    if (fragment != null) {
                        fragment.blueToothStatusChange(false);
                    }
                    if (needReqBluetooth) {
                        needReqBluetooth = false;
                        openBlueTooth();
                    }

                }
            } else {
                if (fragment != null) {
                    fragment.locationStatusChange(false);
                }
                // Denial schedules the help screen only if it has not fired yet since the last
                // reset. Code 997 shows it at once, 999 after 6 seconds, and both pass isGps
                // false.
                if (toGpsCount < 1) {
                    if (i == 997) {
                        toGpsHelpActivity(false, 0);
                    } else {
                        toGpsHelpActivity(false, 6);
                    }
                }
            }
        }
    }


    /**
     * Builds the first-run tips dialog: transparent window background, centered, 85% of the screen
     * width (for example 1080 px gives 918 px), with height wrapping its content. Each call
     * replaces the dialog field, and the start button only dismisses it.
     */
    private void showHelpTips() {
        dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_help_tips, null);

        AppCompatTextView helpTip1 = dialogView.findViewById(R.id.help_tip1);
        AppCompatTextView helpTip2 = dialogView.findViewById(R.id.help_tip2);
        AppCompatTextView helpTip3 = dialogView.findViewById(R.id.help_tip3);
        AppCompatButton startMeasure = dialogView.findViewById(R.id.btn_start);

        helpTip1.setText(ViewUtil.getTransText("first_help_tip1", this, R.string.first_help_tip1));
        helpTip2.setText(ViewUtil.getTransText("first_help_tip2", this, R.string.first_help_tip2));
        helpTip3.setText(ViewUtil.getTransText("first_help_tip3", this, R.string.first_help_tip3));
        startMeasure.setText(ViewUtil.getTransText("start_measure", this, R.string.start_measure));

        startMeasure.setBackgroundColor(themeColor);

        startMeasure.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.style_dialog);
        //设置dialog的位置
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;

        int width = (int) (ScreenUtils.getScreenWidth() * 0.85);

        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        dialog.show();
        // Registered after show() but before any dismissal can happen. On dismiss it chains to the
        // show dialog when that is set.
        dialog.setOnDismissListener(dialog1 -> {
            if (show != null) {
                show.show();
            }
        });


    }

    /**
     * Runs only when the SDK reports a non-empty log path. It opens the Xlog appender with its
     * cache directory at logPath + "/AndroidMap", turns off console output, saves the path under
     * "mars_log_Path" and routes Log calls through Xlog. Both onDMInit and a permission grant call
     * it.
     */
    private void initXlog() {
        String logPath = WLDeviceMgr.shared().getIcDeviceManager().getLogPath();
        if (!TextUtils.isEmpty(logPath)) {
            LogUtil.logV("sdk日记路径  ", logPath);
            Xlog.appenderOpen(0, 0, logPath + "/AndroidMap", logPath, "android_fitdays", "");

            Xlog.setConsoleLogOpen(false);
            SPUtils.getInstance().put("mars_log_Path", logPath);
            Log.setLogImp(new Xlog());
            Timber.e("onDMInit: "+logPath);
        }
    }


    /**
     * Runs only once per creation, guarded by onCreate. If permissions are already granted it
     * initialises the manager. It then asks once to enable Bluetooth if it is off; if Bluetooth is
     * on, API 29 to 30 and GPS off, it reports GPS off and starts the help flow once after 6
     * seconds. Without permissions it reports location off and requests them with code 999.
     */
    public void requestPermission() {
        if (!onCreate) {
            return;
        }
        onCreate = false;

        if (PermissionUtil.checkBluePermission(this)) {
            WLDeviceMgr.shared().initWithContext(getApplicationContext());
            if (!isBleEnabled()) {
                if (needReqBluetooth) {
                    needReqBluetooth = false;
                    openBlueTooth();
                }
            } else {
                NewMeasureFragment fragment = ((NewMeasureFragment) mFragments[0]);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (!GpsUtils.isOPen(this)) {
                        if(fragment != null) {
                            fragment.gpsChange(false);
                        }
                        if(needReqGps) {
                            isOpenGpsing = true;
                            toGpsHelpActivity(true, 6);
                            needReqGps = false;
                        }
                    }
                }
            }
        } else {
            NewMeasureFragment fragment = ((NewMeasureFragment) mFragments[0]);
            if (fragment != null) {
                fragment.locationStatusChange(false);
            }
            ActivityCompat.requestPermissions(this, PermissionUtil.getBLEPermissions(), 999);
        }

    }


    /**
     * Resets toGpsCount so a further denial can schedule the help screen again. Code 997 makes
     * that help appear without delay.
     */
    public void grantLocationPermission(boolean shouldShow) {
        toGpsCount = 0;
        ActivityCompat.requestPermissions(this, PermissionUtil.getBLEPermissions(), 997);

    }

    /**
     * Asks only when the nearby-devices permission is held. The system answer comes back to
     * onActivityResult with code 998.
     */
    public void openBlueTooth() {
        if (PermissionUtil.checkBlueNearbyPermission(this)) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 998);
        }
    }

    /**
     * If no devices are bound for the stored uid, it starts a scan and marks isScan. Otherwise it
     * builds MAC-only ICDevice entries and loads the active sub-user, first by the account uid and
     * then by the stored uid. User info is pushed and the devices added only when a user is found.
     */
    private void addOrScanDev() {
        List<BindInfo> deviceList = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));

        if (deviceList == null || deviceList.size() == 0) {
            WLDeviceMgr.shared().startScan(MainActivity.this);
            isScan = true;
            return;
        }
        ArrayList<ICDevice> devList = new ArrayList<>();
        for (BindInfo info : deviceList) {
            ICDevice device = new ICDevice();
            device.setMacAddr(info.getMac());
            devList.add(device);
        }

        AccountInfo accountInfo = AccountHelper.loadAccount();

        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

        if (user == null) {
            user = GreenDaoManager.loadUser(SPUtils.getInstance().getLong("uid"), accountInfo.getActive_suid());
        }

        if (user != null) {
            Log.i(TAG, accountInfo.toString());
            WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
            WLDeviceMgr.shared().addDevices(devList);
        }


    }

    /**
     * A false result is ignored. A true one opens logging and then adds bound devices or starts
     * scanning.
     */
    @Override
    public void onDMInit(boolean init) {
        Timber.e("onDMInit " + init);
        if (init) {
            initXlog();
            addOrScanDev();
        }

    }

    /**
     * Handles only the enable-Bluetooth request (998). RESULT_OK reports Bluetooth on and repeats
     * requestPermission's one-shot GPS check for API 29 to 30, while any other result reports
     * Bluetooth off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            NewMeasureFragment fragment = ((NewMeasureFragment) mFragments[0]);

            if (resultCode == Activity.RESULT_OK) {
                if (fragment != null)
                    fragment.blueToothStatusChange(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (!GpsUtils.isOPen(this)) {
                        if(fragment != null) {
                            fragment.gpsChange(false);
                        }
                        if(needReqGps){
                            isOpenGpsing = true;
                            toGpsHelpActivity(true, 6);
                            needReqGps = false;
                        }
                    }
                }
            }else {
                if (fragment != null)
                    fragment.blueToothStatusChange(false);
            }


        }
    }

    /**
     * When Bluetooth turns on, it re-adds bound devices, skipping entries with a null MAC, and
     * replaces addList with the new batch; with no bound devices nothing happens. When it turns
     * off, the pending GPS timer is cancelled.
     */
    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        if (state == WLConstant.WLBleState.On) {
            List<BindInfo> deviceList = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
            if (deviceList == null || deviceList.size() == 0) {
                return;
            }

            addList = new ArrayList<>();
            ICDevice device;
            for (BindInfo info : deviceList) {
                device = new ICDevice();
                if(info.getMac() != null) {
                    device.setMacAddr(info.getMac());
                    addList.add(device);
                }

            }
            WLDeviceMgr.shared().addDevices(addList);
        }else if (state == WLConstant.WLBleState.Off){
            if(mDisposable != null){
                mDisposable.dispose();
            }
        }
    }


    /**
     * Binds the first device seen: results without a MAC or presenter are ignored, and a MAC equal
     * to the last one sent returns early. A repeating advertisement therefore triggers a single
     * bind. The scan is stopped before the presenter call, while isScan stays set until onStop.
     */
    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        LogUtil.logV(TAG, "onScanResult");
        if (mPresenter != null && deviceInfo.getMac() != null) {
            if (mac.equals(deviceInfo.getMac())) {
                return;
            }
            mac = deviceInfo.getMac();
            WLDeviceMgr.shared().stopScan();

            mPresenter.binddevice(SPUtils.getInstance().getString("token"), deviceInfo.getName(), deviceInfo.getMac(),
                    deviceInfo.getCommunication_type(), deviceInfo.getDevice_type());
        }
    }

    /**
     * The operation type is not checked. Any response carrying a device posts event 64, registers
     * that device with the manager by MAC and notifies the mine fragment.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int operationType) {
        if ( deviceOperatingResponse != null && deviceOperatingResponse.getDevices() != null) {
            EventBus.getDefault().post(new MessageEvent(64, -1L));

          DeviceInfo deviceInfo = deviceOperatingResponse.getDevices();

            ICDevice device = new ICDevice();

            device.setMacAddr(deviceInfo.getMac());

            WLDeviceMgr.shared().addDevice(device);
            MineFragment fragment = ((MineFragment) mFragments[2]);
            if (fragment != null) {
                fragment.addDevSuccess();
            }
        }
    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    /**
     * Ignores its arguments and sets synchronize to 0 on each record in weightInfoList, saving
     * each one. New readings in onRecHistoryData are saved with 1.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo weight, int type) {
        if (weightInfoList != null) {
            for (WeightInfo info : weightInfoList) {
                info.setSynchronize(0);
                GreenDaoManager.UpdateWeightInfo(info);
            }
        }
    }

    /**
     * Only type 2 acts, setting synchronize to 0 on each stored ruler record and writing it back
     * through insertRulerData.
     */
    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int type) {
        if (type == 2){
            if(bustInfos != null){
                for (BustInfo bustInfo : bustInfos){
                    bustInfo.setSynchronize(0);
                    GreenDaoManager.insertRulerData(bustInfo);
                }
            }
        }
    }


    /**
     * EventBus subscriber run on the main thread, dispatching on the event code. 67 re-inits the
     * socket when a Wi-Fi device exists. 63 resets the stored uid to 0, opens login and finishes.
     * 51 returns to the measure tab and shows the tips. 69 cancels the GPS timer. 61 logs out the
     * same way as 63 when no refresh token is stored, and otherwise asks the presenter to refresh.
     * 50, 53, 54 and 56 show the tips, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent event) {
        switch (event.getEventCode()) {
            case 67:
                if(DataUtil.hasWifiDev()) {
                    initSocket();
                }
                return;
            case 63:
                SPUtils.getInstance().put("uid", 0L);
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
                break;
            // Checking the first menu item keeps the bottom bar in step with the fragment shown
            // programmatically.
            case 51:
                showHideFragment(mFragments[0]);
                mHomeBottomBar.getMenu().getItem(0).setChecked(true);
                showHelpTips();
                break;
            case 69:
                if(mDisposable != null) {
                    mDisposable.dispose();
                }
                return;
            case 61:

                if(StringUtils.isEmpty(SPUtils.getInstance().getString("refresh_token"))){
                    SPUtils.getInstance().put("uid", 0L);

                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }else {
                    if (mPresenter != null) {
                        mPresenter.refreshtoken(SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("refresh_token"));
                    }
                }

                break;
            case 50:
            case 53:
            case 54:
            case 56:
                showHelpTips();
                break;
            default:
                break;
        }
    }

    /**
     * Stops a scan only if this activity started it, leaving scans owned by other code alone.
     */
    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        Timber.e(TAG+"onStop");
        super.onStop();
        if (isScan) {
            LogUtil.logV(TAG, "停止扫描");
            WLDeviceMgr.shared().stopScan();
            isScan = false;
        }
    }

    /**
     * Rereads the theme color and reapplies the tab colors on return. If the GPS help flow was
     * pending, it reports GPS on when it now is, then clears the flag. Without stored account info
     * it returns early, skipping uploads and device setup.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        themeColor = SpHelper.getThemeColor();

        if (isOpenGpsing) {
            if (GpsUtils.isOPen(MainActivity.this)) {
                NewMeasureFragment fragment = ((NewMeasureFragment) mFragments[0]);
                if (fragment != null) {
                    fragment.gpsChange(true);
                }

            }
            isOpenGpsing = false;
        }
        colors = new int[]{Color.LTGRAY, themeColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        if (mHomeBottomBar != null) {
            mHomeBottomBar.setItemTextColor(colorStateList);
            mHomeBottomBar.setItemIconTintList(colorStateList);
        }

        long uid = SPUtils.getInstance().getLong("uid");

        AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(uid);

        if(accountInfo == null){
            return;
        }

        // Both lists stay in fields so the success callbacks can mark the same records. Each list
        // is uploaded only when it is not empty.
        weightInfoList = GreenDaoManager.loadWeightDataNotSyn(uid, accountInfo.getActive_suid());

        bustInfos = GreenDaoManager.loadRulerDataNotSyn(uid, accountInfo.getActive_suid());

        if (weightInfoList != null && weightInfoList.size()>0){
            if(mPresenter != null){
                mPresenter.uploadweightList(SPUtils.getInstance().getString("token"), weightInfoList);
            }
        }

        if(bustInfos != null && bustInfos.size()>0){
            if(mPresenter != null){
                mPresenter.uploadRulersData(bustInfos);
            }
        }

        // Same choice as addOrScanDev: scan when nothing is bound, otherwise add devices by MAC.
        // Unlike addOrScanDev, it does not update user info.
        if(!isScan){
            deviceInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
            if (deviceInfos == null || deviceInfos.size() == 0) {
                WLDeviceMgr.shared().startScan(MainActivity.this);
                isScan = true;
            }else {

                ArrayList<ICDevice> devList = new ArrayList<>();
                for (BindInfo info : deviceInfos) {
                    ICDevice device = new ICDevice();
                    device.setMacAddr(info.getMac());
                    devList.add(device);
                }

                WLDeviceMgr.shared().addDevices(devList);

            }
        }

    }


    /**
     * Two presses within 2000 ms exit the app. For example, a press at t shows the toast and
     * stores t; a press at t+1500 gives 1500, which is not above 2000, so every activity is
     * finished and the process killed. mExitTime updates on every press, so a third press 2.5 s
     * later shows the toast again.
     */
    @Override
    public void onBackPressedSupport() {
        if (System.currentTimeMillis() - mExitTime > 2000L) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_click_again_log_out", this, R.string.warn_click_again_log_out));
        } else {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(0);
        }
        mExitTime = System.currentTimeMillis();

    }


    /**
     * Clears the one-shot flags. It also drops any pending upload runnable so it cannot run
     * against a destroyed activity, and unregisters from the manager and EventBus. Devices added
     * by onDMBleState are removed and the log appender is closed before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        needReqBluetooth = false;
        onCreate = false;
        needReqGps = false;
        needReqLocation = false;
        toGpsCount = 0;
        mHandler.removeCallbacks(insertWeightToDb);
        if(mDisposable != null){
            mDisposable.dispose();
        }
        WLDeviceMgr.shared().setInit(false);

        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeInitDelegate(this);
        WLDeviceMgr.shared().removeHistoryDelegate();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (addList != null) {
            WLDeviceMgr.shared().removeDevices(addList);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mDisposable != null) {
            mDisposable.dispose();
        }
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        if(show != null){
            show.dismiss();
            show = null;
        }

        Log.appenderClose();
        super.onDestroy();
    }

    /**
     * Handles history readings only while a uid above 0 is stored. The device id comes from the
     * bind record for the MAC, or the literal "123" when none exists. A balance record is saved
     * and linked when the centre data has a positive left or right percent.
     */
    @Override
    public void onRecHistoryData(ICDevice device, ICWeightHistoryData data) {
        Log.e(TAG, "主页历史记录" + data.weight_kg+ " 阻抗:" + data.imp);
        Timber.e( TAG+"主页历史记录" + data.weight_kg+ " 阻抗:" + data.imp +" 数据类型 "+data.bfa_type);
        accountInfo = AccountHelper.loadAccount();

        if(SPUtils.getInstance().getLong("uid") > 0){
            WeightInfo weightInfo = new WeightInfo();

            BindInfo bindInfo =
                    GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
            if (bindInfo != null){
                weightInfo.setDevice_id(bindInfo.getDevice_id());

            }else {
                weightInfo.setDevice_id("123");
            }

            DataUtil.initWeight(weightInfo,data);
            weightInfo.setUid(accountInfo.getUid());

            if(data.getCenterData() != null && (data.getCenterData().getLeftPercent() > 0 || data.getCenterData().getRightPercent() > 0)){
                Log.e(TAG, "主页有平衡历史 左边 "+data.getCenterData().getLeftPercent()+" 右边 "+data.getCenterData().getRightPercent());
                Balance balance = new Balance();
                DataUtil.initBalance(balance,data.getCenterData());
                GreenDaoManager.saveOrUpdateBalance(balance);
                weightInfo.setBalance_data_id(balance.getData_id());
            }
            //比较和上次最近的数据是否 一致 如果超过2kg说明不是同一个人的

            WeightInfo lastWeightData = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            // A reading within 2.0 kg of the active sub-user's latest record is taken as theirs.
            // For example, with a last record of 70.0, a reading of 71.5 differs by 1.5 and is
            // assigned, while 72.5 differs by 2.5 and gets suid 0. With no earlier record the suid
            // is always 0.
            if(lastWeightData != null && Math.abs(data.weight_kg - lastWeightData.getWeight_kg()) <= 2.0){
                weightInfo.setSuid(accountInfo.getActive_suid());

                weightInfo.setBfa_type(data.bfa_type.getValue());

                ICBodyFatAlgorithmsManager bodyFatAlgorithmsManager =
                        WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
                ICWeightData weightData = new ICWeightData();
                weightData.weight_kg = data.getWeight_kg();
                weightData.imp = data.getImp();
                // The recalculation input has a fixed electrode count of 4 and keeps the reading's
                // algorithm type and heart rate.
                weightData.electrode = 4;
                weightData.bfa_type = data.bfa_type;
                weightData.hr = data.hr;
                ICUserInfo userInfo = new ICUserInfo();

                user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

                // Uses the reading's algorithm type when its value is above 0, and the account's
                // stored type otherwise.
                if(data.bfa_type.getValue() > 0){
                    userInfo.bfaType = data.bfa_type;
                }else {
                    userInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
                }

                if (user != null) {
                    userInfo.weight = user.getTarget_weight();
                    userInfo.height = user.getHeight();
                    userInfo.age = CalcAge.getAge(user.getBirthday());
                    userInfo.peopleType = user.getPeople_type() == 0 ? ICConstant.ICPeopleType.ICPeopleTypeNormal :
                            ICConstant.ICPeopleType.ICPeopleTypeSportman;
                    userInfo.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;

                    // Body composition is recalculated from weight and impedance using the user's
                    // target weight, height, age, people type and sex. This happens only when a
                    // user was found and the reading's calc type is not 1; otherwise the values
                    // set by initWeight stay.
                    if(data.getData_calc_type() != 1){
                        ICWeightData histData =
                                bodyFatAlgorithmsManager.reCalcBodyFatWithWeightData(weightData, userInfo);

                        weightInfo.setBmi(histData.bmi);
                        weightInfo.setBfr(histData.bodyFatPercent);
                        weightInfo.setSfr(histData.subcutaneousFatPercent);
                        weightInfo.setUvi((float) histData.visceralFat);
                        weightInfo.setRom(histData.musclePercent);
                        weightInfo.setHr(histData.getHr());
                        weightInfo.setBmr(histData.bmr);
                        weightInfo.setBm(histData.boneMass);
                        weightInfo.setVwc(histData.moisturePercent);
                        weightInfo.setBodyage((float) histData.physicalAge);
                        weightInfo.setPp(histData.proteinPercent);
                        weightInfo.setRosm(histData.smPercent);
                        weightInfo.setAdc((float) histData.getImp());
                    }
                }
                // Only readings assigned to the active sub-user are marked with synchronize 1 and
                // is_deleted 0.
                weightInfo.setSynchronize(1);
                weightInfo.setIs_deleted(0L);
            }else{
               weightInfo.setSuid(0L);
            }
            weightInfo.setApp_ver("1.1.1");

            TimeFormatUtil.AddAvgKey(weightInfo);

            GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);

            // Debounce: each reading cancels the pending upload and reposts it 3 s later. A burst
            // of history readings therefore triggers one upload, 3 s after the last one.
            mHandler.removeCallbacks(insertWeightToDb);
            mHandler.postDelayed(insertWeightToDb, 3000);

        }

    }

    /**
     * Kept in a field so removeCallbacks can match the same instance that was posted.
     */
    private Runnable insertWeightToDb = () -> uploadHistoryData();

    /**
     * Uses the accountInfo field, which onRecHistoryData sets before posting this runnable.
     * Unsynced history for that uid is uploaded only when the list is not empty. The measure
     * fragment is refreshed only when the last reading found a user.
     */
    private void uploadHistoryData(){

        List<WeightInfo> weightData = GreenDaoManager.loadHistoryWeightDataNotSyn(accountInfo.getUid());
        if (weightData != null && weightData.size()>0){
            if(mPresenter != null){
                mPresenter.uploadweightList(SPUtils.getInstance().getString("token"), weightData);
            }
        }

        NewMeasureFragment fragment = ((NewMeasureFragment) mFragments[0]);
        if (fragment != null) {
            Log.e("uploadHistoryData ","更新页面");
            if (user != null) {
                fragment.refreshUi();
            }
        }
    }

    private void startJWebSClientService() {

    }

    private void initSocket() {

    }

    private void doRegisterReceiver() {

    }

    private void bindService() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
