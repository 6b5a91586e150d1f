/*
 * Binds the rows of a shareable measurement summary: a header with the user's nickname, avatar and
 * measurement time, a footer of three translated share texts, and one data row per body metric.
 * The constructor caches the weight record, the user, the account's weight unit, the calculation
 * standard type and the language, and decides once whether electrode-based formulas apply. convert
 * then reads these cached fields on every bind. Each data row takes its metric from the type of
 * the item's own WeightInfo, but reads every value from the weightInfo given to the constructor,
 * then fills the label, value and status text views.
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
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.ViewTypeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleShareAdapter extends BaseMultiItemQuickAdapter<ViewTypeInfo, BaseViewHolder> {
    private List<ViewTypeInfo> data;
    private WeightInfo weightInfo;
    private Context context;
    private AccountInfo accountInfo;
    private String language;
    private User user;
    /**
     * Copied from the account once, at construction. Only the weight row uses this copy; the
     * muscle, water, protein and bone rows call accountInfo.getWeight_unit() again at bind time.
     */
    private int weightUnit;
    private int themeColor;
    /**
     * Standard type read once here. Several cases instead call SpHelper.calStanType() on each
     * bind, so some range lookups use the live setting and some use this cached value.
     */
    private int calType;
    private ElectrodeInfo electrodeInfo;
    /**
     * Stays false unless an ElectrodeInfo was passed in. When true, it switches the muscle,
     * skeletal muscle, water and protein rows to KoreaUtil formulas and passes the flag on to the
     * range lookups.
     */
    private boolean isKoEleScale;

    /**
     * accountInfo must be non-null because its weight unit is read immediately. user and
     * weightInfo are dereferenced later, on every bind, and weightInfo is also read here when
     * electrodeInfo is present.
     */
    public SingleShareAdapter(Context context, List<ViewTypeInfo> data, User user ,WeightInfo mWeightInfo, AccountInfo accountInfo, ElectrodeInfo electrodeInfo) {
        // The base adapter picks each row's layout from the item type, using the three
        // registrations that follow.
        super(data);
        // 59: header, 60: footer, 61: data item
        addItemType(59, R.layout.share_head_view);
        addItemType(60, R.layout.share_footer_view);
        addItemType(61, R.layout.item_share_data_detail);
        // Read once, then used for the "ko" check in the skeletal muscle row, for the electrode
        // check below and for the body type standard.
        language = SpHelper.getLanguage();
        this.context = context;
        this.data = data;
        this.weightInfo = mWeightInfo;
        this.accountInfo = accountInfo;
        this.user = user;
        weightUnit = accountInfo.getWeight_unit();
        themeColor = SpHelper.getThemeColor();
        calType = SpHelper.calStanType();
        this.electrodeInfo = electrodeInfo;
        // Electrode mode needs both a non-null electrodeInfo and KoreaUtil.isEleScale, which
        // judges the record's electrode value together with the language.
        if (electrodeInfo != null){
            isKoEleScale = KoreaUtil.isEleScale(weightInfo.getElectrode(), language);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewTypeInfo item) {
        // Only the three registered view types are handled. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 59:
                AppCompatImageView iv_avatar = helper.itemView.findViewById(R.id.iv_avatar);
                helper.setText(R.id.user_name, user.getNickname());
                ImageLoaderUtil.loadUserAvatar(context, user.getPhoto(),iv_avatar,user.getSex());
                helper.setText(R.id.tv_time, TimeFormatUtil.getTime(weightInfo.getMeasured_time()));
                break;
            case 60:
                helper.setText(R.id.share_text1, ViewUtil.getTransText("share_text1", context, R.string.share_text1));
                helper.setText(R.id.share_text2, ViewUtil.getTransText("share_text2", context, R.string.share_text2));
                helper.setText(R.id.share_text3, ViewUtil.getTransText("share_text3", context, R.string.share_text3));

                break;
            case 61:
                // The metric type is truncated to int before matching. A type with no case here
                // sets no text on the row.
                switch ((int) item.getWeightInfo().getType()) {
                    case 1: // weight
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("weight", context, R.string.weight));
                        helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithBean(weightInfo, weightUnit, 1, true));
                        // The range depends on the standard type, sex and height. The status
                        // compares weight in kilograms, whatever unit the middle text is shown in.
                        double wtStdValue[] = NewHealthRange.getWtStandardValue(calType, user.getSex(), user.getHeight());
                        helper.setText(R.id.item_tv_right, NewHealthRange.getWtStatusRsId(calType, wtStdValue, weightInfo.getWeight_kg(), context));
                        break;
                    case 19: // muscle mass
                        if (isKoEleScale){
                            helper.setText(R.id.item_tv_left, ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                            // In electrode mode, muscle mass is computed from impedances 2 to 5,
                            // plus BMI, weight, height, sex, body fat, app version and the stored
                            // rom value. It is formatted with unit argument 0 rather than the
                            // account unit.
                            double romValue = KoreaUtil.get8eleRom(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                    electrodeInfo.getImp5(), weightInfo.getBmi(), weightInfo.getWeight_kg(), user.getHeight(),
                                    user.getSex(), weightInfo.getBfr(), weightInfo.getApp_ver(), weightInfo.getRom());
                            helper.setText(R.id.item_tv_mid, CalcUtil.get1pointWeightStrValue(romValue, 0));
                            double[] romStandardValue = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), isKoEleScale);
                            helper.setText(R.id.item_tv_right, NewHealthRange.getRomStatusRsId(romStandardValue, romValue, context,isKoEleScale));
                        }else {
                            helper.setText(R.id.item_tv_left, ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                            helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 19, false));
                            double[] romStd = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), isKoEleScale);
                            // Without electrode data, rom is a percentage of body weight, so the
                            // mass compared to the range is rom × weight / 100. For example, rom
                            // 40 at 70 kg gives 28 kg.
                            helper.setText(R.id.item_tv_right, NewHealthRange.getRomStatusRsId(romStd, (weightInfo.getRom() * weightInfo.getWeight_kg()) / 100, context, isKoEleScale));
                        }

                        break;
                    case 3: // body fat rate
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bfr", context, R.string.bfr));
                        double bfrValue = weightInfo.getBfr();
                        // A body fat rate of zero or below counts as no reading, so the value and
                        // the status both show "- -" and no range lookup runs.
                        if (bfrValue > 0) {
                            helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(bfrValue));
                            double[] bfrStandardValue = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(),user.getSex(), CalcAge.getAge(user.getBirthday()));
                            helper.setText(R.id.item_tv_right, NewHealthRange.getBfrStatusRsId(SpHelper.calStanType(), bfrStandardValue, weightInfo.getBfr(), context));
                        } else {
                            helper.setText(R.id.item_tv_mid, "- -");
                            helper.setText(R.id.item_tv_right, "- -");
                        }

                        break;
                    case 15: // subcutaneous fat
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("subcutaneous_fat", context, R.string.subcutaneous_fat));
                        double sufValue[] = NewHealthRange.getSfrStandardValue(SpHelper.calStanType(), user.getSex());
                        helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getSfr()));
                        // Strict comparisons split the range into three bands. With a range of
                        // {18, 26}, a value of 22 or exactly 26 gives standard, 30 gives over
                        // high, and 18 gives low.
                        if (weightInfo.getSfr() > sufValue[1]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else if (weightInfo.getSfr() > sufValue[0]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("standard", context, R.string.standard));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("low", context, R.string.low));
                        }
                        break;
                    case 11: // basal metabolic rate
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bmr", context, R.string.bmr));
                        // The displayed value is the absolute BMR truncated to an int, so 1523.8
                        // shows as "1523kcal". The status below still uses the signed, untruncated
                        // value.
                        helper.setText(R.id.item_tv_mid, String.valueOf((int) Math.abs(weightInfo.getBmr())) + "kcal");
                        double bmrStandardValue[] = NewHealthRange.getBmrStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()), user.getHeight());
                        helper.setText(R.id.item_tv_right, NewHealthRange.getBmrStatusRsId(calType, bmrStandardValue, weightInfo.getBmr(), context));

                        break;
                    case 7: // skeletal muscle rate
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bsr", context, R.string.bsr));
                        double rosmValue = 0;

                        // For languages containing "ko", skeletal muscle is shown as a mass and
                        // turned into a percentage of body weight for the status. Other languages
                        // show the stored percentage.
                        if (language.contains("ko")) {
                            // Muscle mass is weight × rom / 100, rounded to two decimals, then
                            // scaled by 0.577. At 70 kg and rom 40 this gives 28.0, then 16.156.
                            double bsr = DecimalUtil.formatDouble2(weightInfo.getWeight_kg() * weightInfo.getRom() / 100);
                            double bmr = bsr * 0.577;
                            // Electrode mode replaces that estimate with the KoreaUtil result.
                            // Both paths display the mass the same way and derive the percentage
                            // the same way: 16.156 / 70 × 100 ≈ 23.08.
                            if (isKoEleScale){
                                bmr = KoreaUtil.get8eleBsrContain(electrodeInfo.getImp2(),electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                        electrodeInfo.getImp5(), weightInfo.getBmi(), weightInfo.getWeight_kg(), user.getHeight(),
                                        user.getSex(), weightInfo.getApp_ver(), weightInfo.getRom());
                                helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithValue(bmr, 2, 0, false));
                                rosmValue = (bmr / weightInfo.getWeight_kg()) * 100;
                            }else {
                                helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithValue(bmr, 2, 0, false));
                                rosmValue = (bmr / weightInfo.getWeight_kg()) * 100;
                            }
                        } else {
                            // The stored skeletal muscle rate is already a percentage, so it is
                            // used as is for both display and status.
                            rosmValue = weightInfo.getRosm();
                            helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(weightInfo.getRosm()));

                        }
                        // The range lookup also takes body weight and the electrode flag. The
                        // status always compares the percentage value computed above.
                        double rosmStandard[] = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), isKoEleScale, weightInfo.getWeight_kg());
                        helper.setText(R.id.item_tv_right, NewHealthRange.getRosmStatusRsId(rosmStandard, rosmValue, context, isKoEleScale));

                        break;
                    case 2: // BMI
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bmi", context, R.string.bmi));

                        // A BMI of zero or below counts as missing, and both texts show "- -".
                        if (weightInfo.getBmi() > 0) {
                            helper.setText(R.id.item_tv_mid, String.valueOf(DecimalUtil.formatDouble1(weightInfo.getBmi())));
                            // BMI ranges come from the current language and the electrode flag
                            // rather than from the standard type. The standard type is used only
                            // to pick the status.
                            double bmiStandardValue[] = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), isKoEleScale);
                            helper.setText(R.id.item_tv_right, NewHealthRange.getBmiStatusRsId(calType, bmiStandardValue, weightInfo.getBmi(), context, isKoEleScale));
                        } else {
                            helper.setText(R.id.item_tv_mid, "- -");
                            helper.setText(R.id.item_tv_right, "- -");


                        }
                        break;

                    case 6: // body water
                        String vwc_name = "";
                        String vwc_value = "";
                        // In electrode mode, water is shown as a mass in the account unit under a
                        // different label. Otherwise it is shown as the stored percentage. In both
                        // cases the status compares the stored vwc percentage.
                        if (isKoEleScale){
                            vwc_name = ViewUtil.getTransText("water_content_key", context, R.string.water_content_key);
                            double vwcValue = KoreaUtil.getWaterContain(electrodeInfo.getImp2(),electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                    electrodeInfo.getImp5(), weightInfo.getBmi(), weightInfo.getWeight_kg(), user.getHeight(),
                                    user.getSex(), weightInfo.getApp_ver(), weightInfo.getVwc());
                            vwc_value = CalcUtil.get1pointWeightStrValue(vwcValue, accountInfo.getWeight_unit());
                        }else {
                            vwc_name = ViewUtil.getTransText("vwc", context, R.string.vwc);
                            vwc_value = CalcUtil.getOnePointPercentValue(weightInfo.getVwc());
                        }
                        helper.setText(R.id.item_tv_left, vwc_name);
                        helper.setText(R.id.item_tv_mid, vwc_value);
                        double[] waterStandarValue = NewHealthRange.getWaterStandardValue(SpHelper.calStanType(),user.getSex(), isKoEleScale);
                        helper.setText(R.id.item_tv_right, NewHealthRange.getVwcStatusRsId(waterStandarValue, weightInfo.getVwc(), context, isKoEleScale));
                        break;

                    case 4: // heart rate
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("heart_rate", context, R.string.heart_rate));
                        double[] heartStandValue = NewHealthRange.getHearStandardValue(SpHelper.calStanType());
                        helper.setText(R.id.item_tv_mid, weightInfo.getHr() + " bpm");
                        // Five bands are tested from the highest threshold down, all strict. A
                        // heart rate exactly equal to index 1 skips "standard" and falls to "low",
                        // and one at or below index 0 is "insufficient".
                        if (weightInfo.getHr() > heartStandValue[3]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("high", context, R.string.high));
                        } else if (weightInfo.getHr() > heartStandValue[2]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else if (weightInfo.getHr() > heartStandValue[1]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("standard", context, R.string.standard));

                        } else if (weightInfo.getHr() > heartStandValue[0]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("low", context, R.string.low));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("insufficient", context, R.string.insufficient));
                        }
                        break;

                    case 21: // heart index
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("heart_index", context, R.string.heart_index));
                        double[] hpiStatusValue = NewHealthRange.getHearStatusValue();

                        // The heart index is derived from heart rate, height and weight. It is
                        // appended to the unit as a raw double, so its digits follow
                        // Double.toString.
                        double hpi = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                        helper.setText(R.id.item_tv_mid, hpi + "L/Min/M²");
                        if (hpi > hpiStatusValue[1]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        } else if (hpi > hpiStatusValue[0]) {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("standard", context, R.string.standard));
                        } else {
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("low", context, R.string.low));
                        }
                        break;

                    case 10: // protein
                        String pp_name = "";
                        String pp_value = "";
                        // Same split as the water row: electrode mode shows the protein mass in
                        // the account unit, otherwise the stored percentage. The status always
                        // uses the stored pp value.
                        if (isKoEleScale){
                            pp_name = ViewUtil.getTransText("protein_content", context, R.string.protein_content);
                            double proteinValue = KoreaUtil.get8ElePpContain(electrodeInfo.getImp2(),electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                    electrodeInfo.getImp5(), weightInfo.getBmi(), weightInfo.getWeight_kg(), user.getHeight(),
                                    user.getSex(), weightInfo.getBfr(),weightInfo.getApp_ver(), weightInfo.getVwc(), weightInfo.getPp());
                            pp_value = CalcUtil.get1pointWeightStrValue(proteinValue, accountInfo.getWeight_unit());
                        }else {
                            pp_name = ViewUtil.getTransText("pp_mass", context, R.string.pp_mass);
                            pp_value = CalcUtil.getOnePointPercentValue(weightInfo.getPp());
                        }
                        helper.setText(R.id.item_tv_left, pp_name);
                        helper.setText(R.id.item_tv_mid, pp_value);
                        double[] proteinValue = NewHealthRange.getPpStandardValue(SpHelper.calStanType(), user.getSex(), isKoEleScale);
                        helper.setText(R.id.item_tv_right, NewHealthRange.getPpStatusRsId(calType, proteinValue, weightInfo.getPp(), context, isKoEleScale));

                        break;
                    case 9: // bone mass
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bm", context, R.string.bm));
                        // Bone mass is formatted in the live account unit. The status compares the
                        // stored bm value against a range that depends on sex and weight.
                        helper.setText(R.id.item_tv_mid, WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 9, false));
                        double[] bmStandardValue = NewHealthRange.getBmStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg());
                        helper.setText(R.id.item_tv_right, NewHealthRange.getBmStatusRsId(calType, bmStandardValue, weightInfo.getBm(), context));

                        break;
                    case 12: // body age
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("bodyAge", context, R.string.bodyAge));
                        // The shown body age comes from getDisplayAge using the birthday and the
                        // stored body age. Only an age strictly above the real age is marked over
                        // high, so equal ages show excellent.
                        int bodyAge = CalcAge.getDisplayAge(user.getBirthday(), weightInfo.getBodyage());
                        helper.setText(R.id.item_tv_mid, String.valueOf(bodyAge));

                        if (bodyAge > CalcAge.getAge(user.getBirthday()))
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("over_high", context, R.string.over_high));
                        else
                            helper.setText(R.id.item_tv_right, ViewUtil.getTransText("excellent", context, R.string.excellent));
                        break;
                    case 13: // fat mass
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("fat_mass_key", context, R.string.fat_mass_key));
                        // Fat mass is bfr × weight / 100, shown with two decimals. For example,
                        // 25% at 80 kg gives 20.00. The status reuses the body fat rate ranges and
                        // checks the rate, not the mass.
                        helper.setText(R.id.item_tv_mid, CalcUtil.get2pointWeightStrValue(weightInfo.getBfr() * weightInfo.getWeight_kg() / 100, 0));
                        double[] fatStandardValue = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()));
                        helper.setText(R.id.item_tv_right, NewHealthRange.getBfrStatusRsId(SpHelper.calStanType(), fatStandardValue, weightInfo.getBfr(), context));
                        break;
                    case 5: // UVI
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("uvi", context, R.string.uvi));
                        // The UVI value is rounded to one decimal for display only. The status
                        // compares the unrounded value.
                        helper.setText(R.id.item_tv_mid, String.valueOf(DecimalUtil.formatDouble1(weightInfo.getUvi())));
                        double[] uviStandardValue = NewHealthRange.getUviStandardValue(SpHelper.calStanType());
                        helper.setText(R.id.item_tv_right, NewHealthRange.getUviStatusRsId(SpHelper.calStanType(), uviStandardValue, weightInfo.getUvi(), context));
                        break;

                    case 18: // body type
                        // The body type value is computed from the record, height, sex and
                        // language. Four ascending thresholds then pick one of five display
                        // strings. Below index 0 uses label 0, up to and including index 1 uses
                        // label 1, and above index 3 uses label 4.
                        double bodyStandardValue = CalcWeight.getBodyTypeStandard(weightInfo, user.getHeight(), user.getSex(), language);
                        helper.setText(R.id.item_tv_left, ViewUtil.getTransText("shape_key", context, R.string.shape_key));
                        helper.setText(R.id.item_tv_mid, CalcUtil.getOnePointPercentValue(bodyStandardValue));
                        double[] bodyTypeStdValue = NewHealthRange.getBodTypeStdValue();
                        // These status labels are taken straight from NewHealthRange, without the
                        // translation lookup used by the other rows.
                        String[] bodyTypeDisp = NewHealthRange.getBodyTypeDisp();
                        if (bodyStandardValue < bodyTypeStdValue[0]) {
                            helper.setText(R.id.item_tv_right, bodyTypeDisp[0]);
                        } else if (bodyStandardValue <= bodyTypeStdValue[1]) {
                            helper.setText(R.id.item_tv_right, bodyTypeDisp[1]);
                        } else if (bodyStandardValue <= bodyTypeStdValue[2]) {
                            helper.setText(R.id.item_tv_right, bodyTypeDisp[2]);
                        } else if (bodyStandardValue <= bodyTypeStdValue[3]) {
                            helper.setText(R.id.item_tv_right, bodyTypeDisp[3]);
                        } else {
                            helper.setText(R.id.item_tv_right, bodyTypeDisp[4]);
                        }
                        break;

                    case 25: // minerals
                        helper.setText(R.id.item_tv_left,ViewUtil.getTransText("key_ele_mt_name", context, R.string.key_ele_mt_name));
                        // Minerals are always computed from electrodeInfo, whatever the value of
                        // isKoEleScale. The three status labels are fixed Korean text, whatever
                        // the language setting.
                        double getS8eleMt = KoreaUtil.get8eleMinerals(electrodeInfo.getImp2(),electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                electrodeInfo.getImp5(), weightInfo.getBmi(), weightInfo.getWeight_kg(), user.getHeight(),
                                user.getSex());
                        helper.setText(R.id.item_tv_mid,CalcUtil.get2pointWeightStrValue(getS8eleMt,0));
                        // The mineral range depends on weight and sex. Strict comparisons give
                        // high above index 1, standard above index 0 up to index 1, and low
                        // otherwise.
                        double[] mtRang = KoreaUtil.getMtRang(weightInfo.getWeight_kg(), user.getSex());
                        if (getS8eleMt > mtRang[1]){
                            helper.setText(R.id.item_tv_right,"높음");
                        }else if (getS8eleMt > mtRang[0]){
                            helper.setText(R.id.item_tv_right,"표준");
                        }else {
                            helper.setText(R.id.item_tv_right,"낮음");
                        }
                        break;
                    case 26: // waist-hip ratio
                        helper.setText(R.id.item_tv_left,ViewUtil.getTransText("key_ele_whr_name", context, R.string.key_ele_whr_name));
                        // The waist-hip ratio is also computed only from electrode impedances,
                        // weight, height and sex. It is shown with two decimals and compared to a
                        // range that depends on sex, with fixed Korean risk labels.
                        double whrValue = KoreaUtil.getWhr(electrodeInfo.getImp2(),electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                electrodeInfo.getImp5(), weightInfo.getWeight_kg(), user.getHeight(),
                                user.getSex());
                        helper.setText(R.id.item_tv_mid,(String.valueOf(DecimalUtil.formatDouble2(whrValue))));
                        double whrRang[];
                        whrRang = KoreaUtil.getWHRRang(user.getSex());
                        if (whrValue > whrRang[1]){
                            helper.setText(R.id.item_tv_right,"높은위험");
                        }else if (whrValue > whrRang[0]){
                            helper.setText(R.id.item_tv_right,"중간위험");
                        }else {
                            helper.setText(R.id.item_tv_right,"낮은위험");
                        }
                        break;
                }
                break;
        }

    }


}
