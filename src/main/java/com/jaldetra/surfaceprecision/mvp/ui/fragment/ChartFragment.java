package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SurperFragment;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ChartInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HistoryComparisonActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HistoryHorizontalActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RulerChartActivity;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.HistoryRecordListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The "chart" tab. One trend row per metric of the active member, in the fixed order weight, BMI,
 * body fat, water, skeletal muscle, BMR (HistoryRecordListAdapter picks the metric by row position,
 * HistoryHorizontalActivity and loadCurrentData by ChartInfo type 4..9). The tab bar picks the
 * range: 0 the 7 latest records, 1/2/3 week, month or year averages keyed like AddAvgKey. Every
 * list is oldest first, because the adapter reads the newest value from the end.
 */
public class ChartFragment extends SurperFragment<UserPresenter> implements UserContract.View {

    private static final int[] TYPES = {4, 5, 6, 7, 8, 9};
    private static final String[] KEYS = {"weight", "bmi", "bfr", "vwc", "bsr", "bmr"};
    private static final int[] NAMES = {R.string.weight, R.string.bmi, R.string.bfr, R.string.vwc, R.string.bsr, R.string.bmr};

    @BindView(R.id.chart_title)
    AppCompatTextView chartTitle;
    @BindView(R.id.chart_ruler)
    AppCompatTextView chartRuler;
    @BindView(R.id.chart_history)
    AppCompatTextView chartHistory;
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private AccountInfo accountInfo;
    private List<ChartInfo> mCharts;
    private int timePickType;

    public static ChartFragment newInstance() {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chartTitle.setText(ViewUtil.getTransText("chart", getContext(), R.string.chart));
        chartHistory.setText(ViewUtil.getTransText("history_record", getContext(), R.string.history_record));
        chartRuler.setText(ViewUtil.getTransText("measure_boundaries", getContext(), R.string.measure_boundaries));
        teb.setSelectedTabIndicatorColor(SpHelper.getThemeColor());
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", getContext(), R.string.recently)), true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("week", getContext(), R.string.week)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", getContext(), R.string.month)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", getContext(), R.string.year)));
        // Added after the tabs, so only a user's pick rebuilds; the first build is onSupportVisible's.
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                timePickType = tab.getPosition();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * MainActivity switches tabs with showHideFragment, and records can change on the measure tab
     * or in the screens opened from here, so the rows are rebuilt on every visit.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
    }

    /**
     * The adapter reads the unit and the latest record's scale division in its constructor, so a
     * new one is made for each build (the unit or the active member may have changed).
     */
    private void refresh() {
        accountInfo = AccountHelper.loadAccount();
        if (null == accountInfo) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        long uid = accountInfo.getUid();
        long suid = accountInfo.getActive_suid();
        List<WeightInfo> avgList = timePickType == 0 ? null : buildAvgList(uid, suid);
        mCharts = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            ChartInfo chartInfo = new ChartInfo();
            chartInfo.setType(TYPES[i]);
            chartInfo.setName(ViewUtil.getTransText(KEYS[i], getContext(), NAMES[i]));
            chartInfo.setTimePickType(timePickType);
            List<WeightInfo> list;
            if (avgList == null) {
                list = GreenDaoManager.loadCurrentData(uid, suid, TYPES[i], 7);
                Collections.reverse(list);
            } else {
                // A period without a positive value of this metric gets no point.
                list = new ArrayList<>();
                for (WeightInfo avg : avgList) {
                    if (valueOf(avg, i) > 0) list.add(avg);
                }
            }
            chartInfo.setList(list);
            mCharts.add(chartInfo);
        }
        HistoryRecordListAdapter mAdapter = new HistoryRecordListAdapter(mCharts, accountInfo);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.liberty && position < mCharts.size() && ViewUtil.isNotFastDoubleClick()) {
                Intent intent = new Intent(getContext(), HistoryHorizontalActivity.class);
                intent.putExtra("value", mCharts.get(position));
                ActivityUtils.startActivity(intent);
            }
        });
        rcy.setAdapter(mAdapter);
        // The girth chart is offered once a tape measure is bound or girths exist.
        boolean hasRuler = !GreenDaoManager.loadRulers(uid).isEmpty() || !GreenDaoManager.loadBusts(uid, suid, 1).isEmpty();
        chartRuler.setVisibility(hasRuler ? View.VISIBLE : View.GONE);
    }

    /**
     * One averaged record per week, month or year (by timePickType) of all the member's records,
     * as HistoryHorizontalActivity averages them: zeros are left out of each metric's mean, the
     * key is the period's AddAvgKey text and the time is that of the period's newest record.
     * Sorted oldest first.
     */
    private List<WeightInfo> buildAvgList(long uid, long suid) {
        HashMap<String, List<WeightInfo>> periods = new HashMap<>(16);
        for (WeightInfo weightInfo : GreenDaoManager.loadAllWeight(uid, suid)) {
            if (StringUtils.isEmpty(weightInfo.getYear())) {
                TimeFormatUtil.AddAvgKey(weightInfo);
            }
            String key = timePickType == 1 ? weightInfo.getWeek() : timePickType == 2 ? weightInfo.getMonth() : weightInfo.getYear();
            List<WeightInfo> period = periods.get(key);
            if (null == period) {
                period = new ArrayList<>();
                periods.put(key, period);
            }
            period.add(weightInfo);
        }
        WeightInfo latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, suid);
        List<WeightInfo> avgList = new ArrayList<>();
        for (Map.Entry<String, List<WeightInfo>> entry : periods.entrySet()) {
            double[] avg = new double[TYPES.length];
            for (int i = 0; i < TYPES.length; i++) {
                int count = 0;
                for (WeightInfo weightInfo : entry.getValue()) {
                    double value = valueOf(weightInfo, i);
                    if (value > 0) {
                        avg[i] += value;
                        count++;
                    }
                }
                avg[i] = count > 0 ? avg[i] / count : 0;
            }
            WeightInfo avgItem = new WeightInfo();
            avgItem.setKey(entry.getKey());
            // loadAllWeight is newest first
            avgItem.setMeasured_time(entry.getValue().get(0).getMeasured_time());
            avgItem.setWeight_kg(avg[0]);
            avgItem.setWeight_lb(avg[0] * 2.2046226);
            avgItem.setKg_scale_division(latestWeight.getKg_scale_division());
            avgItem.setLb_scale_division(latestWeight.getLb_scale_division());
            avgItem.setBmi(avg[1]);
            avgItem.setBfr(avg[2]);
            avgItem.setVwc(avg[3]);
            avgItem.setRosm(avg[4]);
            avgItem.setBmr((float) avg[5]);
            avgList.add(avgItem);
        }
        Collections.sort(avgList, (o1, o2) -> Long.compare(o1.getMeasured_time(), o2.getMeasured_time()));
        return avgList;
    }

    /**
     * The metric of row i (order of TYPES).
     */
    private static double valueOf(WeightInfo weightInfo, int i) {
        switch (i) {
            case 0:
                return weightInfo.getWeight_kg();
            case 1:
                return weightInfo.getBmi();
            case 2:
                return weightInfo.getBfr();
            case 3:
                return weightInfo.getVwc();
            case 4:
                return weightInfo.getRosm();
            default:
                return weightInfo.getBmr();
        }
    }

    @OnClick({R.id.chart_history, R.id.chart_ruler})
    public void onViewClicked(View view) {
        if (ViewUtil.isNotFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.chart_history:
                    // calendar of measured days, with compare and export
                    ActivityUtils.startActivity(HistoryComparisonActivity.class);
                    break;
                case R.id.chart_ruler:
                    ActivityUtils.startActivity(RulerChartActivity.class);
                    break;
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {

    }
}
