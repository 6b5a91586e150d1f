/*
 * Drives the scale measuring screen: it registers with the shared WLDeviceMgr for Bluetooth state,
 * connection state and measurement callbacks, then shows the live weight, the left/right balance
 * and the 8-electrode segment results as they arrive. A finished reading becomes a WeightInfo held
 * in weightResultForSave, with an optional Balance in mBalance and ElectrodeInfo in electrodeInfo,
 * built either by onReceiveWeightData or by the MeasureOver step of onReceiveMeasureStepData.
 * Saving happens at once or through Runnables posted on mHandler: the record is stored for the
 * active user, or stored unclaimed with suid 0 when DataUtil says it belongs to someone else, and
 * then uploaded through UserPresenter. onSupportVisible loads the account, the user list, mUser
 * and the comparison records that the callbacks and views rely on; onUploadWeightSuccess marks the
 * row as synchronized and forwards the main user's weight to Google Fit and Fitbit.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepAdcResult;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepAdcStart;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepHrResult;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepHrStart;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepMeasureOver;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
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
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.api.Api;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AberrantDataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.BoundariseConnectListActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.DataActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.GpsHelpActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.KeepBabyMeasureModeActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ManualRecordActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MeasureDetailActivity;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.MeasureBtUserListAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the UserContract view for UserPresenter results, the click listener of the popup menu,
 * the item listener of the user bottom sheet, and the data, connection and Bluetooth-state
 * delegate of WLDeviceMgr. All of these roles read and write the same fields below, so a change to
 * one path's state affects the others.
 */
public class NewMeasureFragment extends SurperFragment<UserPresenter> implements UserContract.View,
        View.OnClickListener, Api, WLDMDataDelegate, WLDMConnectStateDelegate,
        WLDMBleStateDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.main_measure_toolbar)
    AppCompatTextView mainMeasureToolbar;
    @BindView(R.id.measure_top_more)
    AppCompatImageView menuMoreIv;
    @BindView(R.id.measure_nick_root)
    LinearLayoutCompat measureNickRoot;
    @BindView(R.id.measure_user_nick)
    AppCompatTextView measureUserNick;
    @BindView(R.id.main_target_weight)
    AppCompatTextView mainTargetWeight;
    @BindView(R.id.view1)
    ConstraintLayout view1;
    @BindView(R.id.body_loading)
    AppCompatImageView bodyLoading;
    @BindView(R.id.leftIv1)
    AppCompatImageView leftIv1;
    @BindView(R.id.rightIv1)
    AppCompatImageView rightIv1;
    @BindView(R.id.rightIv2)
    AppCompatImageView rightIv2;
    @BindView(R.id.ball_view)
    View ballView;
    @BindView(R.id.white_ball)
    AppCompatImageView whiteBall;
    @BindView(R.id.leftIv2)
    AppCompatImageView leftIv2;
    @BindView(R.id.center_view)
    View center_view;
    @BindView(R.id.root_8_ele)
    ConstraintLayout root8Ele;
    @BindView(R.id.leftHand)
    AppCompatTextView leftHand;
    @BindView(R.id.leftHandMuscle)
    AppCompatTextView leftHandMuscle;
    @BindView(R.id.rightHand)
    AppCompatTextView rightHand;
    @BindView(R.id.rightHandMuscle)
    AppCompatTextView rightHandMuscle;
    @BindView(R.id.centerBody)
    AppCompatTextView centerBody;
    @BindView(R.id.centerBodyMuscle)
    AppCompatTextView centerBodyMuscle;
    @BindView(R.id.leftLeg)
    AppCompatTextView leftLeg;
    @BindView(R.id.leftLegMuscle)
    AppCompatTextView leftLegMuscle;
    @BindView(R.id.rightLeg)
    AppCompatTextView rightLeg;
    @BindView(R.id.rightLegMuscle)
    AppCompatTextView rightLegMuscle;
    @BindView(R.id.heart)
    AppCompatTextView heart;
    @BindView(R.id.heartIndex)
    AppCompatTextView heartIndex;
    @BindView(R.id.aberrantData)
    AppCompatImageView aberrantData;
    @BindView(R.id.measure_connect_status)
    AppCompatTextView measureConnectStatus;
    @BindView(R.id.measure_title_root)
    LinearLayoutCompat measureTitleRoot;
    @BindView(R.id.measure_center_root)
    LinearLayoutCompat measureCenterRoot;
    @BindView(R.id.measure_target_ll)
    ConstraintLayout measureTargetLl;
    @BindView(R.id.measure_center_result)
    AppCompatTextView measureCenterResult;
    @BindView(R.id.measure_center_result_unit)
    AppCompatTextView measureCenterResultUnit;
    @BindView(R.id.root_balance)
    ConstraintLayout rootBalance;
    @BindView(R.id.left_weight_percent)
    AppCompatTextView leftWeightPercent;
    @BindView(R.id.left_weight)
    AppCompatTextView leftWeight;
    @BindView(R.id.right_weight_percent)
    AppCompatTextView rightWeightPercent;
    @BindView(R.id.right_weight)
    AppCompatTextView rightWeight;
    @BindView(R.id.measure_compare_root)
    ConstraintLayout measureCompareRoot;
    @BindView(R.id.measure_compare_weight_name)
    AppCompatTextView measureCompareWeightName;
    @BindView(R.id.measure_compare_share_tv)
    AppCompatTextView measureCompareShareTv;
    @BindView(R.id.measure_compare_share_iv)
    AppCompatImageView measureCompareShareIv;
    @BindView(R.id.measure_compare_share_ll)
    LinearLayoutCompat measureCompareShareLl;
    @BindView(R.id.measure_compare_time)
    AppCompatTextView measureCompareTime;
    @BindView(R.id.measure_compare_weight_status)
    AppCompatTextView measureCompareWeightStatus;
    @BindView(R.id.measure_compare_weight_value)
    AppCompatTextView measureCompareWeightValue;
    @BindView(R.id.measure_compare_wt_triangle_iv)
    AppCompatImageView measureCompareWtTriangleIv;
    @BindView(R.id.measure_compare_weight_ll)
    LinearLayoutCompat measureCompareWeightLl;
    @BindView(R.id.measure_compare_line)
    View measureCompareLine;
    @BindView(R.id.measure_compare_bmi_name)
    AppCompatTextView measureCompareBmiName;
    @BindView(R.id.measure_compare_bmi_status)
    AppCompatTextView measureCompareBmiStatus;
    @BindView(R.id.measure_compare_bmi_value)
    AppCompatTextView measureCompareBmiValue;
    @BindView(R.id.measure_compare_bmi_triangle_iv)
    AppCompatImageView measureCompareBmiTriangleIv;
    @BindView(R.id.measure_compare_bmi_ll)
    LinearLayoutCompat measureCompareBmiLl;
    @BindView(R.id.measure_compare_bfr_status)
    AppCompatTextView measureCompareBfrStatus;
    @BindView(R.id.measure_compare_bfr_value)
    AppCompatTextView measureCompareBfrValue;
    @BindView(R.id.measure_compare_bfr_triangle_iv)
    AppCompatImageView measureCompareBfrTriangleIv;
    @BindView(R.id.measure_compare_bfr_ll)
    LinearLayoutCompat measureCompareBfrLl;
    @BindView(R.id.ele_measuring_bg)
    AppCompatImageView ele_measuring_bg;
    @BindView(R.id.ele_measuring_line)
    AppCompatImageView ele_measuring_line;
    @BindView(R.id.measure_compare_bfr_name)
    AppCompatTextView measureCompareBfrName;

    @BindView(R.id.ele_measuring_wt_iv)
    AppCompatImageView ele_measuring_wt_iv;
    @BindView(R.id.ele_measuring_wt_bar)
    AppCompatImageView ele_measuring_wt_bar;
    @BindView(R.id.ele_measuring_wt_tv)
    AppCompatTextView ele_measuring_wt_tv;
    @BindView(R.id.heartMeasuringBg)
    AppCompatImageView heartMeasuringBg;
    @BindView(R.id.permissionTips)
    AppCompatTextView permissionTips;
    @BindView(R.id.root_part_anim)
    ConstraintLayout animPartRoot;
    @BindView(R.id.iv_anim_body)
    AppCompatImageView iv_anim_body;
    @BindView(R.id.iv_anim_lh)
    AppCompatImageView iv_anim_lh;
    @BindView(R.id.iv_anim_rh)
    AppCompatImageView iv_anim_rh;
    @BindView(R.id.iv_anim_lf)
    AppCompatImageView iv_anim_lf;
    @BindView(R.id.iv_anim_rf)
    AppCompatImageView iv_anim_rf;
    @BindView(R.id.iv_anim_heart)
    AppCompatImageView iv_anim_heart;

    /**
     * Screen width in pixels, read once in gatherParams; every balance draw splits it between
     * leftParams and rightParams so the two labels fill the row.
     */
    private int screenWidth;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mCloseAction;
    private MeasureBtUserListAdapter mUserAdapter;
    private BottomSheetDialog btsDialog;
    private RecyclerView rcyUserList;
    private PopupWindow mPopupWindow;
    private AccountInfo mAccount;
    /**
     * Rotation of whiteBall around the center view; startRotate builds it once and reuses it, and
     * it is ended when a result is shown, the screen hides or Bluetooth turns off.
     */
    private ObjectAnimator valueAnimator;
    /**
     * Balance captured for the reading in progress, or the balance of the newest stored record
     * after a refresh; it is cleared at the start of each weight step and sent with the upload.
     */
    private Balance mBalance;
    private User mUser;
    private SpannableString spannableString;
    /**
     * Newest stored record of the active user; DataUtil.showUserListDialog compares a new reading
     * against it to decide whether the reading belongs to this user, and the 8-electrode panel
     * reads its weight and heart rate.
     */
    private WeightInfo latelyWeight;
    /**
     * Layout params shared by the two balance percentage labels; their widths are rewritten on
     * each balance draw, so gatherParams must create them before any balance data or stored
     * balance is shown.
     */
    private LinearLayoutCompat.LayoutParams leftParams, rightParams;
    /**
     * Set once a stabilized weight arrives through onReceiveWeightData; onReceiveWeightCenterData
     * ignores balance data until then, and the balance runnable and onSupportInvisible clear it.
     */
    private boolean isStabilized;
    private boolean isMeasureing;
    /**
     * Limits pushing the account unit to the scale to once per visible period; onSupportInvisible
     * clears it so the next visit sends the unit again.
     */
    private boolean isSettingUnit;
    /**
     * Gate for the device data callbacks: set while the screen is visible and cleared when it
     * hides or when a reading is handed to the baby mode screen.
     */
    private boolean isShow;
    /**
     * Time of the last finished reading; data that arrives less than 3000 ms after it is skipped
     * so one stable reading is not processed twice.
     */
    private long lastMeasureTime;
    /**
     * Handler bound to the thread that creates the fragment; it carries the delayed save and
     * result runnables, and onDestroyView removes all of them.
     */
    private Handler mHandler = new Handler();
    private boolean isBalanceDevice;
    private AnimationDrawable frameAnimation;
    private ArrayList<User> mList;
    private AppCompatTextView menu_faq, menu_share, menu_keep_baby_model, menu_manual_recording, menu_measure_boundaries;
    /**
     * Time of the last claimable-data request from initData; a second request within 3000 ms is
     * skipped.
     */
    private long lastReqTime;
    /**
     * Active user's age in months from CalcAge, updated on show and on user switch;
     * onReceiveWeightData sends readings of users under 18 months to the baby mode screen.
     */
    private long birthdayByMonth;
    private Dialog notBfrDialog;
    private ObjectAnimator rot;
    /**
     * Set by getAberrantData so the next getUnknowDataList response vibrates once when unclaimed
     * data exists; cleared after that vibration succeeds.
     */
    private boolean isNewData;
    private String language;
    private MaterialDialog confirmDataDiaLog;
    private MaterialDialog eleMeasurDialog;
    private MaterialDialog shareDialog;

    /**
     * 使用此方法快速创建Fragment
     */
    public static NewMeasureFragment newInstance() {
        // The arguments bundle is empty; it is set so getArguments returns a bundle rather than
        // null.
        Bundle bundle = new Bundle();
        NewMeasureFragment fragment = new NewMeasureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a UserModule wrapping this view, which injects
        // mPresenter; every upload, unit, user and account call below goes through that presenter.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_measure, container, false);
    }

    @Override
    public void onDestroyView() {
        // The four delayed runnables are removed first, so none of them fires after the views are
        // released and touches unbound fields; the bell spin animator is then ended.
        super.onDestroyView();
        TaskUtil.removeTask(mHandler, insertWtData);
        TaskUtil.removeTask(mHandler, insertWeightToDb);
        TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
        TaskUtil.removeTask(mHandler, stopHeartAniRunable);
        if (rot != null) {
            rot.end();
        }
        //离开测量页 移除监听
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        // Each delegate added in initData is removed here, so additions and removals stay paired;
        // without this the shared manager keeps calling into a fragment that has no view.
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeDataDelegate(this);
        shareDialog = null;
        // The isRegistered checks keep register and unregister balanced, since EventBus throws
        // when the same subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration happens before the device delegates are added, so events and device data
        // start reaching the fragment from the same point.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册数据回调
        WLDeviceMgr.shared().addDataDelegate(this);
        //注册连接状态与蓝牙状态回调
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);


        // initAni must run before any slide-in of root8Ele, because set8EleVis and show8EleView
        // start mShowAction; gatherParams creates the balance layout params and sets isShow.
        initAni();
        gatherParams();
        // Example: with lastReqTime 10000 and a current time of 12000 the gap is 2000 ms, so no
        // request is sent; at 13500 the gap is 3500 ms and the request goes out.
        if (System.currentTimeMillis() - lastReqTime > 3000) {
            lastReqTime = System.currentTimeMillis();
            mPresenter.getAberrantData();
        }
        //检查蓝牙与定位权限
        MainActivity activity = (MainActivity) getActivity();
        // The cast assumes the host is MainActivity; getActivity returns null once the fragment is
        // detached, which the check covers before asking for permissions.
        if (null != activity) {
            activity.requestPermission();
        }

    }

    /**
     * 系统蓝牙开关状态的回调
     */
    @Override
    public void onDMBleState(WLConstant.WLBleState state) {

        // Bluetooth off stops the rotating ball, shows the Bluetooth warning tip and marks the
        // status as not connected; turning it on only resets the status text and rechecks
        // permissions, since a device still has to connect.
        if (state == WLConstant.WLBleState.Off) {
            if (null != valueAnimator) {
                valueAnimator.end();
            }
            blueToothStatusChange(false);
            measureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));

        } else if (state == WLConstant.WLBleState.On) {
            measureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            locationStatusChange(true);
        }

    }

    /**
     * 通知当前链接状态的   获取更改样式
     */
    @Override
    public void onDMConnectState(WLDMDevice aDevice, WLConstant.WLConnectState state) {

        // Connected is shown only when Bluetooth is enabled at that moment; on API 29 and 30 a
        // closed GPS service then calls gpsChange(false), which overwrites the text with not
        // connected and shows the GPS warning.
        if (state == WLConstant.WLConnectState.Connnected) {
            Timber.v(TAG + "连接成功");
            boolean bleEnabled = isBleEnabled();
            if (bleEnabled) {
                measureConnectStatus.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
                measureConnectStatus.setSelected(true);
                //安卓10、11 存在GPS位置权限问题 需要用户手动打开
                if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                    boolean isOpen = GpsUtils.isOPen(getContext());
                    //没打开 告诉用户打开权限   打开了不需要通知
                    if (!isOpen) {
                        gpsChange(false);
                    }
                }
            }
        } else {
            // Every state other than Connnected, including intermediate ones the manager may
            // report, shows not connected and unselects the status view.
            Timber.v(TAG + "失去连接");
            measureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            measureConnectStatus.setSelected(false);
        }
    }

    /**
     * EventBus handler on the main thread: code 126 hides the bell icon, code 66 marks the screen
     * as shown and reloads the newest record. Code 66 reads mAccount, so it needs the account
     * loaded by onSupportVisible; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent messageEvent) {
        int eventCode = messageEvent.getEventCode();
        switch (eventCode) {
            case 126:
                Timber.e("----隐藏铃铛");
                aberrantData.setVisibility(View.GONE);
                break;
            case 66:
                //显示fragment
                isShow = true;
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mAccount.getUid(), mAccount.getActive_suid());
                break;
            default:
                break;
        }
    }

    //----八电极页面 UI------//
    private void set8EleVis(boolean isShow, ElectrodeInfo info) {
        // Shows the stored 8-electrode result when the isShow parameter (which shadows the field
        // of the same name) is true and a newest record exists, and otherwise returns to the
        // normal dial; the part-animation layer is hidden in every case.
        animPartRoot.setVisibility(View.GONE);
        if (isShow && latelyWeight != null) {
            if (null != valueAnimator) {
                valueAnimator.end();
            }
            bodyLoading.setVisibility(View.VISIBLE);
            ViewUtil.setVis(true, rightIv1, rightIv2, leftIv1, leftIv2);
            ViewUtil.setVis(true, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody,
                    centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle, heart, heartIndex);
            view1.setVisibility(View.GONE);
            String bfrString = ViewUtil.getTransText("bfr", getContext(), R.string.bfr);
            String muscleStr = "";
            // For a Korean language setting a fixed Korean label replaces the translated muscle
            // label; every other language uses the translation lookup.
            if (SpHelper.getLanguage().contains("ko")) {
                muscleStr = "골격근량";
            } else {
                muscleStr = ViewUtil.getTransText("rom_mass", getContext(), R.string.rom_mass);
            }
            // Values of the left limbs (lh, lf, left_arm, left_leg) go into the views named right,
            // and right-limb values into the views named left; keep this pairing when editing
            // either side, because show and MeasureOver use the same mapping.
            rightHand.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(info.getLh_bfr())).concat("%"));
            rightLeg.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(info.getLf_bfr())).concat("%"));
            leftHand.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(info.getRh_bfr())).concat("%"));
            leftLeg.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(info.getRf_bfr())).concat("%"));
            centerBody.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(info.getTorso_bfr())).concat("%"));

            // The weight uses the scale division of the stored record to choose its decimals,
            // while muscle values use a fixed 2 decimals with 0.0 passed as the pound value.
            ele_measuring_wt_tv.setText(CalcUtil.getWeightValueDisplay(latelyWeight.getWeight_kg(), mAccount.getWeight_unit(),
                    WeightFormatUtil.getPointByScale(latelyWeight.getKg_scale_division()), latelyWeight.getWeight_lb()));
            rightHandMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(info.getLeft_arm_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
            rightLegMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(info.getLeft_leg_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
            leftHandMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(info.getRight_arm_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
            leftLegMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(info.getRight_leg_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
            centerBodyMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(info.getAll_body_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
            // A heart rate above 0 in the stored record shows the heart row and the figure with a
            // heart; otherwise the row is hidden and its text reset to dashes.
            if (latelyWeight.getHr() > 0) {
                heartIndex.setVisibility(View.VISIBLE);
                heart.setVisibility(View.VISIBLE);
                heartIndex.setText(String.valueOf(latelyWeight.getHr()).concat("bpm"));
            } else {
                heartIndex.setVisibility(View.GONE);
                heart.setVisibility(View.GONE);
                heartIndex.setText("- -");
            }
            // Sex 0 picks the male figure and any other value the female one; if mUser is null the
            // getter throws and the catch shows the male figure with heart.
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

            // Returns when the panel is already visible, so the slide-in animation plays only on
            // the change from hidden to visible and not on every refresh.
            if (root8Ele.getVisibility() == View.VISIBLE) {
                return;
            }
            root8Ele.startAnimation(mShowAction);
            root8Ele.setVisibility(View.VISIBLE);
        } else {
            // The hide branch likewise does nothing when root8Ele is already gone, leaving view1
            // as it is.
            if (root8Ele.getVisibility() == View.GONE) {
                return;
            }
            root8Ele.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            animPartRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Handles WLWeightData readings: each sample refreshes the live dial through showWeight, and a
     * stabilized sample builds weightResultForSave and posts insertWtData 3000 ms later, which
     * leaves time for balance data to replace that task.
     */
    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
        //检测内与上次返回数据时间，防止连续稳定测量
        if (System.currentTimeMillis() - lastMeasureTime < 3000) {
            // Example: a sample 1500 ms after the last finished reading returns here; one 3200 ms
            // after it is processed.
            return;
        }
        if (!isShow) {
            return;
        }
        // Hides any stored 8-electrode panel so the live dial is visible while the new reading
        // comes in.
        set8EleVis(false, null);
        measureConnectStatus.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
        // Users under 18 months with a positive weight are handed to the baby mode screen; isShow
        // is cleared so later samples are dropped until the fragment is shown again.
        if (birthdayByMonth < 18 && data.weight_kg > 0) {
            isShow = false;
            ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
            return;
        }
        // The account unit is pushed to the scale once per visible period; if mAccount is still
        // null the flag stays false and the next sample tries again.
        if (!isSettingUnit) {
            if (null != mAccount) {
                WLDeviceMgr.shared().setWeightUint(device.getMac(), mAccount.getWeight_unit());
                isSettingUnit = true;
            }
        }
        // startRotate does nothing while the animator runs, so calling it on every sample keeps a
        // single rotation going.
        startRotate();
        // showWeight is created in onSupportVisible and is overwritten on each sample; it carries
        // only the fields fillCompareView type 0 reads.
        showWeight.setWeight_g(data.weight_g);
        showWeight.setWeight_kg(data.weight_kg);
        showWeight.setWeight_lb(data.weight_lb);
        showWeight.setKg_scale_division(data.kg_scale_division);
        showWeight.setLb_scale_division(data.lb_scale_division);
        fillCompareView(0, showWeight);
        // Only a stabilized sample produces a record; unstable samples just update the dial.
        if (data.isStabilized) {
            // The algorithm type reported with this reading is compared with the account's;
            // changeAcBfa updates the account when they differ.
            changeAcBfa(mAccount.getBfa_type(), data.bfa_type);
            Log.i(TAG, "体重kg:" + data.weight_kg + " lb " + data.weight_lb + "adc  " + data.imp);
            isStabilized = true;
            // Setting lastMeasureTime here starts the 3000 ms window checked at the top, so
            // further stable samples of the same weighing are ignored.
            lastMeasureTime = System.currentTimeMillis();
            //获取绑定信息 设备序列号
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMac());
            weightResultForSave = new WeightInfo();
            // Without a bound device record for this MAC, the literal device id "123" is stored
            // instead.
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
            // Age-related fields are derived from the user's birthday, so mUser must be set before
            // this point.
            CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightResultForSave);
            weightResultForSave.setMeasured_time(data.time);
            weightResultForSave.setUid(mAccount.getUid());
            // suid starts at 0 and is changed to the user's suid only when the record is saved for
            // that user; records sent to the claim flow keep 0.
            weightResultForSave.setSuid(0L);
            weightResultForSave.setIs_deleted(0L);
            weightResultForSave.setApp_ver("1.1.1");
            weightResultForSave.setSynchronize(1);
            // data_id is the MD5 of a random UUID, giving each record its own key;
            // onUploadWeightSuccess later finds the local row by it.
            weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            fillCompareView(1, weightResultForSave);
            // Saving waits 3000 ms; onReceiveWeightCenterData removes this task when balance data
            // arrives and schedules its own 5000 ms task instead.
            mHandler.postDelayed(insertWtData, 3000);
        }
    }


    /**
     * The reading being finished: built by onReceiveWeightData or initWeightData, then extended
     * with balance, electrode and heart-rate data and read by the save runnables and dialogs.
     * onReceiveWeightCenterData writes to it without a null check, which works because
     * isStabilized is only set after it is built.
     */
    private WeightInfo weightResultForSave;


    /**
     * Plays the default notification sound only when the sound setting is on, then vibrates for
     * 1000 ms in either case; a failure to play the sound is logged and does not stop the
     * vibration.
     */
    private void makeSounds() {
        if (SpHelper.isPlaySounds()) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getContext(), notification);
                r.play();
            } catch (Exception e) {
                LogUtil.logV(TAG, e.getMessage());
            }
        }
        VibrateUtil.vibrate(getActivity(), 1000);

    }


    /**
     * Marks a finished result with sound and vibration, a scale animation on the center number and
     * the end of the rotating ball.
     */
    private void makeTvBigger() {
        makeSounds();
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_textview);
        measureCenterResult.startAnimation(animation);
        if (valueAnimator != null) {
            valueAnimator.end();
        }
    }

    /**
     * 测量安卓记录
     * 无体脂，  两种结果
     * 设定不提醒，也存档
     */
    private void showNoBfrTips(boolean showList) {
        // Dialog for a reading that DataUtil reports as lacking body fat. The save is done in the
        // dismiss listener, so closing by button, outside tap or back all lead to the same save or
        // claim step.
        notBfrDialog = new Dialog(getContext());
        Window dialogWindow = notBfrDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_bfr_tips, null);
        AppCompatButton btnStart = inflate.findViewById(R.id.btn_start);
        AppCompatTextView title = inflate.findViewById(R.id.title);
        AppCompatCheckBox disableShow = inflate.findViewById(R.id.disableShow);
        View bar1 = inflate.findViewById(R.id.bar1);
        View bar2 = inflate.findViewById(R.id.bar2);
        View bar3 = inflate.findViewById(R.id.bar3);
        AppCompatTextView step1Tips = inflate.findViewById(R.id.step1_tips);
        AppCompatTextView step2Tips = inflate.findViewById(R.id.step2_tips);
        AppCompatTextView step3Tips = inflate.findViewById(R.id.step3_tips);
        step1Tips.setText(ViewUtil.getTransText("not_bfr_tips1", getContext(), R.string.not_bfr_tips1));
        step2Tips.setText(ViewUtil.getTransText("not_bfr_tips2", getContext(), R.string.not_bfr_tips2));
        step3Tips.setText(ViewUtil.getTransText("not_bfr_tips3", getContext(), R.string.not_bfr_tips3));
        title.setText(ViewUtil.getTransText("not_bfr_tips_title", getContext(), R.string.not_bfr_tips_title));
        AppCompatTextView step1 = inflate.findViewById(R.id.step1);
        AppCompatTextView step2 = inflate.findViewById(R.id.step2);
        AppCompatTextView step3 = inflate.findViewById(R.id.step3);
        btnStart.setOnClickListener((View) -> {
            notBfrDialog.dismiss();
        });
        notBfrDialog.setOnDismissListener((d) -> {
            // A checked box stores the do-not-show-again preference through SpHelper before the
            // save step runs.
            if (disableShow.isChecked()) {
                SpHelper.showNoBfrTips(true);
            }
            // showList true means the reading did not match the active user, so it goes to the
            // claim flow; otherwise any balance is saved first, then the record under mUser, and
            // comparison and latest record are reloaded before the upload.
            if (showList) {
                showShareDialog();
            } else {
                if (mBalance != null) {
                    // saveOrUpdateBalance returns the row id; a negative id leaves mBalance
                    // without an id.
                    long balanceId = GreenDaoManager.saveOrUpdateBalance(mBalance);
                    if (balanceId >= 0) {
                        mBalance.setId(balanceId);
                    }
                }
                weightResultForSave.setSuid(mUser.getSuid());
                weightResultForSave.setSynchronize(1);
                GreenDaoManager.insertWeightData(weightResultForSave);
                weightInfos = GreenDaoManager.loadCompareWeightData(mAccount.getUid(), mAccount.getActive_suid(), 2);
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mAccount.getUid(), mAccount.getActive_suid());
                fillCompareView(2, null);
                mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
            }
        });
        notBfrDialog.setContentView(inflate);
        notBfrDialog.setCanceledOnTouchOutside(true);
        notBfrDialog.getWindow().setWindowAnimations(R.style.style_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog takes 85% of the screen width; example: 1080 px gives 918 px, and its height
        // wraps the content.
        double screenWidth = ScreenUtils.getScreenWidth();
        lp.width = (int) (screenWidth * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        notBfrDialog.show();
    }

    /**
     * Runs 3000 ms after a stabilized WLWeightData reading when no balance data replaced it: it
     * clears the measuring flags, cancels the other two save runnables, then shows the no-body-fat
     * tips, starts the claim flow, or saves the record for the active user, draws its balance and
     * uploads it.
     */
    private Runnable insertWtData = new Runnable() {
        @Override
        public void run() {
            isMeasureing = false;
            isStabilized = false;
            TaskUtil.removeTask(mHandler, insertWeightToDb);
            TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
            TimeFormatUtil.AddAvgKey(weightResultForSave);
            makeTvBigger();
            // latelyWeight is reloaded before the user check so the new reading is compared with
            // the newest stored record, not one loaded when the screen opened.
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mAccount.getUid(), mAccount.getActive_suid());
            if (null != weightResultForSave) {
                // When showUserListDialog reports a mismatch the record goes to showShareDialog
                // and is stored unclaimed; both checks read weightResultForSave before any save.
                boolean isUserInList = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                boolean showNoBfr = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
                if (showNoBfr) {
                    showNoBfrTips(isUserInList);
                } else {
                    if (isUserInList) {
                        showShareDialog();
                    } else {
                        weightResultForSave.setSuid(mUser.getSuid());
                        weightResultForSave.setSynchronize(1);
                        GreenDaoManager.insertWeightData(weightResultForSave);
                        weightInfos = GreenDaoManager.loadCompareWeightData(mAccount.getUid(), mAccount.getActive_suid(), 2);
                        fillCompareView(2, null);
                        Balance balance = null;
                        if (weightResultForSave != null) {
                            if (weightResultForSave.getBalance_data_id() != null) {
                                balance = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
                            }
                        }
                        fillBalanceView(balance);
                        mPresenter.uploadweightdata(weightResultForSave, null, null);
                    }
                }
            }

        }
    };

    /**
     * Saves the record as it is, copies the new row id back when it is not negative, and uploads
     * it with the current balance; onReceiveWeightCenterData and insertWtData remove it from
     * mHandler.
     */
    private Runnable insertWeightToDb = new Runnable() {
        @Override
        public void run() {
            long weightId = GreenDaoManager.insertWeightData(weightResultForSave);
            if (weightId >= 0) {
                weightResultForSave.setId(weightId);
            }
            mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
        }
    };


    /**
     * Claim flow: the record is stored with suid 0 and uploaded with balance and electrode data
     * before the dialog opens, so it is kept whichever button is pressed.
     */
    private void showShareDialog() {
        //入库
        weightResultForSave.setSuid(0L);
        weightResultForSave.setSynchronize(1);
        GreenDaoManager.insertWeightData(weightResultForSave);
        mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
        // Confirm shows the bell and opens the claimable-data list; cancel re-requests claimable
        // data, spins the bell every 500 ms and reloads the comparison and balance of the active
        // user. The dialog cannot be closed by an outside tap.
        confirmDataDiaLog = new MaterialDialog.Builder(getContext()).theme(Theme.LIGHT)
                .content(ViewUtil.getTransText("data_claim_tip", getContext(), R.string.data_claim_tip)).theme(Theme.LIGHT)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(ViewUtil.getTransText("confirm",
                        getContext(), R.string.confirm))
                .onPositive((dialog, which) -> {
                    aberrantData.setVisibility(View.VISIBLE);
                    ActivityUtils.startActivity(AberrantDataActivity.class);
                }).canceledOnTouchOutside(false)
                .negativeText(ViewUtil.getTransText("cancel",
                        getContext(), R.string.cancel))
                .onNegative((d, v) -> {
                    // The previous bell animator is ended before a new one is created, so only one
                    // rotation runs at a time.
                    mPresenter.getAberrantData();
                    aberrantData.setVisibility(View.VISIBLE);
                    if (rot != null) {
                        rot.end();
                    }
                    rot = ObjectAnimator.ofFloat(aberrantData,
                            "rotation", 0f, 360f);
                    rot.setInterpolator(new
                            LinearInterpolator());
                    rot.setDuration(500);
                    rot.setRepeatCount(-1);
                    rot.start();
                    weightInfos =
                            GreenDaoManager.loadCompareWeightData(mAccount.getUid(),
                                    mAccount.getActive_suid(), 2);
                    fillCompareView(2, null);
                    // mBalance and latelyWeight are replaced only when the newest record has a
                    // balance id; otherwise mBalance stays null and fillBalanceView hides the bar.
                    mBalance = null;
                    if (weightInfos != null) {
                        if (weightInfos.size() > 0) {
                            if (weightInfos.get(0).getBalance_data_id() != null) {
                                mBalance =
                                        GreenDaoManager.getBalanceByDataId(weightInfos.get(0).getBalance_data_id());
                                latelyWeight = weightInfos.get(0);
                            }
                        }
                    }
                    fillBalanceView(mBalance);
                }).show();
    }


    /**
     * Draws a stored balance or hides the bar for null; the parameter shadows the field. Example:
     * screenWidth 1080 and left_percent 48.5 give a left width of (int) 523.8 = 523 px and a right
     * width of 557 px, so the two add up to screenWidth.
     */
    private void fillBalanceView(Balance mBalance) {
        if (mBalance == null) {
            rootBalance.setVisibility(View.GONE);
        } else {
            rootBalance.setVisibility(View.VISIBLE);
            leftParams.width = (int) (screenWidth * mBalance.getLeft_percent() / 100);
            rightParams.width = screenWidth - leftParams.width;
            leftWeightPercent.setLayoutParams(leftParams);
            rightWeightPercent.setLayoutParams(rightParams);
            leftWeightPercent.setText(String.valueOf(CalcUtil.formatDouble1(mBalance.getLeft_percent())).concat("%"));
            rightWeightPercent.setText(String.valueOf(CalcUtil.formatDouble1(mBalance.getRight_percent())).concat("%"));


            // Temporary WeightInfo objects carry each side's weight and the shared scale divisions
            // so UnitUtil can format them in the account unit with 1 decimal.
            WeightInfo balanceKgDisplay = new WeightInfo();
            balanceKgDisplay.setWeight_kg(mBalance.getLeft_weight_kg());
            balanceKgDisplay.setWeight_lb(mBalance.getLeft_weight_lb());
            balanceKgDisplay.setLb_scale_division(mBalance.getLb_scale_division());
            balanceKgDisplay.setKg_scale_division(mBalance.getKg_scale_division());

            WeightInfo balanceKgRight = new WeightInfo();
            balanceKgRight.setWeight_kg(mBalance.getRight_weight_kg());
            balanceKgRight.setWeight_lb(mBalance.getRight_weight_lb());
            balanceKgRight.setLb_scale_division(mBalance.getLb_scale_division());
            balanceKgRight.setKg_scale_division(mBalance.getKg_scale_division());

            leftWeight.setText("L: ".concat(UnitUtil.getDisplayStr(balanceKgDisplay, mAccount.getWeight_unit(), 1, false)));
            rightWeight.setText("R: ".concat(UnitUtil.getDisplayStr(balanceKgRight, mAccount.getWeight_unit(), 1, false)));
        }

    }

    /**
     * Converts the algorithm type reported by the scale with NewHealthRange.sdkEnumToAccountBfa;
     * when it differs from the account's, the new value is written to the account, preferences,
     * local database, device manager user info and server, in that order. Equal values change
     * nothing.
     */
    private void changeAcBfa(int accountBfa, ICConstant.ICBFAType type) {
        Log.i("changeAcBfa", "SDK上来算法" + type.name() + "本地算法  " + accountBfa);
        int abaTypeInt = NewHealthRange.sdkEnumToAccountBfa(type);
        if (accountBfa != abaTypeInt) {

            mAccount.setBfa_type(abaTypeInt);
            SpHelper.putStanType(abaTypeInt);
            GreenDaoManager.saveOrUpdateAccount(mAccount);
            WLDeviceMgr.shared().updateUserInfo(mUser, mAccount);
            mPresenter.updateBfaType(abaTypeInt);
        }

    }

    //开始转动动画
    private void startRotate() {
        // Returns while the animator is running, so repeated samples do not restart the rotation.
        if (null != valueAnimator && valueAnimator.isRunning()) {
            return;
        }
        // A center_view y of 0 or less is taken as not yet laid out; the pivot below depends on
        // its position, so the rotation waits for layout.
        if (center_view.getY() <= 0) {
            return;
        }
        isMeasureing = true;
        int[] location = new int[2];
        whiteBall.getLocationInWindow(location);
        //创建一个ValueAnimator ofFloat(view, "rotation", 0f, 360f)
        if (valueAnimator == null) {
            // The pivot is the middle of whiteBall horizontally and center_view's vertical middle,
            // so the ball orbits that point; example: a 40 px ball with center_view at y 300 and
            // height 200 gives pivot (20, 400). It is set only when the animator is first built.
            valueAnimator = ObjectAnimator.ofFloat(whiteBall, "rotation", 0f, 360f);
            int px = whiteBall.getWidth() / 2;
            float height = center_view.getY() + (center_view.getHeight() / 2);
            whiteBall.setPivotX(px);
            whiteBall.setPivotY(height);
            // One turn takes 3000 ms at a constant rate and repeats until ended; the 50 ms start
            // delay applies to each start.
            valueAnimator.setDuration(3000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setStartDelay(50);
        }
        valueAnimator.start();
    }

    private void stopAnim() {
        isMeasureing = false;
        if (null != valueAnimator) {
            valueAnimator.end();
        }
    }

    /**
     * 设备发来修改单位通知，同步账户单位，并通知SDK小助手
     */
    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        // Unit change from the scale: St maps to 3, Lb to 2 and anything else to 0, and the label
        // follows as St:Lb, Lb or Kg.
        if (!isShow) {
            return;
        }
        if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            mAccount.setWeight_unit(3);
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            mAccount.setWeight_unit(2);
        } else {
            mAccount.setWeight_unit(0);
        }
        if (mAccount.getWeight_unit() == 0) {
            measureCenterResultUnit.setText("Kg");
        } else if (mAccount.getWeight_unit() == 2) {
            measureCenterResultUnit.setText("Lb");
        } else {
            measureCenterResultUnit.setText("St:Lb");
        }
        // After saving the account, target weight, balance and comparison are redrawn in the new
        // unit; the unit is then sent back to the scale, the device manager user info and the
        // server.
        GreenDaoManager.saveOrUpdateAccount(mAccount);
        Balance balance = null;
        if (null != latelyWeight) {
            if (null != latelyWeight.getBalance_data_id()) {
                balance = GreenDaoManager.getBalanceByDataId(latelyWeight.getBalance_data_id());
            }
        }
        setTargetView();
        fillBalanceView(balance);
        fillCompareView(2, null);
        Timber.e("onReceiveUnit" + mAccount.getWeight_unit());
        WLDeviceMgr.shared().setWeightUint(device.getMacAddr(), mAccount.getWeight_unit());
        WLDeviceMgr.shared().updateUserInfo(mUser, mAccount);
        mPresenter.setUnit(mAccount.getWeight_unit(), mAccount.getRuler_unit(), mAccount.getKitchen_unit());
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        // Balance data from the scale is handled only after a stabilized weight and while shown.
        // Each sample cancels the pending 3000 ms save tasks and reschedules the balance task 5000
        // ms ahead, so saving waits until balance samples stop for 5 seconds.
        Timber.e("收到平衡数据" + data.isStabilized);
        if (!isStabilized) {
            return;
        }
        if (!isShow) {
            return;
        }
        TaskUtil.removeTask(mHandler, insertWtData);
        TaskUtil.removeTask(mHandler, insertWeightToDb);
        rootBalance.setVisibility(View.VISIBLE);
        isBalanceDevice = true;
        //处理完测量结果 添加平衡数据 取消弹窗任务
        TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
        mHandler.postDelayed(showCompareDialogCenterWeighHasStabilized, 5000);
        // Example: screenWidth 1080 with a left percent of 50.0 gives 540 px per side; the labels
        // show the raw percentages without rounding.
        leftParams.width = (int) (screenWidth * data.getLeftPercent() / 100);
        rightParams.width = screenWidth - leftParams.width;
        leftWeightPercent.setLayoutParams(leftParams);
        rightWeightPercent.setLayoutParams(rightParams);
        leftWeightPercent.setText(String.valueOf(data.getLeftPercent()).concat("%"));
        rightWeightPercent.setText(String.valueOf(data.getRightPercent()).concat("%"));

        // The decimal count comes from the kg scale division for unit 0 and from the lb division
        // for any other unit.
        int point = 1;
        if (mAccount.getWeight_unit() == 0) {
            point = WeightFormatUtil.getPointByScale(data.kg_scale_division);
        } else {
            point = WeightFormatUtil.getPointByScale(data.lb_scale_division);
        }

        String leftStr = WeightFormatUtil.getDisplayStrWithValue(data.getLeft_weight_kg(), point, mAccount.getWeight_unit(), true);
        String rightStr = WeightFormatUtil.getDisplayStrWithValue(data.getRight_weight_kg(), point, mAccount.getWeight_unit(), false);
        leftWeight.setText("L: ".concat(leftStr));
        rightWeight.setText("R: ".concat(rightStr));
        // A stable balance builds a new Balance with its own random data id, saves it and links it
        // to weightResultForSave through balance_data_id.
        if (data.isStabilized) {
            isStabilized = true;
            Log.e(TAG, "平衡稳定 左边百分比 ：" + data.getLeftPercent());
            Log.e(TAG, "平衡稳定 右边百分比 ："  + data.getRightPercent());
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
            mBalance.setUid(mAccount.getUid());
            mBalance.setSuid(mAccount.getActive_suid());
            weightResultForSave.setBalance_data_id(mBalance.getData_id());
            //定时任务
            makeTvBigger();
            // The balance task is removed and posted again around the save, which keeps exactly
            // one pending.
            TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
            GreenDaoManager.saveOrUpdateBalance(mBalance);
            mHandler.postDelayed(showCompareDialogCenterWeighHasStabilized, 5000);
        }
    }

    /**
     * 测量步骤数据回调
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object stepData) {
        // Step-by-step path from the scale SDK: weight steps update the live display, balance
        // steps build mBalance, heart-rate results patch weightResultForSave, and MeasureOver
        // builds and stores the final record.
        if (!isShow) {
            return;
        }
        // Steps are handled only more than 3000 ms after the last finished reading; example: a
        // step 2500 ms after MeasureOver is dropped without any change.
        if (System.currentTimeMillis() - lastMeasureTime > 3000) {
            measureConnectStatus.setText(ViewUtil.getTransText("connected",
                    getContext(), R.string.connected));
            // A weight step clears balance and electrode data of the previous reading, then shows
            // the 8-electrode measuring view for 8-electrode samples or the rotating dial for the
            // rest.
            if (step.equals(ICMeasureStepMeasureWeightData)) {
                mBalance = null;
                electrodeInfo = null;
                ICWeightData wtData = (ICWeightData) stepData;
                if (wtData.electrode == 8) {
                    ele_measuring_wt_tv.setText(CalcUtil.getWeightValueDisplay(wtData.weight_kg,
                            mAccount.getWeight_unit(), WeightFormatUtil.getPointByScale(wtData.kg_scale_division), wtData.weight_lb));
                    show8EleView();
                } else {
                    root8Ele.setVisibility(View.GONE);
                    view1.setVisibility(View.VISIBLE);
                    startRotate();
                }
                mBalance = null;
                // Account and user are loaded here when a step arrives before onSupportVisible
                // filled them.
                if (mAccount == null) {
                    mAccount = AccountHelper.loadAccount();
                }
                if (mUser == null) {
                    mUser = GreenDaoManager.loadUser(mAccount.getUid(), mAccount.getActive_suid());
                }
                // This local birthdayByMonth shadows the field; here users up to and including 18
                // months with a positive weight go to the baby mode screen.
                long birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
                if (birthdayByMonth <= 18 && wtData.weight_kg > 0) {
                    ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
                    isShow = false;
                    return;
                }
                if (!isSettingUnit) {
                    if (null != mAccount) {
                        Timber.e("onReceiveMeasureStepData" + mAccount.getWeight_unit());
                        WLDeviceMgr.shared().setWeightUint(device.getMacAddr(), mAccount.getWeight_unit());
                        isSettingUnit = true;
                    }
                }
                // A fresh WeightInfo feeds the live display; only the fields fillCompareView type
                // 0 reads are set.
                WeightInfo weightInfo = new WeightInfo();
                weightInfo.setWeight_kg(wtData.weight_kg);
                weightInfo.setWeight_lb(wtData.weight_lb);
                weightInfo.setKg_scale_division(wtData.kg_scale_division);
                weightInfo.setLb_scale_division(wtData.lb_scale_division);
                fillCompareView(0, weightInfo);
            } else if (step.equals(ICMeasureStepMeasureCenterData)) {
                Timber.e("--ICMeasureStepMeasureCenterData");
                // A balance step is drawn at once; a stabilized one saves a Balance, which
                // initWeightData links by its data id when MeasureOver follows.
                ICWeightCenterData wtCenterData = (ICWeightCenterData) stepData;
                setBalanceWt(wtCenterData);
                if (wtCenterData.isStabilized) {
                    mBalance = new Balance();
                    mBalance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                    mBalance.setLeft_weight_g(wtCenterData.getLeft_weight_g());
                    mBalance.setLeft_weight_kg(wtCenterData.getLeft_weight_kg());
                    mBalance.setLeft_weight_lb(wtCenterData.getLeft_weight_lb());
                    mBalance.setRight_weight_g(wtCenterData.getRight_weight_g());
                    mBalance.setRight_weight_kg(wtCenterData.getRight_weight_kg());
                    mBalance.setRight_weight_lb(wtCenterData.getRight_weight_lb());
                    mBalance.setLeft_percent(wtCenterData.getLeftPercent());
                    mBalance.setRight_percent(wtCenterData.getRightPercent());
                    mBalance.setKg_scale_division(wtCenterData.getKg_scale_division());
                    mBalance.setLb_scale_division(wtCenterData.getLb_scale_division());
                    mBalance.setUid(mAccount.getUid());
                    mBalance.setSuid(mAccount.getActive_suid());
                    GreenDaoManager.saveOrUpdateBalance(mBalance);
                }
            } else if (step.equals(ICMeasureStepAdcStart)) {
            } else if (step.equals(ICMeasureStepAdcResult)) {
            } else if (step.equals(ICMeasureStepHrStart)) {

            } else if (step.equals(ICMeasureStepHrResult)) {//心率结果 优先小助手算法
                // A positive heart rate updates the text and, when a record already exists, its hr
                // field; a rate of 0 changes nothing.
                ICWeightData wtData = (ICWeightData) stepData;
                Timber.e("ICMeasureStepHrResult  " + wtData.isStabilized);
                if (wtData.getHr() > 0) {
                    heartIndex.setText(String.valueOf(wtData.getHr()).concat("bpm"));
                    if (null != weightResultForSave) {
                        weightResultForSave.setHr(wtData.getHr());
                    }
                }
            } else if (step.equals(ICMeasureStepMeasureOver)) {
                //收到测量完成通知
                lastMeasureTime = System.currentTimeMillis();
                // Setting lastMeasureTime first makes the 3000 ms gate drop further steps of this
                // reading.
                ICWeightData wtData = (ICWeightData) stepData;
                Timber.e("数据ICMeasureStepMeasureOver  kg " + wtData.weight_kg + "  lb " + wtData.weight_lb + " g   bmi " + wtData.bmi + wtData.weight_g + " bfr" + wtData.bodyFatPercent);
                // Order matters: latelyWeight is loaded before the new record is saved, so the
                // user check compares with the previous reading, and initWeightData must run
                // before setCenterResultTv and the 8-electrode code, which read
                // weightResultForSave.
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mAccount.getUid(), mAccount.getActive_suid());
                initWeightData(device.getMacAddr(), wtData);
                //同步中心数据
                fillBalanceView(mBalance);
                setCenterResultTv(weightResultForSave);
                //处理阻抗
                if (wtData.electrode == 8) {
                    // neweL copies the five impedances of this reading and takes the record's data
                    // id.
                    neweL = new ElectrodeInfo();
                    neweL.setImp(wtData.getImp());
                    neweL.setImp2(wtData.getImp2());
                    neweL.setImp3(wtData.getImp3());
                    neweL.setImp4(wtData.getImp4());
                    neweL.setImp5(wtData.getImp5());
                    neweL.setData_id(weightResultForSave.getData_id());
                    ele_measuring_wt_tv.setText(CalcUtil.getWeightValueDisplay(wtData.weight_kg,
                            mAccount.getWeight_unit(), WeightFormatUtil.getPointByScale(wtData.kg_scale_division), wtData.weight_lb));
                    ele_measuring_bg.setVisibility(View.GONE);
                    ele_measuring_line.setVisibility(View.GONE);
                    animPartRoot.setVisibility(View.GONE);
                    ViewUtil.stopAnim(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
                    // DataUtil.hasSdkEleImp decides whether segment results can be shown; without
                    // them the panel is hidden and every part label shows dashes.
                    if (DataUtil.hasSdkEleImp(wtData)) {
                        //初始化八电极Ui
                        bodyLoading.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_textview);
                        ele_measuring_wt_tv.startAnimation(animation);
                        try {
                            // For the female figure the heart row follows latelyWeight's heart
                            // rate, while the male branch only picks the picture; a null mUser or
                            // latelyWeight lands in the catch and shows the male figure.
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
                        ViewUtil.setVis(true, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody,
                                centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle);

                        String bfrString = ViewUtil.getTransText("bfr", getContext(), R.string.bfr);
                        String muscleStr = "";
                        // Same language rule for the muscle label as in set8EleVis.
                        if (SpHelper.getLanguage().contains("ko")) {
                            muscleStr = "골격근량";
                        } else {
                            muscleStr = ViewUtil.getTransText("rom_mass", getContext(), R.string.rom_mass);
                        }
                        heartIndex.setText("- -");
                        // initElectrodeInfo leaves electrodeInfo null when any of the five
                        // impedances is not positive. The part values are then left unset, and
                        // the record is still saved and uploaded further down.
                        initElectrodeInfo(wtData);
                        if (electrodeInfo != null) {
                            // Uses the same left-to-right view pairing as set8EleVis, with values
                            // taken from the electrodeInfo just computed.
                            rightHand.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLh_bfr())).concat("%"));
                            rightLeg.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLf_bfr())).concat("%"));
                            leftHand.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRh_bfr())).concat("%"));
                            leftLeg.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRf_bfr())).concat("%"));
                            centerBody.setText(bfrString + ":" + String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getTorso_bfr())).concat("%"));

                            rightHandMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_arm_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
                            rightLegMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(electrodeInfo.getLeft_leg_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
                            leftHandMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_arm_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
                            leftLegMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(electrodeInfo.getRight_leg_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
                            centerBodyMuscle.setText(muscleStr + ":" + CalcUtil.getWeightValueDisplay(electrodeInfo.getAll_body_muscle_kg(), mAccount.getWeight_unit(), 2, 0.0));
                        }

                    } else {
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
                    //动画
                    makeTvBigger();
                    fillCompareView(1, weightResultForSave);
                    boolean isUserInList = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                    // Without extension data the tips dialog opens unless the user turned it off,
                    // and its dismiss listener saves the record; otherwise the record goes to the
                    // claim flow or is saved for mUser and uploaded with mBalance and
                    // electrodeInfo.
                    if (wtData.getExtData() == null && !SpHelper.getEleViewSign()) {
                        showEleDvMeasureTips(getContext());
                    } else if (isUserInList) {
                        showShareDialog();
                    } else {
                        weightResultForSave.setSuid(mUser.getSuid());
                        weightResultForSave.setSynchronize(1);
                        GreenDaoManager.insertWeightData(weightResultForSave);
                        mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
                    }
                } else {
                    // For readings that are not 8-electrode, the account algorithm is updated and
                    // the heart rate copied to the record before the result is shown.
                    set8EleVis(false, null);
                    changeAcBfa(mAccount.getBfa_type(), wtData.bfa_type);
                    //处理心率
                    weightResultForSave.setHr(wtData.getHr());
                    // With a heart rate the heart animation plays and stopHeartAniRunable finishes
                    // the result 3000 ms later; without one, the result is finished here with the
                    // same save choices.
                    if (wtData.getHr() > 0) {
                        heartMeasuring();
                        mHandler.postDelayed(stopHeartAniRunable, 3000);
                    } else {
                        stopAnim();
                        //动画与显示
                        measureCenterResult.setVisibility(View.VISIBLE);
                        measureCenterResultUnit.setVisibility(View.VISIBLE);
                        makeTvBigger();
                        fillCompareView(1, weightResultForSave);
                        Balance balance = null;
                        if (weightResultForSave != null && weightResultForSave.getBalance_data_id() != null) {
                            balance = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
                        }
                        fillBalanceView(balance);
                        if (null != weightResultForSave) {
                            boolean isUserInList = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                            boolean showNoBfr = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
                            if (showNoBfr) {
                                showNoBfrTips(isUserInList);
                            } else {
                                if (isUserInList) {
                                    showShareDialog();
                                } else {
                                    weightResultForSave.setSuid(mUser.getSuid());
                                    weightResultForSave.setSynchronize(1);
                                    GreenDaoManager.insertWeightData(weightResultForSave);
                                    mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Tips dialog for 8-electrode measuring with three pages; closing it by any means triggers the
     * save step in its dismiss listener.
     */
    public void showEleDvMeasureTips(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_ele_measure, null);
        AppCompatCheckBox dialogElechkBox = inflate.findViewById(R.id.dis_ele_dialog);
        AppCompatButton dialogBtnConfirm = inflate.findViewById(R.id.eleDialogConfirm);
        AppCompatTextView eleTips = inflate.findViewById(R.id.ele_tips);
        eleTips.setText(ViewUtil.getTransText("ele_measure_title", context, R.string.ele_measure_title));
        dialogElechkBox.setText(ViewUtil.getTransText("next_tip", context, R.string.next_tip));
        dialogBtnConfirm.setText(ViewUtil.getTransText("confirm", context, R.string.confirm));
        dialogBtnConfirm.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        // The check box writes the flag that onReceiveMeasureStepData reads to skip this dialog
        // next time; unchecking clears it again.
        dialogElechkBox.setOnCheckedChangeListener((compoundButton, check) -> {
            if (check) {
                SpHelper.putEleViewSign(true);
            } else {
                SpHelper.putEleViewSign(false);
            }
        });
        ViewPager eleViewPager = inflate.findViewById(R.id.navigation_vp);
        List<View> vList = new ArrayList<>();
        View view1 = LayoutInflater.from(context).inflate(R.layout.vp_item_ele_measure_tips, null);
        AppCompatTextView tv1 = view1.findViewById(R.id.tv1);
        tv1.setText(ViewUtil.getTransText("ele_measure_step_1", context, R.string.ele_measure_step_1));
        View view2 = LayoutInflater.from(context).inflate(R.layout.vp_item_ele_measure_tips2, null);
        AppCompatTextView tv2 = view2.findViewById(R.id.tv1);
        tv2.setText(ViewUtil.getTransText("ele_measure_step_2", context, R.string.ele_measure_step_2));
        View view3 = LayoutInflater.from(context).inflate(R.layout.vp_item_ele_measure_tips3, null);
        AppCompatTextView tv3 = view3.findViewById(R.id.tv1);
        tv3.setText(ViewUtil.getTransText("ele_measure_step_3", context, R.string.ele_measure_step_3));
        vList.add(view1);
        vList.add(view2);
        vList.add(view3);
        // Minimal PagerAdapter over three prebuilt views; isViewFromObject works because
        // instantiateItem returns the view itself as the page key.
        eleViewPager.setAdapter(new PagerAdapter() {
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
        });

        eleMeasurDialog = new MaterialDialog.Builder(context).theme(Theme.LIGHT).customView(inflate, false).show();
        eleMeasurDialog.setOnDismissListener((d) -> {
            // This local isShow shadows the field and holds the user-match result: a mismatch goes
            // to the claim flow, a match saves and uploads for mUser.
            boolean isShow = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
            if (isShow) {
                showShareDialog();
            } else {
                weightResultForSave.setSuid(mUser.getSuid());
                weightResultForSave.setSynchronize(1);
                GreenDaoManager.insertWeightData(weightResultForSave);
                mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
            }

        });
        // The dialog covers 80% of the screen width and 65% of its height; example: 1080 x 2340 px
        // gives 864 x 1521 px.
        int height = ScreenUtils.getScreenHeight();
        int roomWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams p = eleMeasurDialog.getWindow().getAttributes();
        p.width = (int) (roomWidth * 0.8);
        p.height = (int) (height * 0.65);
        eleMeasurDialog.getWindow().setAttributes(p);
        dialogBtnConfirm.setOnClickListener(v -> {
            eleMeasurDialog.dismiss();
        });
    }

    /**
     * Draws one balance sample with the same width split and decimal rules as
     * onReceiveWeightCenterData, without scheduling any task; mAccount must already be set.
     */
    private void setBalanceWt(ICWeightCenterData data) {
        rootBalance.setVisibility(View.VISIBLE);
        isBalanceDevice = true;
        leftParams.width = (int) (screenWidth * data.getLeftPercent() / 100);
        rightParams.width = screenWidth - leftParams.width;
        leftWeightPercent.setLayoutParams(leftParams);
        rightWeightPercent.setLayoutParams(rightParams);
        leftWeightPercent.setText(String.valueOf(data.getLeftPercent()).concat("%"));
        rightWeightPercent.setText(String.valueOf(data.getRightPercent()).concat("%"));

        int point = 1;
        if (mAccount.getWeight_unit() == 0) {
            point = WeightFormatUtil.getPointByScale(data.kg_scale_division);
        } else {
            point = WeightFormatUtil.getPointByScale(data.lb_scale_division);
        }
        String leftStr = WeightFormatUtil.getDisplayStrWithValue(data.getLeft_weight_kg(), point, mAccount.getWeight_unit(), true);
        String rightStr = WeightFormatUtil.getDisplayStrWithValue(data.getRight_weight_kg(), point, mAccount.getWeight_unit(), false);
        leftWeight.setText("L: ".concat(leftStr));
        rightWeight.setText("R: ".concat(rightStr));
    }

    private ElectrodeInfo neweL;

    /**
     * Builds and stores segment data only when all five impedances are positive; example: imp3 = 0
     * returns at once, leaving electrodeInfo as it was, which is null after a weight step.
     */
    private void initElectrodeInfo(ICWeightData wtData) {
        if (wtData.imp <= 0 || wtData.imp2 <= 0 || wtData.imp3 <= 0 || wtData.imp4 <= 0 || wtData.imp5 <= 0) {
            return;
        }
        electrodeInfo = new ElectrodeInfo();
        electrodeInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // The record links to the segment data through imp_data_id before the calculations, so
        // saving weightResultForSave later keeps the link.
        weightResultForSave.setImp_data_id(electrodeInfo.getData_id());
        electrodeInfo.setUid(mAccount.getUid());
        electrodeInfo.setSuid(mUser.getSuid());
        electrodeInfo.setImp(wtData.imp);
        electrodeInfo.setImp2(wtData.imp2);
        electrodeInfo.setImp3(wtData.imp3);
        electrodeInfo.setImp4(wtData.imp4);
        electrodeInfo.setImp5(wtData.imp5);
        electrodeInfo.setImp_property(0);

        // wtData.extData is read only when present.
        if (wtData.extData != null) {
            electrodeInfo.setLeft_arm_kg(wtData.extData.left_arm_kg);
            electrodeInfo.setLeft_leg_kg(wtData.extData.left_leg_kg);
            electrodeInfo.setRight_arm_kg(wtData.extData.right_arm_kg);
            electrodeInfo.setRight_leg_kg(wtData.extData.right_leg_kg);
            electrodeInfo.setTorso_rom(wtData.extData.all_body_muscle);
            electrodeInfo.setAll_body_kg(wtData.extData.all_body_kg);
        }

        // Both CalcUtil arrays hold five values, mapped below as left arm, left leg, right arm,
        // right leg and whole body for muscle, and lh, lf, rh, rf and torso for body fat; the
        // muscle call receives electrodeInfo after the extension data is copied in.
        double[] eleMmArray = CalcUtil.getElePartMm(weightResultForSave, mUser.getSex(), electrodeInfo, mUser);
        double[] bfrArray =
                CalcUtil.getElPartBfr(weightResultForSave, mUser.getSex());

        //计算肌肉质量部分
        electrodeInfo.setLeft_arm_muscle_kg(eleMmArray[0]);
        electrodeInfo.setLeft_leg_muscle_kg(eleMmArray[1]);
        electrodeInfo.setRight_arm_muscle_kg(eleMmArray[2]);
        electrodeInfo.setRight_leg_muscle_kg(eleMmArray[3]);
        electrodeInfo.setAll_body_muscle_kg(eleMmArray[4]);
        //计算体脂肪部分
        electrodeInfo.setLh_bfr(bfrArray[0]);
        electrodeInfo.setLf_bfr(bfrArray[1]);
        electrodeInfo.setRh_bfr(bfrArray[2]);
        electrodeInfo.setRf_bfr(bfrArray[3]);
        electrodeInfo.setTorso_bfr(bfrArray[4]);
        // The segment data is stored here, before the weight record; the upload later sends the
        // same object.
        GreenDaoManager.insertElectrodeInfo(electrodeInfo);
    }

    /**
     * Segment data of the reading in progress, sent with the upload; null after a weight step and
     * when the impedances are incomplete.
     */
    private ElectrodeInfo electrodeInfo;

    private void show8EleView() {
        // Returns when the measuring background and panel are already visible, so repeated weight
        // samples do not restart the slide-in and part animations.
        if (ele_measuring_bg.getVisibility() == View.VISIBLE && root8Ele.getVisibility() == View.VISIBLE) {
            return;
        }
        // Switches to the measuring state: segment labels hidden, live weight bar shown, figure
        // chosen by sex, and the part images rotating.
        ViewUtil.setVis(false, rightIv1, rightIv2, leftIv1, leftIv2);
        root8Ele.setVisibility(View.VISIBLE);
        ele_measuring_bg.setVisibility(View.VISIBLE);
        ele_measuring_line.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        bodyLoading.setVisibility(View.INVISIBLE);

        ViewUtil.setVis(true, ele_measuring_wt_iv, ele_measuring_wt_bar, ele_measuring_wt_tv);
        ViewUtil.setVis(false, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody, centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle, heart, heartIndex);
        root8Ele.startAnimation(mShowAction);
        // mAccount must be set here; a missing user is loaded as the active user from the
        // database.
        if (mUser == null) {
            mUser = GreenDaoManager.loadUser(mAccount.getUid(), mAccount.getActive_suid());
        }
        if (null != mUser) {
            if (mUser.getSex() == 0) {
                ele_measuring_bg.setImageResource(R.drawable.ele_measuring_man);
            } else {
                ele_measuring_bg.setImageResource(R.drawable.ele_meauring_woman);
            }
        }
        animPartRoot.setVisibility(View.VISIBLE);
        loadingCircleAni();
        ViewUtil.rotation360(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
    }


    /**
     * Shows the heart frame animation; when it is already running, only the background is kept
     * visible. The drawable must be an AnimationDrawable for the cast below.
     */
    private void heartMeasuring() {
        heartMeasuringBg.setVisibility(View.VISIBLE);
        if (null != frameAnimation && frameAnimation.isRunning()) {
            return;
        }
        // The center number and unit are hidden while the heart plays and shown again by
        // stopHeartAniRunable.
        measureCenterResult.setVisibility(View.INVISIBLE);
        measureCenterResultUnit.setVisibility(View.INVISIBLE);
        //设置红爱心位置 相对于中心体重布局
        heartMeasuringBg.setAdjustViewBounds(true);
        heartMeasuringBg.setImageDrawable(getResources().getDrawable(R.drawable.heart_measuring));
        frameAnimation = (AnimationDrawable) heartMeasuringBg.getDrawable();
        frameAnimation.start();
    }

    /**
     * Runs 3000 ms after a reading with a heart rate: stops the heart, shows the number, compares
     * with the previous record, draws the stored balance, then goes through the same save choices
     * as insertWtData.
     */
    private Runnable stopHeartAniRunable = new Runnable() {
        @Override
        public void run() {
            if (frameAnimation != null) {
                frameAnimation.stop();
                heartMeasuringBg.setVisibility(View.GONE);
            }
            stopAnim();
            measureCenterResult.setVisibility(View.VISIBLE);
            measureCenterResultUnit.setVisibility(View.VISIBLE);
            makeTvBigger();
            fillCompareView(1, weightResultForSave);

            Balance balance = null;
            if (weightResultForSave != null) {
                if (weightResultForSave.getBalance_data_id() != null) {
                    balance = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
                }
            }
            fillBalanceView(balance);

            //测量结束弹窗库对比结果
            if (null != weightResultForSave) {
                boolean isUserInList = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                boolean showNoBfr = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
                if (showNoBfr) {
                    showNoBfrTips(isUserInList);
                } else {
                    if (isUserInList) {
                        showShareDialog();
                    } else {
                        weightResultForSave.setSuid(mUser.getSuid());
                        weightResultForSave.setSynchronize(1);
                        GreenDaoManager.insertWeightData(weightResultForSave);
                        mPresenter.uploadweightdata(weightResultForSave, mBalance, null);

                    }
                }

            }
        }
    };


    /**
     * Loads the scanning-line GIF through Glide; both listener callbacks return false, so Glide
     * puts the result or error into the view itself.
     */
    private void loadingCircleAni() {
        RequestBuilder<GifDrawable> listener = Glide.with(getContext()).asGif().listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        // A null mUser throws inside the try, and the catch loads the female line.
        try {
            if (mUser.getSex() == 0) {
                listener.load(R.drawable.ele_measuring_man_line).into(ele_measuring_line);
            } else {
                listener.load(R.drawable.ele_measuring_woman_line).into(ele_measuring_line);
            }
        } catch (Exception e) {
            listener.load(R.drawable.ele_measuring_woman_line).into(ele_measuring_line);
        }
    }


    /**
     * Live-sample holder, recreated in onSupportVisible and overwritten by each WLWeightData
     * sample.
     */
    private WeightInfo showWeight;

    /**
     * Builds weightResultForSave from a finished step reading; mUser and mAccount must be set,
     * since both are read without checks.
     */
    private void initWeightData(String macAddress, ICWeightData wtData) {
        weightResultForSave = new WeightInfo();
        //获取绑定信息 设备序列号
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(macAddress);
        if (bindInfo != null) {
            weightResultForSave.setDevice_id(bindInfo.getDevice_id());
        } else {
            weightResultForSave.setDevice_id("123");
        }
        // The id is null so the insert creates a new row; balance and impedance ids start empty
        // and are filled when balance or segment data exist.
        weightResultForSave.setId(null);
        weightResultForSave.setWeight_g(wtData.weight_g);
        weightResultForSave.setBalance_data_id("");
        weightResultForSave.setImp_data_id("");
        weightResultForSave.setWeight_kg(wtData.weight_kg);
        weightResultForSave.setWeight_lb(wtData.weight_lb);
        weightResultForSave.setKg_scale_division(wtData.kg_scale_division);
        weightResultForSave.setLb_scale_division(wtData.lb_scale_division);
        weightResultForSave.setHr(wtData.hr);
        weightResultForSave.setElectrode(wtData.electrode);
        weightResultForSave.setMeasured_time(wtData.time);
        weightResultForSave.setBmi(wtData.bmi);
        weightResultForSave.setUvi((float) wtData.visceralFat);
        weightResultForSave.setBmr(wtData.bmr);
        weightResultForSave.setAdc((float) wtData.imp);
        weightResultForSave.setSfr(wtData.subcutaneousFatPercent);
        weightResultForSave.setBfa_type(wtData.getBfa_type().getValue());
        weightResultForSave.setRom(wtData.musclePercent);
        weightResultForSave.setBm(wtData.boneMass);
        weightResultForSave.setVwc(wtData.moisturePercent);
        weightResultForSave.setElectrode(wtData.electrode);
        weightResultForSave.setBodyage((float) wtData.physicalAge);
        weightResultForSave.setPp(wtData.proteinPercent);
        weightResultForSave.setRosm(wtData.smPercent);
        weightResultForSave.setData_calc_type(wtData.data_calc_type);
        weightResultForSave.setSuid(mUser.getSuid());
        weightResultForSave.setIs_deleted(0L);
        weightResultForSave.setUid(mAccount.getUid());
        weightResultForSave.setSynchronize(1);
        // For 8 electrodes the impedance list is stored as a string; with usable SDK impedances
        // body fat goes through CalcUtil.getKoEleBfr, otherwise body fat and adc are set to 0.
        if (wtData.electrode == 8) {
            //电阻数组
            weightResultForSave.setAdc_list(DataUtil.listToString(wtData.impendences));
            if (DataUtil.hasSdkEleImp(wtData)) {
                weightResultForSave.setBfr(CalcUtil.getKoEleBfr(mUser.getSex(), wtData.bodyFatPercent));
            } else {
                weightResultForSave.setBfr(0);
                weightResultForSave.setAdc(0);
            }

            //韩国体脂与内脏脂肪
            if (wtData.electrode == 8 && language.contains("ko")) {
                if (DataUtil.hasSdkEleImp(wtData)) {
                    // With a Korean language setting and exactly five impedances, body fat,
                    // visceral fat and bmr are replaced by KoreaUtil values from impedances 2 to
                    // 5, weight, height and sex; language is set in onSupportVisible and must not
                    // be null here.
                    if (wtData.impendences.size() == 5) {
                        weightResultForSave.setBfr(KoreaUtil.get8eleBfr(
                                wtData.imp2, wtData.imp3, wtData.imp4, wtData.imp5,
                                wtData.getBmi(), wtData.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                        weightResultForSave.setUvi(KoreaUtil.getVf(
                                wtData.getImp2(), wtData.getImp3(), wtData.getImp4(), wtData.getImp5(),
                                weightResultForSave.getWeight_kg(), mUser.getHeight(), mUser.getSex()));

                        weightResultForSave.setBmr(KoreaUtil.getBmr(
                                wtData.getImp2(), wtData.getImp3(), wtData.getImp4(), wtData.getImp5(),
                                weightResultForSave.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                    }
                }
            }
            //韩国end
        } else {
            weightResultForSave.setBfr(wtData.bodyFatPercent);
        }
        // Age-related fields come from the birthday, then a new random data id is assigned, as in
        // onReceiveWeightData.
        CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightResultForSave);
        weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // A balance captured earlier in this reading is linked by its data id; with none,
        // balance_data_id stays empty.
        if (mBalance != null) {
            weightResultForSave.setBalance_data_id(mBalance.getData_id());
        }
        weightResultForSave.setApp_ver("1.1.1");
        Timber.e("测到的体重数据" + weightResultForSave.toString());
    }

    /**
     * Shows the weight without unit and enlarges the part before the decimal point; example:
     * "68.4" enlarges "68", and a string with no point is not enlarged.
     */
    private void setCenterResultTv(WeightInfo weightResultForSave) {
        String strValue = UnitUtil.getDisplayStrWithoutUnit(weightResultForSave, mAccount.getWeight_unit(), 1, true);
        spannableString = new SpannableString(strValue);
        int decalPoi = strValue.indexOf(".");
        if (decalPoi > 0) {
            setWeightSpan(spannableString, 0, decalPoi);
        }
        measureCenterResult.setText(spannableString);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int type) {
        stopAnim();
        weightInfos =
                GreenDaoManager.loadCompareWeightData(mAccount.getUid(),
                        mAccount.getActive_suid(), 2);
        setTargetView();
        if (weightInfos.isEmpty()) {
            measureCompareShareTv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.gray_point));
            measureCompareShareIv.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.gray_point));
        } else {
            measureCompareShareTv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.login_text_blue));
            measureCompareShareIv.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.login_text_blue));
        }
        // The local row is found by data_id; a null response or an unknown id skips the update.
        WeightInfo uploaded = data == null ? null : GreenDaoManager.loadWeightByDataId(data.getData_id());
        if (uploaded != null) {
            uploaded.setSynchronize(0);
            GreenDaoManager.UpdateWeightInfo(uploaded);
        }
        fillCompareView(2, null);
        mBalance = null;
        if (weightInfos != null) {
            if (weightInfos.size() > 0) {
                if (weightInfos.get(0).getBalance_data_id() != null) {
                    mBalance =
                            GreenDaoManager.getBalanceByDataId(weightInfos.get(0).getBalance_data_id());
                    latelyWeight = weightInfos.get(0);
                }
            }
        }
        fillBalanceView(mBalance);
        // Only a reading saved for the account's main user (a positive suid equal to msuid) goes
        // to Google Fit and, when Fitbit is bound, to Fitbit with weight and body fat at 2
        // decimals and separate date and time strings; the values come from weightResultForSave.
        if (weightResultForSave.getSuid() != null && weightResultForSave.getSuid() > 0 && weightResultForSave.getSuid().equals(mAccount.getMsuid())) {
            //入fit库
            HealthKitManager.shared().insertDataByGoogleFit(getActivity(),
                    weightResultForSave.getMeasured_time(),
                    (float) weightResultForSave.getWeight_kg());
            long dateTime = weightResultForSave.getMeasured_time();
            final String date = TimeFormatUtil.getYearMonthDayForSave(dateTime);
            final String time = TimeFormatUtil.getTimeHourMinSecond(dateTime);
            if (mAccount.isFitbitBound()) {
                //上传体重到fitbit
                Log.i(TAG, "写入fitb");
                mPresenter.logWeight(DecimalUtil.formatDouble2(weightResultForSave.getWeight_kg()),
                        DecimalUtil.formatDouble2(weightResultForSave.getBfr()), date, time,
                        SPUtils.getInstance().getString("token"));
            }
        }
    }


    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {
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
    public void setData(Object data) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {
    }


    @Override
    public void uploadPhotoFailure() {

    }


    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {
        List<WeightInfo> weightInfoList = response.getWeight_list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            for (int i = 0; i < weightInfoList.size(); i++) {
                WeightInfo weightInfo = weightInfoList.get(i);
                if (weightInfo.getIs_deleted() != 0L) {
                    continue;
                }
                if (weightInfo.getWeight_kg() <= 0) {
//                    不录入体重为0的数据
                    continue;
                }
                Timber.e("认领回来未删除:" + weightInfo.toString() + " index " + i);
//                如果本地不存在此条数据
                if (weightInfo.getData_id() != null) {
                    WeightInfo info = GreenDaoManager.loadWeightByDataId(weightInfo.getData_id());
                    if (info == null) {
                        GreenDaoManager.insertWeightData(weightInfo);
                    }
                }
            }
        }
        //处理认领回来的数据
        if (null == mAccount) {
            // The account falls back to the one stored for the saved uid; with no account at all
            // the bell is left as it is.
            mAccount = GreenDaoManager.loadAccountInfo(SpHelper.getUid());
        }
        if (null == mAccount) {
            return;
        }
        // Any record still waiting to be claimed shows the bell spinning every 800 ms; the
        // previous animator is ended first so only one runs.
        List<WeightInfo> weightInfos = GreenDaoManager.loadWeightDataNotCalm(mAccount.getUid());
        if (weightInfos != null && weightInfos.size() > 0) {
            aberrantData.setVisibility(View.VISIBLE);
            if (rot != null) {
                rot.end();
            }
            rot = ObjectAnimator.ofFloat(aberrantData,
                    "rotation", 0f, 360f);
            rot.setInterpolator(new
                    LinearInterpolator());
            rot.setDuration(800);
            rot.setRepeatCount(-1);
            rot.start();
            // Vibrates once per getAberrantData request; if vibration throws, the error is
            // swallowed and isNewData stays set.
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
            if (rot != null) {
                rot.end();
            }
        }
    }

    @OnClick({R.id.aberrantData, R.id.measure_top_more, R.id.measure_user_nick,
            R.id.measure_compare_share_ll, R.id.measure_compare_root, R.id.main_measure_toolbar,
            R.id.permissionTips})
    public void onViewClicked(View view) {
        // Routes the ButterKnife clicks: bell, menu, user switcher, share, detail, manual record
        // and permission tip.
        switch (view.getId()) {
            case R.id.aberrantData:
                ActivityUtils.startActivity(AberrantDataActivity.class);
                break;
            case R.id.measure_top_more:
                showMenuPop();
                break;
            case R.id.measure_user_nick:
                showBottomSheetDialog();
                break;
            case R.id.measure_compare_share_ll:
                if (weightInfos != null && weightInfos.size() > 0) {
                    if (ViewUtil.isNotFastDoubleClick()) {
                        goToShare();
                    }
                }
            // The detail screen gets the newest comparison record; the double-click guard keeps
            // two screens from opening on a fast repeat tap.
            case R.id.measure_compare_root:
                if (weightInfos != null && weightInfos.size() > 0) {
                    if (ViewUtil.isNotFastDoubleClick()) {
                        Intent intent = new Intent(getContext(),
                                MeasureDetailActivity.class);
                        //传对象
                        intent.putExtra("value", weightInfos.get(0));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.main_measure_toolbar:
                //手动记录
                ActivityUtils.startActivity(ManualRecordActivity.class);
                break;
            // An empty tip means nothing needs action, so the tap does nothing; otherwise missing
            // permission is handled first, then Bluetooth off, then GPS off on API 29 and 30.
            case R.id.permissionTips:
                MainActivity activity = (MainActivity) getActivity();
                if (permissionTips.getText().toString().trim().isEmpty()) {
                } else {
                    if (null != activity) {
                        if (PermissionUtil.checkBluePermission(getContext())) {
                            //权限通过
                            boolean bleEnabled = isBleEnabled();
                            if (bleEnabled) {
                                if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                                    boolean isOpen = GpsUtils.isOPen(getContext());
                                    if (!isOpen) {
                                        Intent intent = new Intent(getActivity(), GpsHelpActivity.class);
                                        intent.putExtra("isGps", true);
                                        ActivityUtils.startActivity(intent);
                                    }
                                }
                            } else {
                                //去打开 蓝牙
                                activity.openBlueTooth();
                            }
                        } else {
                            activity.grantLocationPermission(true);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on each tap; the menu items use this fragment's onClick.
     */
    private void showMenuPop() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_menu, null);
        menu_faq = (AppCompatTextView) popView.findViewById(R.id.menu_faq);
        menu_share = (AppCompatTextView) popView.findViewById(R.id.menu_share);
        menu_keep_baby_model = (AppCompatTextView) popView.findViewById(R.id.menu_keep_baby_model);
        menu_faq.setText(ViewUtil.getTransText("FAQ", getContext(), R.string.FAQ));
        menu_share.setText(ViewUtil.getTransText("share", getContext(), R.string.share));
        menu_keep_baby_model.setText(ViewUtil.getTransText("title_keep_baby_mode", getContext(),
                R.string.title_keep_baby_mode));
        menu_faq.setOnClickListener(this);
        menu_share.setOnClickListener(this);
        menu_keep_baby_model.setOnClickListener(this);
        menu_measure_boundaries = (AppCompatTextView) popView.findViewById(R.id.menu_measure_boundaries);
        menu_measure_boundaries.setText(ViewUtil.getTransText("circumference", getContext(), R.string.circumference));
        menu_measure_boundaries.setOnClickListener(this);
        // The popup wraps its content and is focusable with outside touch enabled, so a tap
        // outside dismisses it and restores the window alpha.
        mPopupWindow = new PopupWindow();
        mPopupWindow.setContentView(popView);
        //设置宽高
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置可触摸 ，一定要设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .TRANSPARENT));
        // 设置能获取焦点
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // 设置点击外部可以消失
        mPopupWindow.setOutsideTouchable(true);
        // The drop-down is offset 200 px to the right of the menu icon, and the activity window is
        // dimmed to 0.3 while it is open.
        mPopupWindow.showAsDropDown(menuMoreIv, 200, 0);
        setAlpha(0.3f);
        mPopupWindow.setOnDismissListener(() -> setAlpha(1.0f));
    }


    /**
     * Alpha applies to the whole activity window, not just this fragment; a detached fragment
     * skips the change.
     */
    private void setAlpha(float alpha) {
        MainActivity activity = (MainActivity) getActivity();
        if (null != activity) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;// 0.0-1.0
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Popup menu handler; every branch, including unknown ids, ends by dismissing the popup.
        switch (v.getId()) {
            case R.id.menu_faq:
                IntentUtils.toFaq(getContext());
                break;
            case R.id.menu_share:
                if (weightInfos != null && weightInfos.size() > 0) {
                    goToShare();
                }
                break;
            case R.id.menu_keep_baby_model:
                ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
                break;
            case R.id.menu_measure_boundaries:
                // 选择已绑定的软尺（按 uid 加载）
                Intent rulers = new Intent(getContext(), BoundariseConnectListActivity.class);
                rulers.putExtra("value", mAccount.getUid());
                ActivityUtils.startActivity(rulers);
                break;
            default:
                break;
        }
        // mPopupWindow exists whenever the menu items have been created, since both come from
        // showMenuPop.
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The caller must make sure weightInfos is not empty; the newest record and the current user
     * are passed to the share screen.
     */
    private void goToShare() {
        Intent intent = new Intent(getContext(),
                DataActivity.class);
        //传对象
        intent.putExtra("value", weightInfos.get(0));
        intent.putExtra("value2", mUser);
        startActivity(intent);
    }

    /**
     * User switcher: the list is mList followed by an extra entry with suid 0 that stands for
     * adding a user, and the adapter is told the main and active suids.
     */
    private void showBottomSheetDialog() {
        btsDialog =
                new BottomSheetDialog(getContext());
        View bottomDialog =
                LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_measure_user_list, null, false);
        rcyUserList =
                bottomDialog.findViewById(R.id.rcy_measure_bt_sheet);
        AppCompatTextView cancelTv =
                bottomDialog.findViewById(R.id.measure_bt_user_list_cancel);
        cancelTv.setText(ViewUtil.getTransText("cancel",
                getContext(), R.string.cancel));
        cancelTv.setOnClickListener((v) -> {
            if (null != btsDialog) {
                btsDialog.dismiss();
            }
        });
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        llManager.setOrientation(RecyclerView.VERTICAL);
        rcyUserList.setLayoutManager(llManager);
        RcyLine itemDecoration = new RcyLine(getContext(),
                0, SizeUtils.dp2px(0.5f), Color.DKGRAY);
        rcyUserList.addItemDecoration(itemDecoration);
        ArrayList<User> mList2 = new ArrayList<>();
        // mList is loaded here only when still null; otherwise the order set by onSupportVisible
        // and turnToFirst is reused.
        if (null == mList) {
            mList = new ArrayList<>();
            List<User> useres = GreenDaoManager.loadAccountUserList(SpHelper.getUid());
            List<User> allUser = GreenDaoManager.getInstance().getDaoSession().getUserDao().loadAll();
            // Users of the account are preferred; when there are none, every stored user is
            // listed.
            if (useres != null && useres.size() > 0) {
                mList.addAll(useres);
            } else {
                mList.addAll(allUser);
            }
        }
        mList2.addAll(mList);
        User addUser = new User();
        addUser.setSuid(0L);
        addUser.setNickname(ViewUtil.getTransText("add_user",
                getContext(), R.string.add_user));
        mList2.add(addUser);
        mUserAdapter =
                new MeasureBtUserListAdapter(mList2, mAccount.getMsuid(),
                        mAccount.getActive_suid());
        rcyUserList.setAdapter(mUserAdapter);
        btsDialog.setContentView(bottomDialog);
        mUserAdapter.setOnItemClickListener(this);
        btsDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != btsDialog) {
            btsDialog.dismiss();
        }
        if (position == 0) {
            LogUtil.logV(TAG, "切换列表点击取消");
            return;
        } else if (position == mUserAdapter.getItemCount() - 1) {
            LogUtil.logV(TAG, "切换列表点击新建用户");
            // The last position is the add-user entry; with 24 or more users a toast is shown
            // instead of opening the form.
            if (mList != null && mList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips",
                        getContext(), R.string.warn_24_users_tips));
            } else {
                Intent intent = new Intent(getActivity(),
                        FillUserInfoActivity.class);
                intent.putExtra("type", 50);
                startActivity(intent);
            }
            return;
        } else {
            // Switching user: the new active suid is saved, the user moved to the front, then
            // comparison, balance and 8-electrode views are reloaded and the device manager and
            // server are told.
            mUser = mUserAdapter.getItem(position);
            mAccount.setActive_suid(mUser.getSuid());
            GreenDaoManager.saveOrUpdateAccount(mAccount);
            turnToFirst(mUser.getSuid());
            weightInfos = GreenDaoManager.loadCompareWeightData(mAccount.getUid(),
                    mAccount.getActive_suid(), 2);
            mBalance = null;
            if (weightInfos != null) {
                if (weightInfos.size()
                        > 0) {
                    if (weightInfos.get(0).getBalance_data_id() != null) {
                        mBalance =
                                GreenDaoManager.getBalanceByDataId(weightInfos.get(0).getBalance_data_id());
                    }
                }
            }
            fillBalanceView(mBalance);
            drawEleView();
            fillCompareView(2, null);
            WLDeviceMgr.shared().updateUserInfo(mUser, mAccount);
            mPresenter.activeuser(mUser.getSuid());
        }

    }

    /**
     * Moves the user with the given suid to the front of mList and makes it mUser, updating the
     * nickname, age in months and target weight.
     */
    private void turnToFirst(long suid) {
        int position = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSuid().longValue() == suid) {
                position = i;
                break;
            }
        }
        // The suid must be in mList; otherwise position stays -1 and remove throws
        // IndexOutOfBoundsException.
        User removeUser = mList.remove(position);
        mList.add(0, removeUser);
        measureUserNick.setText(removeUser.getNickname());
        String tWeight = CalcUtil.get1pointWeightStrValue(removeUser.getTarget_weight(),
                mAccount.getWeight_unit());
        int index = tWeight.indexOf(".");
        spannableString = new SpannableString(tWeight);
        if (index > 0) {
            setWeightSpan(spannableString, 0, index);
        }
        birthdayByMonth = CalcAge.getMonthByBirthday(removeUser.getBirthday());
        mUser = removeUser;
        setTargetView();

    }

    /**
     * Shows the active user's target weight with 1 decimal in the account unit after a translated
     * title; mUser and mAccount must be set.
     */
    private void setTargetView() {
        String title = ViewUtil.getTransText("target_weight", getContext(),
                R.string.target_weight) + ": ";
        String tWeight = CalcUtil.get1pointWeightStrValue(mUser.getTarget_weight(), mAccount.getWeight_unit());
        String full = title + tWeight;
        tWeight.indexOf(".");
        spannableString = new SpannableString(full);
        mainTargetWeight.setText(spannableString);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(TAG, "我的页面隐藏");
        isBalanceDevice =  false;
        isStabilized=false;
        isShow = false;
        isMeasureing = false;
        isSettingUnit = false;
        stopAnim();
        ele_measuring_bg.setVisibility(View.GONE);
        ele_measuring_line.setVisibility(View.GONE);
        animPartRoot.setVisibility(View.GONE);
    }

    @Override
    public void onSupportVisible() {
        // Full refresh on each show: texts, account, user list, active user, comparison, balance,
        // 8-electrode panel, device manager users, permission tips and bound devices.
        super.onSupportVisible();
        isShow = true;
        showWeight = new WeightInfo();
        mainMeasureToolbar.setText(ViewUtil.getTransText("editar_medidas_key",
                getContext(), R.string.editar_medidas_key));

        measureCompareWeightName.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        measureCompareBmiName.setText(ViewUtil.getTransText("bmi", getContext(), R.string.bmi));
        measureCompareBfrName.setText(ViewUtil.getTransText("bfr", getContext(), R.string.bfr));

        measureCompareShareTv.setText(ViewUtil.getTransText("share",
                getContext(), R.string.share));
        // language is read here and used by initWeightData's Korean branch.
        language = SpHelper.getLanguage();
        mAccount =
                AccountHelper.loadAccount();
        // Users of the account come first, with all stored users as a fallback.
        List<User> useres = GreenDaoManager.loadAccountUserList(SpHelper.getUid());
        List<User> allUser = GreenDaoManager.getInstance().getDaoSession().getUserDao().loadAll();
        if (null == mList) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(useres);
        if (mList.size() <= 0) {
            mList.addAll(allUser);
        }
        // With no users at all, event 61 is posted and the rest of the refresh is skipped.
        if (mList.size() <= 0) {
            EventBus.getDefault().post(new MessageEvent(61, -1L));
            return;
        }
        // The active user is moved to the front when more than one exists, so mList.get(0) below
        // is the active user.
        if (mList.size() > 1) {
            if (!mList.get(0).getSuid().equals(mAccount.getActive_suid())) {
                turnToFirst(mAccount.getActive_suid());
            }
        }
        measureUserNick.setText(mList.get(0).getNickname());
        // Users are numbered only when no saved order exists yet.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("sortUserMap"))) {
            AccountHelper.sortAndSaveUserNo(mList);
        }
        mUser = mList.get(0);
        birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
        weightInfos = GreenDaoManager.loadCompareWeightData(mAccount.getUid(), mAccount.getActive_suid(), 2);
        setTargetView();
        if (weightInfos.isEmpty()) {
            measureCompareShareTv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.gray_point));
            measureCompareShareIv.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.gray_point));
        } else {
            measureCompareShareTv.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.login_text_blue));
            measureCompareShareIv.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.login_text_blue));
        }

        // Unit codes map to labels as in onReceiveUnit: 0 is Kg, 2 is Lb, anything else St:Lb.
        if (mAccount.getWeight_unit() == 0) {
            measureCenterResultUnit.setText("Kg");
        } else if (mAccount.getWeight_unit() == 2) {
            measureCenterResultUnit.setText("Lb");
        } else {
            measureCenterResultUnit.setText("St:Lb");
        }

        // Comparison is drawn first, then the balance of the newest record, then the 8-electrode
        // panel from that same record.
        fillCompareView(2, null);
        mBalance = null;
        if (weightInfos != null) {
            if (weightInfos.size()
                    > 0) {
                if (weightInfos.get(0).getBalance_data_id() != null) {
                    mBalance =
                            GreenDaoManager.getBalanceByDataId(weightInfos.get(0).getBalance_data_id());
                    latelyWeight = weightInfos.get(0);
                }
            }
        }

        fillBalanceView(mBalance);
        drawEleView();
        // The device manager receives the account's users each time the screen shows.
        WLDeviceMgr.shared().setUserList(mAccount);

        MainActivity activity = (MainActivity) getActivity();
        // With Bluetooth permission the device manager is started and the tips follow Bluetooth
        // and, on API 29 and 30, the GPS service, opening GPS help when GPS is off.
        if (PermissionUtil.checkBluePermission(getContext())) {
            //初始化 小助手
            WLDeviceMgr.shared().initWithContext(activity.getApplicationContext());
            locationStatusChange(true);
            boolean bleEnabled = isBleEnabled();
            if (bleEnabled) {
                blueToothStatusChange(true);
                //安卓10、11 才有的情况
                if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                    boolean isOpen = GpsUtils.isOPen(getContext());
                    //没打开 告诉用户打开权限
                    if (isOpen) {
                        gpsChange(true);
                    } else {
                        activity.toGpsHelpActivity(true, 6);
                        gpsChange(false);

                    }
                }
            } else {
                blueToothStatusChange(false);
            }
        } else {
            // Without permission, GPS help opens only if the activity has flagged a fragment
            // change and has not yet counted a visit there; the permission tip is then shown.
            if (null != activity && activity.isChangeFragment) {
                //已经检测了
                if (activity.toGpsCount <= 0) {
                    activity.toGpsHelpActivity(false, 6);
                }
            }
            locationStatusChange(false);
        }
        // Each bound device of the uid saved in SPUtils is handed to the device manager by MAC
        // alone; an empty list adds nothing.
        List<BindInfo> bindInfoList = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
        ArrayList<ICDevice> icDeviceArrayList = new ArrayList<>();
        for (BindInfo bindInfo : bindInfoList) {
            ICDevice icDevice = new ICDevice();
            icDevice.setMacAddr(bindInfo.getMac());
            icDeviceArrayList.add(icDevice);
        }
        if (!icDeviceArrayList.isEmpty()) WLDeviceMgr.shared().addDevices(icDeviceArrayList);
    }

    /**
     * Shows the 8-electrode panel when DataUtil finds segment data for the newest record and the
     * normal dial otherwise.
     */
    private void drawEleView() {
        eleInfo = null;
        if (weightInfos != null && weightInfos.size() > 0) {
            //要注意 二维码算法体脂 展示
            eleInfo = DataUtil.getEleInfo(weightInfos.get(0), mAccount);
        }
        boolean showELe = eleInfo != null ? true : false;
        set8EleVis(showELe, eleInfo);
    }

    private ElectrodeInfo eleInfo;

    /**
     * Must run before any balance draw, because fillBalanceView and setBalanceWt write to
     * leftParams and rightParams.
     */
    private void gatherParams() {
        isShow = true;
        leftParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        screenWidth = ScreenUtils.getScreenWidth();
        screenH = ScreenUtils.getScreenHeight();
    }

    /**
     * Two 500 ms slides measured in the view's own height: show moves in from one height above,
     * close moves out upward.
     */
    private void initAni() {
        mCloseAction = new
                TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mCloseAction.setDuration(500);
        mShowAction = new
                TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // When the close slide ends, every segment label and the heart row are hidden.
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
     * Runs 5000 ms after the last balance sample: drops any pending 3000 ms save, clears the
     * balance flags, reloads the previous record and goes through the save choices.
     */
    private Runnable showCompareDialogCenterWeighHasStabilized = new Runnable() {
        @Override
        public void run() {
            // insertWtData is a field set at construction, so this check passes and the removal
            // always runs.
            if (insertWtData != null) {
                mHandler.removeCallbacks(insertWtData);
            }
            isBalanceDevice = false;
            isStabilized=false;
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mAccount.getUid(), mAccount.getActive_suid());
            stopAnim();
            if (null != weightResultForSave) {
                boolean isUserInList = DataUtil.showUserListDialog(latelyWeight, weightResultForSave);
                boolean showNoBfr = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
                if (showNoBfr) {
                    showNoBfrTips(isUserInList);
                } else {
                    if (isUserInList) {
                        showShareDialog();
                    } else {
                        // For a reading that belongs to the active user, mBalance is saved and
                        // takes its row id before the weight record is stored, so the record's
                        // balance_data_id points to a stored balance.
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
                        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mAccount.getUid(), mAccount.getActive_suid());
                        weightInfos = GreenDaoManager.loadCompareWeightData(mAccount.getUid(), mAccount.getActive_suid(), 2);
                        fillCompareView(2, null);
                        mPresenter.uploadweightdata(weightResultForSave, mBalance, null);
                    }
                }
            }


        }
    };

    /**
     * GPS on clears the tip and rechecks permissions through locationStatusChange; GPS off marks
     * the status as not connected and shows the GPS warning.
     */
    public void gpsChange(boolean isOpen) {
        if (isOpen) {
            permissionTips.setText("");
            locationStatusChange(false);
        } else {
            measureConnectStatus.setSelected(false);
            measureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            permissionTips.setText(ViewUtil.getTransText("warn_gps_not_open", getContext(), R.string.warn_gps_not_open));
        }
    }

    /**
     * The tip follows PermissionUtil: with Bluetooth permission it is cleared; without it the
     * status shows not connected.
     */
    public void locationStatusChange(boolean isPermissionOk) {
        if (PermissionUtil.checkBluePermission(getContext())) {
            //权限通过才隐藏
            permissionTips.setText("");
        } else {
            measureConnectStatus.setSelected(false);
            measureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));

            // When nearby permission is already granted the tip names the location permission,
            // otherwise the nearby permission.
            if (PermissionUtil.checkBlueNearbyPermission(getContext())) {
                //无定位权限
                permissionTips.setText(ViewUtil.getTransText("warn_location_perimission_tips", getContext(), R.string.warn_location_perimission_tips));
            } else {
                permissionTips.setText(ViewUtil.getTransText("warn_nearby_perimission_tips", getContext(), R.string.warn_nearby_perimission_tips));
            }
        }

    }

    /**
     * Bluetooth on clears the tip; off marks not connected and shows the Bluetooth warning.
     */
    public void blueToothStatusChange(boolean isOpen) {
        if (isOpen) {
            permissionTips.setText("");
        } else {
            measureConnectStatus.setSelected(false);
            measureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            permissionTips.setText(ViewUtil.getTransText("warn_bluetooth_not_open", getContext(), R.string.warn_bluetooth_not_open));
        }
    }

    /**
     * Public refresh of comparison, balance and 8-electrode panel from the database for the active
     * user; mAccount must be loaded.
     */
    public void refreshUi() {
        weightInfos =
                GreenDaoManager.loadCompareWeightData(mAccount.getUid(), mAccount.getActive_suid(), 2);
        fillCompareView(2, null);
        mBalance = null;
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.get(0).getBalance_data_id() != null) {
                mBalance = GreenDaoManager.getBalanceByDataId(weightInfos.get(0).getBalance_data_id());
                latelyWeight = weightInfos.get(0);
            }
        }
        fillBalanceView(mBalance);
        drawEleView();
    }

    /**
     * Marks the next response as new so getUnknowDataList vibrates; nothing happens before the
     * presenter is injected.
     */
    public void getAberrantData() {
        if (mPresenter != null) {
            Timber.e("获取认领数据");
            isNewData = true;
            mPresenter.getAberrantData();
        }
    }


    private int screenH;

    /**
     * type 0 draws a live sample, type 1 a finished reading compared with the newest stored
     * record, and type 2 the newest stored record compared with the one before it.
     */
    private void fillCompareView(int type, WeightInfo info) {
        if (type == 0) {
            if (info.getWeight_kg() > 0) {
                String resultWeight = UnitUtil.getDisplayStrWithoutUnit(info,
                        mAccount.getWeight_unit(), 1, true);
                spannableString = new SpannableString(resultWeight);
                LogUtil.logV(TAG, resultWeight + " 无单位字符");
                int index = resultWeight.indexOf(".");
                // For a string that contains a colon, the colon instead of the point ends the
                // enlarged part; example: "11:4.2" enlarges "11".
                if (resultWeight.contains(":")) {
                    index = resultWeight.indexOf(":");
                }
                if (index > 0) {
                    setWeightSpan(spannableString, 0, index);
                }
                measureCenterResult.setText(spannableString);

                String fullWght = UnitUtil.getDisplayStr(info,
                        mAccount.getWeight_unit(), 1, true);
                LogUtil.logV(TAG, resultWeight + " 字符");
                spannableString = new SpannableString(fullWght);
                int index1 = fullWght.indexOf(".");
                if (fullWght.contains(":")) {
                    index1 = fullWght.indexOf(":");
                }
                if (index1 > 0) {
                    setWeightSpan(spannableString, 0, index1);
                }
                measureCompareWeightValue.setText(spannableString);
            } else {
                // A live weight of 0 or less shows 0.0 in the center and dashes in the comparison.
                measureCenterResult.setText("0.0");
                measureCompareWeightValue.setText("- -");
            }
            // During a live sample every comparison field shows dashes and the triangles are
            // hidden until the reading ends.
            measureCompareTime.setText("- -");
            measureCompareBmiValue.setText("- -");
            measureCompareBfrValue.setText("- -");
            measureCompareWeightStatus.setText("- -");
            measureCompareBfrStatus.setText("- -");
            measureCompareBmiStatus.setText("- -");

            measureCompareWtTriangleIv.setVisibility(View.GONE);
            measureCompareBmiTriangleIv.setVisibility(View.GONE);
            measureCompareBfrTriangleIv.setVisibility(View.GONE);
        } else if (type == 1) {
            //测量结束 与上一条记录对比
            setCompareView(info);

            // Without stored records the finished reading is shown but the triangles keep their
            // previous state.
            if (weightInfos != null && weightInfos.size() > 0) {
                WeightInfo w1 = weightInfos.get(0);
                // Weight is compared at 2 decimals, BMI and body fat at 1; example: 70.25 minus
                // 70.50 gives -0.25, so the weight triangle shows unselected.
                double subWeight = DecimalUtil.formatDouble2(info.getWeight_kg()) - DecimalUtil.formatDouble2(w1.getWeight_kg());
                double subBmi = DecimalUtil.formatDouble1(info.getBmi()) - DecimalUtil.formatDouble1(w1.getBmi());
                double subBfr = DecimalUtil.formatDouble1(info.getBfr()) - DecimalUtil.formatDouble1(w1.getBfr());
                // A body fat of 0 on either side counts as missing, so the difference is forced to
                // 0 and its triangle hidden.
                if (info.getBfr() == 0 || w1.getBfr() == 0) {
                    subBfr = 0;
                }
                setCompareResultIvVis(subWeight, measureCompareWtTriangleIv);
                setCompareResultIvVis(subBmi, measureCompareBmiTriangleIv);
                setCompareResultIvVis(subBfr, measureCompareBfrTriangleIv);

            }
        } else if (type == 2) {
            String lastStr = ViewUtil.getTransText("last_weight", getContext(), R.string.last_weight);

            if (weightInfos != null && weightInfos.size() > 0) {
                setCompareView(weightInfos.get(0));
                // With a single stored record there is nothing to compare, so all three triangles
                // are hidden.
                if (weightInfos.size() > 1) {
                    WeightInfo w11 = weightInfos.get(0);
                    WeightInfo w2 = weightInfos.get(1);
                    double subWeight = DecimalUtil.formatDouble2(w11.getWeight_kg()) -
                            DecimalUtil.formatDouble2(w2.getWeight_kg());
                    double subBmi = DecimalUtil.formatDouble1(w11.getBmi()) - DecimalUtil.formatDouble1(w2.getBmi());
                    double subBfr = DecimalUtil.formatDouble1(w11.getBfr()) - DecimalUtil.formatDouble1(w2.getBfr());
                    if (w11.getBfr() == 0 || w2.getBfr() == 0) {
                        subBfr = 0;
                    }
                    setCompareResultIvVis(subWeight, measureCompareWtTriangleIv);
                    setCompareResultIvVis(subBmi, measureCompareBmiTriangleIv);
                    setCompareResultIvVis(subBfr, measureCompareBfrTriangleIv);

                } else {
                    measureCompareWtTriangleIv.setVisibility(View.GONE);
                    measureCompareBmiTriangleIv.setVisibility(View.GONE);
                    measureCompareBfrTriangleIv.setVisibility(View.GONE);
                }
            } else {
                // No stored records resets every comparison field through setCompareView(null).
                setCompareView(null);
            }
        }
    }

    private void setCompareView(WeightInfo newWeight) {
        // No record or a weight of 0 or less resets every comparison field to dashes, the center
        // to 0.00 and hides the triangles.
        if (null == newWeight || newWeight.getWeight_kg() <= 0) {
            measureCenterResult.setText("0.00");
            measureCompareTime.setText("- -");
            measureCompareWeightValue.setText("- -");
            measureCompareBmiValue.setText("- -");
            measureCompareBfrValue.setText("- -");
            measureCompareWeightStatus.setText("- -");
            measureCompareBfrStatus.setText("- -");
            measureCompareBmiStatus.setText("- -");
            measureCompareWtTriangleIv.setVisibility(View.GONE);
            measureCompareBmiTriangleIv.setVisibility(View.GONE);
            measureCompareBfrTriangleIv.setVisibility(View.GONE);
            return;
        }
        //中心体重 上次单位 1位
        String fullWeigt = UnitUtil.getDisplayStr(newWeight,
                mAccount.getWeight_unit(), 1, true);
        String resultWeight = UnitUtil.getDisplayStrWithoutUnit(newWeight,
                mAccount.getWeight_unit(), 1, true);
        spannableString = new SpannableString(resultWeight);
        int index = resultWeight.indexOf(".");
        if (index > 0) {
            setWeightSpan(spannableString, 0, index);
        }
        // Stops before writing when the views are no longer bound.
        if (null == measureCenterResult) {
            return;
        }
        measureCenterResult.setText(spannableString);
        //结果测量单位  上次单位 1位
        spannableString = new SpannableString(fullWeigt);
        int index1 = fullWeigt.indexOf(".");
        if (index1 > 0) {
            setWeightSpan(spannableString, 0, index1);
        }
        measureCompareTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(newWeight.getMeasured_time()));
        measureCompareWeightValue.setText(spannableString);
        // Weight and body fat status texts come from NewHealthRange ranges chosen by the stored
        // standard type, sex, height and age.
        double[] wtRange = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), mUser.getSex(),
                mUser.getHeight());
        String wtStatusString = NewHealthRange.getWtStatusRsId(SpHelper.calStanType(), wtRange, newWeight.getWeight_kg(),
                getContext());
        measureCompareWeightStatus.setText(wtStatusString);
        boolean isHaveEle = false;
        // BMI ranges differ when the newest stored record came from an 8-electrode scale.
        if (weightInfos != null && weightInfos.size() > 0) {
            isHaveEle = weightInfos.get(0).getElectrode() == 8 ? true : false;
        }
        double[] bmiRanges = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), isHaveEle);
        String bmiStatusString = NewHealthRange.getBmiStatusRsId(SpHelper.calStanType(), bmiRanges, newWeight.getBmi(),
                getContext(), isHaveEle);
        measureCompareBmiStatus.setText(bmiStatusString);

        double[] bfrRanges = NewHealthRange.getBfrStandardValue(SpHelper.calStanType(), mUser.getSex(), CalcAge.getAge(mUser.getBirthday()));
        String bfrStatus = NewHealthRange.getBfrStatusRsId(SpHelper.calStanType(), bfrRanges, newWeight.getBfr(), getContext());
        measureCompareBfrStatus.setText(bfrStatus);
        //最近一条记录 展示
        setTextViewValue(newWeight.getBmi(), measureCompareBmiValue, "", measureCompareBmiStatus);
        setTextViewValue(newWeight.getBfr(), measureCompareBfrValue, "", measureCompareBfrStatus);
    }


    /**
     * 差值大于 0  三角显示 小于0三角倒转
     */
    private void setCompareResultIvVis(double sub, AppCompatImageView view) {
        // Example: +0.3 shows the triangle selected, -0.3 shows it unselected, 0 hides it.
        if (sub > 0) {
            view.setVisibility(View.VISIBLE);
            view.setSelected(true);
        } else if (sub < 0) {
            view.setVisibility(View.VISIBLE);
            view.setSelected(false);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a positive value at 1 decimal with the suffix; otherwise the value and, when given,
     * the status show dashes.
     */
    private void setTextViewValue(double value, AppCompatTextView valueTv, String value2, AppCompatTextView status) {
        if (value > 0) {
            valueTv.setText(DecimalUtil.formatDouble1(value) + value2);
        } else {
            valueTv.setText("- -");
            if (null != status) {
                status.setText("- -");
            }
        }
    }

    private void setWeightSpan(SpannableString span, int start, int end) {
        // Enlarges [start, end) by 1.5; the exclusive flags keep text inserted at either edge out
        // of the span.
        span.setSpan(new
                RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Comparison records of the active user loaded with argument 2; index 0 is used as the newest
     * and index 1 as the one before it, and the list is reloaded after each save, upload and user
     * switch.
     */
    private List<WeightInfo> weightInfos;


}
