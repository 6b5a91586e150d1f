/*
 * Turns stored WeightInfo measurements into display strings in kg (unit code 0), lb (2) or st:lb
 * (3), and reruns body-composition analysis through ICBodyFatAlgorithmsManager. The display
 * methods first pick a {kg, lb} pair with getWeightArrayValue and choose a decimal count from the
 * record's scale division via getPointByScale. They then format through formatStrByPoint, which
 * either truncates with getDislapyVaule or rounds with DecimalUtil. Stone output splits the pound
 * value with CalcUtil before formatting the remainder. The class has no fields, and only
 * getHealthWeight reads outside state, the saved language from SpHelper.
 */
package com.jaldetra.surfaceprecision.calc;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

public class WeightFormatUtil {

    // type: 1 = body weight, 9 = bone mass, 19 = muscle mass; result is {kg, lb}
    public static double[] getWeightArrayValue(WeightInfo bean, int type ) {
        // Any type other than 1, 9 or 19 leaves both entries at 0.0, so callers then format zero
        // instead of failing.
        double[] result = new double[2];
        switch (type) {
            case 1:
                result[0] = bean.getWeight_kg();
                result[1] = bean.getWeight_lb();
                break;
            case 9:
                result[0] = bean.getBm();
                // Bone mass is only stored in kg, so pounds come from the kg-to-lb factor
                // 2.2046226; 3 kg gives about 6.61 lb.
                result[1] = bean.getBm() * 2.2046226;
                break;
            case 19:
                // Muscle mass is derived from the muscle percentage rom: 60 kg with rom 40 gives
                // 60 * 40 / 100 = 24 kg, and the lb entry applies the same percentage to the
                // stored lb weight.
                result[0] = bean.getWeight_kg() * bean.getRom() / 100.0;
                result[1] = bean.getWeight_lb() * bean.getRom() / 100.0;
                break;
        }

        return result;
    }

    // currentunit: 0 = kg, 2 = lb, 3 = st:lb
    public static String getDisplayStrWithBeanWithoutUnit(WeightInfo bean, int currentunit , int type , boolean isFormat ) {
        String resultStr = "";
        double[] valueArray = getWeightArrayValue(bean , type);
        // The decimal count here always comes from the kg scale division, whatever unit is
        // requested.
        int round = getPointByScale(bean.getKg_scale_division());
        switch (currentunit) {
            case 3:
                // Stone mode works on the lb entry: CalcUtil.lbToGetSt1 gives the part before ':'
                // and lbToGetStLb the part after it, which is formatted with the same decimal
                // count.
                int st = CalcUtil.lbToGetSt1(valueArray[1]);
                double lb = CalcUtil.lbToGetStLb(valueArray[1]);
                resultStr = String.valueOf(st).concat(":").concat(formatStrByPoint(lb,round ,isFormat));
                break;
            case 2:
                resultStr = formatStrByPoint(valueArray[1],round ,isFormat);
                break;
            case 0:
                resultStr = formatStrByPoint(valueArray[0], round ,isFormat);
                break;
        }
        return resultStr;
    }


    /**
     * Builds the absolute gap between two records in the requested unit, with a unit suffix. For
     * kg and lb it formats both records without a unit, parses them back and passes the difference
     * to DecimalUtil.formatDouble2, so the gap follows the displayed, possibly truncated values:
     * 70.4 and 68.9 give about 1.5kg.
     */
    public static String getCompareResultStr(WeightInfo bean, WeightInfo last, int currentunit , int type , boolean isFormat ) {
        String resultStr  ;
        String tar = getDisplayStrWithBeanWithoutUnit(bean , currentunit , type , isFormat);
        String tar1 = getDisplayStrWithBeanWithoutUnit(last , currentunit , type , isFormat);

        // Commas become dots so that Double.parseDouble, which only accepts '.', can read the
        // strings.
        tar = tar.replaceAll(",",".");
        tar1 = tar1.replaceAll(",",".");
        // For st:lb the gap comes from the raw lb values of the requested type instead of the
        // formatted strings, which contain ':' and could not be parsed.
        if (currentunit == 3) {
            double value1 = getWeightArrayValue(bean, type)[1] ;
            double value2 = getWeightArrayValue(last, type)[1];
            double value$ = Math.abs(value2 - value1);
            // Unlike the other units, the stone gap takes its decimal count from the lb scale
            // division of bean only.
            int round = getPointByScale(bean.getLb_scale_division());
            resultStr = CalcUtil.lbToSt(value$, round);
        }
        else if (currentunit == 2) {
            resultStr = String.valueOf(DecimalUtil.formatDouble2( Math.abs(Double.parseDouble(tar)-Double.parseDouble(tar1)) )).concat("lb");
        }
        else {
            // Every unit code other than 2 and 3 lands here with a kg suffix; for a code the
            // helper does not handle, tar and tar1 are empty and Double.parseDouble throws
            // NumberFormatException.
            resultStr = String.valueOf(DecimalUtil.formatDouble2( Math.abs(Double.parseDouble(tar)-Double.parseDouble(tar1)) )).concat("kg");
        }
        return resultStr;
    }

    /**
     * Works like getDisplayStrWithBeanWithoutUnit but adds the unit suffix, and the decimal count
     * follows the unit: the kg scale division for kg, the lb scale division for lb and st:lb. An
     * unknown unit code returns "".
     */
    public static String getDisplayStrWithBean(WeightInfo bean, int currentunit , int type ,  boolean isFormat) {
        String resultStr = "";
        double[] valueArray = getWeightArrayValue(bean , type);

        int round ;
        if(currentunit==0){
            round = getPointByScale(bean.getKg_scale_division());
        }else {
            round = getPointByScale(bean.getLb_scale_division());
        }

        switch (currentunit) {
            case 3:
                int st = CalcUtil.lbToGetSt1(valueArray[1]);
                double lb = CalcUtil.lbToGetStLb(valueArray[1]);
                resultStr = String.valueOf(st).concat(":").concat(formatStrByPoint(lb,round , isFormat)).concat("st:lb");
                break;
            case 2:
                resultStr = formatStrByPoint(valueArray[1],round ,isFormat).concat("lb");
                break;
            case 0:
                resultStr = formatStrByPoint(valueArray[0], round , isFormat).concat("kg");
                break;
        }
        return resultStr;
    }

    /**
     * Rounds a number rather than a string: round 1 goes through DecimalUtil.formatDouble1, and
     * any other value, including 0 or 3, goes through formatDouble2.
     */
    public static double formatStrByDouble(double value, int round ) {
        double result = value ;
        int type = round;
        if (type == 1){
            result = DecimalUtil.formatDouble1(result);
        }else {
            result = DecimalUtil.formatDouble2(result);
        }
        return result;
    }

    /**
     * Maps a scale division to a decimal count for the formatters: 3 or more gives 1 decimal, and
     * anything lower, including 0 or negatives, gives 2.
     */
    public static int getPointByScale(int scale) {
        int point ;
        if (scale>=3){
            point = 1;
        }else {
            point = 2;
        }
        return point;
    }

    private String getDisplayStrWithValue(double value, int currentunit) {
        String resultStr = "";

        return resultStr;
    }

    /**
     * Treats value as kilograms and multiplies by 2.2046226 for lb and st:lb; 50 kg in unit 2
     * becomes 110.23113, which with isFormat and round 1 shows as 110.2lb. Unknown unit codes
     * return an empty string.
     */
    public static String getDisplayStrWithValue(double value, int round ,int currentunit , boolean isFormat) {
        String resultStr = "";

        switch (currentunit) {
            case 0:
                resultStr = formatStrByPoint(value,round , isFormat).concat("kg");
                break;
            case 2:
                resultStr = formatStrByPoint(value*2.2046226,round ,isFormat).concat("lb");
                break;
            case 3:
                value = value*2.2046226;
                int st = CalcUtil.lbToGetSt1(value);
                double lb = CalcUtil.lbToGetStLb(value);
                resultStr = String.valueOf(st).concat(":").concat(formatStrByPoint(lb,round , isFormat)).concat("st:lb");
                break;
        }
        return resultStr;
    }

    /**
     * Same unit handling as getDisplayStrWithValue, but without a unit suffix or an isFormat
     * switch; st:lb output is only stones and remaining pounds joined by ':'.
     */
    public static String getRoundDisplayStrWithValue(double value,int round , int currentunit){
        String resultStr = "";
        switch (currentunit) {
            case 0:
                resultStr = formatRoundStrByPoint(value,round);
                break;
            case 2:
                resultStr = formatRoundStrByPoint(value*2.2046226,round);
                break;
            case 3:
                value = value*2.2046226;
                int st = CalcUtil.lbToGetSt1(value);
                double lb = CalcUtil.lbToGetStLb(value);
                resultStr = String.valueOf(st).concat(":").concat(formatRoundStrByPoint(lb,round));
                break;
            default:
                break;
        }
        return resultStr;
    }

    /**
     * Both branches call DecimalUtil.formatDouble1, so the result is the same for every round
     * value.
     */
    public static String formatRoundStrByPoint(double value ,int round) {
        String result = "";
        int type = round;
        if (type > 1){
            result = String.valueOf(DecimalUtil.formatDouble1(value));
        }else {
            result = String.valueOf(DecimalUtil.formatDouble1(value));
        }
        return result;
    }

    /**
     * isFormat selects the truncating getDislapyVaule path, with round as the number of decimals;
     * otherwise round 1 uses DecimalUtil.formatDouble1 and every other value formatDouble2, turned
     * into a string with String.valueOf.
     */
    public static String formatStrByPoint(double value, int round , boolean isFormat) {
        String result = "";
        int type = round;
        if (isFormat){
            return getDislapyVaule(value,type);
        }else if (type == 1){
            result = String.valueOf(DecimalUtil.formatDouble1(value));
        }else {
            result = String.valueOf(DecimalUtil.formatDouble2(value));
        }
        return result;
    }

    /**
     * Produces the same output as getDisplayStrWithBean for the same arguments.
     */
    public static String getDisplayStrWithSdkBean(WeightInfo bean,int currentunit , int type , boolean isFormat) {
        String resultStr = "";
        double[] valueArray = getWeightArrayValue(bean , type);
        int round ;
        if(currentunit==0){
            round = getPointByScale(bean.getKg_scale_division());
        }else {
            round = getPointByScale(bean.getLb_scale_division());
        }
        switch (currentunit) {
            case 3:
                int st = CalcUtil.lbToGetSt1(valueArray[1]);
                double lb = CalcUtil.lbToGetStLb(valueArray[1]);
                resultStr = String.valueOf(st).concat(":").concat(formatStrByPoint(lb,round, isFormat)).concat("st:lb");
                break;
            case 2:
                resultStr = formatStrByPoint(valueArray[1],round ,isFormat).concat("lb");
                break;
            case 0:
                resultStr = formatStrByPoint(valueArray[0], round , isFormat).concat("kg");
                break;
        }
        return resultStr;
    }

    /**
     * Recomputes body composition for an existing record from its stored impedance (adc), its kg
     * weight and the user's profile, then overwrites the eleven record fields set below with the
     * algorithm's result; the record object itself is changed in place.
     */
    public static void reCalWeightData(WeightInfo weightInfo, AccountInfo accountInfo, User user, ICBodyFatAlgorithmsManager manger) {
        ICWeightData data = new ICWeightData();
        data.imp = weightInfo.getAdc();
        data.weight_kg = weightInfo.getWeight_kg();
        data.electrode = 4;
        ICUserInfo wifiUserInfo = new ICUserInfo();
        // The algorithm type stored on the record wins when it is positive; otherwise the
        // account's type is used.
        if (weightInfo.getBfa_type() > 0) {
            wifiUserInfo.bfaType = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
        } else {
            wifiUserInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        }
        // The user info weight is filled from the user's target weight, while the measured weight
        // travels in data.weight_kg.
        wifiUserInfo.weight = user.getTarget_weight();
        wifiUserInfo.height = user.getHeight();
        wifiUserInfo.age = CalcAge.getAge(user.getBirthday());
        wifiUserInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        // Defaults are normal people type and female; only people_type 1 switches to sportsman and
        // only sex 0 switches to male.
        wifiUserInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getPeople_type() == 1) {
            wifiUserInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        if (user.getSex() == 0) {
            wifiUserInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        }

        ICWeightData wifiDataResult = manger.reCalcBodyFatWithWeightData(data, wifiUserInfo);
        weightInfo.setBmi(wifiDataResult.bmi);
        weightInfo.setBfr(wifiDataResult.bodyFatPercent);
        weightInfo.setSfr(wifiDataResult.subcutaneousFatPercent);
        weightInfo.setUvi((float) wifiDataResult.visceralFat);
        weightInfo.setRom(wifiDataResult.musclePercent);
        weightInfo.setBmr(wifiDataResult.bmr);
        weightInfo.setBm(wifiDataResult.boneMass);
        weightInfo.setVwc(wifiDataResult.moisturePercent);
        weightInfo.setBodyage((float) wifiDataResult.physicalAge);
        weightInfo.setPp(wifiDataResult.proteinPercent);
        weightInfo.setRosm(wifiDataResult.smPercent);
    }

    /**
     * Label for a unit code, matching the suffixes used by the display methods; codes other than
     * 0, 2 and 3 give "".
     */
    public static String getUnitStr(int type) {
        switch (type) {
            case 0:
                return "kg";
            case 2:
                return "lb";
            case 3:
                return "st:lb";
        }
        return "";
    }

    /**
     * Returns three kg weights for a height by multiplying BMI cut-offs by height squared: 18.5
     * first, then 24/28, 23/25 or 25/30 depending on the saved language.
     */
    public static double[] getHealthWeight(int height) {
        double[] weightArr = new double[3];
        double weight1 ;
        double weight2 ;
        double weight3 ;
        // Treats height as centimetres: height * height is int arithmetic and the division by
        // 10000f gives m², so 170 gives 2.89 and the lower bound is 18.5 * 2.89 = 53.465 before
        // DecimalUtil.formatDouble2.
        double height1 = height * height / 10000f;
        String lang = SpHelper.getLanguage();
        // "zh_han" is matched with contains, so any language string holding it, such as zh_hans or
        // zh_hant, takes this branch; a language matching none of the checks falls to the last
        // branch.
        if (lang.contains("zh_han") || lang.contains("ko")) {
            weight1 = 18.5 * height1;
            weight2 = 24 * height1;
            weight3 = 28 * height1;
            weightArr[0] = DecimalUtil.formatDouble2(weight1);
            weightArr[1] = DecimalUtil.formatDouble2(weight2);
            weightArr[2] = DecimalUtil.formatDouble2(weight3);
        }else if(lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            weight1 = 18.5 * height1;
            weight2 = 23 * height1;
            weight3 = 25 * height1;
            weightArr[0] = DecimalUtil.formatDouble2(weight1);
            weightArr[1] = DecimalUtil.formatDouble2(weight2);
            weightArr[2] = DecimalUtil.formatDouble2(weight3);
        }
        else {
            weight1 = 18.5 * height1;
            weight2 = 25 * height1;
            weight3 = 30 * height1;
            weightArr[0] = DecimalUtil.formatDouble2(weight1);
            weightArr[1] = DecimalUtil.formatDouble2(weight2);
            weightArr[2] = DecimalUtil.formatDouble2(weight3);
        }
        return weightArr;
    }

    /**
     * Formats displayvalue with pointNum decimals by scaling by 10^pointNum and truncating,
     * rounding up only when the dropped fraction is at least 0.9. With 1 decimal, 65.46 gives
     * 654.6 and a fraction of 0.6, so "65.4", while 2.99 gives 29.9 and becomes 30, so "3.0".
     */
    public static String getDislapyVaule(double displayvalue, int pointNum){
        double value = displayvalue;
        double cc = Math.pow(10,pointNum);
        value = value * cc;
        double dd = value;
        int tmp = (int)value;
        if (dd-tmp>=0.9f){
            tmp += 1;
        }
        String displayString = String.valueOf(tmp);
        // A value below one unit of the last place, such as 0.05 with 2 decimals giving the digits
        // "5", is left-padded to "05" and returned as "0.05".
        if (displayString.length() < pointNum){
            //小于设定的小数点位数，前面补零后显示
            while (displayString.length() < pointNum) {
                displayString = "0" + displayString;
            }
            return "0." + displayString;
        }else {
            //显示小数点
            String deciString = displayString.substring(displayString.length()-pointNum);
            String integerString = displayString.substring(0,displayString.length()-pointNum);
            if (integerString.length() <= 0){
                //之前的字符串为空，补零
                integerString = "0";
            }
            return integerString + "." +deciString;
        }
    }
}
