/*
 * Supplies the cutoff arrays and matching label arrays used to grade body readings such as weight,
 * BMI, body fat, water, protein, skeletal muscle, bone mass, BMR and heart rate, plus status
 * methods that pick one label for a single reading. For most metrics an int info selects
 * hard-coded tables for the values 2 and 3 and otherwise falls back to CalcUtil, WeightFormatUtil
 * or a default table. A caller passes the same info to a get...StandardValue method, the matching
 * get...DisplayStr method and the matching get...StatusRsId method. In most of these trios n
 * cutoffs pair with n+1 labels, and a reading below cutoff i takes label i. Labels come from
 * ViewUtil.getTransText with a key and a string-resource id, except some Korean literal sets
 * chosen when SpHelper.getLanguage() contains "zh_han" or "ko". All members are static and the
 * class holds no fields, so calls can be made in any order.
 */
package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;

/**
 * Static helpers only; each method builds and returns a new array or string from its arguments and
 * fixed tables.
 */
public class NewHealthRange {

    /**
     * Maps the ICBFAType enum to the int form through getValue(); a null type throws
     * NullPointerException here.
     */
    public static int sdkEnumToAccountBfa(ICConstant.ICBFAType type) {
        return type.getValue();
    }

    /**
     * Converts the stored int back to the enum through ICBFAType.valueOf(int), the reverse
     * direction of sdkEnumToAccountBfa.
     */
    public static ICConstant.ICBFAType accountBfAtToSdkEnum(int accountValue) {
        return ICConstant.ICBFAType.valueOf(accountValue);
    }

    /**
     * Chooses BMI cutoffs by substring tests on transText, so a null transText throws and any text
     * containing "ko" anywhere takes the first branch. Because "zh_han"/"ko" is checked before
     * "ja"/"th"/"vi", text matching both sets gets the first table. Example: "ja" gives {18.5, 23,
     * 25}, and any unmatched text such as "en" gives {18.5, 25, 30}. Each three-value result pairs
     * with four labels from getBmiDisplayStr.
     */
    public static double[] getBmiStandardValue(String transText, boolean isMrs) {
        double[] value = new double[3];
        if (transText.contains("zh_han") || transText.contains("ko")) {
            value[0] = 18.5d;
            value[1] = 24.0d;
            value[2] = 28.0d;
            if (isMrs) {
                // With isMrs the three values just written are discarded and a five-cutoff array
                // replaces them; getBmiStatusRsId only uses its Korean six-way split when it
                // receives at least five cutoffs.
                value = new double[5];
                value[0] = 18.5d;
                value[1] = 23.0d;
                value[2] = 25.0d;
                value[3] = 30.0d;
                value[4] = 40.0d;
            }
        } else if (transText.contains("ja") || transText.contains("th") || transText.contains("vi")) {
            value[0] = 18.5d;
            value[1] = 23.0d;
            value[2] = 25.0d;
        } else {
            value[0] = 18.5d;
            value[1] = 25.0d;
            value[2] = 30.0d;
        }
        return value;
    }

    /**
     * Reads the language from SpHelper instead of taking it as a parameter, so the label count
     * only matches getBmiStandardValue when the caller passed the same language text there: six
     * literals for five cutoffs, otherwise four labels for three cutoffs.
     */
    public static String[] getBmiDisplayStr(int info, Context ct, boolean isMrs) {
        String language = SpHelper.getLanguage();
        if (language.contains("zh_han") || language.contains("ko")) {
            if (isMrs) {
                String display1 = "저체중";
                String display2 = "정상체중";
                String display3 = "과체중";
                String display4 = "비만1";
                String display5 = "비만2";
                String display6 = "심각한비만3";
                String[] displays = new String[]{display1, display2, display3, display4, display5, display6};
                return displays;
            }
        }
        // Also reached for "zh_han"/"ko" when isMrs is false; the order low, standard, over_high,
        // high matches the bands in getBmiStatusRsId.
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
        String display_4 = ViewUtil.getTransText("high", ct, R.string.high);
        String[] healthBmiDisplayStr = new String[]{display_1, display_2, display_3, display_4};
        return healthBmiDisplayStr;
    }

    /**
     * Returns weight cutoffs for a height in centimetres, in ascending order as getWtStatusRsId
     * expects.
     */
    public static double[] getWtStandardValue(int info, int sex, int height) {
        double[] value;
        // A base weight is derived from height and scaled to 80%, 90%, 110% and 120%. Example: sex
        // 0, height 170 gives (170 - 80) * 0.7 = 63, then cutoffs near 50.4, 56.7, 69.3 and 75.6
        // after DecimalUtil.formatDouble2. Four cutoffs pair with the five labels of
        // getWtDisplayStr for info 3.
        if (info == 3) {
            double standard5 = (height * 1.37d - 110.0d) * 0.45d;
            if (sex == 0) {
                // height - 80 is integer arithmetic before the multiply; any sex other than 0
                // keeps the formula from the line above.
                standard5 = (height - 80) * 0.7d;
            }
            value = new double[4];
            value[0] = (double) DecimalUtil.formatDouble2(standard5 * 0.8d);
            value[1] = (double) DecimalUtil.formatDouble2(standard5 * 0.9d);
            value[2] = (double) DecimalUtil.formatDouble2(standard5 * 1.1d);
            value[3] = (double) DecimalUtil.formatDouble2(standard5 * 1.2d);
        } else if (info == 2) {
            // Height is turned into metres squared, and the cutoffs are the weights at BMI 18.5,
            // 25 and 30. Example: height 170 gives 2.89, so about 53.47, 72.25 and 86.7 kg.
            double height_M = Math.pow(height / 100.0d, 2.0d);
            double standard1 = 18.5d * height_M;
            double standard22 = 25.0d * height_M;
            double standard33 = 30.0d * height_M;
            float roundStandard1 = Math.round(standard1);
            Math.round(24.0d * height_M);
            double roundStandard3 = (float) Math.round(28.0d * height_M);
            Math.round(roundStandard3 + roundStandard3 * 0.1d);
            double lowStandard = roundStandard1;
            Math.round(lowStandard - 0.1d * lowStandard);
            value = new double[3];
            // Only standard1, standard22 and standard33 reach the result; the rounded figures
            // computed above are not stored.
            value[0] = (double) DecimalUtil.formatDouble2(standard1);
            value[1] = (double) DecimalUtil.formatDouble2(standard22);
            value[2] = (double) DecimalUtil.formatDouble2(standard33);
        } else {
            // All other info values take their cutoffs from WeightFormatUtil.getHealthWeight,
            // which receives only the height.
            value = WeightFormatUtil.getHealthWeight(height);
        }

        return value;
    }

    /**
     * Turns each cutoff into text with String.valueOf, so 25.0 becomes "25.0" and no unit
     * conversion takes place; an empty array gives an empty result.
     */
    public static String[] getStandardStrValue(double[] standards) {
        String[] string = new String[standards.length];
        for (int i = 0; i < standards.length; i++) {
            string[i] = String.valueOf(standards[i]);
        }
        return string;
    }

    /**
     * Label count follows the cutoff count from getWtStandardValue: five for info 3, four
     * otherwise. The order must match the bands in getWtStatusRsId.
     */
    public static String[] getWtDisplayStr(int info, Context ct) {
        String[] displayTitle;
        if (info == 3) {
            displayTitle = new String[]{
                    ViewUtil.getTransText("insufficient", ct, R.string.insufficient),
                    ViewUtil.getTransText("low", ct, R.string.low),
                    ViewUtil.getTransText("standard", ct, R.string.standard),
                    ViewUtil.getTransText("over_high", ct, R.string.over_high),
                    ViewUtil.getTransText("high", ct, R.string.high)
            };
        } else if (info != 2) {
            // Used for every info other than 2 and 3, including the WeightFormatUtil path.
            String display_1 = ViewUtil.getTransText("thin", ct, R.string.thin);
            String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
            String display_3 = ViewUtil.getTransText("overweight", ct, R.string.overweight);
            String display_4 = ViewUtil.getTransText("obesity", ct, R.string.obesity);
            displayTitle = new String[]{display_1, display_2, display_3, display_4};
        } else {
            // Info 2 uses "normal" in place of "standard" for the second band, matching
            // getWtStatusRsId.
            String display_1 = ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
            String display_2 = ViewUtil.getTransText("normal", ct, R.string.normal);
            String display_3 = ViewUtil.getTransText("overweight", ct, R.string.overweight);
            String display_4 = ViewUtil.getTransText("obesity", ct, R.string.obesity);

            String[] healthWtDisplayStr = new String[]{display_1, display_2, display_3, display_4};
            return healthWtDisplayStr;
        }
        return displayTitle;
    }

    /**
     * 获取标准值百分比，体脂肪量
     */
    public static double[] getBfrStandardValue(int mInfo, int mSex, int mAge) {
        // mAge only reaches the CalcUtil fallback; the hard-coded tables depend on info and sex
        // alone, with sex 0 getting the lower cutoffs.
        double[] value;
        if (mInfo == 3) {
            // Three cutoffs give four bands. Example: sex 1 with a reading of 33 lies at or above
            // 31 and below 36, so getBfrStatusRsId returns over_high.
            value = new double[3];
            if (mSex == 0) {
                value[0] = 11.0d;
                value[1] = 21.0d;
                value[2] = 26.0d;
            } else {
                value[0] = 21.0d;
                value[1] = 31.0d;
                value[2] = 36.0d;
            }
        } else if (mInfo == 2) {
            // Info 2 uses four cutoffs and five bands, which getBfrDisplayStr and getBfrStatusRsId
            // also use for info 2.
            value = new double[4];
            if (mSex == 0) {
                value[0] = 6.0d;
                value[1] = 13.0d;
                value[2] = 17.0d;
                value[3] = 25.0d;
            } else {
                value[0] = 14.0d;
                value[1] = 21.0d;
                value[2] = 25.0d;
                value[3] = 32.0d;
            }
        } else {
            // Every other info, including 0, is delegated to CalcUtil.geBfrStandard; the label
            // arrays expect two cutoffs for info 0 and three for the rest.
            value = CalcUtil.geBfrStandard(mInfo, mSex, mAge);
        }

        return value;
    }

    /**
     * 获取显示值
     */
    public static String[] getBfrDisplayStr(int info, Context ct) {
        // The branches follow getBfrStatusRsId: four labels for info 3, five for info 2, three for
        // info 0 and four for anything else.
        String[] displayTitle;
        if (info == 3) {
            displayTitle = new String[] {
                    ViewUtil.getTransText("low", ct, R.string.low),
                    ViewUtil.getTransText("standard", ct, R.string.standard),
                    ViewUtil.getTransText("over_high", ct, R.string.over_high),
                    ViewUtil.getTransText("high", ct, R.string.high),
            };
        } else if (info == 2) {
            String display_1 = ViewUtil.getTransText("thin", ct, R.string.thin);
            String display_2 = ViewUtil.getTransText("Athletes", ct, R.string.Athletes);
            String display_3 = ViewUtil.getTransText("Fitness", ct, R.string.Fitness);
            String display_4 = ViewUtil.getTransText("Acceptable", ct, R.string.Acceptable);
            String display_5 = ViewUtil.getTransText("obesity", ct, R.string.obesity);

            String[] healthBFRDisplayStr = new String[]{display_1, display_2, display_3, display_4, display_5};
            return healthBFRDisplayStr;
        } else if (info == 0) {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
            String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
            String[] healthBFRDisplayStr = new String[]{display_1, display_2, display_3};
            return healthBFRDisplayStr;
        } else {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
            String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
            String display_4 = ViewUtil.getTransText("high", ct, R.string.high);
            displayTitle = new String[]{display_1, display_2, display_3, display_4};
        }
        return displayTitle;
    }

    /**
     * 获取标准值
     */
    public static double[] getUviStandardValue(int info) {
        // The empty starting array is replaced in every branch, so the result always has two or
        // three cutoffs.
        double[] value = new double[0];
        if (info == 3) {
            value = new double[2];
            // Info 3 and the default branch share {9, 14}; info 0 moves the lower cutoff to 10.
            // Example: with info 0 a value of 12 is at least 10 and below 14, so getUviStatusRsId
            // gives over_high.
            value[0] = 9;
            value[1] = 14;
        } else if (info == 2) {
            // Info 2 is the only three-cutoff case and pairs with the four labels of
            // getUviDisplayStr for info 2.
            value = new double[3];
            value[0] = 6;
            value[1] = 11;
            value[2] = 15;
        } else if (info == 0) {
            value = new double[2];
            value[0] = 10;
            value[1] = 14;
        } else {
            value = new double[2];
            value[0] = 9;
            value[1] = 14;
        }
        return value;
    }

    /**
     * 获取显示值
     */
    public static String[] getUviDisplayStr(int info, Context ct) {
        // Info 0 and other values fall to the last branch, whose "normal" first label matches the
        // last branch of getUviStatusRsId.
        String[] displayTitle;
        if (info == 3) {
            displayTitle = new String[] {
                    ViewUtil.getTransText("standard", ct, R.string.standard),
                    ViewUtil.getTransText("over_high", ct, R.string.over_high),
                    ViewUtil.getTransText("high", ct, R.string.high),
            };
        } else if (info == 2) {
            String display_1 = ViewUtil.getTransText("standard", ct, R.string.standard);
            String display_2 = ViewUtil.getTransText("Acceptable", ct, R.string.Acceptable);
            String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
            String display_4 = ViewUtil.getTransText("high", ct, R.string.high);

            String[] healthUVIDisplayStr = new String[]{display_1, display_2, display_3, display_4};
            return healthUVIDisplayStr;
        } else {
            String display_1 = ViewUtil.getTransText("normal", ct, R.string.normal);
            String display_2 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
            String display_3 = ViewUtil.getTransText("high", ct, R.string.high);
            displayTitle = new String[]{display_1, display_2, display_3};
        }
        return displayTitle;
    }

    /**
     * 获取标准值百分比，水
     */
    public static double[] getWaterStandardValue(int mInfo, int mSex, boolean is658) {
        // When is658 is true the info value is ignored and a sex-based pair is returned early.
        // Example: sex 0 gives {53.2, 57.3}, so 55 grades as standard in getVwcStatusRsId.
        double[] value;
        if (is658) {
            value = new double[2];
            if (mSex == 0) {
                value[0] = 53.2d;
                value[1] = 57.3d;
            } else {
                value[0] = 45;
                value[1] = 50.8d;
            }
            return value;
        }

        // Info 3 and info 2 differ only in the sex 0 lower cutoff, 55 against 50.
        if (mInfo == 3) {
            value = new double[2];
            if (mSex == 0) {
                value[0] = 55;
                value[1] = 65;
            } else {
                value[0] = 45;
                value[1] = 60;
            }
        } else if (mInfo == 2) {
            value = new double[2];
            if (mSex == 0) {
                value[0] = 50;
                value[1] = 65;
            } else {
                value[0] = 45;
                value[1] = 60;
            }
        } else {
            // Any other info goes to CalcUtil.geVwcStandard, which must return at least two values
            // for getVwcStatusRsId to read.
            value = CalcUtil.geVwcStandard(mInfo, mSex);
        }
        return value;
    }

    /**
     * 获取标准值百分比
     */
    public static double[] getSfrStandardValue(int mInfo, int mSex) {
        // The starting empty array is always replaced: info 2 and 3 share one sex-based pair, and
        // all other values go to CalcUtil.getSfrStandard.
        double[] value = new double[0];
        if (mInfo == 2 || mInfo == 3) {
            value = new double[2];
            if (mSex == 0) {
                value[0] = 8.6d;
                value[1] = 16.7d;
            } else {
                value[0] = 18.5d;
                value[1] = 26.7d;
            }
        } else {
            value = CalcUtil.getSfrStandard(mInfo, mSex);
        }
        return value;
    }

    /**
     * 获取标准值
     */
    public static double[] getPpStandardValue(int mInfo, int mSex, boolean is658) {
        // is658 takes precedence over info and returns early, so neither the info tables nor
        // CalcUtil are consulted in that case.
        double[] value;

        if (is658) {
            value = new double[2];

            if (mSex == 0) {
                value[0] = 14.22d;
                value[1] = 15.63d;
            } else {
                value[0] = 13.7d;
                value[1] = 14.3d;
            }
            return value;
        }

        // Info 2 and 3 share the pair {16, 18} for sex 0 and {14, 16} for other sexes.
        // getPpStatusRsId grades these two as low, normal and Acceptable.
        if (mInfo == 2 || mInfo == 3) {
            value = new double[2];
            if (mSex == 0) {
                value[0] = 16.0d;
                value[1] = 18.0d;
            } else {
                value[0] = 14.0d;
                value[1] = 16.0d;
            }
        } else {
            // Other info values use CalcUtil.getPpStandard, whose pair getPpStatusRsId grades as
            // low, standard and over_high.
            value = CalcUtil.getPpStandard(mInfo, mSex);
        }
        return value;
    }

    /**
     * 获取显示值
     */
    public static String[] getWaterDisplayStr(Context ct, boolean is658) {
        // Returns the same three labels whatever is658 is; they match the three bands of
        // getVwcStatusRsId.
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
        String[] healthH2ODisplayStr = new String[]{display_1, display_2, display_3};
        return healthH2ODisplayStr;
    }

    /**
     * 获取显示值
     */
    public static String[] getSfrDisplayStr(Context ct) {
        // Three labels for the two cutoffs of getSfrStandardValue.
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
        String[] healthH2ODisplayStr = new String[]{display_1, display_2, display_3};
        return healthH2ODisplayStr;
    }

    /**
     * 获取标准值，bmr
     */
    public static double[] getBmrStandardValue(int info, int sex, double weight, int age, int height) {
        // Returns a single BMR cutoff; getBmrStatusRsId splits readings below it from readings at
        // or above it.
        double[] value ;
        if (info == 3) {
            value = new double[1];
            // The formula from getStandBmr is truncated toward zero by the int cast, so 1472.73
            // becomes 1472.0.
            double standardBmr = getStandBmr(height, weight, sex, age);
            value[0] = (int) (standardBmr);
        } else if (info == 2) {
            value = new double[1];
            // Repeats the getStandBmr formula with the getUnitBmr multipliers written out by age,
            // so the result equals the info 3 branch for the same inputs. Example: height 170,
            // weight 65, sex 0, age 25: 1.037 + 0.832 - 0.1529 = 1.7161, times 24 times 37.7 is
            // 1552.73, minus 80 gives 1472.
            double standardBmr1 = (height * 0.0061d) + (weight * 0.0128d);
            // 36.8 is the default multiplier. For sex 0 it only survives for ages 41 to 50,
            // because no branch below covers that range; for other sexes it is written again for
            // ages 18 and 19.
            value[0] = (int) ((((standardBmr1 - 0.1529d) * 24.0d) * 36.8d) - 80.0d);
            if (sex == 0) {
                double s = standardBmr1 - 0.1529d;
                if (age > 50) {
                    value[0] = (int) (((s * 24.0d) * 35.6d) - 80.0d);
                } else if (age <= 40) {
                    if (age > 30) {
                        value[0] = (int) (((s * 24.0d) * 37.9d) - 80.0d);
                    } else if (age > 19) {
                        value[0] = (int) (((s * 24.0d) * 37.7d) - 80.0d);
                    } else if (age > 17) {
                        value[0] = (int) (((s * 24.0d) * 39.7d) - 80.0d);
                    } else if (age >= 16) {
                        value[0] = (int) (((s * 24.0d) * 46.2d) - 80.0d);
                    } else {
                        value[0] = (int) (((s * 24.0d) * 46.7d) - 80.0d);
                    }
                }
            } else {
                double s2 = standardBmr1 - 0.1529d;
                if (age > 50) {
                    value[0] = (int) (((s2 * 24.0d) * 33.1d) - 80.0d);
                } else if (age > 40) {
                    value[0] = (int) (((s2 * 24.0d) * 34.0d) - 80.0d);
                } else if (age > 19) {
                    value[0] = (int) (((s2 * 24.0d) * 35.0d) - 80.0d);
                } else if (age > 17) {
                    value[0] = (int) (((s2 * 24.0d) * 36.8d) - 80.0d);
                } else if (age >= 16) {
                    value[0] = (int) (((s2 * 24.0d) * 43.4d) - 80.0d);
                } else {
                    value[0] = (int) (((s2 * 24.0d) * 41.2d) - 80.0d);
                }
            }
        } else {
            value = new double[1];
            // Other info values call CalcUtil.getBmr with weight, age and sex, so height does not
            // affect that result.
            value[0] = CalcUtil.getBmr(weight, age, sex);
        }

        return value;
    }

    /**
     * Unrounded BMR: (height * 0.0061 + weight * 0.0128 - 0.1529) * 24 times the age and sex
     * multiplier from getUnitBmr, minus 80. Height is in centimetres, since 170 contributes 1.037.
     * The same inputs as above give 1472.727 before any truncation.
     */
    public static double getStandBmr(int height, double weight, int sex, int age) {
        double standardBmr1 = (height * 0.0061d) + (weight * 0.0128d);
        return (((standardBmr1 - 0.1529d) * 24.0d) * getUnitBmr(sex, age)) - 80.0d;
    }

    /**
     * 获取标准值百分比，骨骼肌
     */
    public static double[] getRosmStandardValue(int mInfo, int sex, boolean is658, double skm) {
        // Info 2 and 3 use fixed percentage pairs by sex; all other values are delegated to
        // CalcUtil.getRosmStandard, which also receives is658.
        double[] value = new double[0];

        if (mInfo == 2 || mInfo == 3) {
            value = new double[2];
            if (sex == 0) {
                value[0] = 49d;
                value[1] = 59d;
            } else {
                value[0] = 40d;
                value[1] = 50d;
            }
        } else {
            value = CalcUtil.getRosmStandard(mInfo, sex, is658);
        }

        return value;
    }

    /**
     * 获取标准值
     */
    public static double[] getRomStandardValue(int mInfo, int mSex, int mHeight, double skm, boolean is658) {
        // Builds percentage pairs and then turns them into amounts with skm at the end.
        double[] value = new double[0];

        if (mInfo == 2 || mInfo == 3) {
            value = new double[2];
            if (mSex == 0) {
                // For sex 0 the height bands are below 160, above 170, and 160 to 170 inclusive,
                // which takes the middle pair.
                if (mHeight < 160) {
                    value[0] = 38.5d;
                    value[1] = 46.5d;
                } else if (mHeight > 170) {
                    value[0] = 49.4d;
                    value[1] = 59.4d;
                } else {
                    value[0] = 44d;
                    value[1] = 52.4d;
                }
            } else {
                // For other sexes heights up to 160 take the lower pair. With info 2 only, heights
                // below 150 are overridden once more by {29.1, 34.7}.
                if (mHeight > 160) {
                    value[0] = 36.5d;
                    value[1] = 42.5d;
                } else {
                    value[0] = 32.9d;
                    value[1] = 37.5d;
                }
                if (mInfo == 2 && mHeight < 150) {
                    value[0] = 29.1d;
                    value[1] = 34.7d;
                }
            }
        } else {
            // CalcUtil.getRomStandard receives only sex and is658. The scaling below writes
            // indices 0 and 1 into the returned array, so it must hold at least two values.
            value = CalcUtil.getRomStandard(mSex, is658);
        }
        // Converts percentages to amounts. Example: sex 0, height 175, skm 30 gives 49.4% and
        // 59.4%, so 14.82 and 17.82.
        value[0] = skm * value[0] / 100d;
        value[1] = skm * value[1] / 100d;
        return value;
    }

    /**
     * 获取骨量标准值
     */
    public static double[] getBmStandardValue(int mInfo, int mSex, double weight) {
        // Info 2 scales with weight, and info 3 chooses fixed pairs from weight bands.
        double[] value;
        if (mInfo == 2) {
            value = new double[2];
            if (mSex == 0) {
                // Example: sex 0 at 70 kg gives 3% and 5%, so 2.1 and 3.5.
                value[0] = weight * 0.03d;
                value[1] = weight * 0.05d;
            } else {
                value[0] = weight * 0.025d;
                value[1] = weight * 0.04d;
            }
        } else if (mInfo == 3) {
            value = new double[2];
            if (mSex == 0) {
                // Sex 0 bands are up to 60, 75 and above, and the range strictly between, which
                // takes {2.7, 3.1}; a weight of 65 lands there.
                if (weight <= 60.0d) {
                    value[0] = 2.3d;
                    value[1] = 2.7d;
                } else if (weight <= 60.0d || weight >= 75.0d) {
                    value[0] = 3.0d;
                    value[1] = 3.4d;
                } else {
                    value[0] = 2.7d;
                    value[1] = 3.1d;
                }
            } else if (weight <= 45.0d) {
                value[0] = 1.6d;
                value[1] = 2.0d;
            } else if (weight <= 45.0d || weight >= 60.0d) {
                value[0] = 2.3d;
                value[1] = 2.7d;
            } else {
                value[0] = 2.0d;
                value[1] = 2.4d;
            }
        } else {
            // All other info values use CalcUtil.getBonemassDisplay with weight and sex.
            value = CalcUtil.getBonemassDisplay(mInfo, weight, mSex);
        }

        return value;
    }

    public static String getBm(double weight, int index, double bm) {
        double[] value = new double[4];
        if (index != 0) {
            value[2] = bm * 0.04d;
            value[3] = bm * 0.08d;
        }

        return "";
    }

    /**
     * 获取显示值
     */
    public static String[] getBmDisplayStr(int info, Context ct) {
        // The branches follow getBmStatusRsId for info 3, 2 and 0. Info 0 has two labels, so it
        // only needs one cutoff.
        String[] displayTitle;
        if (info == 3) {
            displayTitle = new String[] {
                    ViewUtil.getTransText("low", ct, R.string.low),
                    ViewUtil.getTransText("standard", ct, R.string.standard),
                    ViewUtil.getTransText("over_high", ct, R.string.over_high),
            };
        } else if (info == 2) {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
            String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);

            String[] healthBoneDisplayStr = new String[]{display_1, display_2, display_3};
            return healthBoneDisplayStr;
        } else if (info == 0) {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);

            String[] healthBoneDisplayStr = new String[]{display_1, display_2};
            return healthBoneDisplayStr;
        } else {
            // Info 1 and values above 3 use insufficient, standard and excellent, the same words
            // getBmStatusRsId returns for info of 1 or more.
            String[] healthBoneDisplayStr = new String[3];
            healthBoneDisplayStr[0] = ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
            healthBoneDisplayStr[1] = ViewUtil.getTransText("standard", ct, R.string.standard);
            healthBoneDisplayStr[2] = ViewUtil.getTransText("excellent", ct, R.string.excellent);
            return healthBoneDisplayStr;
        }
        return displayTitle;
    }

    /**
     * 获取显示值
     */
    public static String[] getRomDisplayStr(Context ct, boolean mIs658) {
        // Order low, normal, excellent mirrors getRomStatusRsId, so the middle band reads "normal"
        // rather than "standard".
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("normal", ct, R.string.normal);
        String display_3 = ViewUtil.getTransText("excellent", ct, R.string.excellent);

        String[] healthRomDisplayStr = new String[]{display_1, display_2, display_3};
        return healthRomDisplayStr;
    }

    /**
     * 获取显示值
     */
    public static String[] getRosmDisplayStr(Context ct, boolean mIs658) {
        // Same order as getRosmStatusRsId, which grades against the two cutoffs of
        // getRosmStandardValue.
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);

        String[] healthRosmDisplayStr = new String[]{display_1, display_2, display_3};
        return healthRosmDisplayStr;
    }

    /**
     * 获取显示值
     */
    public static String[] getAgeDisplayStr(Context ct) {
        // Two labels only; no age cutoff or status method appears alongside them here.
        String display_1 = ViewUtil.getTransText("excellent", ct, R.string.excellent);
        String display_2 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
        String[] healthAgeDisplayStr = new String[]{display_1, display_2};
        return healthAgeDisplayStr;
    }

    /**
     * 获去显示值
     */
    public static String[] getBmrDisplayStr(int info, Context ct) {
        // Info 3 and 2 give the same pair, and every other value uses "excellent" for readings at
        // or above the single BMR cutoff.
        String[] displayTitle;
        if (info == 3) {
            displayTitle = new String[] {
                    ViewUtil.getTransText("low", ct, R.string.low),
                    ViewUtil.getTransText("over_high", ct, R.string.over_high),
            };
        } else if (info == 2) {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
            String[] healthBMRDisplayStr = new String[]{display_1, display_2};
            return healthBMRDisplayStr;
        } else {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("excellent", ct, R.string.excellent);
            displayTitle = new String[]{display_1, display_2};
        }
        return displayTitle;
    }

    /**
     * 获取单位bmr值
     */
    public static double getUnitBmr(int sex, int ag) {
        // Multiplier table used by getStandBmr, with age bands that are inclusive at the top.
        double unit = 36.8d;
        // For sex 0, ages 41 to 50 keep the default 36.8 because the chain jumps from at most 40
        // straight to above 50.
        if (sex == 0) {
            if (ag <= 15) {
                unit = 46.7d;
            } else if (ag <= 17) {
                unit = 46.2d;
            } else if (ag <= 19) {
                unit = 39.7d;
            } else if (ag <= 30) {
                unit = 37.7d;
            } else if (ag <= 40) {
                unit = 37.9d;
            } else if (ag > 50) {
                unit = 35.6d;
            }
        } else if (ag <= 15) {
            unit = 41.2d;
        } else if (ag <= 17) {
            unit = 43.4d;
        } else if (ag > 19) {
            unit = 35.0d;
            if (ag > 30) {
                if (ag > 40) {
                    unit = ag <= 50 ? 34.0d : 33.1d;
                }
            }
        }
        return unit;
    }

    /**
     * Info 2 and 3 format each value with CalcUtil.kgToSt; other info values use String.valueOf,
     * so 50.4 becomes "50.4". The output keeps the input length and order.
     */
    public static String[] calUnit(double[] standards, int info) {
        String[] string = new String[standards.length];
        for (int i = 0; i < standards.length; i++) {
            if (info == 2) {
                string[i] = CalcUtil.kgToSt(standards[i]);
            } else if (info == 3) {
                string[i] = CalcUtil.kgToSt(standards[i]);
            } else {
                string[i] = String.valueOf(standards[i]);
            }
        }
        return string;
    }

    /**
     * Bands include their lower edge, so a weight equal to a cutoff moves up a band. The array
     * needs four entries for info 3 and three otherwise when the weight reaches the top band.
     * Example: cutoffs {50.4, 56.7, 69.3, 75.6} with weight 70 give over_high.
     */
    public static String getWtStatusRsId(int info, double[] standstard, double weight, Context ct) {
        if (info == 3) {
            if (weight < standstard[0]) {
                return ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
            } else if (weight >= standstard[0] && weight < standstard[1]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (weight >= standstard[1] && weight < standstard[2]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else if (weight >= standstard[2] && weight < standstard[3]) {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", ct, R.string.high);
            }
        } else if (info == 2) {
            // Info 2 uses "normal" for the second band, matching getWtDisplayStr for info 2.
            if (weight < standstard[0]) {
                return ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
            } else if (weight >= standstard[0] && weight < standstard[1]) {
                return ViewUtil.getTransText("normal", ct, R.string.normal);
            } else if (weight >= standstard[1] && weight < standstard[2]) {
                return ViewUtil.getTransText("overweight", ct, R.string.overweight);
            } else {
                return ViewUtil.getTransText("obesity", ct, R.string.obesity);
            }
        } else {
            // Any other info uses thin, standard, overweight and obesity on three cutoffs.
            if (weight < standstard[0]) {
                return ViewUtil.getTransText("thin", ct, R.string.thin);
            } else if (weight >= standstard[0] && weight < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else if (weight >= standstard[1] && weight < standstard[2]) {
                return ViewUtil.getTransText("overweight", ct, R.string.overweight);
            } else {
                return ViewUtil.getTransText("obesity", ct, R.string.obesity);
            }
        }
    }

    /**
     * The six-way Korean split needs both a "zh_han" or "ko" language and isMrs with at least five
     * cutoffs; failing either sends the value to the four-way split below. Example: {18.5, 23, 25,
     * 30, 40} with value 27 falls at or above 25 and below 30, so the fourth literal is returned.
     */
    public static String getBmiStatusRsId(int info, double[] standstard, double value, Context ct, boolean isMrs) {
        String language = SpHelper.getLanguage();
        if (language.contains("zh_han") || language.contains("ko")) {
            if (isMrs && standstard.length >= 5) {
                if (value < standstard[0]) {
                    return "저체중";
                } else if (value >= standstard[0] && value < standstard[1]) {
                    return "정상체중";
                } else if (value >= standstard[1] && value < standstard[2]) {
                    return "과체중";
                } else if (value >= standstard[2] && value < standstard[3]) {
                    return "비만1";
                } else if (value >= standstard[3] && value < standstard[4]) {
                    return "비만2";
                } else {
                    return "심각한비만3";
                }
            }
        }
        // Reads at most the first three cutoffs, so it also accepts a five-value array when the
        // Korean branch was skipped.
        if (value < standstard[0]) {
            return ViewUtil.getTransText("low", ct, R.string.low);
        } else if (value >= standstard[0] && value < standstard[1]) {
            return ViewUtil.getTransText("standard", ct, R.string.standard);
        } else if (value >= standstard[1] && value < standstard[2]) {
            return ViewUtil.getTransText("over_high", ct, R.string.over_high);
        } else {
            return ViewUtil.getTransText("high", ct, R.string.high);
        }
    }

    /**
     * Each info branch needs as many cutoffs as it compares: three for info 3, four for info 2,
     * two for info 0 and three otherwise. Lower edges are inclusive throughout.
     */
    public static String getBfrStatusRsId(int info, double[] standstard, double value, Context ct) {
        if (info == 3) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else if (value >= standstard[1] && value < standstard[2]) {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", ct, R.string.high);
            }
        } else if (info == 2) {
            // Example: sex 0 info 2 cutoffs {6, 13, 17, 25} with 15 give Fitness, because 15 is at
            // least 13 and below 17.
            if (value < standstard[0]) {
                return ViewUtil.getTransText("thin", ct, R.string.thin);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("Athletes", ct, R.string.Athletes);
            } else if (value >= standstard[1] && value < standstard[2]) {
                return ViewUtil.getTransText("Fitness", ct, R.string.Fitness);
            } else if (value >= standstard[2] && value < standstard[3]) {
                return ViewUtil.getTransText("Acceptable", ct, R.string.Acceptable);
            } else {
                return ViewUtil.getTransText("obesity", ct, R.string.obesity);
            }
        } else if (info == 0) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            }
        } else {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else if (value >= standstard[1] && value < standstard[2]) {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", ct, R.string.high);
            }
        }
    }

    /**
     * Info 3 calls readings below the first cutoff "standard" rather than "normal", and info 2
     * inserts Acceptable as a second band.
     */
    public static String getUviStatusRsId(int info, double[] standstard, double value, Context ct) {
        if (info == 3) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", ct, R.string.high);
            }
        } else if (info == 2) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("Acceptable", ct, R.string.Acceptable);
            } else if (value >= standstard[1] && value < standstard[2]) {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", ct, R.string.high);
            }
        } else {
            // Used for info 0 and every other value, whose cutoffs are two values from
            // getUviStandardValue.
            if (value < standstard[0]) {
                return ViewUtil.getTransText("normal", ct, R.string.normal);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", ct, R.string.high);
            }
        }
    }

    /**
     * Three-way split on two cutoffs with inclusive lower edges. Example: {55, 65} with 65 gives
     * over_high, while 64.9 gives standard.
     */
    public static String getVwcStatusRsId(double[] standstard, double value, Context ct, boolean mIs658) {
        if (value < standstard[0]) {
            return ViewUtil.getTransText("low", ct, R.string.low);
        } else if (value >= standstard[0] && value < standstard[1]) {
            return ViewUtil.getTransText("standard", ct, R.string.standard);
        } else {
            return ViewUtil.getTransText("over_high", ct, R.string.over_high);
        }
    }

    /**
     * Same split as getVwcStatusRsId, applied to the skeletal-muscle percentage pair.
     */
    public static String getRosmStatusRsId(double[] standstard, double value, Context ct, boolean mIs658) {
        if (value < standstard[0]) {
            return ViewUtil.getTransText("low", ct, R.string.low);
        } else if (value >= standstard[0] && value < standstard[1]) {
            return ViewUtil.getTransText("standard", ct, R.string.standard);
        } else {
            return ViewUtil.getTransText("over_high", ct, R.string.over_high);
        }
    }

    /**
     * Same split with normal and excellent labels. The cutoffs are amounts from
     * getRomStandardValue, already scaled by skm, so value should be an amount in the same unit.
     */
    public static String getRomStatusRsId(double[] standstard, double value, Context ct, boolean mIs658) {
        if (value < standstard[0]) {
            return ViewUtil.getTransText("low", ct, R.string.low);
        } else if (value >= standstard[0] && value < standstard[1]) {
            return ViewUtil.getTransText("normal", ct, R.string.normal);
        } else {
            return ViewUtil.getTransText("excellent", ct, R.string.excellent);
        }
    }

    /**
     * Info 3 and 2 share low, standard and over_high. Info 1 and values above 3 use insufficient,
     * standard and excellent. Info 0 and negatives use only the first cutoff.
     */
    public static String getBmStatusRsId(int info, double[] standstard, double value, Context ct) {
        if (info == 3) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            }
        } else if (info == 2) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            }
        } else if (info >= 1) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else {
                return ViewUtil.getTransText("excellent", ct, R.string.excellent);
            }
        } else if (value < standstard[0]) {
            return ViewUtil.getTransText("low", ct, R.string.low);
        } else {
            return ViewUtil.getTransText("standard", ct, R.string.standard);
        }
    }

    /**
     * Info 2 and 3 use low, normal and Acceptable, matching getPPDisplayStr. Example: sex 0
     * cutoffs {16, 18} with 17 give normal.
     */
    public static String getPpStatusRsId(int info, double[] standstard, double value, Context ct, boolean mIs658) {
        if (info == 2 || info == 3) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("normal", ct, R.string.normal);
            } else {
                return ViewUtil.getTransText("Acceptable", ct, R.string.Acceptable);
            }
        } else {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else if (value >= standstard[0] && value < standstard[1]) {
                return ViewUtil.getTransText("standard", ct, R.string.standard);
            } else {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            }
        }
    }

    /**
     * One cutoff: values below it are low, and values equal to it count as the upper label. The
     * upper label is over_high for info 2 and 3 and excellent otherwise.
     */
    public static String getBmrStatusRsId(int info, double[] standstard, double value, Context ct) {
        if (info == 3) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            }
        } else if (info == 2) {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else {
                return ViewUtil.getTransText("over_high", ct, R.string.over_high);
            }
        } else {
            if (value < standstard[0]) {
                return ViewUtil.getTransText("low", ct, R.string.low);
            } else {
                return ViewUtil.getTransText("excellent", ct, R.string.excellent);
            }
        }
    }

    /**
     * Info 2 and 3 return early with the Acceptable set; every other value gets low, standard and
     * over_high.
     */
    public static String[] getPPDisplayStr(int info, Context ct, boolean mIs658) {
        if (info == 2 || info == 3) {
            String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
            String display_2 = ViewUtil.getTransText("normal", ct, R.string.normal);
            String display_3 = ViewUtil.getTransText("Acceptable", ct, R.string.Acceptable);
            String[] healthPPDispalyStr = new String[]{display_1, display_2, display_3};
            return healthPPDispalyStr;
        }
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);

        String[] healthPPDispalyStr = new String[]{display_1, display_2, display_3};
        return healthPPDispalyStr;
    }

    /**
     * Seven labels regardless of info and mIs658; no cutoff array in this class has six entries.
     */
    public static String[] getBodyTypeDisplayStr(int info, Context ct, boolean mIs658) {
        String display_1 = ViewUtil.getTransText("thin", ct, R.string.thin);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("overweight", ct, R.string.overweight);
        String display_4 = ViewUtil.getTransText("pre_obesity_key", ct, R.string.pre_obesity_key);
        String display_5 = ViewUtil.getTransText("Idb", ct, R.string.Idb);
        String display_6 = ViewUtil.getTransText("IIdb", ct, R.string.IIdb);
        String display_7 = ViewUtil.getTransText("IIIdb", ct, R.string.IIIdb);

        String[] healthPPDispalyStr = new String[] {display_1, display_2, display_3, display_4, display_5, display_6, display_7};

        return healthPPDispalyStr;
    }

    /**
     * Five fixed Korean literals, one more than the four cutoffs from getBodTypeStdValue.
     */
    public static String[] getBodyTypeDisp() {
        return new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};
    }

    /**
     * Five labels in the same order getHeartStatus returns them for its four cutoffs.
     */
    public static String[] getHearDisplayStr(int info, Context ct) {
        String display_1 = ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
        String display_2 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_3 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_4 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
        String display_5 = ViewUtil.getTransText("high", ct, R.string.high);
        String[] healthHearDisplayStr = new String[]{display_1, display_2, display_3, display_4, display_5};
        return healthHearDisplayStr;
    }

    /**
     * Three labels for the two values of getHearStatusValue.
     */
    public static String[] getHearStatusDisplayStr(Context ct) {
        String display_1 = ViewUtil.getTransText("low", ct, R.string.low);
        String display_2 = ViewUtil.getTransText("standard", ct, R.string.standard);
        String display_3 = ViewUtil.getTransText("over_high", ct, R.string.over_high);
        String[] healthHearDisplayStr = new String[]{display_1, display_2, display_3};
        return healthHearDisplayStr;
    }

    /**
     * The same four cutoffs {40, 60, 100, 160} are returned for every info value.
     */
    public static double[] getHearStandardValue(int info) {
        double m = 40d;
        double n = 60d;
        double q = 100d;
        double r = 160d;
        return new double[]{m, n, q, r};
    }

    /**
     * Fixed four-value table, independent of any input.
     */
    public static double[] getBodTypeStdValue() {
        double m = 90d;
        double n = 110d;
        double q = 120d;
        double r = 140d;
        return new double[]{m, n, q, r};
    }

    /**
     * Unlike the other status methods, each band includes its upper edge. Example: 60 gives low,
     * 61 gives standard, and 160 still gives over_high.
     */
    public static String getHeartStatus(int value, Context ct) {
        double[] hearStandardValue = getHearStandardValue(0);
        if (value <= hearStandardValue[0]) {
            return ViewUtil.getTransText("insufficient", ct, R.string.insufficient);
        } else if (value <= hearStandardValue[1]) {
            return ViewUtil.getTransText("low", ct, R.string.low);
        } else if (value <= hearStandardValue[2]) {
            return ViewUtil.getTransText("standard", ct, R.string.standard);
        } else if (value <= hearStandardValue[3]) {
            return ViewUtil.getTransText("over_high", ct, R.string.over_high);
        } else {
            return ViewUtil.getTransText("high", ct, R.string.high);
        }
    }

    /**
     * Fixed pair of values returned on every call.
     */
    public static double[] getHearStatusValue() {
        return new double[]{2.5d, 4.2d};
    }

    /**
     * 获取心脏健康得分
     */
    public static double getHeartHealthValue(double hearVlue, int age, double weight) {
        // Uses the same coefficients as the BMR formula but with age in place of height. Example:
        // age 30, weight 70 gives 0.183 + 0.896 - 0.1529 = 0.9261, so about 75.59. A denominator
        // of zero gives an infinite or NaN double rather than an exception.
        double timeHear = 70d / (age * 0.0061d + weight * 0.0128d - 0.1529d);
        // Scales the reading by that factor and divides by 1000, then applies
        // CalcUtil.formatDouble1. Example: a reading of 1000 gives about 75.59 before formatting.
        return CalcUtil.formatDouble1(hearVlue * timeHear / 1000d);
    }

    public static double getHealthWtStatus(float weight, int height, double hearValue) {
        // height * height is an int product, and multiplying by the float weight keeps float
        // precision before the double division. Example: height 170 and weight 22 give 28900 * 22
        // / 10000 = 63.58.
        return height * height * weight / 10000d;
    }
}
