/*
 * Static helpers that turn scale SDK readings (ICWeightData, ICWeightHistoryData,
 * ICWeightCenterData) or a server calculation response into the app's WeightInfo, Balance and
 * ElectrodeInfo records, then export a WeightInfo into a Samsung Health HealthData object. Records
 * are tied together by ids: each builder gives its record a fresh data_id (the MD5 of a random
 * UUID) and writes that id back into the WeightInfo as imp_data_id or balance_data_id, which
 * getEleInfo and buildSsWtData later use to find the matching electrode record. Other helpers
 * build the ordered metric and ruler-part lists for the UI, resolve device types and settings from
 * GreenDaoManager and SpHelper, and handle language codes, email checks, list-string conversion
 * and value clamping.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.content.Context;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.constant.DeviceType;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ImagePickInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ProductInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.UserSettingEntity;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.sdk.healthdata.HealthData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Stateless holder. Every method is static, and the only stored state it touches is what
 * GreenDaoManager and SpHelper hold.
 */
public class DataUtil {

    /**
     * Returns placeholder WeightInfo rows that carry only a type code, in display order. Types 1,
     * 2 and 3 always come first. showSubFat appends 4 and 21. showAllFat then appends 5, 19, 7,
     * 25, 26, 13, 6, 10, 18. Otherwise it appends 15, 5, 6, 19, then 7 only if extra, then 9, 10,
     * 11, 12. For example, showSubFat=true, showAllFat=true gives 14 rows, and extra is ignored.
     */
    public static ArrayList<WeightInfo> buildListWithAdc(boolean extra, boolean showSubFat, boolean showAllFat) {
        ArrayList<WeightInfo> wts = new ArrayList<>();
        WeightInfo wi1 = new WeightInfo();
        wi1.setType(1L);
        WeightInfo wi2 = new WeightInfo();
        wi2.setType(2L);
        WeightInfo wi3 = new WeightInfo();
        wi3.setType(3L);
        WeightInfo wi4 = new WeightInfo();
        wi4.setType(5L);
        WeightInfo wi5 = new WeightInfo();
        wi5.setType(6L);
        WeightInfo wi6 = new WeightInfo();
        wi6.setType(7L);
        WeightInfo wi7 = new WeightInfo();
        wi7.setType(19L);
        WeightInfo wi8 = new WeightInfo();
        wi8.setType(9L);
        WeightInfo wi9 = new WeightInfo();
        wi9.setType(10L);
        WeightInfo wi10 = new WeightInfo();
        wi10.setType(11L);
        WeightInfo wi11 = new WeightInfo();
        wi11.setType(12L);
        WeightInfo wi12 = new WeightInfo();
        wi12.setType(15L);
        WeightInfo wi13 = new WeightInfo();
        wi13.setType(4L);
        WeightInfo wi14 = new WeightInfo();
        wi14.setType(25L);
        WeightInfo wi15 = new WeightInfo();
        wi15.setType(21L);
        WeightInfo wi16 = new WeightInfo();
        wi16.setType(18L);
        WeightInfo wi17 = new WeightInfo();
        wi17.setType(26L);
        WeightInfo wi18 = new WeightInfo();
        wi18.setType(13L);
        wts.add(wi1);
        wts.add(wi2);
        wts.add(wi3);
        // Both options add to the same list, so the sub-fat rows always sit between the first
        // three rows and the rest.
        if (showSubFat) {
            wts.add(wi13);
            wts.add(wi15);
        }

        if (showAllFat) {
            wts.add(wi4);
            wts.add(wi7);
            wts.add(wi6);
            wts.add(wi14);
            wts.add(wi17);
            wts.add(wi18);
            wts.add(wi5);
            wts.add(wi9);
            wts.add(wi16);
        } else {
            wts.add(wi12);
            wts.add(wi4);
            wts.add(wi5);
            wts.add(wi7);
            // extra is read only in this branch. With showAllFat set, type 7 is always included.
            if (extra) {
                wts.add(wi6);
            }
            wts.add(wi8);
            wts.add(wi9);
            wts.add(wi10);
            wts.add(wi11);
        }
        return wts;
    }

    /**
     * Reduced list with just the first three type codes, the same head that buildListWithAdc
     * always starts with.
     */
    public static ArrayList<WeightInfo> buildListWithoutAdc() {
        ArrayList<WeightInfo> wts = new ArrayList<>();
        WeightInfo wi1 = new WeightInfo();
        wi1.setType(1L);
        WeightInfo wi2 = new WeightInfo();
        wi2.setType(2L);
        WeightInfo wi3 = new WeightInfo();
        wi3.setType(3L);
        wts.add(wi1);
        wts.add(wi2);
        wts.add(wi3);
        return wts;
    }

    /**
     * Builds the eight ruler measurement entries, part codes 51 to 58 in order, each with an icon
     * and a label. Each label comes from ViewUtil.getTransText, which is given both a translation
     * key and a string resource.
     */
    public static ArrayList<ImagePickInfo> buildRulerPart(Context context) {
        ArrayList<ImagePickInfo> infos = new ArrayList<>();
        ImagePickInfo pi1 = new ImagePickInfo();
        pi1.setIconRes(R.drawable.ruler_header);
        pi1.setPart(51);
        pi1.setStringRes(ViewUtil.getTransText("neck_short", context, R.string.neck_short));
        // Only this first entry is flagged with setPlaceHoder(true).
        pi1.setPlaceHoder(true);
        infos.add(pi1);
        ImagePickInfo pi2 = new ImagePickInfo();
        pi2.setIconRes(R.drawable.ruler_shoulder);
        pi2.setPart(52);
        pi2.setStringRes(ViewUtil.getTransText("shoulder_short", context, R.string.shoulder_short));
        infos.add(pi2);
        ImagePickInfo pi3 = new ImagePickInfo();
        pi3.setIconRes(R.drawable.ruler_arm);
        pi3.setPart(53);
        pi3.setStringRes(ViewUtil.getTransText("upper_arm_short", context, R.string.upper_arm_short));
        infos.add(pi3);
        ImagePickInfo pi4 = new ImagePickInfo();
        pi4.setIconRes(R.drawable.ruler_chest);
        pi4.setPart(54);
        pi4.setStringRes(ViewUtil.getTransText("bust_short", context, R.string.bust_short));
        infos.add(pi4);
        ImagePickInfo pi5 = new ImagePickInfo();
        pi5.setIconRes(R.drawable.ruler_waits);
        pi5.setPart(55);
        pi5.setStringRes(ViewUtil.getTransText("waist_short", context, R.string.waist_short));
        infos.add(pi5);
        ImagePickInfo pi6 = new ImagePickInfo();
        pi6.setIconRes(R.drawable.ruler_hip);
        pi6.setPart(56);
        pi6.setStringRes(ViewUtil.getTransText("hipline_short", context, R.string.hipline_short));
        infos.add(pi6);

        ImagePickInfo pi7 = new ImagePickInfo();
        pi7.setIconRes(R.drawable.ruler_thigh);
        pi7.setPart(57);
        pi7.setStringRes(ViewUtil.getTransText("thigh_short", context, R.string.thigh_short));
        infos.add(pi7);

        ImagePickInfo pi8 = new ImagePickInfo();
        pi8.setIconRes(R.drawable.ruler_calf);
        pi8.setPart(58);
        pi8.setStringRes(ViewUtil.getTransText("shank_short", context, R.string.shank_short));
        infos.add(pi8);
        return infos;
    }


    /**
     * Copies SDK measurement values into an existing WeightInfo and marks it synchronize=1. Unlike
     * buildWtInfo, it leaves device id, electrode count, ids and data_id untouched. A null
     * argument makes it return without changes.
     */
    public static void initWtInfo(WeightInfo w, ICWeightData icWeightData) {
        if (w == null || icWeightData == null) {
            return;
        }
        w.setWeight_g(icWeightData.weight_g);
        w.setWeight_kg(icWeightData.weight_kg);
        w.setWeight_lb(icWeightData.weight_lb);
        w.setKg_scale_division(icWeightData.kg_scale_division);
        w.setLb_scale_division(icWeightData.lb_scale_division);

        w.setBmi(icWeightData.bmi);
        w.setBfr(icWeightData.bodyFatPercent);
        w.setSfr(icWeightData.subcutaneousFatPercent);
        w.setHr(icWeightData.hr);
        w.setUvi((float) icWeightData.visceralFat);
        w.setRom(icWeightData.musclePercent);
        w.setBmr(icWeightData.bmr);
        w.setBm(icWeightData.boneMass);

        w.setVwc(icWeightData.moisturePercent);
        w.setBodyage((float) icWeightData.physicalAge);

        w.setPp(icWeightData.proteinPercent);
        w.setRosm(icWeightData.smPercent);
        // The SDK's imp value is stored in the adc field, narrowed to float. showHr,
        // showNoBfrDialog and buildSsWtData all gate on this field.
        w.setAdc((float) icWeightData.imp);
        w.setMeasured_time(icWeightData.time);
        w.setApp_ver("1.1.1");

        w.setSynchronize(1);
    }


    /**
     * Heart rate is shown only when all three conditions hold: hr > 0, adc > 0, and an age of at
     * least 10 from CalcAge.getAge on the user's birthday.
     */
    public static boolean showHr(WeightInfo wi, User user) {
        if (wi.getHr() <= 0) {
            return false;
        }
        if (wi.getAdc() <= 0)
            return false;
        int age = CalcAge.getAge(user.getBirthday());
        if (age < 10)
            return false;
        return true;
    }


    /**
     * Returns true when the record looks as if it has no body-fat result, meaning adc <= 1 or bfr
     * <= 1. It returns false when the SpHelper tip flag is set or the user is under 10, and those
     * checks run first. The warContent argument is not read.
     */
    public static boolean showNoBfrDialog(WeightInfo wi, User user, boolean warContent) {
        if (SpHelper.getShowNoBfrTips()) {
            return false;
        }
        int age = CalcAge.getAge(user.getBirthday());
        if (age < 10)
            return false;
        if (wi.getAdc() <= 1)
            return true;
        if (wi.getBfr() <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Copies fields one by one into a new WeightInfo, including id and data_id, so the copy refers
     * to the same stored record. Fields not listed here, such as data_calc_type set in
     * buildWtInfo, keep the new object's defaults.
     */
    public static WeightInfo cloneWt(WeightInfo wi) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setId(wi.getId());
        weightInfo.setData_id(wi.getData_id());
        weightInfo.setUid(wi.getUid());
        weightInfo.setSuid(wi.getSuid());

        weightInfo.setWeight_g(wi.getWeight_g());
        weightInfo.setWeight_kg(wi.getWeight_kg());
        weightInfo.setWeight_lb(wi.getWeight_lb());
        weightInfo.setKg_scale_division(wi.getKg_scale_division());
        weightInfo.setLb_scale_division(wi.getLb_scale_division());

        weightInfo.setBmi(wi.getBmi());
        weightInfo.setBfr(wi.getBfr());
        weightInfo.setSfr(wi.getSfr());
        weightInfo.setDevice_id(wi.getDevice_id());
        weightInfo.setHr(wi.getHr());
        weightInfo.setUvi(wi.getUvi());
        weightInfo.setRom(wi.getRom());
        weightInfo.setBmr(wi.getBmr());
        weightInfo.setBm(wi.getBm());
        weightInfo.setVwc(wi.getVwc());
        weightInfo.setBodyage(wi.getBodyage());
        weightInfo.setPp(wi.getPp());
        weightInfo.setRosm(wi.getRosm());
        weightInfo.setAdc(wi.getAdc());
        weightInfo.setMeasured_time(wi.getMeasured_time());
        weightInfo.setApp_ver(wi.getApp_ver());

        weightInfo.setSynchronize(wi.getSynchronize());

        weightInfo.setAvg_bfr(wi.getAvg_bfr());
        weightInfo.setAvg_bmi(wi.getAvg_bmi());
        weightInfo.setAvg_bmr(wi.getAvg_bmr());
        weightInfo.setAvg_bmsr(wi.getAvg_bmsr());
        weightInfo.setAvg_vwc(wi.getAvg_vwc());
        weightInfo.setAvg_weight(wi.getAvg_weight());

        weightInfo.setKey(wi.getKey());
        weightInfo.setYear(wi.getYear());
        weightInfo.setMonth(wi.getMonth());
        weightInfo.setWeek(wi.getWeek());

        weightInfo.setBalance_data_id(wi.getBalance_data_id());
        weightInfo.setImp_data_id(wi.getImp_data_id());
        weightInfo.setElectrode(wi.getElectrode());

        weightInfo.setBfa_type(wi.getBfa_type());


        return weightInfo;

    }

    /**
     * Compares kg weights and returns true only when orgWi exists, has a positive weight, and
     * differs from nowWi by more than 2. For example, 70.0 against 72.5 gives a delta of 2.5, so
     * it returns true; 70.0 against 71.5 gives false.
     */
    public static boolean showUserListDialog(WeightInfo orgWi, WeightInfo nowWi) {
        boolean showDialog = false;
        if (orgWi != null) {
            if (orgWi.getWeight_kg() <= 0) {
                return false;
            }
            double tDelta;
            // A null nowWi throws here. The delta then falls back to 0, so the method returns
            // false.
            try {
                tDelta = Math.abs(orgWi.getWeight_kg() - nowWi.getWeight_kg());
            } catch (Exception e) {
                tDelta = 0;
            }
            // Written as a negated <=, so a NaN delta also counts as a large difference.
            if (!(tDelta <= 2)) {
                showDialog = true;
            }

        }
        return showDialog;
    }

    /**
     * Offset of the default time zone from UTC at the given epoch millisecond, in ms, including
     * any daylight-saving shift at that instant.
     */
    public static long getTimeOffset(long time) {
        return TimeZone.getDefault().getOffset(time);
    }


    /**
     * Fills a Samsung Health HealthData with the measurement. Height, uuid, start time, offset and
     * weight are always written. Body-composition keys are written only when both adc and bfr are
     * positive. Each value is clamped with getSamLimitValue to a fixed min and max per key. The
     * branch taken depends on whether the stored app language contains "ko".
     */
    public static HealthData buildSsWtData(WeightInfo w, HealthData data,
                                           float height, ElectrodeInfo elec, User user) {
        String os = SpHelper.getLanguage();

        data.putFloat("height",
                height);
        Timber.e("height 原始" + height);
        data.putString("datauuid",
                w.getData_id());
        Timber.e("UUID原始 " + w.getData_id());
        // measured_time is multiplied by 1000 to give start_time in milliseconds. The same
        // millisecond value is used to look up the zone offset, so the offset matches the
        // measurement instant.
        data.putLong("start_time",
                w.getMeasured_time() * 1000L);
        Timber.e("START_TIME 原始" + w.getMeasured_time() * 1000L);
        data.putLong("time_offset",
                getTimeOffset(w.getMeasured_time() * 1000L));
        Timber.e("TIME_OFFSET原始 " + getTimeOffset(w.getMeasured_time() * 1000L));
        data.putFloat("weight",
                (float) (w.getWeight_kg()
                ));
        Timber.e("WEIGHT原始 " + (float) (w.getWeight_kg()
        ));

        if (w.getAdc() > 0 && w.getBfr() > 0) {
            if (w.getBfr() > 0) {
                float bfr = (float) getSamLimitValue(DecimalUtil.formatDouble1(w.getBfr()), 1, 75);
                data.putFloat("body_fat",
                        bfr);
                Timber.e("BODY_FAT 原始" + bfr);
            }
            // In the "ko" branch, skeletal muscle mass is derived from the muscle percentage
            // rather than from rosm. For example, rom 40 and 70 kg give 28.0 kg. Scaled by the
            // factor below this is about 16.16 kg, and the written rate is 16.16 / 70 * 100 ≈ 23.1
            // %, clamped to 5–90.
            if (os.contains("ko")) { //韩语需要计算
                if (w.getRom() > 0) {
                    float sm_mass = (float) (w.getRom() * w.getWeight_kg() / 100);
                    double smMassLimit = getSamLimitValue(DecimalUtil.formatDouble1(sm_mass) * 0.577, 2, 500);
                    data.putFloat("skeletal_muscle_mass", (float) smMassLimit);
                    Timber.e("SKELETAL_MUSCLE_MASS 韩语 " + sm_mass);

                    // The rate uses the already clamped mass, so a mass clamped at 2 or 500 also
                    // changes the percentage.
                    double smRate = smMassLimit / w.getWeight_kg() * 100;
                    data.putFloat("skeletal_muscle", (float) getSamLimitValue(smRate, 5, 90));
                    Timber.e("SKELETAL_MUSCLE 韩语" + (float) smRate);
                }
                if (w.getRom() > 0) {
                    float muscleM = (float) getSamLimitValue(DecimalUtil.formatDouble1(w.getRom()), 10, 99);
                    data.putFloat("muscle_mass", muscleM);
                    Timber.e("MUSCLE_MASS 韩语" + (float) (w.getRom()));
                }

            } else {
                if (w.getRosm() > 0) {
                    float rosm = (float) getSamLimitValue(DecimalUtil.formatDouble1(w.getRosm()), 5, 90);
                    data.putFloat("skeletal_muscle", rosm);
                    Timber.e("SKELETAL_MUSCLE 原始" + ((float) w.getRosm()));
                }
                if (w.getRom() > 0) {
                    float muscleM = (float) getSamLimitValue(DecimalUtil.formatDouble1(w.getRom()), 10, 99);
                    data.putFloat("muscle_mass", muscleM);
                    Timber.e("MUSCLE_MASS 原始" + ((float) w.getRom()));
                }
                // In this branch the mass is rosm percent of body weight, e.g. 35 % of 70 kg =
                // 24.5 kg. The 2–500 clamp is applied without the one-decimal formatting used for
                // the rate above.
                if (w.getRosm() > 0) {
                    float sm_mass = (float) (w.getRosm() * w.getWeight_kg() / 100);
                    data.putFloat("skeletal_muscle_mass", (float) getSamLimitValue(sm_mass, 2, 500));
                    Timber.e("SKELETAL_MUSCLE_MASS   " + sm_mass);
                }
            }
            // Eight-electrode recalculation runs only for "ko" and only when the ElectrodeInfo is
            // the one linked to this weighing. That link is the imp_data_id written by
            // buildEleData or buildEleDataByCal2, compared with elec's data_id. It puts
            // skeletal_muscle, skeletal_muscle_mass and muscle_mass a second time, after the
            // language branch above.
            if (elec != null && os.contains("ko")) {
                // getImp_data_id() is dereferenced directly. buildWtInfo initialises it to "", so
                // records built there reach equals() with a non-null value.
                if (w.getElectrode() == 8 && w.getImp_data_id().equals(elec.getData_id())) {
                    if (w.getRosm() > 0) {
                        double eBsm = KoreaUtil.get8eleBsrContain(elec.getImp2(), elec.getImp3(), elec.getImp4(), elec.getImp5(),
                                w.getBmi(), w.getWeight_kg(), user.getHeight(), user.getSex(),
                                w.getApp_ver(), w.getRom()
                        );
                        // KoreaUtil returns a mass in kg, and it is turned into a percentage of
                        // body weight before clamping. For example, 25 kg at 70 kg gives 35.7 %.
                        double eBsmR = getSamLimitValue(DecimalUtil.formatDouble1((eBsm / w.getWeight_kg()) * 100), 5, 90);
                        data.putFloat("skeletal_muscle", (float) (eBsmR));
                        Timber.e("八电极肌肉率骨骼肌率 " + (eBsmR));
                        data.putFloat("skeletal_muscle_mass", (float) getSamLimitValue(eBsm, 2, 500));
                        Timber.e("SKELETAL_MUSCLE_MASS   " + (eBsm));
                    }
                    if (w.getRom() > 0) {
                        double eRom = KoreaUtil.get8eleRom(elec.getImp2(), elec.getImp3(), elec.getImp4(), elec.getImp5(),
                                w.getBmi(), w.getWeight_kg(), user.getHeight(), user.getSex(),
                                w.getBfr(), w.getApp_ver(), w.getRom()
                        );
                        float eRomR = (float) getSamLimitValue((eRom / w.getWeight_kg()) * 100, 10, 99);
                        data.putFloat("muscle_mass", (float) (eRomR));
                        Timber.e("八电极肌肉率 " + (float) (eRomR));
                    }

                }
            }


            if (w.getBmr() > 0) {
                // BMR is clamped to 100–10000 and then truncated to int, so 1523.7 is written as
                // 1523.
                float bmr = (float) getSamLimitValue(w.getBmr(), 100, 10000);
                data.putInt("basal_metabolic_rate", (int) (bmr));
                Timber.e("BASAL_METABOLIC_RATE " + w.getBmr());
            }
            // The formatted bfr is used for all three fat-derived keys. For example, at 70 kg and
            // bfr 25: fat mass 17.5 kg, fat-free mass 52.5 kg, fat_free 75 %.
            double bfrD = DecimalUtil.formatDouble1(w.getBfr());
            if (w.getBfr() > 0) {
                float bodyM = (float) (w.getWeight_kg() * bfrD / 100);
                data.putFloat("body_fat_mass", (float) (getSamLimitValue((bodyM), 2, 500)));
                Timber.e("BODY_FAT_MASS  " + bodyM);

                float fat_freeM = (float) (w.getWeight_kg() - (bodyM));
                data.putFloat("fat_free_mass", (float) (getSamLimitValue((fat_freeM), 2, 500)));
                Timber.e("FAT_FREE_MASS   " + fat_freeM);
                data.putFloat("fat_free", (float) (getSamLimitValue(100 - bfrD, 0, 100)));
                Timber.e("FAT_FREE   " + (float) (100 - w.getBfr()));

            }
            if (w.getVwc() > 0) {
                // Water is turned from a percentage into kg of body weight. For example, 55 % of
                // 70 kg = 38.5 kg, clamped to 2–500.
                double vwc1 = DecimalUtil.formatDouble1(w.getVwc());
                double vwc2 = DecimalUtil.formatDouble1(vwc1 * w.getWeight_kg() / 100);
                data.putFloat("total_body_water", (float) (getSamLimitValue(vwc2, 2, 500)));
                Timber.e("TOTAL_BODY_WATER   " + (float) (w.getVwc()));
            }

        }
        return data;
    }


    /**
     * Creates a new WeightInfo for a live SDK reading. It resolves the device id from the stored
     * BindInfo for the MAC, copies every measured value, and sets uid from the account and suid
     * from the user. It gives the record a fresh random data_id. imp_data_id starts as "" until
     * buildEleData or buildEleDataByCal2 links an electrode record.
     */
    public static WeightInfo buildWtInfo(String mac, ICWeightData data, User user, AccountInfo account) {
        WeightInfo info = new WeightInfo();
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
        // Without a stored binding for this MAC, the record gets the literal device id below.
        if (bindInfo != null)
        {
            info.setDevice_id(bindInfo.getDevice_id());
        } else {

            info.setDevice_id("123");
        }
        info.setId(null);
        info.setImp_data_id("");
        info.setWeight_kg(data.weight_kg);
        info.setWeight_g(data.weight_g);
        info.setWeight_lb(data.weight_lb);
        info.setKg_scale_division(data.kg_scale_division);
        info.setLb_scale_division(data.lb_scale_division);
        info.setHr(data.hr);
        info.setElectrode(data.electrode);
        info.setMeasured_time(data.time);
        info.setBmi(data.bmi);
        info.setBfr(data.bodyFatPercent);
        info.setSfr(data.subcutaneousFatPercent);
        info.setUvi((float) data.visceralFat);
        info.setRom(data.musclePercent);
        info.setBmr(data.bmr);
        // The SDK's bfa_type enum is converted by CalcUtil before storing, not copied raw.
        info.setBfa_type(CalcUtil.sdkEnumToAccountBfa(data.bfa_type));
        info.setBm(data.boneMass);
        info.setVwc(data.moisturePercent);
        info.setBodyage((float) data.physicalAge);

        info.setPp(data.proteinPercent);
        info.setRosm(data.smPercent);
        info.setData_calc_type(data.data_calc_type);
        // CalcUtil.setParamsByBirthday receives the user's birthday together with the record and
        // writes into it.
        CalcUtil.setParamsByBirthday(user.getBirthday(), info);

        info.setAdc((float) data.imp);
        info.setUid(account.getUid());
        info.setSuid(user.getSuid());

        info.setSynchronize(1);
        info.setApp_ver("1.1.1");
        String data_id = MD5Util.getMD5String(UUID.randomUUID().toString());
        info.setData_id(data_id);


        return info;
    }

    /**
     * Builds a Balance from the left/right split reading under the account's active suid. When a
     * WeightInfo is given, its balance_data_id is set to the new balance's data_id. The id is
     * therefore assigned before that write-back.
     */
    public static Balance buildBalance(WeightInfo info, ICWeightCenterData data, AccountInfo accountInfo) {

        Balance balance = new Balance();
        balance.setUid(accountInfo.getUid());
        balance.setSuid(accountInfo.getActive_suid());

        balance.setLeft_weight_kg(data.getLeft_weight_kg());
        balance.setRight_weight_kg(data.getRight_weight_kg());
        balance.setLeft_weight_lb(data.getLeft_weight_lb());
        balance.setRight_weight_lb(data.getRight_weight_lb());
        balance.setLeft_percent(data.getLeftPercent());
        balance.setRight_percent(data.getRightPercent());
        balance.setKg_scale_division(data.getKg_scale_division());
        balance.setLb_scale_division(data.getLb_scale_division());
        balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        if (info != null) {
            info.setBalance_data_id(balance.getData_id());
        }
        return balance;
    }

    /**
     * Builds the per-segment fat and muscle record plus the five impedance values. It then links
     * it by writing its data_id into info.imp_data_id.
     */
    public static ElectrodeInfo buildEleData(WeightInfo info, ICWeightData data) {

        ElectrodeInfo eleData = new ElectrodeInfo();
        // Without extData it returns an empty record with no data_id, and the WeightInfo is not
        // linked. getEleInfo therefore finds nothing for it later.
        if (data.extData == null) {
            return eleData;
        }
        eleData.setTorso_bfr(data.extData.all_body);
        eleData.setTorso_rom(data.extData.all_body_muscle);

        eleData.setLh_bfr(data.extData.left_arm);
        eleData.setLh_rom(data.extData.left_arm_muscle);

        eleData.setLf_bfr(data.extData.left_leg);
        eleData.setLf_rom(data.extData.left_leg_muscle);

        eleData.setRh_bfr(data.extData.right_arm);
        eleData.setRh_rom(data.extData.right_arm_muscle);

        eleData.setRf_bfr(data.extData.right_leg);
        eleData.setRf_rom(data.extData.right_leg_muscle);
        eleData.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        eleData.setImp(data.imp);
        eleData.setImp2(data.imp2);
        eleData.setImp3(data.imp3);
        eleData.setImp4(data.imp4);
        eleData.setImp5(data.imp5);

        if (info != null) {
            info.setImp_data_id(eleData.getData_id());
        }
        return eleData;
    }


    /**
     * Applies a server calculation result. It overwrites the body-composition fields of info in
     * place and returns a new segment record linked through imp_data_id. info must not be null,
     * because it is dereferenced unconditionally. No impedance values are copied into the returned
     * record.
     */
    public static ElectrodeInfo buildEleDataByCal2(WeightInfo info, SerCalResp resp) {

        ElectrodeInfo eleData = new ElectrodeInfo();

        info.setBfr(resp.getBfp());
        info.setSfr(resp.getSfp());
        info.setUvi((float) resp.getVfp());
        info.setRom(resp.getMp());
        info.setBmr(resp.getBmr());
        info.setBmi(resp.getBmi());
        info.setBm(resp.getBm());
        info.setBodyage(resp.getAge());
        info.setPp(resp.getProtein());
        info.setRosm(resp.getSmp());
        info.setVwc(resp.getMop());

        eleData.setLh_bfr(resp.getLeft_arm());
        eleData.setLh_rom(resp.getLeft_arm_muscle());

        eleData.setLf_bfr(resp.getLeft_leg());
        eleData.setLf_rom(resp.getLeft_leg_muscle());

        eleData.setTorso_bfr(resp.getAll_body());
        eleData.setTorso_rom(resp.getAll_body_muscle());

        eleData.setRh_bfr(resp.getRight_arm());
        eleData.setRh_rom(resp.getRight_arm_muscle());

        eleData.setRf_bfr(resp.getRight_leg());
        eleData.setRf_rom(resp.getRight_leg_muscle());

        eleData.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

        info.setImp_data_id(eleData.getData_id());
        return eleData;
    }


    /**
     * Loads the electrode record linked to a weighing, scoped to the account's uid and active
     * suid. It returns null when info is null or has no imp_data_id, and never queries in those
     * cases.
     */
    public static ElectrodeInfo getEleInfo(WeightInfo info, AccountInfo account) {
        ElectrodeInfo electrodeInfo = null;
        if (info != null && !StringUtils.isEmpty(info.getImp_data_id()))
            electrodeInfo = GreenDaoManager.loadEleData(info.getImp_data_id(), account.getUid(), account.getActive_suid());

        return electrodeInfo;
    }

    /**
     * Reduces a locale-style string to a supported language code by prefix. For example, "en_US"
     * becomes "en" and "zh_hant_TW" becomes "zh_hant". Anything without a listed prefix is
     * returned unchanged. A null lang throws.
     */
    public static String getLanguage(String lang) {
        String mk = lang;

        if (lang.startsWith("en")) {
            mk = "en";
        } else if (lang.startsWith("ar")) {
            mk = "ar";
        } else if (lang.startsWith("de")) {
            mk = "de";
        } else if (lang.startsWith("es")) {
            mk = "es";
        } else if (lang.startsWith("fr")) {
            mk = "fr";
        } else if (lang.startsWith("it")) {
            mk = "it";
        } else if (lang.startsWith("ja")) {
            mk = "ja";
        } else if (lang.startsWith("ko")) {
            mk = "ko";
        } else if (lang.startsWith("mn")) {
            mk = "mn";
        } else if (lang.startsWith("pl")) {
            mk = "pl";
        } else if (lang.startsWith("pt")) {
            mk = "pt";
        } else if (lang.startsWith("ru")) {
            mk = "ru";
        } else if (lang.startsWith("th")) {
            mk = "th";
        } else if (lang.startsWith("uk")) {
            mk = "uk";
        } else if (lang.startsWith("vi")) {
            mk = "vi";
        } else if (lang.startsWith("zh_hans")) {
            mk = "zh_hans";
        } else if (lang.startsWith("zh_hant")) {
            mk = "zh_hant";
        }
        return mk;
    }

    /**
     * Language code to display name. LinkedHashMap keeps this insertion order when the entries are
     * iterated.
     */
    public static LinkedHashMap<String, String> getLangListMap() {
        LinkedHashMap<String, String> lanDatas = new LinkedHashMap<String, String>();
        lanDatas.put("en", "English");
        lanDatas.put("it", "Italiano");

        lanDatas.put("pl", "Polski");
        lanDatas.put("es", "Español");

        lanDatas.put("de", "Deutsch");
        lanDatas.put("fr", "Francais");
        lanDatas.put("pt", "Português");
        return lanDatas;
    }


    /**
     * True only when a record exists and all five impedance values are positive. Any zero or
     * negative value, or a null record, gives false.
     */
    public static boolean hasImp(ElectrodeInfo electrodeInfo) {

        if (electrodeInfo == null) {
            return false;
        }
        if (electrodeInfo.getImp() <= 0) {
            return false;
        }
        if (electrodeInfo.getImp2() <= 0) {
            return false;
        }
        if (electrodeInfo.getImp3() <= 0) {
            return false;
        }
        if (electrodeInfo.getImp4() <= 0) {
            return false;
        }
        return electrodeInfo.getImp5() > 0;
    }

    /**
     * Same five-impedance check as hasImp, but on the raw SDK reading. It has no null guard.
     */
    public static boolean hasSdkEleImp(ICWeightData data) {
        if (data.getImp() <= 0) {
            return false;
        }
        if (data.getImp2() <= 0) {
            return false;
        }
        if (data.getImp3() <= 0) {
            return false;
        }
        if (data.getImp4() <= 0) {
            return false;
        }
        return data.getImp5() > 0;
    }


    /**
     * Fills a WeightInfo from an offline history reading. Only weight, scale divisions, hr,
     * electrode count, time and imp are copied, and a new data_id is assigned each call.
     * Body-composition fields are left as they were.
     */
    public static void initWeight(WeightInfo weightInfo, ICWeightHistoryData icWeightData) {


        weightInfo.setWeight_kg(icWeightData.weight_kg);
        weightInfo.setWeight_g(icWeightData.weight_g);
        weightInfo.setWeight_lb(icWeightData.weight_lb);
        weightInfo.setKg_scale_division(icWeightData.kg_scale_division);
        weightInfo.setLb_scale_division(icWeightData.lb_scale_division);

        weightInfo.setHr(icWeightData.hr);
        weightInfo.setElectrode(icWeightData.electrode);
        weightInfo.setMeasured_time(icWeightData.time);
        weightInfo.setAdc((float) icWeightData.imp);
        weightInfo.setSynchronize(1);
        String data_id = MD5Util.getMD5String(UUID.randomUUID().toString());
        weightInfo.setData_id(data_id);

    }

    /**
     * Fills an existing Balance from a split reading and always replaces its data_id with a new
     * random one. A WeightInfo that pointed at the old id is not updated here.
     */
    public static void initBalance(Balance balance, ICWeightCenterData icWeightCenterData) {
        balance.setLb_scale_division(icWeightCenterData.getLb_scale_division());
        balance.setKg_scale_division(icWeightCenterData.getKg_scale_division());
        balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        balance.setRight_weight_lb(icWeightCenterData.getRight_weight_lb());
        balance.setLeft_weight_lb(icWeightCenterData.getLeft_weight_lb());

        balance.setRight_weight_kg(icWeightCenterData.getRight_weight_kg());
        balance.setLeft_weight_kg(icWeightCenterData.getLeft_weight_kg());

        balance.setLeft_weight_g(icWeightCenterData.getLeft_weight_g());
        balance.setRight_weight_g(icWeightCenterData.getRight_weight_g());

        balance.setLeft_percent(icWeightCenterData.leftPercent);
        balance.setRight_percent(icWeightCenterData.rightPercent);
    }


    /**
     * Resolves the device kind. With no stored device or no product id, it falls back to the
     * binding: communicationType 4 gives Device_Ruler, anything else Device_Wt. With a product,
     * device_type 3 gives Ruler, 2 gives Video, communication_type 0 gives Wifi, and anything else
     * gives Wt, checked in that order.
     */
    public static DeviceType getDevType(BindInfo bindInfo) {
        DeviceType cur_device;
        DeviceInfo devInfo = GreenDaoManager.loadDevcieByDeviceId(bindInfo.getDevice_id());

        if (devInfo == null || StringUtils.isEmpty(devInfo.getProduct_id())) {
            if (bindInfo.getCommunicationType() == 4) {
                cur_device = DeviceType.Device_Ruler;
            } else {

                cur_device = DeviceType.Device_Wt;
            }
        } else {
            ProductInfo product = GreenDaoManager.loadProductByDeviceId(devInfo.getProduct_id());
            if (product.getDevice_type() == 3) {
                cur_device = DeviceType.Device_Ruler;
            } else if (product.getDevice_type() == 2) {
                cur_device = DeviceType.Device_Video;
            } else if (product.getCommunication_type() == 0) {
                cur_device = DeviceType.Device_Wifi;
            } else {
                cur_device = DeviceType.Device_Wt;
            }

        }
        return cur_device;
    }


    /**
     * Returns the first stored setting with cls_name "VideoScaleSetting" for the current uid, or
     * null if there is none. As a side effect, it saves that setting's updated_at through
     * SpHelper.setVideoImgSign.
     */
    public static UserSettingEntity getSettingInfo() {
        List<UserSettingEntity> videosets = GreenDaoManager.loadUsetting(SpHelper.getUid());
        List<UserSettingEntity> list = new ArrayList<>();
        if (videosets != null) {

            for (UserSettingEntity entity : videosets) {
                if (entity.getCls_name().equals("VideoScaleSetting")) {
                    list.add(entity);
                }
            }
        }
        UserSettingEntity resEntity = null;
        if (list.size() > 0) {
            resEntity = list.get(0);
            SpHelper.setVideoImgSign(resEntity.getUpdated_at());
        }
        return resEntity;
    }

    /**
     * Scans the current account's bindings and returns true at the first one whose stored device
     * has a product id and communication_type 0. Blank device ids are skipped, and no bindings or
     * no match give false.
     */
    public static boolean hasWifiDev() {

        boolean hasDevice = false;
        List<BindInfo> bindInfos = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid());
        if (bindInfos != null) {
            for (BindInfo info : bindInfos) {
                String deviceId = info.getDevice_id();
                if (StringUtils.isTrimEmpty(deviceId)) {
                    continue;
                }
                DeviceInfo deviceInfo = GreenDaoManager.loadNewDevById(deviceId);
                if (deviceInfo != null && deviceInfo.getProduct_id() != null) {
                    if (deviceInfo.getCommunication_type() == 0) {
                        return true;
                    }
                }
            }

        }
        return hasDevice;
    }


    /**
     * Joins values with commas and drops the trailing comma. For example, [1.0, 2.5] gives
     * "1.0,2.5". A null or empty list gives "".
     */
    public static String listToString(List<Double> list) {
        if (list != null && list.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (Double s : list) {
                sb.append(s.doubleValue());
                sb.append(",");
            }
            String data = sb.toString();

            data = data.substring(0, data.length() - 1);
            return data;
        }
        return "";
    }

    /**
     * Inverse of listToString: "1.0,2.5" gives [1.0, 2.5], and null or "" gives an empty list.
     * String.split drops trailing empty pieces, but an empty or non-numeric piece in the middle
     * makes parseDouble throw NumberFormatException.
     */
    public static List<Double> adcListStrToList(String adcstr) {

        List<Double> adclist = new ArrayList<>();
        if (adcstr == null || adcstr.isEmpty()) {
            return new ArrayList<Double>();
        }
        String[] alls = adcstr.split(",");
        for (String str : alls) {
            adclist.add(Double.parseDouble(str));
        }

        return adclist;
    }

    /**
     * Parses the built-in JSON map of language code to suggested email domains and returns the
     * list for lang. The keys follow the codes produced by getLanguage. An unknown code or a parse
     * failure yields a new empty list.
     */
    public static ArrayList<String> defaultEmailList(String lang) {
        Gson gson = new Gson();
        HashMap<String, ArrayList<String>> result = null;
        String origEmails = "{\"de\":[\"@gmail.com\",\"@web.de\",\"@gmx.de\",\"@t-online.de\",\"@yahoo.de\",\"@hotmail.de\"],\"mn\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com\"],\"ru\":[\"@gmail.com\",\"@mail.ru\",\"@ukr.net\",\"@yandex.ru\",\"@bk.ru\"],\"ko\":[\"@naver.com\",\"@gmail.com\",\"@hanmail.net\",\"@nate.com\",\"@daum.net\",\"@hotmail.com\",\"@icloud.com\",\"@korea.kr\",\"@kakao.com\",\"@sina.com\"],\"pt\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com.br\",\"@sapo.pt\"],\"bg\":[\"@gmail.com\",\"@abv.bg\",\"@mail.bg\"],\"en\":[\"@gmail.com\",\"@yahoo.com\",\"@hotmail.com\",\"@icloud.com\",\"@aol.com\",\"@outlook.com\",\"@yahoo.co.uk\",\"@naver.com\",\"@live.co.uk\",\"@googlemail.com\",\"@btinternet.com\",\"@me.com\",\"@live.com\",\"@msn.com\",\"@sky.com\"],\"zh_hant\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com.hk\",\"@yahoo.com.tw\",\"@naver.com\",\"@qq.com\"],\"it\":[\"@gmail.com\",\"@hotmail.it\",\"@libero.it\",\"@yahoo.it\",\"@live.it\",\"@alice.it\",\"@tiscali.it\",\"@hotmail.com\",\"@icloud.com\"],\"fr\":[\"@gmail.com\",\"@hotmail.fr\",\"@yahoo.fr\",\"@orange.fr\",\"@live.fr\",\"@outlook.fr\"],\"es\":[\"@gmail.com\",\"@hotmail.es\",\"@yahoo.es\"],\"ar\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com\"],\"vi\":[\"@gmail.com\",\"@yahoo.com.vn\"],\"zh_hans\":[\"@qq.com\",\"@gmail.com\",\"@163.com\",\"@naver.com\",\"@hotmail.com\",\"@126.com\",\"@outlook.com\",\"@139.com\",\"@icloud.com\",\"@yahoo.com\",\"@sina.com\"],\"th\":[\"@gmail.com\",\"@hotmail.com\",\"@hotmail.co.th\"],\"uk\":[\"@gmail.com\",\"@ukr.net\",\"@icloud.com\",\"@mail.ru\"],\"ja\":[\"@gmail.com\",\"@icloud.com\",\"@yahoo.co.jp\",\"@ezweb.ne.jp\",\"@docomo.ne.jp\",\"@i.softbank.jp\",\"@softbank.ne.jp\",\"@au.com\"],\"pl\":[\"@gmail.com\",\"@wp.pl\",\"@op.pl\"],\"nl\":[\"@gmail.com\",\"@hotmail.com\",\"@live.nl\",\"@hotmail.nl\",\"@ziggo.nl\",\"@home.nl\"]}";
        origEmails = origEmails.replace("\\", "");
        try {
            result = gson.fromJson(origEmails, new TypeToken<HashMap<String, ArrayList<String>>>() {
            }.getType());
            ArrayList<String> list = result.get(lang);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }

    /**
     * Depth-first delete: the children of a directory are removed before the directory itself,
     * because File.delete only removes empty directories. Delete results are not checked.
     */
    public static void deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            for (File child : Objects.requireNonNull(directory.listFiles())) {
                deleteDirectory(child);
            }
        }
        directory.delete();
    }


    /**
     * 验证邮箱地址是否正确
     */
    public static boolean isEmail(String email) {
        String regex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * Image index for the current app language.
     */
    public static int getImageRes() {
        // Uses contains, not startsWith, and the first match in this order wins. A missing
        // preference or an unlisted language falls through to 2, the same index as "en".
        int curr_Item = 0;
        String lg = SPUtils.getInstance().getString("language");
        if (lg.contains("en")) {
            curr_Item = 2;
        } else if (lg.contains("de")) {
            curr_Item = 4;
        } else if (lg.contains("fr")) {
            curr_Item = 5;
        } else if (lg.contains("zh_hans")) {
            curr_Item = 0;
        } else if (lg.contains("zh_hant")) {
            curr_Item = 1;
        } else if (lg.contains("ko")) {
            curr_Item = 3;
        } else if (lg.contains("ja")) {
            curr_Item = 6;
        } else if (lg.contains(("vi"))) {
            curr_Item = 7;
        } else {
            curr_Item = 2;
        }
        return curr_Item;
    }

    /**
     * 获取邮箱自动列表
     */

    public static String[] buildEmailAutoFilledArray() {


        return new String[]{};
    }


    /**
     * Clamps value into [min, max]. For example, (0.5, 1, 75) gives 1, (80, 1, 75) gives 75, and
     * 30 is returned as is. NaN fails both comparisons and is returned unchanged.
     */
    public static double getSamLimitValue(double value, double min, double max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
