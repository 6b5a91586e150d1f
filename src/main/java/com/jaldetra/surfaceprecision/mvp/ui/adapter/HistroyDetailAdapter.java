/*
 * Binds a two-level expandable list of one stored measurement: type-100 rows show a metric's name,
 * value and icon, and type-101 rows under them show a coloured range gauge for that metric. For a
 * gauge row, convert() asks NewHealthRange for the status labels and threshold values of the
 * current standard (SpHelper.calStanType()). It turns the thresholds into label text, in the
 * account's weight unit where the metric is a mass, and hands both to ViewUtil.setDetailStatusType
 * through the shared detaiViewTypeInfo holder. It then calls one of the viewScrollToWithNPart
 * methods, which slides a round marker across the gauge to where the reading falls. Parent rows
 * act as an accordion: preExpanPos tracks the single open parent, so opening one closes the other
 * first.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.DetaiViewTypeInfo;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.MeasureInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.MeasureSebitem;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：历史数据的详情
 */
public class HistroyDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Theme colour read once at construction; used for the marker drawable and to tint each parent
     * row's icon.
     */
    private int color;
    private int ponit = 2;
    /**
     * Once a mass row is bound with unit 3, this becomes empty; unit is fixed at construction, so
     * every later row then gets an empty suffix too.
     */
    private String unitStr;//体重单位文字
    /**
     * Replaced on every convert() call, so each bound marker gets its own drawable instead of
     * sharing one across rows.
     */
    private GradientDrawable ballDrab;
    /**
     * Weight unit code from the account; 3 selects the CalcUtil.kgToSt text form, and any other
     * value goes through CalcUtil.get2pointWeightValue.
     */
    private int unit;
    /**
     * Marker size of 15 dp in pixels; each gauge method subtracts it from the offset once the
     * offset is larger than it.
     */
    private int ballWith;
    private User user;
    private WeightInfo weightInfo;
    private AccountInfo accountInfo;
    /**
     * Layout position of the parent row that is currently expanded, or -1 when none is; the click
     * handler reads it to collapse the old row before expanding a new one.
     */
    private int preExpanPos = -1;
    /**
     * Holds the icon view of the parent row bound most recently; each type-100 bind overwrites it.
     */
    private AppCompatImageView iv;
    /**
     * One holder shared by all gauge rows: every type-101 bind first points it at that row's own
     * views, then fills in labels and values, so it must be rebound before
     * ViewUtil.setDetailStatusType is called.
     */
    private DetaiViewTypeInfo detaiViewTypeInfo;
    /**
     * Recomputed at the start of each gauge bind, before the switch reads it.
     */
    boolean i8sele = false;
    /**
     * Captured once at construction, so a language change takes effect only in a new adapter; the
     * BMI case instead reads SpHelper.getLanguage() again on each bind.
     */
    private String language = SpHelper.getLanguage();

    /**
     * Registers the two layouts under item types 100 and 101, which the items' getItemType() must
     * return for convert() to cast them correctly. The unit is read from accountInfo before
     * unitStr is derived from it, and the account must be non-null because it is dereferenced at
     * once.
     */
    public HistroyDetailAdapter(List<MultiItemEntity> data, User user, WeightInfo weightInfo, AccountInfo accountInfo) {
        super(data);
        // Item type 100 is the parent row and gets this layout; convert() casts such items to
        // MeasureInfo.
        addItemType(100, R.layout.histroy_meadure_detail_parent);
        // Item type 101 is the child gauge row; convert() casts such items to MeasureSebitem.
        addItemType(101, R.layout.histroy_meadure_detail_child);
        this.user = user;
        this.weightInfo = weightInfo;
        unit = accountInfo.getWeight_unit();
        // Converts 15 dp to pixels for this screen, e.g. 45 px on a 3.0-density display.
        ballWith = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        unitStr = WeightFormatUtil.getUnitStr(unit);
        ponit = UnitUtil.getPoint(weightInfo, accountInfo.getWeight_unit());

        color = SpHelper.getThemeColor();
        detaiViewTypeInfo = new DetaiViewTypeInfo();
    }

    /**
     * Called by the base adapter for each visible row. Type 101 builds a gauge and type 100 binds
     * a parent row with its click handling. Any other type matches no case and leaves the view as
     * inflated.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity t) {
        // Built before the switch, so it exists for both row types even though only gauge rows
        // apply it.
        ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));
        switch (baseViewHolder.getItemViewType()) {
            case 101:
                // Every type-101 item must be a MeasureSebitem, or this cast throws
                // ClassCastException.
                MeasureSebitem bhi = (MeasureSebitem) t;
                AppCompatTextView stardardTips = baseViewHolder.itemView.findViewById(R.id.his_standard_tips);//标准值
                // A failure to set the tip text is logged under TAG and not rethrown, so the rest
                // of the gauge still binds.
                try {
                    stardardTips.setText(bhi.getTipId());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                View stadandPoint = baseViewHolder.itemView.findViewById(R.id.his_point);
                AppCompatTextView status1Bar = baseViewHolder.itemView.findViewById(R.id.his_weight_thin);
                AppCompatTextView status2Bar = baseViewHolder.itemView.findViewById(R.id.his_weight_normal);
                AppCompatTextView status3Bar = baseViewHolder.itemView.findViewById(R.id.his_weight_overweight);
                AppCompatTextView status4Bar = baseViewHolder.itemView.findViewById(R.id.his_weight_max);
                AppCompatTextView status5Bar = baseViewHolder.itemView.findViewById(R.id.his_weight_max_max);


                AppCompatTextView status1Txt = baseViewHolder.itemView.findViewById(R.id.his_status_1);
                AppCompatTextView status2Txt = baseViewHolder.itemView.findViewById(R.id.his_status_2);
                AppCompatTextView status3Txt = baseViewHolder.itemView.findViewById(R.id.his_status_3);
                AppCompatTextView status4Txt = baseViewHolder.itemView.findViewById(R.id.his_status_4);
                AppCompatTextView status5Txt = baseViewHolder.itemView.findViewById(R.id.his_status_5);

                View line1 = baseViewHolder.itemView.findViewById(R.id.his_bar_1);
                View line2 = baseViewHolder.itemView.findViewById(R.id.his_bar_2);
                View line3 = baseViewHolder.itemView.findViewById(R.id.his_bar_3);
                View line4 = baseViewHolder.itemView.findViewById(R.id.his_bar_4);
                View line5 = baseViewHolder.itemView.findViewById(R.id.his_bar_5);

                ConstraintLayout topRoot = baseViewHolder.itemView.findViewById(R.id.his_topRoot);
                // Three lists keep one fixed order (status 1 to 5, bar 1 to 5), and ViewUtil pairs
                // them by index with the label and value arrays set below.
                ArrayList<AppCompatTextView> statusStandDardValues = new ArrayList<>();
                ArrayList<AppCompatTextView> statusDisplayViews = new ArrayList<>();
                ArrayList<View> bars = new ArrayList<>();
                // The his_weight_* text views go into statusDisplayViews, and the his_status_*
                // text views go into statusStandDardValues.
                statusDisplayViews.add(status1Bar);
                statusDisplayViews.add(status2Bar);
                statusDisplayViews.add(status3Bar);
                statusDisplayViews.add(status4Bar);
                statusDisplayViews.add(status5Bar);
                statusStandDardValues.add(status1Txt);
                statusStandDardValues.add(status2Txt);
                statusStandDardValues.add(status3Txt);
                statusStandDardValues.add(status4Txt);
                statusStandDardValues.add(status5Txt);

                bars.add(line1);
                bars.add(line2);
                bars.add(line3);
                bars.add(line4);
                bars.add(line5);


                // The shared holder is pointed at this row's views before any case writes values,
                // so a gauge never updates the views of a row bound earlier.
                detaiViewTypeInfo.setStandardValues(statusStandDardValues);
                detaiViewTypeInfo.setStatusDislayView(statusDisplayViews);
                detaiViewTypeInfo.setBars(bars);

                // The marker is given this bind's drawable; its horizontal position is set later
                // by a viewScrollToWithNPart call.
                stadandPoint.setBackground(ballDrab);
                ArrayList<View> barArry = new ArrayList<>();
                barArry.add(line1);
                barArry.add(line2);
                barArry.add(line3);
                barArry.add(line4);

                Context context = baseViewHolder.itemView.getContext();
                // Gauge width taken as 90% of the screen width in pixels, e.g. 1080 px gives 972;
                // each gauge method uses it as the full span and as the cap on the marker offset.
                double rootWith = ScreenUtils.getScreenWidth() * 0.9;
                // Every case reads i8sele for this row: Korean (contains("ko") matches any
                // language string that holds those two letters) with an eight-electrode reading.
                i8sele = language.contains("ko") && weightInfo.getElectrode() == 8;
                // Each case passes setDetailStatusType a segment count that matches the number of
                // thresholds its gauge method takes: N segments need N-1 thresholds, so
                // standard-value arrays shorter than that make the array reads below throw.
                switch (bhi.getSubItemType()) {
                    case 1: // weight
                        // Thresholds come in kilograms, and the marker compares weight_kg against
                        // those same kilogram values; only the label text is converted to the
                        // display unit.
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] ss = NewHealthRange.getWtDisplayStr(SpHelper.calStanType(), context);
                        double[] wtStandardDoubleValue = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight());
                        String[] wtStandardStrValue = new String[wtStandardDoubleValue.length];

                        for (int i = 0; i < wtStandardDoubleValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                wtStandardStrValue[i] = CalcUtil.kgToSt(wtStandardDoubleValue[i]);
                            } else {
                                double value = CalcUtil.get2pointWeightValue(wtStandardDoubleValue[i], unit);
                                wtStandardStrValue[i] = value + "";
                            }
                        }
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(ss);
                        detaiViewTypeInfo.setStandardValues(wtStandardStrValue);

                        // Standard 3 splits weight into five segments using four thresholds; every
                        // other standard uses four segments and three thresholds.
                        if (SpHelper.calStanType() == 3) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, ss.length, wtStandardDoubleValue.length, unitStr);
                            viewScrollToWith5Part(stadandPoint, rootWith, weightInfo.getWeight_kg(), wtStandardDoubleValue[0], wtStandardDoubleValue[1], wtStandardDoubleValue[2], wtStandardDoubleValue[3]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, ss.length, wtStandardDoubleValue.length, unitStr);
                            viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getWeight_kg(), wtStandardDoubleValue[0], wtStandardDoubleValue[1], wtStandardDoubleValue[2]);
                        }
                        break;
                    case 2: // BMI
                        stardardTips.setGravity(Gravity.CENTER);
                        // BMI labels and thresholds depend on the language and on i8sele rather
                        // than on the user's sex or height, and the values carry no unit suffix.
                        String[] bmiStatusDisplay = NewHealthRange.getBmiDisplayStr(SpHelper.calStanType(), context, i8sele);
                        double[] bmiStandardValue = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), i8sele);
                        String[] bmiStandardStr = NewHealthRange.getStandardStrValue(bmiStandardValue);
                        detaiViewTypeInfo.setStandardValues(bmiStandardStr);
                        detaiViewTypeInfo.setStatusDisplay(bmiStatusDisplay);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, bmiStatusDisplay.length, bmiStandardValue.length, "");
                        viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getBmi(), bmiStandardValue[0], bmiStandardValue[1], bmiStandardValue[2]);
                        setRootVis(topRoot, true);
                        break;
                    // The body fat segment count depends on the standard: 3 gives four segments, 2
                    // gives five, 0 gives three, and any other value gives four.
                    case 3: // body fat rate
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] bfrStatusDisplay = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), context);
                        // Body fat thresholds depend on sex and on the age derived from the
                        // birthday.
                        double[] bfrStandardDoubleValue = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()));
                        String[] bfrStandardValue = NewHealthRange.getStandardStrValue(bfrStandardDoubleValue);
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(bfrStatusDisplay);
                        detaiViewTypeInfo.setStandardValues(bfrStandardValue);
                        if (SpHelper.calStanType() == 3) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, bfrStatusDisplay.length, bfrStandardValue.length, "%");
                            viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getBfr(), bfrStandardDoubleValue[0], bfrStandardDoubleValue[1], bfrStandardDoubleValue[2]);
                        } else if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, bfrStatusDisplay.length, bfrStandardValue.length, "%");
                            viewScrollToWith5Part(stadandPoint, rootWith, weightInfo.getBfr(), bfrStandardDoubleValue[0], bfrStandardDoubleValue[1], bfrStandardDoubleValue[2], bfrStandardDoubleValue[3]);
                        } else if (SpHelper.calStanType() == 0) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, bfrStatusDisplay.length, bfrStandardValue.length, "%");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getBfr(), bfrStandardDoubleValue[0], bfrStandardDoubleValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, bfrStatusDisplay.length, bfrStandardValue.length, "%");
                            viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getBfr(), bfrStandardDoubleValue[0], bfrStandardDoubleValue[1], bfrStandardDoubleValue[2]);
                        }
                        break;
                    // Heart rate labels are built by plain double-to-string concatenation, so a
                    // threshold of 60 shows as "60.0".
                    case 4: // heart rate
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] hearStatusDisplay = NewHealthRange.getHearDisplayStr(SpHelper.calStanType(), context);
                        double[] hearStandardDoubleValue = NewHealthRange.getHearStandardValue(SpHelper.calStanType());
                        String[] hearStandardstr = new String[hearStandardDoubleValue.length];
                        for (int i = 0; i < hearStandardDoubleValue.length; i++) {
                            hearStandardstr[i] = hearStandardDoubleValue[i] + "";
                        }
                        detaiViewTypeInfo.setStatusDisplay(hearStatusDisplay);
                        detaiViewTypeInfo.setStandardValues(hearStandardstr);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, hearStatusDisplay.length, hearStandardDoubleValue.length, "bpm");
                        viewScrollToWith5Part(stadandPoint, rootWith, weightInfo.getHr(), hearStandardDoubleValue[0], hearStandardDoubleValue[1], hearStandardDoubleValue[2], hearStandardDoubleValue[3]);
                        break;
                    // Standard 2 gives four UVI segments; any other standard gives three.
                    case 5: // UVI
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] uviStatusDisplay = NewHealthRange.getUviDisplayStr(SpHelper.calStanType(), context);
                        double[] uviStandardDoubleValue = NewHealthRange.getUviStandardValue(SpHelper.calStanType());
                        String[] uviStandardStrValue = NewHealthRange.getStandardStrValue(uviStandardDoubleValue);
                        detaiViewTypeInfo.setStatusDisplay(uviStatusDisplay);
                        detaiViewTypeInfo.setStandardValues(uviStandardStrValue);
                        setRootVis(topRoot, true);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, uviStatusDisplay.length, uviStandardDoubleValue.length, "");
                            viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getUvi(), uviStandardDoubleValue[0], uviStandardDoubleValue[1], uviStandardDoubleValue[2]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, uviStatusDisplay.length, uviStandardDoubleValue.length, "");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getUvi(), uviStandardDoubleValue[0], uviStandardDoubleValue[1]);
                        }
                        break;
                    // Body water rate uses three segments whichever standard is active, comparing
                    // the vwc percentage against percentage thresholds.
                    case 6: // body water rate
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] vfiStatusDisplayStr = NewHealthRange.getWaterDisplayStr(context, i8sele);
                        double[] vfistandardValue = NewHealthRange.getWaterStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] bfrStandardStrValue = NewHealthRange.getStandardStrValue(vfistandardValue);
                        detaiViewTypeInfo.setStatusDisplay(vfiStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(bfrStandardStrValue);
                        setRootVis(topRoot, true);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, vfiStatusDisplayStr.length, vfistandardValue.length, "%");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getVwc(), vfistandardValue[0], vfistandardValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, vfiStatusDisplayStr.length, vfistandardValue.length, "%");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getVwc(), vfistandardValue[0], vfistandardValue[1]);
                        }
                        break;
                    // Skeletal muscle thresholds depend on sex, i8sele and weight, and the marker
                    // uses the rosm percentage.
                    case 7: // skeletal muscle rate
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] mfatStatusDisplayStr = NewHealthRange.getRosmDisplayStr(context, i8sele);
                        double[] mfatStandardValue = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), i8sele, weightInfo.getWeight_kg());
                        String[] mfatstandardStrValue = NewHealthRange.getStandardStrValue(mfatStandardValue);
                        detaiViewTypeInfo.setStatusDisplay(mfatStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(mfatstandardStrValue);
                        setRootVis(topRoot, true);

                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, mfatStatusDisplayStr.length, mfatStandardValue.length, "%");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getRosm(), mfatStandardValue[0], mfatStandardValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, mfatStatusDisplayStr.length, mfatStandardValue.length, "%");
                            // For Korean outside standard 2, the first two bar texts are rewritten
                            // after setDetailStatusType as masses of weight × threshold / 100,
                            // e.g. 70 kg and 30 gives 21. Doing it after the ViewUtil call keeps
                            // these values from being overwritten.
                            if (language.contains("ko")) {
                                String iStr = WeightFormatUtil.getDisplayStrWithValue((weightInfo.getWeight_kg() * mfatStandardValue[0]) / 100, 2, 0, false);
                                String iStr1 = WeightFormatUtil.getDisplayStrWithValue((weightInfo.getWeight_kg() * mfatStandardValue[1]) / 100, 2, 0, false);

                                status1Bar.setText(iStr);
                                status2Bar.setText(iStr1);
                            }
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getRosm(), mfatStandardValue[0], mfatStandardValue[1]);
                        }
                        break;
                    // Bone mass thresholds already scale with weight_kg, so they are converted to
                    // the display unit directly. Standard 0 uses two segments with a single
                    // threshold; the other standards use three segments with two thresholds.
                    case 9: // bone mass
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] bmStatusDisplayStr = NewHealthRange.getBmDisplayStr(SpHelper.calStanType(), context);
                        double[] bmStandardValue = NewHealthRange.getBmStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg());
                        String[] bmStandardStrValue = new String[bmStandardValue.length];

                        for (int i = 0; i < bmStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                bmStandardStrValue[i] = CalcUtil.kgToSt(bmStandardValue[i]);
                            } else {
                                double value = CalcUtil.get2pointWeightValue(bmStandardValue[i], unit);
                                bmStandardStrValue[i] = value + "";
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(bmStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(bmStandardStrValue);
                        setRootVis(topRoot, true);
                        if (SpHelper.calStanType() == 3) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, bmStatusDisplayStr.length, bmStandardValue.length, unitStr);
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getBm(), bmStandardValue[0], bmStandardValue[1]);
                        } else if (SpHelper.calStanType() == 0) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 2, bmStatusDisplayStr.length, bmStandardValue.length, unitStr);
                            viewScrollToWith2Part(stadandPoint, rootWith, weightInfo.getBm(), bmStandardValue[0]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, bmStatusDisplayStr.length, bmStandardValue.length, unitStr);
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getBm(), bmStandardValue[0], bmStandardValue[1]);
                        }
                        break;
                    // Protein rate uses three percentage segments, with thresholds chosen by
                    // standard, sex and i8sele.
                    case 10: // protein rate
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] ppStatusDisplayStr = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), context, i8sele);
                        double[] pStandardValue = NewHealthRange.getPpStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] ppStandardStrValue = NewHealthRange.getStandardStrValue(pStandardValue);
                        detaiViewTypeInfo.setStatusDisplay(ppStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(ppStandardStrValue);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, ppStatusDisplayStr.length, pStandardValue.length, "%");
                        viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getPp(), pStandardValue[0], pStandardValue[1]);
                        break;
                    // BMR has a single threshold computed from sex, weight, age and height, so the
                    // gauge has two halves and the labels are in kcal.
                    case 11: // BMR
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] bmrStatusDisplayStr = NewHealthRange.getBmrDisplayStr(SpHelper.calStanType(), context);
                        double[] bmrStandardValue = NewHealthRange.getBmrStandardValue(SpHelper.calStanType(), user.getSex(), weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()), user.getHeight());
                        String[] bmrStandardStrValue = NewHealthRange.getStandardStrValue(bmrStandardValue);
                        detaiViewTypeInfo.setStatusDisplay(bmrStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(bmrStandardStrValue);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 2, bmrStatusDisplayStr.length, bmrStandardValue.length, "kcal");
                        viewScrollToWith2Part(stadandPoint, rootWith, weightInfo.getBmr(), bmrStandardValue[0]);
                        break;
                    // The one threshold is the user's calendar age, so the marker shows body age
                    // against real age: equal values land at mid-width.
                    case 12: // body age
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] bodyageStr = NewHealthRange.getAgeDisplayStr(context);
                        int age = CalcAge.getAge(user.getBirthday());
                        double[] ageD = {age};
                        String[] agestr = NewHealthRange.getStandardStrValue(ageD);
                        detaiViewTypeInfo.setStatusDisplay(bodyageStr);
                        detaiViewTypeInfo.setStandardValues(agestr);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 2, bodyageStr.length, 1, "");
                        viewScrollToWith2Part(stadandPoint, rootWith, weightInfo.getBodyage(), ageD[0]);
                        // Runs after setDetailStatusType, so the first bar shows the age as a bare
                        // integer, e.g. "35".
                        status1Bar.setText(age + "");
                        break;
                    // Reuses the body fat rate thresholds but turns the labels into masses, weight
                    // × percent / 100, e.g. 70 kg at 20 gives 14.0 kg. The marker still compares
                    // the bfr percentage with the percentage thresholds, so the two stay on one
                    // scale. The segment counts per standard match the body fat rate case.
                    case 13: // fat mass
                        stardardTips.setGravity(Gravity.CENTER);
                        String[] sfvStatusDisplayStr = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), context);
                        double[] sfvStandardValue = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()));
                        String[] sfvstandardStrValue = new String[sfvStandardValue.length];
                        for (int i = 0; i < sfvStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                sfvstandardStrValue[i] = CalcUtil.kgToSt(weightInfo.getWeight_kg() * sfvStandardValue[i] / 100);
                            } else {
                                double countValue = weightInfo.getWeight_kg() * sfvStandardValue[i] / 100;
                                double value = CalcUtil.get2pointWeightValue(countValue, unit);
                                sfvstandardStrValue[i] = value + "";
                            }

                        }
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(sfvStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(sfvstandardStrValue);
                        if (SpHelper.calStanType() == 3) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, sfvStatusDisplayStr.length, sfvstandardStrValue.length, unitStr);
                            viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getBfr(), sfvStandardValue[0], sfvStandardValue[1], sfvStandardValue[2]);
                        } else if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, sfvStatusDisplayStr.length, sfvstandardStrValue.length, unitStr);
                            viewScrollToWith5Part(stadandPoint, rootWith, weightInfo.getBfr(), sfvStandardValue[0], sfvStandardValue[1], sfvStandardValue[2], sfvStandardValue[3]);
                        } else if (SpHelper.calStanType() == 0) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, sfvStatusDisplayStr.length, sfvstandardStrValue.length, unitStr);
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getBfr(), sfvStandardValue[0], sfvStandardValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, sfvStatusDisplayStr.length, sfvstandardStrValue.length, unitStr);
                            viewScrollToWith4Part(stadandPoint, rootWith, weightInfo.getBfr(), sfvStandardValue[0], sfvStandardValue[1], sfvStandardValue[2]);
                        }
                        break;
                    // The labels show water mass as weight × percent / 100 in the display unit,
                    // while the marker compares the vwc percentage with the percentage thresholds.
                    case 14: // water mass
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] wcStatusDisplayStr = NewHealthRange.getWaterDisplayStr(context, i8sele);
                        double[] wcStandardValue = NewHealthRange.getWaterStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] wcStandardStr = new String[wcStandardValue.length];
                        for (int i = 0; i < wcStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                wcStandardStr[i] = CalcUtil.kgToSt(weightInfo.getWeight_kg() * wcStandardValue[i] / 100);
                            } else {
                                double value = CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * wcStandardValue[i] / 100, unit);
                                wcStandardStr[i] = value + "";
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(wcStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(wcStandardStr);

                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, wcStatusDisplayStr.length, wcStandardValue.length, unitStr);
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getVwc(), wcStandardValue[0], wcStandardValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, wcStatusDisplayStr.length, wcStandardValue.length, unitStr);
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getVwc(), wcStandardValue[0], wcStandardValue[1]);
                        }
                        break;
                    // Subcutaneous fat thresholds depend on standard and sex; three percentage
                    // segments in every standard.
                    case 15: // subcutaneous fat rate
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] smStatusDisplayStr = NewHealthRange.getSfrDisplayStr(context);
                        double[] smStandardValue = NewHealthRange.getSfrStandardValue(SpHelper.calStanType(), user.getSex());
                        String[] smStandardStrValue = NewHealthRange.getStandardStrValue(smStandardValue);
                        detaiViewTypeInfo.setStatusDisplay(smStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(smStandardStrValue);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, smStatusDisplayStr.length, smStandardValue.length, "%");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getSfr(), smStandardValue[0], smStandardValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, smStatusDisplayStr.length, smStandardValue.length, "%");
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getSfr(), smStandardValue[0], smStandardValue[1]);
                        }

                        break;
                    // The labels are protein mass computed from the protein-rate percentages,
                    // while the marker position uses the pp percentage itself.
                    case 16: // protein mass
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] pmStatusDisplayStr = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), context, i8sele);
                        double[] pmStandardValue = NewHealthRange.getPpStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] pmStandardstr = new String[pmStandardValue.length];
                        for (int i = 0; i < pmStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                pmStandardstr[i] = CalcUtil.kgToSt(weightInfo.getWeight_kg() * pmStandardValue[i] / 100);
                            } else {
                                double value = CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg() * pmStandardValue[i] / 100, unit);
                                pmStandardstr[i] = value + "";
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(pmStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(pmStandardstr);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, pmStatusDisplayStr.length, pmStandardValue.length, unitStr);
                        viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getPp(), pmStandardValue[0], pmStandardValue[1]);
                        break;
                    // Body type takes its reading from the sub-item's own value rather than from
                    // weightInfo, and places it across five segments using four fixed thresholds.
                    case 18: // body type
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);

                        String[] bodytypeStr = NewHealthRange.getBodyTypeDisp();
                        double[] bodyTypeD = NewHealthRange.getBodTypeStdValue();
                        String[] standardValue = new String[bodyTypeD.length];
                        for (int i = 0; i < bodyTypeD.length; i++) {
                            standardValue[i] = bodyTypeD[i] + "";
                        }
                        detaiViewTypeInfo.setStatusDisplay(bodytypeStr);
                        detaiViewTypeInfo.setStandardValues(standardValue);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, bodytypeStr.length, bodyTypeD.length, "%");
                        viewScrollToWith5Part(stadandPoint, rootWith, bhi.getSuValue(), bodyTypeD[0], bodyTypeD[1], bodyTypeD[2], bodyTypeD[3]);
                        break;
                    // The tip text is aligned to the start here, unlike the centred tips in most
                    // other cases. Thresholds are masses, so the label loop converts them to the
                    // display unit.
                    case 19: // muscle mass
                        stardardTips.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        String[] romStatusDisplayStr = NewHealthRange.getRomDisplayStr(context, i8sele);
                        double[] romStandardValue = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), weightInfo.getWeight_kg(), i8sele);
                        String[] romStandardValueStr = new String[romStandardValue.length];
                        for (int i = 0; i < romStandardValue.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                romStandardValueStr[i] = CalcUtil.kgToSt(romStandardValue[i]);
                            } else {
                                double value = CalcUtil.get2pointWeightValue(romStandardValue[i], unit);
                                romStandardValueStr[i] = value + "";
                            }
                        }
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(romStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(romStandardValueStr);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, romStatusDisplayStr.length, romStandardValue.length, unitStr);
                            // rom is a percentage, so it is turned into kilograms to match the
                            // thresholds, e.g. 40 with 70 kg gives 28 kg.
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getRom() * weightInfo.getWeight_kg() / 100, romStandardValue[0], romStandardValue[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, romStatusDisplayStr.length, romStandardValue.length, unitStr);
                            viewScrollToWith3Part(stadandPoint, rootWith, weightInfo.getRom() * weightInfo.getWeight_kg() / 100, romStandardValue[0], romStandardValue[1]);
                        }

                        break;
                    // Type 20 shows only the tip text; the gauge block is hidden.
                    case 20:
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, false);
                        break;
                    // The reading is derived from heart rate, height and weight by NewHealthRange,
                    // then placed on a three-segment gauge in L/Min/M².
                    case 21: // heart health
                        stardardTips.setGravity(Gravity.CENTER);
                        setRootVis(topRoot, true);
                        String[] heartHealthStatusDisplayStr = NewHealthRange.getHearStatusDisplayStr(context);
                        double[] heartStandardValue = NewHealthRange.getHearStatusValue();
                        String[] standardStr = new String[heartStandardValue.length];
                        for (int i = 0; i < heartStandardValue.length; i++) {
                            standardStr[i] = heartStandardValue[i] + "";
                        }
                        double count = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                        detaiViewTypeInfo.setStatusDisplay(heartHealthStatusDisplayStr);
                        detaiViewTypeInfo.setStandardValues(standardStr);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, heartHealthStatusDisplayStr.length, heartStandardValue.length, "L/Min/M²");
                        viewScrollToWith3Part(stadandPoint, rootWith, count, heartStandardValue[0], heartStandardValue[1]);
                        break;
                    // Type 23 also hides the gauge, and like muscle mass aligns the tip text to
                    // the start.
                    case 23:
                        stardardTips.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        setRootVis(topRoot, false);
                        break;
                    // Sub-item types not listed here get only the tip text and the marker drawable
                    // set above.
                    default:
                        break;
                }
                break;
            case 100:
                // Every type-100 item must be a MeasureInfo, or this cast throws
                // ClassCastException.
                MeasureInfo measureInfo = (MeasureInfo) t;
                AppCompatImageView testItemIcon = (AppCompatImageView) baseViewHolder.itemView.findViewById(R.id.his_measure_detail_item_icon);
                iv = testItemIcon;
                // The tint is applied before setImageResource below puts this row's icon into the
                // same view.
                ThemeHelper.setImageColore(color, baseViewHolder.itemView.getContext(), testItemIcon);

                // The arrow is chosen from the stored expanded state, so a rebind after expand()
                // or collapse() shows the matching direction.
                baseViewHolder.setText(R.id.his_measure_detail_item_name, measureInfo.getName())
                        .setText(R.id.his_measure_detail_item_value, measureInfo.getValue())
                        .setImageResource(R.id.his_measure_detail_item_icon, measureInfo.getIconId())
                        .setImageResource(R.id.his_measure_detail_arrow_status, measureInfo.isExpanded() ? R.drawable.arrow_up : R.drawable.arrow_down);
                // Rows marked isNoExp lose the arrow; the click handler below also ignores them,
                // so they never expand.
                if (measureInfo.isNoExp()) {
                    baseViewHolder.setGone(R.id.his_measure_detail_arrow_status, false);

                } else {
                    baseViewHolder.setVisible(R.id.his_measure_detail_arrow_status, true);
                }

                // The listener captures this bind's measureInfo and holder, and reads the layout
                // position at click time rather than at bind time.
                baseViewHolder.itemView.setOnClickListener(v -> {
                    if (!measureInfo.isNoExp()) {
                        //一级
                        // values containing "-" have no measurement and do not expand
                        if (!measureInfo.getValue().contains("-")) {
                            int pos = baseViewHolder.getLayoutPosition();
                            // Clicking the open row closes it and clears the stored position, so
                            // the next expand needs no prior collapse.
                            if (measureInfo.isExpanded()) {
                                collapse(pos);
                                preExpanPos = -1;

                            } else {
                                // Only one parent stays open: the old one is collapsed first. If
                                // it sits above the clicked row, pos is moved up by one; e.g. open
                                // at 2 and click at 5 expands 4.
                                if (preExpanPos != -1) {
                                    collapse(preExpanPos);
                                    if (pos > preExpanPos) {
                                        pos = pos - 1;
                                    }
                                }

                                expand(pos);
                                preExpanPos = pos;
                            }
                        }

                    }

                });
                break;
        }
    }

    /**
     * Places the marker on a five-segment gauge, each segment 0.2 of the width. A reading between
     * two thresholds is interpolated in its segment. Below stand0 it is scaled from zero, and
     * above stand3 the last segment spans stand3 - stand2 and is pinned full at its end.
     * Thresholds must ascend and stand0 must not be zero.
     */
    private void viewScrollToWith5Part(View stadandPoint, double rootWith, double tY, double stand0, double stand1, double stand2, double
            stand3) {
        double realMarginLeft = 0;
        // Readings at least one full last-segment span past stand3 go straight to the full width.
        if (tY >= stand3) {
            if ((tY - stand3) >= (stand3 - stand2)) {
                realMarginLeft = rootWith;
            } else {
                double per = (0.8 * rootWith) + ((tY - stand3) / (stand3 - stand2)) * rootWith * 0.2;
                realMarginLeft = per;
            }

        } else if (tY >= stand2) {
            realMarginLeft = (0.6 * rootWith) + ((tY - stand2) / (stand3 - stand2)) * rootWith * 0.2;
        } else if (tY >= stand1) {
            realMarginLeft = (0.4 * rootWith) + ((tY - stand1) / (stand2 - stand1)) * rootWith * 0.2;
        } else if (tY >= stand0) {
            realMarginLeft = (0.2 * rootWith) + ((tY - stand0) / (stand1 - stand0)) * rootWith * 0.2;
        } else {
            // Below the first threshold the offset is proportional, e.g. stand0 = 10 and tY = 5 on
            // 972 px gives 0.2 × 972 × 0.5 = 97.2.
            realMarginLeft = 0.2 * rootWith * tY / stand0;
        }

        // The marker width is taken off so it sits on the point instead of starting there; offsets
        // no larger than the marker are left as they are and cannot go negative here.
        if (realMarginLeft > ballWith) {
            realMarginLeft = realMarginLeft - ballWith;
        }
        if (realMarginLeft < 0) {
            realMarginLeft = 0;
        }

        // The final offset is capped at rootWith and animated over 500 ms from the marker's
        // current translationX, so a rebound row slides from its old place.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stadandPoint, "translationX", (float) (realMarginLeft > rootWith ? rootWith : realMarginLeft));
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Four-segment version with quarters of the width. Above stand2 the last segment uses the
     * stand2 - stand1 span, e.g. 18.5/24/28 on 972 px with tY = 22 gives 243 + (3.5 / 5.5) × 243 ≈
     * 397.6 before the marker width is subtracted.
     */
    private void viewScrollToWith4Part(View stadandPoint, double rootWith, double tY, double stand0, double stand1, double stand2) {
        double realMarginLeft = 0;
        if (tY < stand2) {
            if (tY < stand1) {
                if (tY >= stand0) {
                    realMarginLeft = 0.25 * rootWith + ((tY - stand0) / (stand1 - stand0)) * rootWith * 0.25;

                } else {
                    double per = 0.25 * rootWith * tY / stand0;
                    realMarginLeft = per;
                }
            } else {
                realMarginLeft = 0.5 * rootWith + ((tY - stand1) / (stand2 - stand1)) * rootWith * 0.25;
            }
        } else {
            // Readings at or beyond stand2 + (stand2 - stand1) pin the marker to the full width;
            // with 24 and 28 that is 32 or more.
            if ((tY - stand2) >= (stand2 - stand1)) {
                realMarginLeft = rootWith;
            } else {
                realMarginLeft = 0.75 * rootWith + ((tY - stand2) / (stand2 - stand1)) * rootWith * 0.25;
            }
        }
        // Same marker-width and lower-bound adjustment as the five-segment version.
        if (realMarginLeft > ballWith) {
            realMarginLeft = realMarginLeft - ballWith;
        }
        if (realMarginLeft < 0) {
            realMarginLeft = 0;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stadandPoint, "translationX", (float) (realMarginLeft > rootWith ? rootWith : realMarginLeft));
        objectAnimator.setDuration(500);
        objectAnimator.start();

    }

    /**
     * Three-segment version with about one third of the width per segment, e.g. thresholds 20 and
     * 30 with tY = 25 on 972 px gives 320.76 + 0.5 × 320.76 ≈ 481.1. Above stand1 the last segment
     * uses the stand1 - stand0 span.
     */
    private void viewScrollToWith3Part(View stadandPoint, double rootWith, double tY, double stand0, double stand1) {
        double realMarginLeft = 0;
        if (tY < stand1) {
            if (tY >= stand0) {
                realMarginLeft = 0.33 * rootWith + ((tY - stand0) / (stand1 - stand0)) * rootWith * 0.33;

            } else {
                // Readings under stand0 scale from zero, so a reading of zero starts the marker at
                // the left edge.
                double per = 0.333 * rootWith * tY / stand0;
                realMarginLeft = per;
            }
        } else {
            // With thresholds 20 and 30, any reading of 40 or more reaches the full width.
            if ((tY - stand1) >= (stand1 - stand0)) {
                realMarginLeft = rootWith;
            } else {
                realMarginLeft = 0.66666666 * rootWith + ((tY - stand1) / (stand1 - stand0)) * rootWith * 0.333333333;
            }

        }
        if (realMarginLeft > ballWith) {
            realMarginLeft = realMarginLeft - ballWith;
        }
        if (realMarginLeft < 0) {
            realMarginLeft = 0;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stadandPoint, "translationX", (float) (realMarginLeft > rootWith ? rootWith : realMarginLeft));
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Two-halves version around a single threshold: below it the offset scales from zero to half
     * the width. Above it the right half spans twice the threshold, so 3 × stand0 reaches full
     * width; e.g. 1500 kcal with tY 1800 gives 486 + (300 / 3000) × 486 = 534.6 on 972 px.
     */
    private void viewScrollToWith2Part(View stadandPoint, double rootWith, double tY, double stand0) {
        double realMarginLeft = 0;
        if (tY < stand0) {
            realMarginLeft = 0.5 * rootWith * tY / stand0;
        } else {
            if ((tY - stand0) >= (stand0 * 2)) {
                realMarginLeft = rootWith;
            } else {
                realMarginLeft = 0.5 * rootWith + ((tY - stand0) / (stand0 * 2)) * rootWith * 0.5;
            }

        }
        if (realMarginLeft > ballWith) {
            realMarginLeft = realMarginLeft - ballWith;
        }
        if (realMarginLeft < 0) {
            realMarginLeft = 0;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(stadandPoint, "translationX", (float) (realMarginLeft > rootWith ? rootWith : realMarginLeft));
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Shows or hides the gauge block; a missing topRoot surfaces as a NullPointerException, which
     * is logged and not rethrown, so the rest of the row still binds.
     */
    private void setRootVis(ConstraintLayout topRoot, boolean t) {
        int vis = t ? View.VISIBLE : View.GONE;
        try {
            topRoot.setVisibility(vis);
        } catch (Exception e) {
            Log.e("adapter--> ", e.getMessage());
        }
    }
}
