/*
 * App-wide constants grouped by use: device type codes, operation result codes, UI event codes,
 * preference key strings, feedback question categories, permission request codes, list level types
 * and request result codes. Every int here has a distinct value across all groups, so one switch
 * or message handler can mix them without collisions.
 */
package com.jaldetra.surfaceprecision.app.constant;

public interface AppConstant {

    /**
     * Device type codes take 20–26 and differ from the 0–10 TYPE_ codes in DeviceConstant, so a
     * code from one set cannot be passed where the other is expected.
     */
    int DEVICE_TYPE_UNKNOWN = 20;
    int DEVICE_TYPE_WEIGHTSCALE = 21;
    int DEVICE_TYPE_FATSCALE = 22;
    int DEVICE_TYPE_FATSCALEWITHTEMPERATURE = 23;
    int DEVICE_TYPE_KITCHENSCALE = 24;
    int DEVICE_TYPE_RULER = 25;
    int DEVICE_TYPE_TYPEBALANCE = 26;

    /**
     * Result codes run from 117 to 126 with no gaps; a new code must avoid every other int value
     * here, including 100–104 and 896.
     */
    int SetingSucces = 117;
    int uploadh264Succ = 118;
    int uploadVideoSucc = 119;
    int getDeviceInfoSucc = 120;
    int BIND_V2_SUCC = 121;
    int SettingDelSucc = 122;
    int ApSettingSuccess = 123;
    int BIND_V2_FAIL = 124;
    int APP_FAQ_GOOGLE_FIT = 125;
    int HideRing = 126;


    //以下为UI事件
    int ELE_VIEW_DISSMISS = 66;
    int BIND_WIFI_DEV = 67;
    int ADD_USER_FORM_USER_LIST = 70;
    int ADD_USER_FROM_MAIN = 50;
    int BindDevFromMain = 64;
    int FROM_MINE_FRAG_EDIT_CURRENT_USER = 52;
    int FROM_MINE_FRAG_EDIT_USER = 55;
    int From_Mine = 51;
    int From_Measure = 53;
    int From_Baby = 54;
    int From_Aberr = 56;
    int TOKEN_UNABLE = 61;
    int FROM_HISTORY = 60;
    int SEARCH_AND_BIND_GRITH = 62;
    int SaveGirth = 65;
    int REFRESH_TOKEN_FAIL = 63;
    int DisposableFromGpsHelp = 69;


    //SharePref key
    String SDK_LOG_PATH = "sdk_log_path";
    String MARS_LOG_PATH = "mars_log_Path";
    String UPLOAD_PATH = "upload_path";
    String MARS_CACHE_PATH = "mars_cache_path";
    String PSW = "psw";
    String EMAIL = "email";
    String COUNTRY = "country";
    String LANGUAGE = "language";
    String REFRESH_TOKEN = "refresh_token";
    String TOKEN = "token";
    String TITLE = "title";
    String TYPE = "type";
    String ISLOGIN = "isLogin";
    String APP_UUID = "app_uuid";
    String UID = "uid";
    String CONNET_MAC = "connet_mac";
    String MAIN_ID = "main_id";
    String BIND_INFO = "bindInfo";
    String VALUE = "value";
    String VALUE2 = "value2";
    String VALUE3 = "value3";
    String VALUE4 = "value4";
    String CalStandartWtType = "CalStandartWtType";
    String ThemeColor = "themecolor";
    String SORT_USER_MAP = "sortUserMap";
    String IS_NEED_SYNC = "is_need_sync";
    String GoogleBindType = "GoogleBindType";
    String IS_BIND_GOOGLE_FIT = "is_bind_google_fit";
    String LOGINED = "logined";
    String PINNUM = "PINNUM";
    String LangMap = "LangMap";
    String Translation = "Translation";
    String configMap = "configMap";
    String SamsungHealth = "SamsungHealth";
    String WT = "wt";
    String BALANCE = "bl";
    String ELE = "ELe";
    String EleScaleTipS = "EleScaleTipS";
    String hideNoBfrDialog = "hideNoBfrDialog";

    String CsvPath = "CsvPath";
    String PrivacySign = "PrivacySign";
    String VideoImgSign = "VideoImgSign";
    String MeasureSounds = "MeasureSounds";
    String WEIGHT_UNIT_STR = "WEIGHT_UNIT_STR";
    String RULER_RUNIT = "height_unit";
    String buglyUser = "bugly_user";
    String EmailList = "EmailList";
    String isHideEleHelp = "isHideEleHelp";




    String HASLOG = "hasLog";
    String IS_INIT_TOOLBAR = "isInitToolbar";


    //Data
    int QUESTION_OTHER = 0;
    int QUESTION_EMAIL_CODE = 1;
    int QUESTION_BLUETOOTH = 2;
    int QUESTION_USEAGE = 3;
    int QUESTION_SUGGESTION = 4;

    int FROM_REGIST = 6;

    //BlueToothRequest

    int LocationReqCode = 999;
    int FragWriteReqCode = 992;
    int FragBlueToothReqCode = 993;
    int BlueToothReqCode = 998;
    int FragLocationReqCodeByClick = 994;
    int FragLocationReqCode = 995;
    int WriteReqCode = 996;
    int LocationReqCodeByClick = 997;



    //trace_record

    int TYPE_LEVEL_0 = 100;

    int TYPE_LEVEL_1 = 101;

    int TYPE_LEVEL_HEADER = 102;

    int TYPE_LEVEL_FOOTER = 103;

    int TYPE_LEVEL_FOOTER_ELE = 104;

    int REQUEST_GET_VERIFY_CODE = 11;
    int REQUEST_RESET_PSW = 12;
    int REQUEST_QUIT_FAIL = 13;
    int REQUEST_MODITY_DEVICE_NAME = 14;
    int REQUEST_REMOVE_DEVICE = 15;
    int REQUEST_SYNCFROMSERVER = 16;

    int getTranslateSuccess = 896;


}
