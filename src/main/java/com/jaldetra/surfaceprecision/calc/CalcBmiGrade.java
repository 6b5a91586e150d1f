package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;

/**
 * BMI and the obesity grade banded on it.
 */
public class CalcBmiGrade {

    /**
     * BMI to one decimal: 70 kg at 175 cm gives 22.9. 0 without a height.
     */
    public static double getBmi(int heightCm, float weightKg) {
        if (heightCm <= 0) {
            return 0;
        }
        double heightM = heightCm / 100.0d;
        return DecimalUtil.formatDouble1(weightKg / (heightM * heightM));
    }

    /**
     * Obesity grade of a BMI: the bounds of KoreaUtil.getFatLvRange (18.5, 23, 25, 29, 35, 40)
     * split it into the seven labels of NewHealthRange.getBodyTypeDisplayStr, lower bound
     * inclusive; BMI 24 is "overweight".
     */
    public static String getFatGradeString(double bmi, Context context) {
        double[] bounds = KoreaUtil.getFatLvRange();
        String[] labels = NewHealthRange.getBodyTypeDisplayStr(0, context, false);
        int band = 0;
        while (band < bounds.length && bmi >= bounds[band]) {
            band++;
        }
        return labels[band];
    }
}
