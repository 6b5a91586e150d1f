package com.jaldetra.surfaceprecision.calc;

import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

/**
 * Masses of a record in the account's weight unit (0 kg, 2 lb, 3 st:lb; any other code is kg),
 * like WeightFormatUtil but for every mass a detail row shows. type: 1 weight, 9 bone mass,
 * 13 fat mass, 14 water mass, 16 protein mass, 19 muscle mass, 20 fat-free mass, 24 skeletal
 * muscle mass; the rate-based masses are weight × rate / 100.
 */
public class UnitUtil {

    /**
     * {kg, lb} of the mass; lb is derived from kg with 2.2046226 when the record has no lb weight.
     * 70 kg at bfr 25 gives a fat mass of {17.5, 38.58}.
     */
    public static double[] getValues(WeightInfo bean, int type) {
        double kg = bean.getWeight_kg();
        double lb = bean.getWeight_lb() > 0 ? bean.getWeight_lb() : kg * 2.2046226;
        double rate;
        switch (type) {
            case 1:
                return new double[]{kg, lb};
            case 9:
                return new double[]{bean.getBm(), bean.getBm() * 2.2046226};
            case 13:
                rate = bean.getBfr();
                break;
            case 14:
                rate = bean.getVwc();
                break;
            case 16:
                rate = bean.getPp();
                break;
            case 19:
                rate = bean.getRom();
                break;
            case 20:
                rate = 100 - bean.getBfr();
                break;
            case 24:
                rate = bean.getRosm();
                break;
            default:
                return new double[2];
        }
        return new double[]{kg * rate / 100, lb * rate / 100};
    }

    /**
     * Decimals shown for the record in the unit: from the kg scale division for kg, from the lb
     * division otherwise (WeightFormatUtil.getPointByScale).
     */
    public static int getPoint(WeightInfo bean, int unit) {
        return WeightFormatUtil.getPointByScale(unit == 0 ? bean.getKg_scale_division() : bean.getLb_scale_division());
    }

    /**
     * The mass with its unit, e.g. "70.0kg", "154.3lb" or "11:0.3st:lb".
     */
    public static String getDisplayStr(WeightInfo bean, int unit, int type, boolean isFormat) {
        return getDisplayStrWithoutUnit(bean, unit, type, isFormat).concat(getUnitStr(unit));
    }

    public static String getDisplayStrWithoutUnit(WeightInfo bean, int unit, int type, boolean isFormat) {
        double[] values = getValues(bean, type);
        int round = getPoint(bean, unit);
        if (unit == 3) {
            return CalcUtil.lbToGetSt1(values[1]) + ":" + WeightFormatUtil.formatStrByPoint(CalcUtil.lbToGetStLb(values[1]), round, isFormat);
        }
        return WeightFormatUtil.formatStrByPoint(values[unit == 2 ? 1 : 0], round, isFormat);
    }

    /**
     * Size of the difference between the two records' masses with its unit, taken between the
     * shown values: 70.04 kg and 70.06 kg at one decimal show 70.0 and 70.1 and differ by "0.1kg".
     * In st:lb the difference of the lb weights is split into stone and pounds.
     */
    public static String getCompareResultStr(WeightInfo bean, WeightInfo last, int unit, int type, boolean isFormat) {
        double[] a = getValues(bean, type);
        double[] b = getValues(last, type);
        int round = getPoint(bean, unit);
        if (unit == 3) {
            return CalcUtil.lbToSt(Math.abs(a[1] - b[1]), round);
        }
        int i = unit == 2 ? 1 : 0;
        double diff = Math.abs(shown(a[i], round, isFormat) - shown(b[i], round, isFormat));
        return WeightFormatUtil.formatStrByPoint(diff, round, false).concat(getUnitStr(unit));
    }

    private static double shown(double value, int round, boolean isFormat) {
        return Double.parseDouble(WeightFormatUtil.formatStrByPoint(value, round, isFormat).replace(",", "."));
    }

    private static String getUnitStr(int unit) {
        return unit == 2 ? "lb" : unit == 3 ? "st:lb" : "kg";
    }
}
