package com.jaldetra.surfaceprecision.devicemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.devicemgr.data.WLWeightData;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * The device manager started as MainActivity starts it finds the scale that the input describes,
 * and once the scale is added the input's weigh-in reaches a data delegate, settling to the weight
 * with the body composition computed from it.
 */
@RunWith(RobolectricTestRunner.class)
public class WLDeviceMgrTest implements WLDMInitDelegate, WLScanDelegate, WLDMConnectStateDelegate, WLDMDataDelegate {
    private static final String MAC = "C8:47:8C:10:20:30";

    private final List<Boolean> inits = new ArrayList<>();
    private final List<DeviceInfo> found = new ArrayList<>();
    private final List<WLConstant.WLConnectState> states = new ArrayList<>();
    private final List<WLWeightData> readings = new ArrayList<>();

    @After
    public void tearDown() {
        WLDeviceMgr mgr = WLDeviceMgr.shared();
        ICDevice device = new ICDevice();
        device.setMacAddr(MAC);
        mgr.removeDevice(device);
        mgr.removeInitDelegate(this);
        mgr.removeConnectStateDelegate(this);
        mgr.removeDataDelegate(this);
        mgr.setInit(false);
        System.clearProperty("icdm.devices");
        System.clearProperty("icdm.play");
        ICDeviceManager.reloadInput();
    }

    @Test
    public void simulatedScaleReadingReachesDataDelegate() {
        System.setProperty("icdm.devices", "Body Fat Scale|" + MAC + "|fat");
        System.setProperty("icdm.play", "weigh 72.4 imp=520");
        ICDeviceManager.reloadInput();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        WLDeviceMgr mgr = WLDeviceMgr.shared();
        mgr.addInitDelegate(this);
        mgr.addConnectStateDelegate(this);
        mgr.addDataDelegate(this);
        mgr.initWithContext(RuntimeEnvironment.getApplication());
        idle(0);
        assertEquals(List.of(true), inits);

        // Nothing bound yet: MainActivity scans and binds the first device it sees.
        mgr.startScan(this);
        idle(1);
        mgr.stopScan();
        assertEquals(MAC, found.get(0).getMac());
        assertEquals(2, found.get(0).getDevice_type());
        assertEquals(1, found.get(0).getCommunication_type());

        // Bound: the profile goes to the SDK, then the device is added.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_MONTH, -10);
        User user = new User();
        user.setUid(1L);
        user.setSuid(1L);
        user.setSex(0);
        user.setHeight(175);
        user.setPeople_type(0);
        user.setCreated_at("2024-01-01 00:00:00");
        user.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday.getTime()));
        AccountInfo account = new AccountInfo();
        account.setUid(1L);
        account.setActive_suid(1L);
        mgr.updateUserInfo(user, account);
        ICDevice device = new ICDevice();
        device.setMacAddr(MAC);
        mgr.addDevice(device);
        idle(5);

        assertEquals(List.of(WLConstant.WLConnectState.Connnected), states);
        assertFalse(readings.get(0).isStabilized);
        WLWeightData stable = readings.get(readings.size() - 1);
        assertTrue(stable.isStabilized);
        assertEquals(72.4, stable.weight_kg, 1e-9);
        assertEquals(520, stable.imp, 1e-9);
        // 72.4 kg / 1.75 m²
        assertEquals(23.6, stable.bmi, 1e-9);
        // Fat-free mass 0.340·175²/520 + 15.34·1.75 + 0.273·72.4 − 0.127·30 + 4.56 − 12.44 = 54.94 kg
        assertEquals(24.1, stable.bodyFatPercent, 1e-9);
        // 370 + 21.6 · 54.94
        assertEquals(1557, stable.bmr);
        // the body-fat algorithm of the account, carried by the profile
        assertEquals(ICConstant.ICBFAType.valueOf(SpHelper.calStanType()), stable.getBfa_type());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onDMInit(boolean success) {
        inits.add(success);
    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        found.add(deviceInfo);
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        if (MAC.equals(device.getMac())) {
            states.add(state);
        }
    }

    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
        readings.add(data);
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
    }
}
