/*
 * Exercises the weight history screens under Robolectric. Each test makes a fresh account through
 * logInWith, whose records come down with the login sync, then opens a screen from the main
 * activity. It checks the values shown, the local GreenDao rows and the server's copy read through
 * serverRecord. Records are given as {seconds, kg, body fat %, then optionally owner suid and calc
 * type}, so the data ids w0, w1, … follow their order in the call. exported opens the spreadsheet
 * behind a share intent, shareImage plays the screenshot round trip, and day and hasDot find and
 * test calendar cells.
 */
package com.jaldetra.surfaceprecision.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AberrantDataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HistoryComparisonActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HistoryHorizontalActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MeasureDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ShareActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ShareMeasureDetailScreenShotActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ShareOrCompareMeasureDataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

public class HistoryJobsTest extends HistoryAppTest {

    /** Job 1: the chart tab shows one row per metric with the newest value and its change. */
    @Test
    public void chartTabShowsNewestValueAndChange() {
        // Records at 72.0 kg / 24.0 % nine days ago and 70.5 kg / 22.5 % yesterday. Newest weight
        // 70.50kg, change 72.0 − 70.5 = 1.5 kg; body fat 24.0 − 22.5 = 1.5 %.
        MainActivity main = chartTab(logInWith(new double[]{ago(9), 72.0, 24.0}, new double[]{ago(1), 70.5, 22.5}));
        RecyclerView rcy = main.findViewById(R.id.rcy);
        // Six metric rows, whatever the record count.
        assertEquals(6, rcy.getAdapter().getItemCount());
        View weight = row(rcy, 0);
        assertEquals("70.50kg", text(weight, R.id.history_item_value));
        assertEquals("1.5kg", text(weight, R.id.history_item_value_compare_last));
        // A 1.5 kg fall leaves the compare arrow unselected.
        assertFalse(weight.findViewById(R.id.iv_data_compare_result).isSelected());
        // Row 2 is body fat.
        View bfr = row(rcy, 2);
        assertEquals("22.5%", text(bfr, R.id.history_item_value));
        assertEquals("1.5%", text(bfr, R.id.history_item_value_compare_last));
    }

    /** Job 2: a row's link opens its metric full screen; the tabs switch the range; the close button closes it. */
    @Test
    public void landscapeChartSwitchesRangesAndCloses() {
        // Records 500 days apart plot 30 then 20 on each range that covers both, here the first
        // tab and tab 3.
        MainActivity main = chartTab(logInWith(new double[]{ago(500), 80.0, 30.0}, new double[]{ago(1), 70.0, 20.0}));
        // The body-fat row's liberty link opens the landscape chart for that metric.
        assertTrue(row(main.findViewById(R.id.rcy), 2).findViewById(R.id.liberty).performClick());
        HistoryHorizontalActivity chart = next(HistoryHorizontalActivity.class);
        assertEquals("Body fat", ((TextView) chart.findViewById(R.id.item_name)).getText().toString());
        assertArrayEquals(new float[]{30f, 20f}, points(chart.findViewById(R.id.line_chart)), 0.01f);
        ((TabLayout) chart.findViewById(R.id.teb)).getTabAt(3).select();
        assertArrayEquals(new float[]{30f, 20f}, points(chart.findViewById(R.id.line_chart)), 0.01f);
        // contraction is the close button; it finishes the landscape screen.
        click(chart, R.id.contraction);
        assertTrue(chart.isFinishing());
    }

    /** Job 3: dots on measured days, a day's records, one opened in the detail screen, one deleted. */
    @Test
    public void calendarShowsDaysOpensAndDeletesRecords() throws Exception {
        // One record about 86 s ago, so today, and one at noon on the 15th of last month.
        MainActivity main = chartTab(logInWith(new double[]{ago(0.001), 70.5, 22}, new double[]{lastMonth(15), 72, 24}));
        click(main, R.id.chart_history);
        HistoryComparisonActivity history = next(HistoryComparisonActivity.class);
        RecyclerView list = history.findViewById(R.id.rcy_comparison);
        // The history list opens on today's single record.
        assertEquals(1, list.getAdapter().getItemCount());
        Calendar month = Calendar.getInstance();
        // The header reads year, "-", then the month counted from 1 without padding.
        assertEquals(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1), text(history.getWindow().getDecorView(), R.id.calendar_date));
        click(history, R.id.calendar_previous);
        month.add(Calendar.MONTH, -1);
        assertEquals(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1), text(history.getWindow().getDecorView(), R.id.calendar_date));
        // A dot sits on the 15th, where last month's record falls, and not on the 16th.
        assertTrue(hasDot(day(history, 15)));
        assertFalse(hasDot(day(history, 16)));
        // After the month change the list stays empty until a day is tapped.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(day(history, 15).performClick());
        // Tapping the 15th lists its one record.
        waitUntil(() -> list.getChildCount() == 1);
        Thread.sleep(500); // taps closer than 0.5 s apart are dropped
        assertTrue(list.getChildAt(0).performClick());
        MeasureDetailActivity detail = next(MeasureDetailActivity.class);
        // The detail screen receives the tapped record as its "value" extra, here last month's
        // 72.0 kg.
        assertEquals(72.0, ((WeightInfo) detail.getIntent().getParcelableExtra("value")).getWeight_kg(), 0.001);
        assertTrue(((RecyclerView) detail.findViewById(R.id.rcy_measure_detail)).getAdapter().getItemCount() > 0);
        assertTrue(detail.findViewById(R.id.back).performClick());
        assertTrue(detail.isFinishing());

        // The row's delete button works from the history list after the detail screen has closed.
        assertTrue(list.getChildAt(0).findViewById(R.id.btnDelete).performClick());
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // Of the two local rows only today's remains; the deleted one is gone from the local
        // table.
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().loadAll().size());
        // On the server, w1 (last month's record) remains with is_deleted 1.
        assertEquals(1L, (long) serverRecord("w1").getIs_deleted());
        // Tapping the 15th again lists nothing, and the dot is gone.
        assertTrue(day(history, 15).performClick());
        waitUntil(() -> true);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(hasDot(day(history, 15)));
    }

    /** Job 4: two records picked in compare mode side by side, then shared as one image. */
    @Test
    public void compareTwoRecordsAndShareImage() throws Exception {
        // Two records from today: 72.0 kg, then the newer 70.5 kg.
        MainActivity main = chartTab(logInWith(new double[]{ago(0.002), 72.0, 24.0}, new double[]{ago(0.001), 70.5, 22.5}));
        click(main, R.id.chart_history);
        HistoryComparisonActivity history = next(HistoryComparisonActivity.class);
        click(history, R.id.choose_iv);
        // The popup's compare entry puts the list into picking mode; the two rows are then picked
        // and comparison_data_tips opens the comparison.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.compare).performClick());
        RecyclerView list = history.findViewById(R.id.rcy_comparison);
        assertTrue(list.getChildAt(0).performClick());
        waitUntil(() -> true);
        assertTrue(list.getChildAt(1).performClick());
        click(history, R.id.comparison_data_tips);
        ShareOrCompareMeasureDataActivity compare = next(ShareOrCompareMeasureDataActivity.class);
        RecyclerView rows = compare.findViewById(R.id.rcy_share_or_compare);
        View header = row(rows, 0);
        // Header differences: 72.0 − 70.5 = 1.5 kg and 24.0 − 22.5 = 1.5 % body fat.
        assertEquals("1.5kg", text(header, R.id.comparison_data_bmi_value));
        assertEquals("1.5%", text(header, R.id.comparison_data_ft_value));
        View weight = row(rows, 1);
        // The weight row shows 72.00kg on the left and 70.50kg on the right.
        assertEquals("72.00kg", text(weight, R.id.share_compare_left_value));
        assertEquals("70.50kg", text(weight, R.id.share_compare_right_value));

        // The toolbar image starts the screenshot screen for a result, which shareImage then
        // completes.
        click(compare, R.id.tool_bar_img);
        shareImage(compare, ShareActivity.class);
        assertTrue(compare.findViewById(R.id.back).performClick());
        assertTrue(compare.isFinishing());
    }

    /** Job 5: the current month's records, then all, then all but one picked off, exported to a spreadsheet and shared. */
    @Test
    public void exportMonthThenAllAndShare() throws Exception {
        // Two records today (the newer one has no body fat) and one last month.
        MainActivity main = chartTab(logInWith(new double[]{ago(0.002), 72.0, 24.0}, new double[]{ago(0.001), 70.5, 0},
                new double[]{lastMonth(15), 74.0, 25.0}));
        click(main, R.id.chart_history);
        HistoryComparisonActivity history = next(HistoryComparisonActivity.class);
        click(history, R.id.choose_iv);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.export).performClick());
        // comparison_data_one exports the current month: a header row plus today's two records
        // makes 3 rows, with 72.0 above 70.5 in column 1.
        click(history, R.id.comparison_data_one);
        click(history, R.id.comparison_data_tips);
        Sheet month = exported(history);
        assertEquals(3, month.getRows());
        assertEquals("72.0kg", month.getCell(1, 1).getContents());
        assertEquals("70.5kg", month.getCell(1, 2).getContents());
        // comparison_data_two exports all records: 4 rows, with last month's 74.0 first.
        click(history, R.id.comparison_data_two);
        click(history, R.id.comparison_data_tips);
        Sheet all = exported(history);
        assertEquals(4, all.getRows());
        assertEquals("74.0kg", all.getCell(1, 1).getContents());
        // a picked row leaves the selection: today's newest record
        assertTrue(((RecyclerView) history.findViewById(R.id.rcy_comparison)).getChildAt(0).performClick());
        click(history, R.id.comparison_data_tips);
        Sheet picked = exported(history);
        // Unpicking today's 70.5 record leaves the header, 74.0 and 72.0, so 72.0 sits in row 2.
        assertEquals(3, picked.getRows());
        assertEquals("72.0kg", picked.getCell(1, 2).getContents());
    }

    /** The spreadsheet that the share sheet just offered. */
    private static Sheet exported(Activity activity) throws Exception {
        // The started activity wraps the ACTION_SEND intent as its EXTRA_INTENT. Each call takes
        // the next started activity off the queue, so it must be called once after each export.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/vnd.ms-excel", send.getType());
        assertTrue(file.getPath().endsWith(".xls"));
        // The file is read back through the content resolver and its sheet named data is returned.
        return Workbook.getWorkbook(activity.getContentResolver().openInputStream(file)).getSheet("data");
    }

    /** Job 6: the newest record shown from the measure tab's share menu, then shared as one image. */
    @Test
    public void recordDataSharedAsImage() throws Exception {
        // Yesterday's 72.0 and the newer 70.5; the share menu's data screen shows the newer one.
        MainActivity main = logInWith(new double[]{ago(1), 72.0, 24.0}, new double[]{ago(0.001), 70.5, 22.5});
        click(main, R.id.measure_top_more);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_share).performClick());
        DataActivity data = next(DataActivity.class);
        View weight = row(data.findViewById(R.id.rcy_data), 0);
        assertEquals("Weight", text(weight, R.id.item_tv_left));
        assertEquals("70.50kg", text(weight, R.id.item_tv_mid));
        // The time line is the shown record's measured_time, formatted down to the minute.
        assertEquals(TimeFormatUtil.getYearMonthDayHourMinute(((WeightInfo) data.getIntent().getParcelableExtra("value")).getMeasured_time()),
                text(data.getWindow().getDecorView(), R.id.tv_data_time));
        // Storage permission is granted before the toolbar click that starts the screenshot.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(data, R.id.tool_bar_img);
        shareImage(data, ShareMeasureDetailScreenShotActivity.class);
        assertTrue(data.findViewById(R.id.back).performClick());
        assertTrue(data.isFinishing());
    }

    /**
     * Job 7: of ten records nobody claimed, two claimed by the member (recomputed here or by the
     * server, uploaded), two ticked and deleted after the list has scrolled, one given to a new member.
     */
    @Test
    public void unassignedRecordsClaimedDeletedAndGivenToNewMember() throws Exception {
        double[][] records = new double[10][];
        // Ten records owned by nobody (owner 0) with no body fat. Record i is ago(0.001 × (i +
        // 1)), so index 0 is the newest and wi sits in row i.
        for (int i = 0; i < 10; i++) records[i] = new double[]{ago(0.001 * (i + 1)), 60 + i, 0, 0};
        // w1 keeps its time and weight but gets calc type 2, so logInWith attaches five impedances
        // and the server does its calculation.
        records[1] = new double[]{ago(0.002), 61, 0, 0, 2};
        MainActivity main = logInWith(records);
        long suid = AccountHelper.loadAccount().getActive_suid();
        click(main, R.id.aberrantData);
        AberrantDataActivity unassigned = next(AberrantDataActivity.class);
        RecyclerView list = unassigned.findViewById(R.id.rcy);
        // The list fills asynchronously; all ten must be there before rows are tapped.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Row 0 (w0) is claimed for row 0 of the member dialog, the active member whose suid is
        // checked below.
        assertTrue(row(list, 0).findViewById(R.id.btn_data_aberrant).performClick());
        assertTrue(row(ShadowDialog.getLatestDialog().findViewById(R.id.rcy_user_list), 0).performClick());
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        WeightInfo claimed = GreenDaoManager.loadWeightByDataId("w0");
        assertEquals(suid, (long) claimed.getSuid());
        // The claim gives w0 a body fat computed on the phone, and the server then holds the same
        // value.
        assertTrue(claimed.getBfr() > 0);
        assertEquals(suid, (long) serverRecord("w0").getSuid());
        assertEquals(claimed.getBfr(), serverRecord("w0").getBfr(), 0.01);
        // the one that the server calculates
        assertTrue(row(list, 0).findViewById(R.id.btn_data_aberrant).performClick());
        assertTrue(row(ShadowDialog.getLatestDialog().findViewById(R.id.rcy_user_list), 0).performClick());
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // Row 0 is now w1, whose body fat the server computes; the local copy then matches the
        // server's.
        assertEquals(suid, (long) serverRecord("w1").getSuid());
        assertEquals(GreenDaoManager.loadWeightByDataId("w1").getBfr(), serverRecord("w1").getBfr(), 0.01);
        assertTrue(serverRecord("w1").getBfr() > 0);
        // the server reads the member's sex as the app does: at 500 Ω both give this member the
        // same skeletal muscle mass in kg, calculated here for w0 (60 kg) and there for w1 (61 kg)
        assertEquals(claimed.getRosm() * 60, serverRecord("w1").getRosm() * 61, 20);
        // the server's parts reach the record's impedance row, sides as the scale gives them:
        // the right arm (300 Ω) has more muscle than the left (380 Ω)
        ElectrodeInfo parts = GreenDaoManager.loadElectrodeInfo("imp1");
        // The impedance row is keyed by the data id given in logInWith, here "imp1" for w1.
        assertTrue(parts.getRh_rom() > parts.getLh_rom());
        // and the muscle per part in kg adds up to the record's muscle, as in the local branch
        WeightInfo w1 = GreenDaoManager.loadWeightByDataId("w1");
        // rom is a percentage of the record's 61 kg, so 61 × rom / 100, divided by 1.1 as
        // asserted, should equal the five parts' muscle in kg to within 0.01.
        assertEquals(61 * w1.getRom() / 100 / 1.1, parts.getLeft_arm_muscle_kg() + parts.getLeft_leg_muscle_kg()
                + parts.getRight_arm_muscle_kg() + parts.getRight_leg_muscle_kg() + parts.getAll_body_muscle_kg(), 0.01);

        // rightTv turns on ticking; rows 0 and 1 are now w2 and w3.
        click(unassigned, R.id.rightTv);
        row(list, 0).findViewById(R.id.ckb).performClick();
        row(list, 1).findViewById(R.id.ckb).performClick();
        list.scrollBy(0, 1000); // the ticked rows' views are reused further down, then again on the way back
        waitUntil(() -> true);
        list.scrollBy(0, -1000);
        waitUntil(() -> true);
        // The second rightTv click deletes the ticked rows, taking the list from 8 to 6.
        click(unassigned, R.id.rightTv);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // w3 is flagged deleted locally and w2 on the server, while the unticked w4 stays
        // undeleted, so only the ticked rows went.
        assertEquals(1L, (long) GreenDaoManager.loadWeightByDataId("w3").getIs_deleted());
        assertEquals(1L, (long) serverRecord("w2").getIs_deleted());
        assertEquals(0L, (long) serverRecord("w4").getIs_deleted());

        click(unassigned, R.id.rightTv);
        // Row 0 is now w4; its dialog's add_user opens the form for a new member.
        assertTrue(row(list, 0).findViewById(R.id.btn_data_aberrant).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.add_user).performClick());
        FillUserInfoActivity form = next(FillUserInfoActivity.class);
        // The nickname is typed into the field with the id edt_register_email.
        type(form, R.id.edt_register_email, "Kid");
        click(form, R.id.btn_privacy_agreement_next);
        // Saving the new member finishes both the form and the unassigned-records screen.
        waitUntil(() -> form.isFinishing() && unassigned.isFinishing());
        // The new member is now the active one, and the server shows w4 under their suid.
        User kid = GreenDaoManager.loadUser(AccountHelper.loadAccount().getUid(), AccountHelper.loadAccount().getActive_suid());
        assertEquals("Kid", kid.getNickname());
        assertEquals(kid.getSuid(), serverRecord("w4").getSuid());
    }

    /**
     * Runs the screenshot screen that the given one started for a result, hands the result back,
     * and checks that the share sheet offers the picture it drew.
     */
    private static void shareImage(Activity from, Class<? extends Activity> screen) throws Exception {
        // peek leaves the request in the queue for next to start the screenshot screen, while this
        // copy is kept for receiveResult.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity shot = next(screen);
        // Two seconds of main-looper time let the screenshot screen draw, save and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shot.isFinishing());
        Intent result = shadowOf(shot).getResultIntent();
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, result);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share intent streams the same uri that the screenshot screen returned as "value".
        assertEquals(result.getParcelableExtra("value"), image);
        // The decoded picture is taller than half the source screen's decor view.
        assertTrue(BitmapFactory.decodeStream(from.getContentResolver().openInputStream(image)).getHeight() > from.getWindow().getDecorView().getHeight() / 2);
    }

    /** The calendar's cell of that day of the month shown. */
    private static TextView day(Activity activity, int day) {
        ViewGroup calendar = activity.findViewById(R.id.CalendarView);
        // Children before index 2 are skipped, and only visible cells match, so a hidden cell with
        // the same number is passed over.
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.valueOf(day))) return cell;
            }
        }
        // Fails the test with the day number when no visible cell shows it.
        throw new AssertionError("no day " + day);
    }

    /** Whether the cell has a background drawn behind its number (the measured-day dot). */
    private static boolean hasDot(TextView cell) throws Exception {
        // Reads the cell class's private field bg by reflection; the tests take a non-null value
        // as the dot.
        Field bg = cell.getClass().getDeclaredField("bg");
        bg.setAccessible(true);
        return bg.get(cell) != null;
    }
}
