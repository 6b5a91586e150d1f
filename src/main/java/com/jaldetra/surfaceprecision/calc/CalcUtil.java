/*
 * Converts weights, heights and tape lengths between units, formats them as display strings, and
 * grades body-composition readings against reference ranges. Unit codes are plain ints: in the
 * weight methods 0 goes with a "kg" suffix, 2 with "lb" and 3 with "st", and codes a method does
 * not handle fall back to kilograms or to an empty string. Range methods build small arrays of
 * bounds, and the matching label methods compare a reading with those bounds and return text from
 * ViewUtil.getTransText or, in some hasPerson cases, a fixed literal. The class holds no fields;
 * its language-dependent methods read the setting through SpHelper.getLanguage on each call, and
 * the electrode split methods draw fresh random offsets, so repeated calls with the same input can
 * differ.
 */
package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

public class CalcUtil {
    /**
     * Rounds to two places, then formats with %.2f under Locale.ENGLISH, so the decimal separator
     * is a dot whatever the device locale. Example: 70 with unit 2 gives 70 × 2.2046226 =
     * 154.323582, rounded to 154.32 and shown as "154.32lb"; unit 3 gives 11.02311, shown as
     * "11.02st". Codes other than 2 and 3 keep the value as kilograms.
     */
    public static String get2pointWeightStrValue(double d, int i) {
        String str;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    d = formatDouble2(d);
                    str = "kg";
                } else {
                    d = formatDouble2(d * 0.157473d);
                    str = "st";
                }
            } else {
                d = formatDouble2(d * 2.2046226d);
                str = "lb";
            }
        } else {
            d = formatDouble2(d);
            str = "kg";
        }
        return String.format(Locale.ENGLISH, "%.2f", Double.valueOf(d)) + str;
    }

    /**
     * Unlike the two-place version, the rounded double is joined to its suffix by plain
     * concatenation, so Java's default double text is used: 70 with unit 2 gives 154.3 and
     * "154.3lb", while a whole value keeps one trailing zero, as in "70.0kg".
     */
    public static String get1pointWeightStrValue(double d, int i) {
        String str;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    d = formatDouble1(d);
                    str = "kg";
                } else {
                    d = formatDouble1(d * 0.157473d);
                    str = "st";
                }
            } else {
                d = formatDouble1(d * 2.2046226d);
                str = "lb";
            }
        } else {
            d = formatDouble1(d);
            str = "kg";
        }
        return d + str;
    }

    /**
     * Only unit 2 is converted; every other code, 3 included, returns the input rounded to two
     * places as it was given.
     */
    public static double get2pointWeightValue(double d, int i) {
        if (i != 0) {
            return i != 2 ? formatDouble2(d) : formatDouble2(d * 2.2046226d);
        }
        return formatDouble2(d);
    }

    /**
     * Unit 3 scales by 0.157473 and unit 2 by 2.2046226, then both fall through to the one-place
     * rounding shared with the kilogram path. Example: 70 with unit 3 gives 11.02311, returned as
     * 11.0.
     */
    public static double get1pointWeightValue(double d, int i) {
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    return formatDouble1(d);
                }
                d *= 0.157473d;
            } else {
                d *= 2.2046226d;
            }
        }
        return formatDouble1(d);
    }

    /**
     * The value is first scaled by i2 squared over 10000, with i2 * i2 computed in int before the
     * float division, and only then converted by unit. With d = 22 and i2 = 170: 28900 / 10000 =
     * 2.89, so d becomes 63.58 and unit 0 returns 63.58.
     */
    public static double get2pointHealthValue(double d, int i, int i2) {
        double d2;
        d *= i2 * i2 / 10000.0f;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    d2 = formatDouble2(d);
                } else {
                    d2 = formatDouble2(d * 0.157473d);
                }
            } else {
                d2 = formatDouble2(d * 2.2046226d);
            }
        } else {
            d2 = formatDouble2(d);
        }
        return d2;
    }

    /**
     * Rounds to one place by formatDouble1, so 23.456 becomes "23.5%" and 23.0 stays "23.0%".
     */
    public static String getOnePointPercentValue(double d) {
        return formatDouble1(d) + "%";
    }

    /**
     * f is divided by 100 to get the centimetre figure: 1750 shows as 17.5 cm, and for any other
     * unit code the same 17.5 is multiplied by 0.3937008 into inches, about 6.89. Non-positive f
     * shows "- -" only for codes 0 and 1; other codes still reach the inch branch.
     */
    public static String getRulerDisplayStr(float f, int i, int i2, int i3) {
        if ((f <= 0.0f && i == 0) || (f <= 0.0f && i == 1)) {
            return "- -";
        }
        if (i == 0) {
            return String.valueOf(DecimalUtil.formatDouble1(f / 100.0f)).concat(" cm");
        }
        double d = f / 100.0f;
        return String.valueOf(DecimalUtil.formatDouble2(0.3937008d * d)).concat(" inch");
    }

    /**
     * Same conversion as getRulerDisplayStr without a unit suffix, with "0.0" in place of the
     * placeholder for non-positive lengths under codes 0 and 1.
     */
    public static String getRulerDisplayStrWithoutUnit(float f, int i, int i2, int i3) {
        if ((f <= 0.0f && i == 0) || (f <= 0.0f && i == 1)) {
            return "0.0";
        }
        if (i == 0) {
            return String.valueOf(DecimalUtil.formatDouble1(f / 100.0f));
        }
        double d = f / 100.0f;
        return String.valueOf(DecimalUtil.formatDouble2(0.3937008d * d));
    }

    /**
     * Scales by 100, rounds with Math.round, whose ties go toward positive infinity, and scales
     * back: 72.456 becomes 7245.6, then 7246, then 72.46.
     */
    public static double formatDouble2(double d) {
        return Math.round(d * 100.0d) / 100.0d;
    }

    /**
     * Same scheme at one place: 72.46 becomes 724.6, then 725, then 72.5.
     */
    public static double formatDouble1(double d) {
        return Math.round(d * 10.0d) / 10.0d;
    }

    /**
     * i selects the table through getBonemassDisplay: with 0 the array has one element, a
     * threshold of 0.045 × weight, so only "low" or "normal" can result and index 1 is never read;
     * with any other code the weight- and sex-banded pair gives "low" below the first bound,
     * "excellent" above the second and "standard" otherwise. Example: d = 60 under code 0 sets the
     * threshold at 2.7, so d2 = 2.5 is "low".
     */
    public static String getBmResource(Context context, int i, double d, int i2, double d2) {
        int i3;
        double[] bonemassDisplay = getBonemassDisplay(i, d, i2);
        if (i == 0) {
            if (d2 < bonemassDisplay[0]) {
                i3 = R.string.low;
                return ViewUtil.getTransText("low", context, i3);
            }
            i3 = R.string.normal;
            return ViewUtil.getTransText("normal", context, i3);
        } else if (d2 < bonemassDisplay[0]) {
            i3 = R.string.low;
            return ViewUtil.getTransText("low", context, i3);
        } else if (d2 > bonemassDisplay[1]) {
            i3 = R.string.excellent;
            return ViewUtil.getTransText("excellent", context, i3);
        } else {
            i3 = R.string.standard;
            return ViewUtil.getTransText("standard", context, i3);
        }
    }

    /**
     * d, i and i2 are passed to getBmr as weight, age and sex; a measured d2 below that estimate
     * is "low", and anything equal or above is "excellent".
     */
    public static String getBmrResource(Context context, double d, int i, int i2, double d2) {
        if (d2 < getBmr(d, i, i2)) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        return ViewUtil.getTransText("excellent", context, R.string.excellent);
    }

    /**
     * Bounds come from geUviStandard; a value above the upper bound gets the "high" text, one
     * below the lower bound the "normal" text, and anything in between, bounds included, the
     * "over_high" text. Example with type 0 (bounds 10 and 14): 12 falls in between.
     */
    public static String geUviStandardResourceId(Context context, int type, double value) {
        int resId;
        double[] standard = geUviStandard(type);
        if (value > standard[1]) {
            resId = R.string.high;
            return ViewUtil.getTransText("high", context, resId);
        } else if (value < standard[0]) {
            resId = R.string.normal;
            return ViewUtil.getTransText("normal", context, resId);
        } else {
            resId = R.string.over_high;
            return ViewUtil.getTransText("over_high", context, resId);
        }
    }

    /**
     * Three bands from geVwcStandard, with both bounds counted as "standard": for type 0 and sex 0
     * the range is 54 to 66, so 66 is still standard and 66.1 is over_high.
     */
    public static String geVwcStandardResourceId(Context context, int type, int sex, double value) {
        int resId;
        double[] standard = geVwcStandard(type, sex);
        if (value < standard[0]) {
            resId = R.string.low;
            return ViewUtil.getTransText("low", context, resId);
        } else if (value > standard[1]) {
            resId = R.string.over_high;
            return ViewUtil.getTransText("over_high", context, resId);
        } else {
            resId = R.string.standard;
            return ViewUtil.getTransText("standard", context, resId);
        }
    }

    /**
     * isKorean is passed as getRosmStandard's hasPerson flag, which replaces the type-based bounds
     * with a sex-specific pair, for example 40.3 to 43.87 for sex 0.
     */
    public static String getRosmStandardResource(Context context, int type, int sex, double value, boolean isKorean) {
        int resId;
        double[] standard = getRosmStandard(type, sex, isKorean);
        if (value < standard[0]) {
            resId = R.string.low;
            return ViewUtil.getTransText("low", context, resId);
        } else if (value > standard[1]) {
            resId = R.string.over_high;
            return ViewUtil.getTransText("over_high", context, resId);
        } else {
            resId = R.string.standard;
            return ViewUtil.getTransText("standard", context, resId);
        }
    }

    /**
     * Same three-band scheme over getPpStandard; with type 0 the bounds are 14 and 17 for either
     * sex.
     */
    public static String getPpStandardResource(Context context, int type, int sex, double value) {
        int resId;
        double[] standard = getPpStandard(type, sex);
        if (value < standard[0]) {
            resId = R.string.low;
            return ViewUtil.getTransText("low", context, resId);
        } else if (value > standard[1]) {
            resId = R.string.over_high;
            return ViewUtil.getTransText("over_high", context, resId);
        } else {
            resId = R.string.standard;
            return ViewUtil.getTransText("standard", context, resId);
        }
    }

    /**
     * Each test is a strict less-than, so a value equal to a bound lands in the next band up. When
     * the language contains "zh_han" or "ko" and hasPerson is set, the array must hold at least
     * five bounds and the six bands return fixed literals instead of translated resources; every
     * other path reads only the first three bounds and picks one of four labels.
     */
    public static String getBmiStandardResourceId(Context context, double value, boolean hasPerson) {
        int resId;
        double[] standard = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), hasPerson);
        String currLanguage = SpHelper.getLanguage();
        if (currLanguage.contains("zh_han") || currLanguage.contains("ko")) {
            if (hasPerson) {
                if (value < standard[0]) {
                    return "\uc800\uccb4\uc911";
                }
                if (value < standard[1]) {
                    return "\uc815\uc0c1\uccb4\uc911";
                }
                if (value < standard[2]) {
                    return "\uacfc\uccb4\uc911";
                }
                if (value < standard[3]) {
                    return "\ube44\ub9cc1";
                }
                if (value < standard[4]) {
                    return "\ube44\ub9cc2";
                }
                return "\uc2ec\uac01\ud55c\ube44\ub9cc3";
            }
            // Without hasPerson this branch grades exactly like the branch for other languages
            // below.
            if (value < standard[0]) {
                resId = R.string.low;
                return ViewUtil.getTransText("low", context, resId);
            } else if (value < standard[1]) {
                resId = R.string.standard;
                return ViewUtil.getTransText("standard", context, resId);
            } else if (value < standard[2]) {
                resId = R.string.over_high;
                return ViewUtil.getTransText("over_high", context, resId);
            } else {
                resId = R.string.high;
                return ViewUtil.getTransText("high", context, resId);
            }
        } else if (value < standard[0]) {
            resId = R.string.low;
            return ViewUtil.getTransText("low", context, resId);
        } else if (value < standard[1]) {
            resId = R.string.standard;
            return ViewUtil.getTransText("standard", context, resId);
        } else if (value < standard[2]) {
            resId = R.string.over_high;
            return ViewUtil.getTransText("over_high", context, resId);
        } else {
            resId = R.string.high;
            return ViewUtil.getTransText("high", context, resId);
        }
    }

    /**
     * Bounds come from getRomStandard with the same hasPerson flag; with hasPerson each of the
     * three bands returns a fixed literal, otherwise translated "low", "excellent" or "normal".
     * Both bounds belong to the middle band: for sex 0 without hasPerson, 60 and 74 are both
     * normal.
     */
    public static String getRomStandardResourceId(Context context, int sex, double value, boolean hasPerson) {
        int resId;
        double[] standard = getRomStandard(sex, hasPerson);
        if (value < standard[0]) {
            if (hasPerson) {
                return "\ub0ae\uc74c";
            }
            resId = R.string.low;
            return ViewUtil.getTransText("low", context, resId);
        } else if (value > standard[1]) {
            if (hasPerson) {
                return "\ud45c\uc900";
            }
            resId = R.string.excellent;
            return ViewUtil.getTransText("excellent", context, resId);
        } else if (hasPerson) {
            return "\ub192\uc74c";
        } else {
            resId = R.string.normal;
            return ViewUtil.getTransText("normal", context, resId);
        }
    }

    /**
     * Mutates info in place by the age CalcAge derives: under 6 every listed metric including BMI
     * is zeroed, from 6 to 9 all but BMI are zeroed, and from 10 upward nothing changes. Weight
     * fields are never touched.
     */
    public static void setParamsByBirthday(String birthday, WeightInfo info) {
        int age = CalcAge.getAge(birthday);
        Timber.e("setParamsByBirthday   " + age, new Object[0]);
        if (age < 6) {
            info.setBmi(0);
            info.setBfr(0);
            info.setSfr(0);
            info.setUvi((float) 0);
            info.setRom(0);
            info.setBmr((float) 0);
            info.setBm(0);
            info.setVwc(0);
            info.setBodyage((float) 0);
            info.setPp(0);
            info.setAdc((float) 0);
            info.setRosm(0);
        } else if (age < 10) {
            info.setBfr(0);
            info.setSfr(0);
            info.setUvi((float) 0);
            info.setRom(0);
            info.setBmr((float) 0);
            info.setBm(0);
            info.setVwc(0);
            info.setBodyage((float) 0);
            info.setPp(0);
            info.setAdc((float) 0);
            info.setRosm(0);
        }
    }

    /**
     * After sorting, index 0 receives the smallest value and index 1 the largest. type 0 reads
     * weight (getWeight_lb when unitType is not 0), and 1 to 5 read getBmi, getBfr, getVwc,
     * getRosm and getBmr. An empty list, or a type outside 0 to 5, yields {0, 0}; a single value
     * fills both slots.
     */
    public static double[] getMaxAndMinValue(List<WeightInfo> mInfos, int type, int unitType) {
        double[] maxAndMin = new double[2];
        ArrayList<Double> mList = new ArrayList();
        for (WeightInfo info : mInfos) {
            switch (type) {
                case 0:
                    if (unitType != 0) {
                        mList.add(Double.valueOf(info.getWeight_lb()));
                        break;
                    } else {
                        mList.add(Double.valueOf(info.getWeight_kg()));
                        break;
                    }
                case 1:
                    mList.add(Double.valueOf(info.getBmi()));
                    break;
                case 2:
                    mList.add(Double.valueOf(info.getBfr()));
                    break;
                case 3:
                    mList.add(Double.valueOf(info.getVwc()));
                    break;
                case 4:
                    mList.add(Double.valueOf(info.getRosm()));
                    break;
                case 5:
                    mList.add(Double.valueOf(info.getBmr()));
                    break;
                default:
                    break;
            }
        }
        Collections.sort(mList);
        if (mList.size() > 1) {
            maxAndMin[0] = ((Double) mList.get(0)).doubleValue();
            maxAndMin[1] = ((Double) mList.get(mList.size() - 1)).doubleValue();
        } else if (mList.size() > 0) {
            maxAndMin[0] = ((Double) mList.get(0)).doubleValue();
            maxAndMin[1] = ((Double) mList.get(0)).doubleValue();
        } else {
            maxAndMin[0] = 0.0d;
            maxAndMin[1] = 0.0d;
        }
        return maxAndMin;
    }

    /**
     * Each value from getBodyNormalValue is multiplied by 100 and truncated, not rounded, to int
     * before storing. Example: sex 1 and height 160 give shoulder 160 × 0.55 = 88, stored as 8800.
     */
    public static BustInfo fillBustByNorValue(int sex, int hight) {
        BustInfo busts = new BustInfo();
        float[] normalValues = getBodyNormalValue(sex, hight);
        busts.setShoudler((int) (normalValues[0] * 100.0f));
        busts.setUpperarmgirth((int) (normalValues[1] * 100.0f));
        busts.setBust((int) (normalValues[2] * 100.0f));
        busts.setWaistline((int) (normalValues[3] * 100.0f));
        busts.setHipline((int) (normalValues[4] * 100.0f));
        busts.setThighgirth((int) (normalValues[5] * 100.0f));
        busts.setCalfgirth((int) (normalValues[6] * 100.0f));
        busts.setNeckgirth((int) (normalValues[7] * 100.0f));
        return busts;
    }

    /**
     * For units 2 and 3 a positive weightKgLb is used as given, otherwise it is derived as
     * weightKg × 2.2046226; unit 3 formats it as stones and pounds through lbToSt, and codes other
     * than 0, 2 and 3 return an empty string. Example: 70 kg, unit 2, accuracy 2 and no stored
     * pounds give "154.32lb".
     */
    public static String getWeightValueDisplay(double weightKg, int unitType, int accuracy, double weightKgLb) {
        if (unitType == 0) {
            return formatPointsStr(accuracy, weightKg).concat("kg");
        }
        if (unitType != 2) {
            if (unitType != 3) {
                return "";
            }
            if (weightKgLb <= 0.0d) {
                weightKgLb = weightKg * 2.2046226d;
            }
            return lbToSt(weightKgLb, accuracy);
        } else if (weightKgLb <= 0.0d) {
            weightKgLb = weightKg * 2.2046226d;
        }
        return formatPointsStr(accuracy, weightKgLb).concat("lb");
    }

    /**
     * accuracy 1 rounds through DecimalUtil.formatDouble1; any other accuracy rounds to two places
     * here. String.valueOf of a double drops padding zeros, so 72.5 at two places prints "72.5",
     * not "72.50".
     */
    public static String formatPointsStr(int accuracy, double value) {
        if (accuracy == 1) {
            return String.valueOf(DecimalUtil.formatDouble1(value));
        }
        return String.valueOf(Math.round(value * 100.0d) / 100.0d);
    }

    /**
     * Whole stones are the truncated quotient by 14 and the remainder is formatted by
     * formatPointsStr, giving stones:pounds followed by "st:lb". Example: 150 lb at accuracy 2
     * gives 10 stones and 10.0 lb, so "10:10.0st:lb".
     */
    public static String lbToSt(double weightLb, int accuracy) {
        StringBuffer sb = new StringBuffer();
        int st = (int) (weightLb / 14.0d);
        return sb.append(st).append(":").append(formatPointsStr(accuracy, weightLb - st * 14.0f)).append("st:lb").toString();
    }

    /**
     * Two-place accuracy: 70 kg becomes 154.323582 lb, that is 11 stones and 0.32 lb, so
     * "11:0.32st:lb".
     */
    public static String kgToSt(double weightKg) {
        return lbToSt(2.2046226d * weightKg, 2);
    }

    public static String kgToStOnePoint(double weightKg) {
        return lbToSt(2.2046226d * weightKg, 1);
    }

    /**
     * Reads the stored getWeight_lb for units 2 and 3 without deriving it from kilograms, unlike
     * getWeightValueDisplay; other codes return an empty string.
     */
    public static String getWeightDisplay(WeightInfo weightInfo, int unitType, int accuracy) {
        if (unitType == 0) {
            return formatPointsStr(accuracy, weightInfo.getWeight_kg()).concat("kg");
        }
        if (unitType == 2) {
            return formatPointsStr(accuracy, (double) weightInfo.getWeight_lb()).concat("lb");
        }
        if (unitType != 3) {
            return "";
        }
        return lbToSt((double) weightInfo.getWeight_lb(), accuracy);
    }

    /**
     * Truncates, so 182 cm (5.97 ft) returns 5.
     */
    public static int cmToFt(int cm) {
        return (int) (cm / 30.48d);
    }

    /**
     * Feet are truncated and the leftover inches are rounded, and 12 inches carry into the next
     * foot. For 182 cm: 182 / 30.48 = 5.97 gives 5 ft, then 29.6 / 2.54 = 11.65 rounds to 12,
     * giving {6, 0}. 170 cm gives {5, 7}.
     */
    public static int[] cmToFtInch(int cm) {
        int[] values = new int[2];
        values[0] = (int) (((float) cm) / 30.48f);
        values[1] = Math.round((((float) cm) - (30.48f * ((float) values[0]))) / 2.54f);
        if (values[1] >= 12) {
            values[0] += 1;
            values[1] -= 12;
        }
        return values;
    }

    /**
     * sources[0] is feet and sources[1] inches; the total is rounded to the nearest centimetre, so
     * {6, 0} gives 182.88 and returns 183, and a round trip from 182 cm through cmToFtInch returns
     * 183.
     */
    public static int ftInchToCm(int[] sources) {
        return Math.round((((float) sources[0]) * 30.48f) + (((float) sources[1]) * 2.54f));
    }

    /**
     * Result rounded through DecimalUtil.formatDouble1; 10 inches gives 25.4.
     */
    public static double rulerInchToCm(double inch) {
        return DecimalUtil.formatDouble1(2.54d * inch);
    }

    public static double rulerCmToInch(double cm) {
        return DecimalUtil.formatDouble1(cm / 2.54d);
    }

    /**
     * Returns the inches left after whole feet, rounded with no carry, so 182 cm yields 12 here
     * while cmToFtInch yields {6, 0}. Any length under one foot (below 30.48 cm) returns 0.
     */
    public static int cmToInch(int cm) {
        int ft = cmToFt(cm);
        if (ft <= 0) {
            return 0;
        }
        return (int) Math.round(((((double) cm) / 30.48d) - ((double) ft)) * 12.0d);
    }

    /**
     * isNum joins feet and inches with a dot, so 170 cm gives "5.7 inch" and 5 ft 11 in gives
     * "5.11 inch"; otherwise 170 cm gives 5'7''.
     */
    public static String getInchStr(int cm, boolean isNum) {
        int[] ints = cmToFtInch(cm);
        StringBuffer sb = new StringBuffer();
        if (isNum) {
            sb.append(ints[0]).append(".").append(ints[1]).append(" inch");
        } else {
            sb.append(ints[0]).append("'").append(ints[1]).append("''");
        }
        return sb.toString();
    }

    public static int getHeightInchToCm(int feet, int inch) {
        return ftInchToCm(new int[]{feet, inch});
    }

    /**
     * Same sort-based minimum and maximum as getMaxAndMinValue, over the y values of chart entries
     * widened from float to double; an empty list yields {0, 0}.
     */
    public static double[] getRulerMaxAndMinValue(ArrayList<Entry> mList) {
        double[] maxAndMin = new double[2];
        ArrayList<Float> fList = new ArrayList();
        Iterator<Entry> it = mList.iterator();
        while (it.hasNext()) {
            fList.add(Float.valueOf(it.next().getY()));
        }
        Collections.sort(fList);
        if (fList.size() > 1) {
            maxAndMin[0] = (double) ((Float) fList.get(0)).floatValue();
            maxAndMin[1] = (double) ((Float) fList.get(fList.size() - 1)).floatValue();
        } else if (fList.size() > 0) {
            maxAndMin[0] = (double) ((Float) fList.get(0)).floatValue();
            maxAndMin[1] = (double) ((Float) fList.get(0)).floatValue();
        } else {
            maxAndMin[0] = 0.0d;
            maxAndMin[1] = 0.0d;
        }
        return maxAndMin;
    }

    /**
     * Maps each listed enum constant to a fixed int, with 1 for every constant not listed. A null
     * argument throws NullPointerException, because an enum switch reads the ordinal.
     */
    public static int sdkEnumToAccountBfa(ICConstant.ICBFAType type) {
        switch (type) {
            case ICBFATypeWLA01:
                return 0;
            case ICBFATypeWLA03:
                return 2;
            case ICBFATypeWLA04:
                return 3;
            case ICBFATypeWLA05:
                return 4;
            case ICBFATypeWLA06:
                return 5;
            case ICBFATypeWLA07:
                return 6;
            case ICBFATypeWLA08:
                return 7;
            case ICBFATypeWLA09:
                return 8;
            case ICBFATypeWLA10:
                return 9;
            case ICBFATypeWLA11:
                return 10;
            default:
                return 1;
        }
    }

    // Splits the muscle mass into four limbs and trunk, with a small random variation per limb.
    public static double[] getElePartMm(WeightInfo weightInfo, int i, ElectrodeInfo electrodeInfo, User user) {
        // getRom is applied as a percentage of weight: 70 kg at 70 gives 49. For a language
        // containing "ko" that figure is replaced by KoreaUtil's value from the electrode
        // impedances.
        double weight_kg = weightInfo.getWeight_kg() * weightInfo.getRom() / 100.0d;
        if (SpHelper.getLanguage().contains("ko")) {
            weight_kg = KoreaUtil.get8eleBsrContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(), weightInfo.getBmi(), weightInfo.getWeight_kg(), user.getHeight(), user.getSex(), weightInfo.getApp_ver(), weightInfo.getRom());
        }
        double[] elePart = new double[5];
        // getPlus is called with i in its sex position and sets the sign of every random offset:
        // +1, -1, or 0, which removes the variation entirely.
        int plus = getPlus(weightInfo.getBfr(), i);
        double standard1;
        double standard2;
        // Indexes 0 and 2 take standard1 with offsets up to 0.002, indexes 1 and 3 take standard2
        // with offsets up to 0.003, each as a fraction of qian.
        if (i == 0) {
            standard1 = 0.063d;
            standard2 = 0.187d;
        } else {
            standard1 = 0.054d;
            standard2 = 0.18d;
        }
        double qian = weight_kg / 1.1d;
        elePart[0] = ((getRandomX(1) * ((double) plus)) + standard1) * qian;
        elePart[1] = ((getRandomX(2) * ((double) plus)) + standard2) * qian;
        elePart[2] = (standard1 + (getRandomX(1) * ((double) plus))) * qian;
        elePart[3] = (standard2 + (getRandomX(2) * ((double) plus))) * qian;
        // The last part takes whatever the first four leave, so the five parts always sum to qian.
        // Example: qian = 49 / 1.1 ≈ 44.55 with i = 0 and plus = 0 gives about 2.81 for indexes 0
        // and 2 and 8.33 for 1 and 3, leaving about 22.27 for index 4.
        elePart[4] = qian - (((elePart[0] + elePart[1]) + elePart[2]) + elePart[3]);
        return elePart;
    }

    // Splits the body fat into four limbs and trunk as percentages of the total fat mass.
    public static double[] getElPartBfr(WeightInfo weightInfo, int i) {
        double[] elePart;
        double weight_kg = weightInfo.getWeight_kg() * ((double) weightInfo.getBfr()) / 100.0d;
        // A non-positive bfr returns five zeros, which also keeps a zero weight_kg out of the
        // divisions below when bfr is 0.
        if (weightInfo.getBfr() <= 0.0d) {
            elePart = new double[5];
            elePart[0] = 0.0d;
            elePart[1] = 0.0d;
            elePart[2] = 0.0d;
            elePart[3] = 0.0d;
            elePart[4] = 0.0d;
        } else {
            double standard1;
            double standard2;
            int plus = getPlus(weightInfo.getBfr(), i);
            if (i == 0) {
                standard1 = 0.063d;
                standard2 = 0.187d;
            } else {
                standard1 = 0.054d;
                standard2 = 0.18d;
            }
            Timber.e("体重：" + weightInfo.getWeight_kg() + " 体脂率 " + weightInfo.getBfr(), new Object[0]);
            double qian = weight_kg / 1.1d;
            elePart = new double[5];
            // Because qian is weight_kg / 1.1, weight_kg cancels in each share, so the result
            // depends only on i, bfr and the random offsets, not on body weight: index 0 with i =
            // 0 and plus = 0 is 0.063 / 1.1 ≈ 5.73%.
            elePart[0] = (standard1 + (getRandomX(1) * ((double) plus))) * qian / weight_kg;
            elePart[1] = (standard2 + (getRandomX(2) * ((double) plus))) * qian / weight_kg;
            elePart[2] = (standard1 + (getRandomX(1) * ((double) plus))) * qian / weight_kg;
            elePart[3] = (standard2 + (getRandomX(2) * ((double) plus))) * qian / weight_kg;
            // The last share is 1 / 1.1 minus the four others, so after scaling the five
            // percentages sum to 100 / 1.1, about 90.91.
            elePart[4] = (qian - (weight_kg * elePart[0] + weight_kg * elePart[1] + weight_kg * elePart[2] + weight_kg * elePart[3])) / weight_kg;
            elePart[0] = elePart[0] * 100.0d;
            elePart[1] = elePart[1] * 100.0d;
            elePart[2] = elePart[2] * 100.0d;
            elePart[3] = elePart[3] * 100.0d;
            elePart[4] = elePart[4] * 100.0d;
        }
        return elePart;
    }

    /**
     * A new Random is made on each call. nextInt(temp) + 1 ranges from 1 to temp, so type 1 yields
     * 0.0001 to 0.0020 and any other type 0.0001 to 0.0030; the division is done in float before
     * widening, so results carry float rounding.
     */
    public static double getRandomX(int type) {
        Random rnd = new Random();
        int temp = 30;
        if (type == 1) {
            temp = 20;
        }
        return (rnd.nextInt(temp) + 1) / 10000.0f;
    }

    // Adjusts the electrode body-fat rate when the app language is Korean.
    public static double getKoEleBfr(int sex, double bfr) {
        // Non-positive input returns 0 before the language is checked.
        if (bfr <= 0.0d) {
            return 0.0d;
        }
        String language = SpHelper.getLanguage();
        // Any language not starting with "ko" returns bfr unchanged.
        if (!language.equals("ko") && !language.startsWith("ko")) {
            return bfr;
        }
        // Piecewise linear segments chosen by sex and by bfr. Example: sex 0 with bfr 18 falls in
        // the 15 to 20 segment, 1.5114 × 18 − 4.7032 − 2.5 ≈ 20.00; any other sex with bfr 20
        // gives 0.2672 × 20 + 18.309 ≈ 23.65.
        if (sex == 0) {
            if (bfr < 15.0d) {
                return ((0.6865d * bfr) + 8.2232d) - 3.0d;
            } else if (bfr <= 20.0d) {
                return ((1.5114d * bfr) - 4.7032d) - 2.5d;
            } else {
                if (bfr <= 25.0d) {
                    return ((1.3852d * bfr) - 5.551d) + 0.7d;
                }
                return ((bfr * 1.00005d) + 4.0111d) + 0.7d;
            }
        } else if (bfr < 25.0d) {
            return (0.2672d * bfr) + 18.309d;
        } else {
            if (bfr <= 30.0d) {
                return ((1.033d * bfr) + 0.5277d) - 1.2d;
            }
            if (bfr <= 35.0d) {
                return ((0.8617d * bfr) + 6.1136d) - 1.7d;
            }
            return ((0.7959d * bfr) + 6.5105d) + 0.2d;
        }
    }

    /**
     * type 0 returns two bounds chosen by sex only; any other type returns three bounds chosen by
     * sex and by whether age is under 30, so index 2 exists only for types other than 0. Sex 0 is
     * matched exactly; every other value takes the second set.
     */
    public static double[] geBfrStandard(int type, int sex, int age) {
        double[] values;
        if (type == 0) {
            values = new double[2];
            if (sex == 0) {
                values[0] = 10.0d;
                values[1] = 20.0d;
            } else {
                values[0] = 18.0d;
                values[1] = 28.0d;
            }
        } else {
            values = new double[3];
            if (age < 30) {
                if (sex == 0) {
                    values[0] = 10.0d;
                    values[1] = 21.0d;
                    values[2] = 26.0d;
                } else {
                    values[0] = 16.0d;
                    values[1] = 24.0d;
                    values[2] = 30.0d;
                }
            } else if (sex == 0) {
                values[0] = 11.0d;
                values[1] = 22.0d;
                values[2] = 27.0d;
            } else {
                values[0] = 19.0d;
                values[1] = 27.0d;
                values[2] = 30.0d;
            }
        }
        return values;
    }

    /**
     * Only the lower bound depends on type, 10 for type 0 and 9 otherwise; the upper bound is 14
     * in both.
     */
    public static double[] geUviStandard(int type) {
        double[] values = new double[2];
        if (type == 0) {
            values[0] = 10.0d;
            values[1] = 14.0d;
        } else {
            values[0] = 9.0d;
            values[1] = 14.0d;
        }
        return values;
    }

    /**
     * type 0 and other types use different pairs, each split by sex 0 against every other value.
     */
    public static double[] geVwcStandard(int type, int sex) {
        double[] values = new double[2];
        if (type == 0) {
            if (sex == 0) {
                values[0] = 54.0d;
                values[1] = 66.0d;
            } else {
                values[0] = 52.0d;
                values[1] = 64.0d;
            }
        } else if (sex == 0) {
            values[0] = 55.0d;
            values[1] = 65.0d;
        } else {
            values[0] = 45.0d;
            values[1] = 60.0d;
        }
        return values;
    }

    /**
     * Linear in weight, with coefficients chosen by sex and age band (30 and over, 18 to 29, 10 to
     * 17, under 3, and 3 to 9), then truncated to int. Example: sex 0, age 25, 70 kg gives 15.3 ×
     * 70 + 679 = 1750; another sex at age 40 and 60 kg gives 8.7 × 60 + 820 = 1342.
     */
    public static int getBmr(double mWeightKg, int age, int sex) {
        double bmr;
        if (sex == 0) {
            if (age >= 30) {
                bmr = (11.6d * mWeightKg) + 879.0d;
            } else if (age >= 18) {
                bmr = (15.3d * mWeightKg) + 679.0d;
            } else if (age >= 10) {
                bmr = (17.5d * mWeightKg) + 651.0d;
            } else if (age < 3) {
                bmr = (60.9d * mWeightKg) - 54.0d;
            } else {
                bmr = (22.7d * mWeightKg) + 495.0d;
            }
        } else if (age >= 30) {
            bmr = (8.7d * mWeightKg) + 820.0d;
        } else if (age >= 18) {
            bmr = (14.7d * mWeightKg) + 496.0d;
        } else if (age >= 10) {
            bmr = (12.2d * mWeightKg) + 746.0d;
        } else if (age < 3) {
            bmr = (61.0d * mWeightKg) - 51.0d;
        } else {
            bmr = (22.5d * mWeightKg) + 499.0d;
        }
        return (int) bmr;
    }

    /**
     * Each of the eight values is height times a fixed ratio, with sex 1 and every other sex using
     * separate ratio sets; fillBustByNorValue reads them in this order.
     */
    public static float[] getBodyNormalValue(int sex, int hight) {
        float[] values = new float[8];
        if (sex == 1) {
            values[0] = ((float) hight) * 0.55f;
            values[1] = ((float) hight) * 0.21f;
            values[2] = ((float) hight) * 0.53f;
            values[3] = ((float) hight) * 0.37f;
            values[4] = ((float) hight) * 0.54f;
            values[5] = ((float) hight) * 0.3f;
            values[6] = ((float) hight) * 0.18f;
            values[7] = ((float) hight) * 0.18f;
        } else {
            values[0] = ((float) hight) * 0.59f;
            values[1] = ((float) hight) * 0.21f;
            values[2] = ((float) hight) * 0.6f;
            values[3] = ((float) hight) * 0.44f;
            values[4] = ((float) hight) * 0.53f;
            values[5] = ((float) hight) * 0.32f;
            values[6] = ((float) hight) * 0.2f;
            values[7] = ((float) hight) * 0.18f;
        }
        return values;
    }

    /**
     * sourceType 0 returns a single threshold, 0.045 × weight; any other source returns a lower
     * and upper bound in three weight bands per sex, with inclusive lower limits, so exactly 60 kg
     * for sex 0 falls in the middle band, 2.8 to 3.0.
     */
    public static double[] getBonemassDisplay(int sourceType, double weightKg, int sex) {
        double[] values;
        if (sourceType == 0) {
            values = new double[]{0.045d * weightKg};
        } else {
            values = new double[2];
            if (sex == 0) {
                if (weightKg >= 75.0d) {
                    values[0] = 3.1d;
                    values[1] = 3.3d;
                } else if (weightKg >= 60.0d) {
                    values[0] = 2.8d;
                    values[1] = 3.0d;
                } else {
                    values[0] = 2.4d;
                    values[1] = 2.6d;
                }
            } else if (weightKg >= 60.0d) {
                values[0] = 2.4d;
                values[1] = 2.6d;
            } else if (weightKg >= 45.0d) {
                values[0] = 2.1d;
                values[1] = 2.3d;
            } else {
                values[0] = 1.7d;
                values[1] = 1.9d;
            }
        }
        return values;
    }

    /**
     * Returns +1 below the pivot, -1 above it and 0 only exactly at it: 18 for sex 0, 22 for every
     * other value.
     */
    public static int getPlus(double accountBfr, int sex) {
        if (sex == 0) {
            if (accountBfr < 18.0d) {
                return 1;
            }
            if (accountBfr > 18.0d) {
                return -1;
            }
            return 0;
        } else if (accountBfr < 22.0d) {
            return 1;
        } else {
            if (accountBfr > 22.0d) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * type 0 ignores sex; any other type uses a higher pair for sex 0 than for other sexes.
     */
    public static double[] getPpStandard(int type, int sex) {
        double[] values = new double[2];
        if (type == 0) {
            values[0] = 14.0d;
            values[1] = 17.0d;
        } else if (sex == 0) {
            values[0] = 16.0d;
            values[1] = 18.0d;
        } else {
            values[0] = 14.0d;
            values[1] = 16.0d;
        }
        return values;
    }

    /**
     * hasPerson switches to a narrower sex-specific pair; getRomStandardResourceId passes its own
     * flag straight through.
     */
    public static double[] getRomStandard(int sex, boolean hasPerson) {
        double[] values = new double[2];
        if (!hasPerson) {
            if (sex == 0) {
                values[0] = 60.0d;
                values[1] = 74.0d;
            } else {
                values[0] = 56.0d;
                values[1] = 70.0d;
            }
        } else if (sex == 0) {
            values[0] = 67.0d;
            values[1] = 73.77d;
        } else {
            values[0] = 58.9d;
            values[1] = 65.0d;
        }
        return values;
    }

    /**
     * The type-based pair is computed first and fully overwritten when hasPerson is true, so type
     * has no effect in that case.
     */
    public static double[] getRosmStandard(int type, int sex, boolean hasPerson) {
        double[] values = new double[2];
        if (type == 0) {
            if (sex == 0) {
                values[0] = 47.0d;
                values[1] = 57.0d;
            } else {
                values[0] = 43.0d;
                values[1] = 53.0d;
            }
        } else if (sex == 0) {
            values[0] = 40.0d;
            values[1] = 60.0d;
        } else {
            values[0] = 30.0d;
            values[1] = 50.0d;
        }
        if (hasPerson) {
            if (sex == 0) {
                values[0] = 40.3d;
                values[1] = 43.87d;
            } else {
                values[0] = 33.5d;
                values[1] = 37.0d;
            }
        }
        return values;
    }

    /**
     * type changes only the pair for sexes other than 0; sex 0 gets 7 to 15 either way.
     */
    public static double[] getSfrStandard(int type, int sex) {
        double[] values = new double[2];
        if (type == 0) {
            if (sex == 0) {
                values[0] = 7.0d;
                values[1] = 15.0d;
            } else {
                values[0] = 13.0d;
                values[1] = 20.0d;
            }
        } else if (sex == 0) {
            values[0] = 7.0d;
            values[1] = 15.0d;
        } else {
            values[0] = 11.0d;
            values[1] = 17.0d;
        }
        return values;
    }

    /**
     * Whole stones, truncated: 70 kg is 154.32 lb, giving 11.
     */
    public static int kgToGetSt1(double kg) {
        return (int) (kg * 2.2046226d / 14.0d);
    }

    /**
     * Pounds left after whole stones, unrounded: 70 kg gives about 0.3236.
     */
    public static double kgToGetStLb(double kg) {
        double lbValue = kg * 2.2046226d;
        return lbValue - (int) (lbValue / 14.0d) * 14;
    }

    /**
     * Truncated whole stones from pounds: 150 gives 10.
     */
    public static int lbToGetSt1(double lb) {
        return (int) (lb / 14.0d);
    }

    /**
     * Pounds left after whole stones: 150 gives 10.0.
     */
    public static double lbToGetStLb(double lb) {
        return lb - (int) (lb / 14.0d) * 14;
    }

    /**
     * Reverses the two kilogram splits: 11 and 0.3236 give 154.3236 / 2.2046226 ≈ 70.0, returned
     * as float.
     */
    public static float stTokg(int st1, double lb) {
        return (float) ((((double) (st1 * 14)) + lb) / 2.2046226d);
    }
}
