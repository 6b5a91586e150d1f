/*
 * Feeds hand-built WeightInfo readings and plain numbers to the unit, BMI, weight, grade and age
 * helpers and pins the strings and numbers they return.
 */
package com.jaldetra.surfaceprecision.calc;

import static org.junit.Assert.assertEquals;

import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The values the measurement, detail and compare screens show for given readings.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcRulesTest {

    /**
     * Builds a reading that has only weight, both divisions and a bfr of 25 set; the pound value
     * is derived from the kilograms with the same factor the stone assertion uses.
     */
    private static WeightInfo reading(double kg, int division) {
        WeightInfo info = new WeightInfo();
        info.setWeight_kg(kg);
        info.setWeight_lb(kg * 2.2046226);
        info.setKg_scale_division(division);
        info.setLb_scale_division(division);
        info.setBfr(25);
        return info;
    }

    @Test
    public void weightAndMassesInTheAccountUnit() {
        WeightInfo now = reading(70.0, 3);
        WeightInfo before = reading(69.8, 3);
        // 70 kg × 2.2046226 = 154.32 lb, shown as 154.3; as stone that is 11 st (154 lb) with 0.32
        // lb left over, shown as 11:0.3.
        assertEquals("70.0kg", UnitUtil.getDisplayStr(now, 0, 1, false));
        assertEquals("154.3lb", UnitUtil.getDisplayStr(now, 2, 1, false));
        assertEquals("11:0.3st:lb", UnitUtil.getDisplayStr(now, 3, 1, false));
        // the first commit's formatter shows the weight the same way
        assertEquals(WeightFormatUtil.getDisplayStrWithBean(now, 2, 1, false), UnitUtil.getDisplayStr(now, 2, 1, false));
        // The expected 17.5 and 52.5 are a quarter and three quarters of 70 kg, matching the
        // helper's bfr of 25.
        assertEquals("17.5kg", UnitUtil.getDisplayStr(now, 0, 13, false));
        assertEquals("52.5kg", UnitUtil.getDisplayStr(now, 0, 20, false));
        // The difference is 70.0 − 69.8 = 0.2; in stone it must match lbToSt applied to 0.2 kg
        // converted to pounds.
        assertEquals("0.2kg", UnitUtil.getCompareResultStr(now, before, 0, 1, false));
        assertEquals(CalcUtil.lbToSt(0.2 * 2.2046226, 1), UnitUtil.getCompareResultStr(now, before, 3, 1, false));
        // At division 1 the second decimal of 70.05 survives, whereas the division 3 readings
        // above show one decimal.
        assertEquals("70.05kg", UnitUtil.getDisplayStr(reading(70.05, 1), 0, 1, false));
    }

    @Test
    public void bmiStandardWeightAndGrades() {
        // 70 / 1.75² = 22.857, rounded to one decimal.
        assertEquals(22.9, CalcBmiGrade.getBmi(175, 70f), 1e-9);
        assertEquals(63.0, CalcWeight.getNormWeight(0, 170, false), 1e-9);
        // 111.11 is 70 kg over the 63 kg that getNormWeight gives for 170 cm, as a percentage.
        assertEquals(111.11, CalcWeight.getBodyTypeStandard(reading(70.0, 3), 170, 0, "en"), 0.01);
        // The expected 28.0 equals 70 × 40 / 100.
        assertEquals(28.0, CalcWeight.getMm(70, 40), 1e-9);
        // standard 3, a man: 11 / 21 / 26 % bound the body fat bands
        assertEquals(0, CalcBfrGrade.getBfrGrade(3, 0, 30, 8));
        assertEquals(1, CalcBfrGrade.getBfrGrade(3, 0, 30, 15));
        assertEquals(2, CalcBfrGrade.getBfrGrade(3, 0, 30, 24));
        assertEquals(1, CalcBfrGrade.getRomGrade(0, 70));
    }

    @Test
    public void ageFromBirthday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // The birthday falls one day after today thirty years ago, so the thirtieth birthday has
        // not come yet and the age is 29.
        assertEquals(29, CalcAge.getAge(format.format(birthday.getTime())));
        Calendar baby = Calendar.getInstance();
        baby.add(Calendar.MONTH, -18);
        assertEquals(18, CalcAge.getMonthByBirthday(format.format(baby.getTime())));
        assertEquals(34, CalcAge.getDisplayAge("1990-01-01", 34.4f));
        // The date is reordered from year-month-day to month/day/year.
        assertEquals("01/07/1995", CalcAge.dateFormatCnToUs("1995-01-07"));
    }
}
