/*
 * Turns eight-electrode impedance readings (imd5–imd8) plus weight, height and sex into
 * body-composition figures, and writes coloured status labels for measured values into a
 * MeasureInfo. Each regression method picks a sex term and a constant from userSex, then evaluates
 * a fixed linear formula that includes a weight/(height²·constant) term. Several methods fall back
 * to a plain percentage of weight when dtResult is null, empty or "0". The protein and rom values
 * are derived by subtracting fat mass, minerals and, for protein, water from weight, so they reuse
 * get8eleMinerals and getWaterContain. The range methods return two-element [min, max] arrays
 * rounded to two decimals, and the set…ColorStatus methods compare a value against ascending
 * thresholds where the first match wins.
 */
package com.jaldetra.surfaceprecision.calc;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.mvp.model.entity.MeasureInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.tencent.mars.xlog.Log;

/**
 * Holds no fields; every member is static, so the methods can be called in any order and from any
 * thread without shared state.
 */
public class KoreaUtil {
    /**
     * 计算体脂
     *
     * @param imd5        - 阻抗值
     * @param imd6        - 阻抗值
     * @param imd7        - 阻抗值
     * @param imd8        - 阻抗值
     * @param impBmiXiShu - 体质指数
     * @param weight      - 体重 kg
     * @param userHeight  - 用户身高
     * @param userSex     - 用户性别 0:男；1:女
     * @return 体脂肪，最小为1
     */
    public static double get8eleBfr(double imd5, double imd6, double imd7, double imd8, double impBmiXiShu, double weight, int userHeight, int userSex) {
        double sexPd;
        double constantPd;
        // Only userSex 0 takes the male coefficients (sexPd 1, constant 22); any other value, not
        // just 1, takes the female branch (sexPd 0, constant 20.6).
        if (userSex == 0) {
            sexPd = 1;
            constantPd = 22;
        } else {
            sexPd = 0;
            constantPd = 20.6;
        }
        // The log labels imp2–imp5 print imd5–imd8 in that order.
        Log.v("八电极体脂参数1:", "imp2 " + imd5 + " imp3 :" + imd6 + " imp4 " + imd7 + " imp5 :" + imd8);
        Log.v("八电极体脂参数2:", "bmi " + impBmiXiShu + " weight :" + weight + " height " + userHeight + " sex :" + userSex);

        // The weight·476183/(height²·constantPd) term dominates the sum: for 70 kg, 170 cm and
        // male it is 70×476183/28900/22 ≈ 52.43. A height of 0 makes Math.pow return Infinity, so
        // the result is not finite.
        double result = imd5 * 0.003382 + imd6 * 0.061892 + imd8 * 0.012421 + imd7 * 0.018837 + impBmiXiShu * 0.083946 - userHeight * 0.078091 + weight * 476183 * Math.pow(userHeight, -2) * Math.pow(constantPd, -1) - weight * 0.103328 - sexPd * 1.473897 - 34.155804;
        Log.v("八电极客户算法体脂结果:", " bfr  " + result);
        // A raw result at or below 1, including a negative one such as -3.2, is returned as 1; NaN
        // passes through unchanged because NaN <= 1 is false.
        return result <= 1 ? 1 : result;
    }

    /**
     * 基础代谢
     *
     * @return 基础代谢 bmr，最小为1
     */
    public static float getBmr(double imd5, double imd6, double imd7, double imd8, double weight, int userHeight, int userSex) {
        // The initial 0 is always overwritten by the formula below before it is read.
        float result = 0;
        double sexPd;
        double constantPd;
        if (userSex == 0) {
            sexPd = 1;
            constantPd = 22;
        } else {
            sexPd = 0;
            constantPd = 20.6;
        }
        Log.v("八电极getBmr参数1:", "imp2 " + imd5 + " imp3 :" + imd6 + " imp4 " + imd7 + " imp5 :" + imd8);
        Log.v("八电极getBmr参数2:", "weight :" + weight + " height " + userHeight + " sex :" + userSex);

        // The whole sum is cast to float before the clamp, so the comparison with 1 works on the
        // rounded float value. Unlike the fat formula, the weight/(height²·constant) term is
        // subtracted here.
        result = (float) (-imd5 * 0.142563 - imd6 * 0.879024 + imd8 * 0.268871 - imd7 * 0.650085 + sexPd * 16.864276 - userHeight * 1.311262 + weight * 19.442656 - weight * 8808652 * Math.pow(userHeight, -2) * Math.pow(constantPd, -1) + 1707.95816);
        Log.v("八电极getBmr结果:", " bmr  " + result);
        // Same floor as the fat method: any value at or below 1 is reported as 1.
        return result <= 1 ? 1 : result;
    }

    /**
     * 腰臀比
     *
     * @return 腰臀比 whr
     */
    public static double getWhr(double imd5, double imd6, double imd7, double imd8, double weight, int userHeight, int userSex) {
        double sexPd;
        double constantPd;
        if (userSex == 0) {
            sexPd = 1;
            constantPd = 22;
        } else {
            sexPd = 0;
            constantPd = 20.6;
        }
        // No floor and no logging here, so the ratio can come back as any double, including a
        // negative value for extreme inputs.
        return -0.000157 * imd6 - 0.000205 * imd5 + 0.000653 * imd8 + 0.000833 * imd7 + sexPd * 0.005735 - userHeight * 0.000777 + weight * 0.002964 + weight * 1817 * Math.pow(userHeight, -2) * Math.pow(constantPd, -1) + 0.346616;
    }

    /**
     * 八电极矿物质
     *
     * @return 矿物质
     */
    public static double get8eleMinerals(double imd5, double imd6, double imd7, double imd8, double impBmiXiShu, double weight, int userHeight, int userSex) {
        double sexPd;
        double constantPd;
        if (userSex == 0) {
            sexPd = 1;
            constantPd = 22;
        } else {
            sexPd = 0;
            constantPd = 20.6;
        }
        // Minerals are returned without a floor; the protein and rom methods subtract this value
        // directly from weight.
        return -0.001703 * imd6 + 0.000475 * imd5 + 0.000044 * imd8 - 0.001319 * imd7 - 0.014783 * impBmiXiShu - userHeight * 0.002663 + weight * 0.06698 - sexPd * 0.029044 - weight * 23838 * Math.pow(userHeight, -2) * Math.pow(constantPd, -1) + 2.987424;
    }

    /**
     * 计算体水分
     *
     * @param imd5        - 阻抗值
     * @param imd6        - 阻抗值
     * @param imd7        - 阻抗值
     * @param imd8        - 阻抗值
     * @param impBmiXiShu - 体质指数
     * @param weight      - 体重 kg
     * @param userHeight  - 用户身高
     * @param userSex     - 用户性别 0:男；1:女
     * @return 体水分
     */
    public static double getWaterContain(double imd5, double imd6, double imd7, double imd8, double impBmiXiShu, double weight, int userHeight, int userSex, String dtResult, double bmhKg) {
        double sexPd;
        double constantPd;
        if (userSex == 0) {
            sexPd = 1;
            constantPd = 22;
        } else {
            sexPd = 0;
            constantPd = 20.6;
        }

        double result;
        double pd;
        double pd2;
        // Both factors are computed before the branch, even though the percentage fallback does
        // not use them.
        pd = Math.pow(userHeight, -2);
        pd2 = Math.pow(constantPd, -1);
        // A null, empty or "0" dtResult selects the percentage fallback instead of the impedance
        // regression.
        if (StringUtils.isEmpty(dtResult) || dtResult.equals("0")) {
            // The fallback treats bmhKg as a percentage of weight: 70 kg with bmhKg 55 gives 38.5.
            result = weight * bmhKg / 100;
        } else {
            // Same height and constant factors as the other regressions, with the weight term
            // subtracted.
            result = -imd5 * 0.005338 - imd6 * 0.030576 + imd8 * 0.009334 - imd7 * 0.022594 + impBmiXiShu * 0.096648 - userHeight * 0.034771 + weight * 0.640594 + sexPd * 0.536007 - weight * 312069 * pd * pd2 + 44.725803;
        }
        return result;
    }

    /**
     * 计算骨骼肌
     *
     * @param imd5        - 阻抗值
     * @param imd6        - 阻抗值
     * @param imd7        - 阻抗值
     * @param imd8        - 阻抗值
     * @param impBmiXiShu - 体质指数
     * @param weight      - 体重 kg
     * @param userHeight  - 用户身高
     * @param userSex     - 用户性别 0:男；1:女
     * @return 骨骼肌肉
     */
    public static double get8eleBsrContain(double imd5, double imd6, double imd7, double imd8, double impBmiXiShu, double weight, int userHeight, int userSex, String dtResult, double bmeKg) {

        // The fallback takes bmeKg as a percentage of weight and scales it by 0.577: 70 kg with
        // bmeKg 40 gives 28 × 0.577 = 16.156.
        if (StringUtils.isEmpty(dtResult) || dtResult.equals("0")) {
            return weight * bmeKg / 100 * 0.577;
        } else {
            double sexPd;
            double constantPd;
            if (userSex == 0) {
                sexPd = 1;
                constantPd = 22;
            } else {
                sexPd = 0;
                constantPd = 20.6;
            }
            // The leading unary plus has no effect; the expression is one linear sum spread over
            // several lines, without a floor.
            return + weight * 0.53345 - weight * 264224 * Math.pow(userHeight, -2) * Math.pow(
                    constantPd, -1) + sexPd * 0.618873 - 0.017258 *
                    imd7 + impBmiXiShu * 0.110522 + imd8 * 0.008932 - 0.026332 *
                    imd6 - imd5 * 0.004926 - userHeight * 0.04106 + 36.018273;
        }
    }

    /**
     * Protein mass. It is either weight × ppKg / 100 on the fallback, or what remains of weight
     * after fat mass, minerals and water are taken away. bfr is a percentage here: 70 kg with bfr
     * 20 removes 14 kg before minerals and water are subtracted.
     */
    public static double get8ElePpContain(double imd5, double imd6, double imd7, double imd8, double impBmiXiShu, double weight, int userHeight, int userSex, double bfr, String dtResult, double smthKg, double ppKg) {
        if (StringUtils.isEmpty(dtResult) || dtResult.equals("0")) {
            return weight * ppKg / 100;
        } else {
            // This branch runs only when dtResult is non-empty and not "0", so getWaterContain
            // always takes its regression branch here and the smthKg passed as bmhKg has no
            // effect.
            return weight - weight * bfr / 100 - get8eleMinerals(imd5, imd6, imd7, imd8, impBmiXiShu, weight, userHeight, userSex) - getWaterContain(imd5, imd6, imd7, imd8, impBmiXiShu, weight, userHeight, userSex, dtResult, smthKg);
        }
    }

    /**
     * 八电极蛋白质
     */
    public static double get8eleRom(double imd5, double imd6, double imd7, double imd8, double impBmiXiShu, double weight, int userHeight, int userSex, double bfr, String dtResult, double smthKg) {//romKg
        // The fallback reads smthKg as a percentage of weight: 70 kg with smthKg 80 gives 56.
        if (StringUtils.isEmpty(dtResult) || dtResult.equals("0")) {
            return weight * smthKg / 100;
        } else {
            // Weight minus fat mass minus minerals; unlike the protein method, water is not
            // subtracted.
            return weight - weight * bfr / 100 - get8eleMinerals(imd5, imd6, imd7, imd8, impBmiXiShu, weight, userHeight, userSex);
        }
    }

    /**
     * 判断当前设备是不是韩语环境下的八电极
     *
     * @return true 是八电极且语言为韩语
     */
    public static boolean isEleScale(int deviceType, String language) {
        String currentLan = language;
        // A null language falls back to the language stored through SpHelper, so callers may pass
        // null to use the saved setting.
        if (currentLan == null) {
            currentLan = SpHelper.getLanguage();
        }
        // This is a substring test, so "ko", "ko-KR" or any string containing "ko" counts as
        // Korean.
        boolean isKorean = currentLan.contains("ko");
        // Both conditions must hold: deviceType must be exactly 8 and the language must match.
        return deviceType == 8 && isKorean;
    }

    /**
     * 内脏脂肪等级VF，最小为1
     */
    public static float getVf(double imd5, double imd6, double imd7, double imd8, double weight, int userHeight, int userSex) {
        // The initial 0 is replaced by the formula result before it is used.
        double result = 0;
        double sexPd;
        double constantPd;
        if (userSex == 0) {
            sexPd = 1;
            constantPd = 22;
        } else {
            sexPd = 0;
            constantPd = 20.6;
        }
        Log.v("八电极getVf参数1:", "imp2 " + imd5 + " imp3 :" + imd6 + " imp4 " + imd7 + " imp5 :" + imd8);
        Log.v("八电极getVf参数2:", "weight :" + weight + " height " + userHeight + " sex :" + userSex);

        // Unlike the fat formula, height enters with a positive coefficient here, while the
        // weight/(height²·constant) term is added.
        result = 0.001253 * imd5 + 0.020419 * imd6 + 0.003860 * imd8 + 0.020190 * imd7 - sexPd * 0.145074 + userHeight * 0.130475 - weight * 0.095561 + weight * 306124 * Math.pow(userHeight, -2) * Math.pow(constantPd, -1) - 54.270638;
        Log.v("八电极getVf结果:", " vf  " + result);
        // The double result is floored at 1 first and then cast to float, so any value at or below
        // 1 becomes 1.0f.
        return (float) (result <= 1 ? 1 : result);
    }


    /**
     * bfrPercent is multiplied by weight directly, so it is read as a fraction: 70 kg with 0.2
     * gives 70 − 14 = 56.
     */
    public static double get8eleFfm(double weight, double bfrPercent) {
        return weight - bfrPercent * weight;
    }
    /**********************************韩国定义，开始*************************************/
    /**
     * 腰臀比率范围
     * 韩国
     */
    public static double[] getWHRRang(int sex){
        // A new array is built on each call, so a caller may change it without affecting later
        // calls.
        double[] whrRang = new double[2];
        // Male range 0.9–1, female range 0.8–0.85; setWhrColorStatus reads index 0 as the low-risk
        // limit and index 1 as the high-risk limit.
        if (sex == 0) {
            whrRang[0] = 0.9;
            whrRang[1] = 1;
        } else {
            whrRang[0] = 0.8;
            whrRang[1] = 0.85;
        }
        return whrRang;
    }

    /**
     * 身体等级范围
     */
    public static double[] getFatLvRange() {
        // Six ascending thresholds split the scale into seven bands in setFatLvColorStatus, which
        // reads display strings 0 to 6.
        return new double[]{18.5, 23, 25, 29, 35,40};
    }

    //水分区间
    public static double[] getWtMinMax(double weight, int sex) {
        double wtMin = 0;
        double wtMax = 0;
        double[] wtMinMax = new double[2];
        // Only sex 0 takes the male factors; any other value takes the female factors.
        if(sex == 0){
            wtMin = 0.43 * weight;
            wtMax = 0.73 * weight;
        }
        else{
            wtMin= 0.35 * weight;
            wtMax= 0.61 * weight;
        }
        // Both bounds are rounded to two decimals through DecimalUtil; 70 kg male gives [30.1,
        // 51.1].
        wtMinMax[0] = DecimalUtil.formatDouble2(wtMin);//取两位小数
        wtMinMax[1] = DecimalUtil.formatDouble2(wtMax);
        return wtMinMax;
    }
    //蛋白质区间
    public static double[] getPpMinMax(double weight, int sex) {
        double ppMin = 0;
        double ppMax = 0;
        double[] ppMinMax = new double[2];
        // For 60 kg male the bounds are 0.1005 × 60 = 6.03 and 0.18 × 60 = 10.8.
        if(sex == 0){
            ppMin = 0.1005 * weight;
            ppMax = 0.18 * weight;
        }
        else{
            ppMin = 0.08 * weight;
            ppMax = 0.175 * weight;
        }
        ppMinMax[0] = DecimalUtil.formatDouble2(ppMin);//两位小数
        ppMinMax[1] = DecimalUtil.formatDouble2(ppMax);
        return ppMinMax;
    }
    //矿物质
    public static double[] getMtMinMax(double weight, int sex) {
        double mtMin = 0;
        double mtMax = 0;
        double[] mtMinMax = new double[2];
        // For 50 kg male the bounds are 2.2 and 3.5; for 50 kg female they are 1.85 and 2.85.
        if(sex == 0){
            mtMin = 0.044 * weight;
            mtMax = 0.07 * weight;
        }
        else{
            mtMin = 0.037 * weight;
            mtMax = 0.057 * weight;
        }
        mtMinMax[0] = DecimalUtil.formatDouble2(mtMin);//两位小数
        mtMinMax[1] = DecimalUtil.formatDouble2(mtMax);
        return mtMinMax;
    }
    //骨蛋白率
    public static double[] getRomKgMinMax(double weight, int sex) {
        double romKgMin = 0;
        double romKgMax = 0;
        double[] romKgMinMax = new double[2];
        // For 70 kg male the bounds are 39.2 and 60.9; for female they are 32.9 and 52.5.
        if(sex == 0){
            romKgMin = 0.56 * weight;
            romKgMax = 0.87 * weight;
        }
        else{
            romKgMin = 0.47 * weight;
            romKgMax = 0.75 * weight;
        }

        romKgMinMax[0] = DecimalUtil.formatDouble2(romKgMin);//两位小数
        romKgMinMax[1] = DecimalUtil.formatDouble2(romKgMax);
        return romKgMinMax;
    }
    //骨骼肌
    public static double[] getRosmMinMax(double weight, int sex) {
        double rosmMin = 0;
        double rosmtMax = 0;
        double[] rosmMinMax = new double[2];
        // For 70 kg male this gives 24.5 to 37.31 kg.
        if (sex == 0) {
            //体重的 35~53.3%
            rosmMin = 0.35 * weight;
            rosmtMax = 0.533 * weight;
        } else {
            rosmMin = 0.27 * weight;
            rosmtMax = 0.45 * weight;
        }
        rosmMinMax[0] = DecimalUtil.formatDouble2(rosmMin);//两位小数
        rosmMinMax[1] = DecimalUtil.formatDouble2(rosmtMax);
        return rosmMinMax;
    }

    /**********************************韩国定义，结束*************************************/

    /**
     * 体重状态
     */
    public static void setWtColorStatus(User user, double weightKg, Context mParent, MeasureInfo resultInfo) {
        // Standard weights come from NewHealthRange for the user's sex and height; the chain below
        // needs at least three ascending limits and four display strings.
        double[] weightStandardValue = NewHealthRange.getWtStandardValue(1, user.getSex(), user.getHeight());
        String[] resultStatus = NewHealthRange.getWtDisplayStr(1, mParent);

        // Each comparison is strict, so a weight exactly on a limit falls into the next, higher
        // band.
        if (weightKg < weightStandardValue[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (weightKg < weightStandardValue[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else if (weightKg < weightStandardValue[2]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatus[2]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[3]);
        }
        // This check runs after the chain on purpose: a zero or negative weight overrides whatever
        // band was chosen with colour 0 and an empty status.
        if (weightKg <= 0) {
            resultInfo.setColor(0);
            resultInfo.setStatus("");
        }
    }

    /**
     * 体脂肪率状态
     */
    public static void setBfrColorStatus(User user, double bfrPercent, Context mParent, MeasureInfo resultInfo) {
        // The thresholds depend on sex and on the age that CalcAge derives from the birthday, so
        // two users of equal weight can land in different bands.
        double[] bfrStandardValue = NewHealthRange.getBfrStandardValue(1, user.getSex(), CalcAge.getAge(user.getBirthday()));
        String[] resultStatus = NewHealthRange.getBfrDisplayStr(1, mParent);

        if (bfrPercent < bfrStandardValue[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (bfrPercent < bfrStandardValue[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else if (bfrPercent < bfrStandardValue[2]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatus[2]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[3]);
        }
        // As with weight, a non-positive percentage clears the colour and status after the band
        // has been chosen.
        if (bfrPercent <= 0) {
            resultInfo.setColor(0);
            resultInfo.setStatus("");
        }
    }

    /**
     * 皮下脂肪等级状态
     */
    public static void setUviColorStatus(double uviResult, Context mParent, MeasureInfo resultInfo) {
        String[] resultStatus = NewHealthRange.getUviDisplayStr(1, mParent);

        double[] uviStandardValue = NewHealthRange.getUviStandardValue(1);
        // Only three bands here, ordered green, yellow, red from low to high; there is no reset
        // for zero or negative values.
        if (uviResult < uviStandardValue[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[0]);
        } else if (uviResult < uviStandardValue[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatus[1]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[2]);
        }
    }

    /**
     * 骨蛋白状态
     */
    public static void setRomColorStatus(User user, double romStd, Context mParent, MeasureInfo resultInfo, double weightStd) {
        String[] resultStatus = NewHealthRange.getRomDisplayStr(mParent, true);
        double[] romStandardValue = NewHealthRange.getRomStandardValue(1, user.getSex(), user.getHeight(), weightStd, true);
        // The thresholds are used unscaled, unlike the kilogram checks below. Anything at or above
        // the first limit is green, and only the status text separates the two upper bands.
        if (romStd < romStandardValue[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (romStd < romStandardValue[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[2]);
        }
    }

    /**
     * 骨骼肌状态
     */
    public static void setRosmColorStatus(User user, double romStd, Context mParent, MeasureInfo resultInfo, double weightStd) {
        String[] resultStatus = NewHealthRange.getRosmDisplayStr(mParent,true);
        double[] value = NewHealthRange.getRosmStandardValue(1, user.getSex(), true, weightStd);
        //骨骼肌
        if (romStd < value[0]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (romStd < value[1]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[2]);
        }

    }

    /**
     * 脂肪量状态
     */
    public static void setFatMassColorStatus(User user, double romStd, Context mParent, MeasureInfo resultInfo, double weightStd) {
        String[] resultStatus = NewHealthRange.getBfrDisplayStr(1, mParent);
        double[] value = NewHealthRange.getBfrStandardValue(1, user.getSex(), CalcAge.getAge(user.getBirthday()));
        //脂肪量
        if (romStd < value[0]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[0]);
        } else if (romStd < value[1]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else if (romStd < value[2]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatus[2]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[3]);
        }

    }

    /**
     * 体水分（Kg）状态
     */
    public static void setWaterKgColorStatus(User user, double romStd, Context mParent, MeasureInfo resultInfo, double weightStd) {
        String[] resultStatus = NewHealthRange.getWaterDisplayStr(mParent,true);
        double[] value = NewHealthRange.getWaterStandardValue(1, user.getSex(), true);
        //体水分
        if (romStd < value[0]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (romStd < value[1]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        }  else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[2]);
        }
    }

    /**
     * 蛋白质（Kg）状态
     */
    public static void setPpKgColorStatus(User user, double romStd, Context mParent, MeasureInfo resultInfo, double weightStd) {
        String[] resultStatus = NewHealthRange.getPPDisplayStr(1, mParent, true);
        double[] value = NewHealthRange.getPpStandardValue(1, user.getSex(), true);
        //蛋白质
        if (romStd < value[0]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (romStd < value[1]*weightStd/100) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        }  else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[2]);
        }
    }

    /**
     * 腰臀比率状态
     */
    public static void setWhrColorStatus(User user, double whrResult, Context mParent, MeasureInfo resultInfo, double weightStd) {
        // The three Korean labels are fixed here rather than read from resources, so they do not
        // follow the device locale.
        String[] resultStatus = new String[]{"낮은위험", "중간위험", "높은위험"};
        double[] whrRang = getWHRRang(user.getSex());
        // Example for a male (limits 0.9 and 1): 0.85 is green, 0.95 is yellow and 1.0 is red,
        // because the comparisons are strict.
        if (whrResult < whrRang[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[0]);
        } else if (whrResult < whrRang[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatus[1]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[2]);
        }
    }

    /**
     * 身体等级状态
     */
    public static void setFatLvColorStatus(User user, double fatLvResult, Context mParent, MeasureInfo resultInfo, double weightStd) {
        double[] fatLvRange = getFatLvRange();
        // The display array must hold seven entries to match the six thresholds; colours run red,
        // green, yellow, yellow, then red for the top three bands.
        String[] resultStatusArr = NewHealthRange.getBodyTypeDisplayStr(1, mParent,true);

        if (fatLvResult < fatLvRange[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatusArr[0]);
        } else if (fatLvResult < fatLvRange[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatusArr[1]);
        } else if (fatLvResult < fatLvRange[2]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatusArr[2]);
        } else if (fatLvResult < fatLvRange[3]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatusArr[3]);
        } else if (fatLvResult < fatLvRange[4]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatusArr[4]);
        } else if (fatLvResult < fatLvRange[5]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatusArr[5]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatusArr[6]);
        }
    }

    /**
     * 矿物质状态
     */
    public static void setMtColorStatus(User user, double mtKgResult, Context mParent, MeasureInfo resultInfo, double weightStd) {
        // Fixed Korean labels, as in the waist-hip method; the range comes from getMtRang, not
        // from NewHealthRange.
        String[] resultStatus = new String[]{"낮음", "표준", "높음"};
        double[] mtRang = getMtRang(weightStd,user.getSex());
        // Both limits scale with weightStd, so the same mineral mass can be low for a heavy user
        // and standard for a light one.
        if (mtKgResult < mtRang[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (mtKgResult < mtRang[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[2]);
        }
    }
    //矿物质范围
    public static double[] getMtRang(double weight,int sex){
        // The mineral standard band is narrower than getMtMinMax: for 70 kg male it is 3.451 and
        // 3.717 before rounding to two decimals.
        double[] mtRang = new double[2];
        if(sex== 0){
            mtRang[0] = 0.0493 * weight;
            mtRang[1] = 0.0531 * weight;
        }
        else{
            mtRang[0] = 0.0445 * weight;
            mtRang[1] = 0.05008 * weight;
        }
        mtRang[0] = DecimalUtil.formatDouble2(mtRang[0]);//两位小数
        mtRang[1] = DecimalUtil.formatDouble2(mtRang[1]);
        return mtRang;
    }

    /**
     * 八电极体质等级
     */
    public static void setBodyLvColorStatus(double bodyLvResult, Context mParent, MeasureInfo resultInfo) {
        // Four thresholds split the value into five bands: red, green, yellow, red, red.
        String[] resultStatus = NewHealthRange.getBodyTypeDisp();
        double[] bodTypeStdValue = NewHealthRange.getBodTypeStdValue();
        if (bodyLvResult < bodTypeStdValue[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[0]);
        } else if (bodyLvResult < bodTypeStdValue[1]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
            resultInfo.setStatus(resultStatus[1]);
        } else if (bodyLvResult < bodTypeStdValue[2]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
            resultInfo.setStatus(resultStatus[2]);
        } else if (bodyLvResult < bodTypeStdValue[3]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[3]);
        } else {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(resultStatus[4]);
        }

    }

    /**
     * BMI状态
     * 韩国bmi显示
     */
    public static void setBmiColorStatus(double bodyGkResult, Context mParent, MeasureInfo resultInfo) {
        // The BMI limits are requested for "ko", and the chain needs five ascending limits and six
        // display strings.
        double[] bmiStandardValue = NewHealthRange.getBmiStandardValue("ko", true);
        String[] bmiStrs = NewHealthRange.getBmiDisplayStr(1, mParent, true);
        if (bodyGkResult < bmiStandardValue[0]) {
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
            resultInfo.setStatus(bmiStrs[0]);
        } else if (bodyGkResult < bmiStandardValue[1]) {
            resultInfo.setStatus(bmiStrs[1]);
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_green));
        } else if (bodyGkResult < bmiStandardValue[2]) {
            resultInfo.setStatus(bmiStrs[2]);
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_yellow));
        } else if (bodyGkResult < bmiStandardValue[3]){
            resultInfo.setStatus(bmiStrs[3]);
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
        } else if (bodyGkResult < bmiStandardValue[4]){
            resultInfo.setStatus(bmiStrs[4]);
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
        } else {
            resultInfo.setStatus(bmiStrs[5]);
            resultInfo.setColor(ContextCompat.getColor(mParent, R.color.status_red));
        }
    }

    /**
     * Returns only a colour: red below the first limit, green inside the band, red again at or
     * above the second limit.
     */
    private static int getRomStatusColor(double[] romStandardValue, double resultRom, Context mParent) {
        if (resultRom < romStandardValue[0]) {
            return ContextCompat.getColor(mParent, R.color.status_red);
        } else if (resultRom < romStandardValue[1]) {
            return ContextCompat.getColor(mParent, R.color.status_green);
        } else {
            return ContextCompat.getColor(mParent, R.color.status_red);
        }
    }

    /**
     * Red below the first limit, yellow inside the band, red at or above the second limit.
     */
    private static int getSfStatusColor(double[] skinStandardValue, double skinFatResult, Context mParent) {
        if (skinFatResult < skinStandardValue[0]) {
            return ContextCompat.getColor(mParent, R.color.status_red);
        } else if (skinFatResult < skinStandardValue[1]) {
            return ContextCompat.getColor(mParent, R.color.status_yellow);
        } else {
            return ContextCompat.getColor(mParent, R.color.status_red);
        }
    }

    /**
     * 判断版本号去掉点后前两位是否不小于15
     *
     * @return true 版本号满足条件
     */
    public static boolean translateAppVer(String appVer) {
        boolean isKorean = false;
        // A blank version or one starting with "0" returns false without parsing.
        if (StringUtils.isTrimEmpty(appVer) || appVer.startsWith("0")) {
            return isKorean;
        }
        int appVersion = 0;
        try {
            // Dots are removed and the first two characters parsed: "1.5.0" becomes "15", which
            // passes, and "1.4.2" becomes "14", which does not.
            String appReplace = appVer.replace(".", "").substring(0, 2);
            appVersion = Integer.parseInt(appReplace);
        } catch (Exception e) {
            // A one-character or non-numeric version throws here; the exception is logged,
            // appVersion stays 0 and the method returns false.
            LogUtil.logV("版本号判断出错", e.toString());
        }
        // Any two-digit prefix from 15 upward passes, so "2.0" (read as 20) passes as well.
        if (appVersion >= 15) {
            isKorean = true;
        }
        return isKorean;
    }

}
