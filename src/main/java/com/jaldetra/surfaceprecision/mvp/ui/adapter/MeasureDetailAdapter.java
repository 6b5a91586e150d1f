/*
 * Binds a multi-type list of body-composition results. The types are a header comparing the
 * current measurement with an earlier one, expandable parent rows, child rows that slide a marker
 * along a segmented standard bar, a text footer and a segmental footer with per-limb fat and
 * muscle values. The constructor registers one layout per view type and caches the user, unit and
 * measurement state. convert switches on the holder's view type and, for child rows, on the
 * sub-item type. Each child case fills one shared DetaiViewTypeInfo with labels and bound strings,
 * passes it to ViewUtil.setDetailStatusType, then calls one viewScrollTo method to animate the
 * marker. Parent clicks expand or collapse rows through the base adapter so that at most one stays
 * open.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.DetaiViewTypeInfo;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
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
 * RecyclerView adapter for the measurement detail list.
 */
public class MeasureDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Current measurement. The header, the segmental footer and most child bars read their values
     * from it. The constructor dereferences it, so it must not be null.
     */
    private WeightInfo weightInfo;
    private AppCompatImageView iv = null;
    /**
     * Supplies sex, height and birthday to the range lookups. Age is recomputed from the birthday
     * by CalcAge on each bind that needs it.
     */
    private User user;
    private int ponit = 2;
    /**
     * Layout position of the parent row that is currently expanded, or -1 when none is open. The
     * click handler updates it together with every expand and collapse call so the next click can
     * close the right row.
     */
    private int preExpanPos = -1;
    /**
     * Marker drawable, rebuilt at the start of every convert and set as the background of the
     * moving point view on child rows.
     */
    private GradientDrawable ballDrab;
    /**
     * Theme colour read once at construction. It is passed into the marker drawable and used to
     * tint the parent row icon.
     */
    private int color;
    /**
     * A single holder reused by every child bind. Each bind replaces its views, labels and bounds
     * before calling ViewUtil.setDetailStatusType, so its contents only describe the row being
     * bound at that moment.
     */
    private DetaiViewTypeInfo detaiViewTypeInfo;
    /**
     * Account weight unit, fixed for the adapter's lifetime. A value of 3 makes the weight-type
     * labels use CalcUtil.kgToSt strings instead of numbers from CalcUtil.get2pointWeightValue.
     */
    private int unit;
    /**
     * Set only in the constructor. It is true when the stored language contains "ko", the
     * measurement reports electrode 8 and ell is non-null. It turns on parent status texts, the
     * min/max captions, the six-part BMI bar and the absolute-mass bars that take explicit ends.
     */
    private boolean i8sele = false;
    /**
     * Read once when the adapter is created, so a language change made later is not seen by this
     * instance.
     */
    private String language = SpHelper.getLanguage();

    /**
     * Marker width in pixels (15 dp). The scroll methods subtract it, or half of it, from the
     * computed offset so that the marker does not run past the computed point.
     */
    private int ballWith;

    /**
     * Earlier measurement that the header compares against. Header binds read its weight, BMI, fat
     * and time without a null check.
     */
    private WeightInfo sendWt;
    private AccountInfo accountInfo;
    /**
     * Unit suffix for weight-type labels, taken from WeightFormatUtil.getUnitStr. Several child
     * cases set it to an empty string when unit is 3. Because unit never changes here, it then
     * stays empty for every later bind.
     */
    private String unitStr;
    /**
     * Segmental electrode data shown by the 104 footer. When it is null, i8sele stays false.
     */
    private ElectrodeInfo ell;

    /**
     * weightInfo and accountInfo are dereferenced here and must be non-null. The data list is
     * handed to the base adapter, which owns the expand and collapse bookkeeping.
     */
    public MeasureDetailAdapter(List<MultiItemEntity> data, User user, WeightInfo weightInfo, AccountInfo accountInfo, WeightInfo sendWt, ElectrodeInfo ell) {
        super(data);
        // Each type id maps to one layout. convert switches on the same ids, so a new item type
        // needs an entry here and a matching case there.
        addItemType(100, R.layout.item_meadure_detail_parent);
        addItemType(101, R.layout.item_meadure_detail_child);
        addItemType(102, R.layout.header_measure_detail);
        addItemType(103, R.layout.footer_measure_detail);
        addItemType(104, R.layout.footer_fat_part);
        this.user = user;
        this.weightInfo = weightInfo;
        this.sendWt = sendWt;
        this.unit = accountInfo.getWeight_unit();
        this.ballWith = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        this.unitStr = WeightFormatUtil.getUnitStr(unit);
        this.ponit = UnitUtil.getPoint(weightInfo, accountInfo.getWeight_unit());
        color = SpHelper.getThemeColor();
        detaiViewTypeInfo = new DetaiViewTypeInfo();
        this.ell = ell;
        if (language.contains("ko") && weightInfo.getElectrode() == 8 && ell != null) {
            i8sele = true;
        }
    }

    /**
     * Called for every row the RecyclerView binds. Holders are recycled across rows of the same
     * view type, so each branch resets the texts and visibilities it depends on instead of
     * assuming a fresh layout.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        // Built before the switch so that both the normal marker and the six-part BMI marker can
        // share it within this bind.
        ballDrab = ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(2), color, SizeUtils.dp2px(10));

        switch (helper.getItemViewType()) {
            case 100: // parent item
                // Parent rows are MeasureInfo entities whose sub items are MeasureSebitem rows.
                // The base adapter inserts those sub items after the parent on expand.
                final MeasureInfo info = (MeasureInfo) item;
                iv = helper.itemView.findViewById(R.id.measure_detail_item_icon);
                AppCompatTextView measure_detail_item_value_status = helper.itemView.findViewById(R.id.measure_detail_item_value_status);
                AppCompatTextView measure_detail_item_value = helper.itemView.findViewById(R.id.measure_detail_item_value);
                // Status text and colours apply only in i8sele mode. Otherwise the status view is
                // cleared so that a recycled holder does not keep text from an earlier row.
                if (i8sele) {
                    // A colour of 0 means no status colour is set. In that case the value text
                    // falls back to black and the status text is blanked.
                    if (info.getColor() != 0) {
                        measure_detail_item_value_status.setText(info.getStatus());
                        measure_detail_item_value_status.setTextColor(info.getColor());
                        // When the first sub item has type 17, the status is shown only through
                        // the value colour and the status text is blanked. This reads index 0, so
                        // the row needs at least one sub item.
                        if (((MeasureSebitem) info.getSubItems().get(0)).getSubItemType() == 17) {
                            measure_detail_item_value_status.setText("");
                            measure_detail_item_value.setTextColor(info.getColor());
                        } else {
                            measure_detail_item_value.setTextColor(Color.BLACK);
                        }

                    } else {
                        measure_detail_item_value.setTextColor(Color.BLACK);
                        measure_detail_item_value_status.setText("");
                    }
                } else {
                    measure_detail_item_value_status.setText("");
                }

                // Tints the icon view with the theme colour. The icon resource itself is set in
                // the chained call below.
                ThemeHelper.setImageColore(color, helper.itemView.getContext(), iv);
                helper.setText(R.id.measure_detail_item_name, info.getName())
                        .setText(R.id.measure_detail_item_value, info.getValue())
                        .setImageResource(R.id.measure_detail_item_icon, info.getIconId())
                        .setImageResource(R.id.measure_detail_arrow_status, info.isExpanded() ? R.drawable.arrow_up : R.drawable.arrow_down);

                // Rows marked isNoExp hide the arrow with GONE, so it takes no space. Other rows
                // show the up or down arrow chosen from isExpanded.
                if (info.isNoExp()) {
                    helper.setGone(R.id.measure_detail_arrow_status, false);
                } else {
                    helper.setVisible(R.id.measure_detail_arrow_status, true);
                }

                // The try only guards registering the listener. An exception thrown later, when
                // the click runs, is not caught here.
                try {
                    // The listener captures this row's info and holder. It reads the layout
                    // position when the click happens, because expanding or collapsing other rows
                    // may have moved this row since it was bound.
                    helper.itemView.setOnClickListener(v -> {
                        // Rows marked isNoExp, and rows whose value text contains a dash, ignore
                        // clicks and never expand.
                        if (!info.isNoExp() && !info.getValue().contains("-")) {
                            int pos = helper.getLayoutPosition();
                            if (info.isExpanded()) {
                                // Closing the open row leaves no row expanded, so the tracked
                                // position is reset to -1.
                                collapse(pos);
                                preExpanPos = -1;
                            }
                            else {
                                // only one item stays expanded; collapsing an earlier one shifts this position
                                if (preExpanPos != -1) {
                                    collapse(preExpanPos);
                                    // Example: row 2 is open with one child at position 3, and row
                                    // 5 is clicked. collapse(2) removes that child, so the clicked
                                    // row moves to 4 and is expanded there. Rows above the open
                                    // one keep their position.
                                    if (pos > preExpanPos) {
                                        pos = pos - 1;
                                    }
                                }
                                expand(pos);
                                // The adjusted position is stored, so a later click collapses the
                                // row that is actually open.
                                preExpanPos = pos;
                            }


                        }
                    });

                } catch (Exception e) {
                    Log.e(TAG, "--" + e.getMessage());
                }

                break;
            case 101: // child item
                // Child rows set the visibility of each optional view they use, because one holder
                // can be reused for a different sub-item type.
                MeasureSebitem sebItem = (MeasureSebitem) item;
                AppCompatTextView standTipsTv = helper.itemView.findViewById(R.id.standard_tips);

                ConstraintLayout cl_6_bar = helper.itemView.findViewById(R.id.root_6_bar);
                AppCompatTextView ele_min = helper.itemView.findViewById(R.id.ele_min);
                AppCompatTextView ele_max = helper.itemView.findViewById(R.id.ele_max);

                // The min/max captions show the sub item's own bounds with a kg suffix. They
                // appear only for the listed sub-item types in i8sele mode. Every other row hides
                // them.
                if (i8sele) {
                    switch (sebItem.getSubItemType()) {

                        case 25:
                        case 16:
                        case 14:
                        case 23:
                        case 19:
                            ele_min.setVisibility(View.VISIBLE);
                            ele_max.setVisibility(View.VISIBLE);
                            ele_min.setText(sebItem.getMin() + "kg");
                            ele_max.setText(sebItem.getMax() + "kg");
                            break;
                        default:
                            ele_min.setVisibility(View.GONE);
                            ele_max.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    ele_min.setVisibility(View.GONE);
                    ele_max.setVisibility(View.GONE);
                }


                // If the tip cannot be set, the failure is logged and the view keeps whatever text
                // the recycled holder held.
                try {
                    standTipsTv.setText(sebItem.getTipId());
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                }
                View point = helper.itemView.findViewById(R.id.point);
                AppCompatTextView weight_thin = helper.itemView.findViewById(R.id.weight_thin);
                AppCompatTextView weight_normal = helper.itemView.findViewById(R.id.weight_normal);
                AppCompatTextView weight_overweight = helper.itemView.findViewById(R.id.weight_overweight);
                AppCompatTextView weight_max = helper.itemView.findViewById(R.id.weight_max);
                AppCompatTextView weight_max_max = helper.itemView.findViewById(R.id.weight_max_max);
                AppCompatTextView status_1 = helper.itemView.findViewById(R.id.status_1);
                AppCompatTextView status_2 = helper.itemView.findViewById(R.id.status_2);
                AppCompatTextView status_3 = helper.itemView.findViewById(R.id.status_3);
                AppCompatTextView status_4 = helper.itemView.findViewById(R.id.status_4);
                AppCompatTextView status_5 = helper.itemView.findViewById(R.id.status_5);
                View bar_1 = helper.itemView.findViewById(R.id.bar_1);
                View bar_2 = helper.itemView.findViewById(R.id.bar_2);
                View bar_3 = helper.itemView.findViewById(R.id.bar_3);
                View bar_4 = helper.itemView.findViewById(R.id.bar_4);
                View bar_5 = helper.itemView.findViewById(R.id.bar_5);

                // Container of the standard bar. Cases without a range hide it through setRootVis.
                ConstraintLayout topRoot = helper.itemView.findViewById(R.id.topRoot);
                // Each list holds five views in left-to-right order. They are given to the shared
                // holder before any case sets labels or bounds, so every bind works on this
                // holder's own views.
                ArrayList<AppCompatTextView> statusViews = new ArrayList<>();
                ArrayList<AppCompatTextView> weightViews = new ArrayList<>();
                ArrayList<View> barViews = new ArrayList<>();

                weightViews.add(weight_thin);
                weightViews.add(weight_normal);
                weightViews.add(weight_overweight);
                weightViews.add(weight_max);
                weightViews.add(weight_max_max);

                statusViews.add(status_1);
                statusViews.add(status_2);
                statusViews.add(status_3);
                statusViews.add(status_4);
                statusViews.add(status_5);

                barViews.add(bar_1);
                barViews.add(bar_2);
                barViews.add(bar_3);
                barViews.add(bar_4);
                barViews.add(bar_5);

                detaiViewTypeInfo.setStandardValues(statusViews);
                detaiViewTypeInfo.setStatusDislayView(weightViews);
                detaiViewTypeInfo.setBars(barViews);

                // The marker background is reassigned on every bind, together with the drawable
                // rebuilt at the top of convert.
                point.setBackground(ballDrab);

                ArrayList<View> bars = new ArrayList<>();
                bars.add(bar_1);
                bars.add(bar_2);
                bars.add(bar_3);
                bars.add(bar_4);


                Context con = helper.itemView.getContext();
                // Marker travel in pixels for the normal bars is 90% of the screen width, for
                // example 972 px on a 1080 px screen. The six-part BMI bar passes the full width
                // instead.
                double range = 0.9 * ScreenUtils.getScreenWidth();
                // BMI in i8sele mode uses the separate six-segment layout, so the normal bar and
                // its tip are hidden. Every other row shows the normal bar and its tip, though
                // some cases below hide the bar again.
                if (sebItem.getSubItemType() == 2 && i8sele) {
                    cl_6_bar.setVisibility(View.VISIBLE);
                    setRootVis(topRoot, false);
                    standTipsTv.setVisibility(View.GONE);
                } else {
                    cl_6_bar.setVisibility(View.GONE);
                    setRootVis(topRoot, true);
                    standTipsTv.setVisibility(View.VISIBLE);
                }


                // Most cases follow the same steps. They fetch status labels and bound values from
                // NewHealthRange or KoreaUtil and format the bounds as label strings. Then they
                // pass both to ViewUtil.setDetailStatusType with a part count and unit suffix, and
                // animate the marker. Unlisted sub-item types keep only the visibility set above.
                switch (sebItem.getSubItemType()) {

                    case 1:
                        // Weight row. The bounds are weight values in kg, derived from the
                        // selected standard, sex and height.
                        String[] wt_status = NewHealthRange.getWtDisplayStr(SpHelper.calStanType(), con);
                        double[] wt_stad_values = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight());

                        String[] wt_stad_strvalues = new String[wt_stad_values.length];
                        // Bounds are converted to the account unit for the labels only. The marker
                        // is placed with the kg weight against the kg bounds, so the marker
                        // position does not depend on the unit chosen.
                        for (int i = 0; i < wt_stad_values.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                wt_stad_strvalues[i] = CalcUtil.kgToSt(wt_stad_values[i]);
                            } else {
                                wt_stad_strvalues[i] = String.valueOf(
                                        CalcUtil.get2pointWeightValue(wt_stad_values[i], unit)
                                );

                            }
                        }
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(wt_status);
                        detaiViewTypeInfo.setStandardValues(wt_stad_strvalues);
                        // Standard 3 needs four bounds and a five-part bar. Every other standard
                        // reads the first three bounds and uses a four-part bar.
                        if (SpHelper.calStanType() == 3) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, wt_status.length, wt_stad_values.length, this.unitStr);
                            double wt_value = this.weightInfo.getWeight_kg();
                            viewScrollToWith5Part(point, range, wt_value,
                                    wt_stad_values[0],
                                    wt_stad_values[1],
                                    wt_stad_values[2],
                                    wt_stad_values[3]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, wt_status.length, wt_stad_values.length, this.unitStr);
                            double wt_value = this.weightInfo.getWeight_kg();
                            viewScrollToWith4Part(point, range, wt_value,
                                    wt_stad_values[0],
                                    wt_stad_values[1],
                                    wt_stad_values[2]);
                        }

                        break;
                    case 2:
                        // BMI row. Its bounds depend on the stored language and on i8sele, and the
                        // value is the measurement's BMI.
                        double[] bmi_sdValues = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), i8sele);
                        double bmi_value = this.weightInfo.getBmi();

                        // The six-part layout has its own tip view and marker, so they are filled
                        // here instead of the normal ones. The whole bounds array is passed on,
                        // and it needs at least five entries.
                        if (i8sele) {

                            AppCompatTextView standTipsTv_6_bar = helper.itemView.findViewById(R.id.standard_tips_6bar);

                            View point6bar = helper.itemView.findViewById(R.id.point_6_bar);
                            point6bar.setBackground(ballDrab);
                            try {
                                standTipsTv_6_bar.setText(sebItem.getTipId());
                            } catch (Exception ex) {
                                Log.e(TAG, ex.getMessage());
                            }

                            viewScrollToWith6Part(point6bar, ScreenUtils.getScreenWidth(), bmi_value, bmi_sdValues);

                        } else {
                            // Without i8sele, BMI uses the normal four-part bar with no unit
                            // suffix and reads the first three bounds.
                            String[] bmi_status = NewHealthRange.getBmiDisplayStr(SpHelper.calStanType(), con, false);
                            String[] bmi_stad_values = NewHealthRange.getStandardStrValue(bmi_sdValues);

                            detaiViewTypeInfo.setStandardValues(bmi_stad_values);
                            detaiViewTypeInfo.setStatusDisplay(bmi_status);
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, bmi_status.length, bmi_sdValues.length, "");
                            viewScrollToWith4Part(point, range, bmi_value, bmi_sdValues[0], bmi_sdValues[1], bmi_sdValues[2]);
                            setRootVis(topRoot, true);

                        }


                        break;
                    case 3:
                        // Body fat row. Bounds come from sex and age. The standard picks the bar:
                        // 3 gives four parts, 2 gives five, 0 gives three and any other value
                        // gives four. Each branch reads that many bounds minus one, so the
                        // returned array must be at least that long.
                        String[] fat_status = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), con);
                        double[] fat_stad_values = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()));
                        String[] fat_strValues = NewHealthRange.getStandardStrValue(fat_stad_values);
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(fat_status);
                        detaiViewTypeInfo.setStandardValues(fat_strValues);
                        if (SpHelper.calStanType() == 3) {

                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, fat_status.length, fat_strValues.length, "%");
                            double showfat = this.weightInfo.getBfr();
                            viewScrollToWith4Part(point, range, showfat, fat_stad_values[0], fat_stad_values[1], fat_stad_values[2]);

                        } else if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, fat_status.length, fat_strValues.length, "%");
                            double showfat = this.weightInfo.getBfr();
                            viewScrollToWith5Part(point, range, showfat, fat_stad_values[0], fat_stad_values[1], fat_stad_values[2], fat_stad_values[3]);
                        } else if (SpHelper.calStanType() == 0) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, fat_status.length, fat_strValues.length, "%");
                            double showfat = this.weightInfo.getBfr();

                            viewScrollToWith3Part(point, range, showfat, fat_stad_values[0], fat_stad_values[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, fat_status.length, fat_strValues.length, "%");
                            double showfat = this.weightInfo.getBfr();

                            viewScrollToWith4Part(point, range, showfat, fat_stad_values[0], fat_stad_values[1], fat_stad_values[2]);
                        }

                        break;
                    case 4:
                        setRootVis(topRoot, true);
                        // Heart rate row on a five-part bar with a bpm suffix. It reads four
                        // bounds, and the labels are the bounds printed as plain numbers.
                        String[] hr_status = NewHealthRange.getHearDisplayStr(SpHelper.calStanType(), con);
                        double[] hr_stad_values = NewHealthRange.getHearStandardValue(SpHelper.calStanType());
                        String[] hr_strvalues = new String[hr_stad_values.length];
                        for (int i = 0; i < hr_stad_values.length; i++) {
                            hr_strvalues[i] = String.valueOf(hr_stad_values[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(hr_status);
                        detaiViewTypeInfo.setStandardValues(hr_strvalues);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, hr_status.length, hr_stad_values.length, "bpm");
                        double hr_value = this.weightInfo.getHr();
                        viewScrollToWith5Part(point, range, hr_value, hr_stad_values[0], hr_stad_values[1], hr_stad_values[2], hr_stad_values[3]);

                        break;
                    case 5:
                        // Standard 2 uses three bounds on a four-part bar. Every other standard
                        // uses two bounds on a three-part bar with no suffix.
                        String[] uviv_status = NewHealthRange.getUviDisplayStr(SpHelper.calStanType(), con);
                        double[] uviv_stad_values = NewHealthRange.getUviStandardValue(SpHelper.calStanType());
                        String[] str_values = NewHealthRange.getStandardStrValue(uviv_stad_values);
                        detaiViewTypeInfo.setStatusDisplay(uviv_status);
                        detaiViewTypeInfo.setStandardValues(str_values);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, uviv_status.length, uviv_stad_values.length, "");
                            double uviv_value = this.weightInfo.getUvi();
                            viewScrollToWith4Part(point, range, uviv_value, uviv_stad_values[0], uviv_stad_values[1], uviv_stad_values[2]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, uviv_status.length, uviv_stad_values.length, "");
                            double uviv_value = this.weightInfo.getUvi();
                            viewScrollToWith3Part(point, range, uviv_value, uviv_stad_values[0], uviv_stad_values[1]);
                        }
                        break;
                    case 6:
                        // Water row. Both branches make the same three-part call with the same
                        // arguments, so the standard only changes which bounds NewHealthRange
                        // returns.
                        String[] bodywater_stauts = NewHealthRange.getWaterDisplayStr(con, i8sele);
                        double[] bodywater_stad = NewHealthRange.getWaterStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] bodywater_strStad = NewHealthRange.getStandardStrValue(bodywater_stad);
                        detaiViewTypeInfo.setStatusDisplay(bodywater_stauts);
                        detaiViewTypeInfo.setStandardValues(bodywater_strStad);
                        setRootVis(topRoot, true);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (bodywater_stauts.length), bodywater_stad.length, "%");
                            double bodywater_vWC_value = this.weightInfo.getVwc();
                            viewScrollToWith3Part(point, range, bodywater_vWC_value, bodywater_stad[0], bodywater_stad[1]);

                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (bodywater_stauts.length), bodywater_stad.length, "%");
                            double bodywater_vWC_value = this.weightInfo.getVwc();
                            viewScrollToWith3Part(point, range, bodywater_vWC_value, bodywater_stad[0], bodywater_stad[1]);

                        }
                        break;
                    case 7:
                    case 23:
                        // Muscle rows: types 7 and 23 share this code. The bounds are percentages
                        // of body weight, looked up by standard, sex, i8sele and weight.
                        String[] muscle_stauts = NewHealthRange.getRosmDisplayStr(con, i8sele);
                        double[] muscle_stad = NewHealthRange.getRosmStandardValue(SpHelper.calStanType(), user.getSex(), i8sele, this.weightInfo.getWeight_kg());
                        String[] muscle_strStad = NewHealthRange.getStandardStrValue(muscle_stad);
                        detaiViewTypeInfo.setStatusDisplay(muscle_stauts);
                        detaiViewTypeInfo.setStandardValues(muscle_strStad);

                        // Rows flagged isHideRange remove the bar but still run the marker code
                        // below on the hidden view.
                        if (sebItem.isHideRange()) {

                            setRootVis(topRoot, false);
                        } else {

                            setRootVis(topRoot, true);
                        }

                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (muscle_stauts.length), muscle_stad.length, "%");
                            double muscle_vWC_value = this.weightInfo.getRosm();
                            viewScrollToWith3Part(point, range, muscle_vWC_value, muscle_stad[0], muscle_stad[1]);

                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (muscle_stauts.length), muscle_stad.length, "%");
                            double muscle_vWC_value = this.weightInfo.getRosm();

                            // For ko languages the first two labels are rewritten as masses:
                            // weight × bound / 100, so 70 kg with a bound of 40 gives 28. They are
                            // set after setDetailStatusType, so these texts replace whatever it
                            // put in those views.
                            if (language.contains("ko")) {

                                String st  = WeightFormatUtil.getDisplayStrWithValue(this.weightInfo.getWeight_kg() * muscle_stad[0] / 100, 2, 0,false);
                                String mi  = WeightFormatUtil.getDisplayStrWithValue(this.weightInfo.getWeight_kg() * muscle_stad[1] / 100, 2, 0,false);
                                weight_thin.setText(st);
                                weight_normal.setText(mi);
                                // The marker uses the sub item's own value against kg bounds,
                                // which are derived with standard 1 and converted from percent.
                                // The item's min and max serve as the bar ends.
                                if (i8sele) {
                                    double[] sebItemDT = NewHealthRange.getRosmStandardValue(1, user.getSex(), i8sele, this.weightInfo.getWeight_kg());
                                    viewScrollToWith3PartMax(point, range, sebItem.getSuValue(), this.weightInfo.getWeight_kg() * sebItemDT[0] / 100,
                                            this.weightInfo.getWeight_kg() * sebItemDT[1] / 100,
                                            sebItem.getMin(),
                                            sebItem.getMax());
                                } else {
                                    // Converts the sub item's value into a percentage of body
                                    // weight to match the percent bounds. For example, 28 of 70 kg
                                    // gives 40.
                                    double muscle_percent = 100.0 * (sebItem.getSuValue() / this.weightInfo.getWeight_kg());
                                    viewScrollToWith3Part(point, range, muscle_percent, muscle_stad[0], muscle_stad[1]);
                                }

                            } else {

                                viewScrollToWith3Part(point, range, muscle_vWC_value, muscle_stad[0], muscle_stad[1]);

                            }

                        }
                        break;
                    case 11:
                        // Basal metabolism row. A single bound, derived from sex, weight, age and
                        // height, splits a two-part bar with a kcal suffix.
                        if (sebItem.isHideRange()) {

                            setRootVis(topRoot, false);
                        } else {

                            setRootVis(topRoot, true);
                        }

                        String[] bmr_stauts = NewHealthRange.getBmrDisplayStr(SpHelper.calStanType(), con);
                        double[] bmr_stad = NewHealthRange.getBmrStandardValue(SpHelper.calStanType(), user.getSex(), this.weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()), user.getHeight());
                        String[] bmr_strStad = NewHealthRange.getStandardStrValue(bmr_stad);
                        detaiViewTypeInfo.setStatusDisplay(bmr_stauts);
                        detaiViewTypeInfo.setStandardValues(bmr_strStad);


                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 2, (bmr_stauts.length), bmr_stad.length, "kcal");
                        double bmr_value = this.weightInfo.getBmr();
                        viewScrollToWith2Part(point, range, bmr_value, bmr_stad[0]);

                        break;

                    case 9:
                        // Bone-mass-style row. Standard 0 uses one bound on a two-part bar, and
                        // the others use two bounds on a three-part bar. Its labels follow the
                        // account unit in the same way as the weight row.
                        if (sebItem.isHideRange()) {

                            setRootVis(topRoot, false);
                        } else {

                            setRootVis(topRoot, true);
                        }

                        String[] bmvf_stauts = NewHealthRange.getBmDisplayStr(SpHelper.calStanType(), con);
                        double[] bmvf_stad = NewHealthRange.getBmStandardValue(SpHelper.calStanType(), user.getSex(), this.weightInfo.getWeight_kg());
                        String[] bmvf_strStad = new String[bmvf_stad.length];

                        // Same unit handling as the weight row: stone strings when unit is 3,
                        // otherwise values in the account unit, with the suffix cleared in the
                        // first case.
                        for (int i = 0; i < bmvf_stad.length; i++) {

                            if (unit == 3) {
                                unitStr = "";
                                bmvf_strStad[i] = CalcUtil.kgToSt(bmvf_stad[i]);
                            } else {
                                bmvf_strStad[i] = String.valueOf(CalcUtil.get2pointWeightValue(bmvf_stad[i], unit));

                            }

                        }

                        detaiViewTypeInfo.setStatusDisplay(bmvf_stauts);
                        detaiViewTypeInfo.setStandardValues(bmvf_strStad);

                        if (SpHelper.calStanType() == 3) {

                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (bmvf_stauts.length), bmvf_stad.length, unitStr);
                            double bmvf_value = this.weightInfo.getBm();
                            viewScrollToWith3Part(point, range, bmvf_value, bmvf_stad[0], bmvf_stad[1]);

                        } else if (SpHelper.calStanType() == 0) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 2, (bmvf_stauts.length), bmvf_stad.length, unitStr);
                            double bmvf_value = this.weightInfo.getBm();
                            viewScrollToWith2Part(point, range, bmvf_value, bmvf_stad[0]);

                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (bmvf_stauts.length), bmvf_stad.length, unitStr);
                            double bmvf_value = this.weightInfo.getBm();
                            viewScrollToWith3Part(point, range, bmvf_value, bmvf_stad[0], bmvf_stad[1]);

                        }

                        break;

                    case 10:
                        // Protein percentage row on a three-part bar. Its bounds depend on
                        // standard, sex and i8sele.
                        setRootVis(topRoot, true);
                        String[] protein_stauts = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), con, i8sele);
                        double[] protein_stad = NewHealthRange.getPpStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] protein_strStad = NewHealthRange.getStandardStrValue(protein_stad);
                        detaiViewTypeInfo.setStatusDisplay(protein_stauts);
                        detaiViewTypeInfo.setStandardValues(protein_strStad);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (protein_stauts.length), protein_stad.length, "%");

                        double protein_value = this.weightInfo.getPp();
                        viewScrollToWith3Part(point, range, protein_value, protein_stad[0], protein_stad[1]);


                        break;

                    case 20:
                        // Type 20 only hides the bar. No labels are set and no marker is placed.
                        setRootVis(topRoot, false);

                        break;
                    case 12:
                        if (sebItem.isHideRange()) {
                            setRootVis(topRoot, false);
                        } else {
                            setRootVis(topRoot, true);
                        }
                        // Body age row. The single bound is the user's current age, so a body age
                        // equal to the age lands the marker at the midpoint before the marker
                        // width is subtracted. weight_thin is overwritten with that age after
                        // setDetailStatusType.
                        String[] bodyage_stauts = NewHealthRange.getAgeDisplayStr(con);
                        int currentAge = CalcAge.getAge(user.getBirthday());
                        double[] bodyage_stad = {currentAge};
                        String[] bodyage_str = NewHealthRange.getStandardStrValue(bodyage_stad);
                        detaiViewTypeInfo.setStatusDisplay(bodyage_stauts);
                        detaiViewTypeInfo.setStandardValues(bodyage_str);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 2, (bodyage_stauts.length), 1, "");
                        double bodyage_value = this.weightInfo.getBodyage();
                        viewScrollToWith2Part(point, range, bodyage_value, bodyage_stad[0]);
                        weight_thin.setText(String.valueOf(currentAge));


                        break;
                    case 13:
                        // Fat mass row. The percentage bounds become masses for the labels (weight
                        // × bound / 100, so a bound of 20 at 70 kg gives 14 kg). The marker uses
                        // the fat percentage against the unconverted bounds, so labels and marker
                        // describe the same positions.
                        String[] fatMass_status = NewHealthRange.getBfrDisplayStr(SpHelper.calStanType(), con);
                        double[] fatMass_stad = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()));
                        String[] fatMass_strStad = new String[fatMass_stad.length];
                        for (int i = 0; i < fatMass_stad.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                fatMass_strStad[i] = CalcUtil.kgToSt(this.weightInfo.getWeight_kg() * fatMass_stad[i] / 100);
                            } else {
                                fatMass_strStad[i] = String.valueOf(CalcUtil.get2pointWeightValue(this.weightInfo.getWeight_kg() * fatMass_stad[i] / 100, unit));
                            }
                        }
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(fatMass_status);
                        detaiViewTypeInfo.setStandardValues(fatMass_strStad);
                        // Bar choice by standard matches the body fat row: 3 gives four parts, 2
                        // gives five, 0 gives three and any other value gives four.
                        if (SpHelper.calStanType() == 3) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, fatMass_status.length, fatMass_stad.length, unitStr);
                            viewScrollToWith4Part(point, range, this.weightInfo.getBfr(), fatMass_stad[0], fatMass_stad[1], fatMass_stad[2]);
                        } else if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, fatMass_status.length, fatMass_stad.length, unitStr);
                            viewScrollToWith5Part(point, range, this.weightInfo.getBfr(), fatMass_stad[0], fatMass_stad[1], fatMass_stad[2], fatMass_stad[3]);
                        } else if (SpHelper.calStanType() == 0) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, fatMass_status.length, fatMass_stad.length, unitStr);
                            viewScrollToWith3Part(point, range, this.weightInfo.getBfr(), fatMass_stad[0], fatMass_stad[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 4, fatMass_status.length, fatMass_stad.length, unitStr);
                            viewScrollToWith4Part(point, range, this.weightInfo.getBfr(), fatMass_stad[0], fatMass_stad[1], fatMass_stad[2]);
                        }

                        break;
                    case 14:
                        setRootVis(topRoot, true);
                        // Water mass row. Its labels convert percent bounds to masses in the same
                        // way as the fat mass row.
                        String[] waterMass_stauts = NewHealthRange.getWaterDisplayStr(con, i8sele);
                        double[] waterMass_stad = NewHealthRange.getWaterStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] waterMass_strStad = new String[waterMass_stad.length];
                        for (int i = 0; i < waterMass_stad.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                waterMass_strStad[i] = CalcUtil.kgToSt(this.weightInfo.getWeight_kg() * waterMass_stad[i] / 100);
                            } else {
                                waterMass_strStad[i] = String.valueOf(CalcUtil.get2pointWeightValue(this.weightInfo.getWeight_kg() * waterMass_stad[i] / 100, unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(waterMass_stauts);
                        detaiViewTypeInfo.setStandardValues(waterMass_strStad);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, waterMass_stauts.length, waterMass_stad.length, unitStr);
                            viewScrollToWith3Part(point, range, this.weightInfo.getVwc(), waterMass_stad[0], waterMass_stad[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, waterMass_stauts.length, waterMass_stad.length, unitStr);
                            // In i8sele mode the sub item's mass is compared with bounds converted
                            // to mass, and its min and max are the bar ends. Otherwise the water
                            // percentage is compared with the percent bounds.
                            if (i8sele) {
                                viewScrollToWith3PartMax(point, range, sebItem.getSuValue(),
                                        waterMass_stad[0] * this.weightInfo.getWeight_kg() / 100,
                                        waterMass_stad[1] * this.weightInfo.getWeight_kg() / 100,
                                        sebItem.getMin(),
                                        sebItem.getMax());
                            } else {
                                viewScrollToWith3Part(point, range, this.weightInfo.getVwc(), waterMass_stad[0], waterMass_stad[1]);
                            }
                        }

                        break;
                    case 15:
                        if (sebItem.isHideRange()) {
                            setRootVis(topRoot, false);
                        } else {
                            setRootVis(topRoot, true);
                        }
                        // The standard only affects the bounds returned here. Both branches below
                        // make identical calls.
                        String[] sfr_stauts = NewHealthRange.getSfrDisplayStr(con);
                        double[] sfr_stad = NewHealthRange.getSfrStandardValue(SpHelper.calStanType(), user.getSex());
                        String[] sfr_strStad = NewHealthRange.getStandardStrValue(sfr_stad);
                        detaiViewTypeInfo.setStatusDisplay(sfr_stauts);
                        detaiViewTypeInfo.setStandardValues(sfr_strStad);
                        if (SpHelper.calStanType() == 2) {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, sfr_stauts.length, sfr_stad.length, "%");
                            viewScrollToWith3Part(point, range, this.weightInfo.getSfr(), sfr_stad[0], sfr_stad[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, sfr_stauts.length, sfr_stad.length, "%");
                            viewScrollToWith3Part(point, range, this.weightInfo.getSfr(), sfr_stad[0], sfr_stad[1]);
                        }

                        break;
                    case 16:
                        // Protein mass row. Its labels are masses computed from the percentage
                        // bounds, in the account unit.
                        setRootVis(topRoot, true);
                        String[] proteinMass_stauts = NewHealthRange.getPPDisplayStr(SpHelper.calStanType(), con, i8sele);
                        double[] proteinMass_stad = NewHealthRange.getPpStandardValue(SpHelper.calStanType(), user.getSex(), i8sele);
                        String[] proteinMass_strStad = new String[proteinMass_stad.length];
                        for (int i = 0; i < proteinMass_stad.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                proteinMass_strStad[i] = CalcUtil.kgToSt(this.weightInfo.getWeight_kg() * proteinMass_stad[i] / 100);
                            } else {
                                proteinMass_strStad[i] = String.valueOf(CalcUtil.get2pointWeightValue(this.weightInfo.getWeight_kg() * proteinMass_stad[i] / 100, unit));
                            }
                        }
                        detaiViewTypeInfo.setStatusDisplay(proteinMass_stauts);
                        detaiViewTypeInfo.setStandardValues(proteinMass_strStad);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, proteinMass_stauts.length, proteinMass_stad.length, unitStr);
                        // The label strings were already built from the percentages above, so
                        // converting the array in place changes only the bounds used for the
                        // marker.
                        if (i8sele) {
                            // convert percentage bounds to kg
                            proteinMass_stad[0] = proteinMass_stad[0] * this.weightInfo.getWeight_kg() / 100;
                            proteinMass_stad[1] = proteinMass_stad[1] * this.weightInfo.getWeight_kg() / 100;
                            viewScrollToWith3PartMax(point, range, sebItem.getSuValue(), proteinMass_stad[0],
                                    proteinMass_stad[1],
                                    sebItem.getMin(),
                                    sebItem.getMax());
                        } else {
                            viewScrollToWith3Part(point, range, this.weightInfo.getPp(), proteinMass_stad[0], proteinMass_stad[1]);
                        }

                        break;
                    case 18:
                        setRootVis(topRoot, true);
                        // Body type row. Fixed bounds on a five-part bar, and the marker uses the
                        // sub item's value directly.
                        String[] bodyType_stauts = NewHealthRange.getBodyTypeDisp();
                        double[] bodyType_stad = NewHealthRange.getBodTypeStdValue();
                        String[] bodyType_strStad = new String[bodyType_stad.length];

                        for (int i = 0; i < bodyType_stad.length; i++) {
                            bodyType_strStad[i] = String.valueOf(bodyType_stad[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(bodyType_stauts);
                        detaiViewTypeInfo.setStandardValues(bodyType_strStad);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 5, bodyType_stauts.length, bodyType_stad.length, "%");

                        double bodyType_dt = sebItem.getSuValue();
                        viewScrollToWith5Part(point, range, bodyType_dt, bodyType_stad[0], bodyType_stad[1], bodyType_stad[2], bodyType_stad[3]);
                        break;
                    case 19:
                        // Muscle mass row. The bounds are already masses, so the labels convert
                        // them directly. The non-i8sele value is a mass from the rom percentage,
                        // so 40 at 70 kg gives 28.
                        String[] mass_stauts = NewHealthRange.getRomDisplayStr(con, i8sele);
                        double[] mass_stad = NewHealthRange.getRomStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), this.weightInfo.getWeight_kg(), i8sele);
                        String[] mass_strStad = new String[mass_stad.length];
                        for (int i = 0; i < mass_stad.length; i++) {
                            if (unit == 3) {
                                unitStr = "";
                                mass_strStad[i] = CalcUtil.kgToSt(mass_stad[i]);
                            } else {
                                mass_strStad[i] = String.valueOf(CalcUtil.get2pointWeightValue(mass_stad[i], unit));

                            }
                        }
                        setRootVis(topRoot, true);
                        detaiViewTypeInfo.setStatusDisplay(mass_stauts);
                        detaiViewTypeInfo.setStandardValues(mass_strStad);
                        if (SpHelper.calStanType() == 2) {

                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (mass_stauts.length), mass_stad.length, unitStr);
                            double mass_value = this.weightInfo.getRom() * this.weightInfo.getWeight_kg() / 100;

                            viewScrollToWith3Part(point, range, mass_value, mass_stad[0], mass_stad[1]);
                        } else {
                            ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (mass_stauts.length), mass_stad.length, unitStr);

                            if (i8sele) {
                                viewScrollToWith3PartMax(point, range, sebItem.getSuValue(), mass_stad[0],
                                        mass_stad[1],
                                        sebItem.getMin(),
                                        sebItem.getMax());
                            } else {
                                double mass_value = this.weightInfo.getRom() * this.weightInfo.getWeight_kg() / 100;
                                viewScrollToWith3Part(point, range, mass_value, mass_stad[0], mass_stad[1]);
                            }
                        }

                        break;
                    case 21:
                        setRootVis(topRoot, true);
                        // Heart index row. The value is computed from heart rate, height and
                        // weight by NewHealthRange.getHeartHealthValue and compared with two fixed
                        // bounds.
                        String[] hi_stauts = NewHealthRange.getHearStatusDisplayStr(con);
                        double[] hi_stad = NewHealthRange.getHearStatusValue();
                        String[] hi_strStad = new String[hi_stad.length];

                        for (int i = 0; i < hi_stad.length; i++) {
                            hi_strStad[i] = String.valueOf(hi_stad[i]);
                        }
                        double hi_dt = NewHealthRange.getHeartHealthValue(this.weightInfo.getHr(), user.getHeight(), this.weightInfo.getWeight_kg());
                        detaiViewTypeInfo.setStatusDisplay(hi_stauts);
                        detaiViewTypeInfo.setStandardValues(hi_strStad);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (hi_stauts.length), hi_stad.length, "L/Min/M\u00B2");

                        viewScrollToWith3Part(point, range, hi_dt, hi_stad[0], hi_stad[1]);
                        break;
                    case 22:
                        // Type 22 only toggles the bar by isHideRange. It sets no labels and
                        // places no marker.
                        if (sebItem.isHideRange()) {
                            setRootVis(topRoot, false);
                        } else {
                            setRootVis(topRoot, true);
                        }
                        break;
                    case 25:

                        // Three fixed Korean labels. The bounds come from KoreaUtil by weight and
                        // sex, and the marker uses the sub item's value with its own min and max
                        // as the bar ends.
                        String[] muscleminStatus = {"낮음", "표준", "높음"};
                        double[] muscleminStd = KoreaUtil.getMtRang(this.weightInfo.getWeight_kg(), user.getSex());
                        String[] muscleminStrStd = new String[muscleminStd.length];
                        for (int i = 0; i < muscleminStd.length; i++) {
                            muscleminStrStd[i] = String.valueOf(muscleminStd[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(muscleminStatus);
                        detaiViewTypeInfo.setStandardValues(muscleminStrStd);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (muscleminStatus.length), muscleminStd.length, "kg");

                        viewScrollToWith3PartMax(point, range, sebItem.getSuValue(), muscleminStd[0], muscleminStd[1], sebItem.getMin(), sebItem.getMax());

                        break;

                    case 26:

                        // Three fixed Korean labels. The two bounds come from KoreaUtil by sex,
                        // and the marker uses the sub item's value on a three-part bar.
                        String[] wthtStatus = {"낮은위험", "중간위험", "높은위험"};
                        double[] wthtStd = KoreaUtil.getWHRRang(user.getSex());
                        String[] wthtStrStd = new String[wthtStd.length];
                        for (int i = 0; i < wthtStd.length; i++) {
                            wthtStrStd[i] = String.valueOf(wthtStd[i]);
                        }
                        detaiViewTypeInfo.setStatusDisplay(wthtStatus);
                        detaiViewTypeInfo.setStandardValues(wthtStrStd);
                        ViewUtil.setDetailStatusType(detaiViewTypeInfo, 3, (wthtStatus.length), wthtStd.length, "");
                        viewScrollToWith3Part(point, range, sebItem.getSuValue(), wthtStd[0], wthtStd[1]);

                        break;


                }
                break;

            case 102: // header item

                // Header row. It compares weight, BMI and body fat between weightInfo and sendWt,
                // with an arrow icon beside each difference.
                AppCompatImageView iv_weight_name_left = helper.itemView.findViewById(R.id.iv_weight_name_left);
                AppCompatImageView iv_weight_name_mid = helper.itemView.findViewById(R.id.iv_weight_name_mid);
                AppCompatImageView iv_weight_name_right = helper.itemView.findViewById(R.id.iv_weight_name_right);

                AppCompatTextView weight_name_left = helper.itemView.findViewById(R.id.weight_name_left);
                AppCompatTextView weight_name_mid = helper.itemView.findViewById(R.id.weight_name_mid);
                AppCompatTextView weight_name_right = helper.itemView.findViewById(R.id.weight_name_right);

                AppCompatTextView measure_current_time = helper.itemView.findViewById(R.id.measure_current_time);

                AppCompatTextView weight_value_left = helper.itemView.findViewById(R.id.weight_value_left);
                AppCompatTextView weight_value_mid = helper.itemView.findViewById(R.id.weight_value_mid);
                AppCompatTextView weight_value_right = helper.itemView.findViewById(R.id.weight_value_right);
                AppCompatTextView last_time_left_value = helper.itemView.findViewById(R.id.last_time_left_value);

                // Tints the three difference texts with the theme colour, which is read again from
                // SpHelper on each bind.
                ThemeHelper.setTextColo(SpHelper.getThemeColor(), helper.itemView.getContext(), weight_value_left, weight_value_mid, weight_value_right);


                // Only the measured time is guarded. The comparisons below read weightInfo and
                // sendWt without a check.
                if (this.weightInfo != null) {

                    measure_current_time.setText(TimeFormatUtil.getTime(this.weightInfo.getMeasured_time()));
                }

                // The signed kg difference picks the arrow icon. The displayed text comes from
                // getCompareResultStr in the account unit.
                double wt_kg_diff = this.weightInfo.getWeight_kg() - sendWt.getWeight_kg();
                String wt_diff = WeightFormatUtil.getCompareResultStr(this.weightInfo, this.sendWt, accountInfo.getWeight_unit(), 1, false);
                weight_value_left.setText(wt_diff);
                ViewUtil.setCompareIvStatus(wt_kg_diff, iv_weight_name_left);


                String lastTime = TimeFormatUtil.getTime(this.sendWt.getMeasured_time());

                weight_name_left.setText(ViewUtil.getTransText("weight", helper.itemView.getContext(), R.string.weight));
                weight_name_mid.setText(ViewUtil.getTransText("bmi", helper.itemView.getContext(), R.string.bmi));
                weight_name_right.setText(ViewUtil.getTransText("bfr", helper.itemView.getContext(), R.string.bfr));

                last_time_left_value.setText(ViewUtil.getTransText("compare_last_time", helper.itemView.getContext(), R.string.compare_last_time).concat(" ").concat(lastTime));

                // A BMI of zero or less on either side counts as missing: a placeholder is shown
                // and the arrow is left as it was. Otherwise the absolute difference is shown to
                // one decimal place, so 23.4 and 22.9 give 0.5, and its sign picks the icon.
                if (this.weightInfo.getBmi() <= 0 || this.sendWt.getBmi() <= 0) {
                    weight_value_mid.setText("- -");
                } else {
                    double bmi_diff = this.weightInfo.getBmi() - this.sendWt.getBmi();

                    weight_value_mid.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmi_diff))));
                    ViewUtil.setCompareIvStatus(bmi_diff, iv_weight_name_mid);

                }

                // Same rule for body fat: any value of zero or less shows a placeholder. Otherwise
                // the absolute difference is formatted as a one-decimal percentage.
                if (this.weightInfo.getBfr() <= 0 || this.sendWt.getBfr() <= 0) {
                    weight_value_right.setText("- -");
                } else {
                    double fat_diff = this.weightInfo.getBfr() - this.sendWt.getBfr();

                    weight_value_right.setText(CalcUtil.getOnePointPercentValue(Math.abs(fat_diff)));
                    ViewUtil.setCompareIvStatus(fat_diff, iv_weight_name_right);

                }

                break;
            case 103: // footer item
                // The footer text is loaded through ViewUtil.getTransText with a key and a string
                // resource, like the header labels.
                helper.setText(R.id.detail_normal_footer, ViewUtil.getTransText("tips_measure_result", helper.itemView.getContext(), R.string.tips_measure_result));
                break;

            case 104: // segmental footer item
                AppCompatImageView body_loading = helper.itemView.findViewById(R.id.body_loading);
                // Body image: sex 0 selects one pair of images and any other value the other. A
                // heart rate above zero selects the variant with the heart.
                if (user.getSex() == 0) {

                    if (this.weightInfo.getHr() > 0) {
                        body_loading.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        body_loading.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {

                    if (this.weightInfo.getHr() > 0) {
                        body_loading.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        body_loading.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }
                AppCompatTextView centerBodyTv = helper.itemView.findViewById(R.id.centerBody);
                AppCompatTextView centerBodyMuscleTv = helper.itemView.findViewById(R.id.centerBodyMuscle);

                AppCompatTextView leftHandTv = helper.itemView.findViewById(R.id.leftHand);
                AppCompatTextView leftHandMuscleTv = helper.itemView.findViewById(R.id.leftHandMuscle);
                AppCompatTextView leftLegTv = helper.itemView.findViewById(R.id.leftLeg);
                AppCompatTextView leftLegMuscleTv = helper.itemView.findViewById(R.id.leftLegMuscle);

                AppCompatTextView rightHandTv = helper.itemView.findViewById(R.id.rightHand);
                AppCompatTextView rightHandMuscleTv = helper.itemView.findViewById(R.id.rightHandMuscle);
                AppCompatTextView rightLegTv = helper.itemView.findViewById(R.id.rightLeg);
                AppCompatTextView rightLegMuscleTv = helper.itemView.findViewById(R.id.rightLegMuscle);

                AppCompatTextView heartTv = helper.itemView.findViewById(R.id.heart);
                AppCompatTextView heartHealthValueTv = helper.itemView.findViewById(R.id.heartIndex);

                Context _tranCon = helper.itemView.getContext();
                String bod = "";
                String zjjl = "";
                // Muscle label prefix: fixed Korean text for ko languages, otherwise the string
                // from ViewUtil.getTransText.
                if (language.contains("ko")) {
                    zjjl = "골격근량" + ":";
                } else {
                    zjjl = ViewUtil.getTransText("rom_mass", _tranCon, R.string.rom_mass) + ":";
                }

                bod = ViewUtil.getTransText("bfr", _tranCon, R.string.bfr) + ":";

                // ell is read here without a check, so a 104 footer row is only usable when
                // segmental data was supplied.
                double torso_bfr = ell.getTorso_bfr();
                centerBodyTv.setText(bod + CalcUtil.getOnePointPercentValue(torso_bfr));
                // the left-side views show the right-side limb values and vice versa
                leftHandTv.setText(bod + CalcUtil.getOnePointPercentValue(ell.getRh_bfr()));
                rightHandTv.setText(bod + CalcUtil.getOnePointPercentValue(ell.getLh_bfr()));

                leftLegTv.setText(bod + CalcUtil.getOnePointPercentValue(ell.getRf_bfr()));

                rightLegTv.setText(bod + CalcUtil.getOnePointPercentValue(ell.getLf_bfr()));
                double centerBodyMuscle = ell.getAll_body_muscle_kg();

                // Muscle values go through getWeightValueDisplay in the account unit, whereas the
                // fat values above are percentages with one decimal place.
                centerBodyMuscleTv.setText(zjjl + CalcUtil.getWeightValueDisplay(centerBodyMuscle, this.unit, 2, 0));

                double leftHandMuscle = ell.getRight_arm_muscle_kg();
                leftHandMuscleTv.setText(zjjl + CalcUtil.getWeightValueDisplay(leftHandMuscle, this.unit, 2, 0));
                double leftLegMuscle = ell.getRight_leg_muscle_kg();
                leftLegMuscleTv.setText(zjjl + CalcUtil.getWeightValueDisplay(leftLegMuscle, this.unit, 2, 0));
                double rightHandMuscle = ell.getLeft_arm_muscle_kg();
                rightHandMuscleTv.setText(zjjl + CalcUtil.getWeightValueDisplay(rightHandMuscle, this.unit, 2, 0));
                double rightLegMuscle = ell.getLeft_leg_muscle_kg();
                rightLegMuscleTv.setText(zjjl + CalcUtil.getWeightValueDisplay(rightLegMuscle, this.unit, 2, 0));

                // Heart values appear only when a heart rate above zero was measured. Otherwise
                // both views are set to GONE.
                if (this.weightInfo.getHr() > 0) {

                    heartTv.setVisibility(View.VISIBLE);
                    heartHealthValueTv.setVisibility(View.VISIBLE);

                    heartTv.setText(this.weightInfo.getHr() + "bpm");
                    double hi_dt = NewHealthRange.getHeartHealthValue(this.weightInfo.getHr(),
                            user.getHeight(),
                            this.weightInfo.getWeight_kg());
                    heartHealthValueTv.setText(hi_dt + "L/Min/M\u00B2");
                } else {
                    heartTv.setVisibility(View.GONE);
                    heartHealthValueTv.setVisibility(View.GONE);
                }

                break;
            // Any other view type is left as inflated.
            default:

                break;
        }

    }


    // three-part bar with explicit lower and upper bounds
    private void viewScrollToWith3PartMax(View view, double range, double value, double normalMin, double normalMax, double oneUnderMin, double oneUpMax) {
        // Places the marker on a three-part bar whose outer ends are given explicitly. oneUnderMin
        // to normalMin fills the first third, normalMin to normalMax the middle and normalMax to
        // oneUpMax the last third. Values outside the ends are placed at 0 or at range. Needs
        // oneUnderMin < normalMin < normalMax < oneUpMax.
        double length = 0;
        // Example with range 900, bounds 10, 20, 30, 50 and value 40: 900 × 0.333 × 10/20 + 900 ×
        // 0.667 ≈ 750.
        if (value >= normalMax) {

            if ((value) >= oneUpMax) {

                length = range;

            } else {

                length = (range * 0.333333333 * (value - normalMax) / (oneUpMax - normalMax)) + range * 0.66666666;

            }
        } else if (value >= normalMin) {

            // The middle third uses 0.33 rather than 1/3, so it ends slightly short of where the
            // last segment starts.
            length = range * 0.33 + (value - normalMin) / (normalMax - normalMin) * range * 0.33;

        } else if (value <= oneUnderMin) {

            length = 0;
        } else {

            // Between oneUnderMin and normalMin the offset grows from 0. For example, a value of
            // 15 with ends 10 and 20 gives 0.333 × 900 × 0.5 ≈ 150.
            length = 0.333 * range * (value - oneUnderMin) / (normalMin - oneUnderMin);

        }
        // Only half the marker width is taken off, and only when the offset exceeds a full marker
        // width. ballWith / 2 is integer division, so a 45 px marker removes 22.
        if (length > ballWith) {
            length = length - ballWith / 2;
        }
        // Final clamp keeps the offset within 0 to range whatever the bounds produced.
        if (length < 0)
            length = 0;

        if (length > range)
            length = range;

        // An animator with one value animates translationX from the view's current value. A
        // recycled holder therefore slides from its previous row's position over 500 ms.
        ObjectAnimator ani = ObjectAnimator.ofFloat(view, "translationX", (float) length);
        ani.setDuration(500);
        ani.start();


    }


    //for bmi special

    private void viewScrollToWith6Part(View view, double range, double value, double[] standardValue) {


        // Six equal segments using five increasing bounds at indices 0–4. In value terms, the part
        // above bounds[4] is as wide as bounds[4] − bounds[3] and saturates beyond it. Example:
        // bounds 10, 20, 30, 40, 50, range 1080, value 35 gives 1080 × 0.1667 × 5/10 + 1080 ×
        // 0.6667 ≈ 810.
        double length = 0;
        if (value >= standardValue[4]) {
            if ((value - standardValue[4]) >= (standardValue[4] - standardValue[3])) {
                length = range;
            } else {
                length = (range * 0.166666 * (value - standardValue[4]) / (standardValue[4] - standardValue[3])) + range * (0.8333333);
            }
        } else if (value >= standardValue[3]) {
            length = (range * 0.166666 * (value - standardValue[3]) / (standardValue[4] - standardValue[3])) + range * (0.6666666);

        } else if (value >= standardValue[2]) {
            length = (range * 0.166666 * (value - standardValue[2]) / (standardValue[3] - standardValue[2])) + range * (0.499999);

        } else if (value >= standardValue[1]) {
            length = (range * 0.166666 * (value - standardValue[1]) / (standardValue[2] - standardValue[1])) + range * (0.333333);

        } else if (value >= standardValue[0]) {
            length = (range * 0.166666 * (value - standardValue[0]) / (standardValue[1] - standardValue[0])) + range * (0.166666);

        } else {
            // Below bounds[0] the first sixth is scaled from zero, so bounds[0] must be positive.
            // A value of 5 against 10 gives 90 px at range 1080.
            length = 0.166666 * range * value / (standardValue[0]);
        }

        // Here the full marker width is subtracted, unlike the explicit-end bar, which subtracts
        // half.
        length = length > ballWith ? length - ballWith : length;

        if (length < 0) {
            length = 0;
        }

        if (length > range)
            length = range;
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationX", (float) length);
        a.setDuration(500);
        a.start();
    }

    //for five part
    private void viewScrollToWith5Part(View view, double range, double value, double normalLowValue, double normalValue, double normalMaxValue, double upValue) {
        // Five equal segments with four increasing bounds. In value terms, the top segment spans
        // upValue − normalMaxValue above upValue and saturates after that. Example: bounds 10, 20,
        // 30, 40, range 900, value 25 gives 900 × 0.2 × 5/10 + 360 = 450, then 405 after a 45 px
        // marker.
        double length = 0;
        if (value >= upValue) {
            if (value - upValue >= (upValue - normalMaxValue)) {
                length = range;
            } else {
                length = (range * 0.2 * (value - upValue) / (upValue - normalMaxValue)) + range * 0.8;
            }

        } else if (value >= normalMaxValue) {
            length = (range * 0.2 * (value - normalMaxValue) / (upValue - normalMaxValue)) + range * 0.6;

        } else if (value >= normalValue) {
            length = (range * 0.2 * (value - normalValue) / (normalMaxValue - normalValue)) + range * 0.4;

        } else if (value >= normalLowValue) {

            length = (range * 0.2 * (value - normalLowValue) / (normalValue - normalLowValue)) + range * 0.2;

        } else {
            // Below the lowest bound the first fifth is scaled from zero. For example, value 5
            // with lowest bound 10 gives 90 px at range 900.
            length = 0.2 * range * value / normalLowValue;
        }

        length = length > ballWith ? length - ballWith : length;

        if (length < 0) {
            length = 0;
        }
        if (length > range)
            length = range;
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationX", (float) length);
        a.setDuration(500);
        a.start();
    }

    //for four part
    private void viewScrollToWith4Part(View view, double range, double value, double normalLowValue, double normalValue, double normalMaxValue) {

        // Four equal quarters with three increasing bounds. Above normalMaxValue the last quarter
        // spans normalMaxValue − normalValue in value terms, then saturates. Example: bounds 10,
        // 20, 30, range 900, value 25 gives 900 × 0.25 × 5/10 + 450 = 562.5, then 517.5 after a 45
        // px marker.
        double length = 0;
        if (value >= normalMaxValue) {
            if (value - normalMaxValue >= (normalMaxValue - normalValue)) {
                length = range;
            } else {
                length = (range * 0.25 * (value - normalMaxValue) / (normalMaxValue - normalValue)) + range * 0.75;
            }

        } else if (value >= normalValue) {
            length = (range * 0.25 * (value - normalValue) / (normalMaxValue - normalValue)) + range * 0.5;
        } else if (value >= normalLowValue) {

            length = (range * 0.25 * (value - normalLowValue) / (normalValue - normalLowValue)) + range * 0.25;
        } else {
            // Below normalLowValue the offset is proportional to the value. For example, 5 against
            // 10 gives 112.5 at range 900.
            length = 0.25 * range * value / normalLowValue;
        }

        length = length > ballWith ? length - ballWith : length;

        if (length < 0) {
            length = 0;
        }
        if (length > range) {
            length = range;
        }
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationX", (float) length);
        a.setDuration(500);
        a.start();
    }


    //for body three part
    private void viewScrollToWith3Part(View view, double range, double value, double normalValue, double normalMaxValue) {

        // Three parts with two increasing bounds. The top third spans normalMaxValue − normalValue
        // in value terms, then saturates. Example: bounds 10 and 20, range 900, value 5 gives
        // 0.333 × 900 × 5/10 ≈ 150, then about 105 after a 45 px marker.
        double length = 0;
        if (value >= normalMaxValue) {
            if (value - normalMaxValue >= (normalMaxValue - normalValue)) {
                length = range;
            } else {
                length = (range * 0.333333333 * (value - normalMaxValue) / (normalMaxValue - normalValue)) + range * 0.66666666;
            }

        } else if (value >= normalValue) {
            // Middle third, for example value 15 with bounds 10 and 20: 297 + 0.5 × 297 = 445.5.
            length = range * 0.33 + (value - normalValue) / (normalMaxValue - normalValue) * range * 0.33;
        } else {

            length = 0.333 * range * value / normalValue;
        }

        length = length > ballWith ? length - ballWith : length;

        if (length < 0) {
            length = 0;
        }
        if (length > range)
            length = range;
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationX", (float) length);
        a.setDuration(500);
        a.start();
    }


    //for two part
    private void viewScrollToWith2Part(View view, double range, double value, double normalValue) {
        // Two halves split at one bound. Below it the offset scales from zero: 15 against 30 gives
        // 225 at range 900. Above it the offset is 0.5 × range + (value − bound) / bound × range.
        // So 36 against 30 gives 630, and from 45 upward the computed offset reaches range, where
        // the clamp holds it.
        double length = 0;
        if (value >= normalValue) {
            if (value - normalValue >= (normalValue * 2)) {
                length = range;
            } else {
                length = range * 0.5 + (value - normalValue) / normalValue * 2.0 * range * 0.5;
            }

        } else {

            length = 0.5 * range * (value) / normalValue;
        }

        length = length > ballWith ? length - ballWith : length;

        if (length < 0) {
            length = 0;
        }
        if (length > range)
            length = range;
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationX", (float) length);
        a.setDuration(500);
        a.start();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar takes no space in the row.
     */
    private void setRootVis(ConstraintLayout layout, boolean isVisiable) {
        layout.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

}
