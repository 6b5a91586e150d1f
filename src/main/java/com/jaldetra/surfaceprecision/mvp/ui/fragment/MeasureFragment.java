package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SurperFragment;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.GpsUtils;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.IntentUtils;
import com.jaldetra.surfaceprecision.app.utils.LogUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.VibrateUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.NewHealthRange;
import com.jaldetra.surfaceprecision.calc.TaskUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.common.health.HealthKitManager;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLConstant;
import com.jaldetra.surfaceprecision.devicemgr.WLDMBleStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMConnectStateDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDataDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDevice;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.devicemgr.data.WLWeightData;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.model.api.Api;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AberrantDataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddHeightByCmActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AddHeightByInchActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillInfoForTestActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.GpsHelpActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.HeightHorizontalActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.KeepBabyMeasureModeActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MeasureDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.AddUserListAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.SaveWeightUserAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.Utils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the device manager's data, connect-state and Bluetooth-state
 * delegate at once. initCallBack adds the delegates and onDestroyView removes them, so device
 * callbacks can reach this object only between those two calls. Every callback works on the shared
 * fields below rather than on parameters passed between methods, so the state of a reading in
 * progress lives in those fields.
 */
public class MeasureFragment extends SurperFragment<UserPresenter> implements UserContract.View, View.OnClickListener, Api, WLDMDataDelegate, WLDMConnectStateDelegate, WLDMBleStateDelegate, ICDeviceManagerSettingManager.ICSettingCallback, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.main_weight_icon)
    AppCompatImageView kgIv;
    @BindView(R.id.main_bmi_icon)
    AppCompatImageView bmiIv;
    @BindView(R.id.main_bfr_icon)
    AppCompatImageView bfrIv;
    @BindView(R.id.main_heart_icon)
    AppCompatImageView heartIcon;

    @BindView(R.id.main_heart_icon_index)
    AppCompatImageView heartIconIndex;
    /**
     * Holds the height chart caption, built from the your_height text plus unitStr[1] in brackets
     * in both initData and onSupportVisible.
     */
    @BindView(R.id.baby_chart_tv)
    AppCompatTextView heightUnit;
    @BindView(R.id.height_age_unit)
    AppCompatTextView ageUnit;
    /**
     * Spun by startRotate around the centre of center_view while a reading is unstable, and
     * stopped through valueAnimator.end() once a result is final.
     */
    @BindView(R.id.white_ball)
    AppCompatImageView whiteBall;
    @BindView(R.id.center_view)
    View center_view;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.weight_value_left)
    AppCompatTextView weightValueLeft;
    @BindView(R.id.weight_value_mid)
    AppCompatTextView weightValueMid;
    @BindView(R.id.weight_value_right)
    AppCompatTextView weightValueRight;
    @BindView(R.id.iv_weight_name_left)
    AppCompatImageView ivWeightNameLeft;
    @BindView(R.id.iv_weight_name_mid)
    AppCompatImageView ivWeightNameMid;
    @BindView(R.id.iv_weight_name_right)
    AppCompatImageView ivWeightNameRight;
    /**
     * Container for the left/right balance bar. fillBalanceView hides it when there is no Balance;
     * the center-data callbacks make it visible.
     */
    @BindView(R.id.root_balance)
    ConstraintLayout rootBalance;
    @BindView(R.id.weight_measure_result)
    AppCompatTextView mainCenterWeightResult;
    @BindView(R.id.measure_weight_result)
    AppCompatTextView mBottomWeightResult;
    @BindView(R.id.measure_heart_result)
    AppCompatTextView mainHeartValue;
    @BindView(R.id.measure_heart_result_index)
    AppCompatTextView heartValueIndex;
    @BindView(R.id.measure_heart_result_status)
    AppCompatTextView heartStatus;
    @BindView(R.id.measure_heart_result_status_index)
    AppCompatTextView heartStatusIndex;
    @BindView(R.id.measure_weight_bmi)
    AppCompatTextView mMeasureWeightBmi;
    @BindView(R.id.measure_weight_bmi_status)
    AppCompatTextView mMeasureWeightBmiStatus;
    @BindView(R.id.measure_weight_fp)
    AppCompatTextView mMeasureWeightFp;
    @BindView(R.id.measure_weight_fp_status)
    AppCompatTextView mMeasureWeightFpStatus;
    @BindView(R.id.permissionTips)
    AppCompatTextView permissionTips;

    @BindView(R.id.marqueeTv)
    AppCompatTextView marqueeTv;
    @BindView(R.id.show_pop)
    AppCompatImageView mShowPop;
    @BindView(R.id.measure_current_time)
    AppCompatTextView measureCurrentTime;
    @BindView(R.id.main_avatar)
    AppCompatImageView mMainAvatar;

    @BindView(R.id.main_target_weight)
    AppCompatTextView mMainTargetWeight;
    @BindView(R.id.main_clock)
    AppCompatImageView mMainClock;
    @BindView(R.id.main_user_name)
    AppCompatTextView mMainUserName;
    @BindView(R.id.measure_weight_result_status)
    AppCompatTextView mMeasureWeightResultStatus;
    @BindView(R.id.tips_measuring)
    AppCompatTextView mTipsMeasuring;
    /**
     * The two percent views act as a split bar: the left width is the left percentage of
     * screenWidth in pixels and the right view gets the remainder of the screen width.
     */
    @BindView(R.id.left_weight_percent)
    AppCompatTextView leftWeightPercent;
    @BindView(R.id.right_weight_percent)
    AppCompatTextView rightWeightPercent;
    @BindView(R.id.left_weight)
    AppCompatTextView leftWeight;
    @BindView(R.id.right_weight)
    AppCompatTextView rightWeight;
    @BindView(R.id.centerBody)
    AppCompatTextView centerBody;


    @BindView(R.id.centerBodyMuscle)
    AppCompatTextView centerBodyMuscle;
    @BindView(R.id.leftHand)
    AppCompatTextView leftHand;
    @BindView(R.id.leftHandMuscle)
    AppCompatTextView leftHandMuscle;
    @BindView(R.id.rightHand)
    AppCompatTextView rightHand;
    @BindView(R.id.rightHandMuscle)
    AppCompatTextView rightHandMuscle;
    @BindView(R.id.leftLeg)
    AppCompatTextView leftLeg;
    @BindView(R.id.leftLegMuscle)
    AppCompatTextView leftLegMuscle;
    @BindView(R.id.rightLeg)
    AppCompatTextView rightLeg;
    @BindView(R.id.rightLegMuscle)
    AppCompatTextView rightLegMuscle;
    @BindView(R.id.heartIndex)
    AppCompatTextView heartIndex;
    @BindView(R.id.heart)
    AppCompatTextView heart;
    @BindView(R.id.rightIv1)
    AppCompatImageView rightIv1;
    @BindView(R.id.rightIv2)
    AppCompatImageView rightIv2;
    @BindView(R.id.leftIv1)
    AppCompatImageView leftIv1;
    @BindView(R.id.leftIv2)
    AppCompatImageView leftIv2;
    @BindView(R.id.body_loading)
    AppCompatImageView bodyLoading;
    /**
     * Eight-electrode segment panel. set8EleVis and show8EleView swap it with view1, so only one
     * of the two result areas is shown at a time.
     */
    @BindView(R.id.root_8_ele)
    ConstraintLayout root8Ele;
    @BindView(R.id.ele_measuring_bg)
    AppCompatImageView ele_measuring_bg;


    /**
     * Target of the measuring-line GIF that loadingCircleAni loads with Glide according to the
     * user's sex.
     */
    @BindView(R.id.ele_measuring_line)
    AppCompatImageView ele_measuring_line;
    @BindView(R.id.iv_anim_lh)
    AppCompatImageView iv_anim_lh;
    @BindView(R.id.iv_anim_rh)
    AppCompatImageView iv_anim_rh;
    @BindView(R.id.iv_anim_body)
    AppCompatImageView iv_anim_body;
    @BindView(R.id.iv_anim_lf)
    AppCompatImageView iv_anim_lf;
    @BindView(R.id.iv_anim_rf)
    AppCompatImageView iv_anim_rf;
    @BindView(R.id.iv_anim_heart)
    AppCompatImageView iv_anim_heart;
    @BindView(R.id.ele_measuring_wt_bar)
    AppCompatImageView ele_measuring_wt_bar;
    @BindView(R.id.ele_measuring_wt_iv)
    AppCompatImageView ele_measuring_wt_iv;
    @BindView(R.id.baby_chart_iv)
    AppCompatImageView heightIv;
    @BindView(R.id.baby_chart_add_height)
    AppCompatImageView addHeightIv;
    @BindView(R.id.rl)
    RelativeLayout toolBarRoot;

    @BindView(R.id.ele_measuring_wt_tv)
    AppCompatTextView ele_measuring_wt_tv;
    /**
     * Normal single-result area. It is hidden while root8Ele is shown and restored when root8Ele
     * goes away.
     */
    @BindView(R.id.view1)
    ConstraintLayout view1;
    @BindView(R.id.view2)
    ConstraintLayout view2;
    @BindView(R.id.view3)
    ConstraintLayout view3;
    /**
     * Child height chart card. reDrawView shows it for users under 16 and fillChartData hides it
     * again when there is no height data.
     */
    @BindView(R.id.view4)
    ConstraintLayout view4;
    @BindView(R.id.root_bt_view_weight)
    ConstraintLayout btWeightRoot;
    @BindView(R.id.root_bt_view_bmi)
    ConstraintLayout btBmiRoot;
    @BindView(R.id.root_bt_view_bfr)
    ConstraintLayout btBfrRoot;
    @BindView(R.id.root_bt_view_heart)
    ConstraintLayout heartRoot;
    @BindView(R.id.root_bt_view_heart_index)
    ConstraintLayout heartRootIndex;
    @BindView(R.id.view5)
    LinearLayoutCompat view5;
    @BindView(R.id.root_part_anim)
    ConstraintLayout animPartRoot;
    /**
     * Bell icon for unclaimed measurements. It is shown and spun by getUnknowDataList and
     * showShareDialog, and hidden by event 126 or when nothing is left to claim.
     */
    @BindView(R.id.aberrantData)
    AppCompatImageView aberrantData;
    @BindView(R.id.baby_height_chart)
    LineChart mLineChart;
    @BindView(R.id.last_time_left)
    AppCompatTextView lastTimeLeft;
    @BindView(R.id.weight_name_left)
    AppCompatTextView weightNameLeft;
    /**
     * Reused layout params for the balance bar, created once in gatherParams. Every balance update
     * overwrites their widths, so gatherParams must run before any balance callback.
     */
    private LinearLayoutCompat.LayoutParams leftParams, rightParams;
    private AccountInfo accountInfo;
    private User mUser;
    /**
     * Display unit labels from AccountHelper.getUnitStr. Index 1 is used as the height unit in the
     * chart caption. onReceiveUnit refreshes this field after the weight unit changes.
     */
    private String[] unitStr;
    /**
     * showWeight is a scratch record used only to format live values. weightResultForSave is the
     * record being built, saved and uploaded for the current reading. latelyWeight is the newest
     * stored record of the active user and is reloaded after each save.
     */
    private WeightInfo showWeight, weightResultForSave, latelyWeight;
    private int screenWidth, themeColor;
    /**
     * isShow gates the device callbacks while the page is hidden. isBalanceDevice, once set by
     * center data, blocks onReceiveWeightData until a balance save or a hide resets it.
     * isStabilized marks that a stable weight has built weightResultForSave, which balance
     * handling requires. isNewData makes the next unclaimed-data result vibrate once.
     */
    private boolean isShow, iswCompareDialogsShowing, isBalanceDevice, isStabilized, isNewData, isRunning;
    private String mac, language;
    /**
     * Runs every delayed save and animation runnable in this class; onDestroyView removes all four
     * runnables that this class posts.
     */
    private Handler mHandler = new Handler();
    private MaterialDialog confirmDataDiaLog, shareDialog, eleMeasurDialog;
    /**
     * lastReqTime throttles the aberrant-data request in initData to one per 3000 ms.
     * birthdayByMonth is the active user's age in months and drives the baby-mode redirect.
     * lastMeasureTime is the time of the last stable weight; plain weight data within 3000 ms of
     * it is ignored.
     */
    private long lastReqTime, birthdayByMonth, lastMeasureTime;
    /**
     * Account users shared by both user adapters. turnToFirst reorders this list in place, so the
     * adapters see the active user at index 0.
     */
    private List<User> switchUserList;
    private SaveWeightUserAdapter saveWeightUserAdapter;
    private AddUserListAdapter addUserListAdapter;
    private RecyclerView save_wt_rcy, rcyAddUser;
    private AppCompatTextView btnAddUser, menu_manual_recording, menu_faq, menu_share, menu_keep_baby_model, menu_measure_boundaries;
    /**
     * Filled by the Glide listener once the measuring-line GIF is ready.
     */
    private GifDrawable gifResource;
    /**
     * Frame animation taken from heartMeasuringBg. heartMeasuring skips restarting it while it is
     * running, and stopHeartAniRunable stops it.
     */
    private AnimationDrawable frameAnimation;
    /**
     * Segment results of the current eight-electrode reading. It is cleared at every weight step
     * and set by initElectrodeInfo only when all impedances are positive; null means no segment
     * data is saved or uploaded.
     */
    private ElectrodeInfo electrodeInfo;
    private CustomPopWindow mListPopWindow;
    /**
     * Time of the last MeasureOver step. Step callbacks within 3000 ms after it are dropped, so
     * repeats of the final packet do not start a new reading.
     */
    private long lastTime;
    /**
     * isSettingUnit makes the account weight unit be sent to the scale once per visible period;
     * onSupportInvisible clears it. isMeasureing is true while the ring spins.
     */
    private boolean isSettingUnit, isMeasureing;
    private Runnable insertWeightToDb = new Runnable() {
        @Override
        public void run() {
            long id = GreenDaoManager.insertWeightData(weightResultForSave);
            if (id >= 0) {
                weightResultForSave.setId(id);
            }
            mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
        }
    };
    /**
     * valueAnimator is the ring rotation, created once by startRotate and ended by stopAnim and
     * several callbacks. rot is the bell rotation, which is recreated each time it starts.
     */
    private ObjectAnimator valueAnimator, rot;
    private TranslateAnimation mCloseAction;
    private TranslateAnimation mShowAction;
    /**
     * Balance record of the current reading. Whichever callback saves the weight also saves or
     * links this record, and onItemClick clears it after use.
     */
    private Balance mBalance;
    private ArrayList<Entry> pointValues;
    /**
     * Height records of the active user, deduplicated per month by calcHeightByMonth. The x-axis
     * formatter indexes into this list, so chart x values must stay list indexes.
     */
    private List<HeightInfo> heightData;

    private ElectrodeInfo neweL;
    /**
     * Built once on first use by showNoBfrTips and reused for every later call.
     */
    private Dialog notBfrDialog;


    /**
     * Posted 3000 ms after a MeasureOver that carries a heart rate. It ends the heart animation
     * and then finishes the reading the same way the no-heart-rate branch of
     * onReceiveMeasureStepData does.
     */
    private Runnable stopHeartAniRunable = new Runnable() {
        @Override
        public void run() {
            if (frameAnimation != null) {
                frameAnimation.stop();
                heartMeasuringBg.setVisibility(View.GONE);
            }
            // Ends the ring rotation and clears isMeasureing before the final values are shown.
            stopAnim();
            mTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
            mTipsMeasuring.setVisibility(View.VISIBLE);
            mainCenterWeightResult.setVisibility(View.VISIBLE);
            mMeasureWeightResultStatus.setVisibility(View.VISIBLE);
            makeTvBigger();
            // The comparison, bottom and balance views are filled from weightResultForSave before
            // it is saved. This lets the user see the result while a dialog may still decide its
            // owner.
            fillCompareView();
            fillBottomView(weightResultForSave, mUser);
            Balance balance = null;
            if (weightResultForSave != null && weightResultForSave.getBalance_data_id() != null) {
                balance = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
            }
            fillBalanceView(balance);
            if (weightResultForSave == null) {
                return;
            }
            // showUserListDialog decides whether the reading may belong to someone else than the
            // active user; showNoBfrDialog decides whether the no-body-fat tips come first. When
            // the tips are shown, their dismiss listener makes the same save-or-claim choice
            // later.
            boolean showListDialog = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
            boolean showNoBfrDialog = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
            if (showNoBfrDialog) {
                showNoBfrTips(showListDialog);
                return;
            }
            if (showListDialog) {
                showShareDialog();
            } else {
                // Saved as the active user's record. Synchronize stays 1 until
                // onUploadWeightSuccess sets it to 0 after the upload.
                weightResultForSave.setSuid(mUser.getSuid());
                weightResultForSave.setSynchronize(1);
                GreenDaoManager.insertWeightData(weightResultForSave);
                mPresenter.uploadweightdata(weightResultForSave, null, null);
            }
        }
    };

    //runs 3s after a stable weight: saves the data or asks which user it belongs to
    private Runnable insertWtData = new Runnable() {
        // Runs for plain scales only: onReceiveWeightCenterData removes it when balance data
        // arrives, and the balance runnable takes over the save.
        @Override
        public void run() {
            // Clearing both flags lets the next reading start fresh. The balance runnable is
            // removed so this reading cannot be saved twice.
            isMeasureing = false;
            isStabilized = false;
            TaskUtil.removeTask(mHandler, insertWeightToDb);
            TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
            TimeFormatUtil.AddAvgKey(weightResultForSave);
            makeTvBigger();
            mTipsMeasuring.setVisibility(View.VISIBLE);
            mTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
            // Reloaded before the comparison so that showUserListDialog judges the new reading
            // against the last stored record, not against a stale one.
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            if (weightResultForSave == null) {
                return;
            }
            boolean showListDialog = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
            boolean showNoBfrDialog = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
            if (showNoBfrDialog) {
                showNoBfrTips(showListDialog);
                return;
            }
            if (showListDialog) {
                showShareDialog();
            } else {
                // Unlike stopHeartAniRunable, this branch redraws the comparison, bottom and
                // balance views only after the insert, so the new record appears as the latest
                // one.
                weightResultForSave.setSuid(mUser.getSuid());
                weightResultForSave.setSynchronize(1);
                GreenDaoManager.insertWeightData(weightResultForSave);
                fillCompareView();
                fillBottomView(weightResultForSave, mUser);
                // Reloaded after the insert so that latelyWeight now points at the record that was
                // just saved.
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                Balance balance = null;
                if (weightResultForSave != null && weightResultForSave.getBalance_data_id() != null) {
                    balance = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
                }
                fillBalanceView(balance);
                mPresenter.uploadweightdata(weightResultForSave, null, null);
            }
        }
    };
    private PopupWindow mPopupWindow;
    private PopupWindow mAddPopupWindow;
    private View view;


    /**
     * Posted 5000 ms after center data arrives, and posted again on every update, so it fires 5 s
     * after the last balance packet. It finishes a reading that has balance data.
     */
    private Runnable showCompareDialogCenterWeighHasStabilized = new Runnable() {

        @Override
        public void run() {
            // Removes the plain 3 s save so that only this runnable saves the reading.
            if (insertWtData != null) {
                mHandler.removeCallbacks(insertWtData);
            }
            // Clearing isBalanceDevice reopens onReceiveWeightData for the next reading.
            isBalanceDevice = false;
            isStabilized = false;
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            stopAnim();
            if (weightResultForSave == null) {
                return;
            }
            boolean showListDialog = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
            boolean showNoBfrDialog = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
            if (showNoBfrDialog) {
                showNoBfrTips(showListDialog);
                return;
            }
            if (showListDialog) {
                showShareDialog();
            } else {
                // The balance row is written first, so the weight record's balance_data_id refers
                // to a stored row; a non-negative id returned by the insert is copied back into
                // mBalance.
                if (mBalance != null) {
                    Timber.e("保存平衡秤  " + mBalance.getData_id());
                    long balanceId = GreenDaoManager.saveOrUpdateBalance(mBalance);
                    if (balanceId >= 0) {
                        mBalance.setId(balanceId);
                    }
                }
                weightResultForSave.setSuid(mUser.getSuid());
                weightResultForSave.setSynchronize(1);
                GreenDaoManager.insertWeightData(weightResultForSave);
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                // fillView redraws the whole page from the reloaded latelyWeight, including the
                // balance bar linked to it.
                fillView(mUser, false);
                mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
            }
        }
    };


    public MeasureFragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read anywhere in this
     * class.
     */
    public static MeasureFragment newInstance() {
        MeasureFragment fragment = new MeasureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measure, container, false);
    }

    /**
     * Hiding the page clears all reading flags and ends the animations. With isShow false the
     * device callbacks return at once. Because isSettingUnit is cleared, the unit is sent to the
     * scale again after the page comes back.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(TAG, "我的页面隐藏");
        isBalanceDevice = false;
        isStabilized = false;
        isShow = false;
        isMeasureing = false;
        isSettingUnit = false;
        stopAnim();
        ele_measuring_bg.setVisibility(View.GONE);
        ele_measuring_line.setVisibility(View.GONE);
        animPartRoot.setVisibility(View.GONE);
        mTipsMeasuring.setVisibility(View.GONE);

    }

    /**
     * Tags crash reports with "uid---suid" of the active user and the account e-mail. Nothing is
     * set unless both the user and the account are loaded.
     */
    private void intiBuglyUserData() {
        if (mUser != null && accountInfo != null) {
            CrashReport.setUserId(String.valueOf(accountInfo.getUid()).concat("---").concat(String.valueOf(mUser.getSuid())));
            CrashReport.setBuglyDbName("账号信息：" + accountInfo.getEmail());
        }
    }

    @BindView(R.id.heartMeasuringBg)
    AppCompatImageView heartMeasuringBg;

    /**
     * Shows the heart-rate frame animation while the weight text is hidden. A second call while
     * the animation runs only keeps the background visible; it does not restart the animation.
     */
    private void heartMeasuring() {

        //make some resoure to tell user that heart rate are measuring
        heartMeasuringBg.setVisibility(View.VISIBLE);
        if (frameAnimation != null && frameAnimation.isRunning()) {
            return;
        }
        mTipsMeasuring.setVisibility(View.INVISIBLE);
        mainCenterWeightResult.setVisibility(View.INVISIBLE);
        mMeasureWeightResultStatus.setVisibility(View.INVISIBLE);
        heartMeasuringBg.setAdjustViewBounds(true);
        heartMeasuringBg.setImageDrawable(getResources().getDrawable(R.drawable.heart_measuring));
        // The cast relies on heart_measuring being an animation-list drawable.
        frameAnimation = (AnimationDrawable) heartMeasuringBg.getDrawable();
        frameAnimation.start();
    }

    /**
     * Refreshes the theme, language and all data every time the page becomes visible, then checks
     * its preconditions in order: login flag, account and user, Bluetooth permission, Bluetooth
     * on, and on Android 10 and later the location service. The first check that fails sets its
     * tip and returns, so the later steps are skipped.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Timber.e("onSupportVisible");
        // Theme and language are read again here because either can change while the page is
        // hidden.
        themeColor = SpHelper.getThemeColor();
        language = SpHelper.getLanguage();
        if (rcyAddUser != null) {
            ThemeHelper.setRcyShadowColor(rcyAddUser, themeColor);
        }
        if (menu_manual_recording != null) {
            menu_manual_recording.setText(ViewUtil.getTransText("manual_recording", getContext(), R.string.manual_recording));
            menu_faq.setText(ViewUtil.getTransText("FAQ", getContext(), R.string.FAQ));
            menu_share.setText(ViewUtil.getTransText("share", getContext(), R.string.share));
            menu_keep_baby_model.setText(ViewUtil.getTransText("title_keep_baby_mode", getContext(), R.string.title_keep_baby_mode));
            menu_measure_boundaries.setText(ViewUtil.getTransText("circumference", getContext(), R.string.circumference));
        }
        // Marking the page shown before redrawing lets device callbacks that arrive during the
        // redraw be handled.
        isShow = true;
        initTheme();
        // Without the hasLog flag, the tokens and the login flag are cleared, and the local bind,
        // device, user, weight and bust tables are wiped before the login screen opens.
        if (!SPUtils.getInstance().getBoolean("hasLog")) {
            SPUtils.getInstance().put("token", "");
            SPUtils.getInstance().put("refresh_token", "");
            SPUtils.getInstance().put("isLogin", false);
            SPUtils.getInstance().put("sortUserMap", "");
            GreenDaoManager.delBindAll();
            GreenDaoManager.delAllDevices();
            GreenDaoManager.delAllUser();
            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
            ActivityUtils.finishActivity(MainActivity.class);
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        Log.i(TAG, "onSupportVisible");
        // gatherData reloads the account, active user, user list and latest weight.
        gatherData();
        // A null list means the account could not be loaded, so event 63 is posted instead of
        // drawing. A null user after that means gatherData already posted the event, so the method
        // just stops.
        if (switchUserList == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        if (mUser == null) {
            return;
        }
        // Only needed with more than one user; this keeps the active user at index 0 for both
        // adapters.
        if (switchUserList.size() > 1)
            turnToFirst(mUser.getSuid());
        birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
        saveWeightUserAdapter.setNewData(switchUserList);
        saveWeightUserAdapter.setAccountInfo(accountInfo);
        fillUserInfo(mUser);
        drawEleView();
        heightUnit.setText(ViewUtil.getTransText("your_height", getContext(), R.string.your_height).concat("(").concat(unitStr[1]).concat(")"));
        ageUnit.setText(ViewUtil.getTransText("ageFormat_key", getContext(), R.string.ageFormat_key));
        // The order matters: fillView draws the latest values, reDrawView then picks the cards for
        // the user's age, and fillChartData may hide the chart card again when there is no height
        // data.
        fillView(mUser, true);
        reDrawView(mUser);
        fillChartData();
        // Sends the current user and account to the device manager so that readings are computed
        // for this user.
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        intiBuglyUserData();
        if (saveWeightUserAdapter != null) {
            saveWeightUserAdapter.setColor(SpHelper.getThemeColor());
        }
        if (save_wt_rcy != null) {
            ThemeHelper.setRcyShadowColor(save_wt_rcy, themeColor);
        }
        root8Ele.setBackgroundColor(themeColor);
        WLDeviceMgr.shared().setUserList(accountInfo);
        MainActivity activity = (MainActivity) getActivity();
        // Without Bluetooth permission the device manager is not initialised. The GPS help screen
        // opens only if the activity reports a fragment change and toGpsCount is zero or less.
        boolean checkBluePermission = PermissionUtil.checkBluePermission(getContext());
        if (!checkBluePermission) {
            if (activity != null && activity.isChangeFragment) {
                if (activity.toGpsCount <= 0) {
                    activity.toGpsHelpActivity(false, 6);
                }
            }
            locationStatusChange(false);
            return;
        }
        // Device manager initialisation runs only after the permission check has passed.
        WLDeviceMgr.shared().initWithContext(activity.getApplicationContext());
        locationStatusChange(true);
        //check whether bluetooth is open
        boolean bleEnable = isBleEnabled();
        if (!bleEnable) {
            blueToothStatusChange(false);
            return;
        }
        blueToothStatusChange(true);
        //from android 10 on, also check whether gps is open
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When location is off, the GPS help screen is opened and the tip is shown; when it is
            // on, the tip is cleared.
            boolean isOPen = GpsUtils.isOPen(getContext());
            if (isOPen) {
                gpsChange(true);
            } else {
                activity.toGpsHelpActivity(true, 6);
                gpsChange(false);
            }
        }
    }

    /**
     * isNewData makes getUnknowDataList vibrate once if the reply still holds unclaimed records.
     */
    public void getAberrantData() {
        if (mPresenter != null) {
            Timber.e("获取认领数据");
            isNewData = true;
            mPresenter.getAberrantData();
        }
    }

    /**
     * mCloseAction slides a view up by its own height in 500 ms and hides every segment label when
     * it ends. mShowAction slides a view down from one height above its place, also in 500 ms;
     * set8EleVis and show8EleView use it for root8Ele.
     */
    private void initAni() {
        mCloseAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
        );
        mCloseAction.setDuration(500);

        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        mShowAction.setDuration(500);

        mCloseAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtil.setVis(false, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody, centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle, heart, heartIndex);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * First-time setup. The EventBus registration is guarded so that it happens once. Device
     * callbacks are added before any data is loaded. gatherParams must run before any drawing
     * because fillView and the balance views use its layout params and screen width.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Timber.e("initData");
        language = SpHelper.getLanguage();
        themeColor = SpHelper.getThemeColor();
        initTheme();
        initCallBack();
        initAni();
        // gatherData can leave mUser null when there is no account or user, and then the login
        // screen is opened instead of drawing anything.
        gatherParams();
        gatherData();
        if (mUser != null) {
            fillUserInfo(mUser);
            birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
            // A null user list is replaced with an empty one so that the adapter below can be
            // built.
            if (switchUserList == null) {
                switchUserList = new ArrayList<>();
            } else if (switchUserList.size() > 1) {
                turnToFirst(mUser.getSuid());
            }

            // Numbers are assigned to the users once, only when no saved sortUserMap exists yet.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("sortUserMap"))) {
                AccountHelper.sortAndSaveUserNo(switchUserList);
            }

            saveWeightUserAdapter = new SaveWeightUserAdapter(switchUserList);
            saveWeightUserAdapter.setOnItemClickListener(this);
            heightUnit.setText(ViewUtil.getTransText("your_height", getContext(), R.string.your_height).concat("(").concat(unitStr[1]).concat(")"));

            // The menu popup and the chart are set up before fillView and fillChartData draw into
            // them.
            initRightPop();
            initLeftPop();
            initChart();
            fillView(mUser, true);
            setTipsStatus(3);
            reDrawView(mUser);
            fillChartData();
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            // lastReqTime starts at 0, so the first call always sends the request; later calls
            // within 3000 ms are skipped.
            if (System.currentTimeMillis() - lastReqTime > 3000) {
                lastReqTime = System.currentTimeMillis();
                mPresenter.getAberrantData();
            }
            // Asks the host activity for runtime permissions after the first draw.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.requestPermission();
            }
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }


    /**
     * Applies the theme colour to backgrounds, texts and icons. The left balance segment gets the
     * theme background multiplied with grey, which makes it darker than the right segment.
     */
    private void initTheme() {
        ThemeHelper.setBgColor(themeColor, toolBarRoot, top, view1, view2, rootBalance, leftWeightPercent);
        Drawable drawable = leftWeightPercent.getBackground();
        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        leftWeightPercent.setBackgroundDrawable(drawable);
        ThemeHelper.setTextColo(themeColor, getContext(), heartStatus, heartStatusIndex, weightValueLeft, weightValueMid, weightValueRight, rightWeightPercent, mMeasureWeightResultStatus, mMeasureWeightBmiStatus, mMeasureWeightFpStatus);
        ThemeHelper.setImageColore(themeColor, getContext(), kgIv, bmiIv, bfrIv, heightIv, addHeightIv, heartIcon, heartIconIndex);
    }


    /**
     * Loads everything the page draws from: the account, the active user, the body-fat standard
     * type, the unit labels, the user list and the latest weight.
     */
    public void gatherData() {
        // A fresh showWeight is created on each load so that no live value from a previous reading
        // is kept.
        showWeight = new WeightInfo();
        accountInfo = AccountHelper.loadAccount();
        // On a missing account or user, event 63 is posted and the rest is skipped. In that case
        // mUser, unitStr and the lists keep their previous values.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Copies the account's body-fat algorithm type into preferences; the health range lookups
        // read it back through SpHelper.calStanType.
        SpHelper.putStanType(accountInfo.getBfa_type());
        unitStr = AccountHelper.getUnitStr(accountInfo);
        switchUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
    }


    /**
     * Draws the target weight, avatar and nickname of the given user in the header.
     */
    private void fillUserInfo(User user) {
        setTargetView(user.getTarget_weight());
        ImageLoaderUtil.loadUserAvatar(getActivity(), user.getPhoto(), mMainAvatar, user.getSex());
        mMainUserName.setText(user.getNickname());
    }


    /**
     * Sets up the reusable balance layout params and the screen sizes. The balance bars split
     * screenWidth in pixels.
     */
    private void gatherParams() {
        isShow = true;
        leftParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        screenWidth = ScreenUtils.getScreenWidth();
        screenH = ScreenUtils.getScreenHeight();
    }

    /**
     * Registers this fragment as a data, connection and Bluetooth delegate; onDestroyView removes
     * the same three.
     */
    private void initCallBack() {
        WLDeviceMgr.shared().addDataDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
    }

    private int screenH;


    /**
     * Redraws the result area from latelyWeight. With no stored weight, or a weight of 0 or less,
     * it shows 0 in the account unit, hides the segment panel and the tip. reConn true keeps the
     * stable tip hidden, as on first load and on return to the page.
     */
    public void fillView(User user, boolean reConn) {
        ElectrodeInfo eleInfo = DataUtil.getEleInfo(latelyWeight, accountInfo);
        boolean hasEle = false;
        Balance balance = null;

        if (latelyWeight == null || latelyWeight.getWeight_kg() <= 0) {
            set8EleVis(false, null);
            mainCenterWeightResult.setText(WeightFormatUtil.getDisplayStrWithValue(0, 2, accountInfo.getWeight_unit(), false));
            mTipsMeasuring.setVisibility(View.GONE);
        } else {
            // With a stored weight, its balance record is looked up by balance_data_id, and the
            // segment panel is shown only when DataUtil finds electrode data for it.
            mainCenterWeightResult.setText(UnitUtil.getDisplayStr(latelyWeight, accountInfo.getWeight_unit(), 1, true));
            if (latelyWeight.getBalance_data_id() != null) {
                balance = GreenDaoManager.getBalanceByDataId(latelyWeight.getBalance_data_id());
            }
            mTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
            if (!reConn) {
                mTipsMeasuring.setVisibility(View.VISIBLE);
            }
            if (eleInfo != null) {
                hasEle = true;
            }
            set8EleVis(hasEle, eleInfo);
        }
        // The balance, comparison and bottom views and the header are refreshed in both cases, so
        // switching to a user without data clears the previous user's values.
        fillBalanceView(balance);
        fillCompareView();
        fillBottomView(latelyWeight, user);
        ViewUtil.fillUserNameAndAvatar(mMainUserName, mMainAvatar, user, getContext());
        setTargetView(user.getTarget_weight());

    }

    /**
     * Draws the child height chart from the active user's height records. The card is hidden when
     * there are no records or the user is 16 or older.
     */
    public void fillChartData() {
        heightData = GreenDaoManager.loadHeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        int age = CalcAge.getAge(mUser.getBirthday());
        if (heightData == null || heightData.size() <= 0 || age >= 16) {
            view4.setVisibility(View.GONE);
            return;
        }
        // Keeps one record per month before drawing, so the x indexes below match the deduplicated
        // list.
        calcHeightByMonth();
        ArrayList<Float> list = new ArrayList<>();
        for (HeightInfo info : heightData) {
            list.add(info.getHeight_cm());
        }
        // The heights are sorted only to find the axis range; the points themselves keep list
        // order. For example, heights 86, 87 and 90 give a left axis from 81 to 95.
        Collections.sort(list);
        mLineChart.clear();
        mLineChart.setVisibility(View.VISIBLE);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        // Three left-axis labels are forced with granularity 1, so labels fall on whole
        // centimetres.
        leftAxis.setLabelCount(3, true);
        pointValues = new ArrayList<>();
        mLineChart.getAxisLeft().setGranularity(1f);
        float min, max;
        if (list.size() > 1) {
            min = list.get(0);
            max = list.get(list.size() - 1);
        } else if (list.size() > 0) {
            min = list.get(0);
            max = list.get(0);
        } else {
            min = 5;
            max = 5;
        }
        mLineChart.getAxisLeft().setAxisMaximum(max + 5);
        mLineChart.getAxisLeft().setAxisMinimum(min - 5);
        // At most the last seven points are plotted. With 10 records, showIndex is 3 and the
        // points use x values 3 to 9, which the x-axis formatter maps back to records 3 to 9.
        int showIndex = heightData.size() > 7 ? heightData.size() - 7 : 0;
        //把要显示的点放到坐标系里面
        for (int i = showIndex; i < heightData.size(); i++) {
            pointValues.add(new Entry(i, heightData.get(i).getHeight_cm()));
        }
        LineDataSet lineDataSet = new LineDataSet(pointValues, "");
        lineDataSet.setColor(themeColor);
        lineDataSet.setCircleColor(themeColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(true);
        // Below API level 18 a fixed fill colour is used instead of the themed gradient drawable.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ThemeHelper.getGradBg(themeColor);
            lineDataSet.setFillDrawable(drawable);
        } else {
            lineDataSet.setFillColor(Color.parseColor("#e5f3f2"));
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        // The data set is added only when it has points; otherwise the chart shows the translated
        // no_data text instead.
        if (pointValues.size() > 0) {
            dataSets.add(lineDataSet);
        }
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextSize(SizeUtils.dp2px(3f));
        // Point labels show centimetres when ruler_unit is 0; otherwise they are truncated to
        // whole units and formatted by CalcUtil.getInchStr.
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf(value);
                } else {
                    return CalcUtil.getInchStr((int) value, false);
                }
            }
        });
        //用dataSets生成折线图数据，然后放到折线图里面去
        LineData data = new LineData(dataSets);
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", getContext(), R.string.no_data));
        }
        //设置可视范围
        mLineChart.setVisibleXRangeMaximum(5);
    }

    /**
     * Collapses heightData to one record per month. The LinkedHashMap keeps the position where a
     * month first appeared but the value of its last record; months [24, 24, 25] with records a,
     * b, c become [b, c].
     */
    private void calcHeightByMonth() {
        LinkedHashMap<Object, HeightInfo> newMap = new LinkedHashMap<>(heightData.size());
        for (int i = 0; i < heightData.size(); i++) {
            newMap.put(heightData.get(i).getMonth(), heightData.get(i));
        }
        heightData.clear();
        heightData.addAll(newMap.values());
    }

    /**
     * Static chart setup: touch, drag and zoom off, only the bottom x axis and the left axis, and
     * a 1000 ms entry animation.
     */
    private void initChart() {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2f);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setHighlightPerDragEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.animateXY(1000, 1000);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // X values are indexes into heightData and are shown as the user's age at that record's
        // measuring time. Indexes outside the list give an empty label.
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = Math.abs((int) value);
                if (heightData == null || position >= heightData.size()) {
                    return "";
                } else {
                    return CalcAge.getYearByBirthday(getContext(), mUser.getBirthday(), heightData.get(position).getMeasured_time());
                }
            }
        });
        // Left-axis labels are whole centimetres when ruler_unit is 0; otherwise
        // CalcUtil.getInchStr formats them.
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf((int) value);
                } else {
                    return CalcUtil.getInchStr((int) value, false);
                }
            }
        });
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.setScaleXEnabled(false);
    }


    /**
     * Picks the cards by age: under 6 shows only the height chart (no BMI, no fat), 6 to 9 shows
     * BMI and the chart, 10 to 15 shows BMI, fat and the chart, and 16 and older shows BMI and fat
     * without the chart.
     */
    public void reDrawView(User user) {
        if (CalcAge.getAge(user.getBirthday()) < 6) {
            btBfrRoot.setVisibility(View.GONE);
            btBmiRoot.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.VISIBLE);
        } else if (CalcAge.getAge(user.getBirthday()) < 10) {
            btBmiRoot.setVisibility(View.VISIBLE);
            btBfrRoot.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        } else if (CalcAge.getAge(user.getBirthday()) < 16) {
            view4.setVisibility(View.VISIBLE);
            btBmiRoot.setVisibility(View.VISIBLE);
            btBfrRoot.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.VISIBLE);
        } else {
            view4.setVisibility(View.GONE);
            btBmiRoot.setVisibility(View.VISIBLE);
            btBfrRoot.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the top-right menu popup once. The menu items route their clicks to onClick, which
     * dismisses the popup afterwards.
     */
    private void initRightPop() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_menu, null);
        menu_faq = view.findViewById(R.id.menu_faq);
        menu_share = view.findViewById(R.id.menu_share);
        menu_keep_baby_model = view.findViewById(R.id.menu_keep_baby_model);
        menu_faq.setText(ViewUtil.getTransText("FAQ", getContext(), R.string.FAQ));
        menu_share.setText(ViewUtil.getTransText("share", getContext(), R.string.share));
        menu_keep_baby_model.setText(ViewUtil.getTransText("title_keep_baby_mode", getContext(), R.string.title_keep_baby_mode));
        menu_faq.setOnClickListener(this);
        menu_share.setOnClickListener(this);
        menu_keep_baby_model.setOnClickListener(this);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so a tap outside the popup closes it; the
        // background drawable is transparent.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * ButterKnife routes clicks on these seven views here.
     */
    @OnClick({R.id.view3, R.id.main_avatar, R.id.show_pop, R.id.view4, R.id.permissionTips, R.id.baby_chart_add_height
            , R.id.aberrantData})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aberrantData:
                ActivityUtils.startActivity(AberrantDataActivity.class);
                break;
            case R.id.main_avatar:
                showPopListView();
                break;
            case R.id.show_pop:
                if (mPopupWindow != null)
                    mPopupWindow.showAsDropDown(mShowPop, 100, 0);
                break;
            case R.id.view3:
                jumpDetailActivity();
                break;
            // The tip text is empty once all preconditions hold, so a tap on it does nothing then.
            // Otherwise the tap fixes the first precondition that is missing, in the same order as
            // onSupportVisible: permission, Bluetooth, then location on Android 10 and later.
            case R.id.permissionTips:
                MainActivity activity = (MainActivity) getActivity();
                String tips = permissionTips.getText().toString().trim();
                if (tips.isEmpty() || activity == null) {
                    return;
                }
                boolean checkBluePermission = PermissionUtil.checkBluePermission(getContext());
                if (!checkBluePermission) {
                    activity.grantLocationPermission(true);
                    return;
                }
                //如果开了定位服务，先检测蓝牙，然后在安卓10 以上继续判断是否打开GPS
                boolean bleEnable = isBleEnabled();
                if (!bleEnable) {
                    activity.openBlueTooth();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean isOPen = GpsUtils.isOPen(getContext());
                    if (!isOPen) {
                        Intent intent = new Intent(getActivity(), GpsHelpActivity.class);
                        intent.putExtra("isGps", true);
                        ActivityUtils.startActivity(intent);
                    }
                }

                break;
            case R.id.baby_chart_add_height:
                // A ruler_unit of 0 opens the centimetre entry screen; any other value opens the
                // inch entry screen.
                if (accountInfo.getRuler_unit() == 0) {
                    ActivityUtils.startActivity(AddHeightByCmActivity.class);
                } else {
                    ActivityUtils.startActivity(AddHeightByInchActivity.class);
                }
                break;
            case R.id.view4:
                // The full chart opens only when the active user has at least one height record.
                List<HeightInfo> list = GreenDaoManager.loadHeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                if (list != null && list.size() > 0) {
                    ActivityUtils.startActivity(HeightHorizontalActivity.class);
                }
                break;
        }
    }


    /**
     * Shows the user switcher under the avatar. With more than 6 users the height is capped at
     * half the screen, for example 960 px on a 1920 px screen; otherwise it wraps its content.
     */
    private void showPopListView() {
        int popH = ViewGroup.LayoutParams.WRAP_CONTENT;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_user_list, null, false);
        int size = switchUserList.size();
        if (size > 6) {
            popH = (int) (ScreenUtils.getScreenHeight() * 0.5);
        }
        handleListView(view);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, popH)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true).create()
                .showAsDropDown(mMainAvatar, -20, 0);
    }


    /**
     * Fills the switcher list and adds two footers: a test entry that opens
     * FillInfoForTestActivity with type 2, and an add-user entry that opens FillUserInfoActivity
     * with type 50.
     */
    private void handleListView(View view1) {
        RecyclerView rcyUserList = view1.findViewById(R.id.userRcyList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyUserList.setLayoutManager(manager);
        addUserListAdapter = new AddUserListAdapter(switchUserList, accountInfo.getMsuid());
        addUserListAdapter.setThemeColor(themeColor);
        View childAtOne = LayoutInflater.from(getActivity()).inflate(R.layout.footer_tourist, null);
        View childAtThree = LayoutInflater.from(getActivity()).inflate(R.layout.footer_add_user, null);

        addUserListAdapter.addFooterView(childAtOne);
        addUserListAdapter.addFooterView(childAtThree);
        childAtOne.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), FillInfoForTestActivity.class);
            intent.putExtra("type", 2);
            ActivityUtils.startActivity(intent);
            mListPopWindow.dissmiss();
        });
        // New users are refused once the account has 24 or more users.
        childAtThree.setOnClickListener(view -> {
            if (switchUserList != null && switchUserList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                return;
            }
            Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
            intent.putExtra("type", 50);
            startActivity(intent);
            mListPopWindow.dissmiss();
        });
        // Position 0 is the active user, since turnToFirst keeps that user first, so a tap on it
        // only closes the popup.
        addUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mListPopWindow.dissmiss();
            if (position == 0) {
                return;
            }

            if (ele_measuring_line.getVisibility() != View.VISIBLE) {
                ele_measuring_line.setVisibility(View.GONE);
            }
            SPUtils.getInstance().put("bugly_user", false);
            mUser = addUserListAdapter.getItem(position);
            // The new active suid is stored in the account before anything is reloaded, because
            // latelyWeight and the chart are loaded by the active suid.
            accountInfo.setActive_suid(mUser.getSuid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            // The list is reordered first and then handed to both adapters, so both show the new
            // user at index 0.
            turnToFirst(mUser.getSuid());
            addUserListAdapter.setNewData(switchUserList);
            saveWeightUserAdapter.setNewData(switchUserList);
            fillUserInfo(mUser);
            // Reloaded for the new user before fillView; otherwise the previous user's weight
            // would be drawn.
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
            fillView(mUser, false);
            drawEleView();
            setTipsStatus(3);
            reDrawView(mUser);
            fillChartData();
            WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
            // Also tells the presenter which user is now active; the device manager was updated
            // just above.
            mPresenter.activeuser(mUser.getSuid());
            Timber.e("点击 " + position);
        });
        rcyUserList.setAdapter(addUserListAdapter);
    }


    /**
     * Handles the menu popup items and the two buttons of the share dialog, then closes any open
     * popup whichever view was clicked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_faq:
                IntentUtils.toFaq(getContext());
                break;
            case R.id.menu_keep_baby_model:
                ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
                break;
            case R.id.menu_share:
                // Share opens only when a stored weight above 0 exists.
                if (latelyWeight != null && latelyWeight.getWeight_kg() > 0) {
                    goToShare();
                }
                break;
            case R.id.drop_wt:
                shareDialog.dismiss();
                break;
            // Dismisses the dialog and, unless the 24-user limit is reached, opens the new-user
            // form with weightResultForSave (type 53) so that the reading can go to the new user.
            case R.id.save_new_user:
                shareDialog.dismiss();
                if (switchUserList != null && switchUserList.size() >= 24) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                    break;
                }
                Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
                intent.putExtra("type", 53);
                intent.putExtra("value2", weightResultForSave);
                startActivity(intent);
                break;
            default:
                break;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mAddPopupWindow != null && mAddPopupWindow.isShowing()) {
            mAddPopupWindow.dismiss();
        }
    }

    /**
     * Reloads the newest record before opening the detail screen with it.
     */
    private void goToShare() {
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        Intent intent = new Intent(getContext(), MeasureDetailActivity.class);
        intent.putExtra("value", latelyWeight);
        startActivity(intent);
    }


    /**
     * Opens the detail screen for the active user's newest record. Nothing happens when there is
     * no stored weight or its weight is 0 or less.
     */
    private void jumpDetailActivity() {
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (latelyWeight == null || latelyWeight.getWeight_kg() <= 0) {
            return;
        }
        // The detail page opens only when ViewUtil.isNotFastDoubleClick() returns true.
        if (ViewUtil.isNotFastDoubleClick()) {
            Intent intent = new Intent(getContext(), MeasureDetailActivity.class);
            LogUtil.logV("dataid", latelyWeight.getData_id());
            intent.putExtra("value", latelyWeight);
            startActivity(intent);
        }
    }

    private void startRingAni() {
        rot = ObjectAnimator.ofFloat(aberrantData, "rotation", 0.0F, 360.0F);
        rot.setInterpolator(new LinearInterpolator());
        rot.setDuration(500);
        rot.setRepeatCount(ObjectAnimator.INFINITE);
        rot.start();
    }

    //moves the user with the given suid to the top of the user list
    private void turnToFirst(long suid) {
        // Example: with users [A, B, C] and C's suid, index becomes 2 and the list becomes [C, A,
        // B].
        int index = -1;
        for (int i = 0; i < switchUserList.size(); i++) {
            if (switchUserList.get(i).getSuid() == suid) {
                index = i;
                break;
            }
        }
        User user = switchUserList.remove(index);
        switchUserList.add(0, user);
        // Also redraws the header avatar and name, because the moved user is the active one.
        ImageLoaderUtil.loadUserAvatar(getActivity(), user.getPhoto(), mMainAvatar, user.getSex());
        mMainUserName.setText(user.getNickname());
    }


    /**
     * After this the chart reference is null, so no chart code may run once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        mLineChart = null;
        isShow = false;
        super.onDestroy();
    }


    /**
     * Ends the ring rotation; end() leaves it at its final angle. isMeasureing is cleared either
     * way.
     */
    private void stopAnim() {
        isMeasureing = false;
        if (valueAnimator != null) {
            valueAnimator.end();
        }
    }


    /**
     * On connect, the account is reloaded and its weight unit is sent to the scale once per
     * visible period. On any other state, the "no connect" text is shown and the ring stops.
     */
    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        if (state == WLConstant.WLConnectState.Connnected) {
            Log.i("连接上", state.toString());
            marqueeTv.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
            if (!isSettingUnit) {
                Timber.e("连接上");
                // When no account can be loaded, the method returns before the unit is sent and
                // before the tips are updated.
                accountInfo = AccountHelper.loadAccount();
                if (accountInfo == null) {
                    return;
                }
                WLDeviceMgr.shared().setWeightUint(device.getMac(), accountInfo.getWeight_unit());
                isSettingUnit = true;
            }
            setTipsStatus(3);
        } else {
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            setTipsStatus(0);
            if (valueAnimator != null) {
                valueAnimator.end();
            }
        }

    }

    /**
     * Bluetooth off stops the ring and shows the Bluetooth tip. Bluetooth on only resets the
     * status text, because a connection must still be made.
     */
    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        if (state == WLConstant.WLBleState.Off) {
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            blueToothStatusChange(false);
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
        } else if (state == WLConstant.WLBleState.On) {
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
        }
    }

    private void setTipsStatus(int status) {
    }


    /**
     * Shows the segment panel when DataUtil finds electrode data for latelyWeight, and hides it
     * otherwise.
     */
    public void drawEleView() {
        ElectrodeInfo eleInfo = DataUtil.getEleInfo(latelyWeight, accountInfo);
        set8EleVis(eleInfo != null, eleInfo);

    }

    /**
     * Plain weight callback. Live values are drawn for every packet. The first stable packet
     * builds weightResultForSave and posts insertWtData for 3000 ms later; balance data arriving
     * before then cancels that save.
     */
    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {

        if (!isShow) return;
        // Ignored while balance data owns the reading and for 3000 ms after the last stable
        // weight, which covers the repeats until insertWtData runs.
        if (iswCompareDialogsShowing || isBalanceDevice || System.currentTimeMillis() - lastMeasureTime < 3000) {
            return;
        }
        // Any new reading hides the previous segment panel and clears the heart values.
        set8EleVis(false, null);
        marqueeTv.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
        heartRoot.setVisibility(View.GONE);
        heartRootIndex.setVisibility(View.GONE);
        mainHeartValue.setText("- -");
        heartStatus.setText("- -");
        heartValueIndex.setText("- -");
        heartStatusIndex.setText("- -");
        mTipsMeasuring.setVisibility(View.VISIBLE);
        mTipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", getContext(), R.string.tips_wait_data_stabilized));
        //babies under 18 months are measured in the baby mode
        if (birthdayByMonth < 18 && data.weight_kg > 0) {
            ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
            return;
        }
        // The account unit is sent to the scale on the first packet of a visible period, in case
        // the connect callback did not send it.
        if (!isSettingUnit && accountInfo != null) {
            Timber.e("onReceiveWeightData" + accountInfo.getWeight_unit());
            WLDeviceMgr.shared().setWeightUint(device.getMac(), accountInfo.getWeight_unit());
            isSettingUnit = true;
        }
        // The ring starts only once the layout is measured and does not restart while it runs.
        startRotate();

        showWeight.setWeight_g(data.weight_g);
        showWeight.setWeight_kg(data.weight_kg);
        showWeight.setWeight_lb(data.weight_lb);
        showWeight.setKg_scale_division(data.kg_scale_division);
        showWeight.setLb_scale_division(data.lb_scale_division);
        mainCenterWeightResult.setText(UnitUtil.getDisplayStr(showWeight, accountInfo.getWeight_unit(), 1, true));
        mBottomWeightResult.setText(UnitUtil.getDisplayStr(showWeight, accountInfo.getWeight_unit(), 1, true));
        mMeasureWeightBmi.setText(String.valueOf(DecimalUtil.formatDouble1(data.bmi)));
        mMeasureWeightFp.setText(CalcUtil.getOnePointPercentValue(data.bodyFatPercent));
        if (data.isStabilized) {
            // The scale's body-fat algorithm wins over the account's one; see changeAcBfa.
            changeAcBfa(accountInfo.getBfa_type(), data.bfa_type);
            Log.i(TAG, "体重kg:" + data.weight_kg + " lb " + data.weight_lb + "adc  " + data.imp);
            isStabilized = true;
            lastMeasureTime = System.currentTimeMillis();
            // The device id comes from the bind record of this MAC when there is one; otherwise a
            // fixed id string is used.
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMac());
            weightResultForSave = new WeightInfo();
            if (bindInfo != null) {
                weightResultForSave.setDevice_id(bindInfo.getDevice_id());
            } else {
                weightResultForSave.setDevice_id("123");
            }
            weightResultForSave.setWeight_g(data.weight_g);
            weightResultForSave.setWeight_kg(data.weight_kg);
            weightResultForSave.setWeight_lb(data.weight_lb);
            weightResultForSave.setKg_scale_division(data.kg_scale_division);
            weightResultForSave.setLb_scale_division(data.lb_scale_division);
            weightResultForSave.setBmi(data.bmi);
            weightResultForSave.setBfr(data.bodyFatPercent);
            weightResultForSave.setSfr(data.subcutaneousFatPercent);
            weightResultForSave.setData_calc_type(data.data_calc_type);
            weightResultForSave.setHr(data.hr);
            weightResultForSave.setUvi((float) data.visceralFat);
            weightResultForSave.setRom(data.musclePercent);
            weightResultForSave.setBmr(data.bmr);
            weightResultForSave.setBfa_type(data.getBfa_type().getValue());
            weightResultForSave.setBm(data.boneMass);
            weightResultForSave.setVwc(data.moisturePercent);
            weightResultForSave.setBodyage((float) data.physicalAge);
            weightResultForSave.setPp(data.proteinPercent);
            weightResultForSave.setRosm(data.smPercent);
            weightResultForSave.setAdc((float) data.imp);
            // Fills the remaining fields from the user's birthday through
            // CalcUtil.setParamsByBirthday before saving.
            CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightResultForSave);
            weightResultForSave.setMeasured_time(data.time);
            weightResultForSave.setUid(accountInfo.getUid());
            // The suid stays 0 until the save path or a claim sets an owner.
            weightResultForSave.setSuid(0L);
            weightResultForSave.setIs_deleted(0L);
            weightResultForSave.setApp_ver("1.1.1");
            weightResultForSave.setSynchronize(1);
            // Each record gets a new data id, the MD5 of a random UUID, which later links balance
            // and electrode rows to it.
            weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            mainCenterWeightResult.setText(UnitUtil.getDisplayStr(weightResultForSave, accountInfo.getWeight_unit(), 1, true));
            fillBottomView(weightResultForSave, mUser);
            // The save is delayed so that balance data from the same step can cancel it and take
            // over the save.
            mHandler.postDelayed(insertWtData, 3000);
        }
    }

    /**
     * When the SDK's algorithm, mapped to the account's numbering, differs from the account value,
     * the account is updated. For example, if the mapping gives 2 while the account holds 1,
     * updateBfaType(2) runs.
     */
    private void changeAcBfa(int accountBfaType, ICConstant.ICBFAType type) {
        Log.i("changeAcBfa", "SDK上来算法" + type.name() + "本地算法  " + accountBfaType);
        int sdkToac = NewHealthRange.sdkEnumToAccountBfa(type);
        if (accountBfaType != sdkToac) {//如果sdk 上来的算法和本地不同，以sdk为主
            updateBfaType(sdkToac);
        }
    }

    /**
     * Stores the type in the account, the preferences and the database, pushes it to the device
     * manager and sends it to the server, so all of them use the same algorithm.
     */
    private void updateBfaType(int bfaType) {
        accountInfo.setBfa_type(bfaType);
        SpHelper.putStanType(bfaType);
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        mPresenter.updateBfaType(bfaType);
    }

    /**
     * The scale reports a unit change: stone maps to 3, pound to 2, and everything else to 0
     * (kilograms). The page is then redrawn and the unit is sent back to the scale and to the
     * server.
     */
    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        //如果页面被隐藏，不能执行这个
        if (!isShow) return;
        if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            accountInfo.setWeight_unit(3);
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            accountInfo.setWeight_unit(2);
        } else {
            accountInfo.setWeight_unit(0);
        }

        // Saved first, because unitStr and every view below read the unit from accountInfo.
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        Balance balance = null;
        if (latelyWeight != null && latelyWeight.getBalance_data_id() != null) {
            balance = GreenDaoManager.getBalanceByDataId(latelyWeight.getBalance_data_id());
        }
        unitStr = AccountHelper.getUnitStr(accountInfo);
        setTargetView(mUser.getTarget_weight());
        fillBalanceView(balance);
        fillBottomView(latelyWeight, mUser);
        fillCompareView();
        Timber.e("onReceiveUnit" + accountInfo.getWeight_unit());
        // Sends the unit back to the device manager so that the scale and the app agree.
        WLDeviceMgr.shared().setWeightUint(device.getMacAddr(), accountInfo.getWeight_unit());
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), accountInfo.getKitchen_unit());

    }

    /**
     * Balance data for the plain-scale path. It is handled only after a stable weight, takes over
     * the save from insertWtData, and restarts a 5000 ms timer on each packet.
     */
    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        Timber.e("收到平衡数据" + data.isStabilized);
        //balance data is only handled after a stable weight
        if (!isStabilized || iswCompareDialogsShowing) {
            return;
        }
        iswCompareDialogsShowing = false;
        // Both plain saves are removed so that only the balance runnable can save this reading.
        TaskUtil.removeTask(mHandler, insertWtData);
        TaskUtil.removeTask(mHandler, insertWeightToDb);
        rootBalance.setVisibility(View.VISIBLE);
        // Blocks onReceiveWeightData until the balance runnable or a hide clears the flag.
        isBalanceDevice = true;
        TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
        mHandler.postDelayed(showCompareDialogCenterWeighHasStabilized, 5000);

        // Example: with screenWidth 1080 and a left share of 45, the left bar is 1080 * 45 / 100.0
        // = 486 px and the right bar gets 594 px.
        leftParams.width = (int) ((screenWidth * data.getLeftPercent()) / 100.0);
        rightParams.width = (screenWidth - leftParams.width);
        leftWeightPercent.setLayoutParams(leftParams);
        rightWeightPercent.setLayoutParams(rightParams);
        leftWeightPercent.setText(String.valueOf(data.getLeftPercent()).concat("%"));
        rightWeightPercent.setText(String.valueOf(data.getRightPercent()).concat("%"));
        // Decimals come from the kilogram scale division when the unit is 0, and from the pound
        // division otherwise.
        int scale;
        if (accountInfo.getWeight_unit() == 0) {
            scale = WeightFormatUtil.getPointByScale(data.kg_scale_division);
        } else {
            scale = WeightFormatUtil.getPointByScale(data.lb_scale_division);
        }
        String leftStr = WeightFormatUtil.getDisplayStrWithValue(data.getLeft_weight_kg(), scale, accountInfo.getWeight_unit(), true);
        String rightStr = WeightFormatUtil.getDisplayStrWithValue(data.getRight_weight_kg(), scale, accountInfo.getWeight_unit(), false);
        leftWeight.setText("L: ".concat(leftStr));
        rightWeight.setText("R: ".concat(rightStr));
        // A stable packet builds a Balance for the active user, links it to the pending record
        // through balance_data_id, saves it, and restarts the 5 s timer, so the final save happens
        // 5 s after the last stable packet.
        if (data.isStabilized) {
            isStabilized = true;
            Balance balance = new Balance();
            Log.e(TAG, "平衡稳定 左边百分比 ：" + data.getLeftPercent());
            Log.e(TAG, "平衡稳定 右边百分比 ：" + data.getRightPercent());
            balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            balance.setLeft_weight_g(data.getLeft_weight_g());
            balance.setLeft_weight_kg(data.getLeft_weight_kg());
            balance.setLeft_weight_lb(data.getLeft_weight_lb());
            balance.setRight_weight_g(data.getRight_weight_g());
            balance.setRight_weight_kg(data.getRight_weight_kg());
            balance.setRight_weight_lb(data.getRight_weight_lb());
            balance.setLeft_percent(data.getLeftPercent());
            balance.setRight_percent(data.getRightPercent());
            balance.setKg_scale_division(data.getKg_scale_division());
            balance.setLb_scale_division(data.getLb_scale_division());
            balance.setUid(accountInfo.getUid());
            balance.setSuid(accountInfo.getActive_suid());
            mBalance = balance;
            // weightResultForSave is set because isStabilized is set only after
            // onReceiveWeightData has built it.
            weightResultForSave.setBalance_data_id(balance.getData_id());
            makeTvBigger();

            TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
            GreenDaoManager.saveOrUpdateBalance(balance);
            mHandler.postDelayed(showCompareDialogCenterWeighHasStabilized, 5000);
        }
    }

    /**
     * show=true fills and shows the segment panel from the given ElectrodeInfo and from
     * latelyWeight, so both must be non-null then. show=false hides the panel and restores view1.
     */
    private void set8EleVis(boolean show, ElectrodeInfo electrodeInfo) {
        // The measuring animation overlay is hidden in both cases, because this method only shows
        // finished results.
        animPartRoot.setVisibility(View.GONE);
        if (show) {
            // The ring stops before the result panel appears.
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            bodyLoading.setVisibility(View.VISIBLE);
            ViewUtil.setVis(true, rightIv1, rightIv2, leftIv1, leftIv2);
            ViewUtil.setVis(true, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody, centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle, heart, heartIndex);
            view1.setVisibility(View.GONE);
            String bfr = ViewUtil.getTransText("bfr", getContext(), R.string.bfr);
            String romMass;
            if (SpHelper.getLanguage().contains("ko")) {
                romMass = "골격근량";
            } else {
                romMass = ViewUtil.getTransText("rom_mass", getContext(), R.string.rom_mass);
            }
            // The right-side labels show the left values (lh, lf, left_arm, left_leg) and the
            // left-side labels show the right values; the torso values go to the centre labels.
            rightHand.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLh_bfr())).concat("%")));
            rightLeg.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLf_bfr())).concat("%")));
            leftHand.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRh_bfr())).concat("%")));
            leftLeg.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRf_bfr())).concat("%")));
            centerBody.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getTorso_bfr())).concat("%")));
            // The weight on the panel uses the decimals of the record's kilogram scale division.
            ele_measuring_wt_tv.setText(CalcUtil.getWeightValueDisplay(latelyWeight.getWeight_kg(), accountInfo.getWeight_unit(), WeightFormatUtil.getPointByScale(latelyWeight.getKg_scale_division()), latelyWeight.getWeight_lb()));


            // Muscle masses are shown with 2 decimals in the account unit; the last argument of
            // getWeightValueDisplay is 0 here.
            rightHandMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_arm_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
            rightLegMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_leg_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
            leftHandMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_arm_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
            leftLegMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_leg_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
            centerBodyMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getAll_body_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));


            // The heart label is shown only when the stored record has a heart rate above 0.
            if (latelyWeight.getHr() > 0) {
                heartIndex.setVisibility(View.VISIBLE);
                heart.setVisibility(View.VISIBLE);
                heartIndex.setText(String.valueOf(latelyWeight.getHr()).concat("bpm"));
            } else {
                heartIndex.setVisibility(View.GONE);
                heart.setVisibility(View.GONE);
                heartIndex.setText("- -");
            }
            // Sex 0 picks the male body image, with or without the heart; any exception falls back
            // to the male image with the heart.
            try {
                if (mUser.getSex() == 0) {
                    if (latelyWeight.getHr() > 0) {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {
                    if (latelyWeight.getHr() > 0) {
                        bodyLoading.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        bodyLoading.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }
            } catch (Exception e) {
                bodyLoading.setImageResource(R.drawable.ele_rs_man);
            }
            // When the panel is already visible the slide-in is not replayed; when it is already
            // gone nothing is changed.
            if (root8Ele.getVisibility() == View.VISIBLE) return;
            root8Ele.startAnimation(mShowAction);
            root8Ele.setVisibility(View.VISIBLE);

        } else {
            if (root8Ele.getVisibility() == View.GONE) return;
            root8Ele.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            animPartRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Step-based callback that drives a full reading. The weight step shows live values, the
     * centre step builds the Balance, the heart-rate result step updates the heart rate, and
     * MeasureOver builds and finishes weightResultForSave for eight-electrode or other scales.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep measureStep, Object o) {
        if (!isShow) {
            Timber.e(TAG + "return");
            return;
        }
        // Drops every step for 3000 ms after a MeasureOver, so repeats of the final packet cannot
        // start a new reading.
        if (System.currentTimeMillis() - lastTime <= 3000) return;
        marqueeTv.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
        if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            // A new weight step clears the balance and segment data of the previous reading.
            mBalance = null;
            electrodeInfo = null;
            ICWeightData data = (ICWeightData) o;
            // Eight-electrode scales get the measuring panel with its animations; other scales get
            // the live tip and the ring.
            if (data.electrode == 8) {
                ele_measuring_wt_tv.setText(CalcUtil.getWeightValueDisplay(data.weight_kg, accountInfo.getWeight_unit(), WeightFormatUtil.getPointByScale(data.kg_scale_division), data.weight_lb));
                show8EleView();
            } else {
                mTipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", getContext(), R.string.tips_wait_data_stabilized));
                mTipsMeasuring.setVisibility(View.VISIBLE);
                root8Ele.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                startRotate();
            }
            mainHeartValue.setText("- -");
            heartStatus.setText("- -");
            mBalance = null;
            //babies up to 18 months are measured in the baby mode
            if (CalcAge.getMonthByBirthday(mUser.getBirthday()) <= 18 && data.weight_kg > 0) {
                ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
                return;
            }
            if (!isSettingUnit && accountInfo != null) {
                Timber.e("onReceiveMeasureStepData" + accountInfo.getWeight_unit());
                WLDeviceMgr.shared().setWeightUint(device.getMacAddr(), accountInfo.getWeight_unit());
                isSettingUnit = true;
            }
            // Draws the live weight, BMI and fat values from this packet.
            setWtBmiBfrView(data);
        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData)) {
            //平衡秤数据
            Timber.e("--ICMeasureStepMeasureCenterData");
            ICWeightCenterData data = (ICWeightCenterData) o;
            setBalanceWt(data);
            // Only a stable centre packet creates and saves a Balance; initWeightData links it to
            // the record at MeasureOver.
            if (data.isStabilized) {
                mBalance = new Balance();
                mBalance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                mBalance.setLeft_weight_g(data.getLeft_weight_g());
                mBalance.setLeft_weight_kg(data.getLeft_weight_kg());
                mBalance.setLeft_weight_lb(data.getLeft_weight_lb());
                mBalance.setRight_weight_g(data.getRight_weight_g());
                mBalance.setRight_weight_kg(data.getRight_weight_kg());
                mBalance.setRight_weight_lb(data.getRight_weight_lb());
                mBalance.setLeft_percent(data.getLeftPercent());
                mBalance.setRight_percent(data.getRightPercent());
                mBalance.setKg_scale_division(data.getKg_scale_division());
                mBalance.setLb_scale_division(data.getLb_scale_division());
                GreenDaoManager.saveOrUpdateBalance(mBalance);
            }
        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcStart)) {
            ICWeightData data = (ICWeightData) o;

        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcResult)) {
            ICWeightData data = (ICWeightData) o;

        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepHrStart)) {
            //心率开始
        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepHrResult)) {
            ICWeightData data = (ICWeightData) o;
            Timber.e("ICMeasureStepHrResult  " + data.isStabilized);
            // A positive heart rate updates the label and the pending record when one exists.
            if (data.getHr() > 0) {
                heartIndex.setText(String.valueOf(data.getHr()).concat("bpm"));
                if (weightResultForSave != null) {
                    weightResultForSave.setHr(data.getHr());
                }
            }
        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            //step callbacks within the next 3s are ignored
            lastTime = System.currentTimeMillis();
            ICWeightData data = (ICWeightData) o;
            Timber.e("数据ICMeasureStepMeasureOver  kg " + data.weight_kg + "  lb " + data.weight_lb + " g   bmi " + data.bmi + data.weight_g + " bfr" + data.bodyFatPercent);
            // Reloaded before the record is built, so the claim decision compares against the last
            // stored weight.
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            // Builds weightResultForSave from the final packet; mBalance from the centre step is
            // linked inside it.
            initWeightData(device.getMacAddr(), data);
            fillBalanceView(mBalance);
            // The eight-electrode branch first stops the measuring animations, then draws the
            // segment results only when the SDK supplied impedances.
            if (data.electrode == 8) {
                neweL = new ElectrodeInfo();
                neweL.setImp(data.getImp());
                neweL.setImp2(data.getImp2());
                neweL.setImp3(data.getImp3());
                neweL.setImp4(data.getImp4());
                neweL.setImp5(data.getImp5());
                neweL.setData_id(weightResultForSave.getData_id());
                ele_measuring_wt_tv.setText(CalcUtil.getWeightValueDisplay(data.weight_kg, accountInfo.getWeight_unit(), WeightFormatUtil.getPointByScale(data.kg_scale_division), data.weight_lb));
                ele_measuring_bg.setVisibility(View.GONE);
                ele_measuring_line.setVisibility(View.GONE);
                animPartRoot.setVisibility(View.GONE);
                ViewUtil.stopAnim(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
                if (DataUtil.hasSdkEleImp(data)) {
                    bodyLoading.setVisibility(View.VISIBLE);
                    // Pulses the panel weight once when the results appear.
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_textview);
                    ele_measuring_wt_tv.startAnimation(animation);
                    // Picks the body image by sex and by the heart rate of latelyWeight, not of
                    // the new record.
                    try {
                        if (mUser.getSex() == 0) {
                            if (latelyWeight.getHr() > 0) {
                                bodyLoading.setImageResource(R.drawable.ele_rs_man);
                            } else {
                                bodyLoading.setImageResource(R.drawable.ele_rs_man_no_heart);
                            }
                        } else {
                            if (latelyWeight.getHr() > 0) {
                                ViewUtil.setVis(true, heart, heartIndex);
                                bodyLoading.setImageResource(R.drawable.ele_rs_woman);
                            } else {
                                ViewUtil.setVis(false, heart, heartIndex);
                                bodyLoading.setImageResource(R.drawable.ele_rs_woman_no_heart);

                            }
                        }
                    } catch (Exception e) {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man);
                    }
                    ViewUtil.setVis(true, rightIv1, rightIv2, leftIv1, leftIv2);
                    ViewUtil.setVis(true, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody, centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle);
                    String bfr = ViewUtil.getTransText("bfr", getContext(), R.string.bfr);
                    String romMass;
                    if (SpHelper.getLanguage().contains("ko")) {
                        romMass = "골격근량";
                    } else {
                        romMass = ViewUtil.getTransText("rom_mass", getContext(), R.string.rom_mass);
                    }
                    heartIndex.setText("- -");
                    // Builds and stores electrodeInfo from the five impedances of this packet.
                    initElectrodeInfo(data);
                    // When the impedances were not all positive, electrodeInfo stays null and the
                    // method returns here, before the save decision below.
                    if (electrodeInfo == null) {
                        return;
                    }
                    rightHand.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLh_bfr())).concat("%")));
                    rightLeg.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLf_bfr())).concat("%")));
                    leftHand.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRh_bfr())).concat("%")));
                    leftLeg.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRf_bfr())).concat("%")));
                    centerBody.setText(bfr.concat(":").concat(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getTorso_bfr())).concat("%")));

                    rightHandMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_arm_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
                    rightLegMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_leg_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
                    leftHandMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_arm_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
                    leftLegMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_leg_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
                    centerBodyMuscle.setText(romMass.concat(":").concat(CalcUtil.getWeightValueDisplay(electrodeInfo.getAll_body_muscle_kg(), accountInfo.getWeight_unit(), 2, 0)));
                } else {
                    // Without impedances the panel is hidden and every segment label is reset to
                    // dashes.
                    set8EleVis(false, null);
                    rightHand.setText("--");
                    rightLeg.setText("--");
                    leftHand.setText("--");
                    leftLeg.setText("--");
                    centerBody.setText("--");
                    heart.setText("--");
                    heartIndex.setText("- -");

                    rightHandMuscle.setText("--");
                    rightLegMuscle.setText("--");
                    leftHandMuscle.setText("--");
                    leftLegMuscle.setText("--");
                    centerBodyMuscle.setText("--");
                    Timber.e("结束测量电阻..八电极数据为空>");

                }
                // Pulses the result, plays the sound and vibrates before the owner of the record
                // is decided.
                makeTvBigger();
                fillBottomView(weightResultForSave, mUser);
                boolean showListDialog = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                // With no extData and no stored opt-out, the measuring tips dialog opens first and
                // its dismiss listener makes the save-or-claim choice. Otherwise the record is
                // claimed or saved for the active user at once, together with balance and segment
                // data.
                if (data.getExtData() == null && !SpHelper.getEleViewSign()) {
                    showEleDvMeasureTips(getContext());
                } else if (showListDialog) {
                    showShareDialog();
                } else {
                    weightResultForSave.setSuid(mUser.getSuid());
                    weightResultForSave.setSynchronize(1);
                    GreenDaoManager.insertWeightData(weightResultForSave);
                    mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
                }
            } else {
                // Other scales: the segment panel is hidden and the scale's algorithm type is
                // taken over.
                set8EleVis(false, null);
                changeAcBfa(accountInfo.getBfa_type(), data.bfa_type);

                weightResultForSave.setHr(data.getHr());
                // With a heart rate, the result waits 3000 ms behind the heart animation and
                // stopHeartAniRunable finishes it; without one, the same steps run here directly.
                if (data.getHr() > 0) {
                    heartMeasuring();
                    mHandler.postDelayed(stopHeartAniRunable, 3000);
                } else {
                    // Same finish as stopHeartAniRunable, minus stopping the frame animation.
                    stopAnim();
                    mTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
                    mTipsMeasuring.setVisibility(View.VISIBLE);
                    mainCenterWeightResult.setVisibility(View.VISIBLE);
                    mMeasureWeightResultStatus.setVisibility(View.VISIBLE);
                    makeTvBigger();
                    fillCompareView();
                    fillBottomView(weightResultForSave, mUser);
                    Balance balance = null;
                    if (weightResultForSave != null && weightResultForSave.getBalance_data_id() != null) {
                        balance = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
                    }
                    fillBalanceView(balance);
                    if (weightResultForSave == null) {
                        return;
                    }
                    boolean showListDialog = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                    boolean showNoBfrDialog = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
                    if (showNoBfrDialog) {
                        showNoBfrTips(showListDialog);
                        return;
                    }
                    if (showListDialog) {
                        showShareDialog();
                    } else {
                        weightResultForSave.setSuid(mUser.getSuid());
                        weightResultForSave.setSynchronize(1);
                        GreenDaoManager.insertWeightData(weightResultForSave);
                        mPresenter.uploadweightdata(weightResultForSave, null, null);
                    }
                }
            }
        }
    }

    private void initElectrodeInfo(ICWeightData data) {
        // All five impedances must be positive. Otherwise electrodeInfo stays as it was, which is
        // null after the weight step reset it. extData is read below only when present.
        if (data.imp <= 0 || data.imp2 <= 0 || data.imp3 <= 0 || data.imp4 <= 0 || data.imp5 <= 0) {
            return;
        }
        // The electrode row gets its own random data id, which is stored in the weight record's
        // imp_data_id to link the two.
        electrodeInfo = new ElectrodeInfo();
        electrodeInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        weightResultForSave.setImp_data_id(electrodeInfo.getData_id());
        electrodeInfo.setUid(accountInfo.getUid());
        electrodeInfo.setSuid(mUser.getSuid());
        electrodeInfo.setImp(data.imp);
        electrodeInfo.setImp2(data.imp2);
        electrodeInfo.setImp3(data.imp3);
        electrodeInfo.setImp4(data.imp4);
        electrodeInfo.setImp5(data.imp5);
        electrodeInfo.setImp_property(0.0);
        // The segment masses are copied from extData only when it exists; otherwise those fields
        // stay unset before the calculation below.
        if (data.extData != null) {
            electrodeInfo.setLeft_arm_kg(data.extData.left_arm_kg);
            electrodeInfo.setLeft_leg_kg(data.extData.left_leg_kg);
            electrodeInfo.setRight_arm_kg(data.extData.right_arm_kg);
            electrodeInfo.setRight_leg_kg(data.extData.right_leg_kg);
            electrodeInfo.setTorso_rom(data.extData.all_body_muscle);
            electrodeInfo.setAll_body_kg(data.extData.all_body_kg);
        }
        // The segment arrays are read by position: 0 left arm, 1 left leg, 2 right arm, 3 right
        // leg, and 4 whole body for muscle or torso for fat. weightResultForSave must already be
        // built, because both calculations read it.
        double[] elePart = CalcUtil.getElePartMm(weightResultForSave, mUser.getSex(), electrodeInfo, mUser);
        double[] elBfr = CalcUtil.getElPartBfr(weightResultForSave, mUser.getSex());
        electrodeInfo.setLeft_arm_muscle_kg(elePart[0]);
        electrodeInfo.setLeft_leg_muscle_kg(elePart[1]);
        electrodeInfo.setRight_arm_muscle_kg(elePart[2]);
        electrodeInfo.setRight_leg_muscle_kg(elePart[3]);
        electrodeInfo.setAll_body_muscle_kg(elePart[4]);
        electrodeInfo.setLh_bfr(elBfr[0]);
        electrodeInfo.setLf_bfr(elBfr[1]);
        electrodeInfo.setRh_bfr(elBfr[2]);
        electrodeInfo.setRf_bfr(elBfr[3]);
        electrodeInfo.setTorso_bfr(elBfr[4]);
        // The row is stored at once, before the owner of the weight record is decided.
        GreenDaoManager.insertElectrodeInfo(electrodeInfo);
    }

    /**
     * Shows the eight-electrode measuring panel while the scale measures: body image for the sex,
     * the weight bar, the GIF line and the rotating part markers, with all result labels hidden.
     */
    private void show8EleView() {
        // When the background and the panel are both visible, the call returns at once, so
        // repeated weight steps do not restart the animations.
        if (ele_measuring_bg.getVisibility() == View.VISIBLE && root8Ele.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewUtil.setVis(false, rightIv1, rightIv2, leftIv1, leftIv2);
        root8Ele.setVisibility(View.VISIBLE);
        ele_measuring_bg.setVisibility(View.VISIBLE);
        ele_measuring_line.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        bodyLoading.setVisibility(View.INVISIBLE);
        ViewUtil.setVis(true, ele_measuring_wt_iv, ele_measuring_wt_bar, ele_measuring_wt_tv);
        ViewUtil.setVis(false, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody, centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle, heart, heartIndex);
        root8Ele.startAnimation(mShowAction);
        if (mUser.getSex() == 0) {
            ele_measuring_bg.setImageResource(R.drawable.ele_measuring_man);
        } else {
            ele_measuring_bg.setImageResource(R.drawable.ele_meauring_woman);
        }
        animPartRoot.setVisibility(View.VISIBLE);
        loadingCircleAni();
        ViewUtil.rotation360(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
    }

    /**
     * Loads the sex-specific measuring-line GIF into ele_measuring_line. The listener returns
     * false, so Glide still shows the image itself; it only keeps the GifDrawable in gifResource.
     */
    private void loadingCircleAni() {
        RequestBuilder<GifDrawable> builder = Glide.with(getContext()).asGif()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        gifResource = resource;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
        // Sex 0 loads the male line; any other value, or an exception, loads the female line.
        try {
            if (mUser.getSex() == 0) {
                builder.load(R.drawable.ele_measuring_man_line).into(ele_measuring_line);
            } else {
                builder.load(R.drawable.ele_measuring_woman_line).into(ele_measuring_line);
            }
        } catch (Exception e) {
            builder.load(R.drawable.ele_measuring_woman_line).into(ele_measuring_line);
        }
    }

    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
    }


    private void initLeftPop() {
    }


    /**
     * Draws live centre data for the step path; the width math is the same as in
     * onReceiveWeightCenterData.
     */
    private void setBalanceWt(ICWeightCenterData data) {
        rootBalance.setVisibility(View.VISIBLE);
        // Also blocks onReceiveWeightData for the rest of this reading.
        isBalanceDevice = true;
        leftParams.width = (int) ((screenWidth * data.getLeftPercent()) / (double) 100);
        rightParams.width = (screenWidth - leftParams.width);
        leftWeightPercent.setLayoutParams(leftParams);
        rightWeightPercent.setLayoutParams(rightParams);
        leftWeightPercent.setText(String.valueOf(data.getLeftPercent()).concat("%"));
        rightWeightPercent.setText(String.valueOf(data.getRightPercent()).concat("%"));
        int scale;
        if (accountInfo.getWeight_unit() == 0) {
            scale = WeightFormatUtil.getPointByScale(data.kg_scale_division);
        } else {
            scale = WeightFormatUtil.getPointByScale(data.lb_scale_division);
        }
        String leftStr = WeightFormatUtil.getDisplayStrWithValue(data.getLeft_weight_kg(), scale, accountInfo.getWeight_unit(), true);
        String rightStr = WeightFormatUtil.getDisplayStrWithValue(data.getRight_weight_kg(), scale, accountInfo.getWeight_unit(), false);
        leftWeight.setText("L: ".concat(leftStr));
        rightWeight.setText("R: ".concat(rightStr));
    }


    /**
     * Builds a new record for a MeasureOver packet. The id is cleared so that the insert creates a
     * new row, and the owner is set to the active user. The balance and electrode ids start empty
     * and are filled only when those rows exist.
     */
    private void initWeightData(String mac, ICWeightData data) {
        weightResultForSave = new WeightInfo();
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
        if (bindInfo != null) {
            weightResultForSave.setDevice_id(bindInfo.getDevice_id());
        } else {
            weightResultForSave.setDevice_id("123");
        }
        weightResultForSave.setId(null);
        weightResultForSave.setWeight_g(data.weight_g);
        weightResultForSave.setBalance_data_id("");
        weightResultForSave.setImp_data_id("");
        weightResultForSave.setWeight_kg(data.weight_kg);
        weightResultForSave.setWeight_lb(data.weight_lb);
        weightResultForSave.setKg_scale_division(data.kg_scale_division);
        weightResultForSave.setLb_scale_division(data.lb_scale_division);
        weightResultForSave.setHr(data.hr);
        weightResultForSave.setElectrode(data.electrode);
        weightResultForSave.setMeasured_time(data.time);
        weightResultForSave.setBmi(data.bmi);
        weightResultForSave.setUvi((float) data.visceralFat);
        weightResultForSave.setBmr(data.bmr);
        weightResultForSave.setAdc((float) data.imp);
        weightResultForSave.setSfr(data.subcutaneousFatPercent);
        weightResultForSave.setBfa_type(data.getBfa_type().getValue());
        weightResultForSave.setRom(data.musclePercent);
        weightResultForSave.setBm(data.boneMass);
        weightResultForSave.setVwc(data.moisturePercent);
        weightResultForSave.setElectrode(data.electrode);
        weightResultForSave.setBodyage((float) data.physicalAge);
        weightResultForSave.setPp(data.proteinPercent);
        weightResultForSave.setRosm(data.smPercent);
        weightResultForSave.setData_calc_type(data.data_calc_type);
        weightResultForSave.setSuid(mUser.getSuid());
        weightResultForSave.setIs_deleted(0L);
        weightResultForSave.setUid(accountInfo.getUid());
        weightResultForSave.setSynchronize(1);
        // Eight-electrode records keep the raw impedance list as a string, which reCalBody parses
        // again.
        if (data.electrode == 8) {
            weightResultForSave.setAdc_list(DataUtil.listToString(data.impendences));
            // With SDK impedances the fat rate goes through CalcUtil.getKoEleBfr; without them,
            // the fat rate and the ADC are both set to 0.
            if (DataUtil.hasSdkEleImp(data)) {
                double bfr = CalcUtil.getKoEleBfr(mUser.getSex(), data.bodyFatPercent);
                weightResultForSave.setBfr(bfr);
            } else {
                weightResultForSave.setBfr(0);
                weightResultForSave.setAdc(0);
            }
            //韩国电阻值算法，替代脂肪率，内脏脂肪，基础代谢率
            if (data.electrode == 8 && language.contains("ko") && DataUtil.hasSdkEleImp(data)) {
                // With a Korean language setting and exactly five impedances, the fat rate,
                // visceral fat and BMR are replaced by KoreaUtil's results for the user's height
                // and sex.
                if (data.impendences.size() == 5) {
                    weightResultForSave.setBfr(KoreaUtil.get8eleBfr(data.imp2, data.imp3, data.imp4, data.imp5,
                            data.getBmi(), data.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                    weightResultForSave.setUvi(KoreaUtil.getVf(data.getImp2(), data.getImp3(), data.getImp4(),
                            data.getImp5(), weightResultForSave.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                    weightResultForSave.setBmr(KoreaUtil.getBmr(data.getImp2(), data.getImp3(), data.getImp4(),
                            data.getImp5(), weightResultForSave.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                }
            }

        } else {
            weightResultForSave.setBfr(data.bodyFatPercent);
        }
        // Fills the remaining fields from the user's birthday through
        // CalcUtil.setParamsByBirthday.
        CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightResultForSave);
        // Each record gets a new data id, the MD5 of a random UUID.
        weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // Links the stable balance from the centre step, when there is one.
        if (mBalance != null) {
            weightResultForSave.setBalance_data_id(mBalance.getData_id());
        }
        weightResultForSave.setApp_ver("1.1.1");
        Timber.e("测到的体重数据" + weightResultForSave.toString());
    }

    /**
     * Draws live weight, BMI and fat values and clears the heart fields; it writes nothing to
     * weightResultForSave.
     */
    private void setWtBmiBfrView(ICWeightData data) {
        if (showWeight == null) showWeight = new WeightInfo();
        showWeight.setWeight_g(data.weight_g);
        showWeight.setWeight_kg(data.weight_kg);
        showWeight.setWeight_lb(data.weight_lb);
        showWeight.setKg_scale_division(data.kg_scale_division);
        showWeight.setLb_scale_division(data.lb_scale_division);

        mainHeartValue.setText("- -");
        heartStatus.setText("- -");
        heartValueIndex.setText("- -");
        heartStatusIndex.setText("- -");

        mainCenterWeightResult.setText(UnitUtil.getDisplayStr(showWeight, accountInfo.getWeight_unit(), 1, true));
        mBottomWeightResult.setText(UnitUtil.getDisplayStr(showWeight, accountInfo.getWeight_unit(), 1, true));
        mMeasureWeightBmi.setText(String.valueOf(DecimalUtil.formatDouble1(data.bmi)));
        mMeasureWeightFp.setText(CalcUtil.getOnePointPercentValue(data.bodyFatPercent));
    }


    /**
     * Signals a final result: sound and vibration, a pulse of the weight text, and the ring
     * stopped.
     */
    private void makeTvBigger() {
        makeSounds();
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_textview);
        mainCenterWeightResult.startAnimation(myAnim);
        setTipsStatus(2);
        if (valueAnimator != null) {
            valueAnimator.end();
        }
    }

    /**
     * The notification sound plays only when the sound setting is on, and its errors are only
     * logged. The 1000 ms vibration runs whatever the sound setting is.
     */
    private void makeSounds() {
        if (SpHelper.isPlaySounds()) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                RingtoneManager.getRingtone(getContext(), notification).play();
            } catch (Exception e) {
                LogUtil.logV(TAG, e.getMessage());
            }
        }
        VibrateUtil.vibrate(getActivity(), 1000);
    }


    /**
     * Spins the white ball around center_view, one turn every 3000 ms, until something ends
     * valueAnimator.
     */
    private void startRotate() {
        // A running ring is not restarted, so repeated packets keep one rotation going.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }
        // Before layout, center_view's y is 0 or less and the pivot would be wrong, so nothing
        // starts.
        if (center_view.getY() <= 0) return;
        isMeasureing = true;
        int[] location = new int[2];
        whiteBall.getLocationInWindow(location);
        // The animator and its pivot are set up only once, from the sizes at the first start;
        // later starts reuse them.
        if (valueAnimator == null) {
            valueAnimator = ObjectAnimator.ofFloat(whiteBall, "rotation", 0, 360);
            float centerX = whiteBall.getWidth() / 2;
            float centerY = center_view.getY() + center_view.getHeight() / 2;
            whiteBall.setPivotX(centerX);
            whiteBall.setPivotY(centerY);
            valueAnimator.setDuration(3000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            valueAnimator.setStartDelay(50);
        }
        valueAnimator.start();
    }


    /**
     * 上传体重成功的回调
     */

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int response) {
        // After a successful upload the pending record is marked synchronised (0) and stored.
        // Records of the account's main user (msuid) are also written to Google Fit and, when
        // isFitbitBound is set, logged through the presenter.
        stopAnim();
        mTipsMeasuring.setVisibility(View.VISIBLE);
        mTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
        weightResultForSave.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(weightResultForSave);
        //是自己的数据 同步到谷歌云，并且给FITBIT 发送数据
        if (weightResultForSave.getSuid() == null || weightResultForSave.getSuid() <= 0) {
            return;
        }
        // Records with no owner or an owner of 0 or less returned above; records of other users
        // stop here.
        if (weightResultForSave.getSuid().equals(accountInfo.getMsuid())) {
            HealthKitManager.shared().insertDataByGoogleFit(getActivity(), weightResultForSave.getMeasured_time(), (float) weightResultForSave.getWeight_kg());
            long millTime = weightResultForSave.getMeasured_time();
            String date = TimeFormatUtil.getYearMonthDayForSave(millTime);
            String time = TimeFormatUtil.getTimeHourMinSecond(millTime);
            if (accountInfo.isFitbitBound()) {
                Log.i(TAG, "写入fitb");
                // Weight and fat are rounded to two decimals and sent with the record's date and
                // time strings.
                double weightKg = DecimalUtil.formatDouble2(weightResultForSave.getWeight_kg());
                double bfr = DecimalUtil.formatDouble2(weightResultForSave.getBfr());
                mPresenter.logWeight(weightKg, bfr, date, time, SPUtils.getInstance().getString("token"));
            }
        }
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int method) {
    }

    @Override
    public void getCalDataSuccess(SerCalResp resp) {

    }

    /**
     * Merges the server's unclaimed records into the local table, then shows and spins the bell
     * while any unclaimed local record remains.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse registerOrLoginResponse) {
        List<WeightInfo> weightList = registerOrLoginResponse.getWeight_list();
        if (weightList != null && weightList.size() > 0) {
            for (int i = 0; i < weightList.size(); i++) {
                WeightInfo info = weightList.get(i);
                // Only records that are not deleted, have a positive weight and a data id are
                // kept. A record whose data id already exists locally is skipped, so repeated
                // replies do not create duplicates.
                if (info.getIs_deleted() == 0 && info.getWeight_kg() > 0) {
                    Timber.e("认领回来未删除:" + info.toString() + " index " + i);
                    if (info.getData_id() == null)
                        continue;
                    WeightInfo weightInfo = GreenDaoManager.loadWeightByDataId(info.getData_id());
                    if (weightInfo == null) {
                        GreenDaoManager.insertWeightData(info);
                    }
                }
            }
        }

        // The bell is based on the local table after the merge, so records saved by
        // showShareDialog count too.
        List<WeightInfo> list = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        if (list != null && list.size() > 0) {
            aberrantData.setVisibility(View.VISIBLE);
            // The old rotation ends before a new 800 ms rotation is made, so two rotations never
            // run on the bell at once.
            if (rot != null) {
                rot.end();
            }
            rot = ObjectAnimator.ofFloat(aberrantData, "rotation", 0.0F, 360.0F);
            rot.setInterpolator(new LinearInterpolator());
            rot.setDuration(800);
            rot.setRepeatCount(ObjectAnimator.INFINITE);
            rot.start();
            // Vibrates once after getAberrantData asked for it, then clears the request.
            if (isNewData) {
                try {
                    VibrateUtil.vibrate(getActivity(), 1000);
                    isNewData = false;
                } catch (Exception e) {
                }
            }


        } else {
            Timber.e("----无认领");
            aberrantData.setVisibility(View.GONE);
            if (rot != null)
                rot.end();

        }
    }

    /**
     * Removes every posted runnable, because they touch views that are about to go. Then the
     * device delegates and the EventBus subscription are removed.
     */
    @Override
    public void onDestroyView() {
        TaskUtil.removeTask(mHandler, insertWtData);
        TaskUtil.removeTask(mHandler, insertWeightToDb);
        TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
        TaskUtil.removeTask(mHandler, stopHeartAniRunable);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeDataDelegate(this);
        shareDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Recalculates weightResultForSave for a newly chosen owner in onItemClick. Eight-electrode
     * records are recalculated by the SDK from stored impedances; other records go through
     * WeightFormatUtil.reCalWeightData.
     */
    private void reCalBody() {
        ICBodyFatAlgorithmsManager bm = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
        // The eight-electrode path needs the electrode row of this reading; without electrodeInfo
        // nothing is recalculated.
        if (weightResultForSave.getElectrode() == 8 && weightResultForSave.getImp_data_id() != null) {
            if (electrodeInfo == null) {
                return;
            }
            // Rebuilds an SDK input from the stored impedances, weight, ADC and impedance list.
            ICWeightData data = new ICWeightData();
            data.imp2 = electrodeInfo.getImp2();
            data.imp3 = electrodeInfo.getImp3();
            data.imp4 = electrodeInfo.getImp4();
            data.imp5 = electrodeInfo.getImp5();
            data.weight_kg = weightResultForSave.getWeight_kg();
            data.imp = weightResultForSave.getAdc();
            data.electrode = 8;
            data.impendences = DataUtil.adcListStrToList(weightResultForSave.getAdc_list());
            data.bfa_type = ICConstant.ICBFAType.valueOf(weightResultForSave.getBfa_type());
            ICUserInfo userInfo = new ICUserInfo();
            // The record's own algorithm type is used when it is above 0; otherwise the account's
            // type is used.
            if (weightResultForSave.getBfa_type() > 0) {
                userInfo.bfaType = ICConstant.ICBFAType.valueOf(weightResultForSave.getBfa_type());
            } else {
                userInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
            }
            userInfo.weight = mUser.getTarget_weight();
            userInfo.height = mUser.getHeight();
            userInfo.age = CalcAge.getAge(mUser.getBirthday());
            userInfo.peopleType = mUser.getPeople_type() == 0 ? ICConstant.ICPeopleType.ICPeopleTypeNormal : ICConstant.ICPeopleType.ICPeopleTypeSportman;
            userInfo.sex = mUser.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
            // The SDK result replaces BMI, BMR, visceral fat and the composition fields on the
            // record.
            ICWeightData data2 = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager().reCalcBodyFatWithWeightData(data, userInfo);

            weightResultForSave.setUvi((float) data2.visceralFat);

            weightResultForSave.setBmi(data2.bmi);
            weightResultForSave.setBmr(data2.bmr);
            // Eight-electrode fat rates go through CalcUtil.getKoEleBfr. With a Korean language
            // setting, fat, visceral fat and BMR are then replaced by KoreaUtil's results.
            if (data2.electrode == 8) {
                double bfrData = CalcUtil.getKoEleBfr(mUser.getSex(), data2.bodyFatPercent);
                weightResultForSave.setBfr(bfrData);
                if (language.contains("ko")) {
                    bfrData = KoreaUtil.get8eleBfr(data.imp2, data.imp3, data.imp4, data.imp5,
                            data2.getBmi(), data2.getWeight_kg(), mUser.getHeight(), mUser.getSex());
                    weightResultForSave.setBfr(bfrData);
                    weightResultForSave.setUvi(KoreaUtil.getVf(data.getImp2(), data.getImp3(), data.getImp4(),
                            data.getImp5(), data2.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                    weightResultForSave.setBmr(KoreaUtil.getBmr(data.getImp2(), data.getImp3(), data.getImp4(),
                            data.getImp5(), data2.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                }
            } else {
                weightResultForSave.setBfr(data2.bodyFatPercent);
            }
            weightResultForSave.setSfr(data2.subcutaneousFatPercent);
            weightResultForSave.setRom(data2.musclePercent);
            weightResultForSave.setSynchronize(1);
            weightResultForSave.setBm(data2.boneMass);
            weightResultForSave.setVwc(data2.moisturePercent);
            weightResultForSave.setBodyage((float) data2.physicalAge);
            weightResultForSave.setPp(data2.proteinPercent);
            weightResultForSave.setRosm(data2.smPercent);
            //处理肌肉率
            electrodeInfo.setLh_rom(data2.extData.left_arm_muscle);
            electrodeInfo.setLf_rom(data2.extData.left_leg_muscle);
            electrodeInfo.setTorso_rom(data2.extData.all_body_muscle);
            electrodeInfo.setRf_rom(data2.extData.right_leg_muscle);

            electrodeInfo.setRh_rom(data2.extData.right_arm_muscle);
            // Segment masses and fat rates are computed again from the updated record and stored
            // under the new owner's suid.
            double[] elePart = CalcUtil.getElePartMm(weightResultForSave, mUser.getSex(), electrodeInfo, mUser);
            double[] elBfr = CalcUtil.getElPartBfr(weightResultForSave, mUser.getSex());
            electrodeInfo.setLeft_arm_muscle_kg(elePart[0]);
            electrodeInfo.setLeft_leg_muscle_kg(elePart[1]);
            electrodeInfo.setRight_arm_muscle_kg(elePart[2]);
            electrodeInfo.setRight_leg_muscle_kg(elePart[3]);
            electrodeInfo.setAll_body_muscle_kg(elePart[4]);

            electrodeInfo.setLh_bfr(elBfr[0]);
            electrodeInfo.setLf_bfr(elBfr[1]);
            electrodeInfo.setRh_bfr(elBfr[2]);
            electrodeInfo.setRf_bfr(elBfr[3]);
            electrodeInfo.setTorso_bfr(elBfr[4]);
            electrodeInfo.setSuid(weightResultForSave.getSuid());
            GreenDaoManager.insertElectrodeInfo(electrodeInfo);

        } else {
            // Records whose data_calc_type is 1 are not recalculated; all records still get the
            // synchronize flag, the average key and the birthday fields.
            if (weightResultForSave.getData_calc_type() != 1) {
                WeightFormatUtil.reCalWeightData(weightResultForSave, accountInfo, mUser, bm);
            }
            weightResultForSave.setSynchronize(1);
            TimeFormatUtil.AddAvgKey(weightResultForSave);
            CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightResultForSave);
        }

    }

    /**
     * Shows the target weight with one decimal in the account's weight unit.
     */
    private void setTargetView(float targetWeight) {
        String targetSr = WeightFormatUtil.getDisplayStrWithValue(targetWeight, 1, accountInfo.getWeight_unit(), false);
        String target = ViewUtil.getTransText("target", getContext(), R.string.target);
        mMainTargetWeight.setText(target.concat(": ").concat(targetSr));
    }


    /**
     * Draws a stored balance record: the bar split by its left percent, and each side's weight
     * with one decimal in the account unit. A null balance hides the bar.
     */
    private void fillBalanceView(Balance balance) {
        if (balance == null) {
            rootBalance.setVisibility(View.GONE);
        } else {
            rootBalance.setVisibility(View.VISIBLE);
            // Example: with screenWidth 1080 and a left percent of 45, the left bar is 486 px and
            // the right bar is 594 px.
            leftParams.width = (int) ((screenWidth * balance.getLeft_percent()) / (double) 100);
            rightParams.width = (screenWidth - leftParams.width);
            leftWeightPercent.setLayoutParams(leftParams);
            rightWeightPercent.setLayoutParams(rightParams);
            leftWeightPercent.setText(String.valueOf(balance.getLeft_percent()).concat("%"));
            rightWeightPercent.setText(String.valueOf(balance.getRight_percent()).concat("%"));
            // Each side is wrapped in a WeightInfo so that UnitUtil formats it with the balance's
            // scale divisions.
            WeightInfo left = new WeightInfo();
            left.setWeight_kg(balance.getLeft_weight_kg());
            left.setWeight_lb(balance.getLeft_weight_lb());
            left.setLb_scale_division(balance.getLb_scale_division());
            left.setKg_scale_division(balance.getKg_scale_division());
            WeightInfo right = new WeightInfo();
            right.setWeight_kg(balance.getRight_weight_kg());
            right.setWeight_lb(balance.getRight_weight_lb());
            right.setLb_scale_division(balance.getLb_scale_division());
            right.setKg_scale_division(balance.getKg_scale_division());
            leftWeight.setText("L: ".concat(UnitUtil.getDisplayStr(left, accountInfo.getWeight_unit(), 1, false)));
            rightWeight.setText("R: ".concat(UnitUtil.getDisplayStr(right, accountInfo.getWeight_unit(), 1, false)));
        }
    }


    /**
     * Compares the two newest records of the active user: the header time comes from the newest
     * record, and the weight, BMI and fat differences need two records.
     */
    private void fillCompareView() {
        List<WeightInfo> list = GreenDaoManager.loadCompareWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 2);
        if (list != null && list.size() > 0) {
            measureCurrentTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(list.get(0).getMeasured_time()));
        } else {
            measureCurrentTime.setText("- -");
        }
        // With fewer than two records every difference shows dashes.
        if (list == null || list.size() < 2) {
            weightValueLeft.setText("- -");
            weightValueMid.setText("- -");
            weightValueRight.setText("- -");
            lastTimeLeft.setText("- -");
            return;
        }
        WeightInfo currentWeight = list.get(0);
        WeightInfo pastWeight = list.get(1);
        // The signed difference sets the arrow icon. For example, 70.4 kg against 71.0 kg gives
        // -0.6.
        double rateValue = currentWeight.getWeight_kg() - pastWeight.getWeight_kg();
        String compareStr = UnitUtil.getCompareResultStr(currentWeight, pastWeight, accountInfo.getWeight_unit(), 1, false);
        weightValueLeft.setText(compareStr);
        ViewUtil.setCompareIvStatus(rateValue, ivWeightNameLeft);
        String dateStr = TimeFormatUtil.getYearMonthDayHourMinute(pastWeight.getMeasured_time());
        lastTimeLeft.setText(ViewUtil.getTransText("compare_last_time", getContext(), R.string.compare_last_time).concat(" ").concat(dateStr));

        // A BMI of 0 or less on either side shows dashes. Otherwise the absolute value is shown
        // with one decimal: 23.4 against 23.9 shows 0.5, while the icon gets -0.5.
        double compareBmi = currentWeight.getBmi() - pastWeight.getBmi();
        if (currentWeight.getBmi() <= 0 || pastWeight.getBmi() <= 0) {
            weightValueMid.setText("- -");
        } else {
            double bmi = DecimalUtil.formatDouble1(Math.abs(compareBmi));
            weightValueMid.setText(String.valueOf(bmi));
            ViewUtil.setCompareIvStatus(compareBmi, ivWeightNameMid);
        }

        // Fat uses the same rule: both values must be above 0, the text is the absolute difference
        // and the icon gets the sign.
        double compareFat = currentWeight.getBfr() - pastWeight.getBfr();

        if (currentWeight.getBfr() <= 0 || pastWeight.getBfr() <= 0) {
            weightValueRight.setText("- -");
        } else {
            double fat = Math.abs(compareFat);
            weightValueRight.setText(CalcUtil.getOnePointPercentValue(fat));
            ViewUtil.setCompareIvStatus(compareFat, ivWeightNameRight);
        }
    }


    /**
     * Fills the bottom summary from a record: weight and its status, heart rate and cardiac index
     * when DataUtil.showHr allows them, then BMI and fat with their statuses. A missing record, or
     * a weight of 0 or less, shows dashes and hides the heart views.
     */
    private void fillBottomView(WeightInfo lateStWeight, User user) {
        if (lateStWeight == null || lateStWeight.getWeight_kg() <= 0) {
            mBottomWeightResult.setText("-");
            mMeasureWeightBmi.setText("-");
            mMeasureWeightFp.setText("-");
            mMeasureWeightResultStatus.setText("-");
            mMeasureWeightBmiStatus.setText("-");
            mMeasureWeightFpStatus.setText("-");
            heartRoot.setVisibility(View.GONE);
            heartRootIndex.setVisibility(View.GONE);
        } else {
            mBottomWeightResult.setText(UnitUtil.getDisplayStr(lateStWeight, accountInfo.getWeight_unit(), 1, true));
            double bfr = lateStWeight.getBfr();
            // The weight status uses the standard range for the stored type, the user's sex and
            // the user's height.
            double[] valueArr = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight());
            String str = NewHealthRange.getWtStatusRsId(SpHelper.calStanType(), valueArr, lateStWeight.getWeight_kg(), getContext());
            mMeasureWeightResultStatus.setText(str);
            if (DataUtil.showHr(lateStWeight, mUser)) {
                String heartS = NewHealthRange.getHeartStatus(lateStWeight.getHr(), getContext());
                heartRoot.setVisibility(View.VISIBLE);
                mainHeartValue.setText(String.valueOf(lateStWeight.getHr()).concat("bpm"));
                heartStatus.setText(heartS);
                // The cardiac index is computed from heart rate, height and weight. It is shown as
                // low below the first threshold, standard below the second, and over_high
                // otherwise.
                double cardiacIndex = NewHealthRange.getHeartHealthValue(lateStWeight.getHr(), mUser.getHeight(), lateStWeight.getWeight_kg());
                double[] heartStValue = NewHealthRange.getHearStatusValue();
                if (cardiacIndex < heartStValue[0]) {
                    heartStatusIndex.setText(ViewUtil.getTransText("low", getContext(), R.string.low));
                } else if (cardiacIndex < heartStValue[1]) {
                    heartStatusIndex.setText(ViewUtil.getTransText("standard", getContext(), R.string.standard));
                } else {
                    heartStatusIndex.setText(ViewUtil.getTransText("over_high", getContext(), R.string.over_high));
                }
                heartRootIndex.setVisibility(View.VISIBLE);
                heartValueIndex.setText(cardiacIndex + "L/Min/M²");

            } else {
                heartRoot.setVisibility(View.GONE);
                heartRootIndex.setVisibility(View.GONE);
            }

            // Under age 6, BMI and fat show dashes, and the method returns before birthdayByMonth
            // is refreshed.
            if (CalcAge.getAge(mUser.getBirthday()) < 6) {
                mMeasureWeightBmi.setText("-");
                mMeasureWeightFp.setText("-");
                mMeasureWeightBmiStatus.setText("-");
                mMeasureWeightFpStatus.setText("-");
                return;
            } else {
                mMeasureWeightBmi.setText(String.valueOf(DecimalUtil.formatDouble1(lateStWeight.getBmi())));
            }
            // Eight-electrode records with a Korean language setting use a separate BMI standard
            // range.
            boolean isLongAdc = lateStWeight.getElectrode() == 8 && language.contains("ko");
            double[] bmiValue = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), isLongAdc);
            String strBmi = NewHealthRange.getBmiStatusRsId(SpHelper.calStanType(), bmiValue, lateStWeight.getBmi(), getContext(), isLongAdc);
            mMeasureWeightBmiStatus.setText(strBmi);
            // A fat rate of 0 or less shows dashes instead of a status.
            if (bfr <= 0) {
                mMeasureWeightFp.setText("- -");
                mMeasureWeightFpStatus.setText("- -");
            } else {
                mMeasureWeightFp.setText(String.valueOf(DecimalUtil.formatDouble1(lateStWeight.getBfr())).concat("%"));
                double[] bfrValue = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), user.getSex(), CalcAge.getAge(user.getBirthday()));
                String strBfr = NewHealthRange.getBfrStatusRsId(SpHelper.calStanType(), bfrValue, lateStWeight.getBfr(), getContext());
                mMeasureWeightFpStatus.setText(strBfr);
            }
            // Refreshes the age in months that the baby-mode redirect uses.
            birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
        }
    }

    /**
     * Shows the no-body-fat tips dialog. When it is dismissed, the reading either goes to the
     * claim dialog or is saved and uploaded for the active user together with its balance.
     */
    private void showNoBfrTips(boolean showList) {
        if (notBfrDialog == null) {
            notBfrDialog = new Dialog(getContext());
            Window window = notBfrDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_bfr_tips, null);
            AppCompatButton btn_start = view.findViewById(R.id.btn_start);
            AppCompatTextView title = view.findViewById(R.id.title);
            AppCompatCheckBox checkBox = view.findViewById(R.id.disableShow);
            View bar1 = view.findViewById(R.id.bar1);
            View bar2 = view.findViewById(R.id.bar2);
            View bar3 = view.findViewById(R.id.bar3);
            AppCompatTextView step1Tips = view.findViewById(R.id.step1_tips);
            AppCompatTextView step2Tips = view.findViewById(R.id.step2_tips);
            AppCompatTextView step3Tips = view.findViewById(R.id.step3_tips);
            step1Tips.setText(ViewUtil.getTransText("not_bfr_tips1", getContext(), R.string.not_bfr_tips1));
            step2Tips.setText(ViewUtil.getTransText("not_bfr_tips2", getContext(), R.string.not_bfr_tips2));
            step3Tips.setText(ViewUtil.getTransText("not_bfr_tips3", getContext(), R.string.not_bfr_tips3));
            title.setText(ViewUtil.getTransText("not_bfr_tips_title", getContext(), R.string.not_bfr_tips_title));
            AppCompatTextView one = view.findViewById(R.id.step1);
            AppCompatTextView two = view.findViewById(R.id.step2);
            AppCompatTextView three = view.findViewById(R.id.step3);
            ThemeHelper.setBgColor(themeColor, bar1, bar2, bar3, title, btn_start);
            ThemeHelper.setTextColo(themeColor, getContext(), one, two, three);
            // The start button only dismisses the dialog; all the work happens in the dismiss
            // listener, so a tap outside the dialog has the same effect.
            btn_start.setOnClickListener(v -> notBfrDialog.dismiss());
            // A checked box stores the preference, and the save-or-claim choice runs after it.
            notBfrDialog.setOnDismissListener(dialog -> {
                if (checkBox.isChecked()) {
                    SpHelper.showNoBfrTips(true);
                }
                if (showList) {
                    showShareDialog();
                } else {
                    if (mBalance != null) {
                        long balanceId = GreenDaoManager.saveOrUpdateBalance(mBalance);
                        if (balanceId >= 0) {
                            mBalance.setId(balanceId);
                        }
                    }
                    weightResultForSave.setSuid(mUser.getSuid());
                    weightResultForSave.setSynchronize(1);
                    GreenDaoManager.insertWeightData(weightResultForSave);
                    latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                    fillView(mUser, false);
                    mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
                }
            });
            notBfrDialog.setContentView(view);
            notBfrDialog.setCanceledOnTouchOutside(true);
            notBfrDialog.getWindow().setWindowAnimations(R.style.style_dialog);
            //把对话框设置相对于屏幕居中
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            //设置尺寸
            wl.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The dialog is centred and 85% of the screen wide, for example 918 px on a 1080 px
            // screen.
            window.setAttributes(wl);
            notBfrDialog.show();
        } else {
            // Later calls show the existing dialog again.
            notBfrDialog.show();
        }
    }


    /**
     * 八电极秤的测量提示
     *
     * @param context
     */
    public void showEleDvMeasureTips(Context context) {
        // Shows the three-page eight-electrode measuring guide. Its dismiss listener makes the
        // save-or-claim choice for the pending record, with balance and electrode data.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ele_measure, null);
        AppCompatCheckBox checkBox = view.findViewById(R.id.dis_ele_dialog);
        AppCompatButton btn_confirm = view.findViewById(R.id.eleDialogConfirm);
        AppCompatTextView tips = view.findViewById(R.id.ele_tips);
        tips.setText(ViewUtil.getTransText("ele_measure_title", context, R.string.ele_measure_title));
        checkBox.setText(ViewUtil.getTransText("next_tip", context, R.string.next_tip));
        btn_confirm.setText(ViewUtil.getTransText("confirm", context, R.string.confirm));
        // The checkbox writes the opt-out both ways; onReceiveMeasureStepData reads it to skip
        // this dialog.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SpHelper.putEleViewSign(true);
            } else {
                SpHelper.putEleViewSign(false);
            }
        });
        //初始化测量引导页
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.navigation_vp);
        ArrayList<View> vList = new ArrayList<>();
        View view1 = LayoutInflater.from(context).inflate(R.layout.vp_item_ele_measure_tips, null);
        AppCompatTextView textView = view1.findViewById(R.id.tv1);
        textView.setText(ViewUtil.getTransText("ele_measure_step_1", context, R.string.ele_measure_step_1));
        View view2 = LayoutInflater.from(context).inflate(R.layout.vp_item_ele_measure_tips2, null);
        AppCompatTextView textView2 = view2.findViewById(R.id.tv1);
        textView2.setText(ViewUtil.getTransText("ele_measure_step_2", context, R.string.ele_measure_step_2));

        View view3 = LayoutInflater.from(context).inflate(R.layout.vp_item_ele_measure_tips3, null);
        AppCompatTextView textView3 = view3.findViewById(R.id.tv1);
        textView3.setText(ViewUtil.getTransText("ele_measure_step_3", context, R.string.ele_measure_step_3));
        vList.add(view1);
        vList.add(view2);
        vList.add(view3);
        // Minimal pager over the three prepared pages: each page is added on instantiate, removed
        // on destroy, and matched to its view by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return vList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(vList.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(vList.get(position));
                return vList.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        eleMeasurDialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .customView(view, false)
                .show();
        // Closing the dialog by any route, including onItemClick, runs this save-or-claim choice.
        eleMeasurDialog.setOnDismissListener(dialog -> {
            if (DataUtil.showUserListDialog(latelyWeight, weightResultForSave)) {
                showShareDialog();
            } else {
                weightResultForSave.setSuid(mUser.getSuid());
                weightResultForSave.setSynchronize(1);
                GreenDaoManager.insertWeightData(weightResultForSave);
                mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
            }
        });

        // The dialog is 80% of the screen wide and 65% high, for example 864 by 1248 px on a 1080
        // by 1920 px screen.
        int deviceHeight = ScreenUtils.getScreenHeight();
        int deviceWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams layoutParams = eleMeasurDialog.getWindow().getAttributes();
        layoutParams.width = (int) (deviceWidth * 0.8);    // 宽度按屏幕大小的0.8
        layoutParams.height = (int) (deviceHeight * 0.65);     // 高度按屏幕高度的0.65
        eleMeasurDialog.getWindow().setAttributes(layoutParams);
        btn_confirm.setOnClickListener(v -> eleMeasurDialog.dismiss());
    }

    /**
     * The reading may belong to another user, so it is saved and uploaded with suid 0 before the
     * claim dialog opens. Claiming it later from the aberrant-data screen assigns the owner.
     */
    private void showShareDialog() {
        weightResultForSave.setSuid(0L);
        weightResultForSave.setSynchronize(1);
        GreenDaoManager.insertWeightData(weightResultForSave);
        mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);

        // The dialog is built once and shown again on later calls.
        if (confirmDataDiaLog == null) {
            confirmDataDiaLog = new MaterialDialog.Builder(getContext()).theme(Theme.LIGHT)
                    .content(ViewUtil.getTransText("data_claim_tip", getContext(), R.string.data_claim_tip))
                    .contentGravity(GravityEnum.CENTER)
                    .titleGravity(GravityEnum.CENTER)
                    .positiveText(ViewUtil.getTransText("claim_key", getContext(), R.string.claim_key))
                    .onPositive((dialog, which) -> {
                        // The positive button opens the claim list; the bell stays visible.
                        aberrantData.setVisibility(View.VISIBLE);
                        ActivityUtils.startActivity(AberrantDataActivity.class);
                    })
                    .canceledOnTouchOutside(false)
                    .negativeText(ViewUtil.getTransText("cancel", getContext(), R.string.cancel))
                    .onNegative((dialog, which) -> {
                        // The negative button refreshes the unclaimed data, spins the bell, and
                        // redraws the page from the active user's data.
                        mPresenter.getAberrantData();
                        aberrantData.setVisibility(View.VISIBLE);
                        rot = ObjectAnimator.ofFloat(aberrantData,
                                "rotation", 0.0F, 360.0F);
                        rot.setInterpolator(new LinearInterpolator());
                        rot.setDuration(500);
                        rot.setRepeatCount(ObjectAnimator.INFINITE);
                        rot.start();
                        fillView(mUser, false);
                    }).show();
        } else {
            confirmDataDiaLog.show();
        }
    }


    /**
     * A tap in the save-user list decides the owner of the pending record. Position 0 is the
     * active user, so the record keeps the current owner. Any other position switches the active
     * user and recalculates the record for that user first.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != 0) {
            mUser = saveWeightUserAdapter.getItem(position);
            accountInfo.setActive_suid(mUser.getSuid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            // The owner is set before reCalBody, because the electrode row copies the record's
            // suid.
            weightResultForSave.setSuid(mUser.getSuid());
            reCalBody();
            // turnToFirst runs after reCalBody, so the recalculation uses the chosen user's data.
            turnToFirst(mUser.getSuid());
            WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        } else {
            weightResultForSave.setSuid(mUser.getSuid());
        }
        // A non-negative id from the insert is copied back to the record.
        long id = GreenDaoManager.insertWeightData(weightResultForSave);
        String balanceId = weightResultForSave.getBalance_data_id();
        if (id >= 0) {
            weightResultForSave.setId(id);
        }
        // The balance row changes owner only when it is the one linked to this record.
        if (!StringUtils.isEmpty(balanceId)) {
            if (mBalance != null && balanceId.equals(mBalance.getData_id())) {
                mBalance.setSuid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateBalance(mBalance);
            }
        }
        // Closing the element dialog here also runs its dismiss listener.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (eleMeasurDialog != null) {
            eleMeasurDialog.dismiss();
        }
        // Reloaded for the now-active user before the segment panel and the page are redrawn.
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        drawEleView();
        fillView(mUser, false);
        setTipsStatus(3);
        // Uploaded after the local save; mBalance is then cleared so that the next reading starts
        // without balance data.
        mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
        mBalance = null;
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }


    /**
     * EventBus events delivered on the main thread. 126 hides the bell. 66 marks the page shown
     * again and redraws it from the active user's newest record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent message) {
        switch (message.getEventCode()) {
            case 126:
                Timber.e("----隐藏铃铛");
                aberrantData.setVisibility(View.GONE);
                break;

            case 66:
                isShow = true;
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                fillView(mUser, false);
                break;

        }
    }

    /**
     * 当定位权限被更改
     *
     * @param isOpen
     */
    public void locationStatusChange(boolean isOpen) {
        // An empty tip text means the permission is granted; onViewClicked ignores taps while the
        // tip is empty.
        if (isOpen) {
            permissionTips.setText("");
        } else {
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            permissionTips.setText(ViewUtil.getTransText("warn_location_perimission_tips", getContext(), R.string.warn_location_perimission_tips));
        }
    }

    /**
     * 蓝牙打开状态改变
     *
     * @param isOpen
     */
    public void blueToothStatusChange(boolean isOpen) {
        // An empty tip text means Bluetooth is on. While it is off, the status text shows that the
        // scale is not connected.
        if (isOpen) {
            permissionTips.setText("");
        } else {
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            permissionTips.setText(ViewUtil.getTransText("warn_bluetooth_not_open", getContext(), R.string.warn_bluetooth_not_open));
        }
    }

    /**
     * gps打开关闭状态改变，
     *
     * @param isOpen
     */
    public void gpsChange(boolean isOpen) {
        // An empty tip text means location is on. While it is off, the status text shows that the
        // scale is not connected and the GPS tip is shown.
        if (isOpen) {
            permissionTips.setText("");
        } else {
            marqueeTv.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            permissionTips.setText(ViewUtil.getTransText("warn_gps_not_open", getContext(), R.string.warn_gps_not_open));
        }
    }


}
