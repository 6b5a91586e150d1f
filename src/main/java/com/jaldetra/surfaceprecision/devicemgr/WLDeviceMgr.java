/*
 * Bridges a Bluetooth scale SDK's device manager to the app. One lazily created instance registers
 * itself as the SDK delegate, passes SDK callbacks (init, Bluetooth power, connection, weight,
 * history, ruler and unit changes) on to lists of app listeners, and converts the app's users and
 * account settings into SDK user records. initWithContext must run before any SDK callback can
 * arrive, because initSdk registers this object as delegate and starts the SDK with the stored
 * context. Connection callbacks maintain a set of connected MAC addresses that isConnected reads,
 * and scanning turns raw advertisement info into DeviceInfo values with numeric type codes.
 */
package com.jaldetra.surfaceprecision.devicemgr;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.ICDeviceManagerDelegate;
import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.app.utils.GsonUtil;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.data.WLWeightData;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

/**
 * Implements both SDK interfaces so that a single object receives device events and also serves as
 * the callback passed to setScaleUnit in setWeightUint.
 */
public class WLDeviceMgr implements ICDeviceManagerDelegate, ICDeviceManagerSettingManager.ICSettingCallback {


    private static final String TAG = "WLDeviceMgr";
    /**
     * Single shared instance, created on the first shared() call while holding __lock and never
     * replaced afterwards.
     */
    private static WLDeviceMgr ____gDMG;
    /**
     * Boxed Integer used only as a monitor; shared() and initSdk both lock on it, so creating the
     * instance and starting SDK initialisation do not interleave.
     */
    private static final Integer __lock = 1;
    /**
     * Cached SDK manager; getIcDeviceManager fills it from ICDeviceManager.shared() when it is
     * null, and initWithContext always overwrites it before initSdk uses it.
     */
    private ICDeviceManager icDeviceManager = null;
    private Context context = null;         //上下文
    /**
     * Set from the flag passed to onInitFinish, or through setInit; while it is false, initSdk
     * configures and starts the SDK again.
     */
    private boolean isInit = false;         // 初始化完成
    /**
     * Maps advertised device names to display names; startScan loads it from the "configMap"
     * preference when it is still null.
     */
    private HashMap<String, String> configMap;
    private boolean hasSysUserList;
    /**
     * MACs of devices whose last connection callback was Connected; any other state removes the
     * MAC, and being a set it ignores repeated connect events.
     */
    private final HashSet<String> connectedMacs = new HashSet<>(); // 已连接设备的 MAC

    public boolean isInit() {
        return isInit;
    }

    public HashMap<String, String> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(HashMap<String, String> configMap) {
        this.configMap = configMap;
    }

    private boolean setUint = false;        //首次设置单位
    public void setInit(boolean init) {
        isInit = init;
    }
    private ArrayList<WLDMDataDelegate> dataDelegates = new ArrayList<>();        // 数据回调代理
    private ArrayList<WLDMRulerDataDelegate> rulerData = new ArrayList<>();       //软尺数据回调
    private ArrayList<WLDMInitDelegate> initDelegates = new ArrayList<>();          // 初始化回调代理
    private ArrayList<WLDMBleStateDelegate> bleStateDelegates = new ArrayList<>(); // 蓝牙状态
    private ArrayList<WLDMConnectStateDelegate> connectStateDelegates = new ArrayList<>(); // 连接状态
    private WLScanDelegate scanDelegate = null;                                    // 扫描设备回调
    private WLDMHistoryDelegate histroyDelegate = null;
    /**
     * Starts as powered off, so isEnableBle returns false until the SDK reports its first
     * Bluetooth state.
     */
    private ICConstant.ICBleState bleState = ICConstant.ICBleState.ICBleStatePoweredOff;

    public boolean isIs8EleViewDismiss() {
        return is8EleViewDismiss;
    }

    public void setIs8EleViewDismiss(boolean is8EleViewDismiss) {
        this.is8EleViewDismiss = is8EleViewDismiss;
    }

    /**
     * Plain flag that the app reads and writes through the accessors above; nothing else in this
     * class touches it.
     */
    private boolean is8EleViewDismiss;
    /**
     * Timestamps of history records already passed to the history listener; nothing in this class
     * removes entries, so a given timestamp is delivered at most once for the life of this
     * instance.
     */
    private HashSet<Integer> times = new HashSet<>();
    /**
     * Wall-clock milliseconds of the last unit change that passed the debounce; it starts at 0, so
     * the first event always passes.
     */
    private long lastUnitChangedTime;

    /**
     * Locks on every call, not just the first, so the first caller creates the instance and every
     * later caller gets that same object.
     */
    public static WLDeviceMgr shared() {
        synchronized (__lock) {
            if (____gDMG == null) {
                ____gDMG = new WLDeviceMgr();
            }
        }
        return ____gDMG;
    }

    /**
     * Lazy accessor used by most methods here, so they work even when initWithContext has not yet
     * assigned the field.
     */
    public ICDeviceManager getIcDeviceManager() {
        if (icDeviceManager == null) {
            icDeviceManager = ICDeviceManager.shared();
        }
        return icDeviceManager;
    }

    public void setIcDeviceManager(ICDeviceManager icDeviceManager) {
        this.icDeviceManager = icDeviceManager;
    }

    /**
     * The context has to be stored before initSdk runs, because initSdk copies it into the SDK
     * config.
     */
    public void initWithContext(Context cont) {
        context = cont;
        icDeviceManager = ICDeviceManager.shared();
        initSdk();
    }

    /**
     * Reflects the last state the SDK reported through onBleState, not a live adapter query;
     * isBluetoothAvailable asks the adapter directly.
     */
    public boolean isEnableBle() {
        return bleState == ICConstant.ICBleState.ICBleStatePoweredOn;
    }
    /**
     * 判断设备是否支持BLE
     */
    public boolean isSupportBLE(Context context) {
        return ICDeviceManager.shared().isSupportBLE(context);
    }

    private void initSdk() {
        Log.i(TAG, "初始化SDK ");
        synchronized (__lock) {
            if (!isInit) {
                ICDeviceManagerConfig cfg = new ICDeviceManagerConfig();
                cfg.context = context;
                // The delegate is set before initMgrWithConfig so that onInitFinish and
                // onBleState, fired during initialisation, reach this object.
                icDeviceManager.setDelegate(this);
                icDeviceManager.initMgrWithConfig(cfg);
            }
        }
    }

    /**
     * Builds one SDK user from the active user and the account settings and pushes it to the SDK,
     * then clears the "is_need_sync" preference. The weight falls back to 70 kg when the database
     * has no recent measurement for the active sub-user.
     */
    public void updateUserInfo(User user, AccountInfo info) {
        //先取体重,如果没体重就写70
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(info.getUid(), info.getActive_suid());
        double weight = 70;
        if (weightInfo != null) {
            weight = weightInfo.getWeight_kg();
        }
        ICUserInfo userInfo = new ICUserInfo();


        userInfo.userIndex = 0;
        // The "sortUserMap" preference holds JSON mapping a user's creation time in milliseconds
        // to a scale user index; a missing preference, a null map or an absent key all leave index
        // 0.
        String str = SPUtils.getInstance().getString("sortUserMap");
        if (!StringUtils.isEmpty(str)) {
            HashMap<Long, Integer> map = GsonUtil.jsonToMap(str);
            if (map != null) {
                // The creation-time string is converted to epoch milliseconds so it matches the
                // map's Long keys; a user whose time is not in the map gets index 0.
                Integer indexStr = map.get(TimeUtils.string2Millis(user.getCreated_at()));
                if (indexStr == null) {
                    userInfo.userIndex = 0;
                } else
                    userInfo.userIndex = indexStr;
            }

        }


        // Sex code 0 means male; any other value is sent as female.
        userInfo.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
        // People type 0 is normal, and any other value is sent as sportsman.
        if (user.getPeople_type() == 0) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        } else {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        // The body-fat algorithm comes from the locally stored standard type, converted to the SDK
        // enum by NewHealthRange, not from the account record.
        userInfo.bfaType = NewHealthRange.accountBfAtToSdkEnum(SpHelper.calStanType());
        userInfo.height = user.getHeight();
        userInfo.weight = weight;
        userInfo.age = CalcAge.getAge(user.getBirthday());
        //软尺
        ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        // Ruler unit code 1 selects inches; every other code keeps centimetres.
        if (info.getRuler_unit() == 1) {
            rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        userInfo.rulerUnit = rulerUnit;
        //厨房秤,设置为g
        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
        //体重秤
        ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        // Weight unit codes: 1 jin, 2 lb, 3 st; 0 and any unlisted code keep kilograms.
        switch (info.getWeight_unit()) {
            case 1:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                break;
            case 2:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
        }
        userInfo.weightUnit = weightUnit;
        Log.i("wlmgr", userInfo.toString());
        Timber.e("更新信息" + userInfo.toString());
        // 更新用户信息
        ICDeviceManager.shared().updateUserInfo(userInfo);
        // Cleared only after the update call returns, so if anything above throws, the flag stays
        // as it was.
        SPUtils.getInstance().put("is_need_sync", false);
    }

    /***
     * 添加设备
     */
    public void addDevice(ICDevice device) {
        List<ICDevice> devices = new ArrayList<>();
        devices.add(device);
        addDevices(devices);
    }

    public void addDevices(List<ICDevice> devices) {

        Log.i(TAG, "添加设备 ");
        // Null or empty input returns before the SDK is called, so nothing is sent for an empty
        // batch.
        if (devices == null || devices.size() == 0)
            return;

        Timber.e("添加设备 " + devices.size());
        // The SDK reports a result code per device; here it is only logged and not passed back to
        // the caller.
        getIcDeviceManager().addDevices(devices, (device, code) -> {
            if (device != null) {
                Log.i(TAG, "添加设备 " + device.getMacAddr() + " code=" + code);
                Timber.e("添加设备 " + device.getMacAddr() + " code=" + code);
            }
        });
    }

    /***
     * 移除设备
     */
    public void removeDevice(ICDevice device) {
        List<ICDevice> devices = new ArrayList<>();
        // A device without a MAC address is dropped, and removeDevices is never called for it.
        if (device.getMacAddr() != null) {
            devices.add(device);
        } else {
            return;
        }
        removeDevices(devices);
    }

    public void removeDevices(List<ICDevice> devices) {
        Log.i(TAG, "删除设备 ");
        if (devices == null || devices.size() == 0)
            return;
        // As with adding, the per-device result code is only logged.
        getIcDeviceManager().removeDevices(devices, (device, code) -> Log.i(TAG, "删除设备 " + device.getMacAddr() + " code=" + code));
    }

    public static ArrayList<WLDMDevice> addDevices = new ArrayList<>();//添加的设备

    /**
     * Answers from the connection callbacks alone; a MAC that has never reported Connected returns
     * false.
     */
    public boolean isConnected(String mac) {
        return connectedMacs.contains(mac);
    }


    /**
     * 添加数据代理
     */
    public void addDataDelegate(WLDMDataDelegate delegate) {
        // The equality scan keeps each listener registered at most once; registering the same
        // listener twice leaves a single entry, so it is called once per event.
        boolean has = false;
        for (WLDMDataDelegate dataDelegate : dataDelegates) {
            if (dataDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (!has) {
            dataDelegates.add(delegate);
        }
    }


    /**
     * Same register-once rule as addDataDelegate, applied to the ruler listener list.
     */
    public void addRulerData(WLDMRulerDataDelegate delegate) {
        boolean has = false;
        for (WLDMRulerDataDelegate dataDelegate : rulerData) {
            if (dataDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (!has) {
            rulerData.add(delegate);
        }
    }

    /**
     * Removes the listener only if an equal one is registered; an unknown listener is ignored.
     */
    public void removeRulerData(WLDMRulerDataDelegate delegate) {
        boolean has = false;
        for (WLDMRulerDataDelegate dataDelegate : rulerData) {
            if (dataDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (has) {
            rulerData.remove(delegate);
        }
    }

    /**
     * 移除数据代理
     */
    public void removeDataDelegate(WLDMDataDelegate delegate) {
        // Removes by equality, so a listener that was never added leaves the list unchanged.
        boolean has = false;
        for (WLDMDataDelegate dataDelegate : dataDelegates) {
            if (dataDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (has) {
            dataDelegates.remove(delegate);
        }
    }

    /**
     * 添加蓝牙状态代理
     */
    public void addBleStateDelegate(WLDMBleStateDelegate delegate) {
        // Register-once rule for Bluetooth state listeners.
        boolean has = false;
        for (WLDMBleStateDelegate bleDelegate : bleStateDelegates) {
            if (bleDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (!has) {
            bleStateDelegates.add(delegate);
        }
    }

    /**
     * Only one history listener is held; a new one replaces the previous one instead of joining a
     * list.
     */
    public void addHistoryDelegate(WLDMHistoryDelegate delegate) {
        this.histroyDelegate = delegate;
    }

    /**
     * After this, onReceiveWeightHistoryData drops records without recording their timestamps.
     */
    public void removeHistoryDelegate() {
        this.histroyDelegate = null;
    }

    /**
     * 移除蓝牙状态代理
     */
    public void removeBleStateDelegate(WLDMBleStateDelegate delegate) {
        // Removal by equality; unknown listeners are ignored.
        boolean has = false;
        for (WLDMBleStateDelegate bleDelegate : bleStateDelegates) {
            if (bleDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (has) {
            bleStateDelegates.remove(delegate);
        }
    }


    /**
     * 添加连接状态代理
     */
    public void addConnectStateDelegate(WLDMConnectStateDelegate delegate) {
        // Register-once rule for connection state listeners.
        boolean has = false;
        for (WLDMConnectStateDelegate connectDelegate : connectStateDelegates) {
            if (connectDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (!has) {
            connectStateDelegates.add(delegate);
        }
    }

    /**
     * 移除连接状态代理
     */
    public void removeConnectStateDelegate(WLDMConnectStateDelegate delegate) {
        // Removal by equality; unknown listeners are ignored.
        boolean has = false;
        for (WLDMConnectStateDelegate connectDelegate : connectStateDelegates) {
            if (connectDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (has) {
            connectStateDelegates.remove(delegate);
        }
    }


    /**
     * 添加sdk初始化状态代理
     */
    public void addInitDelegate(WLDMInitDelegate delegate) {
        // Register-once rule for SDK initialisation listeners.
        boolean has = false;
        for (WLDMInitDelegate initDelegate : initDelegates) {
            if (initDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (!has) {
            initDelegates.add(delegate);
        }
    }

    /**
     * 移除sdk回调状态代理
     */
    public void removeInitDelegate(WLDMInitDelegate delegate) {
        // Removal by equality; unknown listeners are ignored.
        boolean has = false;
        for (WLDMInitDelegate initDelegate : initDelegates) {
            if (initDelegate.equals(delegate)) {
                has = true;
                break;
            }
        }
        if (has) {
            initDelegates.remove(delegate);
        }
    }

    //region 初始化回调
    @Override
    public void onInitFinish(boolean b) {
        // isInit is updated before listeners are told, so a listener that calls isInit() sees the
        // new value.
        isInit = b;
        // The version is read on both success and failure but logged with the version tag only on
        // success, once per registered listener.
        String sdkVersion = shared().getIcDeviceManager().version();
        Log.i(TAG, "SDK初始化：" + sdkVersion);
        for (WLDMInitDelegate delegate : initDelegates) {
            if (b) {
                Log.e("sdk版本", sdkVersion + "   <----");
            }
            delegate.onDMInit(b);
        }
    }

    //endregion
    //region 蓝牙状态
    @Override
    public void onBleState(ICConstant.ICBleState state) {
        Log.i(TAG, "蓝牙状态" + state.toString());
        // The raw state is stored first so isEnableBle is current when listeners run; PoweredOn
        // maps to On, PoweredOff to Off, and every other SDK state to UnAuth.
        bleState = state;
        WLConstant.WLBleState wlBleState;
        switch (state) {
            case ICBleStatePoweredOn:
                wlBleState = WLConstant.WLBleState.On;
                break;
            case ICBleStatePoweredOff:
                wlBleState = WLConstant.WLBleState.Off;
                break;
            default:
                wlBleState = WLConstant.WLBleState.UnAuth;
        }
        for (WLDMBleStateDelegate delegate : bleStateDelegates) {
            delegate.onDMBleState(wlBleState);
        }
    }

    //endregion
    //region 连接状态
    @Override
    public void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState state) {
        Log.i(TAG, "设备 " + device.getMacAddr() + " 状态: " + state);
        // Any state other than Connected, including intermediate ones, is reported as Disconnected
        // and removes the MAC from connectedMacs.
        WLConstant.WLConnectState connectState = WLConstant.WLConnectState.Disconnected;
        if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            connectState = WLConstant.WLConnectState.Connnected;
            connectedMacs.add(device.getMacAddr());
        } else {
            connectedMacs.remove(device.getMacAddr());
        }
        // Listeners receive a fresh app-side device carrying only the MAC address, not the SDK
        // device object.
        WLDMDevice wldmDevice = new WLDMDevice();
        wldmDevice.setMac(device.getMacAddr());
        for (WLDMConnectStateDelegate delegate : connectStateDelegates) {
            delegate.onDMConnectState(wldmDevice, connectState);
        }

    }

    //endregion
    //region 数据回调

    //体重回调
    @Override
    public void onReceiveWeightData(ICDevice device, ICWeightData data) {
        Log.i(TAG, "设备 " + device.getMacAddr() + " 体重数据: " + data.weight_kg + " 阻抗" + data.imp + "体脂" + data.bodyFatPercent + "  是否稳定:"+data.isStabilized+"克  "+data.weight_g);
        Timber.e("数据回调" + data.weight_kg + " 阻抗" + data.imp + " 是否稳定" + data.isStabilized + " " + data.bodyFatPercent);
        WLDMDevice wldmDevice = new WLDMDevice();
        wldmDevice.setMac(device.getMacAddr());


        // Copies the SDK reading field by field into the app's own type; an SDK field not copied
        // here is not visible to data listeners.
        WLWeightData wlWeightData = new WLWeightData();
        wlWeightData.bmi = data.bmi;
        wlWeightData.data_calc_type = data.data_calc_type;
        wlWeightData.bmr = data.bmr;
        wlWeightData.bodyFatPercent = data.bodyFatPercent;
        wlWeightData.boneMass = data.boneMass;
        wlWeightData.imp = data.imp;
        wlWeightData.hr = data.hr;
        wlWeightData.moisturePercent = data.moisturePercent;
        wlWeightData.musclePercent = data.musclePercent;
        wlWeightData.physicalAge = data.physicalAge;
        wlWeightData.proteinPercent = data.proteinPercent;
        wlWeightData.subcutaneousFatPercent = data.subcutaneousFatPercent;
        wlWeightData.visceralFat = data.visceralFat;
        wlWeightData.weight_kg = data.weight_kg;
        wlWeightData.weight_lb = data.weight_lb;
        wlWeightData.weight_g = data.weight_g;
        wlWeightData.smPercent = data.smPercent;
        wlWeightData.kg_scale_division = data.kg_scale_division;
        wlWeightData.lb_scale_division = data.lb_scale_division;
        wlWeightData.temperature = data.temperature;
        wlWeightData.time = data.time;
        wlWeightData.isStabilized = data.isStabilized;
        wlWeightData.bfa_type = data.bfa_type;

        // Every reading goes to every data listener, unstable ones included; listeners use
        // isStabilized to tell interim readings from final ones.
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveWeightData(wldmDevice, wlWeightData);
        }
    }

    //体重历史数据
    @Override
    public void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data) {
        Log.i(TAG, "  onReceiveWeightHistoryData 设备 " + device.getMacAddr() + " kg:" + data.weight_kg);
        Timber.e(TAG + "  onReceiveWeightHistoryData 设备 " + device.getMacAddr() + " kg:" + data.weight_kg + "时间 " + data.time);

        //忽略时间晚于当前1小时或早于1483200000(2017-01-01 00:00:00)的数据
        long now = System.currentTimeMillis() / 1000;
        // Times are compared in seconds: with the current time N, records stamped after N + 3600
        // are dropped, as are records before the fixed lower bound.
        if (data.getTime() > now + 3600 || data.getTime() < 1483200000) {
            return;
        }

        // A record is delivered only when a history listener is set, the weight is above 0.01 kg
        // and its timestamp is new. The timestamp is stored only on delivery, so a record dropped
        // for lack of a listener can still be delivered later.
        if (histroyDelegate != null && data.weight_kg > 0.01 && !times.contains(data.time)) {
            times.add(data.time);
            histroyDelegate.onRecHistoryData(device, data);
        }

    }

    //测量距离数据
    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Ruler readings go unfiltered to every ruler listener.
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerData(device, data);

        }
    }

    //重心数据
    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        Log.i(TAG, "  onReceiveWeightCenterData  ");
        // Centre-of-gravity data goes to the weight data listeners, not to a separate list.
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveWeightCenterData(device, data);
        }
    }


    //重量单位变化数据
    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit) {
        // A null unit only skips this log line; it still reaches the listeners below.
        if (unit != null)
            Log.i(TAG, unit.getValue() + "  onReceiveWeightUnitChanged  ");


        Timber.e("收到单位切换回调");

        //如果是连接秤就不切换单位
        try {
            // Looks up the binding for this MAC: with no binding, or with communication type 1,
            // the event is dropped. Any exception from the lookup is swallowed, and processing
            // falls through to the debounce.
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
            if (bindInfo == null)
                return;
            if (bindInfo.getCommunicationType() == 1) {
                Timber.e("连接称不需要切换单位");
                return;
            }
        } catch (Exception e) {

        }


        //接收到单位切换回调
        if (System.currentTimeMillis() - lastUnitChangedTime < 3000) {
            //防抖
            return;
        }
        // The timestamp moves only when an event passes, so events at 0, 1000, 2500 and 3200 ms
        // deliver those at 0 and 3200 (3200 - 0 ≥ 3000) and drop the other two.
        lastUnitChangedTime = System.currentTimeMillis();

        for (WLDMDataDelegate delegate : dataDelegates) {
            // For the "ko" and "ja" language settings every listener is skipped, so no data
            // listener hears of the unit change.
            String language = SpHelper.getLanguage();

            if (("ko".equals(language) || "ja".equals(language))) {

                continue;
            }
            delegate.onReceiveUnit(device, unit);
        }
    }

    //测量单位变化数据
    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        Log.i(TAG, "收到围度单位变化-->" + device.getMacAddr() + " ->" + unit);
        // The language is read once, and the same "ko"/"ja" rule suppresses ruler unit changes for
        // all ruler listeners.
        String language = SpHelper.getLanguage();
        for (WLDMRulerDataDelegate delegate : rulerData) {
            if (("ko".equals(language) || "ja".equals(language))) {

                continue;
            }
            delegate.onReceiveRulerUnitChanged(device, unit);
        }
    }

    //测量模式变化
    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
        // Ruler mode changes go unfiltered to every ruler listener.
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerMeasureModeChanged(device, mode);

        }
    }

    //Step数据
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object stepData) {
        // Each measurement step and its data object go to every data listener unchanged.
        for (WLDMDataDelegate delegate : dataDelegates) {
            Log.i("wldv", "onReceiveMeasureStepData  " + step.name());
            delegate.onReceiveMeasureStepData(device, step, stepData);
        }
    }


    //endregion

    //region 扫描回调
    public void startScan(WLScanDelegate delegate) {
        // The name map is read from preferences only while the field is null; once loaded it is
        // reused by later scans.
        if (this.configMap == null) {
            configMap = GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("configMap"));
        }
        // Checks the adapter directly; when Bluetooth is off the new delegate is not stored and no
        // scan starts.
        if (!WLDeviceMgr.isBluetoothAvailable()) {
            return;
        }
        scanDelegate = delegate;
        Log.i(TAG, "开始扫描");
        Timber.e(TAG + "开始扫描");
        // Called once per advertisement; skip-rope devices return before any DeviceInfo is built
        // or reported.
        getIcDeviceManager().scanDevice(info -> {
            if (info != null) {
                if (info.getType() == ICConstant.ICDeviceType.ICDeviceTypeSkip) {
                    //跳绳
                    return;
                }
                Timber.e("扫描到" + info.getMacAddr());
            }

            DeviceInfo deviceInfo = new DeviceInfo();
            // An empty advertised name is shown as "galvilio". The configMap lookup still uses the
            // raw advertised name, so a mapped entry overrides either value.
            if (StringUtils.isEmpty(info.getName())) {
                deviceInfo.setName("galvilio");
            } else {
                deviceInfo.setName(info.getName());
            }
            if (configMap != null && configMap.containsKey(info.getName())) {
                deviceInfo.setName(configMap.get(info.getName()));
            }

            Log.i(TAG, "-扫描到" + info.getMacAddr());
            deviceInfo.setMac(info.getMacAddr());
            deviceInfo.setRssi(info.getRssi());
            // Communication type codes: connect is 1, broadcast is 0, and any other SDK value is
            // also treated as 1.
            switch (info.getCommunicationType()) {
                case ICDeviceCommunicationTypeConnect:
                    deviceInfo.setCommunication_type(1);
                    break;
                case ICDeviceCommunicationTypeBroadcast:
                    deviceInfo.setCommunication_type(0);
                    break;
                default:
                    deviceInfo.setCommunication_type(1);
                    break;
            }

            // Device type codes: unknown 7, weight scale 0, fat scale 2, fat scale with
            // temperature 3, kitchen scale 6, ruler 4, balance 5; an unlisted type leaves the code
            // unset on the new DeviceInfo.
            switch (info.getType()) {
                case ICDeviceTypeUnKnown:
                    deviceInfo.setDevice_type(7);
                    break;
                case ICDeviceTypeWeightScale:
                    deviceInfo.setDevice_type(0);
                    break;
                case ICDeviceTypeFatScale:
                    deviceInfo.setDevice_type(2);
                    break;
                case ICDeviceTypeFatScaleWithTemperature:
                    deviceInfo.setDevice_type(3);
                    break;
                case ICDeviceTypeKitchenScale:
                    deviceInfo.setDevice_type(6);
                    break;
                case ICDeviceTypeRuler:
                    deviceInfo.setDevice_type(4);
                    break;
                case ICDeviceTypeBalance:
                    deviceInfo.setDevice_type(5);
                    break;
                case ICDeviceTypeSkip:
                    deviceInfo.setDevice_type(10);
                    break;
            }

            // Subtypes are checked after the main type, so an eight-electrode (8) or height (9)
            // subtype overrides the code set above.
            if (info.getSubType() != null) {
                switch (info.getSubType()) {
                    case ICDeviceSubTypeEightElectrode:
                        deviceInfo.setDevice_type(8);
                        break;
                    case ICDeviceSubTypeHeight:
                        deviceInfo.setDevice_type(9);
                        break;
                }
            }

            Log.e(TAG, info.getMacAddr());
            // The delegate field is read at callback time, so once stopScan clears it, late
            // results are dropped.
            if (scanDelegate != null) {
                scanDelegate.onScanResult(deviceInfo);
            }

        });

    }

    /**
     * Returns at once when no scan delegate is set. The SDK scan is stopped and the delegate
     * cleared only while Bluetooth is available; otherwise the delegate stays set.
     */
    public void stopScan() {
        if (scanDelegate == null) {
            return;
        }
        LogUtil.logV(TAG, "停止扫描");
        if (WLDeviceMgr.isBluetoothAvailable()) {
            Log.i(TAG, "stopLeScan: 停止扫描");
            getIcDeviceManager().stopScan();
            scanDelegate = null;
        }
    }

    //endregion
    public void setWeightUint(String mac, int type) {
        Log.i("setWeightUint", "setWeightUint");
        Timber.e("设置单位  " + type);
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        switch (type) {
            case 0:
                Log.i("AicareBleConfig", "设置单位kg");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
                break;
            case 1:
                Log.i("AicareBleConfig", "设置单位jin");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitJin, this);
                break;
            case 2:
                Log.i("AicareBleConfig", "设置单位lb");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitLb, this);
                break;
            case 3:
                Log.i("AicareBleConfig", "设置单位st");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitSt, this);
                break;
        }
    }


    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
        Log.i("更新", code.toString());
    }

    /**
     * True only if a default adapter exists, reports enabled and is in STATE_ON; a device with no
     * Bluetooth adapter gives false, and the enable check short-circuits before getState.
     */
    static public boolean isBluetoothAvailable() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean enable = false;
        if (adapter != null) {
            enable = adapter.isEnabled();
        }
        if (enable && adapter.getState() == BluetoothAdapter.STATE_ON) {
            return true;
        }
        return false;
    }

    /**
     * Sends the SDK a user list with the active user first, followed by the account's other users.
     * At most eight are sent (the loop stops at i = 8), with SDK indices 1 to 8: with ten users,
     * the active one gets index 1 and the next seven get 2 to 8.
     */
    public void setUserList(AccountInfo info) {
        ICDeviceManager mgr = WLDeviceMgr.shared().getIcDeviceManager();
        List<User> users = GreenDaoManager.loadUserListWithoutAcSuid(info.getUid(), info.getActive_suid());
        if (users == null) {
            users = new ArrayList<>();
        }
        // The active user is inserted at position 0 so it always gets index 1; if it cannot be
        // loaded, the first other user takes that slot.
        User user1 = GreenDaoManager.loadUser(info.getUid(), info.getActive_suid());
        if (user1 != null) {
            users.add(0, user1);
        }

        List<ICUserInfo> sdkUers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            if (i > 7) {
                break;
            }

            User user = users.get(i);
            // Each user's latest weight is looked up under that user's own sub-user id, not the
            // active one.
            WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(info.getUid(), user.getSuid());
            ICUserInfo sdkUser = getSdkUer(user, weightInfo, info, i + 1);
            sdkUers.add(sdkUser);
        }

        mgr.setUserList(sdkUers);

    }

    /**
     * Converts one stored user into an SDK user at the given index: sex 0 is male and anything
     * else female, only people type 1 is sportsman, and the weight is the latest measurement or
     * else the user's target weight.
     */
    private ICUserInfo getSdkUer(User user, WeightInfo weightInfo, AccountInfo acInfo, int index) {
        ICUserInfo userInfo = new ICUserInfo();


        userInfo.userIndex = index;


        userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;

        if (user.getSex() == 0) {
            userInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        }

        userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        if (user.getPeople_type() == 1) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }

        // Unlike updateUserInfo, the body-fat algorithm here comes from the account record's
        // bfa_type through the SDK enum's own lookup.
        userInfo.bfaType = ICConstant.ICBFAType.valueOf(acInfo.getBfa_type());
        userInfo.height = user.getHeight();

        //体重如果没有就设置目标体重
        if (weightInfo != null) {
            userInfo.weight = weightInfo.getWeight_kg();
        } else {
            userInfo.weight = user.getTarget_weight();
        }


        userInfo.age = CalcAge.getAge(user.getBirthday());
        userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (acInfo.getRuler_unit() == 1) {
            userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }


        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;


        // Only codes 0, 2 and 3 set the weight unit here; for any other code the field keeps
        // whatever value a new ICUserInfo starts with.
        switch (acInfo.getWeight_unit()) {
            case 0:
                /// 公斤
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                break;
            case 2:
                ///< 磅
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                ///< 英石
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
        }
        return userInfo;
    }

    /**
     * Skip-rope history is received from the SDK and ignored, like the kitchen-scale, skip and
     * ruler-history events that follow.
     */
    @Override
    public void onReceiveHistorySkipData(ICDevice device, ICSkipData data) {

    }

    @Override
    public void onReceiveKitchenScaleUnitChanged(ICDevice device, ICConstant.ICKitchenScaleUnit unit) {

    }

    @Override
    public void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data) {

    }

    @Override
    public void onReceiveSkipData(ICDevice device, ICSkipData data) {

    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {

    }


    //region 蓝牙绑定接口实现
    @Override
    public void onNodeConnectionChanged(ICDevice icDevice, int i, ICConstant.ICDeviceConnectState icDeviceConnectState) {

    }

    /**
     * Wi-Fi setup, device info, light, debug, heart-rate, battery, upgrade, coordinate, user-info
     * and RSSI events are all received and discarded without being passed to any listener.
     */
    @Override
    public void onReceiveConfigWifiResult(ICDevice icDevice, ICConstant.ICConfigWifiState icConfigWifiState) {

    }

    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo icDeviceInfo) {

    }

    @Override
    public void onReceiveDeviceLightSetting(ICDevice icDevice, Object o) {

    }

    @Override
    public void onReceiveDebugData(ICDevice icDevice, int i, Object o) {

    }

    @Override
    public void onReceiveHR(ICDevice icDevice, int i) {

    }

    @Override
    public void onReceiveBattery(ICDevice icDevice, int i, Object o) {

    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int i) {

    }

    @Override
    public void onReceiveCoordData(ICDevice icDevice, ICCoordData icCoordData) {

    }

    @Override
    public void onReceiveUserInfo(ICDevice icDevice, ICUserInfo icUserInfo) {

    }

    @Override
    public void onReceiveUserInfoList(ICDevice icDevice, List<ICUserInfo> list) {

    }

    @Override
    public void onReceiveRSSI(ICDevice icDevice, int i) {

    }

    //endregion

}
