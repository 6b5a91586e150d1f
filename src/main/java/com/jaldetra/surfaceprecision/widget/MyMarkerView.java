/*
 * Chart marker that shows the selected point's value: refreshContent formats the y value as plain
 * kg or lb with a unit, or as stones and pounds, then lets the base class lay the marker out and
 * centres it above the point.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;

/**
 * 折线图选中点上方的数值气泡。unitType：0 kg，2 lb，3 st:lb（点的值为 lb），-1 只显示数字；
 * decimals 为小数位数（1 位，其余按 2 位）。secondType 目前调用方都传 -1，不显示第二单位。
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;
    private final int unitType;
    private final int decimals;

    /**
     * secondType is accepted but not stored.
     */
    public MyMarkerView(Context context, int layoutResource, int unitType, int secondType, int decimals) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.unitType = unitType;
        this.decimals = decimals;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's float value is widened to double for the formatting helpers.
        double v = e.getY();
        if (unitType == 3) {
            // Stone mode: lbToGetSt1 gives the part before the colon and lbToGetStLb the part
            // after it, formatted to the given decimals, followed by "st:lb".
            tvContent.setText(CalcUtil.lbToGetSt1(v) + ":" + WeightFormatUtil.formatStrByPoint(CalcUtil.lbToGetStLb(v), decimals, false) + "st:lb");
        } else {
            // Other unit types use the number with the unit string for unitType.
            tvContent.setText(WeightFormatUtil.formatStrByPoint(v, decimals, false) + WeightFormatUtil.getUnitStr(unitType));
        }
        // Must follow setText: the base class measures and lays out the marker, so the width and
        // height used for the offset match the new text.
        super.refreshContent(e, highlight);
        // 气泡在点的正上方居中
        setOffset(-getWidth() / 2f, -getHeight());
    }
}
