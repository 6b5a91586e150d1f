package com.jaldetra.surfaceprecision.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * The first commit's rules that the measuring jobs rest on: the rating bands, the units between
 * scale and app, which readings keep a body composition, and when a reading is not the member's.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void ratingBandsOfWeightAndBodyFat() {
        // the default standard (1): BMI 18.5 / 25 / 30 at 175 cm
        double[] wt = NewHealthRange.getWtStandardValue(1, 1, 175);
        assertArrayEquals(new double[]{56.66, 76.56, 91.88}, wt, 1e-9);
        assertEquals(ctx.getString(R.string.thin), NewHealthRange.getWtStatusRsId(1, wt, 56.6, ctx));
        assertEquals(ctx.getString(R.string.standard), NewHealthRange.getWtStatusRsId(1, wt, 56.66, ctx));
        assertEquals(ctx.getString(R.string.overweight), NewHealthRange.getWtStatusRsId(1, wt, 80, ctx));
        assertEquals(ctx.getString(R.string.obesity), NewHealthRange.getWtStatusRsId(1, wt, 92, ctx));
        // standard 3: ±10 / 20 % around (height - 80) × 0.7 for a man
        assertArrayEquals(new double[]{50.4, 56.7, 69.3, 75.6}, NewHealthRange.getWtStandardValue(3, 0, 170), 1e-9);
        // body fat under standard 3, a woman: 21 / 31 / 36 %
        double[] bfr = NewHealthRange.getBfrStandardValue(3, 1, 30);
        assertArrayEquals(new double[]{21, 31, 36}, bfr, 1e-9);
        assertEquals(ctx.getString(R.string.standard), NewHealthRange.getBfrStatusRsId(3, bfr, 28.4, ctx));
        assertEquals(ctx.getString(R.string.over_high), NewHealthRange.getBfrStatusRsId(3, bfr, 31, ctx));
        assertEquals(ctx.getString(R.string.high), NewHealthRange.getBfrStatusRsId(3, bfr, 36.5, ctx));
        // BMI 25.9 sits one band under 31.2: its word must not read as the top word made stronger
        double[] bmi = NewHealthRange.getBmiStandardValue("en", false);
        String top = NewHealthRange.getBmiStatusRsId(1, bmi, 31.2, ctx, false);
        assertFalse(NewHealthRange.getBmiStatusRsId(1, bmi, 25.9, ctx, false).matches("(?i)(very|too|extremely) " + top));
    }

    @Test
    public void unitsBetweenScaleAndApp() {
        for (ICConstant.ICBFAType type : ICConstant.ICBFAType.values()) {
            assertEquals(type, NewHealthRange.accountBfAtToSdkEnum(NewHealthRange.sdkEnumToAccountBfa(type)));
        }
        assertEquals("11:0.32st:lb", CalcUtil.lbToSt(154.32, 2));
        assertEquals("11:0.3st:lb", CalcUtil.kgToStOnePoint(70));
        // a 0.1 kg scale shows one decimal, a 0.01 kg scale two
        assertEquals(1, WeightFormatUtil.getPointByScale(3));
        assertEquals(2, WeightFormatUtil.getPointByScale(1));
        // the live weight as the scale starts to count
        assertEquals("0.05", WeightFormatUtil.getDislapyVaule(0.05, 2));
        assertArrayEquals(new int[]{5, 9}, CalcUtil.cmToFtInch(175));
        // 11.65 inches round up to the next foot
        assertArrayEquals(new int[]{6, 0}, CalcUtil.cmToFtInch(182));
        assertEquals(175, CalcUtil.getHeightInchToCm(5, 9));
    }

    @Test
    public void compositionByAgeAndReadingsThatAreNotTheMembers() {
        WeightInfo child = composed();
        CalcUtil.setParamsByBirthday(yearsAgo(8), child);
        assertEquals(22.9, child.getBmi(), 1e-9);
        assertEquals(0, child.getBfr(), 1e-9);
        WeightInfo toddler = composed();
        CalcUtil.setParamsByBirthday(yearsAgo(5), toddler);
        assertEquals(0, toddler.getBmi(), 1e-9);
        WeightInfo adult = composed();
        CalcUtil.setParamsByBirthday(yearsAgo(30), adult);
        assertEquals(25, adult.getBfr(), 1e-9);

        // more than 2 kg from the member's last asks whom it belongs to
        assertFalse(DataUtil.showUserListDialog(kg(70), kg(72)));
        assertTrue(DataUtil.showUserListDialog(kg(70), kg(72.1)));
        assertFalse(DataUtil.showUserListDialog(null, kg(90)));
        // no impedance from an adult's reading: the no-body-fat tips
        User user = new User();
        user.setBirthday(yearsAgo(30));
        assertTrue(DataUtil.showNoBfrDialog(kg(70), user, false));
        assertFalse(DataUtil.showNoBfrDialog(adult, user, false));
        user.setBirthday(yearsAgo(8));
        assertFalse(DataUtil.showNoBfrDialog(kg(70), user, false));
    }

    private static WeightInfo kg(double kg) {
        WeightInfo w = new WeightInfo();
        w.setWeight_kg(kg);
        return w;
    }

    private static WeightInfo composed() {
        WeightInfo w = kg(70);
        w.setBmi(22.9);
        w.setBfr(25);
        w.setAdc(500);
        return w;
    }

    private static String yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return String.format("%tF", c);
    }
}
