/*
 * Chooses the app's display language and applies it to Android resources. The choice is an enum
 * ordinal saved under "APP_LANG" through WLUserDefaults; when none is saved, it is derived from
 * the system locale, falling back to English. setLang stores a choice, and refreshConfiguration
 * pushes the matching Locale into the configuration of the stored application context, so
 * initWithContext has to run before either. attachBaseContext handles context wrapping: from
 * Android N it returns a new configuration context, while on older releases it updates the shared
 * resources and returns the same context.
 */
package com.jaldetra.surfaceprecision.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.jaldetra.surfaceprecision.MainApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WLLocale {

    /**
     * Values are persisted by ordinal, so inserting or reordering constants changes which language
     * a saved id stands for.
     */
    public enum WLLocaleLanguage {
        EN,
        ZH_CN,
        ZH_TW,
        KO,
        JA,
        ITALY,
        UK,
        VI,
        PL, // POLSKI 波兰语
        ES, // ESPANOL 西班牙语
        DE, // 德语
        FR, //法语
        TH,
        PT, // 葡萄牙
        AR, // 阿拉伯
        RU, // 俄罗斯
        MN, // 蒙古
        NL // 荷兰
    }


    /**
     * Preference key holding the chosen language's ordinal; a missing entry reads as -1, which
     * means follow the system locale.
     */
    private static String LANG_SAVE_KEY = "APP_LANG";

    /**
     * Compared in refreshConfiguration, where a non-null value equal to the newly resolved
     * language skips the update.
     */
    private static WLLocaleLanguage mCurLang;
    /**
     * Application context from initWithContext; refreshConfiguration dereferences it, so it must
     * be set first.
     */
    private static Context app_context;

    /**
     * The ordinal is stored first so that the getLanguageLocale call inside refreshConfiguration
     * already sees the new choice.
     */
    public static void setLang(WLLocaleLanguage lang ) {

        WLUserDefaults.shared().setIntValue(LANG_SAVE_KEY, lang.ordinal());
        refreshConfiguration();
    }
    /**
     * Short code for the current language; EN and any unlisted value give "en", and the two
     * Chinese variants give zh_hans and zh_hant.
     */
    public static String getCurLangString() {
        WLLocaleLanguage lang = getCurLanguage();
        switch (lang) {
            case ZH_CN:return "zh_hans" ;
            case ZH_TW:return "zh_hant" ;
            case JA:return "ja" ;
            case KO:return "ko" ;
            case ITALY:return "it" ;
            case UK:return "uk" ;
            case VI:return "vi" ;
            case PL:return "pl" ;
            case ES:return "es" ;
            case DE:return "de" ;
            case FR:return "fr" ;
            case TH:return "th" ;
            case PT:return "pt" ;
            case AR:return "ar" ;
            case RU:return "ru" ;
            case MN:return "mn" ;
            case NL:return "nl" ;
        }
        return "en" ;
    }

    /* 初始化函数, 传入参数为 Application 中的 this */
    public static void initWithContext(Context application_ctx) {
        // Must run before setLang, refreshConfiguration, or attachBaseContext on releases before
        // N, since each of them reaches app_context.
        app_context = application_ctx;
        refreshConfiguration();
    }

    /**
     * Reapplies the resolved language by setting the locale on two configurations: the one from
     * app_context's resources, which is then committed with updateConfiguration, and the one from
     * MainApplication.getContext() resources.
     */
    public static void refreshConfiguration() {
        WLLocaleLanguage newLang = getLanguageLocale();
        if (mCurLang != null) {
            if (mCurLang == newLang)
                return;
        }

        Locale curLoc = convertLocale(newLang);
        Resources res = app_context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(curLoc);

        Context ctx = MainApplication.getContext();
        ctx.getResources().getConfiguration().setLocale(curLoc);

        // Commits config together with the current display metrics, so resource lookups through
        // app_context use curLoc.
        res.updateConfiguration(config,  res.getDisplayMetrics());
    }

    /**
     * Maps each enum value to a Locale, using the library constants where they exist and building
     * the rest from language codes, with a country for TH, PT, AR, RU, MN and NL. Anything
     * unlisted falls back to English.
     */
    public static Locale convertLocale(WLLocaleLanguage lang) {
        switch (lang) {
            case EN: return Locale.ENGLISH;
            case ZH_CN: return Locale.SIMPLIFIED_CHINESE;
            case ZH_TW: return Locale.TRADITIONAL_CHINESE;
            case ITALY: return Locale.ITALY;
            case UK: return new Locale("uk");
            case VI: return new Locale("vi");
            case KO: return Locale.KOREAN;
            case PL: return new Locale("pl");
            case ES: return new Locale("es");
            case DE: return Locale.GERMANY;
            case FR: return Locale.FRANCE;
            case TH: return new Locale("th", "TH");
            case JA: return Locale.JAPAN;
            case PT: return new Locale("pt", "PT");
            case AR: return new Locale("ar", "AR");
            case RU: return new Locale("ru", "RU");
            case MN: return new Locale("mn", "MN");
            case NL: return new Locale("nl", "NL");
        }
        return  Locale.ENGLISH;
    }

    /**
     * Resolves the language from the saved ordinal, or from the system locale when nothing is
     * saved (-1). A saved id that matches no branch, such as EN's ordinal 0 or an out-of-range
     * number, keeps the EN default.
     */
    private static WLLocaleLanguage getLanguageLocale() {
        WLLocaleLanguage viewLang = WLLocaleLanguage.EN;
        int theLangId = WLUserDefaults.shared().getIntValue(LANG_SAVE_KEY, -1);
        if (theLangId == -1) {
            final Locale sysLoc = getSysLocale();
            String language = sysLoc.getLanguage().toLowerCase();
            String country =  sysLoc.getCountry().toLowerCase();

            // 默认为英文
            if (language.equalsIgnoreCase("zh")) {
                // Only the tw and hk countries select traditional Chinese; zh with any other or an
                // empty country, such as zh-CN or plain zh, selects ZH_CN.
                if (country.equalsIgnoreCase("tw") || country.equalsIgnoreCase("hk")) {
                    // 繁体
                    viewLang = WLLocaleLanguage.ZH_TW;
                } else {
                    // 简体
                    viewLang = WLLocaleLanguage.ZH_CN;
                }
            } else {
                // The lowercased system language is compared case-insensitively with each code;
                // anything unmatched, including en, ends as EN.
                if (language.equalsIgnoreCase("ko")) {
                    // 韩文
                    viewLang = WLLocaleLanguage.KO;
                } else if (language.equalsIgnoreCase("ja")) {
                    // 日文
                    viewLang = WLLocaleLanguage.JA;
                } else if (language.equalsIgnoreCase("it")) {
                    viewLang = WLLocaleLanguage.ITALY;
                } else if (language.equalsIgnoreCase("uk")) {
                    viewLang = WLLocaleLanguage.UK;
                } else if (language.equalsIgnoreCase("vi")) {
                    viewLang = WLLocaleLanguage.VI;
                } else if (language.equalsIgnoreCase("pl")) {
                    viewLang = WLLocaleLanguage.PL;
                } else if (language.equalsIgnoreCase("es")) {
                    viewLang = WLLocaleLanguage.ES;
                } else if (language.equalsIgnoreCase("de")) {
                    viewLang = WLLocaleLanguage.DE;
                } else if (language.equalsIgnoreCase("fr")) {
                    viewLang = WLLocaleLanguage.FR;
                } else if (language.equalsIgnoreCase("th")) {
                    viewLang = WLLocaleLanguage.TH;
                } else if (language.equalsIgnoreCase("pt")) {
                    viewLang = WLLocaleLanguage.PT;
                } else if (language.equalsIgnoreCase("ar")) {
                    viewLang = WLLocaleLanguage.AR;
                } else if (language.equalsIgnoreCase("ru")) {
                    viewLang = WLLocaleLanguage.RU;
                } else if (language.equalsIgnoreCase("mn")) {
                    viewLang = WLLocaleLanguage.MN;
                } else if (language.equalsIgnoreCase("nl")) {
                    viewLang = WLLocaleLanguage.NL;
                } else {
                    // 默认为英文
                    if (language.equalsIgnoreCase("en")) {
                        viewLang = WLLocaleLanguage.EN;
                    } else {
                        // 默认为英文
                        viewLang = WLLocaleLanguage.EN;
                    }
                }
            }
        } else {
            if (theLangId == WLLocaleLanguage.ZH_CN.ordinal()) {
                viewLang = WLLocaleLanguage.ZH_CN;
            } else if (theLangId == WLLocaleLanguage.ZH_TW.ordinal()) {
                viewLang = WLLocaleLanguage.ZH_TW;
            } else if (theLangId == WLLocaleLanguage.JA.ordinal()) {
                viewLang = WLLocaleLanguage.JA;
            } else if (theLangId == WLLocaleLanguage.KO.ordinal()) {
                viewLang = WLLocaleLanguage.KO;
            } else if (theLangId == WLLocaleLanguage.ITALY.ordinal()) {
                viewLang = WLLocaleLanguage.ITALY;
            } else if (theLangId == WLLocaleLanguage.UK.ordinal()) {
                viewLang = WLLocaleLanguage.UK;
            } else if (theLangId == WLLocaleLanguage.VI.ordinal()) {
                viewLang = WLLocaleLanguage.VI;
            } else if (theLangId == WLLocaleLanguage.PL.ordinal()) {
                viewLang = WLLocaleLanguage.PL;
            } else if (theLangId == WLLocaleLanguage.ES.ordinal()) {
                viewLang = WLLocaleLanguage.ES;
            } else if (theLangId == WLLocaleLanguage.DE.ordinal()) {
                viewLang = WLLocaleLanguage.DE;
            } else if (theLangId == WLLocaleLanguage.FR.ordinal()) {
                viewLang = WLLocaleLanguage.FR;
            } else if (theLangId == WLLocaleLanguage.TH.ordinal()) {
                viewLang = WLLocaleLanguage.TH;
            } else if (theLangId == WLLocaleLanguage.PT.ordinal()) {
                viewLang = WLLocaleLanguage.PT;
            } else if (theLangId == WLLocaleLanguage.AR.ordinal()) {
                viewLang = WLLocaleLanguage.AR;
            } else if (theLangId == WLLocaleLanguage.RU.ordinal()) {
                viewLang = WLLocaleLanguage.RU;
            } else if (theLangId == WLLocaleLanguage.MN.ordinal()) {
                viewLang = WLLocaleLanguage.MN;
            } else if (theLangId == WLLocaleLanguage.NL.ordinal()) {
                viewLang = WLLocaleLanguage.NL;
            }
        }
        return viewLang;
    }


    /**
     * Reads storage again on every call, with no caching, so a setLang is seen immediately.
     */
    public static WLLocaleLanguage getCurLanguage() {
        WLLocaleLanguage lang = getLanguageLocale();
        return lang;
    }


    /**
     * Builds a new list on each call, so callers may change it freely; it holds every enum value
     * once, in the order listed here and not in enum order.
     */
    public static List<WLLocaleLanguage> getAllSupportLanguage() {
        List<WLLocaleLanguage> langList = new ArrayList<>();
        langList.add(WLLocaleLanguage.EN);
        langList.add(WLLocaleLanguage.ZH_CN);
        langList.add(WLLocaleLanguage.ZH_TW);
        langList.add(WLLocaleLanguage.ITALY);
        langList.add(WLLocaleLanguage.UK);
        langList.add(WLLocaleLanguage.VI);
        langList.add(WLLocaleLanguage.KO);
        langList.add(WLLocaleLanguage.PL);
        langList.add(WLLocaleLanguage.ES);
        langList.add(WLLocaleLanguage.DE);
        langList.add(WLLocaleLanguage.FR);
        langList.add(WLLocaleLanguage.TH);
        langList.add(WLLocaleLanguage.JA);
        langList.add(WLLocaleLanguage.PT);
        langList.add(WLLocaleLanguage.AR);
        langList.add(WLLocaleLanguage.RU);
        langList.add(WLLocaleLanguage.MN);
        langList.add(WLLocaleLanguage.NL);
        return langList;
    }


    /*
     *  获取系统的语言
     */
    public static Locale getSysLocale() {
        Locale sysLoc;
        // From Android N the first entry of the default LocaleList is the user's top preference;
        // earlier releases only offer Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLoc = LocaleList.getDefault().get(0);
        } else {
            sysLoc = Locale.getDefault();
        }
        return sysLoc;
    }
    /*
     *  配合系统上下文使用
     */
    public static Context attachBaseContext(Context context) {
        // The caller must use the returned context: from N it is a new context carrying the
        // language, while older releases change app_context's resources and hand back the same
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context);
        } else {
            refreshConfiguration();
            return context;
        }
    }
    /**
     * Applies the resolved language to context's configuration and returns a configuration context
     * built from it.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static  Context createConfigurationResources(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        WLLocaleLanguage curLang = getLanguageLocale();
        Locale locale = convertLocale(curLang);

        configuration.setLocale(locale);
        // Called for its Locale.setDefault step, so that default-locale formatting such as
        // String.format follows the app language.
        updateResources(context, locale);
        return context.createConfigurationContext(configuration);
    }

    private static  Context updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);
        //创建用于返回的Resource变量
        Resources resources = context.getResources();
        // Copies the configuration before setLocale, so the resources' own configuration object is
        // left untouched.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

}
