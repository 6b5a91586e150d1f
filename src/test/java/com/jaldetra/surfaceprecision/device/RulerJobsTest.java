/*
 * Runs the tape-measure flows under Robolectric. The device manager's input comes from system
 * properties: icdm.devices lists the devices found, icdm.play the readings to play, and
 * icdm.autoplay whether they play by themselves. Every property change is followed by
 * ICDeviceManager.reloadInput so that it takes effect, and clearInput resets all three after each
 * test. The tests check the screens, the girths stored in GreenDao in hundredths of a centimetre,
 * and the server's copy read back with syncFromServer. The chart test needs no device: its records
 * are uploaded before login and come down with the login sync.
 */
package com.jaldetra.surfaceprecision.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerChartActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerHistoryActivity;
import com.jaldetra.surfaceprecision.widget.RulerMarker;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.RulderData;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.ui.activity.BoundariseConnectListActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerConnetActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerMeasureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.galvilio.icdevicemanager.ICDeviceManager;

public class RulerJobsTest extends DeviceAppTest {
    /**
     * The tape's MAC address, used both in the device list property and in the binding made at
     * login.
     */
    private static final String RULER = "D0:3E:7D:11:22:33";

    @After
    public void clearInput() {
        // All three input properties are cleared and the input is reloaded, so the next test
        // starts with no devices and no queued readings.
        for (String key : new String[]{"icdm.devices", "icdm.play", "icdm.autoplay"}) System.clearProperty(key);
        ICDeviceManager.reloadInput();
    }

    /** The tape measure sends these readings now. */
    private static void measure(String events) {
        System.setProperty("icdm.play", events);
        ICDeviceManager.reloadInput();
        // play is called explicitly because the first test turns autoplay off. The 6000 ms idle
        // then gives the readings time to reach the screen before the caller asserts.
        ICDeviceManager.play();
        idle(6000);
    }

    private static String text(RulerMeasureActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Job 1: the bound tape measure is picked from the measure tab's menu, connected, and gives the
     * eight girths in order; the ruler's unit button switches to inches half-way (the shown length
     * and the parts taken so far follow), a reading past the calf is not kept, the waist is picked
     * and taken again, and save stores the girths and uploads them.
     */
    @Test
    public void girthsFromTheTapeMeasureAreSavedAndUploaded() throws Exception {
        // One device named Tape at the RULER address, of kind ruler, with the fields separated by
        // "|".
        System.setProperty("icdm.devices", "Tape|" + RULER + "|ruler");
        // With autoplay off, no reading plays until measure calls play.
        System.setProperty("icdm.autoplay", "false");
        ICDeviceManager.reloadInput();
        // Bluetooth is on and the BLE permissions are granted, so start-up can scan without
        // stopping at a permission request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.getBLEPermissions());
        // the tape alone: start-up scans, binds and connects it before the connect screen opens
        MainActivity main = logIn("tape@example.com", "secret1", (token, suid) -> bind(token, "Tape", RULER, 4));
        TextView status = main.findViewById(R.id.measure_connect_status);
        // Each round sleeps 100 ms of real time and idles 100 ms, so work on other threads and on
        // the main looper can both advance. After at most 100 rounds the assertion below reports
        // whatever status was reached.
        for (int i = 0; i < 100 && !status.getText().toString().equals(main.getString(R.string.connected)); i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(main.getString(R.string.connected), status.getText().toString());
        // The top menu's menu_measure_boundaries entry opens the device list, whose row 0 is the
        // tape.
        click(main, R.id.measure_top_more);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_measure_boundaries).performClick());
        BoundariseConnectListActivity list = next(BoundariseConnectListActivity.class);
        assertTrue(row(list.findViewById(R.id.rcy), 0).performClick());
        next(RulerConnetActivity.class);
        // The connect screen needs no input; a second of idling lets it move on to the measure
        // screen.
        idle(1000);
        RulerMeasureActivity ruler = next(RulerMeasureActivity.class);

        // Neck 38.2, shoulder 112.5 and upper arm 30.4 cm, taken in that order, then the unit
        // switch.
        measure("ruler 38.2; ruler 112.5; ruler 30.4; ruler-unit inch");
        // 30.4 cm is 12.0 in; the neck's 38.2 cm is 15.0 in
        assertEquals("12.0inch", text(ruler, R.id.ruler_unit));
        assertEquals("15.0", text(ruler, R.id.tv_neck));
        // The switch is also stored on the account, as ruler_unit 1.
        assertEquals(1, AccountHelper.loadAccount().getRuler_unit());
        // Chest 96.1, waist 80.3, hip 99.7, thigh 55.6 and calf 36.9; the sixth reading, 41.0,
        // comes after the calf and is not kept. The chest shows in inches: 96.1 / 2.54 = 37.83,
        // shown as 37.8.
        measure("ruler 96.1; ruler 80.3; ruler 99.7; ruler 55.6; ruler 36.9; ruler 41.0");
        assertEquals("37.8", text(ruler, R.id.tv_chest));
        // Picking the waist makes the next reading, 78.0, replace its 80.3.
        click(ruler, R.id.btn_waist);
        measure("ruler 78.0");
        click(ruler, R.id.confirm_measure_boundaries);
        waitUntil(ruler::isFinishing);

        AccountInfo account = AccountHelper.loadAccount();
        BustInfo saved = GreenDaoManager.loadCurrentRulerData(account.getUid(), account.getActive_suid());
        // Stored in hundredths of a cm whatever unit is shown: 38.2 becomes 3820, and so on. The
        // waist holds 7800 rather than 8030, and the dropped 41.0 appears nowhere.
        assertEquals(List.of(3820, 11250, 3040, 9610, 7800, 9970, 5560, 3690), List.of(saved.getNeckgirth(),
                saved.getShoudler(), saved.getUpperarmgirth(), saved.getBust(), saved.getWaistline(),
                saved.getHipline(), saved.getThighgirth(), saved.getCalfgirth()));
        assertEquals(0, (int) saved.getSynchronize());
        // end_time is a minute ahead so the record just saved falls inside the range.
        RegisterOrLoginResponse server = service().syncFromServer(json(Map.of("start_time", 0,
                "end_time", System.currentTimeMillis() / 1000 + 60))).blockingFirst().getData();
        RulderData uploaded = server.getRulers_list().get(0);
        // The server's first ruler record is the saved one, with the same data id and the retaken
        // waist; the account's inch setting reached the server too.
        assertEquals(saved.getData_id(), uploaded.getData_id());
        assertEquals(7800, uploaded.getWaistline());
        assertEquals(1, server.getAccount().getRuler_unit());
    }

    /**
     * Reads the y values of the chart's first data set, in entry order.
     */
    private static float[] points(RulerChartActivity chart) {
        ILineDataSet set = ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        float[] ys = new float[set.getEntryCount()];
        for (int i = 0; i < ys.length; i++) ys[i] = set.getEntryForIndex(i).getY();
        return ys;
    }

    /**
     * Job 2: girths synced from the server are charted per body part as the 7 latest, month and
     * year averages (a part not taken, 0, counts in no average); a point's marker names its
     * record's day; a record deleted in the history goes on the server, here and in the chart.
     */
    @Test
    public void girthChartAndHistoryWithDelete() throws Exception {
        // The calendar keeps the current time of day but moves to 1 January; 30 days before that
        // falls in December of last year.
        Calendar jan1 = Calendar.getInstance();
        jan1.set(Calendar.DAY_OF_YEAR, 1);
        long now = System.currentTimeMillis() / 1000, lastYear = jan1.getTimeInMillis() / 1000 - 30 * 86400;
        // five this month (newest first, the third without a neck girth), then Dec, Nov, Oct, Sep of last year
        long[] times = {now - 1, now - 2, now - 3, now - 4, now - 5, lastYear, lastYear - 30 * 86400,
                lastYear - 60 * 86400, lastYear - 90 * 86400};
        // Neck girths in hundredths of a cm, one per entry of times; index 2's 0 stands for the
        // part not taken.
        int[] necks = {3800, 3900, 0, 4000, 4100, 4400, 4600, 4800, 5000};
        MainActivity main = logIn("girths@example.com", "secret1", (token, suid) -> {
            List<Map<String, Object>> datas = new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                // Each waist is 7000 + 100 × index, never 0, so every record counts in the waist
                // averages.
                datas.add(Map.of("data_id", "g" + i, "suid", suid, "neck", necks[i], "waistline", 7000 + 100 * i,
                        "precision_cm", 1, "precision_in", 1, "measured_time", times[i]));
            }
            service().uploadRulersData(json(Map.of("token", token, "datas", datas))).blockingFirst();
        });
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item2);
        tap(main, R.id.chart_ruler);
        ActivityController<RulerChartActivity> controller = nextController(RulerChartActivity.class);
        RulerChartActivity chart = controller.get();
        // Tab 0 holds the 7 latest: indices 0 to 6 give necks 38, 39, 0, 40, 41, 44, 46 cm. The 0
        // is dropped and the rest run oldest first: 46, 44, 41, 40, 39, 38.
        assertArrayEquals(new float[]{46, 44, 41, 40, 39, 38}, points(chart), 0);
        RulerMarker marker = (RulerMarker) ((LineChart) chart.findViewById(R.id.chart)).getMarker();
        // x 0 is the oldest point, record 6, so the marker shows that record's day and 46.0cm.
        marker.refreshContent(new Entry(0, 46), null);
        assertEquals(TimeFormatUtil.getYearMonthDay(times[6]) + "\n46.0cm",
                ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
        TabLayout tabs = chart.findViewById(R.id.teb);
        tabs.getTabAt(1).select();
        // Month averages, oldest first: Sep 50, Oct 48, Nov 46, Dec 44, then this month (38 + 39 +
        // 40 + 41) / 4 = 39.5, leaving the 0 out.
        assertArrayEquals(new float[]{50, 48, 46, 44, 39.5f}, points(chart), 0);
        tabs.getTabAt(2).select();
        // Year averages: last year (50 + 48 + 46 + 44) / 4 = 47, this year 39.5.
        assertArrayEquals(new float[]{47, 39.5f}, points(chart), 0);
        // Row 4 of the parts list is the waist, still on the year tab. Last year (7500 + 7600 +
        // 7700 + 7800) / 4 = 7650, shown as 76.5; this year (7000 to 7400) / 5 = 7200, shown as
        // 72.
        assertTrue(row(chart.findViewById(R.id.rcy_parts), 4).performClick());
        // the waists: 7000 + 100 i
        assertArrayEquals(new float[]{76.5f, 72}, points(chart), 0);

        // Stopped as it would be under the history screen, so restart().resume() shows the chart
        // after the delete.
        controller.pause().stop();
        tap(chart, R.id.ruler_history);
        RulerHistoryActivity history = next(RulerHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rcy);
        // Row 0 is the newest record, g0.
        tap(row(rows, 0).findViewById(R.id.btnDelete));
        // Nine records before the delete, eight after.
        waitUntil(() -> rows.getAdapter().getItemCount() == 8);
        AccountInfo account = AccountHelper.loadAccount();
        assertEquals(8, GreenDaoManager.loadBusts(account.getUid(), account.getActive_suid()).size());
        // The server still lists g0 first, now flagged as deleted.
        RulderData deleted = service().syncFromServer(json(Map.of("start_time", 0, "end_time", now + 60)))
                .blockingFirst().getData().getRulers_list().get(0);
        assertEquals("g0", deleted.getData_id());
        assertEquals(1, deleted.getIs_deleted());
        history.finish();
        controller.restart().resume();
        // The chart comes back on the neck's 7 latest. With g0 gone, indices 1 to 7 give 39, 0,
        // 40, 41, 44, 46, 48; oldest first and without the 0, that is 48, 46, 44, 41, 40, 39.
        assertArrayEquals(new float[]{48, 46, 44, 41, 40, 39}, points(chart), 0);
    }
}
