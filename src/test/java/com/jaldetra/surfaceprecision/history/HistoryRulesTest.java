/*
 * Checks two history rules against records made by the test: the chart points shown for each time
 * range, and the cells of the spreadsheet export. The first test passes records as {time in
 * seconds, weight, body fat rate} triples and compares each range tab's points, in the chart tab
 * and then in the landscape chart opened from it. The second test stores two records directly,
 * exports them in three weight units and reads the cells back from the written workbook.
 */
package com.jaldetra.surfaceprecision.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ExcelUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HistoryHorizontalActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HistoryRulesTest extends HistoryAppTest {

    /** Noon of that day, in seconds. */
    private static double at(Calendar day, int addDays) {
        // A clone, so that at(old, 0) and at(old, 31) both count from the same base day.
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DAY_OF_MONTH, addDays);
        c.set(Calendar.HOUR_OF_DAY, 12);
        // The division is on longs, so the seconds are whole before they are widened to double.
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Week, month and year points are the means of their records' values above zero, oldest period
     * first; the recent range is the records themselves. The chart tab and the landscape chart agree.
     */
    @Test
    public void averagesPerWeekMonthAndYear() {
        // October 10 plus 31 days is November 10: two months of one year, so the year tab merges
        // 84 and 80 into 82.
        Calendar old = Calendar.getInstance();
        old.add(Calendar.YEAR, -2);
        old.set(Calendar.MONTH, Calendar.OCTOBER);
        old.set(Calendar.DAY_OF_MONTH, 10);
        // Tuesday of the week holding the 8th, which falls on the 2nd to the 14th; adding 7 stays
        // in the same month.
        Calendar tuesday = Calendar.getInstance();
        tuesday.add(Calendar.MONTH, -1);
        tuesday.set(Calendar.DAY_OF_MONTH, 8);
        tuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        MainActivity main = chartTab(logInWith(new double[]{at(old, 0), 84, 30}, new double[]{at(old, 31), 80, 32},
                new double[]{at(tuesday, 0), 70, 20}, new double[]{at(tuesday, 1), 72, 0}, new double[]{at(tuesday, 7), 74, 24}));
        // Rows are the recent, week, month and year tabs. The week mean of Tuesday's 70 and
        // Wednesday's 72 is 71, and the month mean of 70, 72 and 74 is 72.
        float[][] weight = {{84, 80, 70, 72, 74}, {84, 80, 71, 74}, {84, 80, 72}, {82, 72}};
        // The record with 0 body fat is left out: the week holds 20 alone, and the month gives (20
        // + 24) / 2 = 22.
        float[][] bfr = {{30, 32, 20, 24}, {30, 32, 20, 24}, {30, 32, 22}, {31, 22}};
        RecyclerView rows = main.findViewById(R.id.rcy);
        TabLayout ranges = main.findViewById(R.id.teb);
        for (int t = 0; t < 4; t++) {
            ranges.getTabAt(t).select();
            waitUntil(() -> true);
            assertArrayEquals(weight[t], points(row(rows, 0).findViewById(R.id.line_chart)), 0.01f);
            assertArrayEquals(bfr[t], points(row(rows, 2).findViewById(R.id.line_chart)), 0.01f);
        }
        // Only the weight row opens the landscape chart, so only weight is compared there.
        assertTrue(row(rows, 0).findViewById(R.id.liberty).performClick());
        HistoryHorizontalActivity chart = next(HistoryHorizontalActivity.class);
        TabLayout tabs = chart.findViewById(R.id.teb);
        for (int t = 0; t < 4; t++) {
            tabs.getTabAt(t).select();
            assertArrayEquals(weight[t], points(chart.findViewById(R.id.line_chart)), 0.01f);
        }
    }

    /**
     * The 15 export columns: time, weight in the account's unit, BMI, then body composition only
     * with a body fat rate and the heart columns only with a heart rate; muscle mass is rom % of
     * the weight, the heart index 70 ml a beat over the body surface (175 cm, 70 kg: 1.81 m²).
     */
    @Test
    public void exportColumns() throws Exception {
        WeightInfo full = new WeightInfo();
        full.setUid(1L);
        full.setSuid(2L);
        full.setData_id("a");
        full.setMeasured_time(1_700_000_000L);
        full.setWeight_kg(70);
        full.setWeight_lb(70 * 2.2046226);
        full.setBmi(22.86);
        full.setBfr(20);
        full.setSfr(15);
        full.setHr(72);
        full.setUvi(8);
        full.setVwc(55);
        full.setRosm(40);
        full.setRom(45);
        full.setBm(2.9);
        full.setPp(18);
        full.setBmr(1600);
        full.setBodyage(30);
        GreenDaoManager.insertWeightData(full);
        WeightInfo bare = new WeightInfo();
        bare.setUid(1L);
        bare.setSuid(2L);
        bare.setData_id("b");
        bare.setMeasured_time(1_700_100_000L);
        bare.setWeight_kg(71);
        bare.setWeight_lb(71 * 2.2046226);
        bare.setBmi(23.18);
        GreenDaoManager.insertWeightData(bare);
        List<WeightInfo> records = GreenDaoManager.loadAllWeight(1, 2);
        Collections.reverse(records); // oldest first, as the export sorts them
        User user = new User();
        user.setHeight(175);

        // Row 0 holds the headers, so the two records are rows 1 and 2.
        Sheet kg = export(records, user, 0);
        assertEquals(15, kg.getColumns());
        assertEquals(3, kg.getRows());
        // Heart index: 72 beats × 70 ml is 5.04 L/min, and divided by 1.81 m² that is 2.8. Muscle
        // mass is 45 % of 70 kg, or 31.5 kg.
        String[] expected = {TimeFormatUtil.getExportTime(1_700_000_000L), "70.0kg", "22.9", "20.0%", "15.0%", "72bpm",
                "2.8L/Min/M\u00B2", "8.0", "55.0%", "40.0%", "31.5kg", "2.9kg", "18.0%", "1600.0kcal", "30.0"};
        for (int c = 0; c < 15; c++) assertEquals(expected[c], kg.getCell(c, 1).getContents());
        // The bare record has only weight and BMI: 23.18 shows as "23.2", and every later column
        // shows "- -".
        assertEquals("71.0kg 23.2", kg.getCell(1, 2).getContents() + " " + kg.getCell(2, 2).getContents());
        for (int c = 3; c < 15; c++) assertEquals("- -", kg.getCell(c, 2).getContents());
        // Columns 1, 10 and 11 are weight, muscle mass and bone mass. In pounds, 70 × 2.2046226 =
        // 154.32.
        assertEquals("154.32lb 69.45lb 6.4lb", cells(export(records, user, 2), 1, 10, 11));
        // 154.32 lb is 11 stone (154 lb) and 0.32 lb, shown as "11:0.3".
        assertEquals("11:0.3st:lb 4:13.5st:lb 0:6.4st:lb", cells(export(records, user, 3), 1, 10, 11));
    }

    /** The first record's cells in those columns. */
    private static String cells(Sheet sheet, int... columns) {
        StringBuilder b = new StringBuilder();
        // A space goes before every cell except the first.
        for (int c : columns) b.append(b.length() > 0 ? " " : "").append(sheet.getCell(c, 1).getContents());
        return b.toString();
    }

    private static Sheet export(List<WeightInfo> records, User user, int unit) throws Exception {
        ExcelUtil.writeExcel(RuntimeEnvironment.getApplication(), records, "export", user, unit);
        // The workbook is read back from SpHelper's path after each export, so each call reads
        // what was just written.
        return Workbook.getWorkbook(new File(SpHelper.getCsvPath())).getSheet("data");
    }
}
