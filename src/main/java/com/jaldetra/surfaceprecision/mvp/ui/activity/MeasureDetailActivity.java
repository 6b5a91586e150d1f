/*
 * Shows one weight measurement as a scrolling list of metric cards and lets the user share a
 * screenshot of it. initData loads the account and the active user, takes the measurement from the
 * launching intent or else the latest stored one, then calls generateData, which calls buildData
 * to fill the shared data list that MeasureDetailAdapter renders. buildData picks which metric
 * rows appear from the user's age, whether a body fat value exists, the saved language and whether
 * electrode data was found. For language code ko with 8-electrode data it swaps in alternate
 * KoreaUtil calculations, ranges, tips and colour states. Tapping the toolbar image asks for
 * storage permission and opens the screenshot screen with request code 55; onActivityResult passes
 * the returned image Uri to a share chooser.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionIntentUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcBfrGrade;
import com.jaldetra.surfaceprecision.calc.CalcBmiGrade;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.MeasureInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.MeasureSebitem;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.MeasureDetailAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量详情。
 */
public class MeasureDetailActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    /**
     * Active sub-user id from the account. Together with uid it selects the user record and that
     * user's weight records.
     */
    private long activitySuid;
    private View mHeadView;
    private View mFootView;
    private View mFatPartFootView;
    /**
     * Rows handed to the adapter. generateData creates a new list and buildData appends to it, so
     * it must be filled before the adapter is built in initData.
     */
    private ArrayList<MultiItemEntity> data;
    /**
     * Comparison records loaded with the argument 2. Only when it holds more than one entry does
     * its second element become secondWt and a header row get added.
     */
    private List<WeightInfo> weightInfos;
    /**
     * Weight unit from the account. It is used only to work out the decimal places in point;
     * buildData reads the unit from accountInfo again.
     */
    private int unit;
    private long measured_time;
    private long uid;
    private AppCompatTextView measureTime, brfCompareResult, weightCompareResult, bmiCompareResult, timeLeftValue;
    private AppCompatImageView ivBmiSatus, ivBfrSatus, ivWeightSatus;
    private MeasureDetailAdapter measureDetailAdapter;
    /**
     * Stays null unless generateData finds at least two comparison records and intentType is not
     * 60. It is passed to the adapter as is.
     */
    private WeightInfo secondWt;
    /**
     * Decimal places used for the standard weight text. Starts at 2 and is replaced by
     * UnitUtil.getPoint in initData before buildData runs.
     */
    private int point = 2;
    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    /**
     * Saved language, read once in initData. buildData tests it with equals("ko") in some places
     * and contains("ko") in others, so a value that only contains "ko" takes the contains branches
     * but not the equals ones.
     */
    private String language;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Stays null unless the measurement has a non-empty imp_data_id and a matching record loads.
     * Several rows, the KoreaUtil overrides and the footer row of type 104 depend on it.
     */
    private ElectrodeInfo electrodeInfo;
    private int themeColor;
    private AccountInfo accountInfo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The measurement on display. It comes from the intent extra "value", else the user's latest
     * stored record, else an empty WeightInfo created in generateData, so buildData can always
     * call its getters.
     */
    private WeightInfo info;
    private User mUser;

    /**
     * Colours the navigation bar and status bar before returning the layout id that the base class
     * inflates. It runs before initData, which relies on the bound views from this layout.
     */
    @Override
    public int initView(Bundle bundle) {
        //设置navigation bar颜色。
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_mine_footer_bg));
        //设置status bar 的字体颜色。
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        //设置status bar背景颜色。
        StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.color_mine_footer_bg));
        return R.layout.act_measure_detail;
    }



    /**
     * The order of steps matters: the account and user must load before anything reads uid,
     * activitySuid or mUser, and the measurement and comparison list must be set before
     * generateData, which must finish before the adapter is created.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_mine_footer_bg));
        back.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        language = SpHelper.getLanguage();
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail", this, R.string.title_measure_detail));
        accountInfo = AccountHelper.loadAccount();
        // With no stored account, posts MessageEvent 63 and stops. The list is never built in that
        // case, and only the toolbar colours and title have been set.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        uid = accountInfo.getUid();
        unit = accountInfo.getWeight_unit();
        activitySuid = accountInfo.getActive_suid();
        // The user is looked up by account uid plus active sub-user id. A missing user takes the
        // same exit path as a missing account.
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The caller may pass the measurement as a Parcelable under "value" and an int "type".
        // intentType defaults to -1 when no type is given, which does not match the value 60 that
        // suppresses the comparison header.
        info = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type", -1);
        // Without an intent extra, the latest stored record for this user is shown instead. This
        // can still be null, which generateData handles.
        if (info == null) {
            info = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
        }

        // Computed from the measurement and the account unit before generateData runs, because
        // buildData formats the standard weight with this value.
        point = UnitUtil.getPoint(info, unit);
        themeColor = SpHelper.getThemeColor();
        EdgeEffect mEdgeGlowTop = new EdgeEffect(this);
        mEdgeGlowTop.setColor(Color.RED);
        // Tints the list's edge effect with the saved theme colour.
        ThemeHelper.setRcyShadowColor(rcyMeasureDetail, themeColor);
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(Color.WHITE);
        toolBarImg.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        mHeadView = LayoutInflater.from(this).inflate(R.layout.header_measure_detail, null);
        // Must run before generateData, which reads weightInfos to decide on the comparison header
        // and secondWt.
        weightInfos = GreenDaoManager.loadCompareWeightData(uid, activitySuid, 2);
        // Fills data and may set electrodeInfo and secondWt. All three are passed to the adapter
        // on the following lines, so the call cannot move after adapter creation.
        generateData();
        mFootView = LayoutInflater.from(this).inflate(R.layout.footer_measure_detail, null);
        mFatPartFootView = LayoutInflater.from(this).inflate(R.layout.footer_fat_part, null);
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list, user, measurement and account objects built above.
        // Edits to those objects made later are visible to it only as far as the adapter reads
        // them again.
        measureDetailAdapter = new MeasureDetailAdapter(data, mUser, info, accountInfo, secondWt, electrodeInfo);
        rcyMeasureDetail.setAdapter(measureDetailAdapter);
        //韩语且为8电极数据时，弹出提示框。
        if (DataUtil.hasImp(electrodeInfo) && info.getElectrode() == 8
                && SpHelper.getLanguage().contains("ko")) {
            if (!SpHelper.is8eleTipsStatusHide()) {
                new MaterialDialog.Builder(this)
                        .theme(Theme.LIGHT)
                        .title(ViewUtil.getTransText("key_ele_tips_title", this, R.string.key_ele_tips_title))
                        .content(ViewUtil.getTransText("key_ele_tips_content", this, R.string.key_ele_tips_content))
                        .negativeText(ViewUtil.getTransText("key_ele_tips_no_show", this, R.string.key_ele_tips_no_show))
                        .onNegative(( dialog, which) -> SpHelper.hide8EleTips(true))
                        .positiveText("닫기")
                        .show();
            }
        }

    }



    /**
     * Builds the rows in this order: an optional header of view type 102 at index 0, the metric
     * rows from buildData, an optional row of type 104 when electrode data exists, and always a
     * final row of type 103.
     */
    private void generateData() {
        // Guarantees a non-null measurement for every later getter. An empty WeightInfo then gives
        // zero-valued rows, which buildData shows as "- -" where it checks for values of zero or
        // less.
        if (info == null) {
            info = new WeightInfo();
        }
        // Electrode data is looked up only for a non-empty imp_data_id. Otherwise electrodeInfo
        // keeps its current value.
        if (!StringUtils.isEmpty(info.getImp_data_id())) {
            electrodeInfo = GreenDaoManager.loadElectrodeInfo(info.getImp_data_id());
        }
        data = new ArrayList<>();
        // The body fat rows are enabled only when adc is positive, the user is at least 10 and bfr
        // is positive. For example adc 500, age 30, bfr 22.5 gives true; the same record with bfr
        // 0, or a user aged 9, gives false.
        if (info.getAdc() <= 0 || CalcAge.getAge(mUser.getBirthday()) < 10) {
            buildData(false);
        } else {
            buildData(!(info.getBfr() <= 0));
        }
        // Needs a second stored record to compare with and is suppressed when the screen was
        // opened with type 60. The header is inserted at index 0 so it sits above every metric
        // row.
        if (weightInfos != null && weightInfos.size() > 1 && intentType != 60) {
            secondWt = weightInfos.get(1);
            MeasureInfo headInfo = new MeasureInfo();
            headInfo.setViewType(102);
            data.add(0, headInfo);
        }
        // The row of type 104 goes in only when electrode data was loaded. It sits after the
        // metric rows and before the final row.
        if (electrodeInfo != null) {
            MeasureInfo footInfo = new MeasureInfo();
            footInfo.setViewType(104);
            data.add(footInfo);
        }

        // The row of type 103 is added every time, so it is always the last element of data.
        MeasureInfo footInfo = new MeasureInfo();
        footInfo.setViewType(103);
        data.add(footInfo);
    }

    /**
     * Weight, BMI and body fat rate are always added. Every other row needs hasBfr and an age of
     * at least 10. Those rows are all built first and appended near the end in a fixed order, and
     * for language ko with 8-electrode data their tips, ranges and colour states are then
     * rewritten in place.
     */
    private void buildData(boolean hasBfr) {
        /*体重*/
        MeasureInfo body = new MeasureInfo();
        body.setViewType(100);
        MeasureSebitem wtItem = new MeasureSebitem();
        body.setName(ViewUtil.getTransText("weight", this, R.string.weight));
        body.setIconId(R.drawable.icon_kg);
        // The display text comes from WeightFormatUtil in the account unit, while suValue keeps
        // the raw kilogram weight for the adapter.
        body.setValue(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(), 1, false));
        wtItem.setSuValue(info.getWeight_kg());
        wtItem.setSubItemType(1);
        wtItem.setTipId(ViewUtil.getTransText("tips_standard_weight", this, R.string.tips_standard_weight));
        body.addSubItem(wtItem);
        data.add(body);

        /*bmi*/
        MeasureInfo bmi = new MeasureInfo();
        bmi.setViewType(100);
        MeasureSebitem bmiItem = new MeasureSebitem();
        bmi.setName(ViewUtil.getTransText("bmi", this, R.string.bmi));
        bmi.setIconId(R.drawable.bmi);
        // Under age 6 the BMI is forced to 0, which shows "- -" and disables expansion. For
        // example age 5 with a stored BMI of 18.3 becomes 0, and the item's suValue is 0 as well.
        int age = CalcAge.getAge(mUser.getBirthday());
        double bmiValue = DecimalUtil.formatDouble1(info.getBmi());
        if (age < 6) {
            bmiValue = 0;
        }
        bmi.setValue(String.valueOf(bmiValue));
        if (bmiValue <= 0) {
            bmi.setNoExp(true);
            bmi.setValue("- -");
        }
        bmiItem.setSuValue(bmiValue);
        bmiItem.setSubItemType(2);
        bmiItem.setTipId(ViewUtil.getTransText("tips_standard_BMI", this, R.string.tips_standard_BMI));
        bmi.addSubItem(bmiItem);
        data.add(bmi);
        /*脂肪率*/
        MeasureInfo fatRate = new MeasureInfo();
        fatRate.setViewType(100);
        MeasureSebitem fatRateItem = new MeasureSebitem();
        fatRate.setName(ViewUtil.getTransText("bfr", this, R.string.bfr));
        fatRate.setIconId(R.drawable.icon_fatrate);
        int bfrAge = CalcAge.getAge(mUser.getBirthday());
        // Under age 10 only the displayed rate is zeroed and shown as "- -". The item's suValue
        // still takes the stored bfr, e.g. 18.0 for a nine-year-old.
        double fatRateValue = info.getBfr();
        if (bfrAge < 10) {
            //等于10的话也要显示
            fatRateValue = 0;
        }
        fatRate.setValue(CalcUtil.getOnePointPercentValue(fatRateValue));
        if (fatRateValue <= 0) {
            fatRate.setNoExp(true);
        }
        if (fatRateValue <= 0) {
            fatRate.setValue("- -");
        }
        fatRateItem.setSuValue(info.getBfr());
        fatRateItem.setSubItemType(3);
        fatRateItem.setTipId(ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
        fatRate.addSubItem(fatRateItem);
        data.add(fatRate);
        // Without usable body fat data the list stops at weight, BMI and body fat rate.
        if (!hasBfr) {
            return;
        }
        /*10岁以下不显示以下各项*/
        int btAge = CalcAge.getAge(mUser.getBirthday());
        if (btAge < 10) {
            return;
        }
        /*MT*/
        MeasureInfo mT = new MeasureInfo();
        MeasureInfo whr = new MeasureInfo();
        MeasureSebitem whrItem = new MeasureSebitem();
        MeasureSebitem mtItem = new MeasureSebitem();
        mT.setViewType(100);
        whr.setViewType(100);
        if (electrodeInfo != null) {
            mT.setName(ViewUtil.getTransText("key_ele_mt_name", this, R.string.key_ele_mt_name));
            mT.setIconId(R.drawable.icon_protein);
            // The mineral value is computed from impedances 2 to 5 with BMI, weight, height and
            // sex, shown as a weight with get2pointWeightStrValue, and given the min and max from
            // getMtMinMax as its range.
            double get8elemt = KoreaUtil.get8eleMinerals(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(),
                    info.getBmi(), info.getWeight_kg(), mUser.getHeight(), mUser.getSex());
            String mtValue = CalcUtil.get2pointWeightStrValue(get8elemt, accountInfo.getWeight_unit());
            mT.setValue(mtValue);
            mtItem.setSuValue(get8elemt);
            mtItem.setSubItemType(25);
            mtItem.setTipId(ViewUtil.getTransText("key_ele_mt_desc", this, R.string.key_ele_mt_desc));
            mT.addSubItem(mtItem);
            double[] mtMinMax = KoreaUtil.getMtMinMax(info.getWeight_kg(), mUser.getSex());
            mtItem.setMin(mtMinMax[0]);
            mtItem.setMax(mtMinMax[1]);
            mT.setNoExp(false);
            whr.setName(ViewUtil.getTransText("key_ele_whr_name", this, R.string.key_ele_whr_name));
            whr.setIconId(R.drawable.icon_whr);
            // The WHR uses the same four impedances plus weight, height and sex. The raw value is
            // kept in suValue while the text goes through formatDouble2.
            double whrValue = KoreaUtil.getWhr(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(), info.getWeight_kg(),
                    mUser.getHeight(), mUser.getSex());
            whr.setValue(String.valueOf(DecimalUtil.formatDouble2(whrValue)));
            whrItem.setSuValue(whrValue);
            whrItem.setSubItemType(26);
            whrItem.setTipId(ViewUtil.getTransText("key_ele_whr_desc", this, R.string.key_ele_whr_desc));
            whr.addSubItem(whrItem);
        }
        /*3，不含体脂量 (人体除了脂肪以外的元素所占的重量)*/
        MeasureInfo noBodyFatWt = new MeasureInfo();
        noBodyFatWt.setViewType(100);
        noBodyFatWt.setName(ViewUtil.getTransText("key_fat_free_bfr", this, R.string.key_fat_free_bfr));
        noBodyFatWt.setIconId(R.drawable.icon_without_sfr);
        // The fat-free weight text comes from UnitUtil.getDisplayStr with type 20. Its item gets
        // no suValue here, only a type and tip.
        noBodyFatWt.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 20, false));
        MeasureSebitem noFatWtItem = new MeasureSebitem();
        noFatWtItem.setSubItemType(20);
        noFatWtItem.setTipId(ViewUtil.getTransText("wt_without_bfr_tips", this, R.string.wt_without_bfr_tips));
        noBodyFatWt.addSubItem(noFatWtItem);
        data.add(noBodyFatWt);
        /*4,皮下脂肪率*/
        MeasureInfo sfr = new MeasureInfo();
        sfr.setViewType(100);
        MeasureSebitem subcutaneousFatItem = new MeasureSebitem();
        sfr.setName(ViewUtil.getTransText("subcutaneous_fat", this, R.string.subcutaneous_fat));
        sfr.setIconId(R.drawable.subcutaneousfat);
        // The subcutaneous fat text and suValue both come straight from the stored sfr, and this
        // row has no zero check.
        sfr.setValue(CalcUtil.getOnePointPercentValue(info.getSfr()));
        subcutaneousFatItem.setSuValue(info.getSfr());
        subcutaneousFatItem.setSubItemType(15);
        subcutaneousFatItem.setTipId(ViewUtil.getTransText("subcutaneous_fat_tip", this, R.string.subcutaneous_fat_tip));
        sfr.addSubItem(subcutaneousFatItem);
        data.add(sfr);
        /*心跳率*/
        MeasureInfo heart = new MeasureInfo();
        heart.setViewType(100);
        MeasureSebitem heartItem = new MeasureSebitem();
        heart.setName(ViewUtil.getTransText("heart_rate", this, R.string.heart_rate));
        heart.setIconId(R.drawable.red_heart);
        heart.setNoExp(false);
        double hrValue = info.getHr();
        // hrValue is a double, so the text carries a decimal part, e.g. 72 becomes "72.0bpm".
        heart.setValue(hrValue + "bpm");
        heartItem.setSuValue(hrValue);
        heartItem.setSubItemType(4);
        heartItem.setTipId(ViewUtil.getTransText("heart_rate_explain", this, R.string.heart_rate_explain));
        heart.addSubItem(heartItem);
        /*心跳率为0不展示*/
        if (info.getHr() > 0) {
            data.add(heart);
        }

        MeasureInfo heartIndex = new MeasureInfo();
        heartIndex.setViewType(100);
        MeasureSebitem heartIndexItem = new MeasureSebitem();
        heartIndex.setName(ViewUtil.getTransText("heart_index", this, R.string.heart_index));
        heartIndex.setIconId(R.drawable.icon_hear_status);
        heartIndex.setNoExp(false);
        // The heart index is derived from heart rate, user height and weight. Like the heart rate
        // row it is added only when the rate is positive.
        double mHeartIndexValue = NewHealthRange.getHeartHealthValue(hrValue, mUser.getHeight(), info.getWeight_kg());
        heartIndex.setValue(mHeartIndexValue + "L/Min/M²");
        heartIndexItem.setSuValue(mHeartIndexValue);
        heartIndexItem.setSubItemType(21);
        heartIndexItem.setTipId(ViewUtil.getTransText("heart_index_explain", this, R.string.heart_index_explain));
        heartIndex.addSubItem(heartIndexItem);
        /*心跳率为0不展示*/
        if (info.getHr() > 0) {
            data.add(heartIndex);
        }


        /*6,内脏脂肪度*/
        MeasureInfo uvi = new MeasureInfo();
        uvi.setViewType(100);
        MeasureSebitem visFatItem = new MeasureSebitem();
        uvi.setName(ViewUtil.getTransText("uvi", this, R.string.uvi));
        uvi.setIconId(R.drawable.icon_vf);
        // The visceral fat value is formatted with formatDouble1 before the zero check, so the
        // displayed text and suValue are that formatted number.
        double uviValue = DecimalUtil.formatDouble1(info.getUvi());
        if (uviValue <= 0) {
            uvi.setNoExp(true);
        }
        uvi.setValue(String.valueOf(uviValue));
        visFatItem.setSuValue(uviValue);
        visFatItem.setSubItemType(5);
        visFatItem.setTipId(ViewUtil.getTransText("tips_standard_uvi", this, R.string.tips_standard_uvi));
        uvi.addSubItem(visFatItem);

        /*7,体水分率*/
        MeasureInfo vwc = new MeasureInfo();
        vwc.setViewType(100);
        MeasureSebitem waterRateItem = new MeasureSebitem();
        vwc.setName(ViewUtil.getTransText("vwc", this, R.string.vwc));
        vwc.setIconId(R.drawable.icon_bme);
        vwc.setValue(CalcUtil.getOnePointPercentValue(info.getVwc()));
        // A water rate of zero or less disables expansion but keeps the formatted percent text.
        if (info.getVwc() <= 0) {
            vwc.setNoExp(true);
        }
        waterRateItem.setSuValue(info.getVwc());
        waterRateItem.setSubItemType(6);
        waterRateItem.setTipId(ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
        vwc.addSubItem(waterRateItem);
        /*8,骨骼率*/
        MeasureInfo bsr = new MeasureInfo();
        bsr.setViewType(100);
        MeasureSebitem boneRateItem = new MeasureSebitem();
        bsr.setName(ViewUtil.getTransText("bsr", this, R.string.bsr));
        bsr.setIconId(R.drawable.icon_rskm);
        // This row shows the stored rosm value and is added further down only when rosm is below
        // rom and the language does not contain ko.
        bsr.setValue(CalcUtil.getOnePointPercentValue(info.getRosm()));
        boneRateItem.setSuValue(info.getRosm());
        if (info.getRosm() <= 0) {
            bsr.setNoExp(true);
        }
        boneRateItem.setSubItemType(7);
        boneRateItem.setTipId(ViewUtil.getTransText("tips_standard_bsr", this, R.string.tips_standard_bsr));
        bsr.addSubItem(boneRateItem);
        /*9,肌肉量*/
        MeasureInfo rom = new MeasureInfo();
        rom.setViewType(100);
        MeasureSebitem muscleWtItem = new MeasureSebitem();
        rom.setName(ViewUtil.getTransText("rom_mass", this, R.string.rom_mass));
        rom.setIconId(R.drawable.icon_mm);
        rom.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 19, false));
        // The muscle mass in kg is weight times the rom percentage. For example 70 kg at 40 gives
        // 28.0 kg as suValue, while the text comes from UnitUtil type 19.
        muscleWtItem.setSuValue(info.getWeight_kg() * info.getRom() / 100.0);
        if (info.getRom() <= 0) {
            rom.setNoExp(true);
        }
        /*韩国的话要单独计算该值*/
        if (language.equals("ko")) {
            if (info.getElectrode() == 8 && electrodeInfo != null) {
                double get8elerom = KoreaUtil.get8eleRom(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(),
                        info.getBmi(), info.getWeight_kg(), mUser.getHeight(), mUser.getSex(), info.getBfr(), info.getApp_ver(), info.getRom());
                String muscle = CalcUtil.get1pointWeightStrValue(get8elerom, accountInfo.getWeight_unit());
                rom.setValue(muscle);
                muscleWtItem.setSuValue(get8elerom);
                double[] values = KoreaUtil.getRomKgMinMax(info.getWeight_kg(), mUser.getSex());
                muscleWtItem.setMin(values[0]);
                muscleWtItem.setMax(values[1]);
            }
        }
        muscleWtItem.setSubItemType(19);
        // For ko the tip uses the old_key_ele_rom_desc resource; other languages use the standard
        // muscle tip.
        if (SpHelper.getLanguage().equals("ko")) {
            muscleWtItem.setTipId(ViewUtil.getTransText("", this, R.string.old_key_ele_rom_desc));
        } else {
            muscleWtItem.setTipId(ViewUtil.getTransText("tips_standard_rom_mass", this, R.string.tips_standard_rom_mass));
        }
        rom.addSubItem(muscleWtItem);

        /*韩-8电极-骨骼肌肉量*/
        MeasureInfo rosm = new MeasureInfo();
        rosm.setViewType(100);
        // The name is a fixed literal, not a translated key, because the row is only added when
        // the language contains ko.
        rosm.setName("골격근량 (클릭필수)");
        MeasureSebitem rosmItem = new MeasureSebitem();
        rosmItem.setSubItemType(23);
        String rosmTips = ViewUtil.getTransText("old_key_ele_rosm_desc", this, R.string.old_key_ele_rosm_desc);
        if (language.contains("ko")) {
            if (info.getElectrode() == 8) {
                rosmTips = rosmTips.concat("\n*v1.5.0 알고리즘 업데이트");
            }
        }
        rosmItem.setTipId(rosmTips);
        rosm.setIconId(R.drawable.new_rosm);
        // The default skeletal muscle value scales the muscle mass by 0.577. For example 70 kg at
        // rom 40 gives 28.0 × 0.577 = 16.156 before formatDouble2 formats the text. The range
        // stays hidden unless the 8-electrode branch below runs.
        double rosmValue = DecimalUtil.formatDouble2(info.getWeight_kg() * info.getRom() / 100.0) * 0.577;
        rosm.setValue(String.valueOf(DecimalUtil.formatDouble2(rosmValue)).concat("kg"));
        rosmItem.setSuValue(rosmValue);
        rosmItem.setHideRange(true);
        rosm.setNoExp(false);
        // Set only for ko with 8-electrode data and loaded electrode info. It later shows the
        // range on this row, adds the WHR row, enables the standard weight row and is passed to
        // CalcWeight.getNormWeight.
        boolean isKreaEle = false;
        if (language.contains("ko")) {
            if (info.getElectrode() == 8 && electrodeInfo != null) {
                rosmItem.setHideRange(false);
                // Replaces the default value with KoreaUtil.get8eleBsrContain, shown through
                // formatDouble1 with "kg", and supplies its own min and max from getRosmMinMax.
                double rosmModifyValue = KoreaUtil.get8eleBsrContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(),
                        electrodeInfo.getImp4(), electrodeInfo.getImp5(), info.getBmi(), info.getWeight_kg(), mUser.getHeight(), mUser.getSex(), info.getApp_ver(), info.getRom());
                rosm.setValue(String.valueOf(DecimalUtil.formatDouble1(rosmModifyValue)).concat("kg"));
                rosmItem.setSuValue(rosmModifyValue);
                double[] romKgMinMax = KoreaUtil.getRosmMinMax(info.getWeight_kg(), mUser.getSex());
                rosmItem.setMin(romKgMinMax[0]);
                rosmItem.setMax(romKgMinMax[1]);
                isKreaEle = true;
            }
        }
        rosm.addSubItem(rosmItem);
        /*10,基础代谢量*/
        MeasureInfo bm = new MeasureInfo();
        bm.setViewType(100);
        MeasureSebitem bmItem = new MeasureSebitem();
        bm.setName(ViewUtil.getTransText("bm", this, R.string.bm));
        bm.setIconId(R.drawable.icon_bm);
        // The basal metabolism text comes from UnitUtil type 9. A value of zero or less disables
        // expansion.
        bm.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 9, false));
        bmItem.setSuValue(info.getBm());
        if (info.getBm() <= 0) {
            bm.setNoExp(true);
        }
        bmItem.setSubItemType(9);
        bmItem.setTipId(ViewUtil.getTransText("tips_standard_bm", this, R.string.tips_standard_bm));
        bm.addSubItem(bmItem);
        /*11,蛋白质*/
        MeasureInfo pp = new MeasureInfo();
        pp.setViewType(100);
        MeasureSebitem protrinItem = new MeasureSebitem();
        pp.setName(ViewUtil.getTransText("pp_mass", this, R.string.pp_mass));
        pp.setIconId(R.drawable.icon_protein);
        // The protein row shows the stored pp as a one-decimal percent. For ko with 8-electrode
        // data it is replaced in the list by the mineral row.
        pp.setValue(CalcUtil.getOnePointPercentValue(info.getPp()));
        protrinItem.setSuValue(info.getPp());
        if (info.getPp() <= 0) {
            pp.setNoExp(true);
        }
        protrinItem.setSubItemType(10);
        protrinItem.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
        pp.addSubItem(protrinItem);
        /*基础代谢*/
        MeasureInfo bmr = new MeasureInfo();

        bmr.setViewType(100);
        MeasureSebitem bmrItem = new MeasureSebitem();
        bmr.setName(ViewUtil.getTransText("bmr", this, R.string.bmr));
        bmr.setIconId(R.drawable.icon_mbc);
        // The cast truncates the value for display only. For example 1532.8 shows "1532kcal" while
        // suValue keeps 1532.8.
        int bmrValue = (int) info.getBmr();
        if (bmrValue <= 0) {
            bmr.setNoExp(true);
        }
        bmr.setValue(String.valueOf(bmrValue).concat("kcal"));
        bmrItem.setSuValue(info.getBmr());
        bmrItem.setSubItemType(11);
        bmrItem.setTipId(ViewUtil.getTransText("tips_standard_bmr", this, R.string.tips_standard_bmr));
        bmr.addSubItem(bmrItem);

        /*身体年龄*/
        MeasureInfo bodyAge = new MeasureInfo();
        bodyAge.setViewType(100);
        MeasureSebitem bodyAgeItem = new MeasureSebitem();
        bodyAge.setName(ViewUtil.getTransText("bodyAge", this, R.string.bodyAge));
        bodyAge.setIconId(R.drawable.icon_body_age);
        // The body age shown is whatever CalcAge.getDisplayAge returns for the birthday and stored
        // body age. There is no zero check on it.
        int bodyAgeValue = CalcAge.getDisplayAge(mUser.getBirthday(), info.getBodyage());
        bodyAge.setValue(String.valueOf(bodyAgeValue));
        bodyAgeItem.setSuValue(bodyAgeValue);
        bodyAgeItem.setSubItemType(12);

        bodyAgeItem.setTipId(ViewUtil.getTransText("tips_standard_body_age", this, R.string.tips_standard_body_age));
        bodyAge.addSubItem(bodyAgeItem);

        /*脂肪量*/
        MeasureInfo fatWt = new MeasureInfo();
        fatWt.setViewType(100);
        MeasureSebitem fatItem = new MeasureSebitem();
        fatWt.setName(ViewUtil.getTransText("fat_mass_key", this, R.string.fat_mass_key));
        fatWt.setIconId(R.drawable.fatmass);
        fatWt.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 13, false));
        // Fat mass in kg is weight times bfr over 100. For example 70 kg at 20 gives 14.0, while
        // the text comes from UnitUtil type 13.
        fatItem.setSuValue(info.getWeight_kg() * info.getBfr() / 100.0);
        fatItem.setSubItemType(13);
        fatItem.setTipId(ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
        fatWt.addSubItem(fatItem);

        /*水分含量*/
        MeasureInfo water = new MeasureInfo();
        water.setViewType(100);
        MeasureSebitem waterContainItem = new MeasureSebitem();
        water.setName(ViewUtil.getTransText("water_content_key", this, R.string.water_content_key));
        water.setIconId(R.drawable.watercontent);
        water.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 14, false));
        // Water content in kg is weight times vwc over 100. For ko with 8-electrode data it is
        // replaced below by KoreaUtil.getWaterContain with its own range.
        waterContainItem.setSuValue(info.getWeight_kg() * info.getVwc() / 100.0);
        waterContainItem.setSubItemType(14);
        waterContainItem.setTipId(ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
        if (language.contains("ko")) {
            if (info.getElectrode() == 8 && electrodeInfo != null) {
                double waterValue = KoreaUtil.getWaterContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(),
                        info.getBmi(), info.getWeight_kg(), mUser.getHeight(), mUser.getSex(), info.getApp_ver(), info.getVwc());
                String waterValueStr = CalcUtil.get1pointWeightStrValue(waterValue, accountInfo.getWeight_unit());
                water.setValue(waterValueStr);
                waterContainItem.setSuValue(waterValue);
                double[] wtMinMaxValue = KoreaUtil.getWtMinMax(info.getWeight_kg(), mUser.getSex());
                waterContainItem.setMin(wtMinMaxValue[0]);
                waterContainItem.setMax(wtMinMaxValue[1]);
            }
        }
        water.addSubItem(waterContainItem);
        /*蛋白质含量*/
        MeasureInfo protein = new MeasureInfo();
        protein.setViewType(100);
        MeasureSebitem proteinContainItem = new MeasureSebitem();
        protein.setName(ViewUtil.getTransText("protein_content", this, R.string.protein_content));

        protein.setIconId(R.drawable.protein_content);
        // Unlike the other getDisplayStr calls here, this one passes true as the last argument.
        // suValue is weight times pp over 100.
        protein.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 16, true));
        proteinContainItem.setSuValue(info.getWeight_kg() * info.getPp() / 100.0);
        proteinContainItem.setSubItemType(16);
        proteinContainItem.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
        if (language.contains("ko")) {
            if (info.getElectrode() == 8 && electrodeInfo != null) {
                double protrainValue = KoreaUtil.get8ElePpContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(),
                        info.getBmi(), info.getWeight_kg(), mUser.getHeight(), mUser.getSex(), info.getBfr(), info.getApp_ver(), info.getVwc(), info.getPp());
                proteinContainItem.setTipId("단백질(protein)은 다양한 기관, 효소, 호르몬 등 신체를 이루는 주성분으로, 몸에서 물 다음으로 많은 양을 차지한다. 단백질의 구성단위 물질은 아미노산이며, 주로 인체 구성에 사용되고 에너지원으로도 드물게 사용된다.");
                proteinContainItem.setSuValue(protrainValue);
                String protrainValueStr = CalcUtil.get1pointWeightStrValue(protrainValue, accountInfo.getWeight_unit());
                protein.setValue(protrainValueStr);
                double[] proteinMinMax = KoreaUtil.getPpMinMax(info.getWeight_kg(), mUser.getSex());
                proteinContainItem.setMin(proteinMinMax[0]);
                proteinContainItem.setMax(proteinMinMax[1]);
            }
        }
        protein.addSubItem(proteinContainItem);
        /*标准体重*/
        MeasureInfo normalWt = new MeasureInfo();
        normalWt.setViewType(100);
        MeasureSebitem normalWtItem = new MeasureSebitem();
        normalWt.setName(ViewUtil.getTransText("standard_weight", this, R.string.standard_weight));
        normalWt.setNoExp(true);
        normalWt.setIconId(R.drawable.standard_weight);
        // The standard weight depends on the user's sex and height and on isKreaEle, and is
        // formatted with point and the account unit. The row has no expansion unless isKreaEle is
        // set.
        normalWt.setValue(CalcUtil.getWeightValueDisplay(CalcWeight.getNormWeight(mUser.getSex(), mUser.getHeight(), isKreaEle), accountInfo.getWeight_unit(), point, 0.0));
        normalWtItem.setSubItemType(22);
        normalWt.addSubItem(normalWtItem);
        /*肥胖等级*/
        MeasureInfo obesityLevel = new MeasureInfo();
        obesityLevel.setViewType(100);
        MeasureSebitem obesityLevelItem = new MeasureSebitem();
        obesityLevel.setName(ViewUtil.getTransText("obesity_Grade", this, R.string.obesity_Grade));
        obesityLevel.setNoExp(true);
        obesityLevel.setIconId(R.drawable.obesitygrade);
        // The obesity grade text is derived from the stored BMI alone.
        obesityLevel.setValue(CalcBmiGrade.getFatGradeString(info.getBmi(), this));
        obesityLevelItem.setSubItemType(17);
        obesityLevel.addSubItem(obesityLevelItem);
        /*体型*/
        MeasureInfo bodyShap = new MeasureInfo();
        bodyShap.setViewType(100);
        MeasureSebitem bodyShapItem = new MeasureSebitem();
        bodyShap.setName(ViewUtil.getTransText("shape_key", this, R.string.shape_key));
        // The body shape text combines a body fat grade (from account bfa_type, sex, age and bfr)
        // with a muscle grade (from sex and rom). It is used only for languages without ko.
        String bodyShapeValuie = CalcBfrGrade.getBodyTypeString(CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), mUser.getSex(), CalcAge.getAge(mUser.getBirthday()), info.getBfr()),
                CalcBfrGrade.getRomGrade(mUser.getSex(), info.getRom()), this);
        // This numeric body type value is kept as the item's suValue for every language and drives
        // the ko colour state below.
        double bodyValuie = CalcWeight.getBodyTypeStandard(info, mUser.getHeight(), mUser.getSex(), language);
        bodyShap.setIconId(R.drawable.shape);
        if (language.contains("ko")) {
            double[] stdValue = NewHealthRange.getBodTypeStdValue();
            String[] names = NewHealthRange.getBodyTypeDisp();
            if (bodyValuie < stdValue[0]) {
                bodyShap.setValue(names[0]);
            } else if (bodyValuie <= stdValue[1]) {
                bodyShap.setValue(names[1]);
            } else if (bodyValuie <= stdValue[2]) {
                bodyShap.setValue(names[2]);
            } else if (bodyValuie <= stdValue[3]) {
                bodyShap.setValue(names[3]);
            } else {
                bodyShap.setValue(names[4]);
            }
            bodyShap.setValue(DecimalUtil.formatDouble1(bodyValuie) + "%");
        } else {
            bodyShap.setValue(bodyShapeValuie);
        }
        bodyShap.setNoExp(true);
        // The body shape row expands only for languages containing ko. Its range is always hidden.
        if (language.contains("ko")) {
            bodyShap.setNoExp(false);
        }
        bodyShapItem.setHideRange(true);
        // With full 8-electrode ko data, the standard weight row becomes expandable but still
        // hides its range.
        if (isKreaEle) {
            normalWt.setNoExp(false);
            normalWtItem.setHideRange(true);
        }
        bodyShapItem.setSubItemType(18);
        Log.i("bodyTypeStandard ", " " + bodyValuie);
        bodyShapItem.setSuValue(bodyValuie);
        bodyShap.addSubItem(bodyShapItem);
        // Rows are appended from here in a fixed order. To reorder the list, change these add
        // calls, not the construction blocks above.
        data.add(uvi);
        // Language ko with an electrode value of 8 leaves out the water rate row, even when
        // electrode info is missing.
        if (language.contains("ko") && info.getElectrode() == 8) {
            /*韩语8电极不添加体水分率*/
        } else {
            data.add(vwc);
        }
        /*rosm小于rom时显示骨骼率*/
        if (info.getRosm() < info.getRom()) {
            //韩语不显示
            if (!language.contains("ko")) {
                data.add(bsr);
            }
        }
        data.add(rom);
        if (language.contains("ko")) {
            data.add(rosm);
        }
        data.add(bm);
        // Language ko with full 8-electrode data shows the mineral row in the protein position;
        // everything else shows the protein percent row.
        if (language.contains("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
            data.add(mT);
        } else {
            data.add(pp);
        }
        data.add(bmr);
        data.add(bodyAge);
        if (isKreaEle) {
            data.add(whr);
        }
        // The six extra rows, from fat mass to body shape, are listed only for languages
        // containing ko or zh_hans.
        if (language.contains("ko") || language.contains("zh_hans")) {
            data.add(fatWt);
            data.add(water);
            data.add(protein);
            data.add(normalWt);
            data.add(obesityLevel);
            data.add(bodyShap);
        }

        // Runs after every add, so it changes the row objects already in data. The colour states
        // read the suValues set earlier, so muscle, skeletal muscle, water and protein are judged
        // by their 8-electrode values rather than the defaults.
        if (language.contains("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
            wtItem.setTipId(ViewUtil.getTransText("key_ele_wt_desc", this, R.string.key_ele_wt_desc));
            bmiItem.setTipId(ViewUtil.getTransText("key_ele_bmi_desc", this, R.string.key_ele_bmi_desc));
            fatRateItem.setTipId(ViewUtil.getTransText("key_ele_bfr_desc", this, R.string.key_ele_bfr_desc));
            noFatWtItem.setTipId(ViewUtil.getTransText("key_ele_no_bfr_desc", this, R.string.key_ele_no_bfr_desc));
            subcutaneousFatItem.setTipId(ViewUtil.getTransText("key_ele_sf_desc", this, R.string.key_ele_sf_desc));
            subcutaneousFatItem.setHideRange(true);
            visFatItem.setTipId(ViewUtil.getTransText("key_ele_uvi_desc", this, R.string.key_ele_uvi_desc));
            muscleWtItem.setTipId(ViewUtil.getTransText("key_ele_rom_desc", this, R.string.key_ele_rom_desc));
            rosmItem.setTipId(ViewUtil.getTransText("key_ele_rosm_desc", this, R.string.key_ele_rosm_desc));
            bmItem.setTipId(ViewUtil.getTransText("key_ele_bm_desc", this, R.string.key_ele_bm_desc));
            bmItem.setHideRange(true);
            bmrItem.setTipId(ViewUtil.getTransText("key_ele_bmr_desc", this, R.string.key_ele_bmr_desc));
            bmrItem.setHideRange(true);
            bodyAgeItem.setHideRange(true);
            fatWt.setName(ViewUtil.getTransText("key_ele_bfr_kg_name", this, R.string.key_ele_bfr_kg_name));
            fatItem.setTipId(ViewUtil.getTransText("key_ele_fms_desc", this, R.string.key_ele_fms_desc));
            waterContainItem.setTipId(ViewUtil.getTransText("key_ele_water_desc", this, R.string.key_ele_water_desc));
            proteinContainItem.setTipId(ViewUtil.getTransText("key_ele_pp_desc", this, R.string.key_ele_pp_desc));
            bodyAgeItem.setTipId(ViewUtil.getTransText("key_ele_age_desc", this, R.string.key_ele_age_desc));
            normalWtItem.setTipId(ViewUtil.getTransText("key_ele_standard_wt_desc", this, R.string.key_ele_standard_wt_desc));
            normalWtItem.setHideRange(true);
            KoreaUtil.setWtColorStatus(mUser, info.getWeight_kg(), this, body);
            KoreaUtil.setBmiColorStatus(info.getBmi(), this, bmi);
            KoreaUtil.setBfrColorStatus(mUser, info.getBfr(), this, fatRate);
            KoreaUtil.setUviColorStatus(visFatItem.getSuValue(), this, uvi);
            KoreaUtil.setRomColorStatus(mUser, muscleWtItem.getSuValue(), this, rom, info.getWeight_kg());
            KoreaUtil.setRosmColorStatus(mUser, rosmItem.getSuValue(), this, rosm, info.getWeight_kg());
            KoreaUtil.setMtColorStatus(mUser, mtItem.getSuValue(), this, mT, info.getWeight_kg());
            KoreaUtil.setFatMassColorStatus(mUser, fatItem.getSuValue(), this, fatWt, info.getWeight_kg());
            KoreaUtil.setWaterKgColorStatus(mUser, waterContainItem.getSuValue(), this, water, info.getWeight_kg());
            KoreaUtil.setPpKgColorStatus(mUser, proteinContainItem.getSuValue(), this, protein, info.getWeight_kg());
            KoreaUtil.setWhrColorStatus(mUser, whrItem.getSuValue(), this, whr, info.getWeight_kg());
            KoreaUtil.setFatLvColorStatus(mUser, bmiItem.getSuValue(), this, obesityLevel, info.getWeight_kg());
            KoreaUtil.setBodyLvColorStatus(bodyShapItem.getSuValue(), this, bodyShap);
        }
    }


    /**
     * Left empty; this screen gets no dependency injection from the component.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }



    /**
     * Only the toolbar share image is handled. A granted storage permission opens the screenshot
     * screen with the measurement and user under "value" and "value2" and request code 55, which
     * onActivityResult matches.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tool_bar_img) {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //跳转到分享界面
                            Intent intent = new Intent(MeasureDetailActivity.this, ShareMeasureDetailScreenShotActivity.class);
                            intent.putExtra("value", info);
                            intent.putExtra("value2", mUser);
                            startActivityForResult(intent, 55);
                        } else {
                            // From API 33 a denial does not block sharing, and the screen opens
                            // the same way as when granted.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Intent intent = new Intent(MeasureDetailActivity.this, ShareMeasureDetailScreenShotActivity.class);
                                intent.putExtra("value", info);
                                intent.putExtra("value2", mUser);
                                startActivityForResult(intent, 55);
                            } else {
                                // Oups permission denied
                                ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", this, R.string.warn_miss_camera_storage_permission));
                                Intent intent = PermissionIntentUtil.buildIntent();
                                // Starting the settings intent can throw when nothing handles it.
                                // The exception is swallowed so the screen stays open.
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Only a successful result for request 55 is used. The image Uri from the "value" extra is
     * sent as image/jpeg through a translated share chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 55) {
                Uri imgUri = data.getParcelableExtra("value");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, imgUri);
                startActivity(Intent.createChooser(share, ViewUtil.getTransText("share", this, R.string.share)));

            }
        }
    }

}
