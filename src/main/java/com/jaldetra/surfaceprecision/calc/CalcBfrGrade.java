package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;

/**
 * Grades of the body fat rate and the muscle rate (0 low, 1 standard, 2 high) and the body shape
 * they give together.
 */
public class CalcBfrGrade {

    /**
     * Grade of a body fat rate on the bounds of NewHealthRange.getBfrStandardValue for the
     * account's standard: below the first bound low, above the standard band high. In standard 2
     * the bands athletes, fitness and acceptable all count as standard.
     */
    public static int getBfrGrade(int bfaType, int sex, int age, double bfr) {
        double[] bounds = NewHealthRange.getBfrStandardValue(bfaType, sex, age);
        int band = 0;
        while (band < bounds.length && bfr >= bounds[band]) {
            band++;
        }
        if (band == 0) {
            return 0;
        }
        if (bfaType == 2) {
            return band < bounds.length ? 1 : 2;
        }
        return band == 1 ? 1 : 2;
    }

    /**
     * Grade of a muscle rate on CalcUtil.getRomStandard: men 60–74 %, women 56–70 % are standard.
     */
    public static int getRomGrade(int sex, double rom) {
        double[] bounds = CalcUtil.getRomStandard(sex, false);
        if (rom < bounds[0]) {
            return 0;
        }
        return rom <= bounds[1] ? 1 : 2;
    }

    /**
     * Body shape of a body fat grade (row) and a muscle grade (column).
     */
    public static String getBodyTypeString(int bfrGrade, int romGrade, Context context) {
        String[][] keys = {
                {"thin", "shape_thin_muscle", "shape_muscular"},
                {"shape_lack_exercise", "standard", "shape_standard_muscle"},
                {"shape_hidden_obesity", "obesity", "shape_solid_obesity"}};
        int[][] ids = {
                {R.string.thin, R.string.shape_thin_muscle, R.string.shape_muscular},
                {R.string.shape_lack_exercise, R.string.standard, R.string.shape_standard_muscle},
                {R.string.shape_hidden_obesity, R.string.obesity, R.string.shape_solid_obesity}};
        int row = Math.max(0, Math.min(2, bfrGrade));
        int col = Math.max(0, Math.min(2, romGrade));
        return ViewUtil.getTransText(keys[row][col], context, ids[row][col]);
    }

    /**
     * Status text of a body fat rate, the same as the detail screen's (NewHealthRange).
     */
    public static String getBfrGradeString(Context context, int bfaType, int sex, int age, double bfr) {
        return NewHealthRange.getBfrStatusRsId(bfaType, NewHealthRange.getBfrStandardValue(bfaType, sex, age), bfr, context);
    }
}
