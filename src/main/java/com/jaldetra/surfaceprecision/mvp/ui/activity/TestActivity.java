/*
 * Runs a weigh-in on a Bluetooth scale for the User passed in the launching intent and shows
 * weight, BMI and body-fat results with their status texts. initData sets the theme colours,
 * registers this activity as a delegate on the shared WLDeviceMgr, and asks for Bluetooth and BLE
 * permissions; once permissions are granted it initialises the manager and either adds the
 * account's bound devices or starts a scan. Weight callbacks write live readings and spin the
 * clock animation. The first stable reading stops the animation, builds weightResultForSave and
 * fills the result views. weightUnit, bfaType and the measuring flags are shared between
 * callbacks, and onDestroy removes every registered delegate.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcBfrGrade;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLConstant;
import com.jaldetra.surfaceprecision.devicemgr.WLDMBleStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMConnectStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDataDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDevice;
import com.jaldetra.surfaceprecision.devicemgr.WLDMInitDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.devicemgr.WLScanDelegate;
import com.jaldetra.surfaceprecision.devicemgr.data.WLWeightData;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TestActivity extends SuperActivity implements WLDMDataDelegate,WLDMConnectStateDelegate,WLDMBleStateDelegate,WLScanDelegate,WLDMInitDelegate {


    /**
     * Holds only the latest scale-division values, which UnitUtil.getPoint uses to choose decimal
     * places for live readings; it never carries the final result.
     */
    private WeightInfo wt;
    private User user;
    /**
     * Set by startRotate and cleared by a stable reading, so the clock animation starts at most
     * once per measurement.
     */
    private boolean isMeasureing; //用来判断是否正在测量,false表示没有测量,true表示正在测量
    /**
     * Becomes true on the first stable reading and is never reset here; it gates the warning toast
     * on the bottom panel.
     */
    private boolean isStabilized;
    @BindView(R.id.measure_weight_result)
    AppCompatTextView measureWeightResult;
    @BindView(R.id.tips_measuring)
    AppCompatTextView tipsMeasuring;
    @BindView(R.id.main_clock)
    AppCompatImageView mainClock;
    @BindView(R.id.white_ball)
    AppCompatImageView whiteBall;
    @BindView(R.id.top_root)
    ConstraintLayout topRoot;
    @BindView(R.id.main_bottom_root)
    ConstraintLayout mainBottomRoot;
    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.measure_weight_bmi)
    AppCompatTextView measureWeightBmi;
    @BindView(R.id.measure_weight_bmi_status)
    AppCompatTextView measureWeightBmiStatus;
    @BindView(R.id.measure_weight_result_status)
    AppCompatTextView measureWeightResultStatus;
    @BindView(R.id.measure_weight_fp)
    AppCompatTextView measureWeightFp;
    @BindView(R.id.measure_weight_fp_status)
    AppCompatTextView measureWeightFpStatus;
    @BindView(R.id.weight_measure_result)
    AppCompatTextView weightMeasureResult;
    @BindView(R.id.iv_weight)
    AppCompatImageView ivWeight;
    @BindView(R.id.iv_bmi)
    AppCompatImageView ivBmi;
    @BindView(R.id.iv_bfr)
    AppCompatImageView ivBfr;
    @BindView(R.id.testRoot)
    ConstraintLayout testRoot;
    @BindView(R.id.layout_clock)
    RelativeLayout layoutClock;

    /**
     * Set once the enable-Bluetooth request has been launched and never cleared here, so later
     * calls while Bluetooth is off only show a toast.
     */
    private boolean applyBluePermisson;
    private MaterialDialog openGpsDialog;

    private WeightInfo weightResultForSave; //用来存储测量的结果
    private ObjectAnimator valueAnimator;
    private AccountInfo ai;
    /**
     * Unit code shared with updateUser and onReceiveUnit: 0 kg, 1 jin, 2 lb, 3 st. It stays 0
     * unless a logged-in account or the scale sets it.
     */
    private int weightUnit;
    /**
     * Read only by setBottomView for the body-fat grade text; assigned only when logged in,
     * otherwise 0.
     */
    private int bfaType;
    private MaterialDialog permissDialog;
    private int intentType;

    private int refuseCount; //记录拒绝开启蓝牙的次数
    /**
     * Request code that onActivityResult matches to recognise the enable-Bluetooth result.
     */
    private static final int REQUEST_BLUE = 0x17;

    /**
     * Ordering matters: the views must be bound before colouring, user must be read before
     * updateUser, and the delegates are registered before requestPermission, which may start
     * scanning at once.
     */
    @Override
    public void initData(Bundle bundle) {

        Log.i(TAG,"initData");
        wt = new WeightInfo();
        ai = new AccountInfo();
        // Default body-fat algorithm 1 makes updateUser choose WLA02 when no stored account
        // overrides it.
        ai.setBfa_type(1);
        Log.i(TAG,"initData");
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        testRoot.setBackgroundColor(themeColor);

        ivWeight.setColorFilter(themeColor);
        ivBmi.setColorFilter(themeColor);
        ivBfr.setColorFilter(themeColor);
        measureWeightResultStatus.setTextColor(themeColor);
        measureWeightBmiStatus.setTextColor(themeColor);
        measureWeightFpStatus.setTextColor(themeColor);
        // The intent must carry a User under "value"; updateUser and setBottomView dereference it
        // without a null check.
        user = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type", 0);
        requestBluePermission();
        WLDeviceMgr.shared().addDataDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addInitDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        requestPermission();
        // Only a logged-in session loads the account by the stored uid. When no record exists, ai
        // keeps its defaults and weightUnit and bfaType are still copied from it.
        if (SPUtils.getInstance().getBoolean("isLogin")){
            AccountInfo temp_ai = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
            if (temp_ai != null) {
                ai.setWeight_unit(temp_ai.getWeight_unit());
                ai.setBfa_type(temp_ai.getBfa_type());
            }
            weightUnit = ai.getWeight_unit();
            bfaType = ai.getBfa_type();
        }
        updateUser();
    }

    /**
     * Does nothing when Bluetooth is already on. Otherwise only the first call launches the system
     * enable dialog; every later call shows the Bluetooth-closed toast.
     */
    public void requestBluePermission(){
        if (!isBleEnabled()){
            if (refuseCount > 2) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_bluetooth_close", this, R.string.warn_bluetooth_close));
            } else {
                //没有拒绝到3次的话,则请求开启蓝牙
                if (!applyBluePermisson) {
                    applyBluePermisson = true;
                    openBlueTooth();
                } else {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_bluetooth_close", this, R.string.warn_bluetooth_close));
                }
            }
        }
    }

    public void openBlueTooth(){
        // Launches the enable request only when the nearby-device permission check passes.
        // applyBluePermisson is already set by then, so a failed check does not lead to a retry.
        if (PermissionUtil.checkBlueNearbyPermission(this)) {
            Intent blueIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(blueIntent, REQUEST_BLUE);
        }
    }


    /**
     * The dialog is built on first use and reused on every later call. Confirming opens the
     * location settings page, and any exception while starting it produces a failure toast
     * instead.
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
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS); //系统内部 跳转到GPS定位设置页面
                            // Checks that some activity handles the location-settings action
                            // before launching it; if none resolves, the intent is switched to the
                            // general settings screen.
                            ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (resolveInfo == null) {     //系统未找到匹配的组件
                                intent.setAction(Settings.ACTION_SETTINGS); //系统 界面 设置界面
                            }
                            // NEW_TASK lets the settings screen start from inside the dialog
                            // callback.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            openGpsDialog.dismiss();
                        } catch (Exception e) {
                            ToastUtils.showShort(ViewUtil.getTransText("open_permission_set_failure", TestActivity.this, R.string.open_permission_set_failure));
                            e.printStackTrace();
                        }
                    }).show();
        }
        openGpsDialog.show();
    }

    /**
     * Converts the user and account into ICUserInfo and pushes it to ICDeviceManager. Sex 0 maps
     * to male and anything else to female. People type 0 is normal and anything else is sportsman.
     * bfa_type 0 selects WLA01 and any other value WLA02. Ruler unit 1 is inch, otherwise cm.
     * Weight unit 1, 2 or 3 gives jin, lb or st, and any other value falls back to kg; for example
     * weight_unit 2 yields ICWeightUnitLb.
     */
    private void updateUser() {
        ICUserInfo userInfo = new ICUserInfo();
        userInfo.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getPeople_type() == 0) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        } else {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        userInfo.bfaType = ICConstant.ICBFAType.ICBFATypeWLA02;
        if (ai != null && ai.getBfa_type() == 0) {
            userInfo.bfaType = ICConstant.ICBFAType.ICBFATypeWLA01;
        }
        userInfo.height = user.getHeight();
        // Age is derived from the stored birthday rather than stored directly.
        userInfo.age = CalcAge.getAge(user.getBirthday());

        ICConstant.ICRulerUnit ic_ruler_unit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (ai != null && ai.getRuler_unit() == 1){
            ic_ruler_unit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        userInfo.rulerUnit = ic_ruler_unit;

        // The kitchen unit is fixed to grams, whatever the account holds.
        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        ICConstant.ICWeightUnit ic_weight_unit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        if (ai != null) {
            switch (ai.getWeight_unit()) {
                case 1:
                    ic_weight_unit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                    break;
                case 2:
                    ic_weight_unit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                    break;
                case 3:
                    ic_weight_unit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                    break;
            }
        }
        userInfo.weightUnit = ic_weight_unit;
        Log.i(TAG, userInfo.toString());
        ICDeviceManager.shared().updateUserInfo(userInfo);
    }

    //==================================权限访问==================================

    private void requestPermission() {
        // With permissions already granted, the manager is initialised and devices are added or
        // scanned at once; otherwise the same two steps run from onRequestPermissionsResult under
        // request code 20.
        if (PermissionUtil.checkBluePermission(this)) {
            WLDeviceMgr.shared().initWithContext(getApplication());
            addOrScan();
        } else {
            ActivityCompat.requestPermissions(this, PermissionUtil.getBLEPermissions(), 20);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("onRequestPermissionsResult");
        // Only the first grant result is checked. A denial leaves the manager uninitialised and no
        // scan starts.
        if (requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            WLDeviceMgr.shared().initWithContext(getApplication());
            addOrScan();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout id that the base class inflates before initData binds views.
        return R.layout.act_test;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    //==================================权限访问==================================

    @Override
    public void onDMInit(boolean success) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {

    }

    //接收脂肪称数据
    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
        // Called for every packet; startRotate itself ignores calls while a measurement is already
        // animating.
        startRotate();
        wt.setLb_scale_division(data.lb_scale_division);
        wt.setKg_scale_division(data.kg_scale_division);
        // The number of decimal places for the live text depends on the scale divisions and the
        // current unit.
        int point = UnitUtil.getPoint(wt, weightUnit);
        weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithValue(data.weight_kg, point, weightUnit, true));
        tipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", this, R.string.tips_wait_data_stabilized));

        // A stable packet ends the measurement. The animation stops and a fresh WeightInfo
        // snapshot is built from this packet, replacing any earlier result.
        if (data.isStabilized) {
            isStabilized = true;
            isMeasureing = false;
            if (valueAnimator != null){
                valueAnimator.end();
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_textview);
            weightMeasureResult.startAnimation(animation);
            weightResultForSave = new WeightInfo();
            weightResultForSave.setWeight_kg(data.weight_kg);
            weightResultForSave.setBmi(data.bmi);
            weightResultForSave.setBfr(data.bodyFatPercent);
            weightResultForSave.setWeight_lb(data.weight_lb);
            weightResultForSave.setKg_scale_division(data.kg_scale_division);
            weightResultForSave.setLb_scale_division(data.lb_scale_division);
            tipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", this, R.string.measure_stable_tip));
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            measureWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            double bmi = DecimalUtil.formatDouble1(weightResultForSave.getBmi());
            measureWeightBmi.setText(String.valueOf(bmi));
            double fp = weightResultForSave.getBfr();
            measureWeightFp.setText(CalcUtil.getOnePointPercentValue(fp));
            // setBottomView rewrites the BMI and body-fat text and adds the three status strings
            // derived from the same snapshot.
            setBottomView(weightResultForSave);
        }
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

    }

    /**
     * Status texts come from user height against weight_kg, BMI against a standard that depends on
     * the electrode flag, and body-fat grade from bfaType, sex, age and bfr.
     */
    private void setBottomView(WeightInfo it) {
        // The electrode flag is taken from the snapshot, and it selects which BMI standard
        // getBmiStandardResourceId applies.
        boolean isKoreaEle = KoreaUtil.isEleScale(it.getElectrode(),null);
        double bmi;
        bmi = Double.parseDouble(String.valueOf(DecimalUtil.formatDouble1(it.getBmi())));
        measureWeightBmi.setText(String.valueOf(bmi));
        double fp;
        fp = it.getBfr();
        measureWeightFp.setText(CalcUtil.getOnePointPercentValue(fp));

        measureWeightResultStatus.setText(CalcWeight.getHealthStrRescourId(this, user.getHeight(), it.getWeight_kg()));
        measureWeightBmiStatus.setText(CalcUtil.getBmiStandardResourceId(this, it.getBmi(), isKoreaEle));
        String bfrGradeString = CalcBfrGrade.getBfrGradeString(this, bfaType, user.getSex(), CalcAge.getAge(user.getBirthday()), it.getBfr());
        measureWeightFpStatus.setText(bfrGradeString);
    }

    /**
     * Mirrors the scale's display unit into weightUnit for later formatting, except under Korean,
     * where the scale's unit is ignored.
     */
    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        String currentLanguage = SpHelper.getLanguage();
        if ("ko".equals(currentLanguage)) {
            return;
        }
        // st maps to 3 and lb to 2. Every other unit, jin included, maps to 0, so a scale
        // reporting jin formats as kg.
        if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            weightUnit = 3;
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            weightUnit = 2;
        } else {
            weightUnit = 0;
        }
    }

    /**
     * Handles only two steps and ignores the rest. Both casts assume the step's data object is an
     * ICWeightData.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            ICWeightData wData = (ICWeightData) data;
            wt.setLb_scale_division(wData.lb_scale_division);
            wt.setKg_scale_division(wData.kg_scale_division);
            int point = UnitUtil.getPoint(wt, weightUnit);
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithValue(wData.weight_kg, point, weightUnit, true));
            tipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", this, R.string.tips_wait_data_stabilized));
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            ICWeightData weightData = (ICWeightData) data;
            isStabilized = true;
            isMeasureing = false;
            if (valueAnimator != null){
                valueAnimator.end();
            }
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_textview);
            weightMeasureResult.startAnimation(animation);
            weightResultForSave = new WeightInfo();
            weightResultForSave.setWeight_kg(weightData.weight_kg);
            weightResultForSave.setBmi(weightData.bmi);
            weightResultForSave.setBfr(weightData.bodyFatPercent);
            weightResultForSave.setWeight_lb(weightData.weight_lb);
            weightResultForSave.setKg_scale_division(weightData.kg_scale_division);
            weightResultForSave.setLb_scale_division(weightData.lb_scale_division);
            tipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", this, R.string.measure_stable_tip));
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            measureWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            double bmi = DecimalUtil.formatDouble1(weightResultForSave.getBmi());
            measureWeightBmi.setText(String.valueOf(bmi));
            double fp = weightResultForSave.getBfr();
            measureWeightFp.setText(CalcUtil.getOnePointPercentValue(fp));
            setBottomView(weightResultForSave);
        }
    }

    //开启转轮旋转
    private void startRotate() {
        // getY() > 0 requires the clock to have been laid out; before that no animation starts and
        // isMeasureing stays false, so a later packet can retry.
        if (!isMeasureing && mainClock.getY() > 0) {
            isMeasureing = true;
            int[] location = new int[2];

            whiteBall.getLocationInWindow(location);
            int[] local = new int[2];
            mainClock.getLocationInWindow(local);

            // The ball rotates about a pivot set well below its own centre, so it sweeps around
            // the clock instead of spinning in place.
            valueAnimator = ObjectAnimator.ofFloat(whiteBall, "rotation", 0f, 360f);
            //获取x坐标
            float x = (whiteBall.getWidth() / 2) - 12;
            // For example, a clock height of 300 and ball width of 40 give 150 - 20 - 22 = 108 px
            // below the ball's top.
            float y = mainClock.getHeight() / 2 - whiteBall.getWidth() / 2 - 22;

            whiteBall.setPivotX(x);
            whiteBall.setPivotY(y);
            //设置动画重复次数
            valueAnimator.setDuration(3000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            // A repeat count of -1 is ObjectAnimator.INFINITE, so the 3000 ms linear turn loops
            // until end or cancel is called.
            valueAnimator.setRepeatCount(-1);
            valueAnimator.setStartDelay(50);
            valueAnimator.start();
        }
    }


    //蓝牙状态回调
    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        //如果蓝牙关开了,将蓝牙开关上的转动效果停掉
        if (state == WLConstant.WLBleState.Off){
            // Only the Off state is acted on: the animation stops and scanning stops. Other states
            // are ignored.
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            WLDeviceMgr.shared().stopScan();
        }
    }

    //添加设备或扫描
    public void addOrScan() {
        // Bound devices are looked up by the stored uid. Each one is rebuilt from its MAC alone
        // and added without scanning.
        List<BindInfo> bList = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        //数据库已经存有设备,则从数据库中添加后返回
        if (bList != null && bList.size() > 0){
            ArrayList<ICDevice> deviceInfos = new ArrayList<>();
            for (BindInfo item : bList) {
                ICDevice deviceInfo = new ICDevice();
                deviceInfo.setMacAddr(item.getMac());
                deviceInfos.add(deviceInfo);
            }
            //向设备管理器中添加设备
            WLDeviceMgr.shared().addDevices(deviceInfos);
        //否则,从蓝牙中寻找设备
        }else {
            // With no bound device, scanning starts with this activity as the scan delegate, and
            // onScanResult picks the device.
            WLDeviceMgr.shared().startScan(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Every delegate registered in initData is removed so the shared manager stops calling
        // back into a destroyed activity.
        WLDeviceMgr.shared().removeInitDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeDataDelegate(this);
        WLDeviceMgr.shared().stopScan();
        if (permissDialog != null) {
            permissDialog = null;
        }
        if (valueAnimator != null) {
            // cancel stops the infinite rotation; without it the animator would keep the view
            // animating after destruction.
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        // device types 4 and 7 are not added here
        if (deviceInfo.getDevice_type() != 4 && deviceInfo.getDevice_type() != 7) {
            ICDevice deviceInfo1 = new ICDevice();
            deviceInfo1.setMacAddr(deviceInfo.getMac());
            WLDeviceMgr.shared().addDevice(deviceInfo1);
            WLDeviceMgr.shared().stopScan();
        }
    }


    @OnClick({R.id.close, R.id.main_bottom_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:    //退出界面
                finish();
                break;
            // A tap on the bottom panel shows the limit warning only after a stable reading;
            // before that it does nothing.
            case R.id.main_bottom_root:
                if (isStabilized) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_tourist_limit_tips", this, R.string.warn_tourist_limit_tips));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BLUE) {
            if (resultCode == RESULT_OK) {   //同意开启
                Log.i(TAG,"同意开启蓝牙");
                refuseCount = 0;
            } else {    //拒绝开启
                Log.i(TAG,"拒绝开启蓝牙");
                if (refuseCount > 0) {
                    return;
                }
                refuseCount += 1;
                requestBluePermission();
            }
        }
    }

}
