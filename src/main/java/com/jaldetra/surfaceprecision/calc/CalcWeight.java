package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

/**
 * Standard weight and the values derived from it and from the body composition.
 */
public class CalcWeight {

    /**
     * Standard weight in kg for a height in cm. Korean 8-electrode scales use BMI 22 (men) or 21
     * (women) × height² in m; otherwise the reference weight of NewHealthRange's table 3: men
     * (height − 80) × 0.7, women (height × 1.37 − 110) × 0.45. 170 cm gives 63 kg for sex 0.
     */
    public static double getNormWeight(int sex, int heightCm, boolean isKoreanEle) {
        if (isKoreanEle) {
            double heightM = heightCm / 100.0d;
            return (sex == 0 ? 22 : 21) * heightM * heightM;
        }
        if (sex == 0) {
            return (heightCm - 80) * 0.7d;
        }
        return (heightCm * 1.37d - 110.0d) * 0.45d;
    }

    /**
     * Weight as a percentage of the standard weight, e.g. 70 kg against 63 kg gives 111.1; banded
     * by NewHealthRange.getBodTypeStdValue. 0 when there is no standard weight.
     */
    public static double getBodyTypeStandard(WeightInfo info, int heightCm, int sex, String language) {
        double norm = getNormWeight(sex, heightCm, KoreaUtil.isEleScale(info.getElectrode(), language));
        return norm > 0 ? info.getWeight_kg() / norm * 100 : 0;
    }

    /**
     * Status text of a weight for a height, on the BMI-based weight bounds (18.5/25/30 × m²).
     */
    public static String getHealthStrRescourId(Context context, int heightCm, double weightKg) {
        return NewHealthRange.getWtStatusRsId(1, WeightFormatUtil.getHealthWeight(heightCm), weightKg, context);
    }

    /**
     * Skeletal muscle rate to show: the measured one, or the estimate from the body fat when the
     * record has none.
     */
    public static double getRosm(double bfr, double rosm) {
        return rosm > 0 ? rosm : getBmp(bfr);
    }

    /**
     * Skeletal muscle rate estimated from the body fat rate: 55 % of the fat-free part, e.g. bfr 20
     * gives 44.0. 0 without a body fat rate.
     */
    public static double getBmp(double bfr) {
        return bfr > 0 ? CalcUtil.formatDouble1((100 - bfr) * 0.55d) : 0;
    }

    /**
     * Muscle mass in kg: 70 kg at rom 40 % gives 28 kg.
     */
    public static double getMm(double weightKg, double rom) {
        return weightKg * rom / 100;
    }
}
