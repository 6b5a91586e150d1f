/*
 * Shows the active user's stored weight records on a month calendar with a list below it, and lets
 * the user pick records either to compare two of them or to export a selection as a spreadsheet
 * that is then shared. initData loads the account and user, reads all of that user's WeightInfo
 * rows, and indexes them three ways: by day key ("dd/MM/yyyy"), by each record's month value, and
 * by data id. The calendar callbacks onDateSelected and onMonthChanged read those maps to refill
 * the list and redraw the day marks. The popup menu switches between compare mode and export mode,
 * and onViewClickCallBack toggles single records. The current selection lives in selectCompareData
 * (by data id) and, in export mode, also in selectMonthMap (by month), and the two bottom buttons
 * and the tips icon are restyled from those maps after each change.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.ExcelUtil;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.HistoryComparisonAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.callback.IViewClickListener;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.jaldetra.surfaceprecision.widget.decorator.HistroyDataDecorator;
import com.jaldetra.surfaceprecision.widget.decorator.HistroyDataSelectorDecorator;
import com.jaldetra.surfaceprecision.widget.decorator.TodayDataDecorator;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryComparisonActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnDateSelectedListener, OnMonthChangedListener, IViewClickListener, View.OnClickListener {
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.calendar_previous)
    AppCompatImageView previous;
    @BindView(R.id.calendar_date)
    AppCompatTextView calendarDate;
    @BindView(R.id.calendar_next)
    AppCompatImageView calendarNext;
    @BindView(R.id.CalendarView)
    MaterialCalendarView CalendarView;
    @BindView(R.id.rcy_comparison)
    RecyclerView rcyComparison;
    @BindView(R.id.comparison_data_tips)
    AppCompatImageView comparisonDataTips;
    @BindView(R.id.comparison_data_one)
    AppCompatButton comparisonDataOne;
    @BindView(R.id.comparison_data_two)
    AppCompatButton comparisonDataTwo;
    @BindView(R.id.choose_iv)
    AppCompatImageView chooseIv;
    @BindView(R.id.choose)
    AppCompatTextView choose;
    private AppCompatTextView menuExport;
    private AppCompatTextView menuCompare;
    private PopupWindow mPopupWindow;
    private HistoryComparisonAdapter comparisonAdapter;
    /**
     * Adapter position of the row last passed to onViewClickCallBack;
     * onUserOperatingResponseSuccess removes this row once a delete request succeeds.
     */
    private int currentPostion;
    /**
     * Records grouped by "dd/MM/yyyy" key built from measured_time; each list holds the same
     * WeightInfo instances as monthWeightMap, so a choose flag set through one map is seen through
     * the other.
     */
    private HashMap<String, ArrayList<WeightInfo>> dayWeightMap;
    /**
     * Records grouped by WeightInfo.getMonth(); the calendar callbacks look these lists up with
     * the key from getMonthKey.
     */
    private HashMap<String, ArrayList<WeightInfo>> monthWeightMap;
    private WeightInfo leftWeightInfo;
    private WeightInfo rightWeightInfo;
    private HashMap<String, List<WeightInfo>> hashMap;
    private long activity_id;
    private HistroyDataDecorator histroyDataDecorator;
    private TodayDataDecorator mTodayDataDecorator;
    private HistroyDataSelectorDecorator selectorDecorator;
    private int color;
    private int leftPostion = -1;
    private int rightPostion = -1;
    /**
     * Item last passed to onViewClickCallBack; it is read again when the delete response arrives,
     * so it must still point at the deleted record.
     */
    private WeightInfo currentItem;
    /**
     * True while the export menu item is active; decides whether the bottom buttons mean "this
     * month / all data" or the two compared dates.
     */
    private boolean isExportMode;
    /**
     * Export selection grouped by month; each list is a separate copy, so removing an entry here
     * never shrinks the matching monthWeightMap list.
     */
    private HashMap<String, ArrayList<WeightInfo>> selectMonthMap;
    /**
     * Month key ("MM/yyyy") of the month the calendar is showing; set in initData and
     * onMonthChanged.
     */
    private String currentClickMonth;
    /**
     * Day key ("dd/MM/yyyy") of the selected calendar day; tested with contains against month keys
     * to see whether the selected day falls in a given month.
     */
    private String currentClickDay = "";
    private AccountInfo accountInfo;
    private MaterialDialog mDialog;
    /**
     * Every loaded record by data id; its size is the total that isAllSelect compares against and
     * its entries are what "all data" selects.
     */
    private HashMap<String, WeightInfo> dataIdMap;
    /**
     * Records the user has picked, by data id; compare mode keeps at most two entries here, export
     * mode any number.
     */
    private HashMap<String, WeightInfo> selectCompareData;

    /**
     * Last CalendarDay handled by onDateSelected, so a repeated callback with the same instance
     * does no work.
     */
    private CalendarDay preSelectedDay;
    private List<WeightInfo> allWeight;
    private User mUser;

    /**
     * Builds the Dagger user component, hands this activity to UserModule as the view, and injects
     * the result into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Colors the navigation and status bars with the primary color and sets dark-background status
     * text, then returns the layout resource for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        return R.layout.act_history_comparison;
    }

    private String leftWtDataId;
    private String rightWtDataId;

    /**
     * Sets up the list, colors and calendar, then builds the lookup maps from the database and
     * shows the current month and today's records. When no account or no user can be loaded it
     * posts MessageEvent code 63 and returns before the maps, listeners and decorators are
     * created.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        color = SpHelper.getThemeColor();
        comparisonAdapter = new HistoryComparisonAdapter(new ArrayList<>());
        comparisonAdapter.setmListener(this);
        rcyComparison.setLayoutManager(new LinearLayoutManager(this));
        rcyComparison.setAdapter(comparisonAdapter);

        // Adds a 10dp gap in the primary color between list rows.
        RecycleViewDivider mItemDecoration = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), ContextCompat.getColor(this, R.color.colorPrimary));
        rcyComparison.addItemDecoration(mItemDecoration);
        selectMonthMap = new HashMap<>();
        dataIdMap = new HashMap<>();
        selectCompareData = new HashMap<>();
        previous.setColorFilter(color);
        calendarNext.setColorFilter(color);
        calendarDate.setTextColor(color);
        // Starts in browse mode: the menu icon is shown, the cancel text and the three selection
        // controls are hidden.
        choose.setVisibility(View.GONE);
        chooseIv.setVisibility(View.VISIBLE);
        comparisonDataOne.setVisibility(View.GONE);
        comparisonDataTwo.setVisibility(View.GONE);
        comparisonDataTips.setVisibility(View.GONE);
        comparisonDataOne.setBackgroundColor(color);
        comparisonDataTwo.setBackgroundColor(color);
        comparisonDataOne.setTextColor(color);
        comparisonDataTwo.setTextColor(color);
        CalendarView.setTileHeightDp(30);
        accountInfo = AccountHelper.loadAccount();
        comparisonDataOne.setBackground(ThemeHelper.getShapeCircle(color, SizeUtils.dp2px(5)));
        comparisonDataTwo.setBackground(ThemeHelper.getShapeCircle(color, SizeUtils.dp2px(5)));
        CalendarView.setSelectionColor(color);
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Every record of the active sub-user is indexed in one pass; an empty or null result
        // leaves all maps empty but still created.
        allWeight = GreenDaoManager.loadAllWeight(mUser.getUid(), mUser.getSuid());
        dayWeightMap = new HashMap<>();
        monthWeightMap = new HashMap<>();
        if (null != allWeight && allWeight.size() > 0) {
            for (WeightInfo mWeightInfo : allWeight) {
                // Day key comes from measured_time in seconds, formatted in the device's time
                // zone, so it matches the key getDayKey builds from a calendar tile.
                String dayKey = getDayKeyForSave(mWeightInfo.getMeasured_time());
                // A record without a month value gets one from TimeFormatUtil.AddAvgKey first,
                // because getMonth() is the grouping key used just below.
                if (mWeightInfo.getMonth() == null || mWeightInfo.getMonth().isEmpty()) {
                    TimeFormatUtil.AddAvgKey(mWeightInfo);
                }
                // A repeated data id overwrites the earlier entry, so this map can hold fewer
                // records than allWeight.
                dataIdMap.put(mWeightInfo.getData_id(), mWeightInfo);
                // Adds the record to its month list, creating the list on the first record of that
                // month.
                if (monthWeightMap.containsKey(mWeightInfo.getMonth())) {
                    ArrayList<WeightInfo> value = monthWeightMap.get(mWeightInfo.getMonth());
                    if (value != null) {
                        value.add(mWeightInfo);
                    }
                } else {
                    ArrayList<WeightInfo> value = new ArrayList<>();
                    value.add(mWeightInfo);
                    monthWeightMap.put(mWeightInfo.getMonth(), value);
                }
                // Same grouping for the day list; for example two records measured on the same day
                // both land under one "dd/MM/yyyy" key.
                if (dayWeightMap.containsKey(dayKey)) {
                    ArrayList<WeightInfo> value = dayWeightMap.get(dayKey);
                    if (value != null) {
                        value.add(mWeightInfo);
                    }
                } else {
                    ArrayList<WeightInfo> value = new ArrayList<>();
                    value.add(mWeightInfo);
                    dayWeightMap.put(dayKey, value);
                }
            }
        }

        ThemeHelper.setRcyShadowColor(rcyComparison, color);
        activity_id = accountInfo.getActive_suid();
        // The calendar's own title bar is hidden; calendarDate, with the previous and next arrows,
        // stands in for it.
        CalendarView.setTopbarVisible(false);
        CalendarView.setOnDateChangedListener(this);
        CalendarView.setOnMonthChangedListener(this);
        CalendarDay date = CalendarDay.today();
        // Header text is year, a dash, then the month number without zero padding, as CalendarDay
        // reports it.
        calendarDate.setText(date.getYear() + "-" + date.getMonth());
        hashMap = new HashMap<>(16);
        // Finds how many days the current month has (for example 30 or 31) so the calendar cannot
        // be moved past the end of this month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        //获取当前月份的最大天数
        int maxDayToMonth = calendar.getActualMaximum(Calendar.DATE);
        CalendarView.state().edit()
                .setMaximumDate(CalendarDay.from(date.getYear(), date.getMonth(), maxDayToMonth))
                .commit();
        // The month list feeds the calendar marks and the day list feeds the list; a missing key
        // is turned into an empty list so both calls get a non-null argument.
        currentClickMonth = getMonthKey(date);
        ArrayList<WeightInfo> measureWeightInfos = monthWeightMap.get(currentClickMonth);
        if (measureWeightInfos == null) {
            measureWeightInfos = new ArrayList<>();
        }
        currentClickDay = getDayKey(date);
        ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
        if (weightInfos == null) {
            weightInfos = new ArrayList<>();
        }
        // markCalendar must run before addDecorators, because it is where histroyDataDecorator is
        // first created.
        markCalendar(measureWeightInfos);
        fillList(weightInfos);
        // The selector decorator highlights the chosen day; onDateSelected moves it by calling
        // setDate and invalidating decorators.
        selectorDecorator = new HistroyDataSelectorDecorator();
        selectorDecorator.setDate(date);
        CalendarView.addDecorators(histroyDataDecorator, selectorDecorator);
        CalendarView.setSelectedDate(CalendarDay.today());
        // Tiles show only the day-of-month number.
        CalendarView.setDayFormatter(day -> String.valueOf(day.getDay()));
    }

    /**
     * Runs when the user taps a day: updates the header and the selection highlight, then shows
     * that day's records, restoring each row's choose flag from selectCompareData.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // preSelectedDay is compared by reference, so only a repeat callback carrying the same
        // CalendarDay instance is skipped.
        if (selected && preSelectedDay != date) {
            preSelectedDay = date;
            StringBuffer buffer = new StringBuffer();
            buffer.append(date.getYear()).append("-").append(date.getMonth());
            selectorDecorator.setDate(date);
            CalendarView.invalidateDecorators();
            calendarDate.setText(buffer);
            currentClickDay = getDayKey(date);
            ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
            if (weightInfos == null) {
                weightInfos = new ArrayList<>();
            }
            // When nothing is selected the flags are left untouched; otherwise each record of the
            // day is checked or unchecked according to whether its data id is in the selection.
            if (selectCompareData.size() > 0) {
                for (WeightInfo mWeightInfo : weightInfos) {
                    if (selectCompareData.containsKey(mWeightInfo.getData_id())){
                        mWeightInfo.setChoose(true);
                    }else {
                        mWeightInfo.setChoose(false);
                    }
                }
            }
            fillList(weightInfos);
            // In export mode the buttons are restyled for the month on screen: button one is
            // filled when that whole month is selected, button two when every record is selected,
            // and the tips icon shows the ready state when any month has selections.
            if (isExportMode) {
                if (isAllMonthSelect()) {
                    comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_fill);
                    comparisonDataOne.setTextColor(Color.WHITE);
                } else {
                    comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
                    comparisonDataOne.setTextColor(Color.GRAY);
                }
                if (isAllSelect()) {
                    comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare_fill);
                    comparisonDataTwo.setTextColor(Color.WHITE);
                } else {
                    comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
                    comparisonDataTwo.setTextColor(Color.GRAY);
                }
                if (selectMonthMap != null && selectMonthMap.values().size() > 0) {
                    comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                } else {
                    comparisonDataTips.setImageResource(R.drawable.icon_data_export);
                }
            }

        }


    }


    /**
     * Sets the window's alpha; 0.5 dims the screen while the popup is open and 1.0 restores it on
     * dismiss.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens the export/compare menu below the menu icon. A menu view is inflated and wired to
     * onClick on each call, but the PopupWindow is built once, on the first call, with that call's
     * view as its content.
     */
    private void showPop(View parent) {
        bgAlpha(0.5f);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_data_share_or_export, null);
        menuExport = inflate.findViewById(R.id.export);
        menuCompare = inflate.findViewById(R.id.compare);
        menuCompare.setText(ViewUtil.getTransText("comparison", this, R.string.comparison));
        menuExport.setText(ViewUtil.getTransText("export_key", this, R.string.export_key));
        menuExport.setOnClickListener(this);
        menuCompare.setOnClickListener(this);

        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setContentView(inflate);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 高度
            // 设置背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable with outside touches off, so the popup takes input until it is dismissed
            // by back or a menu choice, and the dismiss listener then undoes the dimming.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setOnDismissListener(() -> bgAlpha(1.0f));
        }
        // Shown below the anchor, shifted up by 50 pixels.
        mPopupWindow.showAsDropDown(parent, 0, -50);
    }

    /**
     * Dispatches the bound toolbar, calendar and bottom-bar clicks.
     */
    @OnClick({R.id.back, R.id.choose, R.id.comparison_data_tips, R.id.calendar_previous, R.id.calendar_next, R.id.choose_iv, R.id.comparison_data_one, R.id.comparison_data_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Cancel: leaves either mode and clears the choose flag on the shown rows and on every
            // record in both maps, then empties selectMonthMap. selectCompareData is cleared when
            // the menu icon is tapped again, before the next mode starts.
            case R.id.choose:
                isExportMode = false;
                comparisonAdapter.setChooseMode(false);
                comparisonDataOne.setText("");
                comparisonDataTwo.setText("");
                leftWtDataId = "";
                rightWtDataId = "";

                chooseIv.setVisibility(View.VISIBLE);
                choose.setVisibility(View.GONE);
                comparisonDataOne.setVisibility(View.GONE);
                comparisonDataTwo.setVisibility(View.GONE);
                comparisonDataTips.setVisibility(View.GONE);

                List<WeightInfo> data = comparisonAdapter.getData();
                for (WeightInfo mWeightInfo : data) {
                    mWeightInfo.setChoose(false);
                }
                for (String key : dayWeightMap.keySet()) {
                    ArrayList<WeightInfo> values = dayWeightMap.get(key);
                    if (values != null && values.size() > 0) {
                        for (WeightInfo mWeightInfo : values) {
                            mWeightInfo.setChoose(false);
                        }
                    }
                }
                for (String key : monthWeightMap.keySet()) {
                    ArrayList<WeightInfo> values = monthWeightMap.get(key);
                    if (values != null && values.size() > 0) {
                        for (WeightInfo mWeightInfo : values) {
                            mWeightInfo.setChoose(false);
                        }
                    }
                }
                selectMonthMap.clear();
                comparisonAdapter.setNewData(data);
                leftPostion = -1;
                rightPostion = -1;
                break;
            // Clears both selections before opening the menu, so whichever mode is picked starts
            // empty.
            case R.id.choose_iv:
                selectMonthMap.clear();
                selectCompareData.clear();
                showPop(chooseIv);
                break;
            // The tips icon is the action button: in export mode it exports when at least one
            // record is picked, first asking for storage permission if needed; in compare mode it
            // opens the comparison screen.
            case R.id.comparison_data_tips:
                if (isExportMode) {
                    if (selectCompareData.values().size() > 0) {
                        if (PermissionUtil.checkWritePermission(this)) {
                            exportData();
                        } else {
                            // Request code 996 is matched in onRequestPermissionsResult, which
                            // exports once the permission is granted.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 996);
                        }
                    }
                } else {
                    // Compare needs exactly two picks; with zero or one a centered dialog explains
                    // this and nothing else happens.
                    if (selectCompareData.values().size() < 2) {
                        mDialog = new MaterialDialog.Builder(this)
                                .theme(Theme.LIGHT)
                                .title(ViewUtil.getTransText("tips", this, R.string.tips))
                                .titleGravity(GravityEnum.CENTER)
                                .content(ViewUtil.getTransText("warn_need_more_data_to_compare", this, R.string.warn_need_more_data_to_compare))
                                .contentGravity(GravityEnum.CENTER)
                                .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                                .onPositive((dialog, which) -> mDialog.dismiss()).show();
                        return;
                    }
                    Intent intent = new Intent(this, ShareOrCompareMeasureDataActivity.class);
                    Collection<WeightInfo> values = selectCompareData.values();
                    ArrayList<WeightInfo> datas = new ArrayList<>();
                    datas.addAll(values);
                    // Sorted by measured_time ascending, so "value" carries the earlier record and
                    // "value2" the later; picks measured at 200 and 100 are sent as 100 then 200.
                    Collections.sort(datas, (o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
                    intent.putExtra("value", datas.get(0));
                    intent.putExtra("value2", datas.get(1));
                    startActivity(intent);
                }


                break;
            case R.id.calendar_previous:
                // Paging the calendar fires onMonthChanged, which refreshes the header, marks and
                // list.
                CalendarView.goToPrevious();
                break;
            case R.id.calendar_next:
                CalendarView.goToNext();
                break;
            // "Current month" in export mode: selects every record of the month on screen. Nothing
            // happens when that month has no records, and a month already fully selected is only
            // restyled.
            case R.id.comparison_data_one:
                if (isExportMode) {
                    ArrayList<WeightInfo> measureWeightInfos = selectMonthMap.get(currentClickMonth);
                    ArrayList<WeightInfo> weightInfos = monthWeightMap.get(currentClickMonth);
                    if (weightInfos == null || weightInfos.size() <= 0) {
                        return;
                    } else {
                        if (isAllMonthSelect()) {
                            comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_fill);
                            comparisonDataOne.setTextColor(Color.WHITE);
                            return;
                        }
                        LogUtil.logV("选中钱数量", (selectCompareData.values().size()) + "  ");
                        // A copy of the month list goes into selectMonthMap, so later
                        // single-record removals touch only the copy.
                        ArrayList<WeightInfo> temp = new ArrayList<>();
                        temp.addAll(weightInfos);
                        selectMonthMap.put(currentClickMonth, temp);
                        for (WeightInfo mWeightInfo : weightInfos) {
                            selectCompareData.put(mWeightInfo.getData_id(), mWeightInfo);
                        }
                        LogUtil.logV("选中后", (selectCompareData.values().size()) + "  ");

                        // The selected day is in the shown month when its key ends with the month
                        // key, for example "05/03/" plus the year contains "03/" plus the year;
                        // only then are that day's rows checked and redrawn. Other days get their
                        // flags restored by onDateSelected.
                        if (currentClickDay.contains(currentClickMonth)) {
                            weightInfos = dayWeightMap.get(currentClickDay);
                            if (weightInfos != null) {
                                for (WeightInfo mWeightInfo : weightInfos) {
                                    mWeightInfo.setChoose(true);
                                }
                                comparisonAdapter.setNewData(weightInfos);
                            }
                        }
                        // Selecting this month may complete the whole set, in which case button
                        // two is filled too.
                        if (isAllSelect()) {
                            comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare_fill);
                            comparisonDataTwo.setTextColor(Color.WHITE);
                        }
                        comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_fill);
                        comparisonDataOne.setTextColor(Color.WHITE);

                    }
                }
                break;
            // "All data" in export mode: rebuilds both selections from scratch, every record from
            // dataIdMap and a copy of every month list, then fills both buttons and the tips icon.
            case R.id.comparison_data_two:
                if (isExportMode) {
                    if (isAllSelect()) {
                        return;
                    }
                    selectCompareData.clear();
                    selectMonthMap.clear();
                    for (Map.Entry<String, WeightInfo> mapEntry : dataIdMap.entrySet()) {
                        selectCompareData.put(mapEntry.getKey(), mapEntry.getValue());
                    }
                    for (Map.Entry<String, ArrayList<WeightInfo>> mapEntry : monthWeightMap.entrySet()) {
                        ArrayList<WeightInfo> temp = new ArrayList<>();
                        temp.addAll(mapEntry.getValue());
                        selectMonthMap.put(mapEntry.getKey(), temp);
                    }
                    // As with button one, the visible rows are checked only when the selected day
                    // lies in the month on screen.
                    if (currentClickDay.contains(currentClickMonth)) {
                        ArrayList<WeightInfo> value = dayWeightMap.get(currentClickDay);
                        if (value != null) {
                            for (WeightInfo mWeightInfo : value) {
                                mWeightInfo.setChoose(true);
                            }
                            comparisonAdapter.setNewData(value);
                        }
                    }
                    comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_fill);
                    comparisonDataOne.setTextColor(Color.WHITE);
                    comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare_fill);
                    comparisonDataTwo.setTextColor(Color.WHITE);
                    comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                }
                break;
        }
    }

    /**
     * Writes the selected records to a spreadsheet and offers it through the system share chooser.
     */
    private void exportData() {
        Collection<WeightInfo> values = selectCompareData.values();
        ArrayList<WeightInfo> exportList = new ArrayList<>();
        exportList.addAll(values);
        // The ascending sort by measured_time needs List.sort (API 24); on older devices the rows
        // keep the HashMap's iteration order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            exportList.sort((o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
        }

        // Any exception from writing is logged and ignored; the code still goes on to look for a
        // file to share.
        try {
            long current = System.currentTimeMillis();
            ExcelUtil.writeExcel(this, exportList, "Fitdays-" + mUser.getNickname(), mUser, accountInfo.getWeight_unit());

        } catch (Exception e) {
            LogUtil.logV("导出错误", e.getMessage());
            LogUtil.logV("导出错误", e.getLocalizedMessage());
        }
        // The file is located through SpHelper.getCsvPath(); when that path is empty or names no
        // existing file, nothing is shared.
        String csvPath = SpHelper.getCsvPath();
        LogUtil.logV("scv路径", csvPath);
        if (csvPath.isEmpty() || !new File(csvPath).exists()) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.ms-excel");
        Uri photoURI = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(this,
                    "com.jaldetra.surfaceprecision.cameraalbum.fileprovider", new File(csvPath));
        } else {
            photoURI = Uri.parse(csvPath);
        }
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntent,
                ViewUtil.getTransText("share", this, R.string.share)));
    }

    /**
     * Returns this activity; showPop uses it as the context for inflating the menu.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * No-op implementation required by UserContract.View; this screen shows no loading state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp t) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logV(TAG, "onRestart");
    }

    /**
     * Only request code 996 is handled: export runs when the first result is granted, and a denial
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 996:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportData();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logV(TAG, "onActivityResult");
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo t, int WhichOperation) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse t) {

    }

    /**
     * Runs when the calendar pages to another month: updates the header and currentClickMonth,
     * restyles the bottom controls for the active mode, then refreshes the list and the day marks.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(date.getYear()).append("-").append(date.getMonth());
        calendarDate.setText(buffer);
        currentClickMonth = getMonthKey(date);
        ArrayList<WeightInfo> weightInfos = monthWeightMap.get(currentClickMonth);
        if (weightInfos == null) {
            weightInfos = new ArrayList<>();
        }
        if (isExportMode) {
            if (isAllMonthSelect()) {
                comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_fill);
                comparisonDataOne.setTextColor(Color.WHITE);
            } else {
                comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
                comparisonDataOne.setTextColor(Color.GRAY);
            }
            if (isAllSelect()) {
                comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare_fill);
                comparisonDataTwo.setTextColor(Color.WHITE);
            } else {
                comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
                comparisonDataTwo.setTextColor(Color.GRAY);
            }
            if (selectMonthMap.values().size() > 0) {
                comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
            } else {
                comparisonDataTips.setImageResource(R.drawable.icon_data_export);
            }
        } else {
            // In compare mode the tips icon shows the ready state once two records are picked.
            if (selectCompareData.values().size() > 1) {
                comparisonDataTips.setImageResource(R.drawable.icon_data_compare_select);
            } else {
                comparisonDataTips.setImageResource(R.drawable.icon_data_compare);
            }
        }
        // Cutting the first three characters off a "dd/MM/yyyy" key leaves "MM/yyyy"; for example
        // "01/03/" plus the year becomes "03/" plus the year, which is then looked for inside the
        // selected day's key.
        String substring = getDayKey(date);
        try {
            substring = substring.substring(3);
        } catch (Exception e) {
        }
        // The selected day's records stay listed only when that day is in the new month, with
        // choose flags restored from selectCompareData; otherwise the list is emptied.
        if (currentClickDay.contains(substring)) {

            ArrayList<WeightInfo> value = dayWeightMap.get(currentClickDay);
            if (value == null) {
                value = new ArrayList<>();
            } else {
                for (WeightInfo mWeightInfo : value) {
                    if (selectCompareData.containsKey(mWeightInfo.getData_id())){
                        mWeightInfo.setChoose(true);
                    }else {
                        mWeightInfo.setChoose(false);
                    }
                }
            }
            comparisonAdapter.setNewData(value);
        } else {
            comparisonAdapter.setNewData(new ArrayList<>());
        }
        // Marks are rebuilt from the new month's records and invalidateDecorators redraws the
        // tiles.
        markCalendar(weightInfos);
        widget.invalidateDecorators();
    }

    /**
     * Turns each record's measured_time (seconds) into a CalendarDay and hands the list to the
     * history decorator. The decorator is created on the first call and reused after that, with
     * setDates replacing its dates each time.
     */
    private void markCalendar(ArrayList<WeightInfo> weightInfos) {
        ArrayList<CalendarDay> measureTimeDatas = new ArrayList<>();
        for (WeightInfo mWeightInfo : weightInfos) {
            long measured_time = mWeightInfo.getMeasured_time() * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(measured_time);
            // Calendar.MONTH is zero-based, hence the +1; a record on the 7th with month index 2
            // becomes year, 3, 7.
            CalendarDay calendarDay = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            measureTimeDatas.add(calendarDay);
        }
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data, measureTimeDatas);
        }

        histroyDataDecorator.setDates(measureTimeDatas);
    }


    /**
     * Replaces the adapter's rows with the given list.
     */
    private void fillList(ArrayList<WeightInfo> weightInfos) {
        comparisonAdapter.setNewData(weightInfos);
    }

    /**
     * Called after a delete request succeeds: removes the row at currentPostion, drops the record
     * from dataIdMap and its month list, redraws the marks for that month and deletes the local
     * row. whichOperation is not checked. Any exception stops the remaining steps without logging.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse t, int whichOperation) {
        try {
            comparisonAdapter.remove(currentPostion);
            dataIdMap.remove(currentItem.getData_id());
            ArrayList<WeightInfo> value = monthWeightMap.get(currentItem.getMonth());
            if (value != null) {
                value.remove(currentItem);
                markCalendar(value);
                CalendarView.invalidateDecorators();
            }
            GreenDaoManager.delWeightData(currentItem.getId());
        } catch (Exception e) {
        }
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Position and item are stored first because the delete response handler reads them later.
     */
    @Override
    public void onViewClickCallBack(View view, int postion) {
        currentPostion = postion;
        currentItem = comparisonAdapter.getItem(postion);
        switch (view.getId()) {
            // A delete tap sends the request through the presenter; the local removal waits for
            // onUserOperatingResponseSuccess. A null item only redraws the list.
            case R.id.btnDelete:
                if (currentItem == null) {
                    comparisonAdapter.notifyDataSetChanged();
                    return;
                }
                mPresenter.delWeightData(accountInfo.getActive_suid(), currentItem.getData_id(), currentItem.getMeasured_time());
                break;
            case R.id.root:
                // The menu icon is visible only when no mode is active, so a row tap then opens
                // the record's detail screen with type 60 instead of toggling it.
                if (chooseIv.getVisibility() == View.VISIBLE) {
                    // The detail screen opens only when ViewUtil.isNotFastDoubleClick() returns
                    // true.
                    if (ViewUtil.isNotFastDoubleClick()) {
                        Intent intent = new Intent(this, MeasureDetailActivity.class);
                        intent.putExtra("value", currentItem);
                        intent.putExtra("type", 60);
                        ActivityUtils.startActivity(intent);
                    }
                } else {
                    // In either mode the tap flips the record's choose flag first, and the
                    // branches below update the selection to match.
                    currentItem.setIsChoose(!currentItem.isChoose());
                    if (isExportMode) {
                        String month = currentItem.getMonth();
                        currentItem.getYear();
                        // In export mode the record is added to or removed from both the id map
                        // and its month's list, then the buttons are restyled for this month and
                        // for all data.
                        if (currentItem.isChoose()) {
                            selectCompareData.put(currentItem.getData_id(), currentItem);
                            addEleToMap(selectMonthMap, month, currentItem);
                        } else {
                            selectCompareData.remove(currentItem.getData_id());
                            removeEleFromMap(selectMonthMap, month, currentItem);
                        }
                        if (isAllMonthSelect()) {
                            comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_fill);
                            comparisonDataOne.setTextColor(Color.WHITE);
                        } else {
                            comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
                            comparisonDataOne.setTextColor(Color.LTGRAY);
                        }
                        if (isAllSelect()) {
                            comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare_fill);
                            comparisonDataTwo.setTextColor(Color.WHITE);
                        } else {
                            comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
                            comparisonDataTwo.setTextColor(Color.LTGRAY);
                        }
                        if (selectCompareData.values().size() > 0) {
                            comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                        } else {
                            comparisonDataTips.setImageResource(R.drawable.icon_data_export);
                        }
                        comparisonAdapter.notifyItemChanged(currentPostion);

                    } else {
                        // at most two records can be compared; undo the toggle
                        if (currentItem.isChoose() && selectCompareData.values().size() >= 2) {
                            currentItem.setIsChoose(false);
                            return;
                        }
                        // The two button labels show the picked dates, the earlier on button one;
                        // picking a record measured before one already chosen moves the first pick
                        // to button two.
                        if (currentItem.isChoose()) {
                            selectCompareData.put(currentItem.getData_id(), currentItem);
                        } else {
                            selectCompareData.remove(currentItem.getData_id());
                        }
                        for (String key : selectCompareData.keySet()) {
                            System.out.println("key= " + key + " and value= " + selectCompareData.get(key));
                        }
                        Collection<WeightInfo> values = selectCompareData.values();
                        ArrayList<WeightInfo> datas = new ArrayList<>();
                        datas.addAll(values);
                        comparisonDataOne.setTextColor(SpHelper.getThemeColor());
                        comparisonDataTwo.setTextColor(SpHelper.getThemeColor());
                        if (datas.size() > 1) {
                            Collections.sort(datas, (o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
                            comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(datas.get(0).getMeasured_time()));
                            comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(datas.get(1).getMeasured_time()));
                        } else if (selectCompareData.size() == 1) {
                            comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(datas.get(0).getMeasured_time()));
                            comparisonDataTwo.setText("");
                        } else {
                            comparisonDataOne.setText("");
                            comparisonDataTwo.setText("");
                        }

                        // The tips icon shows the ready state only when two records are picked.
                        if (datas.size() > 1) {
                            comparisonDataTips.setImageResource(R.drawable.icon_data_compare_select);
                        } else {
                            comparisonDataTips.setImageResource(R.drawable.icon_data_compare);
                        }
                        comparisonAdapter.notifyItemChanged(currentPostion);
                    }
                }

                break;
        }
    }

    /**
     * Puts a record into a compare slot or clears one. With isleft true the record fills the left
     * slot when button one's text is blank, otherwise the right slot. With false the slot whose
     * stored position equals postion is cleared; any other position clears the right slot, so a
     * left pick at 2 and a call with 5 clears the right one.
     */
    private void fillCompareDate(boolean isleft, WeightInfo info, int postion) {
        if (isleft) {
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString())) {
                leftPostion = postion;
                leftWeightInfo = info;
                leftWtDataId = info.getData_id();
                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(info.getMeasured_time()));
            } else {
                rightWeightInfo = info;
                rightPostion = postion;
                rightWtDataId = info.getData_id();
                comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(info.getMeasured_time()));
            }
        } else {
            if (leftPostion == postion) {
                leftPostion = -1;
                leftWtDataId = "";
                leftWeightInfo = null;
                comparisonDataOne.setText("");
            } else {
                rightPostion = -1;
                rightWeightInfo = null;
                rightWtDataId = "";
                comparisonDataTwo.setText("");
            }
        }
    }

    /**
     * Resets the compare slots and runs clearStatus before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        leftPostion = -1;
        rightPostion = -1;
        leftWtDataId = "";
        clearStatus();
        rightWtDataId = "";
        hashMap = null;
        super.onDestroy();
    }

    /**
     * Handles the two popup menu items; both show the cancel text and the bottom controls, clear
     * the choose flags on the shown rows, turn on choose mode in the adapter and dismiss the
     * popup.
     */
    @Override
    public void onClick(View v) {
        // Export mode: the buttons become "current month" and "all data" actions, grey until
        // something is selected.
        if (v.getId() == R.id.export) {
            isExportMode = true;
            choose.setText(ViewUtil.getTransText("", this, R.string.cancel));
            choose.setVisibility(View.VISIBLE);
            chooseIv.setVisibility(View.GONE);
            comparisonDataOne.setVisibility(View.VISIBLE);
            comparisonDataTwo.setVisibility(View.VISIBLE);
            comparisonDataTips.setVisibility(View.VISIBLE);
            comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
            comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
            comparisonDataTips.setImageResource(R.drawable.icon_data_export);
            comparisonDataOne.setTextColor(Color.LTGRAY);
            comparisonDataTwo.setTextColor(Color.LTGRAY);

            comparisonDataOne.setText(ViewUtil.getTransText("current_monthData_key", this, R.string.current_monthData_key));
            comparisonDataTwo.setText(ViewUtil.getTransText("allData_key", this, R.string.allData_key));
            comparisonAdapter.setChooseMode(true);
            for (WeightInfo mWeightInfo : comparisonAdapter.getData()) {
                mWeightInfo.setChoose(false);
            }
            mPopupWindow.dismiss();
        } else if (v.getId() == R.id.compare) {
            // Compare mode: the buttons start with empty labels and are filled with dates as
            // records are picked.
            isExportMode = false;
            choose.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
            choose.setVisibility(View.VISIBLE);
            chooseIv.setVisibility(View.GONE);
            comparisonDataOne.setText("");
            comparisonDataTwo.setText("");
            comparisonDataOne.setVisibility(View.VISIBLE);
            comparisonDataTwo.setVisibility(View.VISIBLE);
            comparisonDataTips.setVisibility(View.VISIBLE);
            comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare_select);
            comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare_select);
            comparisonDataTips.setImageResource(R.drawable.icon_data_compare);
            for (WeightInfo mWeightInfo : comparisonAdapter.getData()) {
                mWeightInfo.setChoose(false);
            }
            comparisonAdapter.setChooseMode(true);
            mPopupWindow.dismiss();
        }
    }

    /**
     * Appends an item to a month's list, creating a new list when the key is missing or its list
     * is empty. An item added twice is stored twice.
     */
    private void addEleToMap(HashMap<String, ArrayList<WeightInfo>> monthMap, String keyMonth, WeightInfo item) {
        ArrayList<WeightInfo> eles = monthMap.get(keyMonth);
        if (eles == null || eles.size() <= 0) {
            ArrayList<WeightInfo> temp = new ArrayList<>();
            temp.add(item);
            monthMap.put(keyMonth, temp);
        } else {
            eles.add(item);
        }

    }

    /**
     * Removes the entry whose data id matches; remove(Object) relies on WeightInfo.equals, and the
     * stored entries are the same instances taken from the month lists. The loop breaks right
     * after removing, because going on iterating a list just changed would throw
     * ConcurrentModificationException.
     */
    private void removeEleFromMap(HashMap<String, ArrayList<WeightInfo>> monthMap, String keyMonth, WeightInfo currentItem) {
        if (monthMap.containsKey(keyMonth)) {
            ArrayList<WeightInfo> eles = monthMap.get(keyMonth);
            if (eles != null) {
                for (WeightInfo mWeightInfo : eles) {
                    if (currentItem.getData_id().equals(mWeightInfo.getData_id())) {
                        eles.remove(currentItem);
                        break;
                    }
                }
                LogUtil.logV("删除后", eles.size() + "  ");
            }
        }
    }

    /**
     * True only when the month on screen has records and the selected list for it has the same
     * count, for example 4 of 4; counts are compared, not identities. A month with no records is
     * never "all selected".
     */
    private boolean isAllMonthSelect() {
        boolean result = false;
        ArrayList<WeightInfo> select = selectMonthMap.get(currentClickMonth);
        ArrayList<WeightInfo> original = monthWeightMap.get(currentClickMonth);
        if (select != null && select.size() > 0 && original != null && original.size() > 0) {
            LogUtil.logV("选中数量", select.size() + "  ");
            LogUtil.logV("原始数量", original.size() + "  ");
            if (select.size() == original.size()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True only when both maps are non-empty and the selection has as many entries as dataIdMap,
     * for example 10 picked out of 10 loaded records.
     */
    private boolean isAllSelect() {
        boolean result = false;
        if (selectCompareData == null || selectCompareData.size() <= 0) {
            result = false;
        } else {
            if (dataIdMap == null || dataIdMap.size() <= 0) {
                result = false;
            } else {
                LogUtil.logV("选中总量", selectCompareData.size() + "  ");
                LogUtil.logV("总量", dataIdMap.size() + "  ");
                if (selectCompareData.values().size() == dataIdMap.values().size()) {
                    result = true;
                } else {
                    result = false;
                }
            }

        }
        return result;
    }

    /**
     * Builds "MM/yyyy" with a zero-padded month: month 3 gives "03/" plus the year, month 11 gives
     * "11/" plus the year.
     */
    private String getMonthKey(CalendarDay date) {
        int year = date.getYear();
        int currentMonth = date.getMonth();
        String monthKey = String.valueOf(currentMonth).concat("/").concat(String.valueOf(year));
        if (currentMonth < 10) {
            monthKey = "0".concat(String.valueOf(currentMonth)).concat("/").concat(String.valueOf(year));
        }
        return monthKey;
    }

    /**
     * Builds "dd/MM/yyyy" with day and month zero-padded, the same shape getDayKeyForSave
     * produces, so a tapped tile finds the records measured that day; day 5 of month 3 gives
     * "05/03/" plus the year.
     */
    private String getDayKey(final CalendarDay from) {
        String key;
        String monthKey = String.valueOf(from.getMonth());
        if (from.getMonth() < 10) {
            monthKey = "0" + from.getMonth();
        }
        if (from.getDay() < 10) {
            key = "0" + from.getDay() + "/"
                    + monthKey + "/" + from.getYear();
        } else {
            key = from.getDay() + "/" + monthKey + "/" + from.getYear();
        }
        return key;
    }

    /**
     * Same reset as the cancel button, then empties all maps and lists and drops the adapter. If
     * initData returned early, the maps are null and the exception is caught and logged here.
     */
    private void clearStatus() {
        try {
            isExportMode = false;
            comparisonAdapter.setChooseMode(false);
            comparisonDataOne.setText("");
            comparisonDataTwo.setText("");
            leftWtDataId = "";
            rightWtDataId = "";

            chooseIv.setVisibility(View.VISIBLE);
            choose.setVisibility(View.GONE);
            comparisonDataOne.setVisibility(View.GONE);
            comparisonDataTwo.setVisibility(View.GONE);
            comparisonDataTips.setVisibility(View.GONE);

            List<WeightInfo> data = comparisonAdapter.getData();
            for (WeightInfo mWeightInfo : data) {
                mWeightInfo.setChoose(false);
            }
            for (String key : dayWeightMap.keySet()) {
                ArrayList<WeightInfo> values = dayWeightMap.get(key);
                if (values != null && values.size() > 0) {
                    for (WeightInfo mWeightInfo : values) {
                        mWeightInfo.setChoose(false);
                    }
                }
            }
            for (String key : monthWeightMap.keySet()) {
                ArrayList<WeightInfo> values = monthWeightMap.get(key);
                if (values != null && values.size() > 0) {
                    for (WeightInfo mWeightInfo : values) {
                        mWeightInfo.setChoose(false);
                    }
                }
            }

            comparisonAdapter.setNewData(data);
            leftPostion = -1;
            rightPostion = -1;
            dayWeightMap.clear();
            monthWeightMap.clear();
            selectMonthMap.clear();
            allWeight.clear();
            comparisonAdapter = null;

        } catch (Exception e) {
            LogUtil.logV(TAG, "onDestroy " + e.toString());
        }
    }

    /**
     * measured_time is in seconds, so it is multiplied by 1000 (as a long) before formatting as
     * "dd/MM/yyyy" in the default locale and time zone.
     */
    private String getDayKeyForSave(long measured_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return TimeUtils.millis2String(measured_time * 1000, sdf);
    }
}
