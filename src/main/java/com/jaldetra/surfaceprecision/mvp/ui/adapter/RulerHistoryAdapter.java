/*
 * Renders one row per saved body-measurement record: eight girth and length values, a body
 * outline, the waist-to-hip ratio, the unit label, the measuring time and a delete button whose
 * clicks reach the adapter's child click listener. Unit and sex are fixed at construction, and the
 * theme color is read once there, so later changes need a new adapter. Each value is formatted by
 * CalcUtil with the record's own cm and inch precision.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerHistoryAdapter extends BaseQuickAdapter<BustInfo, BaseViewHolder> {
    @BindView(R.id.ruler_unit)
    AppCompatTextView tvUnit;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.body)
    AppCompatImageView body;
    @BindView(R.id.whr)
    AppCompatTextView whr;
    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;
    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;
    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    /**
     * 0 selects centimetres; any other value selects inches, both for the unit label and for the
     * ratio branch.
     */
    private int unit;
    /**
     * 0 shows the male outline; any other value shows the female one.
     */
    private int sex;
    private int color;

    public RulerHistoryAdapter(List<BustInfo> data, int unit, int sex) {
        super(R.layout.item_ruler_history, data);
        this.unit = unit;
        this.sex = sex;
        color = SpHelper.getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, BustInfo item) {
        // Rebinds the shared view fields to this row's views before any of them are used.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.btnDelete);
        ThemeHelper.setTextColo(color, helper.itemView.getContext(), tvUnit, tvNeck, tvShoulder, tvArm, tvChest, tvWaist, tvHip, tvThigh, tvLeg);
        tvNeck.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getNeckgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvShoulder.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getShoudler(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvArm.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getUpperarmgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvChest.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getBust(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvWaist.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getWaistline(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvHip.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getHipline(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvThigh.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getThighgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvLeg.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getCalfgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        if (sex == 0) {
            body.setImageResource(R.drawable.body_male);
        } else {
            body.setImageResource(R.drawable.body_female);
        }
        btnDelete.setText(ViewUtil.getTransText("delete", helper.itemView.getContext(), R.string.delete));
        // Both values must be positive, otherwise the ratio is shown as two dashes; this also
        // keeps a zero hip value out of the division.
        if (item.getHipline() > 0 && item.getWaistline() > 0) {
            double whrStr = 0;
            // Each girth is divided by 100 and rounded before the division, and the quotient is
            // rounded again; for example, waist 7000 and hip 9000 give 70.0 / 90.0. The inch
            // branch multiplies both sides by the same factor, so apart from rounding it yields
            // the same ratio as the cm branch.
            if (unit == 0) {
                whrStr = DecimalUtil.formatDouble1(DecimalUtil.formatDouble1(item.getWaistline() / 100.0) / DecimalUtil.formatDouble1(item.getHipline() / 100.0));

            } else {
                // 0.3937008 converts cm to inch
                whrStr = DecimalUtil.formatDouble2(DecimalUtil.formatDouble2((item.getWaistline() / 100.0) * 0.3937008) / DecimalUtil.formatDouble2((item.getHipline() / 100.0) * 0.3937008));
            }
            whr.setText(ViewUtil.getTransText("whr_key", helper.itemView.getContext(), R.string.whr_key).concat(": ").concat(String.valueOf(whrStr)));
        } else {
            whr.setText(ViewUtil.getTransText("whr_key", helper.itemView.getContext(), R.string.whr_key).concat(": ").concat("- -"));
        }
        if (unit == 0) {
            tvUnit.setText(ViewUtil.getTransText("", helper.itemView.getContext(), R.string.cm));
        } else {
            tvUnit.setText(ViewUtil.getTransText("", helper.itemView.getContext(), R.string.inch));
        }
        // Measured time is held in seconds; multiplying by 1000L converts it to milliseconds in
        // long arithmetic, so large second counts do not overflow int.
        time.setText(TimeUtils.millis2String(item.getMeasured_time() * 1000L));
    }
}
