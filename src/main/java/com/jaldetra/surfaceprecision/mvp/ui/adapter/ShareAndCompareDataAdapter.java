/*
 * Fills one row of a side-by-side comparison list for two body-measurement records. Each
 * WeightInfo in the adapter's data list only picks the row's metric through its type code; every
 * figure shown is read from the two records given to the constructor. For each row, convert
 * rebinds the adapter's view fields, writes the left and right values, a translated label and the
 * absolute difference, then sets a status icon from the signed right-minus-left difference. The
 * constructor captures the language, theme colour and electrode mode, and setmUser must be called
 * before any row that reads the user's height or sex is bound.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareAndCompareDataAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    /**
     * ButterKnife reassigns these view fields on every convert call to the views of the row being
     * bound, so they only ever refer to the most recently bound row and must not be used outside
     * convert.
     */
    @BindView(R.id.share_compare_name)
    AppCompatTextView shareCompareName;
    @BindView(R.id.share_compare_left_value)
    AppCompatTextView shareCompareLeftValue;
    @BindView(R.id.share_compare_right_value)
    AppCompatTextView shareCompareRightValue;
    @BindView(R.id.share_compare_result)
    AppCompatTextView shareCompareResult;
    @BindView(R.id.share_compare_result_status)
    AppCompatImageView shareCompareResultStatus;
    /**
     * Read once at construction. Case 7 tests it with contains("ko"), and it is also passed to
     * KoreaUtil.isEleScale and CalcWeight.getBodyTypeStandard.
     */
    private String language;
    /**
     * Every row compares these two records, always as right minus left, so the sign of each
     * difference follows that order.
     */
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    /**
     * Unit code passed to the UnitUtil and CalcUtil formatters. The electrode branch of case 19
     * passes 0 instead, so that row ignores this setting.
     */
    private int weightUnit;
    /**
     * Stays false unless both electrode infos were non-null at construction, so the electrode
     * branches of cases 6, 10 and 19 only run when both exist.
     */
    private boolean isKoEleScale;
    /**
     * Impedance sources for the electrode formulas. Cases 25 and 26 read them without checking
     * isKoEleScale, so those row types need both to be supplied.
     */
    private ElectrodeInfo leftEle;
    private ElectrodeInfo rightEle;
    /**
     * Theme colour, applied to the difference text of every row.
     */
    private int color;

    /**
     * Supplies height and sex to cases 6 and 10 (electrode branch), 18, 19 (electrode branch), 21,
     * 25 and 26. It stays null until setmUser is called.
     */
    private User mUser;

    public User getmUser() {
        return mUser;
    }

    /**
     * Call this before the list binds any row that reads the user, because convert dereferences
     * mUser directly.
     */
    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * The data list decides only which rows appear and in what order, through each item's type.
     * The two WeightInfo arguments provide the values.
     */
    public ShareAndCompareDataAdapter(List<WeightInfo> data, WeightInfo leftWeight, WeightInfo rightWeight,
                                      int weightUnit, ElectrodeInfo leftEle, ElectrodeInfo rightEle) {
        // Registers the single item layout that holds the view ids bound in convert.
        super(R.layout.item_share_data_list, data);
        this.language = SpHelper.getLanguage();

        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weightUnit;
        this.leftEle = leftEle;
        this.rightEle = rightEle;
        this.color = SpHelper.getThemeColor();
        if (leftEle != null && rightEle != null) {
            // Electrode mode depends only on the left record's electrode field and the language,
            // so leftWeight must be non-null whenever both electrode infos are given.
            this.isKoEleScale = KoreaUtil.isEleScale(leftWeight.getElectrode(), language);
        }


    }

    @Override
    protected void convert(BaseViewHolder holder, WeightInfo item) {
        // Points the adapter's fields at this row's views. Every later statement writes through
        // those fields, so this bind must come first.
        ButterKnife.bind(this, holder.itemView);
        shareCompareResult.setTextColor(color);
        Context context = holder.itemView.getContext();
        // The float type code is truncated to an int. Codes not listed here reach default, which
        // leaves the row's views as they were.
        switch ((int) item.getType()) {
            case 1:
                shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 1, true));
                shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 1, true));
                shareCompareName.setText(ViewUtil.getTransText("weight", holder.itemView.getContext(), R.string.weight));
                // Each kg value passes through DecimalUtil.formatDouble2 before the subtraction,
                // so the icon's sign follows the formatted values rather than the raw ones.
                ViewUtil.setViewSatusByCompareResut(DecimalUtil.formatDouble2(rightWeight.getWeight_kg()) - DecimalUtil.formatDouble2(leftWeight.getWeight_kg()), shareCompareResultStatus);
                // Arguments go right then left, matching the direction of the status sign.
                // UnitUtil builds the unit-aware difference text.
                shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 1, false));
                break;
            case 2:
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getBmi())));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getBmi())));
                shareCompareName.setText(ViewUtil.getTransText("bmi", holder.itemView.getContext(), R.string.bmi));
                // Raw difference with no rounding; only its absolute value is formatted. Example:
                // left 22.4, right 21.9 gives -0.5, which sets the icon from a negative value and
                // shows 0.5.
                double bmiDouble = rightWeight.getBmi() - leftWeight.getBmi();

                ViewUtil.setViewSatusByCompareResut(bmiDouble, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmiDouble))));
                break;
            case 3:
                // Body fat is only compared when both records have a positive value. Otherwise all
                // three texts become dashes and the status icon is left untouched; the label is
                // still set after the branch.
                if (leftWeight.getBfr() > 0 && rightWeight.getBfr() > 0) {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getBfr()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getBfr()));
                    // Both sides are formatted to one decimal before subtracting, so the
                    // difference matches the displayed percentages.
                    double bfrDouble = DecimalUtil.formatDouble1(rightWeight.getBfr()) - DecimalUtil.formatDouble1(leftWeight.getBfr());
                    ViewUtil.setViewSatusByCompareResut(bfrDouble, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bfrDouble))));
                } else {
                    shareCompareLeftValue.setText("--");
                    shareCompareRightValue.setText("--");
                    shareCompareResult.setText("--");
                }


                shareCompareName.setText(ViewUtil.getTransText("bfr", holder.itemView.getContext(), R.string.bfr));
                break;
            case 4:
                shareCompareLeftValue.setText(String.valueOf(leftWeight.getHr()));
                shareCompareRightValue.setText(String.valueOf(rightWeight.getHr()));
                shareCompareName.setText(ViewUtil.getTransText("heart_rate", holder.itemView.getContext(), R.string.heart_rate));
                // The difference is a double, so the text comes out with a decimal point. Example:
                // left 72, right 68 gives -4.0, and the row shows "4.0".
                double hrDouble = rightWeight.getHr() - leftWeight.getHr();
                ViewUtil.setViewSatusByCompareResut(hrDouble, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(Math.abs(hrDouble)));
                break;
            case 5:
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getUvi())));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getUvi())));
                shareCompareName.setText(ViewUtil.getTransText("uvi", holder.itemView.getContext(), R.string.uvi));
                double uviDouble = rightWeight.getUvi() - leftWeight.getUvi();
                ViewUtil.setViewSatusByCompareResut(uviDouble, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(uviDouble))));
                break;
            case 6:
                // Electrode mode computes water mass from four impedances, BMI, weight, the user's
                // height and sex, the app version and the stored vwc.
                if (isKoEleScale) {
                    shareCompareName.setText(ViewUtil.getTransText("water_content_key", context, R.string.water_content_key));
                    double leftWaterValue = KoreaUtil.getWaterContain(leftEle.getImp2()
                            , leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getBmi(),
                            leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getApp_ver(), leftWeight.getVwc());
                    double rightWaterValue = KoreaUtil.getWaterContain(rightEle.getImp2()
                            , rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getBmi(),
                            rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getApp_ver(), rightWeight.getVwc());
                    // Converts to the display unit before subtracting, so the difference is
                    // already in the unit shown.
                    leftWaterValue = CalcUtil.get1pointWeightValue(leftWaterValue, weightUnit);
                    rightWaterValue = CalcUtil.get1pointWeightValue(rightWaterValue, weightUnit);
                    shareCompareLeftValue.setText(CalcUtil.get1pointWeightStrValue(leftWaterValue, weightUnit));
                    shareCompareRightValue.setText(CalcUtil.get1pointWeightStrValue(rightWaterValue, weightUnit));
                    double compareResult = (rightWaterValue - leftWaterValue);
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareResult.setText(CalcUtil.get1pointWeightStrValue(Math.abs(compareResult), weightUnit));
                } else {
                    // Without electrode mode, the stored vwc percentages are shown and compared
                    // directly.
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getVwc()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getVwc()));
                    shareCompareName.setText(ViewUtil.getTransText("vwc", holder.itemView.getContext(), R.string.vwc));

                    double compareResult = rightWeight.getVwc() - leftWeight.getVwc();
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareResult))));
                }

                break;
            case 7:
                if (language.contains("ko")) {
                    // Korean locale shows muscle mass in kg derived from the rom percentage
                    double leftRosmMass = DecimalUtil.formatDouble2(leftWeight.getRom() * leftWeight.getWeight_kg() / 100 * 0.577);
                    double rightRosmMass = DecimalUtil.formatDouble2(rightWeight.getRom() * rightWeight.getWeight_kg() / 100 * 0.577);
                    shareCompareLeftValue.setText(String.valueOf(leftRosmMass).concat("kg"));
                    shareCompareRightValue.setText(String.valueOf(rightRosmMass).concat("kg"));
                    // This label is a fixed literal and does not go through getTransText like the
                    // other rows.
                    shareCompareName.setText("근육량 (수분포함)");
                    double compareResult = (rightRosmMass - leftRosmMass);
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble2(Math.abs(compareResult))).concat("kg"));
                } else {
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getRosm()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getRosm()));
                    shareCompareName.setText(ViewUtil.getTransText("bsr", holder.itemView.getContext(), R.string.bsr));


                    // Both sides are rounded to one decimal before subtracting, matching the
                    // one-decimal percentages shown.
                    double compareResult = (DecimalUtil.formatDouble1(rightWeight.getRosm()) - DecimalUtil.formatDouble1(leftWeight.getRosm()));
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareResult))));
                }
                break;
            case 9:
                shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 9, true));
                shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 9, true));
                shareCompareName.setText(ViewUtil.getTransText("bm", holder.itemView.getContext(), R.string.bm));
                // The icon uses the raw bone-mass difference, while the text comes from UnitUtil
                // with type 9. The two are computed separately.
                double bmDouble = rightWeight.getBm() - leftWeight.getBm();
                ViewUtil.setViewSatusByCompareResut(bmDouble, shareCompareResultStatus);
                shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 9, true));
                break;
            case 10: {
                double compareResult;
                if (isKoEleScale) {
                    // Electrode mode derives protein from the impedances, body values, user data,
                    // app version and the stored vwc and pp.
                    double leftPP = KoreaUtil.get8ElePpContain(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getBmi(), leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getBfr(), leftWeight.getApp_ver(), leftWeight.getVwc(), leftWeight.getPp());
                    double rightPP = KoreaUtil.get8ElePpContain(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getBmi(), rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getBfr(), rightWeight.getApp_ver(), rightWeight.getVwc(), rightWeight.getPp());
                    // Both values are converted to the display unit before the difference is
                    // taken, as in case 6.
                    leftPP = CalcUtil.get1pointWeightValue(leftPP, weightUnit);
                    rightPP = CalcUtil.get1pointWeightValue(rightPP, weightUnit);
                    compareResult = (rightPP - leftPP);
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareLeftValue.setText(CalcUtil.get1pointWeightStrValue(leftPP, weightUnit));
                    shareCompareRightValue.setText(CalcUtil.get1pointWeightStrValue(rightPP, weightUnit));
                    shareCompareName.setText(ViewUtil.getTransText("protein_content", context, R.string.protein_content));
                    shareCompareResult.setText(CalcUtil.get1pointWeightStrValue(Math.abs(compareResult), weightUnit));
                } else {
                    // Without electrode mode, the stored pp percentages are compared directly.
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getPp()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getPp()));
                    shareCompareName.setText(ViewUtil.getTransText("pp_mass", context, R.string.pp_mass));
                    compareResult = rightWeight.getPp() - leftWeight.getPp();
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareResult))));
                }
                break;
            }

            case 11:
                float leftBmr = leftWeight.getBmr();
                float rightBmr = rightWeight.getBmr();
                // BMR is truncated to an int for display and for the difference. Example: 1500.9
                // and 1499.2 become 1500 and 1499, so the row shows 1.
                shareCompareLeftValue.setText((int) leftBmr + "kcal");
                shareCompareRightValue.setText((int) rightBmr + "kcal");
                shareCompareName.setText(ViewUtil.getTransText("bmr", holder.itemView.getContext(), R.string.bmr));
                // Subtracts the truncated values so the shown difference agrees with the shown
                // sides.
                double bmrDouble = ((int) rightBmr - (int) leftBmr);
                ViewUtil.setViewSatusByCompareResut(bmrDouble, shareCompareResultStatus);
                int bmr = (int) (Math.abs(bmrDouble));
                shareCompareResult.setText(String.valueOf(bmr));
                break;
            case 12:
                float leftBodyAge = leftWeight.getBodyage();
                float rightBodyAge = rightWeight.getBodyage();
                shareCompareLeftValue.setText(String.valueOf((int) leftBodyAge));
                shareCompareRightValue.setText(String.valueOf((int) rightBodyAge));
                shareCompareName.setText(ViewUtil.getTransText("bodyAge", holder.itemView.getContext(), R.string.bodyAge));
                // Unlike BMR, the untruncated values are subtracted. Example: 30.6 and 31.4
                // display as 30 and 31, but the difference is 0.8, which truncates to 0.
                double bodyAgeDouble = rightBodyAge - leftBodyAge;
                ViewUtil.setViewSatusByCompareResut(bodyAgeDouble, shareCompareResultStatus);
                int bodyAge = (int) (Math.abs(bodyAgeDouble));
                shareCompareResult.setText(String.valueOf(bodyAge));
                break;

            case 13:
                // Fat mass is weight times body-fat percentage over 100. Example: 80 kg at 25
                // gives 20.0. It is always labelled kg regardless of weightUnit.
                double leftFatValue = leftWeight.getWeight_kg() * leftWeight.getBfr() / 100;
                double rightFatValue = rightWeight.getWeight_kg() * rightWeight.getBfr() / 100;
                shareCompareLeftValue.setText(DecimalUtil.formatDouble2(leftFatValue) + "kg");
                shareCompareRightValue.setText(DecimalUtil.formatDouble2(rightFatValue) + "kg");
                shareCompareName.setText(ViewUtil.getTransText("fat_mass_key", context, R.string.fat_mass_key));
                // Both masses are formatted before subtracting, so the icon and the text agree
                // with the displayed sides.
                double bmDouble1 = DecimalUtil.formatDouble2(rightFatValue) - DecimalUtil.formatDouble2(leftFatValue);
                ViewUtil.setViewSatusByCompareResut(bmDouble1, shareCompareResultStatus);
                shareCompareResult.setText(DecimalUtil.formatDouble2(Math.abs(bmDouble1)) + "kg");
                break;
            case 15:
                shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getSfr()));
                shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getSfr()));
                shareCompareName.setText(ViewUtil.getTransText("subcutaneous_fat", holder.itemView.getContext(), R.string.subcutaneous_fat));
                double sfrDouble = rightWeight.getSfr() - leftWeight.getSfr();
                ViewUtil.setViewSatusByCompareResut(sfrDouble, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(sfrDouble))));
                break;
            case 18:
                // Body-type percentage from CalcWeight, which needs the user's height and sex and
                // the language; mUser must be set.
                double leftShapeValue = CalcWeight.getBodyTypeStandard(leftWeight, this.mUser.getHeight(), this.mUser.getSex(), language);
                double rightShapeValue = CalcWeight.getBodyTypeStandard(rightWeight, this.mUser.getHeight(), this.mUser.getSex(), language);
                shareCompareLeftValue.setText(DecimalUtil.formatDouble1(leftShapeValue) + "%");
                shareCompareRightValue.setText(DecimalUtil.formatDouble1(rightShapeValue) + "%");
                shareCompareName.setText(ViewUtil.getTransText("shape_key", context, R.string.shape_key));
                double shapeDouble = DecimalUtil.formatDouble1(rightShapeValue) - DecimalUtil.formatDouble1(leftShapeValue);
                ViewUtil.setViewSatusByCompareResut(shapeDouble, shareCompareResultStatus);
                // The difference is formatted with two decimals while the sides use one.
                shareCompareResult.setText(DecimalUtil.formatDouble2(Math.abs(shapeDouble)) + "%");
                break;
            case 19:

                if (isKoEleScale) {
                    // Electrode mode computes muscle mass from the impedances, body values, user
                    // data, app version and stored rom.
                    double left8ElerInfo = KoreaUtil.get8eleRom(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getBmi(), leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), leftWeight.getBfr(), leftWeight.getApp_ver(), leftWeight.getRom());
                    double right8ElerInfo = KoreaUtil.get8eleRom(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getBmi(), rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex(), rightWeight.getBfr(), rightWeight.getApp_ver(), rightWeight.getRom());
                    // Unit code 0 is passed, so this row is formatted the same way for every
                    // weightUnit setting.
                    shareCompareLeftValue.setText(CalcUtil.get1pointWeightStrValue(left8ElerInfo, 0));
                    shareCompareRightValue.setText(CalcUtil.get1pointWeightStrValue(right8ElerInfo, 0));
                    shareCompareName.setText(ViewUtil.getTransText("rom_mass", context, R.string.rom_mass));
                    // Both sides are rounded to one decimal before subtracting, matching the
                    // displayed precision.
                    double compareResult = (DecimalUtil.formatDouble1(right8ElerInfo) - DecimalUtil.formatDouble1(left8ElerInfo));
                    ViewUtil.setViewSatusByCompareResut(compareResult, shareCompareResultStatus);
                    shareCompareResult.setText(CalcUtil.get1pointWeightStrValue(Math.abs(compareResult), 0));
                } else {
                    // The text values come from UnitUtil, while the icon's sign comes from a
                    // separate CalcWeight.getMm calculation on weight and rom.
                    String leftValue = UnitUtil.getDisplayStr(leftWeight, weightUnit, 19, false);
                    String rightValue = UnitUtil.getDisplayStr(rightWeight, weightUnit, 19, false);
                    String compareResultStr = UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 19, false);
                    double leftSmm = DecimalUtil.formatDouble2(CalcWeight.getMm(leftWeight.getWeight_kg(), leftWeight.getRom()));
                    double rightSmm = DecimalUtil.formatDouble2(CalcWeight.getMm(rightWeight.getWeight_kg(), rightWeight.getRom()));
                    shareCompareLeftValue.setText(leftValue);
                    shareCompareRightValue.setText(rightValue);
                    shareCompareName.setText(ViewUtil.getTransText("rom_mass", holder.itemView.getContext(), R.string.rom_mass));
                    double smm = rightSmm - leftSmm;
                    ViewUtil.setViewSatusByCompareResut(smm, shareCompareResultStatus);
                    shareCompareResult.setText(compareResultStr);
                }
                break;
            case 21:
                // Heart index is derived from heart rate, the user's height and the record's
                // weight. The side values are printed unformatted, and only the difference is
                // rounded.
                double leftHeart = NewHealthRange.getHeartHealthValue(leftWeight.getHr(), mUser.getHeight(), leftWeight.getWeight_kg());
                double rightHeart = NewHealthRange.getHeartHealthValue(rightWeight.getHr(), mUser.getHeight(), rightWeight.getWeight_kg());
                shareCompareLeftValue.setText(String.valueOf(leftHeart));
                shareCompareRightValue.setText(String.valueOf(rightHeart));
                shareCompareName.setText(ViewUtil.getTransText("heart_index", holder.itemView.getContext(), R.string.heart_index));
                double heartDouble = rightHeart - leftHeart;
                ViewUtil.setViewSatusByCompareResut(heartDouble, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(heartDouble))));
                break;
            case 25:
                // Mineral mass from the four impedances, BMI, weight and user data. This row does
                // not check isKoEleScale.
                double leftMT = KoreaUtil.get8eleMinerals(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getBmi(), leftWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex());
                double rightMT = KoreaUtil.get8eleMinerals(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getBmi(), rightWeight.getWeight_kg(), mUser.getHeight(), mUser.getSex());
                shareCompareLeftValue.setText(DecimalUtil.formatDouble1(leftMT) + "kg");
                shareCompareRightValue.setText(DecimalUtil.formatDouble1(rightMT) + "kg");
                shareCompareName.setText(ViewUtil.getTransText("key_ele_mt_name", context, R.string.key_ele_mt_name));
                double mtDouble = DecimalUtil.formatDouble1(rightMT) - DecimalUtil.formatDouble1(leftMT);
                ViewUtil.setViewSatusByCompareResut(mtDouble, shareCompareResultStatus);
                shareCompareResult.setText(DecimalUtil.formatDouble1(Math.abs(mtDouble)) + "kg");
                break;
            case 26:
                // Waist-to-hip value from the impedances, weight and user data. Like case 25, it
                // reads the electrode infos without checking electrode mode.
                double leftWhrValue = KoreaUtil.getWhr(leftEle.getImp2(), leftEle.getImp3(), leftEle.getImp4(), leftEle.getImp5(), leftWeight.getWeight_kg(),
                        mUser.getHeight(), mUser.getSex());
                double rightWhrValue = KoreaUtil.getWhr(rightEle.getImp2(), rightEle.getImp3(), rightEle.getImp4(), rightEle.getImp5(), rightWeight.getWeight_kg(),
                        mUser.getHeight(), mUser.getSex());
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble2(leftWhrValue)));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble2(rightWhrValue)));
                shareCompareName.setText(ViewUtil.getTransText("key_ele_whr_name", context,
                        R.string.key_ele_whr_name));
                // Both sides are formatted to two decimals before subtracting, keeping the icon
                // consistent with the displayed values.
                double whrValue = DecimalUtil.formatDouble2(rightWhrValue) - DecimalUtil.formatDouble2(leftWhrValue);
                ViewUtil.setViewSatusByCompareResut(whrValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble2(Math.abs(whrValue))));
                break;

            // Unknown type codes write nothing to the row.
            default:

                break;
        }
    }
}
