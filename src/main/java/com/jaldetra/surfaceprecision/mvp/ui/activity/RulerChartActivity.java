/*
 * Shows one user's body measurements as a line chart, one measured part at a time, across three
 * views: recent records, monthly averages and yearly averages. gatherData loads records for the
 * active account and groups them by month and year keys. gatherAvgData turns each group into one
 * averaged record, and sortListByKey puts every list in time order. Tab and part selection both go
 * through buildData to rebuild the shared point list, then fillChart redraws it. onRestart repeats
 * the whole load, so changes made on the history screen appear when the user comes back.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ImagePickInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.provider.RulerPartAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.jaldetra.surfaceprecision.widget.RulerMarker;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ruler chart activity.
 */
public class RulerChartActivity extends SuperActivity {

    /**
     * The Line chart.
     */
    @BindView(R.id.chart)
    LineChart mLineChart;
    /**
     * The Chart date.
     */
    @BindView(R.id.chart_date)
    AppCompatTextView chartDate;
    /**
     * The History.
     */
    @BindView(R.id.ruler_history)
    AppCompatButton history;
    /**
     * The Rcy parts.
     */
    @BindView(R.id.rcy_parts)
    RecyclerView rcyParts;

    /**
     * All records for the active user, as loaded in gatherData; this is the source for the month
     * and year groups.
     */
    private List<BustInfo> busts;
    /**
     * One averaged record per month group, sorted by time; tab 1 charts this list.
     */
    private List<BustInfo> monthAvgList;
    /**
     * One averaged record per year group, sorted by time; tab 2 charts this list.
     */
    private List<BustInfo> yearAvgList;
    /**
     * Index of the selected tab: 0 recent, 1 month, 2 year. The part click handler reads it to
     * pick which list to chart.
     */
    private int tabPosition;
    /**
     * Chart points shared by buildData and fillChart. buildData clears and refills the list, and
     * fillChart wraps the same list in a data set.
     */
    private ArrayList<Entry> pointValues;
    private int themeColor;
    private RulerPartAdapter rulerPartAdapter;
    /**
     * Marker built in initChart. The tab listener swaps in the list and mode that match the data
     * being charted.
     */
    private RulerMarker rulerMarker;
    private HashMap<String, List<BustInfo>> dayList;
    /**
     * Records grouped by their month key. gatherData rebuilds it on every load, and gatherAvgData
     * reads it with type 1.
     */
    private HashMap<String, List<BustInfo>> monthList;
    /**
     * Records grouped by their year key. It is filled the same way as monthList and averaged with
     * type 2.
     */
    private HashMap<String, List<BustInfo>> yearList;
    /**
     * Recent records from the second loadBusts query, which passes the extra argument 7, sorted by
     * time; tab 0 charts this list.
     */
    private List<BustInfo> dayData;
    /**
     * Part code given to buildData: 51 to 58 select neck, shoulder, upper arm, bust, waist, hip,
     * thigh and calf. gatherData resets it to 51.
     */
    private int curPart;
    /**
     * Account loaded in initData. Its uid and active suid select the records, and its ruler unit
     * picks the display conversion.
     */
    private AccountInfo ac;
    /**
     * The Teb.
     */
    @BindView(R.id.teb)
    TabLayout teb;

    /**
     * Gives the layout id for the base activity to inflate before initData runs.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_ruler_chart;
    }

    /**
     * Sets up the views and listeners, then loads and charts the data. The order matters: ac must
     * be loaded before gatherData uses it, gatherData must build the maps before gatherAvgData
     * reads them and before initChart hands dayData to the marker, and buildData must create
     * pointValues before fillChart reads it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        themeColor = SpHelper.getThemeColor();

        ac = AccountHelper.loadAccount();
        history.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25f)));
        history.setText(ViewUtil.getTransText("history_record", this, R.string.history_record));
        teb.setSelectedTabIndicatorColor(themeColor);
        // Passing true makes the recent tab selected from the start, so tabPosition keeps its
        // default 0 until the user picks another tab.
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", this, R.string.recently)), true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", this, R.string.month)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", this, R.string.year)));
        monthAvgList = new ArrayList<>();
        yearAvgList = new ArrayList<>();
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Each case charts the current part from its own list and gives the marker that
                // same list and a mode number, so the marker works from the records the points
                // came from.
                switch (tab.getPosition()) {
                    case 0:
                        buildData(curPart, dayData);
                        rulerMarker.setRulerData(dayData);
                        rulerMarker.setType(0);
                        break;
                    case 1:
                        buildData(curPart, monthAvgList);
                        rulerMarker.setRulerData(monthAvgList);
                        rulerMarker.setType(1);
                        break;
                    case 2:
                        buildData(curPart, yearAvgList);
                        rulerMarker.setRulerData(yearAvgList);
                        rulerMarker.setType(2);
                        break;
                }
                fillChart();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ThemeHelper.setRcyShadowColor(rcyParts, themeColor);
        ArrayList<ImagePickInfo> rulerPartList = DataUtil.buildRulerPart(this);
        rulerPartAdapter = new RulerPartAdapter(rulerPartList, themeColor);
        RcyLine decoration = new RcyLine(this, 1, SizeUtils.dp2px(10f), 1);
        rcyParts.addItemDecoration(decoration);
        rcyParts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcyParts.setAdapter(rulerPartAdapter);
        // Runs only when a different item is tapped. It clears the flag on the old item, sets it
        // on the new one, takes the new part code and rebuilds the chart from the list of the
        // current tab, so the tab stays the same while the part changes.
        rulerPartAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item under the previous position is read first, so its flag can be cleared
            // before the new one is set.
            int checkedPosition = rulerPartAdapter.getCheckedPosition();
            if (checkedPosition != position) {
                ImagePickInfo item = rulerPartAdapter.getItem(checkedPosition);
                if (item != null) {
                    item.setPlaceHoder(false);
                    rulerPartAdapter.notifyItemChanged(checkedPosition);
                }
                ImagePickInfo imagePickInfo = rulerPartAdapter.getItem(position);
                if (imagePickInfo != null) {
                    curPart = imagePickInfo.getPart();
                    imagePickInfo.setPlaceHoder(true);
                    rulerPartAdapter.notifyItemChanged(position);
                    if (tabPosition == 0) {
                        buildData(imagePickInfo.getPart(), dayData);
                    } else if (tabPosition == 1) {
                        buildData(imagePickInfo.getPart(), monthAvgList);
                    } else {
                        buildData(imagePickInfo.getPart(), yearAvgList);
                    }
                    fillChart();
                }
            }
        });

        // The avg lists are built from HashMap groups in hash order, which is why both lists are
        // sorted by time straight after.
        gatherData();
        gatherAvgData(monthList, 1);
        gatherAvgData(yearList, 2);
        sortListByKey(monthAvgList);
        sortListByKey(yearAvgList);
        initChart();
        buildData(curPart, dayData);
        fillChart();
        if (busts.size() > 1) {
            TimeFormatUtil.getYearMonthDay(busts.get(0).getMeasured_time());
            TimeFormatUtil.getYearMonthDay(busts.get(busts.size() - 1).getMeasured_time());
        } else if (busts.size() <= 0) {
            chartDate.setText("");
        }
        chartDate.setText("");

    }

    /**
     * Averages each group of measurements; type 1 fills the month list, otherwise the year list.
     */
    private void gatherAvgData(HashMap<String, List<BustInfo>> bustMap, int type) {
        // The group key is copied onto the averaged record, and list order is set later by
        // sortListByKey.
        Iterator<Map.Entry<String, List<BustInfo>>> it = bustMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<BustInfo>> entry = it.next();
            String key = entry.getKey();
            List<BustInfo> value = entry.getValue();
            int neckSum = 0;
            int shouderSum = 0;
            int armSum = 0;
            int bustSum = 0;
            int waistSum = 0;
            int hipSum = 0;
            int thighSum = 0;
            int calfSum = 0;
            int neckCount = value.size();
            int shoulderCount = value.size();
            int armCount = value.size();
            int bustCount = value.size();
            int waistCount = value.size();
            int hipCount = value.size();
            int thighCount = value.size();
            int calfCount = value.size();

            for (BustInfo data : value) {
                neckSum = neckSum + data.getNeckgirth();
                shouderSum = shouderSum + data.getShoudler();
                armSum = armSum + data.getUpperarmgirth();
                bustSum = bustSum + data.getBust();
                waistSum = waistSum + data.getWaistline();
                hipSum = hipSum + data.getHipline();
                thighSum = thighSum + data.getThighgirth();
                calfSum = calfSum + data.getCalfgirth();

                neckCount = sumCount(data.getNeckgirth(), neckCount);
                shoulderCount = sumCount(data.getShoudler(), shoulderCount);
                armCount = sumCount(data.getUpperarmgirth(), armCount);
                bustCount = sumCount(data.getBust(), bustCount);
                waistCount = sumCount(data.getWaistline(), waistCount);
                hipCount = sumCount(data.getHipline(), hipCount);
                thighCount = sumCount(data.getThighgirth(), thighCount);
                calfCount = sumCount(data.getCalfgirth(), calfCount);
            }
            // Every group holds at least one record, because gatherData only creates a group when
            // adding a record to it, so get(0) always has an element.
            long time = value.get(0).getMeasured_time();
            BustInfo bustInfo = new BustInfo();
            bustInfo.setKey(key);
            bustInfo.setMeasured_time(time);
            bustInfo.setNeckgirth(neckSum / neckCount);
            bustInfo.setShoudler(shouderSum / shoulderCount);
            bustInfo.setUpperarmgirth(armSum / armCount);
            bustInfo.setBust(bustSum / bustCount);
            bustInfo.setWaistline(waistSum / waistCount);
            bustInfo.setHipline(hipSum / hipCount);
            bustInfo.setThighgirth(thighSum / thighCount);
            bustInfo.setCalfgirth(calfSum / calfCount);
            if (type == 1) {
                monthAvgList.add(bustInfo);
            } else {
                yearAvgList.add(bustInfo);
            }
        }
    }

    /**
     * Reloads everything when the user comes back, for example from the history screen. Both avg
     * lists are cleared before gatherAvgData runs again because that method only appends, so
     * without the clear the months and years would be listed twice. gatherData also resets curPart
     * to 51, and the part list moves its flag back to position 0.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        gatherData();
        // This runs before the avg lists are cleared and rebuilt, so any redraw it triggers uses
        // dayData, which gatherData has just reloaded.
        teb.getTabAt(0).select();
        monthAvgList.clear();
        yearAvgList.clear();
        if (rulerPartAdapter.getCheckedPosition() != 0) {
            ImagePickInfo item = rulerPartAdapter.getItem(rulerPartAdapter.getCheckedPosition());
            if (item != null) {
                item.setPlaceHoder(false);
                rulerPartAdapter.notifyItemChanged(rulerPartAdapter.getCheckedPosition());
            }
            item = rulerPartAdapter.getItem(0);
            if (item != null) {
                item.setPlaceHoder(true);
                rulerPartAdapter.notifyItemChanged(0);
            }
        }
        gatherAvgData(monthList, 1);
        gatherAvgData(yearList, 2);
        // initChart runs again so that a new marker is built over the reloaded recent list.
        initChart();
        sortListByKey(monthAvgList);
        sortListByKey(yearAvgList);
        buildData(curPart, dayData);
        fillChart();
        chartDate.setText("");
    }


    /**
     * Creates fresh maps on every call, so a reload starts from empty groups. Each record joins
     * the list for its month key and the list for its year key, and a new list is created the
     * first time a key appears. Records within a group keep the order loadBusts returned them in.
     * The method ends by setting curPart back to 51.
     */
    private void gatherData() {
        dayList = new HashMap<>(16);
        monthList = new HashMap<>(16);
        yearList = new HashMap<>(16);
        busts = GreenDaoManager.loadBusts(ac.getUid(), ac.getActive_suid());
        dayData = GreenDaoManager.loadBusts(ac.getUid(), ac.getActive_suid(), 7);
        sortListByKey(dayData);
        if (busts != null) {
            // group measurements by month and by year
            for (BustInfo info : busts) {
                // When a record has an empty year key, TimeFormatUtil.addRulerAvgKey is called on
                // it before its month and year keys are read for grouping.
                if (StringUtils.isEmpty(info.getYear())) {
                    TimeFormatUtil.addRulerAvgKey(info);
                }
                List<BustInfo> currentMonthList = monthList.get(info.getMonth());
                List<BustInfo> currentYearList = yearList.get(info.getYear());
                if (currentMonthList == null) {
                    // This local list shadows the monthList field, which is why the put goes
                    // through this.monthList; the year branch below does the same.
                    List<BustInfo> monthList = new ArrayList<>();
                    monthList.add(info);
                    this.monthList.put(info.getMonth(), monthList);
                } else {
                    currentMonthList.add(info);
                }
                if (currentYearList == null) {
                    List<BustInfo> yearList = new ArrayList<>();
                    yearList.add(info);
                    this.yearList.put(info.getYear(), yearList);
                } else {
                    currentYearList.add(info);
                }
            }

        }
        curPart = 51;
    }

    /**
     * Sorts ascending by measured time in place, despite the name; a null or empty list is left
     * untouched.
     */
    private void sortListByKey(List<BustInfo> list) {
        if (list != null) {
            if (list.size() > 0) {
                Collections.sort(list, (o1, o2) -> Long.compare(o1.getMeasured_time(), o2.getMeasured_time()));
            }
        }
    }

    /**
     * The x value of each point is the record's index in the given list, not a count of kept
     * points. A record whose value fails the check leaves a gap at its index instead of shifting
     * later points left. Values are divided by 100 and passed through formatDouble1, so 3657 is
     * charted as about 36.6 or 36.7, depending on how formatDouble1 rounds. For parts 51 to 57 a
     * value is kept only if it is 10 or more, while calf (58) keeps any value above 0. A part code
     * outside 51 to 58 adds no points.
     */
    private void buildData(int part, List<BustInfo> busts) {
        if (pointValues == null) {
            pointValues = new ArrayList<>();
        } else {
            pointValues.clear();
        }
        if (busts != null) {
            if (busts.size() > 0) {
                for (int i = 0; i < busts.size(); i++) {
                    switch (part) {
                        case 51:
                            if (busts.get(i).getNeckgirth() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1((busts.get(i).getNeckgirth() / 100.0))));
                            }
                            break;
                        case 52:
                            if (busts.get(i).getShoudler() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1((busts.get(i).getShoudler() / 100.0))));
                            }
                            break;
                        case 53:
                            if (busts.get(i).getUpperarmgirth() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1(busts.get(i).getUpperarmgirth() / 100.0)));
                            }
                            break;
                        case 54:
                            if (busts.get(i).getBust() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1(busts.get(i).getBust() / 100.0)));
                            }
                            break;
                        case 55:
                            if (busts.get(i).getWaistline() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1((busts.get(i).getWaistline() / 100.0))));
                            }
                            break;
                        case 56:
                            if (busts.get(i).getHipline() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1((busts.get(i).getHipline() / 100.0))));
                            }
                            break;
                        case 57:
                            if (busts.get(i).getThighgirth() >= 10) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1((busts.get(i).getThighgirth() / 100.0))));
                            }
                            break;
                        case 58:
                            if (busts.get(i).getCalfgirth() > 0) {
                                pointValues.add(new Entry((i),
                                        (float) CalcUtil.formatDouble1((busts.get(i).getCalfgirth() / 100.0))));
                            }
                            break;

                    }
                }
            }
        }
    }

    /**
     * Pads the left axis around the data. The padding grows with the spread, max minus min: up to
     * 2 pads by 2, up to 5 by 4, up to 10 and up to 20 by 10, up to 30 by 20, up to 40 by 50, up
     * to 50 by 80, and anything wider by 100. The minimum is clamped to 0 whenever padding would
     * take it to 0 or below. For example, max 40.0 and min 38.5 have a spread of 1.5, which gives
     * an axis from 36.5 to 42.0. Min 1.0 with max 2.0 gives an axis from 0 to 4.0.
     */
    private void setRange(double max, double min) {
        if ((float)max - (float)min <= 2) {
            if ((float)min - 2 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 2);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 2);
        } else if ((float)max - (float)min <= 5) {
            if ((float)min - 4 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 4);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 4);
        } else if ((float)max - (float)min <= 10) {
            if ((float)min - 10 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 10);
        } else if ((float)max - (float)min <= 20) {
            if ((float)min - 10 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 10);
        } else if ((float)max - (float)min <= 30) {
            if ((float)min - 20 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 20);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 20);
        } else if ((float)max - (float)min <= 40) {
            if ((float)min - 50 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 50);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 50);
        } else if ((float)max - (float)min <= 50) {
            if ((float)min - 80 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 80);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 80);
        } else {
            if ((float)min - 100 <= 0.0f) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float)min - 100);
            }
            mLineChart.getAxisLeft().setAxisMaximum((float)max + 100);
        }
    }


    /**
     * Redraws the chart from pointValues, so buildData must have run before it.
     */
    private void fillChart() {
        mLineChart.zoomToCenter(0f, 0f);
        double[] maxAndMinValue;
        // A single point has no spread of its own, so a band of 5 either side is used instead. For
        // y = 36.0 the band is {31.0, 41.0}. Its spread of 10 falls in the 10 band of setRange,
        // which gives an axis from 21.0 to 51.0.
        if (pointValues.size() == 1) {
            maxAndMinValue = new double[]{pointValues.get(0).getY() - 5, pointValues.get(0).getY() + 5};
        } else {
            maxAndMinValue = CalcUtil.getRulerMaxAndMinValue(pointValues);
        }
        // Index 0 of the array is read as the minimum and index 1 as the maximum, matching the
        // single-point array above.
        setRange(maxAndMinValue[1], maxAndMinValue[0]);
        LineDataSet dataSet1 = new LineDataSet(pointValues, "");
        dataSet1.setColor(themeColor);
        dataSet1.setCircleColor(themeColor);
        dataSet1.setLineWidth(1f);
        dataSet1.setCircleRadius(3f);
        dataSet1.setDrawCircles(true);
        dataSet1.setDrawFilled(true);
        dataSet1.setHighLightColor(Color.TRANSPARENT);
        Drawable drawable = ThemeHelper.getGradBg(themeColor);
        dataSet1.setFillDrawable(drawable);
        dataSet1.setFillColor(themeColor);
        dataSet1.setDrawValues(true);
        dataSet1.setValueTextSize(SizeUtils.dp2px(3));
        List<ILineDataSet> sets = new ArrayList<>();
        // The data set is added only when it has points, so empty data never reaches setData.
        if (pointValues.size() > 0) {
            sets.add(dataSet1);
        }
        LineData data = new LineData(sets);
        mLineChart.resetViewPortOffsets();
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
            mLineChart.invalidate();
        } else {
            // With no points, the chart is cleared and shows the translated no-data text in the
            // theme colour set by initChart.
            mLineChart.clear();
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", RulerChartActivity.this, R.string.no_data));
        }

        // The formatter is attached to the same data set object the chart now holds, so labels
        // drawn from it use this formatting. Unit 0 shows the centimetre value as stored; any
        // other unit converts it with rulerCmToInch.
        dataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (ac.getRuler_unit() == 0) {
                    return String.valueOf(value);
                } else {
                    return String.valueOf(CalcUtil.rulerCmToInch(value));
                }
            }
        });
    }

    /**
     * Configures the chart once per load and creates a new marker. initData and onRestart both
     * call it after gatherData, because the marker is built from dayData at that point.
     */
    private void initChart() {
        mLineChart.setNoDataTextColor(themeColor);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2f);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.animateXY(1000, 1000);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // Only vertical dashed grid lines are drawn. Together with granularity 1 below, they mark
        // each record index, while the x labels themselves are drawn as empty text.
        mLineChart.getXAxis().setDrawGridLines(true);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getXAxis().setGridColor(Color.LTGRAY);
        mLineChart.getXAxis().enableGridDashedLine(20f, 20f, 0);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Math.abs((int) value);
                return "";
            }

        });

        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisLeft().setAxisLineColor(Color.BLACK);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getXAxis().setGranularity(1);
        // Horizontal scaling is turned off, so pinch and double-tap zoom cannot stretch the index
        // axis.
        mLineChart.setScaleXEnabled(false);
        // For unit 0 the tick value is cast to int, so a tick at 36.7 shows as 36. Other units go
        // through rulerCmToInch unrounded.
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (ac.getRuler_unit() == 0) {
                    return String.valueOf((int) value);
                } else {
                    return String.valueOf(CalcUtil.rulerCmToInch(value));
                }
            }
        });
        // The marker starts on the recent list (tab 0) in mode 0. Tab changes swap its list and
        // mode to match the data being charted.
        rulerMarker = new RulerMarker(this, dayData, themeColor, ac.getRuler_unit(), 0);
        rulerMarker.setChartView(mLineChart);
        mLineChart.setMarker(rulerMarker);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Drops a value of 10 or less from the count; never returns less than 1.
     */
    private int sumCount(double bustData, int count) {
        if (bustData <= 10) {
            count--;
        }
        return count <= 0 ? 1 : count;
    }

    @OnClick({R.id.iv_back, R.id.ruler_history})
    public void onViewClicked(View view) {
        // Actions run only when ViewUtil.isNotFastDoubleClick returns true.
        if (ViewUtil.isNotFastDoubleClick()) {
            // Back closes the screen. History opens RulerHistoryActivity, and when the user
            // returns from it, onRestart reloads the chart.
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ruler_history:
                    ActivityUtils.startActivity(RulerHistoryActivity.class);
                    break;
            }
        }
    }

}
