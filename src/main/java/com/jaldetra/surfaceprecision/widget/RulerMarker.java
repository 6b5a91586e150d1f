/*
 * Formats the popup for a point on the girth line chart. refreshContent treats the entry's x as an
 * index into rulerData. When that index is in range, it puts a date line from the matching record
 * above the value. setRulerData and setType swap the list and the date style on the same marker,
 * so they must be called whenever the chart's entries are rebuilt, or the indexes will point into
 * the old list.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;

import java.util.List;

/**
 * 围度折线图的气泡：点的 x 是它在 rulerData 中的下标，据此取记录显示日期（type 0 按天，1 按月，
 * 2 按年，月/年取平均值记录的 key），再显示点的值（cm，rulerUnit 非 0 时换算为 inch）。
 */
public class RulerMarker extends MarkerView {
    private final TextView tvContent;
    private final int rulerUnit;
    private List<BustInfo> rulerData;
    private int type;

    public RulerMarker(Context context, List<BustInfo> rulerData, int color, int rulerUnit, int type) {
        super(context, R.layout.custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
        this.rulerData = rulerData;
        this.rulerUnit = rulerUnit;
        this.type = type;
    }

    public void setRulerData(List<BustInfo> rulerData) {
        this.rulerData = rulerData;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The value is built first so that an x outside the list still shows the bare value; for
        // example, 72.5 with rulerUnit 0 gives "72.5cm".
        String value = rulerUnit == 0 ? e.getY() + "cm" : CalcUtil.rulerCmToInch(e.getY()) + "inch";
        int index = (int) e.getX();
        if (rulerData != null && index >= 0 && index < rulerData.size()) {
            BustInfo info = rulerData.get(index);
            String date;
            if (type == 0) {
                date = TimeFormatUtil.getYearMonthDay(info.getMeasured_time());
            } else if (type == 1) {
                date = TimeFormatUtil.displayMonthKeyByCountry(SpHelper.getLanguage(), info.getKey());
            } else {
                // Any type other than 0 or 1 shows the record's key as stored, with no formatting.
                date = info.getKey();
            }
            value = date + "\n" + value;
        }
        tvContent.setText(value);
        super.refreshContent(e, highlight);
        // Runs after super.refreshContent, which measures and lays out the view for the new text,
        // so getWidth and getHeight are current; the offset centres the bubble horizontally and
        // puts its bottom edge on the point.
        setOffset(-getWidth() / 2f, -getHeight());
    }
}
