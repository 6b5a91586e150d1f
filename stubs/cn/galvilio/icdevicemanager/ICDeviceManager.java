// Stand-in for the scale SDK (cn.galvilio.icdevicemanager, not served): the device manager. It
// simulates the scales and tape measures that the runner's input describes (see ICSimInput for the
// format): a scan reports them, adding one connects it while Bluetooth is on, and each connected
// device sends its stored weighings and then the input's events, through the delegate on the main
// thread, one packet every STEP_MS and GAP_MS after a weigh-in (the app ignores a weigh-in that
// follows the last one within 3 s).
// Runner / test API: reloadInput() re-reads the input, play() sends the pending events of
// connected devices.
package cn.galvilio.icdevicemanager;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

/**
 * Devices, weighings and tape readings come from ICSimInput rather than from a radio, unlike the
 * real SDK, which finds and talks to scales over Bluetooth LE; only the on/off state of the
 * phone's adapter is read, in bleState(). Every report goes through queue(), which keeps one
 * timeline in queuedUntil for all devices together, so packets of two devices never interleave out
 * of order, and it drops a packet whose device has left connected by the time it is due. A device
 * connects only when its MAC is both in added and in the input. connect() waits STEP_MS, then
 * queues the stored weighings ahead of any pending events, and queues those events only when the
 * input sets autoplay. Body composition is filled in by this package's ICBodyFatAlgorithmsManager
 * for the profile that user() returns, and is left out when there is none.
 */
public class ICDeviceManager {

    public interface ICScanDeviceDelegate {
        void onScanResult(ICScanDeviceInfo info);
    }

    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code);
    }

    public interface ICRemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code);
    }

    private interface Report {
        void to(ICDeviceManagerDelegate delegate);
    }

    static final long STEP_MS = 300;
    static final long GAP_MS = 3500;
    private static final double LB_PER_KG = 2.2046226;
    private static ICDeviceManager shared;

    private final ICDeviceManagerSettingManager settingManager = new ICDeviceManagerSettingManager(this);
    private final ICBodyFatAlgorithmsManager algorithmsManager = new ICBodyFatAlgorithmsManager();
    private final Set<String> added = new HashSet<>();
    private final Set<String> connected = new HashSet<>();
    private ICDeviceManagerDelegate delegate;
    private Context context;
    private ICSimInput input;
    private ICUserInfo userInfo;
    private List<ICUserInfo> userList;
    private ICScanDeviceDelegate scanDelegate;
    /** Uptime at which the last queued packet goes out. */
    private long queuedUntil;

    public static synchronized ICDeviceManager shared() {
        if (shared == null) {
            shared = new ICDeviceManager();
        }
        return shared;
    }

    /** Re-reads the input: devices, pending events and stored weighings. */
    public static void reloadInput() {
        shared().input = ICSimInput.load();
    }

    /** Sends the pending events of connected devices, in input order. */
    public static void play() {
        shared().playEvents();
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    /** Reports onInitFinish(true) and the Bluetooth state, and follows the state from then on. */
    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        Context app = config.context.getApplicationContext();
        if (app != context) {
            context = app;
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    bleChanged();
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        input();
        post(() -> {
            if (delegate != null) {
                delegate.onInitFinish(true);
                delegate.onBleState(bleState());
            }
        });
    }

    /**
     * Gives a fixed string in this stub instead of the SDK's own version number.
     */
    public String version() {
        return "stand-in 1.0";
    }

    public boolean isSupportBLE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** The folder the SDK logs into; null before init. */
    public String getLogPath() {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "icdevicemanager/log");
        dir.mkdirs();
        return dir.getPath();
    }

    /** The profile body composition is computed for. */
    public void updateUserInfo(ICUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The scale's users; the first one stands in when no profile was given. */
    public void setUserList(List<ICUserInfo> userList) {
        this.userList = userList;
    }

    public ICDeviceManagerSettingManager getSettingManager() {
        return settingManager;
    }

    public ICBodyFatAlgorithmsManager getBodyFatAlgorithmsManager() {
        return algorithmsManager;
    }

    /** Reports every simulated device not yet added, once, while Bluetooth is on. */
    public void scanDevice(ICScanDeviceDelegate callback) {
        scanDelegate = callback;
        if (bleState() != ICConstant.ICBleState.ICBleStatePoweredOn) {
            return;
        }
        long delay = 0;
        for (ICSimInput.Device d : input().devices) {
            if (!added.contains(d.mac)) {
                ICScanDeviceInfo info = d.scanInfo();
                handler().postDelayed(() -> {
                    if (scanDelegate == callback) {
                        callback.onScanResult(info);
                    }
                }, delay += STEP_MS);
            }
        }
    }

    public void stopScan() {
        scanDelegate = null;
    }

    /** A simulated device connects (while Bluetooth is on); any other MAC is added but never connects. */
    public void addDevices(List<ICDevice> devices, ICAddDeviceCallBack callback) {
        for (ICDevice device : devices) {
            post(() -> callback.onCallBack(device, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess));
            if (added.add(device.getMacAddr())) {
                connect(input().device(device.getMacAddr()));
            }
        }
    }

    public void removeDevices(List<ICDevice> devices, ICRemoveDeviceCallBack callback) {
        for (ICDevice device : devices) {
            added.remove(device.getMacAddr());
            post(() -> callback.onCallBack(device, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess));
            ICSimInput.Device d = input().device(device.getMacAddr());
            if (d != null && connected.remove(d.mac)) {
                post(() -> {
                    if (delegate != null) {
                        delegate.onDeviceConnectionChanged(d.icDevice, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected);
                    }
                });
            }
        }
    }

    /** The connected simulated device with the device's MAC, or null. */
    ICSimInput.Device connected(ICDevice device) {
        ICSimInput.Device d = input().device(device.getMacAddr());
        return d != null && connected.contains(d.mac) ? d : null;
    }

    void post(Runnable r) {
        handler().post(r);
    }

    private Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    private ICSimInput input() {
        if (input == null) {
            input = ICSimInput.load();
        }
        return input;
    }

    private ICConstant.ICBleState bleState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? ICConstant.ICBleState.ICBleStatePoweredOn : ICConstant.ICBleState.ICBleStatePoweredOff;
    }

    /** Bluetooth off drops every connection; on reconnects the added devices. */
    private void bleChanged() {
        ICConstant.ICBleState state = bleState();
        if (delegate != null) {
            delegate.onBleState(state);
        }
        for (String mac : new ArrayList<>(added)) {
            ICSimInput.Device d = input().device(mac);
            if (d == null) {
                continue;
            }
            if (state == ICConstant.ICBleState.ICBleStatePoweredOn) {
                connect(d);
            } else if (connected.remove(mac) && delegate != null) {
                delegate.onDeviceConnectionChanged(d.icDevice, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected);
            }
        }
    }

    private void connect(ICSimInput.Device d) {
        if (d == null || bleState() != ICConstant.ICBleState.ICBleStatePoweredOn) {
            return;
        }
        handler().postDelayed(() -> {
            if (!added.contains(d.mac) || !connected.add(d.mac)) {
                return;
            }
            ICSimInput.log(d.mac + " connected");
            if (delegate != null) {
                delegate.onDeviceConnectionChanged(d.icDevice, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
            }
            sendHistory(d);
            if (input().autoplay) {
                playEvents();
            }
        }, STEP_MS);
    }

    /** Queues a report of d's, sent gap ms after the one queued before it if d is still connected. */
    private void queue(ICSimInput.Device d, long gap, Report report) {
        queuedUntil = Math.max(queuedUntil, SystemClock.uptimeMillis()) + gap;
        handler().postAtTime(() -> {
            if (delegate != null && connected.contains(d.mac)) {
                report.to(delegate);
            }
        }, queuedUntil);
    }

    private void playEvents() {
        for (Iterator<ICSimInput.Event> it = input().events.iterator(); it.hasNext(); ) {
            ICSimInput.Event e = it.next();
            ICSimInput.Device d = input().deviceFor(e);
            if (d == null || !connected.contains(d.mac)) {
                continue;
            }
            it.remove();
            ICDevice dev = d.icDevice;
            switch (e.kind) {
                case "weigh":
                    weigh(d, e);
                    break;
                case "unit":
                    ICConstant.ICWeightUnit unit = weightUnit(e.words[0]);
                    d.weightUnit = unit;
                    queue(d, STEP_MS, r -> r.onReceiveWeightUnitChanged(dev, unit));
                    break;
                case "ruler":
                    measure(d, Double.parseDouble(e.words[0]));
                    break;
                case "ruler-unit":
                    ICConstant.ICRulerUnit rulerUnit = e.words[0].equals("inch") ? ICConstant.ICRulerUnit.ICRulerUnitInch : ICConstant.ICRulerUnit.ICRulerUnitCM;
                    d.rulerUnit = rulerUnit;
                    queue(d, STEP_MS, r -> r.onReceiveRulerUnitChanged(dev, rulerUnit));
                    break;
                default:
                    throw new IllegalArgumentException("icdm.play: unknown event " + e.kind);
            }
        }
    }

    private static ICConstant.ICWeightUnit weightUnit(String s) {
        switch (s) {
            case "lb":
                return ICConstant.ICWeightUnit.ICWeightUnitLb;
            case "st":
                return ICConstant.ICWeightUnit.ICWeightUnitSt;
            case "jin":
                return ICConstant.ICWeightUnit.ICWeightUnitJin;
            default:
                return ICConstant.ICWeightUnit.ICWeightUnitKg;
        }
    }

    /**
     * A person steps on: unstable readings rise to the weight, then the stable one with the body
     * composition. Plain readings (onReceiveWeightData, balance after it) unless the scale has 8
     * electrodes or the event asks for heart rate or steps; then the step sequence: weight,
     * [balance], [impedance], [heart rate], MeasureOver.
     */
    private void weigh(ICSimInput.Device d, ICSimInput.Event e) {
        ICDevice dev = d.icDevice;
        double kg = Double.parseDouble(e.words[0]);
        int division = division(e.words[0]);
        boolean eight = d.subType == ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode;
        int hr = (int) e.number("hr");
        boolean steps = eight || hr > 0 || e.options.containsKey("steps");
        for (double share : new double[]{0.4, 0.8, 0.97}) {
            ICWeightData w = weight(kg * share, division, eight, false);
            queue(d, STEP_MS, steps ? r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData, w)
                    : r -> r.onReceiveWeightData(dev, w));
        }
        ICWeightData in = weight(kg, division, eight, true);
        double[] imp = e.numbers("imp");
        in.imp = imp[0];
        if (eight) {
            in.imp2 = imp[1];
            in.imp3 = imp[2];
            in.imp4 = imp[3];
            in.imp5 = imp[4];
            in.impendences = new ArrayList<>(Arrays.asList(imp[0], imp[1], imp[2], imp[3], imp[4]));
        }
        in.hr = hr;
        ICUserInfo user = user();
        if (user != null && user.bfaType != null) {
            in.bfa_type = user.bfaType;
        }
        ICWeightData result = user != null ? algorithmsManager.reCalcBodyFatWithWeightData(in, user) : in;
        List<ICWeightCenterData> balance = new ArrayList<>();
        if (e.options.containsKey("left")) {
            double left = e.number("left");
            balance.add(center(kg, division, (50 + left) / 2, false));
            balance.add(center(kg, division, left, true));
        }
        if (!steps) {
            queue(d, STEP_MS, r -> r.onReceiveWeightData(dev, result));
            for (ICWeightCenterData c : balance) {
                queue(d, STEP_MS, r -> r.onReceiveWeightCenterData(dev, c));
            }
        } else {
            ICWeightData stable = weight(kg, division, eight, true);
            queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData, stable));
            for (ICWeightCenterData c : balance) {
                queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData, c));
            }
            if (in.imp > 0) {
                queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepAdcStart, stable));
                queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepAdcResult, result));
            }
            if (hr > 0) {
                queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepHrStart, stable));
                queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepHrResult, result));
            }
            queue(d, STEP_MS, r -> r.onReceiveMeasureStepData(dev, ICConstant.ICMeasureStep.ICMeasureStepMeasureOver, result));
        }
        queuedUntil += GAP_MS;
    }

    /** The profile given, else the scale's first user. */
    private ICUserInfo user() {
        return userInfo != null ? userInfo : userList != null && !userList.isEmpty() ? userList.get(0) : null;
    }

    /** A weight with two decimals comes from a 0.01 kg scale (division 1), else 0.1 kg (3). */
    private static int division(String kg) {
        return kg.matches(".*\\.\\d\\d+") ? 1 : 3;
    }

    /** A tape pulled round a body part: unstable lengths, then the stable one. */
    private void measure(ICSimInput.Device d, double cm) {
        ICDevice dev = d.icDevice;
        for (double share : new double[]{0.5, 0.9, 1}) {
            ICRulerData r = new ICRulerData();
            double len = Math.round(cm * share * 10) / 10.0;
            r.distance = (int) Math.round(len * 100);
            r.distance_cm = len;
            r.distance_in = Math.round(len / 2.54 * 10) / 10.0;
            r.precision_cm = 1;
            r.precision_in = 1;
            r.isStabilized = share == 1;
            r.mode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth;
            queue(d, STEP_MS, x -> {
                r.partsType = d.part;
                x.onReceiveRulerData(dev, r);
            });
        }
    }

    private static ICWeightData weight(double kg, int division, boolean eight, boolean stable) {
        ICWeightData w = new ICWeightData();
        w.weight_kg = round(kg, division);
        w.weight_lb = w.weight_kg * LB_PER_KG;
        w.weight_g = w.weight_kg * 1000;
        w.kg_scale_division = division;
        w.lb_scale_division = division;
        w.electrode = eight ? 8 : 4;
        w.isStabilized = stable;
        // the time the weigh-in takes place: after the packets already queued
        w.time = (System.currentTimeMillis() + Math.max(0, shared().queuedUntil - SystemClock.uptimeMillis())) / 1000;
        return w;
    }

    private static ICWeightCenterData center(double kg, int division, double leftPercent, boolean stable) {
        ICWeightCenterData c = new ICWeightCenterData();
        c.isStabilized = stable;
        c.leftPercent = Math.round(leftPercent * 10) / 10.0;
        c.rightPercent = Math.round((100 - leftPercent) * 10) / 10.0;
        c.kg_scale_division = division;
        c.lb_scale_division = division;
        c.left_weight_kg = round(kg * c.leftPercent / 100, division);
        c.right_weight_kg = round(kg - c.left_weight_kg, division);
        c.left_weight_lb = c.left_weight_kg * LB_PER_KG;
        c.right_weight_lb = c.right_weight_kg * LB_PER_KG;
        c.left_weight_g = c.left_weight_kg * 1000;
        c.right_weight_g = c.right_weight_kg * 1000;
        return c;
    }

    /** Rounds to the scale's step: 0.01 kg for division 1, else 0.1 kg. */
    private static double round(double kg, int division) {
        double f = division == 1 ? 100 : 10;
        return Math.round(kg * f) / f;
    }

    /** The weighings stored in d, sent once when it connects. */
    private void sendHistory(ICSimInput.Device d) {
        ICDevice dev = d.icDevice;
        ICUserInfo user = user();
        for (Iterator<ICSimInput.Event> it = input().history.iterator(); it.hasNext(); ) {
            ICSimInput.Event e = it.next();
            if (input().deviceFor(e) != d) {
                continue;
            }
            it.remove();
            int division = division(e.words[1]);
            ICWeightData w = weight(Double.parseDouble(e.words[1]), division, d.subType != null, true);
            ICWeightHistoryData h = new ICWeightHistoryData();
            h.weight_kg = w.weight_kg;
            h.weight_lb = w.weight_lb;
            h.weight_g = w.weight_g;
            h.kg_scale_division = division;
            h.lb_scale_division = division;
            h.electrode = w.electrode;
            h.time = ICSimInput.seconds(e.words[0]);
            h.imp = e.number("imp");
            h.hr = (int) e.number("hr");
            if (user != null && user.bfaType != null) {
                h.bfa_type = user.bfaType;
            }
            if (e.options.containsKey("left")) {
                h.centerData = center(w.weight_kg, division, e.number("left"), true);
            }
            queue(d, STEP_MS, r -> r.onReceiveWeightHistoryData(dev, h));
        }
    }
}
