/*
 * Binds each history row to a line chart, a latest-value text, a change-from-previous text and an
 * up/down indicator, all computed from the row's ChartInfo list of WeightInfo records. The row's
 * layout position selects the metric: 0 weight, 1 BMI, 2 BFR, 3 VWC, 4 ROSM and 5 BMR. The
 * constructor caches the account unit, language, theme colour and a decimal-place count taken from
 * the user's latest weight record. Each convert call first binds the row's views onto the
 * adapter's fields. It then configures the chart in initChart, fills entries and texts in
 * initData, and sets the y-axis bounds in setRange.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ChartInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.widget.MyMarkerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordListAdapter extends BaseQuickAdapter<ChartInfo, BaseViewHolder> {

    /**
     * ButterKnife reassigns these view fields on every convert call. They therefore point at
     * whichever row was bound most recently, and every method below reaches that row's views only
     * through them.
     */
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.history_item_name)
    AppCompatTextView historyItemName;
    @BindView(R.id.history_item_value)
    AppCompatTextView historyItemValue;
    @BindView(R.id.iv_data_compare_result)
    AppCompatImageView ivCompareResult;
    @BindView(R.id.history_item_value_compare_last)
    AppCompatTextView historyItemValueCompareLast;
    @BindView(R.id.history_item_time)
    AppCompatTextView historyItemTime;
    /**
     * Layout position of the row bound last. Its only use is to decide whether weightChart is set.
     */
    private int currentPos = -1;
    private AccountInfo accountInfo;
    /**
     * Copied from the account once at construction. Later changes to the account's unit are not
     * seen until a new adapter is built. 0 selects kg, 3 selects the st:lb axis labels, and any
     * other value plots lb.
     */
    private int weightUnit;
    /**
     * Read once from preferences. It feeds the x-axis date labels and the "ko" check that switches
     * the ROSM row to mass display.
     */
    private String language;
    private int themeColor;
    /**
     * Newest weight record for the account uid and active suid. It can be null, and pointByScale
     * then keeps its default of 0.
     */
    private WeightInfo latestWeight;

    /**
     * Decimal-place count derived from the scale division of the account's unit. It is passed to
     * every marker view, whatever the row's metric.
     */
    private int pointByScale;

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Preferences and the database are read synchronously here. accountInfo must be non-null,
     * because its getters are called without a check.
     */
    public HistoryRecordListAdapter(List<ChartInfo> data, AccountInfo accountInfo) {
        super(R.layout.item_history_record_list, data);
        this.accountInfo = accountInfo;
        themeColor = SpHelper.getThemeColor();
        this.weightUnit = accountInfo.getWeight_unit();
        language = SpHelper.getLanguage();
        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());

        if (null != latestWeight) {
            int point = 0;
            // Unit 0 reads the kg scale division; every other unit, stone included, reads the lb
            // scale division.
            if (accountInfo.getWeight_unit() == 0) {//kg
                point = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            } else {//lb
                point = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
            pointByScale = point;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ChartInfo item) {
        // Binding must come first, because every later step writes through the view fields this
        // call fills.
        ButterKnife.bind(this, helper.itemView);
        // Registers the child view with BaseQuickAdapter so its clicks reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.liberty);
        historyItemValueCompareLast.setTextColor(themeColor);
        historyItemName.setText(item.getName());
        // Sets the translated empty-chart text before any data is built, so a row whose list stays
        // empty shows it.
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", helper.itemView.getContext(), R.string.no_data));
        // initChart installs an integer left-axis formatter. It must run before
        // initWeightChartAxLeftFormat, which replaces that formatter for row 0 only.
        initChart(item);
        currentPos = helper.getLayoutPosition();
        // Only the position-0 row, which is the weight row, gets weightChart. Every other row
        // clears it, so the st:lb formatter never lands on a BMI or percentage chart.
        if (currentPos == 0) {
            weightChart = helper.itemView.findViewById(R.id.line_chart);
        } else {
            weightChart = null;
        }
        initWeightChartAxLeftFormat();
        // The layout position, not a field of the item, chooses which metric initData plots.
        initData(helper.itemView.getContext(), item, helper.getLayoutPosition());
    }

    /**
     * Chart of the weight row while that row is being bound; null while any other row is bound.
     */
    private LineChart weightChart;

    /*体重图表左侧y轴标签：st单位显示为 st:lb，其余单位取整*/
    private void initWeightChartAxLeftFormat() {
        if (null != weightChart) {
            weightChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String result = "";
                    // For unit 3 the label joins the integer parts of CalcUtil.lbToGetSt1 and
                    // CalcUtil.lbToGetStLb with a colon. Both are fed the axis value, which for
                    // this unit is plotted in lb. The two remaining branches both truncate, so
                    // 72.9 shows as "72".
                    if (weightUnit == 3) {
                        result = String.valueOf((int) CalcUtil.lbToGetSt1(value)).concat(":").concat
                                (String.valueOf((int) CalcUtil.lbToGetStLb(value)));
                    } else if (weightUnit == 2) {
                        result = String.valueOf((int) value);
                    } else {
                        result = String.valueOf((int) value);
                    }

                    return result;
                }
            });
        }
    }

    /**
     * Recycled rows reuse the same LineChart view, so every chart setting is reapplied on each
     * bind rather than once.
     */
    private void initChart(ChartInfo item) {
        mLineChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color
                .color_text_gray_white));
        /**基本设置 */
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        // 设置图表边框的宽度
        mLineChart.setBorderWidth(2f);
        /**触摸设置*/
        // 设置能否触摸
        mLineChart.setTouchEnabled(true);
        //设置能为拖拽
        mLineChart.setDragEnabled(true);

        /** 缩放设置 */
        mLineChart.setScaleX(1);
        mLineChart.setScaleY(1);
        //设置双击图标放大
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        // The animation restarts on every bind, so a row scrolled back into view animates again.
        mLineChart.animateXY(1000, 1000);

        //set图例显示
        Legend mLegend = mLineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.NONE);

        //设置x轴两端留白
        if (item.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.25f);
            mLineChart.getXAxis().setSpaceMin(0.25f);
        } else if (item.getTimePickType() == 2) {
            mLineChart.getXAxis().setSpaceMax(0.03f);
            mLineChart.getXAxis().setSpaceMin(0.03f);
        }
        mLineChart.getXAxis().setTextColor(Color.LTGRAY);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        //设置x轴标签显示在线下方
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x value is used as an index into the row's list. The formatter truncates it and
        // takes its absolute value, so 2.0 reads list.get(2), and a value outside the list yields
        // an empty label.
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int iValue = Math.abs((int) value);
                if (item.getList() == null || iValue >= item.getList().size()) {
                    return "";
                }
                long type = item.getTimePickType();
                WeightInfo info = item.getList().get(iValue);
                if (type == 1) {
                    // Type-1 keys are split on "/" into two integers that pick a week's start and
                    // end days. Integer.parseInt throws if the key lacks either part or holds
                    // non-digits.
                    String[] key = info.getKey().split("/");
                    return TimeFormatUtil.displayWeekKey(TimeFormatUtil.getStartDayOfWeekNo(Integer.parseInt(key[0]), Integer.parseInt(key[1])),
                            TimeFormatUtil.getEndDayOfWeekNo(Integer.parseInt(key[0]), Integer.parseInt(key[1])), language);
                } else if (type == 2) {
                    String key = info.getKey();
                    return TimeFormatUtil.displayMonthKeyByCountry(language, key);
                } else if (type == 3) {
                    return info.getKey();
                } else {
                    // Any type other than 1, 2 or 3 labels the point with its measured time as
                    // month and day.
                    return TimeFormatUtil.getTimeMonthDay(info.getMeasured_time());
                }

            }
        });

        //禁用右侧y轴
        mLineChart.getAxisRight().setEnabled(false);
        //不显示格点线
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole numbers, which match the list indices used as x
        // values.
        mLineChart.getXAxis().setGranularity(1f);
        //设置不能缩放
        mLineChart.setScaleXEnabled(false);

        mLineChart.getAxisLeft().setTextColor(Color.LTGRAY);
        //左侧label标签转换方式
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
    }

    /**
     * Builds a fresh marker on every bind for the row's unit, always passing the pointByScale
     * field. The weightUnit argument is -1 for the percentage, BMI and BMR rows, and 0 for the
     * "ko" ROSM row.
     */
    private void setMarkView(Context context, int weightUnit, int chartUnit, int pointWeight) {
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view,
                weightUnit, -1, pointByScale);
        markerView.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(markerView);
    }

    /**
     * Entry list rebuilt by each initData call and read at its end to build the data set.
     */
    private ArrayList<Entry> pointValues;

    private void initData(Context context, ChartInfo item, int pos) {
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setEnabled(true);
        // Forcing exactly three labels spreads them evenly between the axis bounds that setRange
        // chooses.
        yAxis.setLabelCount(3, true);

        pointValues = new ArrayList<>();
        mLineChart.getAxisLeft().setGranularity(1.0f);
        // Clearing drops the previous row's data from the recycled chart. If the list is null, the
        // early return leaves the chart in this empty state.
        mLineChart.clear();

        List<WeightInfo> list = item.getList();
        if (list != null) {
            // The zoom factor is the list size divided by 6; for example, 12 records give a 2x
            // horizontal zoom. fitScreen resets the earlier zoom first, so factors do not compound
            // across rebinds.
            float value = list.size() / 6f;
            mLineChart.fitScreen();
            mLineChart.zoom(value, 1, 0, 0);
        }

        // Positions above 5 fall through without adding entries, so such a row keeps the no-data
        // text.
        switch (pos) {
            case 0://weight
                setMarkView(context, accountInfo.getWeight_unit(), -1, pointByScale);
                if (list != null && list.size() > 0) {
                    // The last list element is treated as the newest record and the one before it
                    // as the previous record.
                    WeightInfo headWeightInfo = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(headWeightInfo, accountInfo.getWeight_unit(), 1, true));

                    for (int i = 0; i < list.size(); i++) {
                        // Unit 0 plots kg. Every other unit plots lb, which the st:lb formatter
                        // then converts for unit 3.
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) list.get(i).getWeight_kg()));
                        } else {
                            pointValues.add(new Entry(i, (float) list.get(i).getWeight_lb()));
                        }
                    }
                } else {
                    // Shows a zero weight in the account's unit when there are no records.
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }

                if (list != null && list.size() > 1) {
                    WeightInfo headWeightInfo = list.get(list.size() - 1);
                    WeightInfo secondWeightInfo = list.get(list.size() - 2);

                    // The direction is taken from the kg difference whatever the display unit. An
                    // unchanged weight counts as up, because 0 selects true.
                    double resultWeight = headWeightInfo.getWeight_kg() - secondWeightInfo.getWeight_kg();
                    if (resultWeight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    String compareLastStr = UnitUtil.getCompareResultStr(headWeightInfo, secondWeightInfo,
                            accountInfo.getWeight_unit(), 1, true);
                    historyItemValueCompareLast.setText(compareLastStr);
                } else {
                    // With fewer than two records there is nothing to compare, so the indicator
                    // defaults to selected and the text is a dash.
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (list != null) {
                    // Index 0 of the returned array is used as the minimum and index 1 as the
                    // maximum, as the single-point override below shows.
                    double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 0, weightUnit);

                    // A single point would give a zero range, so a ±5 band is forced instead. For
                    // example, 70 becomes 65..75, and setRange then pads that to 55..85.
                    if (pointValues.size() == 1) {
                        maxAndMin[0] = pointValues.get(0).getY() - 5;
                        maxAndMin[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndMin[1], maxAndMin[0]);
                } else {
                    // A null list ends here, before the data set is built, so the chart stays
                    // cleared.
                    return;
                }

                break;
            case 1://bmi
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // The header shows the newest BMI to one decimal. The plotted points are
                    // rounded the same way, so the marker and the header agree.
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(list.get(list.size() - 1).getBmi())));
                    for (int i = 0; i < list.size(); i++) {
                        double bmi = CalcUtil.formatDouble1(list.get(i).getBmi());
                        pointValues.add(new Entry(i, (float) bmi));

                    }
                } else
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(0)));

                if (list != null && list.size() > 1) {
                    WeightInfo headWeightInfo = list.get(list.size() - 1);
                    WeightInfo secondWeightInfo = list.get(list.size() - 2);
                    // Both values are rounded before subtracting, so the change shown is
                    // consistent with the one-decimal values on screen.
                    double resultWeight = CalcUtil.formatDouble1(headWeightInfo.getBmi()) - CalcUtil.formatDouble1(secondWeightInfo.getBmi());
                    if (resultWeight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    // The change text is the absolute difference; its direction is carried only by
                    // the indicator's selected state.
                    historyItemValueCompareLast.setText(String.valueOf(CalcUtil.formatDouble1(Math.abs(resultWeight))));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (list != null) {
                    double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 1, -1);
                    if (pointValues.size() == 1) {
                        maxAndMin[0] = pointValues.get(0).getY() - 5;
                        maxAndMin[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndMin[1], maxAndMin[0]);
                } else {
                    return;
                }

                break;
            case 2://bfr 脂肪率
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // BFR is shown as a one-decimal percentage. An empty list shows 0 in the same
                    // format.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getBfr()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = list.get(i).getBfr();
                        value = CalcUtil.formatDouble1(value);
                        pointValues.add(new Entry(i, (float) value));

                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }

                if (list != null && list.size() > 1) {
                    WeightInfo headWeightInfo = list.get(list.size() - 1);
                    WeightInfo secondWeightInfo = list.get(list.size() - 2);
                    // As with BMI, the rounded values are differenced, and the absolute result is
                    // shown as a percentage.
                    double resultWeight = CalcUtil.formatDouble1(headWeightInfo.getBfr()) - CalcUtil.formatDouble1(secondWeightInfo.getBfr());
                    if (resultWeight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(resultWeight)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (list != null) {
                    double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 2, -1);
                    if (pointValues.size() == 1) {
                        maxAndMin[0] = pointValues.get(0).getY() - 5;
                        maxAndMin[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndMin[1], maxAndMin[0]);
                } else {
                    return;
                }

                break;
            case 3://vwc  水分
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // VWC follows the same pattern as BFR: one-decimal percentages for the header,
                    // the points and the change.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getVwc()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = list.get(i).getVwc();
                        value = CalcUtil.formatDouble1(value);
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));


                if (list != null && list.size() > 1) {
                    WeightInfo headWeightInfo = list.get(list.size() - 1);
                    WeightInfo secondWeightInfo = list.get(list.size() - 2);
                    double resultWeight = CalcUtil.formatDouble1(headWeightInfo.getVwc()) - CalcUtil.formatDouble1(secondWeightInfo.getVwc());
                    if (resultWeight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(resultWeight)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (list != null) {
                    double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 3, -1);
                    if (pointValues.size() == 1) {
                        maxAndMin[0] = pointValues.get(0).getY() - 5;
                        maxAndMin[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndMin[1], maxAndMin[0]);
                } else {
                    return;
                }

                break;
            case 4://rosm  肌肉率
                // When the language contains "ko", ROSM is treated as a mass. The marker gets unit
                // 0, the header goes through UnitUtil, raw unrounded values are plotted, and the
                // change is shown with two decimals and "kg". Every other language treats ROSM as
                // a one-decimal percentage.
                if (language.contains("ko")) {
                    //韩国用法
                    setMarkView(context, 0, -1, pointByScale);
                    if (list != null && list.size() > 0) {
                        WeightInfo headWeightInfo = list.get(list.size() - 1);

                        historyItemValue.setText(UnitUtil.getDisplayStr(headWeightInfo, 0, 24, false));

                        for (int i = 0; i < list.size(); i++) {
                            double value = list.get(i).getRosm();
                            pointValues.add(new Entry(i, (float) value));
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, 0));
                    }

                    if (list != null && list.size() > 1) {
                        WeightInfo headWeightInfo = list.get(list.size() - 1);
                        WeightInfo secondWeightInfo = list.get(list.size() - 2);
                        double resultWeight = headWeightInfo.getRosm() - secondWeightInfo.getRosm();
                        if (resultWeight >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        // Example: 31.456 minus 30.2 formats as the absolute difference with two
                        // decimals, followed by "kg".
                        String compareLastStr = DecimalUtil.formatDouble2(Math.abs(resultWeight)) + "kg";
                        historyItemValueCompareLast.setText(compareLastStr);
                    } else {
                        ivCompareResult.setSelected(true);
                        historyItemValueCompareLast.setText("-");
                    }

                    if (list != null) {
                        // The last argument selects the kg unit for this mass variant, matching
                        // the plotted raw ROSM values.
                        double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 4, 0);
                        if (pointValues.size() == 1) {
                            maxAndMin[0] = pointValues.get(0).getY() - 5;
                            maxAndMin[1] = pointValues.get(0).getY() + 5;
                        }
                        setRange(maxAndMin[1], maxAndMin[0]);
                    } else {
                        return;
                    }
                } else {
                    setMarkView(context, -1, -1, 1);
                    if (list != null && list.size() > 0) {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getRosm()));

                        for (int i = 0; i < list.size(); i++) {
                            double value = list.get(i).getRosm();
                            value = DecimalUtil.formatDouble1(value);
                            pointValues.add(new Entry(i, (float) value));

                        }
                    } else {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                    }

                    if (list != null && list.size() > 1) {
                        WeightInfo headWeightInfo = list.get(list.size() - 1);
                        WeightInfo secondWeightInfo = list.get(list.size() - 2);
                        double resultWeight = CalcUtil.formatDouble1(headWeightInfo.getRosm()) - CalcUtil.formatDouble1(secondWeightInfo.getRosm());
                        if (resultWeight >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(resultWeight)));
                    } else {
                        ivCompareResult.setSelected(true);
                        historyItemValueCompareLast.setText("-");
                    }

                    if (list != null) {
                        double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 4, -1);
                        if (pointValues.size() == 1) {
                            maxAndMin[0] = pointValues.get(0).getY() - 5;
                            maxAndMin[1] = pointValues.get(0).getY() + 5;
                        }
                        setRange(maxAndMin[1], maxAndMin[0]);
                    } else {
                        return;
                    }
                }
                break;
            case 5://bmr 基础代谢
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // The header rounds the newest BMR, while the points below truncate it with an
                    // int cast. For example, 1499.6 shows as 1500kcal but plots at 1499.
                    int bmr = Math.round(list.get(list.size() - 1).getBmr());
                    historyItemValue.setText(bmr + "kcal");

                    for (int i = 0; i < list.size(); i++) {
                        int value = (int) list.get(i).getBmr();
                        pointValues.add(new Entry(i, value));

                    }
                } else {
                    historyItemValue.setText("0 kcal");
                }

                if (list != null && list.size() > 1) {
                    WeightInfo headWeightInfo = list.get(list.size() - 1);
                    WeightInfo secondWeightInfo = list.get(list.size() - 2);
                    // The integer parts are subtracted. Because the result is held as a double,
                    // String.valueOf shows a change of 12 as "12.0".
                    double resultWeight = ((int) headWeightInfo.getBmr()) - ((int) secondWeightInfo.getBmr());
                    if (resultWeight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(String.valueOf(Math.abs(resultWeight)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (list != null) {
                    double[] maxAndMin = CalcUtil.getMaxAndMinValue(list, 5, -1);
                    if (pointValues.size() == 1) {
                        maxAndMin[0] = pointValues.get(0).getY() - 5;
                        maxAndMin[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndMin[1], maxAndMin[0]);
                } else {
                    return;
                }

                break;
        }


        // One filled line in the theme colour, with circles at each point and no value labels. The
        // empty legend label has nothing to show because the legend form is NONE.
        LineDataSet setComp1 = new LineDataSet(pointValues, "");
        setComp1.setColor(themeColor);
        setComp1.setCircleColor(themeColor);
        setComp1.setLineWidth(1f);
        setComp1.setCircleRadius(3f);
        setComp1.setDrawCircles(true);
        setComp1.setDrawFilled(true);
        setComp1.setHighLightColor(ContextCompat.getColor(context, R.color.gray_point));
        setComp1.setFillDrawable(ThemeHelper.getChartGradBg());
        setComp1.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        // An empty entry list adds no data set, and the chart is then never given data, so it
        // shows the no-data text instead of an empty line.
        if (pointValues.size() > 0)
            dataSets.add(setComp1);
        LineData data = new LineData(dataSets);
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", context, R.string.no_data));
        }

        // At most five x units are visible at once. The move to x=5 then shifts the view toward
        // the later records; with five or fewer points, everything stays in view.
        mLineChart.setVisibleXRangeMaximum(5);

        //将视图移至x=5处
        mLineChart.moveViewToX(5);
    }

    /**
     * Pads the left y-axis by a step that grows with the data range, then clamps the lower bound
     * at 0. For example, max 72 and min 68 give range 4, which falls in the "≤ 5" tier, so the
     * axis becomes 64..76.
     */
    private void setRange(double maxValue, double minValue) {
        float max = (float) maxValue;
        float min = (float) minValue;
        float range = max - min;
        // The tiers are checked in ascending order, so the first bound the range fits decides the
        // padding. A range of exactly 2 gets ±2, not ±4.
        if (range <= 2) {
            // A lower bound that would be zero or negative becomes 0. For example, min 1.5 with
            // range 1 gives an axis of 0..(max+2) instead of -0.5.
            if ((min - 2) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 2);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 2);
        } else if (range <= 5) {
            if ((min - 4) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 4);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 4);
        } else if (range <= 10) {
            if ((min - 10) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (range <= 20) {
            if ((min - 10) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (range <= 30) {
            if ((min - 20) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 20);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 20);
        } else if (range <= 40) {
            // Ranges above 30 and up to 40 get ±50 padding, more than the range itself, so the
            // line sits in a narrow middle band.
            if ((min - 50) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 50);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 50);
        } else if (range <= 50) {
            if ((min - 80) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 80);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 80);
        } else {
            if ((min - 100) <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 100);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 100);
        }
    }
}
