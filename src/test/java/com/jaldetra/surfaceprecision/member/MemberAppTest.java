package com.jaldetra.surfaceprecision.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.AppTest;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mars.xlog.Log;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import cn.galvilio.icdevicemanager.ICDeviceManager;

/** What the member and settings tests share: spaced taps, picker wheels, the gallery, the server's view. */
abstract class MemberAppTest extends AppTest {

    /**
     * Robolectric keeps static state from one test to the next: utilcode's preferences (the last
     * test's token), xlog's writer (into the last test's folder), the scale SDK and the app's
     * bridge to it start afresh, as in a new process.
     */
    @Before
    public void freshProcess() throws Exception {
        SPUtils.getInstance().clear();
        Log.setLogImp(null);
        field(WLDeviceMgr.class, "____gDMG").set(null, null);
        field(ICDeviceManager.class, "shared").set(null, null);
        System.clearProperty("icdm.devices");
        System.clearProperty("icdm.play");
        System.clearProperty("icdm.autoplay");
        ICDeviceManager.reloadInput();
    }

    /**
     * Runs what the test left on the main looper: ButterKnife re-enables clicks there after each
     * one, in a static flag that the next test would otherwise find still off.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static int scales;

    /**
     * A simulated fat scale that reports these events, Bluetooth on and its permissions held;
     * returns its MAC, a new one each time (the server keeps a scale bound to its first account).
     */
    static String scale(String play) {
        String mac = String.format("C8:47:8C:00:01:%02X", ++scales);
        System.setProperty("icdm.devices", "Fat Scale|" + mac + "|fat");
        System.setProperty("icdm.play", play);
        ICDeviceManager.reloadInput();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.getBLEPermissions());
        return mac;
    }

    /** A logged-in user on the main screen, a scale connected that weighs on ICDeviceManager.play(). */
    static MainActivity withScale(String email) throws Exception {
        System.setProperty("icdm.autoplay", "false");
        scale("");
        MainActivity main = logIn(email, "secret1");
        until(() -> ((TextView) main.findViewById(R.id.measure_connect_status)).getText().toString()
                .equals(main.getString(R.string.connected)));
        return main;
    }

    /** Back on the measure tab, the main member steps on the scale; returns once the weight is saved and uploaded. */
    static void weigh(MainActivity main, double kg) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item1);
        long uid = SPUtils.getInstance().getLong("uid");
        int weighed = GreenDaoManager.loadWeight(uid).size();
        Thread.sleep(3000);
        System.setProperty("icdm.play", "weigh " + kg + " imp=520");
        ICDeviceManager.reloadInput();
        ICDeviceManager.play();
        until(() -> GreenDaoManager.loadWeight(uid).size() == weighed + 1
                && GreenDaoManager.loadWeight(uid).stream().allMatch(w -> w.getSynchronize() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mine → settings, as a user reaches them. */
    static SystemSettingActivity settings(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.dev_footer_setting);
        return next(SystemSettingActivity.class);
    }

    /** Opens a settings entry from Mine → settings. */
    static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) throws Exception {
        SystemSettingActivity settings = settings(main);
        tap(settings, entry);
        T opened = next(screen);
        settings.finish();
        return opened;
    }

    /** Runs the main looper, its clock 100 ms ahead each round, until done holds (30 s at most). */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** A tap after the half second that the app's double-click guard wants between taps. */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(520);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, id);
    }

    /** Turns the wheels of the picker on screen to these positions, as a finger would, and confirms. */
    static void pick(int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(d.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(values[i]);
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, values[i]);
        }
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick());
    }

    /** The shown views of a type inside root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Whether the dialog on screen shows this text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && views(d.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> text.contentEquals(t.getText()));
    }

    /** A photo in the device's Pictures folder, where the gallery finds it. */
    static void photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap bm = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366CC);
        try (FileOutputStream os = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    /** The files uploaded to the server stand-in so far. */
    static int uploads() {
        return new File(AppServer.dataDir(), "uploads").list().length;
    }

    /** Opens the gallery that the screen started, ticks the given tiles and hands the result back. */
    static void choosePhotos(Activity from, int... tiles) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        GridView grid = views(gallery.getWindow().getDecorView(), GridView.class).get(0);
        for (int t : tiles) {
            grid.performItemClick(null, t, t);
        }
        if (!gallery.isFinishing()) {
            ViewGroup bar = (ViewGroup) ((ViewGroup) grid.getParent()).getChildAt(0);
            assertTrue(bar.getChildAt(2).performClick());
        }
        shadowOf(from).receiveResult(intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** The row at this position of a list on screen, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static UserService service() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(UserService.class);
    }

    /** The account as the server holds it, read by logging in there. */
    static RegisterOrLoginResponse server(String email, String password) {
        String hash = MD5Util.getMD5String(MD5Util.getMD5String(password + "hx"));
        return service().login(json(Map.of("email", email, "password", hash))).blockingFirst().getData();
    }
}
