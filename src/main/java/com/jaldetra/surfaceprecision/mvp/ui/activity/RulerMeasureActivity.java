/*
 * Drives a body-girth measuring screen for one Bluetooth ruler, whose MAC arrives as the "value"
 * intent extra. initData builds the labels, the help pager and the unit, loads the last saved
 * girths for the active account, and registers the activity with WLDeviceMgr for ruler data and
 * connection events. Each live reading moves the ruler view and updates the label of the current
 * part. A stabilized reading stores the distance for index nowPostion (0 neck to 7 calf), greys
 * that button and highlights the next part. The part buttons let the user jump to any index,
 * saving writes mBustInfo locally and passes it to the presenter, and onDestroy unregisters and
 * restores the device unit.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLConstant;
import com.jaldetra.surfaceprecision.devicemgr.WLDMConnectStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDevice;
import com.jaldetra.surfaceprecision.devicemgr.WLDMRulerDataDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.MeasueBoundariesInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.widget.DashLineView;
import com.jaldetra.surfaceprecision.widget.RulerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the target of three device callbacks. The callbacks are
 * registered in initData and removed in onDestroy.
 */
public class RulerMeasureActivity extends SuperActivity<UserPresenter> implements
        UserContract.View, WLDMRulerDataDelegate, WLDMConnectStateDelegate, ICDeviceManagerSettingManager.ICSettingCallback {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.confirm_measure_boundaries)
    AppCompatButton confirmMeasureBoundaries;
    @BindView(R.id.body)
    AppCompatImageView body;
    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;
    @BindView(R.id.neck_line)
    DashLineView neckLine;
    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;
    @BindView(R.id.shoulder_line)
    DashLineView shoulderLine;
    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.chest_line)
    DashLineView chestLine;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.arm_line)
    DashLineView armLine;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.waist_line)
    DashLineView waistLine;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.hip_line)
    DashLineView hipLine;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    @BindView(R.id.thigh_line)
    DashLineView thighLine;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;
    @BindView(R.id.leg_line)
    DashLineView legLine;
    @BindView(R.id.btn_neck)
    AppCompatButton btnNeck;
    @BindView(R.id.btn_shoulder)
    AppCompatButton btnShoulder;
    @BindView(R.id.btn_arm)
    AppCompatButton btnArm;
    @BindView(R.id.btn_chest)
    AppCompatButton btnChest;
    @BindView(R.id.btn_waist)
    AppCompatButton btnWaist;
    @BindView(R.id.btn_hip)
    AppCompatButton btnHip;
    @BindView(R.id.btn_shank)
    AppCompatButton btnShank;
    @BindView(R.id.btn_leg)
    AppCompatButton btnLeg;
    @BindView(R.id.ruler_unit)
    AppCompatTextView ruler_unit;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.rule_curse)
    AppCompatImageView ruleCurse;
    /**
     * Large help images in part index order: neck, shoulder, arm, chest, waist, hip, thigh, leg.
     * The help pager reads this array by page position, so its order must match titleIds,
     * prepairIds and methodIds.
     */
    private int[] iconIds = new int[]{R.drawable.neck_measure_explanation,
            R.drawable.shoulder_measure_explanation,
            R.drawable.arm_measure_explanation, R.drawable.chest_measure_explanation,
            R.drawable.waist_measure_explanation, R.drawable.hip_measure_explanation,
            R.drawable.thigh_measure_explanation,
            R.drawable.leg_measure_explanation};

    /**
     * Selector drawables in the same part order; each one is stored on the matching mData item.
     */
    private int[] selectedIconIds = new int[]{R.drawable.selector_neck_measure, R.drawable.selector_shoudler_measure
            , R.drawable.selector_arm_measure, R.drawable.selector_chest_measure, R.drawable.selector_waist_measure,
            R.drawable.selector_hip_measure, R.drawable.selector_thigh_measure, R.drawable.selector_leg_measure
    };

    /**
     * Holds only the MAC. Every unit and body-part command sent through settingManager is
     * addressed to it.
     */
    private ICDevice icDevice;
    /**
     * Fetched in initData, and fetched again in onReceiveRulerData if it is null. onDestroy uses
     * it to restore the unit and then clears it.
     */
    private ICDeviceManagerSettingManager settingManager;
    private LinearLayout mViewPoints;

    private ArrayList<View> vList;
    private ImageView[] pointImgViews;
    private ViewPager vp;
    /**
     * MAC of the ruler this screen follows. Readings are matched against it with contains, unit
     * changes with equals.
     */
    private String mac = "";
    /**
     * Working set of the eight girths. Each stabilized reading overwrites one field, and
     * saveRulerData persists the whole object.
     */
    private BustInfo mBustInfo;
    private User user;
    private float[] normalGirth;
    /**
     * preButon, preTv and preLine name the part currently highlighted, so that setPreViewStatus
     * can restyle it when the highlight moves to another part.
     */
    private AppCompatButton preButon;
    private DashLineView preLine;
    private AppCompatTextView preTv;
    private AccountInfo accountInfo;
    private String unitStr;
    private boolean stopMove;//测量完成则不再刷新值，而本来最新的值为实时更新。
    private MaterialDialog helpDialog;
    /**
     * Index of the part the next stabilized reading is stored into, from 0 to 7 in the order of
     * iconIds. It reaches 8 after the calf and stays there until a part button is tapped.
     */
    private int nowPostion;
    /**
     * Girth labels. setLastTimeValue matches them by view id, so their order in this list does not
     * matter.
     */
    private List<AppCompatTextView> tvList;
    private ArrayList<MeasueBoundariesInfo> mData;
    private List<String> itemNameId;
    private List<String> titleIds;
    private List<String> prepairIds;
    private List<String> methodIds;
    private String language;
    private int themeColor;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity through the Dagger user component, handing itself to UserModule as
        // the contract view.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout resource for this screen.
        return R.layout.act_measure_boundaries;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the freeze set after the last part, so readings update the screen again once it
        // is shown again.
        stopMove = false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The theme color is read once here and reused for the ruler, the labels, the buttons and
        // the pager dots.
        themeColor = SpHelper.getThemeColor();
        ruler_unit.setTextColor(themeColor);
        ruleCurse.setColorFilter(themeColor);
        rulerView.setLargeScaleColor(themeColor);

        tvList = new ArrayList<>();
        tvList.add(tvNeck);
        tvList.add(tvShoulder);
        tvList.add(tvChest);
        tvList.add(tvArm);
        tvList.add(tvWaist);
        tvList.add(tvHip);
        tvList.add(tvThigh);
        tvList.add(tvLeg);

        itemNameId = new ArrayList<>();
        titleIds = new ArrayList<>();
        prepairIds = new ArrayList<>();
        methodIds = new ArrayList<>();
        // The short names here and the help texts below are all in part index order, matching
        // iconIds. titleIds, prepairIds and methodIds feed the help pages by position.
        itemNameId.add(ViewUtil.getTransText("neck_short",this,R.string.neck_short));
        itemNameId.add(ViewUtil.getTransText("shoulder_short",this,R.string.shoulder_short));
        itemNameId.add(ViewUtil.getTransText("upper_arm_short",this,R.string.upper_arm_short));
        itemNameId.add(ViewUtil.getTransText("bust_short",this,R.string.bust_short));
        itemNameId.add(ViewUtil.getTransText("waist_short",this,R.string.waist_short));
        itemNameId.add(ViewUtil.getTransText("hipline_short",this,R.string.hipline_short));
        itemNameId.add(ViewUtil.getTransText("thigh_short",this,R.string.thigh_short));
        itemNameId.add(ViewUtil.getTransText("shank_short",this,R.string.shank_short));

        titleIds.add(ViewUtil.getTransText("neck",this,R.string.neck));
        titleIds.add(ViewUtil.getTransText("shoulder",this,R.string.shoulder));
        titleIds.add(ViewUtil.getTransText("upper_arm",this,R.string.upper_arm));
        titleIds.add(ViewUtil.getTransText("bust",this,R.string.bust));
        titleIds.add(ViewUtil.getTransText("waistline",this,R.string.waistline));
        titleIds.add(ViewUtil.getTransText("hipline",this,R.string.hipline));
        titleIds.add(ViewUtil.getTransText("thigh",this,R.string.thigh));
        titleIds.add(ViewUtil.getTransText("shank",this,R.string.shank));

        prepairIds.add(ViewUtil.getTransText("neck_measure_preparation_tips",this,R.string.neck_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("shoulder_measure_preparation_tips",this,R.string.shoulder_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("arm_measure_preparation_tips",this,R.string.arm_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("chest_measure_preparation_tips",this,R.string.chest_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("waist_measure_preparation_tips",this,R.string.waist_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("hip_measure_preparation_tips",this,R.string.hip_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("thigh_measure_preparation_tips",this,R.string.thigh_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("leg_measure_preparation_tips",this,R.string.leg_measure_preparation_tips));

        methodIds.add(ViewUtil.getTransText("neck_measure_method_tips",this,R.string.neck_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("shoulder_measure_method_tips",this,R.string.shoulder_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("arm_measure_method_tips",this,R.string.arm_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("chest_measure_method_tips",this,R.string.chest_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("waist_measure_method_tips",this,R.string.waist_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("hip_measure_method_tips",this,R.string.hip_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("thigh_measure_method_tips",this,R.string.thigh_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("leg_measure_method_tips",this,R.string.leg_measure_method_tips));

        ThemeHelper.setTextColo(SpHelper.getThemeColor(), this, tvNeck, tvShoulder, tvChest, tvArm, tvWaist, tvHip, tvThigh, tvLeg);
        confirmMeasureBoundaries.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        confirmMeasureBoundaries.setText(ViewUtil.getTransText("save",this,R.string.save));

        btnNeck.setText(ViewUtil.getTransText("neck_short",this,R.string.neck_short));
        btnShoulder.setText(ViewUtil.getTransText("shoulder_short",this,R.string.shoulder_short));
        btnArm.setText(ViewUtil.getTransText("upper_arm_short",this,R.string.upper_arm_short));
        btnChest.setText(ViewUtil.getTransText("bust_short",this,R.string.bust_short));
        btnWaist.setText(ViewUtil.getTransText("waist_short",this,R.string.waist_short));
        btnHip.setText(ViewUtil.getTransText("hipline_short",this,R.string.hipline_short));
        btnShank.setText(ViewUtil.getTransText("thigh_short",this,R.string.thigh_short));
        btnLeg.setText(ViewUtil.getTransText("shank_short",this,R.string.shank_short));

        // This listener consumes every touch, so the ruler cannot be dragged by hand. It moves
        // only through computeScrollTo.
        rulerView.setOnTouchListener((v, event) -> true);
        // Neck starts highlighted and is recorded as the previous part. preButon must be set
        // before any call to setPreViewStatus.
        setBtnStatus(1, btnNeck, tvNeck, neckLine);
        preButon = btnNeck;
        preTv = tvNeck;
        preLine = neckLine;
        mac = getIntent().getStringExtra("value");

        Log.i(TAG, "initData");
        // This device object carries only the MAC. It is the address for the unit and body-part
        // commands sent below.
        icDevice = new ICDevice();
        icDevice.setMacAddr(mac);

        mBustInfo = new BustInfo();
        // Registration happens before the account checks, so the delegates are in place even when
        // initData returns early.
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addRulerData(this);
        // The help view is inflated once here. Each dialog opened by the help button reuses it as
        // its custom view.
        View helpView = View.inflate(this,R.layout.dialog_fargment_measure_tips,null);
        vp = helpView.findViewById(R.id.navigation_vp);
        toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries",this,R.string.measure_boundaries));
        mViewPoints = helpView.findViewById(R.id.viewPoints);
        //设置viewPage
        setViewPager();
        //给viewPage添加点
        addPoints();
        // addPoints reads vList, which setViewPager builds. The listener added here reads
        // pointImgViews, which addPoints builds. These three calls must keep this order.
        setAdapterForViewPager();

        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            // Without an account, or without a user below, the screen posts MessageEvent(63, -1L)
            // and skips the rest of the setup.
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        // Only the eight girths of the last saved record are copied into the new mBustInfo; the
        // loaded object itself is not kept. A later save therefore sets its own time, device and
        // data ids.
        BustInfo bustInfo = GreenDaoManager.loadCurrentRulerData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (bustInfo != null) {
            mBustInfo.setShoudler(bustInfo.getShoudler());
            mBustInfo.setNeckgirth(bustInfo.getNeckgirth());
            mBustInfo.setCalfgirth(bustInfo.getCalfgirth());
            mBustInfo.setThighgirth(bustInfo.getThighgirth());
            mBustInfo.setWaistline(bustInfo.getWaistline());
            mBustInfo.setHipline(bustInfo.getHipline());
            mBustInfo.setBust(bustInfo.getBust());
            mBustInfo.setUpperarmgirth(bustInfo.getUpperarmgirth());
        }

        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        // Sex 0 selects the male figure; any other value selects the female one.
        if (user.getSex() == 0) {
            body.setImageResource(R.drawable.body_male);
        } else {
            body.setImageResource(R.drawable.body_female);
        }

        // Reference girths are computed from the user's sex and height.
        normalGirth = CalcUtil.getBodyNormalValue(user.getSex(), user.getHeight());
        ICConstant.ICRulerUnit unit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        settingManager = WLDeviceMgr.shared().getIcDeviceManager().getSettingManager();
        language = SpHelper.getLanguage();
        // Inch is used only when the account unit is nonzero and the language is neither Korean
        // nor Japanese. onReceiveRulerData repeats the same test to choose which device field it
        // shows.
        if (accountInfo.getRuler_unit() == 0 || language.equals("ko") || language.equals("ja")) {
            unitStr = "cm";
        } else {
            unitStr = "inch";
            unit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        // The chosen unit is pushed to the device. The result comes back through onCallBack, which
        // only logs it.
        settingManager.setRulerUnit(icDevice, unit, this);
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);

        toolRightTv.setText(ViewUtil.getTransText("help",this,R.string.help));
        // Each tap builds a new dialog around the same helpView and sizes its window to 90% of
        // screen width and 65% of screen height. For example, a 1080 by 2340 px screen gives a 972
        // by 1521 px dialog.
        toolRightTv.setOnClickListener(v->{
            helpDialog = new MaterialDialog.Builder(RulerMeasureActivity.this)
                    .theme(Theme.LIGHT)
                    .customView(helpView,false)
                    .show();
            int height = ScreenUtils.getScreenHeight();
            int width = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams lp = helpDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            lp.width = (int) (width*0.9);  //宽高可设置具体大小
            lp.height =(int)(height*0.65);
            helpDialog.getWindow().setAttributes(lp);
        });
        toolRightTv.setVisibility(View.VISIBLE);

        // Builds one MeasueBoundariesInfo per short name. The first item is marked chosen, and
        // each item carries the selector and the large icon for its index.
        mData = new ArrayList<>();
        for (int i=0;i<itemNameId.size();i++){
            MeasueBoundariesInfo  measueBoundariesInfo = new MeasueBoundariesInfo();
            if (i==0){
                measueBoundariesInfo.setChoose(true);
                nowPostion = 0;
            }
            measueBoundariesInfo.setName(itemNameId.get(i));

            measueBoundariesInfo.setBackgroupId(selectedIconIds[i]);
            measueBoundariesInfo.setBigBackgroupId(iconIds[i]);
            mData.add(measueBoundariesInfo);
        }
    }

    /**
     * Adds the page listener that tints the selected page's dot with the theme color and every
     * other dot gray.
     */
    private void setAdapterForViewPager() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointImgViews.length; i++) {
                    // Every dot is reset to the gray shape before tinting, so the first page
                    // change replaces the green shape that addPoints gave the first dot.
                    pointImgViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
                    if (position == i) {
                        pointImgViews[i].setColorFilter(themeColor);
                    }else {
                        pointImgViews[i].setColorFilter(getResources().getColor(R.color.gray_point));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Inflates eight help pages up front. The count must not exceed the entries of iconIds,
     * titleIds, prepairIds and methodIds, because instantiateItem reads them by page position.
     */
    private void setViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        vList = new ArrayList<>();
        for (int i = 0; i <8; i++) {
            View view = inflater.inflate(R.layout.vp_item_measure_boundaries_help, null);
            vList.add(view);
        }
        PagerAdapter mPagerAdapter = new myViewPagerAdapter();
        vp.setAdapter(mPagerAdapter);
    }

    private void addPoints() {
        // Adds one dot per page; the first dot starts with the green shape. The padding is in
        // pixels, 10 on each side.
        pointImgViews = new ImageView[vList.size()];
        for (int i = 0; i < vList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(10, 0, 10, 0);
            pointImgViews[i] = imageView;
            if (i == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.shape_green_point));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
            }
            mViewPoints.addView(pointImgViews[i]);
        }
    }

    private void saveRulerData() {
        // If all eight girths are zero or below, nothing was measured, so the screen just closes
        // without saving.
        if (mBustInfo.getWaistline() <= 0 && mBustInfo.getHipline() <= 0 &&
                mBustInfo.getCalfgirth() <= 0 && mBustInfo.getThighgirth() <= 0
                && mBustInfo.getShoudler() <= 0 && mBustInfo.getUpperarmgirth() <= 0
                && mBustInfo.getBust() <= 0 && mBustInfo.getNeckgirth() <= 0) {
            finish();
        } else {
            // The device id comes from the first binding found for this account and MAC. If there
            // is no binding, it falls back to the record's creation time as text.
            List<BindInfo> bindInfoList = GreenDaoManager.loadDeviceByMac(
                    accountInfo.getUid(), mac);
            // Measured time is stored in seconds since the epoch.
            mBustInfo.setMeasured_time(System.currentTimeMillis() / 1000);
            if (bindInfoList != null && !bindInfoList.isEmpty()) {
                mBustInfo.setDevice_id(bindInfoList.get(0).getDevice_id());
            } else {
                mBustInfo.setDevice_id(String.valueOf(mBustInfo.getCreateTime()));
            }
            //0表示cm,1表示inch
            mBustInfo.setUnit(0);
            mBustInfo.setUid(accountInfo.getUid());
            mBustInfo.setSuid(accountInfo.getActive_suid());
            // data_id is the MD5 of a fresh random UUID, so each save gets a new id.
            mBustInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            mBustInfo.setSynchronize(1);
            // The record is stored locally before the upload. The screen closes in
            // onUserOperatingResponseSuccess, not here.
            GreenDaoManager.insertRulerData(mBustInfo);
            //上传云端
            mPresenter.uploadRulersData(mBustInfo);
        }
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {
        Log.e(TAG, "收到围度单位-->" + icDevice.getMacAddr() + " ->" + icRulerUnit);
        // Unit events need an exact MAC match, unlike readings. They are ignored once the calf
        // (index 7) or a later index is current.
        if (!mac.equals(icDevice.getMacAddr())) {
            return;
        }
        if(nowPostion>=7){
            return;
        }

        // Each branch acts only when the account does not already have the incoming unit. It then
        // converts the ruler position, saves the account, refreshes every label and reports the
        // units to the presenter.
        if (icRulerUnit == ICConstant.ICRulerUnit.ICRulerUnitCM) {
            if (accountInfo.getRuler_unit() != 0) {
                unitStr = "cm";
                accountInfo.setRuler_unit(0);
                // Converting inches to cm multiplies by 2.54, so 10.0 inch becomes 25.4 cm.
                double currentCm = DecimalUtil.formatDouble1(rulerView.currentScale*2.54);
                ruler_unit.setText(String.valueOf(currentCm).concat(unitStr));
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                rulerView.computeScrollTo((float) currentCm);

                // 按新单位刷新各部位的显示值
                setLastTimeValue(null);
                // Passes the unchanged weight unit, the new ruler unit and 0.
                mPresenter.setUnit(accountInfo.getWeight_unit(),accountInfo.getRuler_unit(),0);
            }
        } else if (icRulerUnit == ICConstant.ICRulerUnit.ICRulerUnitInch) {
            if (accountInfo.getRuler_unit() != 1) {
                accountInfo.setRuler_unit(1);
                unitStr = "inch";
                GreenDaoManager.saveOrUpdateAccount(accountInfo);

                // Converting cm to inches multiplies by 0.3937008, so 25.4 cm becomes about 10.0
                // inch.
                double currentCm = DecimalUtil.formatDouble1(rulerView.currentScale * 0.3937008);
                rulerView.computeScrollTo((float) currentCm);
                ruler_unit.setText(String.valueOf(currentCm).concat(unitStr));


                // 按新单位刷新各部位的显示值
                setLastTimeValue(null);

                mPresenter.setUnit(accountInfo.getWeight_unit(),accountInfo.getRuler_unit(),0);
            }
        }
    }

    @Override
    public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {
        // After the last part is stored, stopMove is set. From then on readings are dropped until
        // a part button is tapped or the screen stops.
        if (stopMove) {
            return;
        }

        // Uses contains rather than equals, so a reported MAC that is a substring of mac also
        // matches.
        if (mac.contains(icDevice.getMacAddr())) {
            double value;
            if (accountInfo.getRuler_unit() != 0 && !language.equals("ko") && !language.equals("ja")) {
                // Inch values are rounded half up to precision_in decimals, or to 1 decimal when
                // the device reports zero or less. For example, 30.25 with precision 1 shows as
                // 30.3.
                int precision = icRulerData.precision_in > 0 ? icRulerData.precision_in : 1;
                BigDecimal b = new BigDecimal(icRulerData.distance_in);
                value = b.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
                preTv.setText(String.valueOf(value));
                ruler_unit.setText(String.valueOf(value).concat(" ").concat(unitStr));
            } else {
                // Cm values always keep one decimal; for example, 76.25 shows as 76.3.
                BigDecimal b = new BigDecimal(icRulerData.distance_cm);
                value = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                ruler_unit.setText(String.valueOf(value).concat(" ").concat(unitStr));
                preTv.setText(String.valueOf(value));
            }
            // The ruler scrolls to the displayed value in whichever unit was chosen above.
            rulerView.computeScrollTo((float) value);

            // Only a stabilized reading is stored. The girth saved is the raw distance field, not
            // the rounded value shown.
            if (icRulerData.isStabilized) {
                mBustInfo.setMeasure_mode(icRulerData.mode.getValue());
                mBustInfo.setPrecision_cm(icRulerData.precision_cm);
                mBustInfo.setPrecision_in(icRulerData.precision_in);
                // Reached when a stabilized reading arrives after the calf. nowPostion is then 8,
                // so the screen freezes instead of storing.
                if(nowPostion>7){
                    stopMove = true;
                    return;
                }
                // The body-part type sent to the device is taken from the index before the
                // increment below.
                icRulerData.partsType = ICConstant.ICRulerBodyPartsType.valueOf(nowPostion);
                // Each case stores one girth, greys the measured button and moves the highlight to
                // the next part. The calf case only greys its own button, since no part follows.
                // In case 0 the new highlight is applied after setPreViewStatus; in the others it
                // is applied before. Either way the previous part was just marked selected, so
                // setPreViewStatus keeps it grey and the -1 status never applies.
                switch (nowPostion) {
                    case 0:
                        mBustInfo.setNeckgirth(icRulerData.distance);
                        setBtnStatus(2, btnNeck, tvNeck, neckLine);
                        setPreViewStatus(-1, btnShoulder, tvShoulder, shoulderLine);
                        setBtnStatus(1, btnShoulder, tvShoulder, shoulderLine);
                        break;
                    case 1:
                        mBustInfo.setShoudler(icRulerData.distance);
                        setBtnStatus(2, btnShoulder, tvShoulder, shoulderLine);
                        setBtnStatus(1, btnArm, tvArm, armLine);
                        setPreViewStatus(-1, btnArm, tvArm, armLine);
                        break;
                    case 2:
                        mBustInfo.setUpperarmgirth(icRulerData.distance);
                        setBtnStatus(2, btnArm, tvArm, armLine);
                        setBtnStatus(1, btnChest, tvChest, chestLine);
                        setPreViewStatus(-1, btnChest, tvChest, chestLine);
                        break;
                    case 3:
                        mBustInfo.setBust(icRulerData.distance);
                        setBtnStatus(2, btnChest, tvChest, chestLine);
                        setBtnStatus(1, btnWaist, tvWaist, waistLine);
                        setPreViewStatus(-1, btnWaist, tvWaist, waistLine);
                        break;
                    case 4:
                        mBustInfo.setWaistline(icRulerData.distance);
                        setBtnStatus(2, btnWaist, tvWaist, waistLine);
                        setBtnStatus(1, btnHip, tvHip, hipLine);
                        setPreViewStatus(-1, btnHip, tvHip, hipLine);
                        break;
                    case 5:
                        mBustInfo.setHipline(icRulerData.distance);
                        setBtnStatus(2, btnHip, tvHip, hipLine);
                        setBtnStatus(1, btnShank, tvThigh, thighLine);
                        setPreViewStatus(-1, btnShank, tvThigh, thighLine);
                        break;
                    case 6:
                        mBustInfo.setThighgirth(icRulerData.distance);
                        setBtnStatus(2, btnShank, tvThigh, thighLine);
                        setBtnStatus(1, btnLeg, tvLeg, legLine);
                        setPreViewStatus(-1, btnLeg, tvLeg, legLine);
                        break;
                    case 7:
                        mBustInfo.setCalfgirth(icRulerData.distance);
                        setBtnStatus(2, btnLeg, tvLeg, legLine);
                        setPreViewStatus(-1, btnLeg, tvLeg, legLine);
                        break;
                }
                // The index advances after every stored reading, so the next stabilized reading
                // goes to the following part. After the calf it becomes 8.
                nowPostion++;
                if (settingManager == null) {
                    settingManager = WLDeviceMgr.shared().getIcDeviceManager().getSettingManager();
                }

                // If the lookup gives null, the shoulder type is used so that a command is still
                // sent.
                if (icRulerData.partsType == null) {
                    icRulerData.partsType = ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeShoulder;
                }
                settingManager.setRulerBodyPartsType(icDevice, icRulerData.partsType, this);
            }
        }
    }

    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode icSettingCallBackCode) {
        LogUtils.e(icSettingCallBackCode.toString());
    }

    @Override
    protected void onDestroy() {
        // The list holds this MAC only when mac is not null. removeDevices is called either way.
        ArrayList<ICDevice> disConnectDevices = new ArrayList<>();
        ICDevice device = new ICDevice();
        if (this.mac != null) {
            device.setMacAddr(this.mac);
            disConnectDevices.add(device);
        }
        WLDeviceMgr.shared().removeDevices(disConnectDevices);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
        // The device unit is reset to the account's ruler_unit, which unit events may have changed
        // during the session. The null callback means no result is reported.
        if (settingManager != null) {
            ICConstant.ICRulerUnit unit = ICConstant.ICRulerUnit.ICRulerUnitCM;
            if (accountInfo.getRuler_unit() == 1) {
                unit = ICConstant.ICRulerUnit.ICRulerUnitInch;
            }
            settingManager.setRulerUnit(icDevice, unit, null);
            settingManager = null;
        }
        stopMove = false;
        mBustInfo = null;
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int op) {
        // Only op -1 is acted on: it shows the save toast and closes the screen.
        if (op == -1) {
            ToastUtils.showShort(ViewUtil.getTransText("save_success",this,R.string.save_success));
            finish();
        }
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int op) {

    }

    /**
     * Connection changes are received but not acted on.
     */
    @Override
    public void onDMConnectState(WLDMDevice wlDMDevice, WLConstant.WLConnectState state) {

    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    /**
     * 未选中状态：status = 0；选中：1；选完：2
     *
     * @param status
     */
    private void setBtnStatus(int status, AppCompatButton button, AppCompatTextView tv, DashLineView line) {

        // A status other than 0, 1 or 2, such as the -1 passed through setPreViewStatus, matches
        // no case and leaves the views unchanged.
        switch (status) {
            case 0:
                tv.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                button.setTextColor(Color.GRAY);
                button.setBackgroundDrawable(ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(1), themeColor,
                        SizeUtils.dp2px(5)));
                break;
            case 1:
                tv.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                line.changeColor(themeColor);
                tv.setTextColor(themeColor);
                button.setBackgroundDrawable(ThemeHelper.getShapeStype3(themeColor, SizeUtils.dp2px(1), themeColor,
                        SizeUtils.dp2px(5)));
                break;
            case 2:
                tv.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                line.changeColor(Color.GRAY);
                // Status 2 marks the button selected, and no status clears that flag. A measured
                // part therefore stays marked even after it is picked again.
                button.setSelected(true);
                button.setTextColor(Color.WHITE);
                tv.setTextColor(Color.GRAY);
                button.setBackgroundDrawable(ThemeHelper.getShapeStype3(Color.GRAY, SizeUtils.dp2px(1), Color.GRAY,
                        SizeUtils.dp2px(5)));
                break;
        }
    }

    /**
     * Restyles the previous part, then records the given part as the new previous part. A previous
     * part whose button is marked selected stays grey; any other gets the given status.
     */
    private void setPreViewStatus(int status, AppCompatButton button, AppCompatTextView tv, DashLineView line) {
        if (preButon.isSelected()) {
            setBtnStatus(2, preButon, preTv, preLine);
        } else {
            setBtnStatus(status, preButon, preTv, preLine);
        }
        preButon = button;
        preTv = tv;
        preLine = line;
    }


    @OnClick({R.id.btn_neck, R.id.btn_shoulder, R.id.btn_shank, R.id.btn_arm, R.id.btn_leg,
            R.id.btn_chest, R.id.btn_hip, R.id.btn_waist, R.id.confirm_measure_boundaries})
    public void onViewClicked(View view) {
        // Any part button clears the freeze, even the current part's button, which returns right
        // after. Saving leaves the freeze as it is.
        if (view.getId() != R.id.confirm_measure_boundaries) stopMove = false;
        switch (view.getId()) {
            case R.id.btn_neck:
                // Tapping the part that is already current does nothing further.
                if (nowPostion == 0) {
                    return;
                }
                nowPostion = 0;
                // The same pattern repeats for each part. Every other label is refreshed from
                // stored values, and the old highlight returns to plain unless it was measured.
                // The tapped part is then highlighted, so the next stabilized reading lands in it.
                setLastTimeValue(tvNeck);
                setPreViewStatus(0, btnNeck, tvNeck, neckLine);
                setBtnStatus(1, btnNeck, tvNeck, neckLine);
                break;
            case R.id.btn_shoulder:
                if (nowPostion == 1) {
                    return;
                }
                nowPostion = 1;
                setLastTimeValue(tvShoulder);
                setPreViewStatus(0, btnShoulder, tvShoulder, shoulderLine);
                setBtnStatus(1, btnShoulder, tvShoulder, shoulderLine);
                break;
            case R.id.btn_arm:
                if (nowPostion == 2) {
                    return;
                }
                setLastTimeValue(tvArm);

                nowPostion = 2;
                setPreViewStatus(0, btnArm, tvArm, armLine);
                setBtnStatus(1, btnArm, tvArm, armLine);
                break;
            case R.id.btn_chest:
                if (nowPostion == 3) {
                    return;
                }
                nowPostion = 3;

                setLastTimeValue(tvChest);

                setPreViewStatus(0, btnChest, tvChest, chestLine);
                setBtnStatus(1, btnChest, tvChest, chestLine);
                break;
            case R.id.btn_waist:
                if (nowPostion == 4) {
                    return;
                }
                nowPostion = 4;

                setLastTimeValue(tvWaist);

                setPreViewStatus(0, btnWaist, tvWaist, waistLine);
                setBtnStatus(1, btnWaist, tvWaist, waistLine);
                break;
            case R.id.btn_hip:
                if (nowPostion == 5) {
                    return;
                }
                nowPostion = 5;

                setLastTimeValue(tvHip);

                setPreViewStatus(0, btnHip, tvHip, hipLine);
                setBtnStatus(1, btnHip, tvHip, hipLine);
                break;
            case R.id.btn_shank:
                if (nowPostion == 6) {
                    return;
                }
                nowPostion = 6;

                setLastTimeValue(tvThigh);

                setPreViewStatus(0, btnShank, tvThigh, thighLine);
                setBtnStatus(1, btnShank, tvThigh, thighLine);
                break;
            case R.id.btn_leg:
                if (nowPostion == 7) {
                    return;
                }
                nowPostion = 7;

                setLastTimeValue(tvLeg);

                setPreViewStatus(0, btnLeg, tvLeg, legLine);
                setBtnStatus(1, btnLeg, tvLeg, legLine);
                break;

            case R.id.confirm_measure_boundaries:
                saveRulerData();
                break;
        }
    }
    /**
     * Refreshes every girth label except tvView, or all labels when tvView is null, from
     * mBustInfo. A stored girth is divided by 100 to get cm, so 3650 becomes 36.5 before it is
     * formatted or passed to CalcUtil.rulerCmToInch. Here only the account unit decides, not the
     * language.
     */
    private void setLastTimeValue(AppCompatTextView tvView){
        for (AppCompatTextView tv : tvList){
            if (tvView != null && tv == tvView) {
                continue;
            }
            switch (tv.getId()){
                case R.id.tv_arm:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getUpperarmgirth()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(
                                mBustInfo.getUpperarmgirth()/100.0
                        )));
                    }
                    break;
                case R.id.tv_chest:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getBust()/100.0)));
                    } else {
                        tv.setText(String.valueOf
                                (CalcUtil.rulerCmToInch(mBustInfo.getBust()/100.0)));
                    }
                    break;
                case R.id.tv_hip:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getHipline()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getHipline()/100.0)));
                    }
                    break;
                case R.id.tv_leg:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getCalfgirth()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getCalfgirth()/100.0)));
                    }
                    break;
                case R.id.tv_neck:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getNeckgirth()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getNeckgirth()/100.0)));
                    }
                    break;
                case R.id.tv_shoulder:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getShoudler()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getShoudler()/100.0)));
                    }
                    break;
                case R.id.tv_thigh:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getThighgirth()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getThighgirth()/100.0)));
                    }
                    break;
                case R.id.tv_waist:
                    if (accountInfo.getRuler_unit() == 0) {
                        tv.setText(String.valueOf(CalcUtil.
                                formatDouble1(mBustInfo.getWaistline()/100.0)));
                    } else {
                        tv.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getWaistline()/100.0)));
                    }
                    break;
            }
        }
    }

    /**
     * Serves the eight help pages already inflated in vList. Pages are reused, not recreated.
     */
    class myViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return vList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(vList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each time a page is instantiated it is refilled from the lists at its position. The
            // view is added to the container before it is returned.
            View view = vList.get(position);
            AppCompatTextView title = view.findViewById(R.id.vp_title);
            AppCompatImageView icon = view.findViewById(R.id.vp_icon);
            AppCompatTextView prepareTips = view.findViewById(R.id.vp_prepare_tips);
            AppCompatTextView methodTips = view.findViewById(R.id.vp_measure_method_tips);
            AppCompatTextView pre_result = view.findViewById(R.id.pre_result);
            AppCompatTextView pre_method = view.findViewById(R.id.pre_method);
            AppCompatTextView pre_work = view.findViewById(R.id.pre_work);
            ThemeHelper.setTextColo(SpHelper.getThemeColor(),RulerMeasureActivity.this,pre_result,pre_method,
                    pre_work);
            icon.setColorFilter(themeColor);
            title.setText(titleIds.get(position));
            icon.setImageResource(iconIds[position]);
            prepareTips.setText(prepairIds.get(position));
            methodTips.setText(methodIds.get(position));
            container.addView(vList.get(position));
            // The three section labels use the same strings on every page.
            pre_work.setText(ViewUtil.getTransText("neck_measure_help_tip1",RulerMeasureActivity.this,R.string.neck_measure_help_tip1));
            pre_method.setText(ViewUtil.getTransText("neck_measure_help_tip3",RulerMeasureActivity.this,R.string.neck_measure_help_tip3));
            pre_result.setText(ViewUtil.getTransText("neck_measure_help_tip5",RulerMeasureActivity.this,R.string.neck_measure_help_tip5));
            return vList.get(position);
        }
    }



}
