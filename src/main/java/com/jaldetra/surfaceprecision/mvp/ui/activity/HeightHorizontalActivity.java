/*
 * Shows every height record of the signed-in account's active profile as a draggable line chart,
 * oldest on the left. initData loads the account and the records into fields, then initChart sets
 * up the axes and formatters, and fillData builds the single data set. The x-axis formatter reads
 * heightData only when a label is drawn, so the list must be assigned before the chart draws. Both
 * the left-axis labels and the point labels go through heightFormatter, which picks centimetres or
 * the inch string from the account's ruler_unit.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 身高横屏图表：当前用户全部身高记录（从旧到新），可左右拖动，单位随账户 ruler_unit（同 MeasureFragment 的身高图）
 */
public class HeightHorizontalActivity extends SuperActivity {
    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    /**
     * Records in load order; the x of each chart entry is its index in this list, which is how the
     * x-axis formatter finds the date.
     */
    private List<HeightInfo> heightData;
    /**
     * Read by heightFormatter for every label, so it must be non-null before the chart draws.
     */
    private AccountInfo accountInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_height_horizontal;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        // Without an account nothing is loaded or set up: an event with code 63 is posted and the
        // chart keeps its default state.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        itemName.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        heightData = GreenDaoManager.loadHeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        initChart();
        fillData();
    }

    private void initChart() {
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        mLineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_text_gray_white));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indices, so each label maps to exactly one record.
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.getXAxis().setTextColor(Color.LTGRAY);
        // x 为记录下标，标签为测量日期
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Negative positions are folded with abs, and positions past the last record get
                // an empty label; e.g. with 3 records, x = 3 yields "".
                int index = Math.abs((int) value);
                if (heightData == null || index >= heightData.size()) {
                    return "";
                }
                return TimeFormatUtil.getTimeMonthDay(heightData.get(index).getMeasured_time());
            }
        });
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisLeft().setTextColor(Color.LTGRAY);
        // Forces exactly three evenly spaced left-axis labels between the minimum and maximum that
        // fillData sets.
        mLineChart.getAxisLeft().setLabelCount(3, true);
        mLineChart.getAxisLeft().setValueFormatter(heightFormatter());
    }

    /**
     * 数值为 cm；英制账户显示为 5'7''
     */
    private ValueFormatter heightFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Unit 0 shows whole centimetres by truncation, e.g. 170.8 becomes "170"; any
                // other unit passes the truncated centimetres to CalcUtil.getInchStr.
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf((int) value);
                }
                return CalcUtil.getInchStr((int) value, false);
            }
        };
    }

    private void fillData() {
        ArrayList<Entry> pointValues = new ArrayList<>();
        // min starts at the largest float so the first record always replaces it.
        float min = Float.MAX_VALUE;
        float max = 0;
        if (heightData != null) {
            for (int i = 0; i < heightData.size(); i++) {
                float cm = heightData.get(i).getHeight_cm();
                pointValues.add(new Entry(i, cm));
                min = Math.min(min, cm);
                max = Math.max(max, cm);
            }
        }
        // An empty list returns before setData, so the chart shows the no-data text set in
        // initChart.
        if (pointValues.size() == 0) {
            return;
        }
        // 上下各留 5cm
        mLineChart.getAxisLeft().setAxisMinimum(Math.max(min - 5, 0));
        // With heights 168 and 175 the axis spans 163 to 180; the lower bound is clamped so it
        // never goes below 0.
        mLineChart.getAxisLeft().setAxisMaximum(max + 5);
        int color = SpHelper.getThemeColor();
        LineDataSet dataSet = new LineDataSet(pointValues, "");
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawFilled(true);
        // The fill under the line is a gradient built from the same theme colour as the line and
        // circles.
        dataSet.setFillDrawable(ThemeHelper.getGradBg(color));
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(heightFormatter());
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        mLineChart.setData(new LineData(dataSets));
        // 一屏最多 5 个点，定位到最新一条
        mLineChart.setVisibleXRangeMaximum(5f);
        // MPAndroidChart expects the visible-range and move calls after setData, so they come
        // last; with 8 records the view moves to x = 7, so the newest record is on screen instead
        // of the oldest.
        mLineChart.moveViewToX(pointValues.size() - 1);
    }

    @OnClick(R.id.contraction)
    public void onViewClicked() {
        finish();
    }
}
