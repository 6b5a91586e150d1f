/*
 * Drives the app's device screens end to end under Robolectric against the account's server. Each
 * of the three tests logs in a fresh account and walks the screens a user would. It then checks
 * the views, the local GreenDao store, and the server's copy read back through the app's own
 * service calls. The small helpers switch to the Mine tab, read a view's text or the newest toast,
 * and fill the rename dialog. serverBind reads the account's first binding from a fresh server
 * login. The Wi-Fi test points the scale address at a dead port through a system property, and
 * clearScaleAddress removes it after every test.
 */
package com.jaldetra.surfaceprecision.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DeviceDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MyDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.AddDeviceBySnActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.ApSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.DeviceApConnectActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.DeviceApStatusActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.SelectTypeToAddActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ap.WifiDeviceGuildActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.Map;

// The status screen of the Wi-Fi setup loads the vendor's native library, which the host lacks:
// instrumented, its System.loadLibrary does nothing.
public class DeviceJobsTest extends DeviceAppTest {
    /**
     * The bound scale's MAC address: the first test binds it at login and expects the Mine row to
     * read "MAC:" followed by it.
     */
    private static final String MAC = "C8:47:8C:10:20:30";

    @After
    public void clearScaleAddress() {
        System.clearProperty("surfaceprecision.ap");
    }

    /**
     * Selects the bottom bar's item3, whose page holds the Mine list (mine_rcy) that the tests
     * read; the always-true waitUntil gives the switch one waitUntil pass before the caller
     * touches the views.
     */
    private static MainActivity mineTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        waitUntil(() -> true);
        return main;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Callers compare this text with the translated string the screen should have shown, so the
     * toast is read only after a waitUntil pass.
     */
    private static String toast() {
        waitUntil(() -> true);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Types a name into the rename dialog and confirms it. */
    private static void rename(String name) {
        // The rename dialog is taken as the latest dialog, so this must run right after the edit
        // click that opens it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        // The positive button is found on the dialog's decor view by its DialogAction tag;
        // clicking it submits the name just typed.
        dialog.getWindow().getDecorView().findViewWithTag(DialogAction.POSITIVE).performClick();
    }

    /**
     * Logs in again with the shown email and returns the first bound device as the server lists
     * it, including its remark name and is_deleted flag.
     */
    private static BindInfo serverBind(String email) {
        // The server's login takes the password in this form: MD5Util applied twice to "secret1"
        // plus a fixed suffix, the same password the tests pass to logIn.
        String hash = MD5Util.getMD5String(MD5Util.getMD5String("secret1" + "hx"));
        return service().login(json(Map.of("email", email, "password", hash))).blockingFirst().getData().getBind_device().get(0);
    }

    /**
     * Job 3: a bound scale is listed in the Mine tab and in My devices; its detail screen renames
     * it (a name of 2 to 20 characters, else nothing changes) and unbinds it through the server,
     * after which neither list holds it.
     */
    @Test
    public void myDevicesAreListedRenamedAndUnbound() throws Exception {
        // logIn's callback binds the scale under the name Body Scale with the new account's token
        // before the main screen opens, so the Mine list shows it as row 0.
        MainActivity main = mineTab(logIn("devices@example.com", "secret1", (token, suid) -> bind(token, "Body Scale", MAC, 2)));
        RecyclerView mine = main.findViewById(R.id.mine_rcy);
        assertEquals("Body Scale", text(row(mine, 0), R.id.my_device_name));
        assertEquals("MAC:" + MAC, text(row(mine, 0), R.id.my_device_mac));
        // With one bound device, row 1 of the Mine list carries the My devices link.
        assertTrue(row(mine, 1).findViewById(R.id.mine_my_device_tv).performClick());
        ActivityController<MyDeviceActivity> myDevices = nextController(MyDeviceActivity.class);
        RecyclerView list = myDevices.get().findViewById(R.id.rcy_my_device);
        assertEquals("Body Scale", text(row(list, 0), R.id.my_device_name));
        assertTrue(row(list, 0).performClick());
        // My devices is paused and stopped as it would be under the detail screen, so the later
        // restart().resume() replays its return and its list is read afresh.
        myDevices.pause().stop();
        DeviceDetailActivity detail = next(DeviceDetailActivity.class);

        click(detail, R.id.device_edit);
        // "B" has one character, below the 2-character minimum, so the screen shows the
        // alert_tips5 toast and keeps Body Scale.
        rename("B");
        assertEquals(ViewUtil.getTransText("alert_tips5", detail, R.string.alert_tips5), toast());
        assertEquals("Body Scale", text(detail.getWindow().getDecorView(), R.id.device_name));
        click(detail, R.id.device_edit);
        rename("Bathroom scale");
        // The accepted rename goes through the server, so the success toast comes later; waitUntil
        // re-reads the newest toast until it matches.
        waitUntil(() -> ViewUtil.getTransText("modify_success", detail, R.string.modify_success).equals(toast()));
        long uid = AccountHelper.loadAccount().getUid();
        // After success the new name is in the local binding row and, checked next, on the server.
        assertEquals("Bathroom scale", GreenDaoManager.loadAccountBindDevices(uid).get(0).getRemark_name());
        assertEquals("Bathroom scale", serverBind("devices@example.com").getRemark_name());

        click(detail, R.id.device_unbind_ap_setting);
        // The detail screen finishes once the unbind is done, which is what this waits for.
        waitUntil(detail::isFinishing);
        assertTrue(GreenDaoManager.loadAccountBindDevices(uid).isEmpty());
        // The server still returns the unbound row at index 0 of the login response, now with
        // is_deleted 1.
        assertEquals(1, serverBind("devices@example.com").getIs_deleted());
        // Returning to My devices shows the list after the unbind: empty.
        myDevices.restart().resume();
        assertEquals(0, list.getAdapter().getItemCount());
        myDevices.get().finish();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item1);
        mineTab(main);
        // the add-device footer alone
        assertEquals(1, mine.getAdapter().getItemCount());
    }

    /**
     * Job 4: a Wi-Fi scale's detail screen, on Wi-Fi, leads through the network name and password,
     * the guide and the join-the-scale page to the status screen, which sends them to the scale
     * (the server stand-in on this machine): not reached, it offers a retry, which then succeeds.
     */
    @Test
    public void wifiScaleIsSetUpWithARetry() throws Exception {
        // The callback looks the Wi-Fi scale up by serial number WS100200300 and binds it through
        // bindv2 with the returned device id, so row 0 of the Mine list is that scale.
        MainActivity main = mineTab(logIn("wifi@example.com", "secret1", (token, suid) -> {
            String id = service().getDeviceInfo(json(Map.of("token", token, "sn", "WS100200300"))).blockingFirst()
                    .getData().getDevice_info().getId();
            service().bindv2(json(Map.of("token", token, "device_id", id))).blockingFirst();
        }));
        Application app = RuntimeEnvironment.getApplication();
        // The shadows make the phone look connected to Wi-Fi with SSID "Home"; the settings screen
        // fills its network name from that connection info, as checked below.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);

        assertTrue(row(main.findViewById(R.id.mine_rcy), 0).performClick());
        DeviceDetailActivity detail = next(DeviceDetailActivity.class);
        // For this scale the device_mac field shows the serial number.
        assertEquals("WS100200300", text(detail.getWindow().getDecorView(), R.id.device_mac));
        click(detail, R.id.ap_setting);
        ApSettingActivity settings = next(ApSettingActivity.class);
        // trim drops any spaces around the shown network name before the comparison.
        assertEquals("Home", text(settings.getWindow().getDecorView(), R.id.wifi_name).trim());
        type(settings, R.id.wifi_psw, "wifi-pass");
        click(settings, R.id.toApStatus);
        WifiDeviceGuildActivity guide = next(WifiDeviceGuildActivity.class);
        ((CheckBox) guide.findViewById(R.id.ckbToApSetting)).setChecked(true);
        assertTrue(guide.findViewById(R.id.toApSetting).isClickable());
        click(guide, R.id.toApSetting);
        // The join-the-scale page is passed straight through; its button leads on to the status
        // screen.
        click(next(DeviceApConnectActivity.class), R.id.toApSetting);

        // the phone has not joined the scale's network yet: nothing answers there
        System.setProperty("surfaceprecision.ap", "http://127.0.0.1:1/");
        DeviceApStatusActivity status = next(DeviceApStatusActivity.class);
        String failed = ViewUtil.getTransText("ap_setting_failed", status, R.string.ap_setting_failed);
        waitUntil(() -> failed.equals(text(status.getWindow().getDecorView(), R.id.apStatusTv)));
        // After the failure the result button offers the translated "reconnect".
        assertEquals(ViewUtil.getTransText("reconnect", status, R.string.reconnect), text(status.getWindow().getDecorView(), R.id.apStatusResultBtn));
        // Clearing the property before the retry lets the second attempt go to the default
        // address, which answers.
        System.clearProperty("surfaceprecision.ap");
        click(status, R.id.apStatusResultBtn);
        String done = ViewUtil.getTransText("ap_setting_success", status, R.string.ap_setting_success);
        waitUntil(() -> done.equals(text(status.getWindow().getDecorView(), R.id.apStatusTv)));
        // After success the same button closes the status screen, which the wait below observes.
        click(status, R.id.apStatusResultBtn);
        waitUntil(status::isFinishing);
    }

    /**
     * Job 5: My devices' "+" offers adding by serial number (looked up, then bound: binding,
     * device and product stored) and by QR code, whose scanned code goes the same way.
     */
    @Test
    public void devicesAreAddedBySerialNumberAndQrCode() throws Exception {
        // The empty callback binds nothing, so Mine's row 0 is the My devices link itself.
        MainActivity main = mineTab(logIn("add@example.com", "secret1", (token, suid) -> { }));
        assertTrue(row(main.findViewById(R.id.mine_rcy), 0).findViewById(R.id.mine_my_device_tv).performClick());
        ActivityController<MyDeviceActivity> myDevices = nextController(MyDeviceActivity.class);
        // tool_bar_img is the "+" that opens the choice between adding by serial number and by QR
        // code.
        click(myDevices.get(), R.id.tool_bar_img);
        // Stopped as it would be under the following screens, so restart().resume() at the end
        // shows the list with both additions.
        myDevices.pause().stop();
        SelectTypeToAddActivity select = next(SelectTypeToAddActivity.class);
        click(select, R.id.ll_blue_sn_code);
        AddDeviceBySnActivity bySn = next(AddDeviceBySnActivity.class);
        type(bySn, R.id.sn_input_et, "WS500600700");
        click(bySn, R.id.apStatusResultBtn);
        // The serial-number screen finishes once the lookup and the binding are done.
        waitUntil(bySn::isFinishing);
        long uid = AccountHelper.loadAccount().getUid();
        // The account's first binding leads to its device row, and the device's product id leads
        // to the product row, showing that all three were stored.
        BindInfo bound = GreenDaoManager.loadAccountBindDevices(uid).get(0);
        DeviceInfo device = GreenDaoManager.loadDevcieByDeviceId(bound.getDevice_id());
        assertEquals("WS500600700", device.getSn());
        assertEquals("Wi-Fi Body Scale", GreenDaoManager.loadProductByDeviceId(device.getProduct_id()).getName());

        // The camera permission is granted before the QR choice is tapped, and that tap starts the
        // scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(select, R.id.ll_blue_qr_code);
        // Robolectric records started activities rather than running them, so the scanner's intent
        // is taken from the select screen's queue and the capture screen is built from it by hand.
        Intent scan = shadowOf(select).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture screen's content root holds a form: child 0 takes the code as text, and
        // clicking child 1 sets it as the activity's result.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("QR4455667788");
        form.getChildAt(1).performClick();
        // Hands the capture result back to the select screen as if the scanner had returned; the
        // code then follows the serial-number path and the screen finishes.
        shadowOf(select).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        waitUntil(select::isFinishing);

        myDevices.restart().resume();
        RecyclerView list = myDevices.get().findViewById(R.id.rcy_my_device);
        // Two bindings, listed in the order they were added, each row showing "SN:" followed by
        // the serial.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("SN:WS500600700", "SN:QR4455667788"),
                List.of(text(row(list, 0), R.id.my_device_mac), text(row(list, 1), R.id.my_device_mac)));
    }
}
