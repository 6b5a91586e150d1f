package com.jaldetra.surfaceprecision.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.AppTest;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddDeviceActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillInfoForTestActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.KeepBabyMeasureModeActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LauncherScrollActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ManualRecordActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MeasureDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ShareMeasureDetailScreenShotActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SplashActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.TestActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UnitSettingActivity;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

/** The measuring jobs, each from the main screen that a logged-in user reaches. */
public class MeasureJobsTest extends AppTest {
    /** Scales, a MAC each per test: the server binds a scale to one account only. */
    private static final String MAC = "C8:47:8C:00:00:", MAC2 = "C8:47:8C:00:01:";
    private static final String PW = "secret1";

    /**
     * The simulated scales and what they will report (played while until() runs the clock);
     * Bluetooth on and its permissions held.
     */
    private static void scale(String devices, String play) {
        System.setProperty("icdm.devices", devices);
        System.setProperty("icdm.play", play);
        System.setProperty("icdm.autoplay", "false");
        ICDeviceManager.reloadInput();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(PermissionUtil.getBLEPermissions());
    }

    /**
     * Robolectric keeps static state from one test to the next: the scale SDK and the app's bridge
     * to it start afresh, as in a new process.
     */
    @Before
    public void freshProcess() throws Exception {
        field(WLDeviceMgr.class, "____gDMG").set(null, null);
        field(ICDeviceManager.class, "shared").set(null, null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void clearInput() {
        System.clearProperty("icdm.devices");
        System.clearProperty("icdm.play");
        System.clearProperty("icdm.history");
        System.clearProperty("icdm.autoplay");
        ICDeviceManager.reloadInput();
    }

    /**
     * Runs the main looper, its clock kept in step with real time (the app's 3 s guards read the
     * wall clock), until done holds (60 s at most); connected scales play their input meanwhile.
     * Frames wait for the clock: by default each frame moves it on, and a spinning animation
     * would run the scale's packets ahead.
     */
    private static void until(BooleanSupplier done) {
        long start = System.currentTimeMillis(), ran = 0;
        ShadowChoreographer.setPaused(true);
        while (!done.getAsBoolean()) {
            ICDeviceManager.play();
            assertTrue("timed out", ran < 60_000);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis() - start;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ran));
            ran = now;
        }
        ShadowChoreographer.setPaused(false);
        // the frames it kept waiting (a pending traversal holds back every other task); return
        // only once an animation has ended, as this runs the clock while one goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The user leaves the app (its back press ends the process, and the scale's link with it) and
     * starts it again from the launcher: the new main screen.
     */
    private static MainActivity restart(MainActivity main, String mac) {
        close(main);
        ICDevice scale = new ICDevice();
        scale.setMacAddr(mac);
        ICDeviceManager.shared().removeDevices(List.of(scale), (d, code) -> { });
        Robolectric.buildActivity(SplashActivity.class).setup();
        return awaitNext(MainActivity.class);
    }

    /** The screen goes to the back as the one that it started comes up. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        lifecycle(from).pause().stop();
        return next(type);
    }

    /** The screen comes back to the front after the one that it opened has closed. */
    private static void back(Activity activity) {
        lifecycle(activity).restart().start().resume().postResume();
    }

    /** The user leaves the screen for good. */
    private static void close(Activity activity) {
        activity.finish();
        lifecycle(activity).pause().stop().destroy();
    }

    /** Robolectric's lifecycle driver for a screen that the app's own start made. */
    private static <T extends Activity> ActivityController<T> lifecycle(T activity) {
        try {
            Constructor<?> c = ActivityController.class.getDeclaredConstructor(Activity.class, Intent.class);
            c.setAccessible(true);
            @SuppressWarnings("unchecked")
            ActivityController<T> controller = (ActivityController<T>) c.newInstance(activity, activity.getIntent());
            return controller;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server holds for the account: its login answer (account, bindings). */
    private static RegisterOrLoginResponse server(String email) {
        String hash = MD5Util.getMD5String(MD5Util.getMD5String(PW + "hx"));
        return api().login(json(Map.of("email", email, "password", hash))).blockingFirst().getData();
    }

    /** The measurements the server holds for user@example.com. */
    private static RegisterOrLoginResponse synced(String user) {
        String token = server(user + "@example.com").getToken();
        return api().syncFromServer(json(Map.of("token", token, "start_time", 0, "end_time", 4e9))).blockingFirst().getData();
    }

    private static UserService api() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(UserService.class);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long uid() {
        return SPUtils.getInstance().getLong("uid");
    }

    private static String status(MainActivity main) {
        return ((TextView) main.findViewById(R.id.measure_connect_status)).getText().toString();
    }

    /** Job 1: nothing bound, the first scale seen is bound through the server; the next start connects it. */
    @Test
    public void firstScaleSeenIsBoundAndReconnectedOnNextStart() {
        scale("Fat Scale|" + MAC + "01|fat", "");
        MainActivity main = logIn("bind@example.com", PW);
        until(() -> GreenDaoManager.loadDevices(uid()).size() == 1);
        assertEquals(MAC + "01", GreenDaoManager.loadDevices(uid()).get(0).getMac());
        until(() -> status(main).equals(main.getString(R.string.connected)));
        assertEquals(1, server("bind@example.com").getBind_device().size());
        MainActivity again = restart(main, MAC + "01");
        until(() -> status(again).equals(again.getString(R.string.connected)));
    }

    /** Job 2: Mine → add device lists the scales not yet bound; tapping one binds it. */
    @Test
    public void addDeviceByScanning() {
        scale("Fat Scale|" + MAC + "02|fat;Eight Scale|" + MAC2 + "02|eight|connect|-65", "");
        MainActivity main = logIn("add@example.com", PW);
        until(() -> GreenDaoManager.loadDevices(uid()).size() == 1);
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        until(() -> main.findViewById(R.id.footer_goto_add_dev) != null);
        main.findViewById(R.id.footer_goto_add_dev).performClick();
        AddDeviceActivity add = awaitNext(AddDeviceActivity.class);
        RecyclerView list = add.findViewById(R.id.rcy_add_device);
        until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Eight Scale", ((TextView) row(list, 0).findViewById(R.id.device_name)).getText().toString());
        row(list, 0).performClick();
        until(add::isFinishing);
        assertEquals(2, GreenDaoManager.loadDevices(uid()).size());
        assertEquals(2, server("add@example.com").getBind_device().size());
    }

    /**
     * Job 3: each stable reading is saved for the active member with the body composition
     * computed from it, uploaded, and shown with its comparison to the one before; the live
     * weight follows the scale's packets as they come.
     */
    @Test
    public void stableReadingIsSavedUploadedAndCompared() {
        scale("Fat Scale|" + MAC + "03|fat", "weigh 70.0 imp=500;weigh 71.2 imp=480");
        MainActivity main = logIn("measure@example.com", PW);
        List<String> shown = new ArrayList<>(List.of(text(main, R.id.measure_center_result)));
        until(() -> {
            String now = text(main, R.id.measure_center_result);
            if (!now.equals(shown.get(shown.size() - 1))) {
                shown.add(now);
            }
            return saved(2);
        });
        // each packet as it comes: the stand-in rises by 40, 80 and 97 % of the weight
        assertEquals(List.of("28.0", "56.0", "67.9", "70.0"), shown.subList(1, 5));
        WeightInfo last = records().get(0);
        assertEquals(71.2, last.getWeight_kg(), 1e-9);
        assertEquals(AccountHelper.loadAccount().getActive_suid(), last.getSuid());
        assertEquals(23.2, last.getBmi(), 1e-9);
        assertTrue(last.getBfr() > 0 && last.getRom() > 0 && last.getBmr() > 0);
        assertEquals(last.getBfr(), synced("measure").getWeight_list().stream()
                .filter(w -> w.getData_id().equals(last.getData_id())).findFirst().get().getBfr(), 1e-9);
        assertEquals("71.2", text(main, R.id.measure_center_result));
        assertEquals(String.valueOf(last.getBfr()), text(main, R.id.measure_compare_bfr_value));
        assertEquals(View.VISIBLE, main.findViewById(R.id.measure_compare_wt_triangle_iv).getVisibility());
    }

    /** A balance scale: the left/right split is saved with the reading, shown and uploaded. */
    @Test
    public void balanceIsSavedWithTheReading() {
        MainActivity main = weigh("balance", "Balance Scale|" + MAC + "04|balance", "weigh 70.0 imp=500 left=48", 1);
        Balance balance = GreenDaoManager.getBalanceByDataId(records().get(0).getBalance_data_id());
        assertEquals(48.0, balance.getLeft_percent(), 1e-9);
        assertEquals(records().get(0).getSuid(), balance.getSuid());
        assertEquals("48.0%", text(main, R.id.left_weight_percent));
        assertEquals(1, synced("balance").getBalance_list().size());
    }

    /** An 8-electrode scale: the segments are saved with the reading, shown on the figure and uploaded. */
    @Test
    public void eightElectrodeSegmentsAreSavedWithTheReading() {
        MainActivity main = weigh("eight", "Eight Scale|" + MAC + "05|eight", "weigh 70.0 imp=500,300,310,290,305", 1);
        WeightInfo w = records().get(0);
        assertEquals(8, w.getElectrode());
        ElectrodeInfo segments = GreenDaoManager.loadElectrodeInfo(w.getImp_data_id());
        assertEquals(300, segments.getImp2(), 1e-9);
        assertTrue(text(main, R.id.centerBody).endsWith(DecimalUtil.formatDouble1(segments.getTorso_bfr()) + "%"));
        assertEquals(1, synced("eight").getImpedance_list().size());
    }

    /**
     * A heart-rate reading: the rate, and the balance measured in the same steps, are saved for the
     * member and uploaded once the heart animation ends.
     */
    @Test
    public void heartRateIsSavedWithTheReading() {
        weigh("heart", "Balance Scale|" + MAC + "06|balance", "weigh 70.0 imp=500 hr=72 left=53.5", 1);
        WeightInfo w = records().get(0);
        assertEquals(72, w.getHr());
        assertEquals(w.getSuid(), GreenDaoManager.getBalanceByDataId(w.getBalance_data_id()).getSuid());
        RegisterOrLoginResponse server = synced("heart");
        assertEquals(72, server.getWeight_list().get(0).getHr());
        assertEquals(1, server.getBalance_list().size());
    }

    /** A reading more than 2 kg from the member's last asks whom it belongs to and is kept unassigned. */
    @Test
    public void readingFarFromTheLastIsKeptUnassigned() {
        weigh("claim", "Fat Scale|" + MAC + "07|fat", "weigh 70.0 imp=500;weigh 72.5 imp=500", 2);
        assertEquals(0L, (long) records().get(0).getSuid());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.data_claim_tip)));
        assertEquals(1, synced("claim").getWeight_list().stream().filter(w -> w.getSuid() == 0).count());
    }

    /**
     * Job 4: a unit pressed on a broadcast scale becomes the app's and the server's; a unit chosen
     * in the app's settings goes to the scale.
     */
    @Test
    public void unitSyncBetweenScaleAndApp() {
        scale("Fat Scale|" + MAC + "08|fat|broadcast", "unit lb");
        MainActivity main = logIn("unit@example.com", PW);
        until(() -> AccountHelper.loadAccount().getWeight_unit() == 2);
        assertEquals("Lb", text(main, R.id.measure_center_result_unit));
        until(() -> server("unit@example.com").getAccount().getWeight_unit() == 2);

        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        until(() -> main.findViewById(R.id.dev_footer_setting) != null);
        main.findViewById(R.id.dev_footer_setting).performClick();
        click(awaitNext(SystemSettingActivity.class), R.id.setting_unit);
        click(awaitNext(UnitSettingActivity.class), R.id.unit_st);
        until(() -> ShadowLog.getLogsForTag("ICDeviceManager").stream()
                .anyMatch(l -> l.msg.equals(MAC + "08 set scale unit ICWeightUnitSt")));
    }

    /**
     * Job 5: weighings that the scale stored while the app was closed come in on the next start:
     * one near the member's last is theirs (body composition computed), one far from it is kept
     * unassigned; both are uploaded.
     */
    @Test
    public void recordsStoredInTheScaleAreTakenIn() {
        MainActivity main = weigh("history", "Fat Scale|" + MAC + "09|fat", "weigh 70.0 imp=500", 1);
        System.clearProperty("icdm.play");
        System.setProperty("icdm.history", "1767000000 71.0 imp=510;1767086400 75.0 imp=500");
        ICDeviceManager.reloadInput();
        restart(main, MAC + "09");
        until(() -> records().size() == 3);
        WeightInfo near = records().get(2), far = records().get(1);
        assertEquals(71.0, near.getWeight_kg(), 1e-9);
        assertEquals(AccountHelper.loadAccount().getActive_suid(), near.getSuid());
        assertTrue(near.getBfr() > 0);
        assertEquals(0L, (long) far.getSuid());
        assertEquals(List.of(far.getData_id()), GreenDaoManager.loadWeightDataNotCalm(uid()).stream().map(WeightInfo::getData_id).collect(Collectors.toList()));
        until(() -> synced("history").getWeight_list().size() == 3);
    }

    /** Job 6: "add user" from the measure tab's member list, then back to the first member from it. */
    @Test
    public void switchMemberAndAddUserFromTheMeasureTab() {
        MainActivity main = logIn("switch@example.com", PW);
        long first = AccountHelper.loadAccount().getActive_suid();
        RecyclerView sheet = memberSheet(main, 2);
        row(sheet, 1).performClick();
        FillUserInfoActivity form = opened(main, FillUserInfoActivity.class);
        type(form, R.id.edt_register_email, "Kid");
        click(form, R.id.btn_privacy_agreement_next);
        until(form::isFinishing);
        back(main);
        assertTrue(AccountHelper.loadAccount().getActive_suid() != first);

        row(memberSheet(main, 3), 1).performClick();
        assertEquals(first, (long) AccountHelper.loadAccount().getActive_suid());
        assertEquals("Main", text(main, R.id.measure_user_nick));
        until(() -> server("switch@example.com").getAccount().getActive_suid() == first);
    }

    /** The member list that the measure tab's name opens, once it shows its rows (members and "add user"). */
    private static RecyclerView memberSheet(MainActivity main, int rows) {
        click(main, R.id.measure_user_nick);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_measure_bt_sheet);
        until(() -> sheet.getChildCount() == rows);
        return sheet;
    }

    /**
     * Job 7: the compare card opens the newest reading's detail: the change from the one before,
     * each value with its rating, and a row that opens to its bar; its share image goes out as a
     * JPEG through the chooser.
     */
    @Test
    public void measurementDetailWithRatingsAndShareImage() {
        MainActivity main = weigh("detail", "Fat Scale|" + MAC + "10|fat", "weigh 70.0 imp=500;weigh 70.8 imp=490", 2);
        click(main, R.id.measure_compare_root);
        MeasureDetailActivity detail = next(MeasureDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rcy_measure_detail);
        until(() -> rows.getChildCount() > 3);
        assertEquals("0.8kg", text(detail, R.id.weight_value_left));
        assertEquals(List.of("Weight", "70.8kg", ""), texts(row(rows, 1)));
        row(rows, 1).performClick();
        until(() -> rows.findViewHolderForAdapterPosition(2) != null && row(rows, 2).findViewById(R.id.status_1) != null);
        // a woman of 175 cm: thin, standard, overweight, obese
        assertEquals(List.of("Thin", "Standard", "Overweight", "Obese", "", "56.66kg", "76.56kg", "91.88kg"),
                texts(row(rows, 2)).subList(1, 9));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.tool_bar_img);
        Intent toShot = shadowOf(detail).getNextStartedActivity();
        ShareMeasureDetailScreenShotActivity shot = Robolectric.buildActivity(ShareMeasureDetailScreenShotActivity.class, toShot).setup().get();
        until(shot::isFinishing);
        shadowOf(detail).receiveResult(toShot, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        File image = new File(detail.getCacheDir(), "images/" + ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertTrue(image.length() > 0);

        // the measure tab's share link opens the record's share screen, and that alone
        click(main, R.id.measure_compare_share_ll);
        assertEquals(DataActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Job 8: baby mode from the measure tab's menu: the adult alone, then holding the baby; the
     * difference, far from the member's last weight, is saved for the member chosen in the list.
     */
    @Test
    public void babyModeSavesTheBabysWeightForTheChosenMember() {
        MainActivity main = weigh("baby", "Fat Scale|" + MAC + "11|fat", "weigh 70.0 imp=500", 1);
        click(main, R.id.measure_top_more);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.menu_keep_baby_model).performClick());
        KeepBabyMeasureModeActivity baby = opened(main, KeepBabyMeasureModeActivity.class);
        System.setProperty("icdm.play", "weigh 70.0;weigh 78.5");
        ICDeviceManager.reloadInput();
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("8.5kg", text(baby, R.id.tv_weight));
        RecyclerView members = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        until(() -> members.getChildCount() == 1);
        row(members, 0).performClick();
        until(() -> saved(2));
        WeightInfo w = records().get(0);
        assertEquals(8.5, w.getWeight_kg(), 1e-9);
        assertEquals(AccountHelper.loadAccount().getActive_suid(), w.getSuid());
        until(() -> synced("baby").getWeight_list().stream().anyMatch(u -> u.getData_id().equals(w.getData_id()) && u.getSuid() == w.getSuid()));
        // the result stays: the adult stepping on again is not weighed as another baby
        System.setProperty("icdm.play", "weigh 79.5");
        ICDeviceManager.reloadInput();
        long shown = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - shown > 6000);
        assertEquals(2, records().size());
        assertEquals("8.5kg", text(baby, R.id.tv_weight));
    }

    /** Job 9: a weight typed on the manual record screen is saved for the active member, uploaded and shown. */
    @Test
    public void manualRecordIsSavedAndUploaded() {
        MainActivity main = logIn("manual@example.com", PW);
        click(main, R.id.main_measure_toolbar);
        ManualRecordActivity manual = opened(main, ManualRecordActivity.class);
        type(manual, R.id.et_add_weight, "68.4");
        click(manual, R.id.btn_add_weight);
        until(manual::isFinishing);
        back(main);
        WeightInfo w = records().get(0);
        assertEquals(68.4, w.getWeight_kg(), 1e-9);
        assertEquals(AccountHelper.loadAccount().getActive_suid(), w.getSuid());
        assertEquals(0, w.getSynchronize());
        assertEquals(w.getData_id(), synced("manual").getWeight_list().get(0).getData_id());
        // typed weights carry no scale division, shown with two decimals as FillUserInfoActivity's
        assertEquals("68.40", text(main, R.id.measure_center_result));
    }

    /**
     * Job 10: without an account, the entry screen's trial leads through a guest profile to a
     * measurement whose result is shown and rated; nothing is bound or saved.
     */
    @Test
    public void trialMeasurementWithoutAccount() {
        scale("Fat Scale|" + MAC + "12|fat", "weigh 62.0 imp=520");
        Robolectric.buildActivity(SplashActivity.class).setup();
        click(awaitNext(LauncherScrollActivity.class), R.id.btn_take_experience);
        FillInfoForTestActivity guest = next(FillInfoForTestActivity.class);
        long later = System.currentTimeMillis() + 600;
        until(() -> System.currentTimeMillis() > later);
        click(guest, R.id.btn_privacy_agreement_next);
        TestActivity test = next(TestActivity.class);
        until(() -> !text(test, R.id.measure_weight_fp).isEmpty());
        // the guest's defaults: a woman of 165 cm
        assertEquals("62.0kg", text(test, R.id.measure_weight_result));
        assertEquals("22.8", text(test, R.id.measure_weight_bmi));
        assertEquals("Standard", text(test, R.id.measure_weight_result_status));
        assertEquals("Standard", text(test, R.id.measure_weight_bmi_status));
        assertTrue(text(test, R.id.measure_weight_fp).endsWith("%"));
        click(test, R.id.main_bottom_root);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(test.getString(R.string.warn_tourist_limit_tips),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().count());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().count());
    }

    /**
     * A new account (user@example.com) logs in with the simulated scale, bound when first seen,
     * playing the weigh-ins; returns the main screen once the account holds n records, uploaded.
     */
    private static MainActivity weigh(String user, String device, String play, int n) {
        scale(device, play);
        MainActivity main = logIn(user + "@example.com", PW);
        until(() -> saved(n));
        return main;
    }

    /** The account's records, newest first. */
    private static List<WeightInfo> records() {
        return GreenDaoManager.loadWeightDataByUid(uid());
    }

    private static boolean saved(int n) {
        return records().size() == n && records().stream().allMatch(w -> w.getSynchronize() == 0);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
