/*
 * Reads and writes app settings through the default SPUtils preference store, one fixed key string
 * per setting, so a getter and its setter agree only while they name the same key. Most methods
 * are one-line wrappers; getThemeColor and getLanguage turn a stored value into one of a fixed set
 * of results, and getEmailList decodes a JSON map of address lists and reorders it. The theme
 * entry holds a color resource id, the same kind of id ThemeHelper.getInputStyle switches on, and
 * getLanguage decides which date patterns TimeFormatUtil picks.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.graphics.Color;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import timber.log.Timber;

public class SpHelper {


    /**
     * Maps the stored color resource id to a fixed color int; the id is never resolved through
     * resources. The default branch covers both colorPrimary, which is the fallback when nothing
     * was saved, and any id not listed, and its value equals the top color of
     * ThemeHelper.getChartGradBg.
     */
    public static int getThemeColor() {
        switch (SPUtils.getInstance().getInt("themecolor", R.color.colorPrimary)) {
            case R.color.theme_color2:
                return Color.parseColor("#89ce5c");
            case R.color.theme_color3:
                return Color.parseColor("#0fbfef");
            case R.color.theme_color4:
                return Color.parseColor("#006baf");
            case R.color.theme_color5:
                return Color.parseColor("#d14683");
            case R.color.theme_color6:
                return Color.parseColor("#ee5b45");
            case R.color.theme_color7:
                return Color.parseColor("#9b539c");
            case R.color.theme_color8:
                return Color.parseColor("#00c99d");
            case R.color.theme_color9:
                return Color.parseColor("#ffa827");
            case R.color.theme_color10:
                return Color.parseColor("#8582a4");
            case R.color.theme_color11:
                return Color.parseColor("#f64b73");
            case R.color.theme_color12:
                return Color.parseColor("#f093bc");
            case R.color.theme_color13:
                return Color.parseColor("#2f2f89");
            case R.color.theme_color14:
                return Color.parseColor("#584f60");
            case R.color.theme_color15:
                return Color.parseColor("#5d7dac");
            default:
                return Color.parseColor("#36B0C9");
        }
    }

    public static long getUid() {
        return SPUtils.getInstance().getLong("uid", 0L);
    }

    /**
     * Returns the raw resource id rather than a color, which suits switches on R.color ids such as
     * ThemeHelper.getInputStyle.
     */
    public static int getThemeRezColor() {
        return SPUtils.getInstance().getInt("themecolor", R.color.colorPrimary);
    }

    public static Long getMainId() {
        return SPUtils.getInstance().getLong("main_id");
    }

    /**
     * Expects a color resource id such as R.color.theme_color3, not a parsed color int, because
     * getThemeColor and getThemeRezColor compare the stored value against R.color ids.
     */
    public static void putThemeColor(int color) {
        SPUtils.getInstance().put("themecolor", color);
    }

    public static boolean getSamsungHealthSBind() {
        return SPUtils.getInstance().getBoolean("SamsungHealth");
    }

    public static void putSamsungHealthSBind(boolean status) {
        Timber.e("设置三星" + status);
        SPUtils.getInstance().put("SamsungHealth", status);
    }


    public static int calStanType() {
        // Gives type 1 when putStanType has never stored a value.
        return SPUtils.getInstance().getInt("CalStandartWtType", 1);
    }

    public static void putStanType(int stanType) {
        SPUtils.getInstance().put("CalStandartWtType", stanType);
    }

    public static String getMd5PinNum() {
        return SPUtils.getInstance().getString("PINNUM");
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("token");
    }

    public static void putMd5PinNum(String md5Pin) {
        SPUtils.getInstance().put("PINNUM", md5Pin);
    }

    public static void putWifiPsw(String wifiPsw) {
        SPUtils.getInstance().put("wifi_psw", wifiPsw);
    }

    public static void putWifiSSid(String wifiSSid) {
        SPUtils.getInstance().put("wifi_ssid", wifiSSid);
    }

    public static String getWifiPsw() {
        return SPUtils.getInstance().getString("wifi_psw");
    }

    public static String getWifiSSid() {
        return SPUtils.getInstance().getString("wifi_ssid");
    }

    public static String getMd5Psw() {
        return SPUtils.getInstance().getString("psw");
    }

    public static void putMd5Psw(String md5psw) {
        SPUtils.getInstance().put("psw", md5psw);
    }

    /**
     * The key stores a hide flag, and getShowNoBfrTips returns exactly this value, with false when
     * nothing was stored.
     */
    public static void showNoBfrTips(boolean isNoFbrTipShow) {
        SPUtils.getInstance().put("hideNoBfrDialog", isNoFbrTipShow);
    }

    public static boolean getShowNoBfrTips() {
        return SPUtils.getInstance().getBoolean("hideNoBfrDialog", false);
    }

    /**
     * Reduces the stored string to one of seven codes by substring match, testing it, pl, es, de,
     * fr and pt in that order and stopping at the first hit, so "pt_BR" gives "pt". A missing
     * entry defaults to "en", and a value matching none of the six, such as "ru", also yields
     * "en".
     */
    public static String getLanguage() {
        String language = SPUtils.getInstance().getString("language", "en");
        if (language.contains("it")) {
            return "it";
        } else if (language.contains("pl")) {
            return "pl";
        } else if (language.contains("es")) {
            return "es";
        } else if (language.contains("de")) {
            return "de";
        } else if (language.contains("fr")) {
            return "fr";
        } else if (language.contains("pt")) {
            return "pt";
        }
        return "en";
    }

    public static void putEleShow(boolean isEleViewHide) {
        SPUtils.getInstance().put("isEleViewHide", isEleViewHide);
    }

    /**
     * Built by DataUtil, not read back from the LangMap key that putLangMap writes.
     */
    public static LinkedHashMap<String, String> getLangMap() {
        return DataUtil.getLangListMap();
    }

    public static void putLangMap(String langMap) {
        SPUtils.getInstance().put("LangMap", langMap);
    }

    public static int getTranslationVer() {
        return SPUtils.getInstance().getInt("Translation");
    }

    public static void putTranslationVer(int ver) {
        SPUtils.getInstance().put("Translation", ver);
    }

    /**
     * Stored under the isHideEleHelp key and read back by getEleViewSign, which returns false when
     * unset.
     */
    public static void putEleViewSign(boolean isShow) {

        SPUtils.getInstance().put("isHideEleHelp", isShow);
    }

    public static boolean getEleViewSign() {
        return SPUtils.getInstance().getBoolean("isHideEleHelp", false);
    }

    public static void setVideoImgSign(String imgSign) {
        SPUtils.getInstance().put("VideoImgSign", imgSign);
    }

    /**
     * Paired with is8eleTipsStatusHide through the EleScaleTipS key; the value read when unset is
     * false.
     */
    public static void hide8EleTips(boolean eleTipShow) {
        SPUtils.getInstance().put("EleScaleTipS", eleTipShow);
    }

    public static boolean is8eleTipsStatusHide() {
        return SPUtils.getInstance().getBoolean("EleScaleTipS", false);
    }

    public static void putPrivacySign(boolean isAgree) {
        SPUtils.getInstance().put("PrivacySign", isAgree);
    }

    public static boolean getPrivacySign() {
        return SPUtils.getInstance().getBoolean("PrivacySign", false);
    }

    /**
     * The string should be a JSON object mapping each key to an array of address strings, the
     * shape getEmailList decodes.
     */
    public static void putEmailList(String emailListJson) {
        SPUtils.getInstance().put("EmailList", emailListJson);

    }

    public static void putCsvPath(String csvPath) {
        SPUtils.getInstance().put("CsvPath", csvPath);

    }

    /**
     * Returns an empty string rather than null when no path was saved.
     */
    public static String getCsvPath() {
        return SPUtils.getInstance().getString("CsvPath", "");

    }


    public static void setPlaySounds(boolean isShowSounds) {
        SPUtils.getInstance().put("MeasureSounds", isShowSounds);
    }

    public static boolean isPlaySounds() {
        // Sounds count as on until setPlaySounds(false) has been stored.
        return SPUtils.getInstance().getBoolean("MeasureSounds", true);
    }

    /**
     * @param emailListJson 上次选择的邮箱列表的键，下次进入时需要将其地址提到最前面
     */
    public static ArrayList<String> getEmailList(String emailListJson) {
        // An empty stored value means no list was ever saved, so DataUtil supplies the defaults
        // for the requested key.
        String emailList = SPUtils.getInstance().getString("EmailList", "");
        if (emailList.isEmpty()) {
            return DataUtil.defaultEmailList(emailListJson);
        } else {
            //上次选择的邮箱地址 需要提到首位
            Gson gson = new Gson();
            // The TypeToken carries the full HashMap<String, ArrayList<String>> type so Gson
            // builds string lists instead of untyped collections.
            HashMap<String,ArrayList<String>> map = gson.fromJson(emailList, new TypeToken<HashMap<String, ArrayList<String>>>() {
            }.getType());
            // The argument is used as the map key; when nothing is stored under it, the defaults
            // are returned just as for an empty store.
            ArrayList<String> arrayList = map.get(emailListJson);
            if (arrayList == null || map.size() <= 0) {
                return DataUtil.defaultEmailList(emailListJson);
            } else {

                //先去重这个是上次选择的 然后再加入
                ArrayList<String> allHasEmail = new ArrayList<>();
                Set<String> keys = map.keySet();
                // Collects each address from every key once, so an address saved under two keys
                // appears a single time; the order of this pass follows HashMap iteration and is
                // not fixed.
                for (String key : keys) {
                    ArrayList<String> emails = map.get(key);
                    if (emails != null) {
                        for (String email : emails){
                            if (!allHasEmail.contains(email)){
                                allHasEmail.add(email);
                            }
                        }
                    }
                }
                //移除上次包含的邮件地址
                allHasEmail.removeAll(arrayList);
                // Removing the chosen list and then inserting it at index 0 moves those addresses
                // to the front without repeats: with {a: [x, y], b: [y, z]} and key b, the merged
                // list holds x, y and z in some order, removal leaves [x], and the result is [y,
                // z, x].
                allHasEmail.addAll(0,arrayList);
                return allHasEmail;
            }

        }

    }
}
