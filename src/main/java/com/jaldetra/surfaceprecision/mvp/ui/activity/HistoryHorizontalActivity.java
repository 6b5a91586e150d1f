/*
 * Shows a landscape line chart of one body measurement for the active account's current user, with
 * tabs for recent readings and for weekly, monthly and yearly averages. initData loads the account
 * and all stored weight records. gatherData groups those records by week, month and year keys,
 * then initData sets up the chart and selects the tab named by the launching ChartInfo. switchTab
 * fills the shared mData list, either straight from the database or with averages built by
 * tranList and addAvgList, and fillData turns mData into chart entries whose x value is the list
 * index. The x-axis label formatter reads the same mData by that index, so mData and the plotted
 * entries must stay in step.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ChartInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.widget.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryHorizontalActivity extends SuperActivity {
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.root)
    ConstraintLayout root;
    /**
     * Carries the chart type and the selected tab; its time pick type is rewritten on every tab
     * switch and read back by the x-axis formatter and fillData.
     */
    private ChartInfo mCharInfo;
    private AccountInfo accountInfo;
    private List<WeightInfo> totalWeightList;
    /**
     * These three maps hold the loaded records grouped by their year, week or month key; each
     * record sits in one list of each map.
     */
    private HashMap<String, List<WeightInfo>> yearWeightList;
    private HashMap<String, List<WeightInfo>> weekWeightList;
    private HashMap<String, List<WeightInfo>> monthWeightList;
    /**
     * The list being plotted: chart entry i and x-axis label i both come from element i.
     */
    private List<WeightInfo> mData;
    private ArrayList<Entry> pointValues;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.scroll_tips)
    AppCompatTextView scroll_tips;
    /**
     * Decimal places for weight markers, taken from the latest record's scale division; it stays 0
     * when the user has no records.
     */
    private int pointByScale;
    private String language;
    private WeightInfo latestWeight;
    private List<WeightInfo> avgList;
    private int color;


    @Override
    public int initView( Bundle savedInstanceState) {
        return R.layout.act_history_horizontail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData( Bundle savedInstanceState) {
        color = SpHelper.getThemeColor();
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        // Without an account the event is posted and the method returns before any view or chart
        // is set up.
        if (null == accountInfo){
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        language = SpHelper.getLanguage();
        mCharInfo = getIntent().getParcelableExtra("value");
        totalWeightList = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (null != latestWeight){
            // Unit 0 takes the kg scale division, any other unit the lb one.
            if (accountInfo.getWeight_unit() == 0){
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            }else {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
        }
        itemName.setText( mCharInfo.getName());
        scroll_tips.setText(ViewUtil.getTransText("tips_scroll_chart", this,R.string.tips_scroll_chart));
        // Grouping must run before switchTab, because the average tabs read the maps it builds.
        gatherData();
        mData = new ArrayList<>();
        avgList = new ArrayList<>();
        initChart();
        // Each tab is marked selected when its index matches the requested time pick type: 0
        // recent, 1 week, 2 month, 3 year.
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", this,R.string.recently)), mCharInfo.getTimePickType()==0);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("week", this,R.string.week)), mCharInfo.getTimePickType()==1);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", this,R.string.month)), mCharInfo.getTimePickType()==2);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", this,R.string.year)), mCharInfo.getTimePickType()==3);
        switchTab(mCharInfo.getTimePickType());
        // The listener is attached only after the tabs are added and the first switch has drawn,
        // so the selection made while adding tabs does not trigger a second load.
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected( TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Rebuilds the three group maps from totalWeightList; a null list leaves them empty, so every
     * average tab then shows the no-data state.
     */
    private void gatherData() {
        weekWeightList = new HashMap<>(16);
        monthWeightList = new HashMap<>(16);
        yearWeightList = new HashMap<>(16);
        if (null != totalWeightList) {
            for (WeightInfo weightInfo : totalWeightList) {
                // Records without a year get their keys filled by AddAvgKey first, so the week,
                // month and year lookups below use filled keys.
                if (StringUtils.isEmpty(weightInfo.getYear())) {
                    TimeFormatUtil.AddAvgKey(weightInfo);
                }
                List<WeightInfo> weekList = weekWeightList.get(weightInfo.getWeek());
                List<WeightInfo> monthList = monthWeightList.get(weightInfo.getMonth());
                List<WeightInfo> yearList = yearWeightList.get(weightInfo.getYear());
                // The first record for a key creates its list; later ones are appended, keeping
                // the loader's order within each group.
                if (null == weekList) {
                    List<WeightInfo> tempInfo = new ArrayList<>();
                    tempInfo.add(weightInfo);
                    weekWeightList.put(weightInfo.getWeek(), tempInfo);
                } else {
                    weekList.add(weightInfo);
                }

                if (null == monthList) {
                    List<WeightInfo> tempInfo = new ArrayList<>();
                    tempInfo.add(weightInfo);
                    monthWeightList.put(weightInfo.getMonth(), tempInfo);
                } else {
                    monthList.add(weightInfo);
                }

                if (null == yearList) {
                    List<WeightInfo> tempInfo = new ArrayList<>();
                    tempInfo.add(weightInfo);
                    yearWeightList.put(weightInfo.getYear(), tempInfo);
                } else {
                    yearList.add(weightInfo);
                }
            }
        }

    }

    private void switchTab(int position) {
        // mData is cleared in place because the average tabs append to it; without this, points
        // from the previous tab would remain.
        if (null != mData && mData.size()>0){
            mData.clear();
        }
        switch (position) {
            case 0:
                mCharInfo.setTimePickType(0);
                // The recent tab replaces mData with the loader's result for the chart type,
                // passing 7 as the last argument, and reverses it before plotting.
                mData = GreenDaoManager.loadCurrentData(accountInfo.getUid(),accountInfo.getActive_suid(),mCharInfo.getType(),7);
                Collections.reverse(mData);
                // For language strings containing "ko" the rosm value is recomputed from weight
                // and rom; for example, 70 kg and rom 40 give 70*40/100*0.577 = 16.156.
                if (language.contains("ko")){
                    for (WeightInfo w:mData) {
                        w.setRosm(w.getWeight_kg()*w.getRom()/100*0.577);
                    }
                }
                fillData(0);
                break;
            case 1:
                mCharInfo.setTimePickType(1);
                refreshAvgData(1);
                break;
            case 2:
                mCharInfo.setTimePickType(2);
                refreshAvgData(2);
                break;
            case 3:
                mCharInfo.setTimePickType(3);
                refreshAvgData(3);
                break;
        }
    }

    /**
     * 计算平均值
     *
     * @param position
     */
    private void refreshAvgData(int position) {
        // Builds one average record per group for the chosen period into avgList, sorts it and
        // appends it to the cleared mData; any position other than 1 or 2 uses the year map.
        if (null != avgList && avgList.size()>0){
            avgList.clear();
        }
        if (position == 1) {
            buildData("WEEK");
        } else if (position == 2) {
            buildData("MONTH");
        } else {
            buildData("YEAR");
        }
        sortListByKey(avgList);
        mData.addAll(avgList);
        fillData(position);
    }




    /**
     * Sorts ascending by measured time, so average points follow their groups' times rather than
     * the key text; a null or empty list is left untouched.
     */
    private void sortListByKey(List<WeightInfo> myObj) {
        if (null != myObj && myObj.size()>0){
            Collections.sort(myObj, (Comparator<WeightInfo>) (u1, u2) -> Long.compare(u1.getMeasured_time(), u2.getMeasured_time()));
        }
    }



    /**
     * Maps the period name to its grouping map; any other string adds nothing to avgList.
     */
    private void buildData(String type) {
        switch (type) {
            case "WEEK":
                tranList(weekWeightList);
                break;
            case "MONTH":
                tranList(monthWeightList);
                break;
            case "YEAR":
                tranList(yearWeightList);
                break;
        }
    }

    /**
     * For each group, sums every measurement field and counts how many records carry a positive
     * value for it, then hands only the field matching the chart type to addAvgList.
     */
    private void tranList(HashMap<String, List<WeightInfo>> myMap) {
        for (Map.Entry<String, List<WeightInfo>> entry : myMap.entrySet()) {
            int weightCount = 0;
            int bmiCount = 0;
            int bfrCount = 0;
            int vwcCount = 0;
            int rosmCount = 0;
            int bmrCount = 0;

            double weightSumCount = 0;
            double bmiSumCount = 0;
            double bfrSumCount = 0;
            double vwcSumCount = 0;
            double rosmSumCount = 0;
            double bmrSumCount = 0;

            String key = entry.getKey();
            List<WeightInfo> value = entry.getValue();

            // Each field count starts at the group size; sumCount below lowers it by one for each
            // record whose value is not positive, while the weight count stays at the group size.
            weightCount = value.size();
            bmiCount = value.size();
            bfrCount = value.size();
            vwcCount = value.size();
            rosmCount = value.size();
            bmrCount = value.size();

            for (WeightInfo userWeight : value) {
                weightSumCount = weightSumCount + userWeight.getWeight_kg();
                bmiSumCount = bmiSumCount + userWeight.getBmi();
                bfrSumCount = bfrSumCount + userWeight.getBfr();
                vwcSumCount = vwcSumCount + userWeight.getVwc();
                // Uses the same "ko" formula as the recent tab, so averaged and raw rosm values
                // are computed alike.
                double rosm = language.contains("ko") ? userWeight.getRom()*userWeight.getWeight_kg()/100*0.577 : userWeight.getRosm();
                rosmSumCount = rosmSumCount + rosm;
                
                bmrSumCount = bmrSumCount + (double) userWeight.getBmr();
                // Example: BMI values 21.0, 0 and 23.0 give a sum of 44.0 and a count of 3-1=2, so
                // the average is 22.0.
                bmiCount = sumCount(bmiSumCount, userWeight.getBmi(), bmiCount);
                bfrCount = sumCount(bfrSumCount, userWeight.getBfr(), bfrCount);
                vwcCount = sumCount(vwcSumCount, userWeight.getVwc(), vwcCount);
                rosmCount = sumCount(rosmSumCount, rosm, rosmCount);
                bmrCount = sumCount(bmrSumCount, userWeight.getBmr(), bmrCount);
            }

            // The group's time is taken from its first stored record, and this time alone drives
            // the later sort.
            long measured_time = value.get(0).getMeasured_time();
            // The last argument tells addAvgList which field to set; chart types outside 4 to 9
            // add no point.
            switch (mCharInfo.getType()){
                case 4: //体重
                    addAvgList(weightCount, weightSumCount, avgList, key, measured_time, 1);
                    break;
                case 5: //BMI
                    addAvgList(bmiCount, bmiSumCount, avgList, key, measured_time, 2);
                    break;
                case 6: //脂肪
                    addAvgList(bfrCount, bfrSumCount, avgList, key, measured_time, 3);
                    break;
                case 7://水分
                    addAvgList(vwcCount, vwcSumCount, avgList, key, measured_time, 6);
                    break;
                case 8:
                    addAvgList(rosmCount, rosmSumCount, avgList, key, measured_time, 7);
                    break;
                case 9://BMR
                    addAvgList(bmrCount, bmrSumCount, avgList, key, measured_time, 11);
                    break;
            }
        }
    }

    /**
     * Creates a WeightInfo that holds only the key, the time and one averaged field chosen by
     * type, and appends it to the given list.
     */
    public void addAvgList(int count, double sumCount,
                           List<WeightInfo> avgList, String key,
                           long time, int type) {
        // A group with no counted values, or with a sum of zero or less, yields no point, so that
        // period is absent from the chart.
        if (!(count > 0 && sumCount > 0)){
            return;
        }
        WeightInfo avgItem = new WeightInfo();
        avgItem.setKey(key);
        avgItem.setMeasured_time(time);
        switch (type) {
            case 1:
                avgItem.setWeight_kg(sumCount/count);
                // Pounds are derived from the kg average with the factor 2.2046226, so 70 kg gives
                // about 154.32 lb; both scale divisions are copied from the latest record.
                avgItem.setWeight_lb(avgItem.getWeight_kg()*2.2046226);
                avgItem.setKg_scale_division(latestWeight.getKg_scale_division());
                avgItem.setLb_scale_division(latestWeight.getLb_scale_division());
                break;
            case 2:
                avgItem.setBmi(sumCount/count);
                break;
            case 3:
                avgItem.setBfr(sumCount/count);
                break;
            case 6:
                avgItem.setVwc(sumCount/count);
                break;
            case 7:
                avgItem.setRosm(sumCount/count);
                break;
            case 11:
                avgItem.setBmr((float) (sumCount/count));
                break;
        }
        avgList.add(avgItem);
    }

    @Override
    protected void onResume() {
        // Forces landscape before super.onResume whenever another orientation is requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //强制为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @OnClick({ R.id.contraction})
    public void onViewClicked(View v){
        // Only the contraction control is bound here; tapping it closes the screen.
        switch (v.getId()){
            case R.id.contraction:
                finish();
                break;
        }
    }

    /**
     * Sets up chart styling, touch behaviour, axis formatters and the tap listener once; fillData
     * later supplies data, range and marker for each tab.
     */
    private void initChart() {
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        mLineChart.setNoDataTextColor(ContextCompat.getColor(this,R.color.color_text_gray_white));
        // no description text
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setDrawGridBackground(false);

        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1f);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        // These are the view's own scale properties, kept at normal size; chart zoom on X is
        // turned off further down by setScaleXEnabled(false).
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);

        // 绘制动画效果 X轴Y轴方向
        mLineChart.animateXY(1000, 1000);

        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(6f);
        mLineChart.getXAxis().setGranularity(1F); // minimum axis-step (interval) is 1
        mLineChart.getXAxis().setTextColor(Color.LTGRAY);

        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps the axis value back to an mData index: abs and truncation turn 3.0 into 3,
                // and an index past the end of mData gives an empty label.
                int index = Math.abs((int) value);
                if (null != mData && index < mData.size()) {
                    long timePickType = mCharInfo.getTimePickType();
                    WeightInfo labelData = mData.get(index);
                    if (timePickType == 1) {
                        // Week keys must hold two integers separated by "/"; both parts are parsed
                        // and passed to the start and end day lookups that build the label.
                        String mWeek = labelData.getKey();
                        String[] strings = mWeek.split("/");
                        return TimeFormatUtil.displayWeekKey
                                (TimeFormatUtil.getStartDayOfWeekNo(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])),
                                        TimeFormatUtil.getEndDayOfWeekNo(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])), language);
                    } else if (timePickType == 2) {
                        String key = labelData.getKey();
                        return TimeFormatUtil.displayMonthKeyByCountry(language, key);
                    } else if (timePickType == 3) {
                        // Year keys are shown as stored, and the recent tab shows the month and
                        // day of each record's measured time.
                        return labelData.getKey();
                    } else {
                        return TimeFormatUtil.getTimeMonthDay(labelData.getMeasured_time());
                    }
                }
                return "";
            }
        });
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);//设置Y轴方向网格
        mLineChart.getAxisRight().setDrawGridLines(false);//设置Y轴方向网格
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setTextColor(Color.LTGRAY);
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // For weight charts in unit 3 the value is split by two CalcUtil helpers and shown
                // as "a:b"; any other value is truncated toward zero, so 72.9 shows as 72.
                if (mCharInfo.getType() == 4 && accountInfo.getWeight_unit() == 3) {
                    double v = (double) value;
                    int part1 = CalcUtil.lbToGetSt1(v);
                    int part2 = (int) CalcUtil.lbToGetStLb(v);
                    return String.valueOf(part1)
                            .concat(":")
                            .concat(String.valueOf(part2));
                }
                int kgWeight = (int) value;
                return String.valueOf(kgWeight);
            }
        });
        mLineChart.getAxisLeft().setEnabled(true);
        // At most five values are labelled on X, and the left axis is forced to exactly three
        // evenly spaced labels.
        mLineChart.setMaxVisibleValueCount(5);
        mLineChart.getXAxis().setLabelCount(5);
        mLineChart.getAxisLeft().setLabelCount(3, true);
        mLineChart.getAxisLeft().setTextSize(6f);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected( Entry e,  Highlight h) {
                // Tapping a point scrolls the view over 500 ms so that point ends up centered.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }



    private void fillData(int position) {
        // Resets any zoom or scroll left over from the previous tab before new data is set.
        mLineChart.fitScreen();
        // The week tab pads 0.1 units on both x ends; the other tabs use none.
        if (mCharInfo.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.1f);
            mLineChart.getXAxis().setSpaceMin(0.1f);
        } else {
            mLineChart.getXAxis().setSpaceMax(0f);
            mLineChart.getXAxis().setSpaceMin(0f);
        }
        pointValues = new ArrayList<>();
        switch (mCharInfo.getType()){
            case 4:
                // The weight marker gets the account unit twice and pointByScale decimals; entries
                // use kg for unit 0 and lb otherwise, matching the unit passed to
                // getMaxAndMinValue.
                setMarkView(this, accountInfo.getWeight_unit(),accountInfo.getWeight_unit(),pointByScale);
                for (int i = 0; i < mData.size(); i++) {
                    if (accountInfo.getWeight_unit() == 0){
                        pointValues.add(new Entry(i, (float) mData.get(i).getWeight_kg()));
                    }else {
                        pointValues.add(new Entry(i, (float) mData.get(i).getWeight_lb()));
                    }
                }
                // Element 1 of the returned array is passed as the maximum and element 0 as the
                // minimum.
                double[] minAndMaxWeight = CalcUtil.getMaxAndMinValue(mData, 0,accountInfo.getWeight_unit());
                setRange(minAndMaxWeight[1],minAndMaxWeight[0]);

                break;

            case 5:
                setMarkView(this, -1,-1,1);
                for (int i = 0; i < mData.size(); i++) {
                    // Values are rounded with formatDouble1 before plotting; rosm below is plotted
                    // unrounded.
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBmi())));
                }
                double[] minAndMaxBmi = CalcUtil.getMaxAndMinValue(mData, 1,-1);
                setRange(minAndMaxBmi[1],minAndMaxBmi[0]);
                break;

            case 6:
                setMarkView(this, -1,-1,1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBfr())));
                }
                double[] minAndMaxBfr = CalcUtil.getMaxAndMinValue(mData, 2,-1);
                setRange(minAndMaxBfr[1],minAndMaxBfr[0]);
                break;

            case 7:
                setMarkView(this, -1,-1,1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getVwc())));
                }
                double[] minAndMaxVwc = CalcUtil.getMaxAndMinValue(mData, 3,-1);
                setRange(minAndMaxVwc[1],minAndMaxVwc[0]);
                break;

            case 8:
                // With a "ko" language the rosm marker gets type 0 and 2 decimals; otherwise it
                // uses the same -1, -1, 1 settings as the other non-weight charts.
                if (language.contains("ko")){
                    setMarkView(this,0,-1,2);
                }else {
                    setMarkView(this, -1,-1,1);
                }
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) mData.get(i).getRosm()));
                }
                double[] minAndMaxRosm = CalcUtil.getMaxAndMinValue(mData, 4,-1);
                setRange(minAndMaxRosm[1],minAndMaxRosm[0]);
                break;

            case 9:
                setMarkView(this, -1,-1,1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBmr())));
                }
                double[] minAndMaxBmr = CalcUtil.getMaxAndMinValue(mData, 5,-1);
                setRange(minAndMaxBmr[1],minAndMaxBmr[0]);
                break;
        }



        // The set is built even with no points; its label is null.
        LineDataSet mLineDataSet = new LineDataSet(pointValues, null);
        mLineDataSet.setColor(color);
        mLineDataSet.setCircleColor(color);
        mLineDataSet.setLineWidth(1f);
        mLineDataSet.setCircleRadius(2f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setDrawFilled(true);
        mLineDataSet.setFillColor(Color.parseColor("#e5f3f2"));
        mLineDataSet.setHighLightColor(0);
        mLineDataSet.setDrawValues(false);
        List<ILineDataSet> ls = new ArrayList<>();
        ls.add(mLineDataSet);
        LineData mLineData = new LineData(ls);
        // An empty point list is not handed to the chart; the chart is cleared and the no-data text is set instead.
        if (pointValues.size() > 0){
            // set data
            mLineChart.setData(mLineData);
        }else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
            mLineChart.clear();
        }
        // These settings come after setData, but the chart keeps this same data set object and
        // reads it on the next draw; the fill drawable takes the place of the fill color set
        // above.
        mLineDataSet.setHighLightColor(ContextCompat.getColor(this, R.color.gray_point));
        mLineDataSet.setFillDrawable(ThemeHelper.getChartGradBg());

        //获取此图表的图例
        Legend mLegend = mLineChart.getLegend();
        //设置窗体样式
        mLegend.setForm(Legend.LegendForm.NONE);

        // A visible span of five x units moved to the last index keeps the newest five points in
        // view; with a single point the view moves to x 0.
        if (pointValues.size() < 5){
            mLineChart.setVisibleXRangeMaximum(5f);
            mLineChart.moveViewToX(pointValues.size() - 1);
        }else {
            mLineChart.setVisibleXRangeMaximum(5f);
            mLineChart.moveViewToX(pointValues.size() - 1);
        }
    }

    /**
     * Each call replaces the chart's marker with a new one bound to this chart.
     */
    private void setMarkView(Context context,int type,int unit,int value) {
        // The type, unit and decimal count passed in reach the marker.
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view,type,unit,value);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
    }


    /**
     * 断开InputMethodManager中仍持有的属于该Context的View，避免内存泄漏
     * <p>
     * 调用位置：在activity推出（onDestroy）前，手动调用修复代码fixInputMethod即可
     *
     * @param destContext
     */
    public void fixInputMethod(Context destContext) {
        if (destContext == null) {
            return;
        }

    /*获取InputMethodManager实例。*/
        InputMethodManager inputMgr = null;
        try {
            // A failure getting the service is printed, and the null check below then ends the
            // method.
            inputMgr = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (inputMgr == null) {
            return;
        }
        // Reads each declared field of the manager through reflection and sets it to null when it
        // holds a View whose context is this activity; errors are caught per field, so one failure
        // does not stop the loop.
        Field[] declaredFields = inputMgr.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(inputMgr);
                if (obj_get != null && obj_get instanceof View) {
                    View obj_view = (View) obj_get;
                    if (obj_view.getContext() == destContext) {
                        field.set(inputMgr, null);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests a pooled MoveViewJob with all-null arguments, so the pooled instance it fills
        // points to no chart or view of this screen.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    @Override
    protected void onDestroy() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        // Drops this activity's chart reference before the input-method cleanup and
        // super.onDestroy run.
        mLineChart = null;
        fixInputMethod(this);
        super.onDestroy();
    }


    /**
     * 根据最大值和最小值设置Y轴显示范围
     *
     * @param max
     * @param min
     */
    private void setRange(double max, double min) {
        float maxVal = (float) max;
        float minVal = (float) min;
        // Padding grows in bands of the data spread: up to 2 pads 2, up to 5 pads 4, up to 20 pads
        // 10, up to 30 pads 20, up to 40 pads 50, up to 50 pads 80, beyond that 100. Example: max
        // 72.4 and min 70.1 give a spread of 2.3, so the axis runs from 66.1 to 76.4.
        float range = maxVal-minVal;

        if (range<=2){
            min = minVal-2;
            // In every band the lower bound is clamped at 0, so the axis never shows negative
            // values.
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+2);
        }else if (range<=5){
            min = minVal-4;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+4);
        }else if (range<=10){
            min = minVal-10;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+10);
        }else if (range<=20){
            min = minVal-10;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+10);
            
        }else if (range<=30){
            min = minVal-20;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+20);
            
        }else if (range<=40){
            min = minVal-50;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+50);
            
        }else if (range<=50){
            min = minVal-80;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+80);
            
        }else {
            min = minVal-100;
            if (min<=0){
                mLineChart.getAxisLeft().setAxisMinimum(0);
            }else {
                mLineChart.getAxisLeft().setAxisMinimum((float) min);
            }
            mLineChart.getAxisLeft().setAxisMaximum(maxVal+100);
        }

    }

    /**
     * Returns count-1 when the value is zero, negative or NaN, since the negated test catches NaN
     * too; otherwise the count is returned unchanged.
     */
    private int sumCount(double sumCount, double valueCount, int count){
        if (!(valueCount > 0D)) {
            return count-1;
        }
        return count;
    }
}
