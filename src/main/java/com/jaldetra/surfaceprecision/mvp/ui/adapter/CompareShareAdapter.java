/*
 * Builds the list behind a shareable comparison of two weighing records, shown as a header with
 * the user's avatar and name, a summary row, one row per body metric and a footer of fixed texts.
 * The constructor maps each item type to its layout and caches the two records, their optional
 * electrode data, the unit code and the language; convert reads only those cached fields. Metric
 * rows branch on the type code in the item's WeightInfo, but every number shown comes from the
 * adapter's left and right records. For each metric the right value minus the left value sets the
 * status icon, and its absolute value is shown as the change. A Korean electrode-scale path
 * computes some metrics through KoreaUtil from impedance values instead of reading stored fields.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.ViewTypeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Multi-type adapter: the library picks a layout from each ViewTypeInfo's item type, so the list
 * passed in decides which rows appear and in what order. The content of every row comes from the
 * constructor arguments, not from the list.
 */
public class CompareShareAdapter extends BaseMultiItemQuickAdapter<ViewTypeInfo, BaseViewHolder> {
    private Context context;
    private List<ViewTypeInfo> data;
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    /**
     * Unit code passed to the UnitUtil and CalcUtil formatters in metric rows; the summary row
     * uses the unit from accountInfo instead.
     */
    private int weightUnit;
    /**
     * Impedance source for the left record; cases 25 and 26 and the Korean-scale branches call
     * getImp2 to getImp5 on it with no null check.
     */
    private ElectrodeInfo leftEle;
    private User mUser;
    private AccountInfo accountInfo;
    private ElectrodeInfo rightEle;
    /**
     * Read once at construction and kept, so a later language change does not reach an existing
     * adapter; used for the "ko" check in case 7 and passed to the body-type calculation in case
     * 18.
     */
    private String language;
    /**
     * Stays false unless both electrode infos were given and KoreaUtil accepts the left record's
     * electrode value; it gates the KoreaUtil formulas in cases 6, 10 and 19 and the override in
     * case 7.
     */
    private boolean isKoEleScale;

    private int themeColor;

    /**
     * Requires non-null leftWeight, rightWeight and user for every metric row, and accountInfo for
     * the summary row; the electrode infos may be null only if no row needs them.
     */
    public CompareShareAdapter(Context context, List<ViewTypeInfo> data, WeightInfo leftWeight, WeightInfo rightWeight,
                               int weightUnit, ElectrodeInfo leftEle, ElectrodeInfo rightEle, User user, AccountInfo accountInfo) {
        super(data);
        // These four codes must match the item types the caller sets on its ViewTypeInfo entries:
        // 59 header, 62 summary, 60 footer and 61 metric row.
        addItemType(59, R.layout.share_head_view);
        addItemType(62, R.layout.share_compare_view);
        addItemType(60, R.layout.share_footer_view);
        addItemType(61, R.layout.item_share_data_list);
        language = SpHelper.getLanguage();
        this.context = context;
        this.data = data;
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weightUnit;
        this.leftEle = leftEle;
        this.mUser = user;
        this.accountInfo = accountInfo;
        this.rightEle = rightEle;
        themeColor = SpHelper.getThemeColor();
        // Only the left record's electrode value is tested, so the flag assumes both records came
        // from the same kind of scale; leftWeight is dereferenced here whenever both electrode
        // infos are present.
        if (leftEle != null && rightEle != null) {
            isKoEleScale = KoreaUtil.isEleScale(leftWeight.getElectrode(), language);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeInfo item) {
        // The outer switch picks the row kind; view types other than the four registered ones fall
        // through with nothing set.
        switch (helper.getItemViewType()) {
            case 59:
                // Header row: nickname, plus the avatar loaded by ImageLoaderUtil from the user's
                // photo, with sex passed as a further argument.
                AppCompatImageView ivAvatar = helper.itemView.findViewById(R.id.iv_avatar);
                helper.setText(R.id.user_name, mUser.getNickname());
                ImageLoaderUtil.loadUserAvatar(context, mUser.getPhoto(), ivAvatar, mUser.getSex());
                break;
            case 60:
                // Each footer text is looked up by key through ViewUtil.getTransText, which also
                // receives the string resource as an argument.
                helper.setText(R.id.share_text1, ViewUtil.getTransText("share_text1", context, R.string.share_text1));
                helper.setText(R.id.share_text2, ViewUtil.getTransText("share_text2", context, R.string.share_text2));
                helper.setText(R.id.share_text3, ViewUtil.getTransText("share_text3", context, R.string.share_text3));
                break;
            case 61:
                // The type code only selects the metric; codes without a case here, such as 8 or
                // 14, leave the row's views untouched in this call.
                int type = (int) item.getWeightInfo().getType();
                AppCompatImageView ivResultStatus = helper.itemView.findViewById(R.id.share_compare_result_status);
                // Declared once in the shared switch block, so every metric case and the summary
                // row in case 62 assign this same variable; it is always right minus left, and
                // only its sign reaches the status icon.
                double result;
                switch (type) {
                    case 1://体重
                        helper.setText(R.id.share_compare_left_value, UnitUtil.getDisplayStr(leftWeight, weightUnit, 1, true));
                        helper.setText(R.id.share_compare_right_value, UnitUtil.getDisplayStr(rightWeight, weightUnit, 1, true));
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("weight", context, R.string.weight));
                        // Both weights go through DecimalUtil.formatDouble2 before subtracting, so
                        // the icon follows the difference of the formatted values, while the shown
                        // change comes separately from UnitUtil.getCompareResultStr with metric
                        // code 1.
                        result = DecimalUtil.formatDouble2(rightWeight.getWeight_kg()) - DecimalUtil.formatDouble2(leftWeight.getWeight_kg());
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 1, true));
                        break;
                    case 2://bmi
                        helper.setText(R.id.share_compare_left_value, String.valueOf(DecimalUtil.formatDouble1(leftWeight.getBmi())));
                        helper.setText(R.id.share_compare_right_value, String.valueOf(DecimalUtil.formatDouble1(rightWeight.getBmi())));
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("bmi", context, R.string.bmi));
                        // Unlike weight, BMI is subtracted raw, and only the displayed values and
                        // the change go through formatDouble1.
                        result = rightWeight.getBmi() - leftWeight.getBmi();
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        break;
                    case 3://体脂率
                        // A body-fat reading of zero or less on either side counts as missing: all
                        // three value views show "--" and the status icon is not updated in this
                        // call. The name is set after the if so both branches get it.
                        if (leftWeight.getBfr() <= 0 || rightWeight.getBfr() <= 0) {
                            helper.setText(R.id.share_compare_left_value, "--");
                            helper.setText(R.id.share_compare_right_value, "--");
                            helper.setText(R.id.share_compare_result, "--");
                        } else {
                            helper.setText(R.id.share_compare_left_value, CalcUtil.getOnePointPercentValue(leftWeight.getBfr()));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.getOnePointPercentValue(rightWeight.getBfr()));
                            result = DecimalUtil.formatDouble1(rightWeight.getBfr()) - DecimalUtil.formatDouble1(leftWeight.getBfr());
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        }
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("bfr", context, R.string.bfr));
                        break;
                    case 4://心率
                        // Heart rate is shown raw with a " bpm" suffix. Because result is a
                        // double, the change prints with a decimal, so 72 and 75 show "3.0".
                        helper.setText(R.id.share_compare_left_value, leftWeight.getHr() + " bpm");
                        helper.setText(R.id.share_compare_right_value, rightWeight.getHr() + " bpm");
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("heart_rate", context, R.string.heart_rate));
                        result = rightWeight.getHr() - leftWeight.getHr();
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(Math.abs(result)));
                        break;
                    case 5://内脏脂肪等级
                        helper.setText(R.id.share_compare_left_value, String.valueOf(DecimalUtil.formatDouble1(leftWeight.getUvi())));
                        helper.setText(R.id.share_compare_right_value, String.valueOf(DecimalUtil.formatDouble1(rightWeight.getUvi())));
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("uvi", context, R.string.uvi));
                        // Raw difference for the icon; values and change are formatted with
                        // formatDouble1.
                        result = rightWeight.getUvi() - leftWeight.getUvi();
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        break;
                    case 6://水含量
                        String name;
                        // On a Korean electrode scale, water is computed from four impedances,
                        // BMI, weight, the user's height and sex, the app version and the stored
                        // vwc, then shown as a weight; otherwise the stored vwc is shown as a
                        // percentage under a different label.
                        if (isKoEleScale) {
                            name = ViewUtil.getTransText("water_content_key", context, R.string.water_content_key);
                            double wcContain1 = KoreaUtil.getWaterContain(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(),
                                    leftEle.getImp5(), leftWeight.getBmi(), leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getApp_ver(), leftWeight.getVwc());
                            double wcContain2 = KoreaUtil.getWaterContain(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(),
                                    rightEle.getImp5(), rightWeight.getBmi(), rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getApp_ver(), rightWeight.getVwc());
                            // Both amounts pass through get1pointWeightValue with the unit before
                            // subtracting, so the difference is taken on the converted values and
                            // the change is formatted with the same unit.
                            wcContain1 = CalcUtil.get1pointWeightValue(wcContain1, weightUnit);
                            wcContain2 = CalcUtil.get1pointWeightValue(wcContain2, weightUnit);
                            helper.setText(R.id.share_compare_left_value, CalcUtil.get1pointWeightStrValue(wcContain1, weightUnit));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.get1pointWeightStrValue(wcContain2, weightUnit));
                            result = wcContain2 - wcContain1;
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, CalcUtil.get1pointWeightStrValue(Math.abs(result), weightUnit));
                        } else {
                            name = ViewUtil.getTransText("vwc", context, R.string.vwc);
                            helper.setText(R.id.share_compare_left_value, CalcUtil.getOnePointPercentValue(leftWeight.getVwc()));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.getOnePointPercentValue(rightWeight.getVwc()));
                            result = rightWeight.getVwc() - leftWeight.getVwc();
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        }
                        helper.setText(R.id.share_compare_name, name);
                        break;
                    case 7://bsr
                        // The check is a substring match on the stored language, so any language
                        // value containing "ko" takes this branch.
                        if (language.contains("ko")) {//ko bsr
                            // Default Korean muscle value from the stored rom and weight: for rom
                            // 40 and 70 kg, 40 × 70 / 100 × 0.577 = 16.156, then passed through
                            // formatDouble2.
                            double bsrValue1 = DecimalUtil.formatDouble2(leftWeight.getRom() * leftWeight.getWeight_kg() / 100.0 * 0.577);
                            double bsrValue2 = DecimalUtil.formatDouble2(rightWeight.getRom() * rightWeight.getWeight_kg() / 100.0 * 0.577);
                            // On a Korean electrode scale, both defaults are replaced by
                            // KoreaUtil.get8eleBsrContain, which also takes the stored rom.
                            if (isKoEleScale) {
                                bsrValue1 = KoreaUtil.get8eleBsrContain(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(),
                                        leftEle.getImp5(), leftWeight.getBmi(),
                                        leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getApp_ver(), leftWeight.getRom());
                                bsrValue2 = KoreaUtil.get8eleBsrContain(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(),
                                        rightEle.getImp5(), rightWeight.getBmi(),
                                        rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getApp_ver(), rightWeight.getRom());
                            }
                            // The label on the next lines is a fixed Korean string rather than a
                            // translated key, and the change always gets a "kg" suffix whatever
                            // weightUnit is.
                            helper.setText(R.id.share_compare_left_value, WeightFormatUtil.getDisplayStrWithValue(bsrValue1, 2, 0, false));
                            helper.setText(R.id.share_compare_right_value, WeightFormatUtil.getDisplayStrWithValue(bsrValue2, 2, 0, false));
                            helper.setText(R.id.share_compare_name, "근육량 (수분포함)");
                            result = DecimalUtil.formatDouble2(bsrValue2) - DecimalUtil.formatDouble2(bsrValue1);
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble2(Math.abs(result))).concat("kg"));
                        } else {
                            // The displayed values come from CalcWeight.getRosm(bfr, rosm), but
                            // the icon and change on the following lines use the raw getRosm
                            // difference.
                            helper.setText(R.id.share_compare_left_value, CalcUtil.getOnePointPercentValue(CalcWeight.getRosm(leftWeight.getBfr(), leftWeight.getRosm())));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.getOnePointPercentValue(CalcWeight.getRosm(rightWeight.getBfr(), rightWeight.getRosm())));
                            helper.setText(R.id.share_compare_name, ViewUtil.getTransText("bsr", context, R.string.bsr));
                            result = rightWeight.getRosm() - leftWeight.getRosm();
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        }
                        break;
                    case 9://骨质量
                        // Metric code 9 is passed to both UnitUtil helpers; the change string
                        // passes false as the last argument, where weight passes true.
                        helper.setText(R.id.share_compare_left_value, UnitUtil.getDisplayStr(leftWeight, weightUnit, 9, true));
                        helper.setText(R.id.share_compare_right_value, UnitUtil.getDisplayStr(rightWeight, weightUnit, 9, true));
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("bm", context, R.string.bm));
                        result = rightWeight.getBm() - leftWeight.getBm();
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 9, false));
                        break;
                    case 10://蛋白质
                        // On a Korean electrode scale, protein is computed per record by
                        // KoreaUtil, converted with get1pointWeightValue and then subtracted, the
                        // same pattern as water. Otherwise the stored pp is shown as a percentage.
                        if (isKoEleScale) {
                            double ppValue1 = KoreaUtil.get8ElePpContain(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(),
                                    leftWeight.getBmi(), leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getBfr(), leftWeight.getApp_ver(), leftWeight.getVwc(), leftWeight.getPp());
                            double ppValue2 = KoreaUtil.get8ElePpContain(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(),
                                    rightWeight.getBmi(), rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getBfr(), rightWeight.getApp_ver(), rightWeight.getVwc(), rightWeight.getPp());
                            ppValue1 = CalcUtil.get1pointWeightValue(ppValue1, weightUnit);
                            ppValue2 = CalcUtil.get1pointWeightValue(ppValue2, weightUnit);
                            result = ppValue2 - ppValue1;
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_left_value, CalcUtil.get1pointWeightStrValue(ppValue1, weightUnit));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.get1pointWeightStrValue(ppValue2, weightUnit));
                            helper.setText(R.id.share_compare_name, ViewUtil.getTransText("protein_content", context, R.string.protein_content));
                            helper.setText(R.id.share_compare_result, CalcUtil.get1pointWeightStrValue(Math.abs(result), weightUnit));
                        } else {
                            helper.setText(R.id.share_compare_left_value, CalcUtil.getOnePointPercentValue(leftWeight.getPp()));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.getOnePointPercentValue(rightWeight.getPp()));
                            helper.setText(R.id.share_compare_name, ViewUtil.getTransText("pp_mass", context, R.string.pp_mass));
                            result = DecimalUtil.formatDouble1(rightWeight.getPp()) - DecimalUtil.formatDouble1(leftWeight.getPp());
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        }
                        break;
                    case 11://BMR
                        // Both BMR values are cut to int before subtracting, so 1500.9 and 1502.2
                        // give 1502 − 1500 = 2, and the text shows whole kcal.
                        float left = leftWeight.getBmr();
                        float right = rightWeight.getBmr();
                        result = (int) right - (int) left;
                        helper.setText(R.id.share_compare_left_value, (int) left + "kcal");
                        helper.setText(R.id.share_compare_right_value, (int) right + "kcal");
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("bmr", context, R.string.bmr));
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf((int) Math.abs(result)));
                        break;
                    case 12://身体年龄
                        // Reuses the float variables left and right declared in case 11 through
                        // the shared switch scope, so removing or moving case 11 breaks this case.
                        // The same int truncation applies.
                        left = leftWeight.getBodyage();
                        right = rightWeight.getBodyage();
                        result = (int) right - (int) left;
                        helper.setText(R.id.share_compare_left_value, String.valueOf((int) left));
                        helper.setText(R.id.share_compare_right_value, String.valueOf((int) right));
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("bodyAge", context, R.string.bodyAge));
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf((int) Math.abs(result)));
                        break;
                    case 13://脂肪量
                        double value1;
                        double value2;
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("fat_mass_key", context, R.string.fat_mass_key));
                        // Fat mass is weight × body-fat percentage / 100, so 70 kg at 25% gives
                        // 17.5 kg; values and change are formatted with formatDouble2 and always
                        // suffixed "kg".
                        value1 = (leftWeight.getWeight_kg() * leftWeight.getBfr() / 100.0);
                        value2 = (rightWeight.getWeight_kg() * rightWeight.getBfr() / 100.0);
                        helper.setText(R.id.share_compare_left_value, DecimalUtil.formatDouble2(value1) + "kg");
                        helper.setText(R.id.share_compare_right_value, DecimalUtil.formatDouble2(value2) + "kg");
                        result = DecimalUtil.formatDouble2(value2) - DecimalUtil.formatDouble2(value1);
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, DecimalUtil.formatDouble2(Math.abs(result)) + "kg");
                        break;
                    case 15://皮下脂肪
                        helper.setText(R.id.share_compare_left_value, CalcUtil.getOnePointPercentValue(leftWeight.getSfr()));
                        helper.setText(R.id.share_compare_right_value, CalcUtil.getOnePointPercentValue(rightWeight.getSfr()));
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("subcutaneous_fat", context, R.string.subcutaneous_fat));
                        result = rightWeight.getSfr() - leftWeight.getSfr();
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        break;
                    case 18://形体
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("shape_key", context, R.string.shape_key));
                        // Each record is scored by CalcWeight.getBodyTypeStandard with the user's
                        // height, sex and the language, and the result is shown with a "%" suffix.
                        double bodyFatDegreeLastMeasured = CalcWeight.getBodyTypeStandard(leftWeight, mUser.getHeight(), mUser.getSex(), language);
                        double bodyFatDegree = CalcWeight.getBodyTypeStandard(rightWeight, mUser.getHeight(), mUser.getSex(), language);
                        helper.setText(R.id.share_compare_left_value, DecimalUtil.formatDouble1(bodyFatDegreeLastMeasured) + "%");
                        helper.setText(R.id.share_compare_right_value, DecimalUtil.formatDouble1(bodyFatDegree) + "%");
                        result = DecimalUtil.formatDouble1(bodyFatDegree) - DecimalUtil.formatDouble1(bodyFatDegreeLastMeasured);
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, DecimalUtil.formatDouble1(Math.abs(result)) + "%");
                        break;
                    case 19://骨骼肌
                        if (isKoEleScale) {
                            // Korean electrode path: skeletal muscle comes from
                            // KoreaUtil.get8eleRom and is formatted with unit code 0 regardless of
                            // weightUnit.
                            double romValue1 = KoreaUtil.get8eleRom(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(),
                                    leftWeight.getBmi(), leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getBfr(), leftWeight.getApp_ver(), leftWeight.getRom());
                            double romValue2 = KoreaUtil.get8eleRom(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(),
                                    rightWeight.getBmi(), rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getBfr(), rightWeight.getApp_ver(), rightWeight.getRom());
                            helper.setText(R.id.share_compare_left_value, CalcUtil.get1pointWeightStrValue(romValue1, 0));
                            helper.setText(R.id.share_compare_right_value, CalcUtil.get1pointWeightStrValue(romValue2, 0));
                            helper.setText(R.id.share_compare_name, ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                            result = DecimalUtil.formatDouble1(romValue2) - DecimalUtil.formatDouble1(romValue1);
                            ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                            helper.setText(R.id.share_compare_result, CalcUtil.get1pointWeightStrValue(Math.abs(result), 0));
                        } else {
                            // Muscle mass from CalcWeight.getMm is used only for the status icon;
                            // the displayed values and change come from UnitUtil with metric code
                            // 19.
                            double lastMM = CalcWeight.getMm(leftWeight.getWeight_kg(), leftWeight.getRom());
                            double mm = CalcWeight.getMm(rightWeight.getWeight_kg(), rightWeight.getRom());
                            helper.setText(R.id.share_compare_left_value, UnitUtil.getDisplayStr(leftWeight, weightUnit, 19, true));
                            helper.setText(R.id.share_compare_right_value, UnitUtil.getDisplayStr(rightWeight, weightUnit, 19, true));
                            helper.setText(R.id.share_compare_name, ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                            ViewUtil.setViewSatusByCompareResut(mm - lastMM, ivResultStatus);
                            helper.setText(R.id.share_compare_result, UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 19, false));
                        }
                        break;
                    case 21://心脏健康指数
                        // The heart index combines each record's heart rate and weight with the
                        // user's height. The values are concatenated unformatted, and only the
                        // change goes through formatDouble1.
                        double heartHealthLastMeasured = NewHealthRange.getHeartHealthValue(leftWeight.getHr(), mUser.getHeight(), leftWeight.getWeight_kg());
                        double heartHealth = NewHealthRange.getHeartHealthValue(rightWeight.getHr(), mUser.getHeight(), rightWeight.getWeight_kg());
                        helper.setText(R.id.share_compare_left_value, heartHealthLastMeasured + " L/Min/M²");
                        helper.setText(R.id.share_compare_right_value, heartHealth + " L/Min/M²");
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("heart_index", context, R.string.heart_index));
                        result = heartHealth - heartHealthLastMeasured;
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble1(Math.abs(result))));
                        break;
                    case 25://矿物质
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("key_ele_mt_name", context, R.string.key_ele_mt_name));
                        // Minerals are always taken from the electrode data, not only when
                        // isKoEleScale is set, so this row needs both electrode infos. Values are
                        // formatted with unit code 0.
                        double left1 = KoreaUtil.get8eleMinerals(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getBmi(),
                                leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex());
                        double right1 = KoreaUtil.get8eleMinerals(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getBmi(),
                                rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex());
                        helper.setText(R.id.share_compare_left_value, CalcUtil.get2pointWeightStrValue(left1, 0));
                        helper.setText(R.id.share_compare_right_value, CalcUtil.get2pointWeightStrValue(right1, 0));
                        result = DecimalUtil.formatDouble2(right1) - DecimalUtil.formatDouble2(left1);
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble2(Math.abs(result))));
                        break;
                    case 26://腰臀比
                        helper.setText(R.id.share_compare_name, ViewUtil.getTransText("key_ele_whr_name", context, R.string.key_ele_whr_name));
                        // Reuses left1 and right1 declared in case 25, again relying on the shared
                        // switch scope; waist-hip ratio also requires both electrode infos.
                        left1 = KoreaUtil.getWhr(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getWeight_kg(),
                                mUser.getHeight(), mUser.getSex());
                        right1 = KoreaUtil.getWhr(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getWeight_kg(),
                                mUser.getHeight(), mUser.getSex());
                        helper.setText(R.id.share_compare_left_value, DecimalUtil.formatDouble2(left1) + "");
                        helper.setText(R.id.share_compare_right_value, DecimalUtil.formatDouble2(right1) + "");
                        result = DecimalUtil.formatDouble2(right1) - DecimalUtil.formatDouble2(left1);
                        ViewUtil.setViewSatusByCompareResut(result, ivResultStatus);
                        helper.setText(R.id.share_compare_result, String.valueOf(DecimalUtil.formatDouble2(Math.abs(result))));
                        break;
                }
                break;
            case 62:
                // Summary row: measurement times, the span between them, the weight change and the
                // body-fat trend. It reads the result variable declared in case 61's block.
                AppCompatImageView ivBfrCompareStatus = helper.itemView.findViewById(R.id.iv_bfr_compare_status);
                AppCompatImageView weightCompareStatus = helper.itemView.findViewById(R.id.weight_compare_status);
                // Each '-' in the formatted timestamp is replaced with '/'.
                helper.setText(R.id.compare_left_time, TimeFormatUtil.getYearMonthDayHourMinute(leftWeight.getMeasured_time()).replaceAll("-", "/"));
                helper.setText(R.id.compare_right_time, TimeFormatUtil.getYearMonthDayHourMinute(rightWeight.getMeasured_time()).replaceAll("-", "/"));
                // The day span between the two measurement times is written into the view with id
                // comparison_data_weight_value.
                helper.setText(R.id.comparison_data_weight_value, TimeFormatUtil.getResultDays(leftWeight.getMeasured_time(), rightWeight.getMeasured_time(), context));

                // The icon uses the raw kg difference, while the text goes into the view with id
                // comparison_data_bmi_value and uses accountInfo's unit rather than weightUnit.
                result = rightWeight.getWeight_kg() - leftWeight.getWeight_kg();
                ViewUtil.setViewSatusByCompareResut(result, weightCompareStatus);
                helper.setText(R.id.comparison_data_bmi_value, UnitUtil.getCompareResultStr(rightWeight, leftWeight, accountInfo.getWeight_unit(), 1, true));

                // As in metric case 3, a non-positive body fat on either side means no comparison:
                // the icon gets a zero result and both texts show "- - ".
                if (rightWeight.getBfr() <= 0 || leftWeight.getBfr() <= 0) {
                    ViewUtil.setViewSatusByCompareResut(0, ivBfrCompareStatus);
                    helper.setText(R.id.tv_bfr_compare_status, "- - ");
                    helper.setText(R.id.comparison_data_ft_value, "- - ");
                } else {
                    result = rightWeight.getBfr() - leftWeight.getBfr();
                    ViewUtil.setViewSatusByCompareResut(result, ivBfrCompareStatus);
                    // A zero difference shows the same add_fat text as an increase; only a strict
                    // decrease shows bfr_down.
                    if (result > 0) {
                        helper.setText(R.id.tv_bfr_compare_status, ViewUtil.getTransText("add_fat", context, R.string.add_fat));
                    } else if (result < 0) {
                        helper.setText(R.id.tv_bfr_compare_status, ViewUtil.getTransText("bfr_down", context, R.string.bfr_down));
                    } else {
                        helper.setText(R.id.tv_bfr_compare_status, ViewUtil.getTransText("add_fat", context, R.string.add_fat));
                    }
                    // The change is shown as an absolute percentage, with the direction conveyed
                    // only by the icon and the status text.
                    helper.setText(R.id.comparison_data_ft_value, CalcUtil.getOnePointPercentValue(Math.abs(result)));
                }
                break;
        }
    }
}
