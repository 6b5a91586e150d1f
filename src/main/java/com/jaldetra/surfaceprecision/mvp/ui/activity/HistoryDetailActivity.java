/*
 * Shows one body-composition measurement as a scrolling list of metric cards with footers, and
 * lets the user share it as a screenshot. initData loads the signed-in account, the active
 * sub-user and the measurement, taken from the launching intent or else the latest stored one,
 * plus per-limb electrode data when the measurement refers to it. If the account or user is
 * missing, it posts an event and stops. generateData then fills the shared data list through
 * buildData, and the adapter is created over that list only afterwards, so this call order
 * matters. The share icon runs the permission check in onClick, and onActivityResult hands the
 * returned image to the system share sheet.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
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
import com.jaldetra.surfaceprecision.mvp.ui.adapter.HistroyDetailAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史待详情
 */
public class HistoryDetailActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife to the list that shows the metric cards; initData gives it a vertical
     * LinearLayoutManager and the detail adapter.
     */
    @BindView(R.id.history_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Toolbar icon reused as the share button; initData sets its image, tint and click listener,
     * and onClick matches on its id.
     */
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Footer views inflated in initData. mFatPartFootView holds the per-limb body figure and is
     * attached only when electrode data exists; mFootView holds the tips text and is always
     * attached last.
     */
    private View mFootView, mFatPartFootView;
    /**
     * Card list built by buildData and handed to the adapter by reference; it stays null until
     * generateData runs.
     */
    private ArrayList<MultiItemEntity> data;
    private HistroyDetailAdapter measureDetailAdapter;
    /**
     * Measurement being shown; after generateData it is never null, because a blank WeightInfo
     * replaces a missing one.
     */
    private WeightInfo info;
    private AccountInfo accountInfo;
    /**
     * Per-limb impedance record, loaded only when the measurement has a non-empty imp_data_id;
     * null turns off the limb footer and every Korean eight-electrode formula in buildData.
     */
    private ElectrodeInfo electrodeInfo;
    private long uid;
    private long activitySuid;
    private User mUser;
    /**
     * Decimal places passed to the standard-weight card; the default of 2 is replaced in initData
     * by UnitUtil.getPoint.
     */
    private int point = 2;
    private int unit;
    /**
     * Language code read from SpHelper. The Korean branches test it with contains("ko") in most
     * places and with equals("ko") in a few, and buildData rereads it partway through.
     */
    private String language;
    private int themeColor;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed back to SuperActivity, which inflates it before initData runs.
        return R.layout.history_data_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The status bar and the toolbar both take the theme color from SpHelper, so the top of
        // the screen matches the app theme.
        StatuBarUtil.setStatuBarColor(this,SpHelper.getThemeColor());

        language = SpHelper.getLanguage();
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail",this,R.string.title_measure_detail));
        accountInfo = AccountHelper.loadAccount();
        // With no stored account, an event is posted and the method returns before any view or
        // list is set up, leaving the screen empty.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        uid = accountInfo.getUid();
        unit = accountInfo.getWeight_unit();
        activitySuid = accountInfo.getActive_suid();
        // The user record is looked up by the account uid together with the active sub-user id, so
        // every card describes whichever sub-user is active.
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        // Same early exit as for a missing account: no toolbar setup, list or footers.
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        // A measurement passed by the caller under the "value" extra takes priority; the latest
        // stored measurement of the active user is used only when there is none.
        info = getIntent().getParcelableExtra("value");
        if (info == null) {
            info = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
        }
        // Electrode data is keyed by the measurement's imp_data_id, so a measurement without that
        // id never gets a limb footer.
        if (info != null) {
            if (!StringUtils.isEmpty(info.getImp_data_id())) {
                electrodeInfo = GreenDaoManager.loadElectrodeInfo(info.getImp_data_id());
            }
        }
        // Decimal places for the standard-weight text come from the measurement and the account's
        // weight unit.
        point = UnitUtil.getPoint(info, unit);

        themeColor = SpHelper.getThemeColor();
        mToolbar.setBackgroundColor(themeColor);
        EdgeEffect edgeEffect = new EdgeEffect(this);
        edgeEffect.setColor(Color.RED);
        ThemeHelper.setRcyShadowColor(rcyMeasureDetail, themeColor);

        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(Color.WHITE);
        // White tints on the back and share icons keep them visible against the theme-colored
        // toolbar.
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white)));
        // generateData must run before the adapter is built below, because the adapter receives
        // the data list it creates and the measurement it may replace.
        generateData();
        mFootView = LayoutInflater.from(this).inflate(R.layout.footer_measure_detail, null);
        AppCompatTextView tips = mFootView.findViewById(R.id.detail_normal_footer);
        tips.setText(ViewUtil.getTransText("tips_measure_result",this,R.string.tips_measure_result));
        mFatPartFootView = LayoutInflater.from(this).inflate(R.layout.footer_fat_part, null);
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list, user, measurement and account objects the cards were
        // built from.
        measureDetailAdapter = new HistroyDetailAdapter(data, mUser, info,accountInfo);
        rcyMeasureDetail.setAdapter(measureDetailAdapter);
        // The limb footer is filled and added first, so it sits above the general tips footer
        // added next.
        if (electrodeInfo != null) {
            initAndFillPartFooter(electrodeInfo, info);
            measureDetailAdapter.addFooterView(mFatPartFootView);
        }
        // The tips footer is added in every case and always ends up last.
        measureDetailAdapter.addFooterView(mFootView);
    }

    /**
     * 填充身体各部分信息
     */
    private void initAndFillPartFooter(ElectrodeInfo electrodeinfo, WeightInfo datainfo) {
        // Picks the body figure by sex and by whether a heart rate was recorded. Sex 0 gets the
        // male images and any other value the female ones; a heart rate of 0 or less picks the
        // figure without a heart.
        AppCompatImageView mBodyLoading = mFatPartFootView.findViewById(R.id.body_loading);
        if (mUser.getSex() == 0) {
            if (datainfo.getHr() > 0) {
                mBodyLoading.setImageResource(R.drawable.ele_rs_man);
            } else {
                mBodyLoading.setImageResource(R.drawable.ele_rs_man_no_heart);
            }
        } else {
            if (datainfo.getHr() > 0) {
                mBodyLoading.setImageResource(R.drawable.ele_rs_woman);
            } else {
                mBodyLoading.setImageResource(R.drawable.ele_rs_woman_no_heart);
            }
        }
        AppCompatTextView centerBFR = mFatPartFootView.findViewById(R.id.centerBody);
        AppCompatTextView centerMuscle = mFatPartFootView.findViewById(R.id.centerBodyMuscle);
        // Views named for the left side are filled below from the right-side fields and the other
        // way round (lHandBFR from rh_bfr, rHandBFR from lh_bfr), so any change must keep this
        // crosswise pairing.
        AppCompatTextView lHandBFR = mFatPartFootView.findViewById(R.id.leftHand);
        AppCompatTextView lHandMuscle = mFatPartFootView.findViewById(R.id.leftHandMuscle);
        AppCompatTextView lLegBFR = mFatPartFootView.findViewById(R.id.leftLeg);
        AppCompatTextView lLegMuscle = mFatPartFootView.findViewById(R.id.leftLegMuscle);
        AppCompatTextView rHandBFR = mFatPartFootView.findViewById(R.id.rightHand);
        AppCompatTextView rHandMuscle = mFatPartFootView.findViewById(R.id.rightHandMuscle);
        AppCompatTextView rLegBFR = mFatPartFootView.findViewById(R.id.rightLeg);
        AppCompatTextView rLegMuscle = mFatPartFootView.findViewById(R.id.rightLegMuscle);
        AppCompatTextView heart = mFatPartFootView.findViewById(R.id.heart);
        AppCompatTextView heartIndex = mFatPartFootView.findViewById(R.id.heartIndex);
        // Each label is a translated name plus a colon, and the value is appended directly after
        // it.
        String str1 = ViewUtil.getTransText("bfr",this,R.string.bfr)+":";
        String str2;
        // For a language of exactly "ko", the muscle label is a fixed Korean string instead of the
        // translated rom_mass text.
        if(SpHelper.getLanguage().equals("ko")){
            str2= "골격근량:";
        }else{
            str2= ViewUtil.getTransText("rom_mass",this,R.string.rom_mass)+":";
        }
        // The torso rows use the torso fat rate and the whole-body muscle mass, so they have no
        // side swap.
        centerBFR.setText(str1 + CalcUtil.getOnePointPercentValue(electrodeinfo.getTorso_bfr()));
        lHandBFR.setText(str1 + CalcUtil.getOnePointPercentValue(electrodeinfo.getRh_bfr()));
        lLegBFR.setText(str1 + CalcUtil.getOnePointPercentValue(electrodeinfo.getRf_bfr()));
        rHandBFR.setText(str1 + CalcUtil.getOnePointPercentValue(electrodeinfo.getLh_bfr()));
        rLegBFR.setText(str1 + CalcUtil.getOnePointPercentValue(electrodeinfo.getLf_bfr()));
        // Muscle masses are stored in kilograms and shown in the account's weight unit, with 2
        // passed in the same position where the standard-weight card passes point.
        centerMuscle.setText(str2 + CalcUtil.getWeightValueDisplay(electrodeinfo.getAll_body_muscle_kg(), unit, 2, 0.00));
        lHandMuscle.setText(str2 + CalcUtil.getWeightValueDisplay(electrodeinfo.getRight_arm_muscle_kg(), unit, 2, 0.00));
        lLegMuscle.setText(str2 + CalcUtil.getWeightValueDisplay(electrodeinfo.getRight_leg_muscle_kg(), unit, 2, 0.00));
        rHandMuscle.setText(str2 + CalcUtil.getWeightValueDisplay(electrodeinfo.getLeft_arm_muscle_kg(), unit, 2, 0.00));
        rLegMuscle.setText(str2 + CalcUtil.getWeightValueDisplay(electrodeinfo.getLeft_leg_muscle_kg(), unit, 2, 0.00));

        AppCompatTextView partTitle = mFatPartFootView.findViewById(R.id.fat_part_title);
        partTitle.setText(ViewUtil.getTransText("limb_data_key",this,R.string.limb_data_key));

        // The heart rows appear only with a recorded heart rate; the cardiac index comes from
        // heart rate, the user's height and the measured weight.
        if (datainfo.getHr() > 0) {
            heart.setVisibility(View.VISIBLE);
            heartIndex.setVisibility(View.VISIBLE);
            heart.setText(datainfo.getHr() + "bpm");
            heartIndex.setText(NewHealthRange.getHeartHealthValue(datainfo.getHr(), mUser.getHeight(), datainfo.getWeight_kg()) + "L/Min/M²");
        } else {
            heart.setVisibility(View.GONE);
            heartIndex.setVisibility(View.GONE);
        }
    }

    private void generateData() {
        // Replacing a missing measurement with an empty WeightInfo keeps every getter call in
        // buildData, and later in the adapter, away from a null reference.
        if (info == null) {
            info = new WeightInfo();
        }
        data = new ArrayList<>();

        // Only a measurement with a positive adc and a positive fat rate, from a user aged 10 or
        // older, gets the full card set. If any one fails, the list has only weight, BMI and fat
        // rate; for example, a 9-year-old with adc 500 and bfr 22 still gets buildData(false).
        if (info.getAdc() <= 0 || CalcAge.getAge(mUser.getBirthday()) < 10 || info.getBfr() <= 0.0) {
            buildData(false);
        } else {
            buildData(true);
        }
    }

    /**
     * Builds one MeasureInfo card per metric, each with one MeasureSebitem holding the expanded
     * value and tip text. With flag false it stops after the first three cards. With flag true it
     * builds the rest, but from vfi onward the cards are appended only at the end, so list order
     * follows those add calls, not the order of construction.
     */
    private void buildData(boolean flag) {
        //----------------------------------标准部分---------------------------------------//
        //体重
        MeasureInfo weight = new MeasureInfo();
        weight.setViewType(100);
        MeasureSebitem weightSebitem = new MeasureSebitem();
        weight.setName(ViewUtil.getTransText("weight",this,R.string.weight));
        weight.setIconId(R.drawable.icon_kg);
        // The weight text comes from WeightFormatUtil in the account's weight unit, while the
        // sub-item keeps the raw kilogram value.
        weight.setValue(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(),
                1, false));
        weightSebitem.setSuValue(info.getWeight_kg());
        weightSebitem.setSubItemType(1);
        weightSebitem.setTipId(ViewUtil.getTransText("tips_standard_weight",this,R.string.tips_standard_weight));
        weight.addSubItem(weightSebitem);
        data.add(weight);

        //BMI
        MeasureInfo bmi = new MeasureInfo();
        bmi.setViewType(100);
        MeasureSebitem bmiSebitem = new MeasureSebitem();
        bmi.setName(ViewUtil.getTransText("bmi",this,R.string.bmi));
        bmi.setIconId(R.drawable.bmi);
        double tmpBmi = DecimalUtil.formatDouble1(info.getBmi());
        // BMI under age 6 is forced to 0, which shows "- -" and marks the card with
        // setNoExp(true); for example, a 5-year-old with BMI 15.2 sees "- -".
        if (CalcAge.getAge(mUser.getBirthday()) < 6) {
            tmpBmi = 0;
        }
        if (tmpBmi <= 0) {
            bmi.setNoExp(true);
            bmi.setValue("- -");
        } else {
            bmi.setValue(String.valueOf(tmpBmi));
        }
        bmiSebitem.setSuValue(tmpBmi);
        bmiSebitem.setSubItemType(2);
        bmiSebitem.setTipId(ViewUtil.getTransText("tips_standard_BMI",this,R.string.tips_standard_BMI));
        bmi.addSubItem(bmiSebitem);
        data.add(bmi);

        //体脂率
        MeasureInfo bfr = new MeasureInfo();
        bfr.setViewType(100);
        MeasureSebitem bfrSebitem = new MeasureSebitem();
        bfr.setName(ViewUtil.getTransText("bfr",this,R.string.bfr));
        bfr.setIconId(R.drawable.icon_fatrate);
        double summyFat = info.getBfr();
        // The fat rate is hidden for users under 10 in the same way, but the sub-item below still
        // carries the stored info.getBfr(), not the zeroed value.
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            summyFat = 0;
        }
        bfr.setValue(CalcUtil.getOnePointPercentValue(summyFat));
        if (summyFat <= 0) {
            bfr.setNoExp(true);
        }
        if (summyFat <= 0) {
            bfr.setValue("- -");
        }
        bfrSebitem.setSuValue(info.getBfr());
        bfrSebitem.setSubItemType(3);
        bfrSebitem.setTipId(ViewUtil.getTransText("tips_standard_fat_mass",this,R.string.tips_standard_fat_mass));
        bfr.addSubItem(bfrSebitem);
        data.add(bfr);
        //如果是体脂秤后面的就不需要展示了
        if (!flag) {
            // With flag false the list ends at three cards.
            return;
        }

        //年龄太小不正常返回
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            return;
        }
        // The minerals card is filled only when electrode data exists. It is appended later only
        // under the Korean eight-electrode condition, which also needs electrode data, so an empty
        // minerals card is never added.
        MeasureInfo minerals = new MeasureInfo();
        if (electrodeInfo != null) {
            minerals.setViewType(100);
            MeasureSebitem mineralsSebitem = new MeasureSebitem();
            minerals.setName("무기질");
            minerals.setIconId(R.drawable.icon_protein);
            // Mineral mass comes from four impedance readings plus BMI, weight, height and sex,
            // and is shown in the account's weight unit.
            double ppMass = KoreaUtil.get8eleMinerals(electrodeInfo.getImp2(),
                    electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(),
                    info.getBmi(), info.getWeight_kg(), mUser.getHeight(), mUser.getSex());
            minerals.setValue(CalcUtil.get1pointWeightStrValue(ppMass, accountInfo.getWeight_unit()));
            mineralsSebitem.setSuValue(ppMass);
            minerals.setNoExp(true);
            mineralsSebitem.setSubItemType(25);
            mineralsSebitem.setTipId(ViewUtil.getTransText("tips_standard_pp",this,R.string.tips_standard_pp));
            minerals.addSubItem(mineralsSebitem);
        }

        //无脂成分比例
        MeasureInfo withSfr = new MeasureInfo();
        withSfr.setViewType(100);
        withSfr.setName(ViewUtil.getTransText("key_fat_free_bfr",this,R.string.key_fat_free_bfr));
        withSfr.setIconId(R.drawable.icon_without_sfr);
        // The fat-free text comes from UnitUtil with the same number 20 used as the sub-item type;
        // this sub-item gets no numeric value.
        withSfr.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(),
                20, false));
        MeasureSebitem withSfrSebitem = new MeasureSebitem();
        withSfrSebitem.setSubItemType(20);
        withSfrSebitem.setTipId(ViewUtil.getTransText("wt_without_bfr_tips",this,R.string.wt_without_bfr_tips));
        withSfr.addSubItem(withSfrSebitem);
        data.add(withSfr);

        // 皮下脂肪率
        MeasureInfo subcutaneousFat = new MeasureInfo();
        subcutaneousFat.setViewType(100);
        MeasureSebitem subcutaneousFatSebitem = new MeasureSebitem();

        subcutaneousFat.setName(ViewUtil.getTransText("subcutaneous_fat",this,R.string.subcutaneous_fat));
        subcutaneousFat.setIconId(R.drawable.subcutaneousfat);
        // Subcutaneous fat rate is always appended in the full list, with no age or zero check.
        subcutaneousFat.setValue(CalcUtil.getOnePointPercentValue(info.getSfr()));
        subcutaneousFatSebitem.setSuValue(info.getSfr());
        subcutaneousFatSebitem.setSubItemType(15);
        subcutaneousFatSebitem.setTipId(ViewUtil.getTransText("subcutaneous_fat_tip",this,R.string.subcutaneous_fat_tip));
        subcutaneousFat.addSubItem(subcutaneousFatSebitem);
        data.add(subcutaneousFat);

        // 心率
        MeasureInfo heartRate = new MeasureInfo();
        heartRate.setViewType(100);
        MeasureSebitem heartRateSebitem = new MeasureSebitem();
        heartRate.setName(ViewUtil.getTransText("heart_rate",this,R.string.heart_rate));
        heartRate.setIconId(R.drawable.red_heart);
        // The heart rate is held as a double, so a rate of 72 shows as "72.0bpm".
        double mHeartRate = info.getHr();
        heartRate.setValue(mHeartRate + "bpm");
        heartRateSebitem.setSuValue(mHeartRate);
        heartRateSebitem.setSubItemType(4);
        heartRateSebitem.setTipId(ViewUtil.getTransText("heart_rate_explain",this,R.string.heart_rate_explain));
        heartRate.addSubItem(heartRateSebitem);
        // Both heart cards are always built but appended only when a heart rate above 0 was
        // recorded, so they land right after subcutaneous fat.
        if (info.getHr() > 0) {
            data.add(heartRate);
        }

        MeasureInfo heartIndex = new MeasureInfo();
        heartIndex.setViewType(100);
        MeasureSebitem heartIndexSebitem = new MeasureSebitem();
        heartIndex.setName(ViewUtil.getTransText("heart_index",this,R.string.heart_index));
        heartIndex.setIconId(R.drawable.icon_hear_status);
        // The cardiac index uses the same heart-rate, height and weight inputs as the limb
        // footer's heart row.
        double mHeartIndex = NewHealthRange.getHeartHealthValue(mHeartRate, mUser.getHeight(), info.getWeight_kg());
        heartIndex.setValue(mHeartIndex + "L/Min/M²");
        heartIndexSebitem.setSuValue(mHeartIndex);
        heartIndexSebitem.setSubItemType(21);
        heartIndexSebitem.setTipId(ViewUtil.getTransText("heart_index_explain",this,R.string.heart_index_explain));
        heartIndex.addSubItem(heartIndexSebitem);
        if (info.getHr() > 0) {
            data.add(heartIndex);
        }


        //内脏指数
        MeasureInfo vfi = new MeasureInfo();
        vfi.setViewType(100);
        MeasureSebitem vfiSebitem = new MeasureSebitem();
        vfi.setName(ViewUtil.getTransText("uvi",this,R.string.uvi));
        vfi.setIconId(R.drawable.icon_vf);
        // The visceral index is shown as a plain number, and the card is flagged with setNoExp
        // when it is 0 or less after formatting.
        double visVfat = DecimalUtil.formatDouble1(info.getUvi());
        if (visVfat <= 0) {
            vfi.setNoExp(true);
        }
        vfi.setValue(String.valueOf(visVfat));
        vfiSebitem.setSuValue(visVfat);
        vfiSebitem.setSubItemType(5);
        vfiSebitem.setTipId(ViewUtil.getTransText("tips_standard_uvi",this,R.string.tips_standard_uvi));
        vfi.addSubItem(vfiSebitem);

        //体水分百分比
        MeasureInfo vwc = new MeasureInfo();
        vwc.setViewType(100);
        MeasureSebitem vwcSebitem = new MeasureSebitem();
        vwc.setName(ViewUtil.getTransText("vwc",this,R.string.vwc));
        vwc.setIconId(R.drawable.icon_bme);
        vwc.setValue(CalcUtil.getOnePointPercentValue(info.getVwc()));
        // The water card is flagged the same way when the stored rate is 0 or less, but the rate
        // text is still set.
        if (info.getVwc() <= 0) {
            vwc.setNoExp(true);
        }
        vwcSebitem.setSuValue(info.getVwc());
        vwcSebitem.setSubItemType(6);
        vwcSebitem.setTipId(ViewUtil.getTransText("tips_standard_vwc",this,R.string.tips_standard_vwc));
        vwc.addSubItem(vwcSebitem);

        //骨骼肌率
        MeasureInfo bsr = new MeasureInfo();
        bsr.setViewType(100);
        MeasureSebitem bsrSebitem = new MeasureSebitem();
        bsr.setName(ViewUtil.getTransText("bsr", this, R.string.bsr));
        bsr.setIconId(R.drawable.icon_rskm);
        // For Korean, this card shows a mass instead of a rate: rosm percent times weight over
        // 100. For example, rosm 35 and 70 kg give 24.5 kg. Other languages show the rate itself.
        if (language.contains("ko")) {
            bsr.setName("근육량 (수분미포함) ");
            bsr.setValue(CalcUtil.get2pointWeightStrValue((info.getRosm() * info.getWeight_kg() / 100), 0));
            bsrSebitem.setSuValue(info.getRosm() * info.getWeight_kg() / 100);
        } else {
            bsr.setValue(CalcUtil.getOnePointPercentValue(info.getRosm()));
            bsrSebitem.setSuValue(info.getRosm());
        }
        // The no-explanation flag follows the stored rate, whichever form is displayed.
        if (info.getRosm() <= 0) {
            bsr.setNoExp(true);
        }
        bsrSebitem.setSubItemType(7);
        bsrSebitem.setTipId(ViewUtil.getTransText("tips_standard_bsr", this, R.string.tips_standard_bsr));
        bsr.addSubItem(bsrSebitem);

        //骨骼肌重量
        MeasureInfo rom = new MeasureInfo();
        rom.setViewType(100);
        MeasureSebitem romSebitem = new MeasureSebitem();
        rom.setName(ViewUtil.getTransText("rom_mass",this,R.string.rom_mass));
        rom.setIconId(R.drawable.icon_mm);
        rom.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(),
                19, false));
        // The sub-item value is muscle mass in kilograms, weight times rom percent over 100: 70 kg
        // at rom 40 gives 28.0.
        romSebitem.setSuValue(info.getWeight_kg() * info.getRom() / 100);
        if (info.getRom() <= 0) {
            rom.setNoExp(true);
        }
        romSebitem.setSubItemType(19);
        // For a language of exactly "ko", the translated tip is replaced by a fixed Korean
        // explanation; the same text is used again for the rosmInfo card below.
        if(SpHelper.getLanguage().equals("ko")){
            String text = "Q. 근육량과 골격근량은 어떻게 다른가요?\n\n" +
                    "일반적으로 운동을 해서 성장시킬수 있는 근육은 \"골격근량\"입니다.\n\n" +
                    "우리가 흔히 이야기하는, \"근육을 키워야지!\" 라는 이야기는 정확히 말하면 틀린 이야기 입니다. 정확히 말하면, \"앞으로 골격근량을 키워야지!\" 가 정확한 이야기입니다.\n\n" +
                    "흔히 말하는 근육은 세가지로 구분됩니다. \n\n" +
                    "1.심장근육: 이완과 수축을 조절할 수 없는 불수의근. 심장이 수축하여 혈액을 순환하도록 도와주는 근육. 의지로 조절할 수 없음.  단련할 수 없음\n" +
                    "2. 내장 근육: 이완과 수축을 조절할 수 없는 불수의근. 소화기관이 연동운동을 통해 음식물을 이동하도록 조절하는 근육. 의지로 조절할수 없고, 단련할 수 없음\n" +
                    "3. 골격근육: 수의근으로 안구를 움직이고 허벅지 근육을 수축하는 등 몸을 미세하게 조절하고 움직이도록 하는 역할. 운동을 통하여 단련할 수 있음\n\n" +
                    "따라서, 근육량은 상식적으로 생각하는 것보다 높게 측정됩니다. \n\n" +
                    "운동을 통해 단력하고자 하는 근육의 변화는 골격근량을 통해서 확인 부탁 드리겠습니다.";
            romSebitem.setTipId(text);
        }else {
            romSebitem.setTipId(ViewUtil.getTransText("tips_standard_rom_mass",this,R.string.tips_standard_rom_mass));
        }
        //韩国标准8电极单独计算
        if (language.equals("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
            double romKG = KoreaUtil.get8eleRom(electrodeInfo.getImp2(), electrodeInfo.getImp3(),
                    electrodeInfo.getImp4(), electrodeInfo.getImp5(), info.getBmi(),
                    info.getWeight_kg(), mUser.getHeight(), mUser.getSex(),
                    info.getBfr(), info.getApp_ver(), info.getRom());
            rom.setValue(CalcUtil.get1pointWeightStrValue(romKG, accountInfo.getWeight_unit()));
            romSebitem.setSuValue(romKG);
        }
        rom.addSubItem(romSebitem);

        //-------------------------------------韩国标准独有-------------------------------//
        //骨骼肌量
        MeasureInfo rosmInfo = new MeasureInfo();
        rosmInfo.setViewType(100);
        // This card is appended only for Korean, and its fixed Korean name and tip do not go
        // through translation.
        rosmInfo.setName("골격근량 (클릭필수)");
        MeasureSebitem rosmSebitem = new MeasureSebitem();
        rosmSebitem.setSubItemType(23);
        String textT = "Q. 근육량과 골격근량은 어떻게 다른가요?\n\n" +
                "일반적으로 운동을 해서 성장시킬수 있는 근육은 \"골격근량\"입니다.\n\n" +
                "우리가 흔히 이야기하는, \"근육을 키워야지!\" 라는 이야기는 정확히 말하면 틀린 이야기 입니다. 정확히 말하면, \"앞으로 골격근량을 키워야지!\" 가 정확한 이야기입니다.\n\n" +
                "흔히 말하는 근육은 세가지로 구분됩니다. \n\n" +
                "1.심장근육: 이완과 수축을 조절할 수 없는 불수의근. 심장이 수축하여 혈액을 순환하도록 도와주는 근육. 의지로 조절할 수 없음.  단련할 수 없음\n" +
                "2. 내장 근육: 이완과 수축을 조절할 수 없는 불수의근. 소화기관이 연동운동을 통해 음식물을 이동하도록 조절하는 근육. 의지로 조절할수 없고, 단련할 수 없음\n" +
                "3. 골격근육: 수의근으로 안구를 움직이고 허벅지 근육을 수축하는 등 몸을 미세하게 조절하고 움직이도록 하는 역할. 운동을 통하여 단련할 수 있음\n\n" +
                "따라서, 근육량은 상식적으로 생각하는 것보다 높게 측정됩니다. \n\n" +
                "운동을 통해 단력하고자 하는 근육의 변화는 골격근량을 통해서 확인 부탁 드리겠습니다.";
        rosmSebitem.setTipId(textT);
        rosmInfo.setIconId(R.drawable.new_rosm);
        // Default value: the muscle mass (weight × rom / 100) is passed through formatDouble2,
        // multiplied by 0.577 and passed through formatDouble2 again, then suffixed "kg" whatever
        // the account unit. For example, 70 kg at rom 40 gives 28.0, and 28.0 × 0.577 = 16.156
        // before the second pass.
        String rosm = String.valueOf(DecimalUtil.formatDouble2(DecimalUtil.formatDouble2(info.getWeight_kg()*info.getRom()/100)*0.577));
        rosmInfo.setValue(rosm.concat("kg"));
        rosmInfo.setNoExp(false);
        rosmInfo.addSubItem(rosmSebitem);
        //韩国标准8电极单独计算
        if (language.contains("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
           // With eight electrodes, the KoreaUtil result replaces only the text, formatted with
           // formatDouble1. This card's sub-item carries no numeric value in either case.
           double res = KoreaUtil.get8eleBsrContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(),electrodeInfo.getImp4(), electrodeInfo.getImp5(), info.getBmi(),info.getWeight_kg(), mUser.getHeight(), mUser.getSex(), info.getApp_ver(),info.getRom());
            rosmInfo.setValue(String.valueOf(DecimalUtil.formatDouble1(res)).concat("kg"));
        }
        //---------------------------------------------------------------------------------//

        //骨量
        MeasureInfo bm = new MeasureInfo();
        bm.setViewType(100);
        MeasureSebitem bmSebitem = new MeasureSebitem();
        bm.setName(ViewUtil.getTransText("bm",this,R.string.bm));
        bm.setIconId(R.drawable.icon_bm);
        // The bone mass text uses the number 9 with UnitUtil, matching the sub-item type, as the
        // fat-free and muscle cards do.
        bm.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(),
                9, false));
        bmSebitem.setSuValue(info.getBm());
        if (info.getBm() <= 0) {
            bm.setNoExp(true);
        }
        bmSebitem.setSubItemType(9);
        bmSebitem.setTipId(ViewUtil.getTransText("tips_standard_bm",this,R.string.tips_standard_bm));
        bm.addSubItem(bmSebitem);

        //蛋白量
        MeasureInfo bpm = new MeasureInfo();
        bpm.setViewType(100);
        MeasureSebitem bpmSebitem = new MeasureSebitem();
        bpm.setName(ViewUtil.getTransText("pp_mass",this,R.string.pp_mass));
        bpm.setIconId(R.drawable.icon_protein);
        // Protein is shown as a rate; this card takes the minerals card's place whenever the
        // Korean eight-electrode condition fails.
        bpm.setValue(CalcUtil.getOnePointPercentValue(info.getPp()));
        bpmSebitem.setSuValue(info.getPp());
        if(info.getPp()<=0){
            bpm.setNoExp(true);
        }
        bpmSebitem.setSubItemType(10);
        bpmSebitem.setTipId(ViewUtil.getTransText("tips_standard_pp",this,R.string.tips_standard_pp));
        bpm.addSubItem(bpmSebitem);

        //基础代谢率
        MeasureInfo mbc = new MeasureInfo();
        mbc.setViewType(100);
        MeasureSebitem mbcSebitem = new MeasureSebitem();
        mbc.setName(ViewUtil.getTransText("bmr",this,R.string.bmr));
        mbc.setIconId(R.drawable.icon_mbc);
        // The int cast drops the fraction, so 1456.8 shows as "1456kcal" while the sub-item keeps
        // 1456.8, and a value below 1 is flagged as having no explanation.
        int mbcValue = (int) info.getBmr();
        if (mbcValue <= 0) {
            mbc.setNoExp(true);
        }
        mbc.setValue(String.valueOf(mbcValue).concat("kcal"));
        mbcSebitem.setSuValue(info.getBmr());
        mbcSebitem.setSubItemType(11);
        mbcSebitem.setTipId(ViewUtil.getTransText("tips_standard_bmr",this,R.string.tips_standard_bmr));
        mbc.addSubItem(mbcSebitem);

        //身体年龄
        MeasureInfo bodyage = new MeasureInfo();
        bodyage.setViewType(100);
        MeasureSebitem bodyageSebitem = new MeasureSebitem();
        bodyage.setName(ViewUtil.getTransText("bodyAge",this,R.string.bodyAge));
        bodyage.setIconId(R.drawable.icon_body_age);
        // Body age goes through CalcAge.getDisplayAge with the birthday. Unlike the other tips,
        // this one reads the string resource with getString instead of getTransText.
        int tmpBodyage = CalcAge.getDisplayAge(mUser.getBirthday(), info.getBodyage());
        bodyage.setValue(String.valueOf(tmpBodyage));
        bodyageSebitem.setSuValue(tmpBodyage);
        bodyageSebitem.setSubItemType(12);
        bodyageSebitem.setTipId(getString(R.string.tips_standard_body_age));
        bodyage.addSubItem(bodyageSebitem);

        //------------------------------以下隐藏判断--------------------------------//
        //----------------------------------隐藏部分---------------------------------//
        language = SpHelper.getLanguage();
        //脂肪量
        MeasureInfo wwf = new MeasureInfo();
        // This card and the next five (water mass, protein mass, standard weight, obesity grade,
        // body shape) are always built but appended only under the language or
        // calculation-standard condition at the end.
        wwf.setViewType(100);
        MeasureSebitem wwfSebitem = new MeasureSebitem();
        wwf.setName(ViewUtil.getTransText("fat_mass_key",this,R.string.fat_mass_key));
        wwf.setIconId(R.drawable.fatmass);
        wwf.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(),
                13, false));
        // Fat mass in kilograms is weight times fat rate over 100: 70 kg at 20 percent gives 14.0.
        wwfSebitem.setSuValue(info.getWeight_kg() * info.getBfr() / 100);
        wwfSebitem.setSubItemType(13);
        wwfSebitem.setTipId(ViewUtil.getTransText("tips_standard_fat_mass",this,R.string.tips_standard_fat_mass));
        wwf.addSubItem(wwfSebitem);
        //含有水分百分比
        MeasureInfo mdwc = new MeasureInfo();
        mdwc.setViewType(100);
        MeasureSebitem mdwcSebitem = new MeasureSebitem();
        mdwc.setName(ViewUtil.getTransText("water_content_key",this,R.string.water_content_key));
        mdwc.setIconId(R.drawable.watercontent);
        mdwc.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(),
                14, false));
        mdwcSebitem.setSuValue(info.getWeight_kg() * info.getVwc() / 100);
        mdwcSebitem.setSubItemType(14);
        mdwcSebitem.setTipId(ViewUtil.getTransText("tips_standard_vwc",this,R.string.tips_standard_vwc));
        // For Korean eight-electrode measurements with electrode data, the KoreaUtil figure
        // replaces the water mass text and value.
        if (language.contains("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
            double waterContain = KoreaUtil.getWaterContain(electrodeInfo.getImp2(),
                    electrodeInfo.getImp3(), electrodeInfo.getImp4(), electrodeInfo.getImp5(),
                    info.getBmi(), info.getWeight_kg(), mUser.getHeight(),
                    mUser.getSex(), info.getApp_ver(), info.getVwc());
            mdwc.setValue(CalcUtil.get1pointWeightStrValue(waterContain, accountInfo.getWeight_unit()));
            mdwcSebitem.setSuValue(waterContain);
        }
        mdwc.addSubItem(mdwcSebitem);

        //蛋白质
        MeasureInfo prot = new MeasureInfo();
        prot.setViewType(100);
        MeasureSebitem protSebitem = new MeasureSebitem();
        prot.setName(ViewUtil.getTransText("protein_content",this,R.string.protein_content));
        prot.setIconId(R.drawable.protein_content);
        prot.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(),
                16, true));
        protSebitem.setSuValue(info.getWeight_kg() * info.getPp() / 100);
        protSebitem.setSubItemType(16);
        protSebitem.setTipId(ViewUtil.getTransText("tips_standard_pp",this,R.string.tips_standard_pp));
        // isElectric is set only by the Korean eight-electrode branch below and is read by the
        // standard-weight card, so this block must stay before that card.
        boolean isElectric = false;
        if (language.contains("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
            isElectric = true;
            double pp = KoreaUtil.get8ElePpContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(),
                    electrodeInfo.getImp4(), electrodeInfo.getImp5(), info.getBmi(),
                    info.getWeight_kg(), mUser.getHeight(), mUser.getSex(), info.getBfr(),
                    info.getApp_ver(), info.getVwc(), info.getPp());
            // Besides the value, the Korean branch swaps the translated tip for a fixed Korean
            // text.
            protSebitem.setTipId("단백질(protein)은 다양한 기관, 효소, 호르몬 등 신체를 이루는 주성분으로, 몸에서 물 다음으로 많은 양을 차지한다. 단백질의 구성단위 물질은 아미노산이며, 주로 인체 구성에 사용되고 에너지원으로도 드물게 사용된다.");
            protSebitem.setSuValue(pp);
            prot.setValue(CalcUtil.get1pointWeightStrValue(pp, accountInfo.getWeight_unit()));
        }
        prot.addSubItem(protSebitem);

        //标准体重
        MeasureInfo norm = new MeasureInfo();
        norm.setViewType(100);
        MeasureSebitem normSebitem = new MeasureSebitem();
        norm.setName(ViewUtil.getTransText("standard_weight",this,R.string.standard_weight));
        norm.setNoExp(true);
        norm.setIconId(R.drawable.standard_weight);
        // Standard weight depends only on sex, height and isElectric, and is shown in the account
        // unit with the decimal count held in point.
        norm.setValue(CalcUtil.getWeightValueDisplay(CalcWeight.getNormWeight(mUser.getSex(), mUser.getHeight(),
                isElectric), accountInfo.getWeight_unit(), point, 0.00));
        normSebitem.setSubItemType(22);
        norm.addSubItem(normSebitem);

        //肥胖等级
        MeasureInfo fatGrade = new MeasureInfo();
        fatGrade.setViewType(100);
        MeasureSebitem fatSebitem = new MeasureSebitem();
        fatGrade.setName(ViewUtil.getTransText("obesity_Grade",this,R.string.obesity_Grade));
        fatGrade.setNoExp(true);
        fatGrade.setIconId(R.drawable.obesitygrade);
        // The obesity grade is derived from BMI alone.
        fatGrade.setValue(CalcBmiGrade.getFatGradeString(info.getBmi(), this));
        fatSebitem.setSubItemType(17);
        fatGrade.addSubItem(fatSebitem);

        //체형
        MeasureInfo body = new MeasureInfo();
        body.setViewType(100);
        MeasureSebitem bodySebitem = new MeasureSebitem();
        body.setName(ViewUtil.getTransText("shape_key",this,R.string.shape_key));
        body.setNoExp(false);
        body.setIconId(R.drawable.shape);
        // The non-Korean shape text combines a fat-rate grade (from the account's bfa_type, sex,
        // age and fat rate) with a muscle grade from sex and rom.
        String tmpShape = CalcBfrGrade.getBodyTypeString(CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), mUser.getSex(),
                        CalcAge.getAge(mUser.getBirthday()), info.getBfr()),
                CalcBfrGrade.getRomGrade(mUser.getSex(), info.getRom()), this);
        double value = CalcWeight.getBodyTypeStandard(info, mUser.getHeight(), mUser.getSex(), language);
        //韩国只显示位置和等级
        body.setIconId(R.drawable.shape);
        if (language.contains("ko")) {
            double[] bodTypeStdValue = NewHealthRange.getBodTypeStdValue();
            String[] bodyTypeDisp = NewHealthRange.getBodyTypeDisp();
            // Korean shows a bucket label instead. A value below the first threshold takes the
            // first label, and each later threshold is an inclusive upper bound: a value equal to
            // bodTypeStdValue[1] takes bodyTypeDisp[1], and anything above the fourth threshold
            // takes the fifth label. The arrays need at least four thresholds and five labels.
            if (value < bodTypeStdValue[0]) {
                body.setValue(bodyTypeDisp[0]);
            } else if (value <= bodTypeStdValue[1]) {
                body.setValue(bodyTypeDisp[1]);
            } else if (value <= bodTypeStdValue[2]) {
                body.setValue(bodyTypeDisp[2]);
            } else if (value <= bodTypeStdValue[3]) {
                body.setValue(bodyTypeDisp[3]);
            } else {
                body.setValue(bodyTypeDisp[4]);
            }
            body.setNoExp(false);
        } else {
            body.setValue(tmpShape);
            body.setNoExp(true);
        }
        bodySebitem.setSubItemType(18);
        // The sub-item value is recomputed with the same call that produced value above.
        bodySebitem.setSuValue(CalcWeight.getBodyTypeStandard(info, mUser.getHeight(), mUser.getSex(), language));
        body.addSubItem(bodySebitem);

        // From here on the cards are appended in display order, so moving one of these add calls
        // reorders the screen.
        data.add(vfi);
        //韩语八电极不显示体水分百分比
        if (language.contains("ko") && info.getElectrode() == 8) {

        } else {
            // The water rate is left out for any Korean eight-electrode measurement, even without
            // electrode data, because that check ignores electrodeInfo.
            data.add(vwc);
        }
        if (info.getRosm() < info.getRom() && !language.contains("ko")) {
            // The skeletal muscle rate card appears only outside Korean, and only when rosm is
            // below rom.
            data.add(bsr);
        }
        data.add(rom);
        if (language.contains("ko")) {
            data.add(rosmInfo);
        }
        data.add(bm);

        //韩语八电极显示无机质
        if (language.contains("ko") && info.getElectrode() == 8 && electrodeInfo != null) {
            // This uses the same three-part condition that filled the minerals card, so the card
            // added here is always populated; otherwise the protein rate card takes its slot.
            data.add(minerals);
        } else {
            data.add(bpm);
        }

        data.add(mbc);
        data.add(bodyage);
        // Korean and zh_hans always get the six extra cards; other languages get them only when
        // SpHelper.calStanType() returns 0 or 1.
        if (language.contains("ko")||language.contains("zh_hans")) {
                data.add(wwf);
                data.add(mdwc);
                data.add(prot);
                data.add(norm);
                data.add(fatGrade);
                data.add(body);
        } else {
            //只有非韩语版本才隐藏
            if (SpHelper.calStanType() == 0 ||
                    SpHelper.calStanType() == 1) {
                data.add(wwf);
                data.add(mdwc);
                data.add(prot);
                data.add(norm);
                data.add(fatGrade);
                data.add(body);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the share icon is handled. Its click asks for storage permission before opening the
        // screenshot screen with the measurement and user under "value" and "value2".
        switch (v.getId()) {
            case R.id.tool_bar_img:
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
                                intent.putExtra("value", info);
                                intent.putExtra("value2", mUser);
                                // Request code 55 is the one onActivityResult checks to pick up
                                // the screenshot.
                                startActivityForResult(intent, 55);
                            } else {
                                // From API 33 a denial still opens the share screen. Below that, a
                                // toast is shown and the settings intent from PermissionIntentUtil
                                // is tried.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    Intent intent = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
                                    intent.putExtra("value", info);
                                    intent.putExtra("value2", mUser);
                                    startActivityForResult(intent, 55);
                                } else {
                                    ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", this, R.string.warn_miss_camera_storage_permission));
                                    Intent localIntent = PermissionIntentUtil.buildIntent();
                                    // Any exception from starting that intent is caught and
                                    // dropped, so only the toast remains.
                                    try {
                                        startActivity(localIntent);
                                    } catch (Exception ignore) {

                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 55 is handled. The returned "value" extra is read
        // as a Uri and sent as image/jpeg through a chooser titled with the translated share text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode ==55 ) {
                Uri shareData = data.getParcelableExtra("value");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, shareData);
                startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share",this,R.string.share)));
            }
        }
    }

    /**
     * Left empty, so this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
