/*
 * Measures a baby's weight by difference: the first stable scale reading is taken as the adult
 * alone, the next stable reading that is heavier is taken as the adult holding the baby, and the
 * gap is stored as a weight record. Readings arrive through two device callbacks,
 * onReceiveWeightData and onReceiveMeasureStepData, which drive the same step field (0, then 1,
 * then 3) and call setTargetPosition to highlight one of three instruction rows. The finished
 * record is inserted and uploaded at once if it is within 2 kg of the user's latest record.
 * Otherwise a dialog shown 3 seconds later lets the person pick a user or create one. initData
 * must run first, since it registers this activity as a device delegate and builds the adapters,
 * list and scroller; onDestroy undoes the registrations.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDataDelegate;
import com.jaldetra.surfaceprecision.devicemgr.WLDMDevice;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.devicemgr.data.WLWeightData;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BabyModeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.BabyModeAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.SaveWeightUserAdapter;
import com.jaldetra.surfaceprecision.widget.NoScrollRecycleView;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.jaldetra.surfaceprecision.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 保持状态下测量宝宝体重
 */
public class KeepBabyMeasureModeActivity extends SuperActivity<UserPresenter> implements UserContract.View, WLDMDataDelegate {
    /**
     * Views bound by ButterKnife from act_keep_baby_mode, the layout id that initView returns.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tv_weight)
    AppCompatTextView tvWeight;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.weight_tips)
    AppCompatTextView weightTips;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Shows the three instruction rows from list; setTargetPosition scrolls it and marks one row
     * selected.
     */
    @BindView(R.id.rcy)
    NoScrollRecycleView rcy;
    /**
     * Read from SpHelper in initData and used only as the colour of the weight text.
     */
    private int themeColor;
    private RingtoneManager ringtoneManager;
    /**
     * wt holds the latest reading for the live display, wt1 the first stable reading (adult alone)
     * and wt2 the second (adult with baby); getCompareResultStr builds the result text from wt1
     * and wt2.
     */
    private WeightInfo wt, wt1, wt2;
    /**
     * 0 means waiting for the adult alone, 1 means waiting for the adult with the baby, and 3
     * means the result is taken; the value 2 is never assigned.
     */
    int step = 0;
    /**
     * firstWt and sencondWt are set only by onReceiveMeasureStepData; babyWeightLb is set only by
     * onReceiveWeightData; babyWeight is the kg difference written by both.
     */
    private double firstWt, sencondWt, babyWeight,babyWeightLb;
    private boolean setUnit;
    private boolean isSettingUnit;
    private User user;
    /**
     * Time of the last accepted stable reading; it starts at 0, so the first stable reading always
     * passes the 3000 ms check.
     */
    private long lastMeasureTime;
    /**
     * Built when a baby weight is found, then reused by the user-row click listener, the
     * create-user intent and onUploadWeightSuccess.
     */
    private WeightInfo weightResultForSave;
    /**
     * Posts showCompareDialog after a delay; it uses the looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Address of the scale that gave the result; the user-row listener looks up its BindInfo to
     * set device_id.
     */
    private String mac = "";
    private boolean isNeedShowComparView;
    /**
     * Used both as the weight text after a result and as the compare dialog's title.
     */
    private String compareResultStr;
    private BabyModeAdapter modeAdapter;
    private List<BabyModeInfo> list;
    /**
     * One scroller instance is reused for every setTargetPosition call.
     */
    private LinearSmoothScroller mScroller;

    /**
     * Builds the Dagger component so that mPresenter is injected, with UserModule bound to this
     * view.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    /**
     * Sets the navigation bar colour and dark status bar text before returning the layout for the
     * base class to inflate.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        //改变状态栏字体颜色
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_keep_baby_mode;
    }


    /**
     * EventBus subscriber on the main thread; event code 54 closes this screen and all other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XXX(MessageEvent event) {
        int eventCode = event.getEventCode();
        if (eventCode == 54) {
            finish();
        }
    }

    /**
     * Registers for EventBus, prepares the reading holders, becomes a device data delegate and
     * loads the account and active user. If either is missing it posts event 63 and returns early,
     * before the user adapter, step list and scroller are created.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        wt = new WeightInfo();
        wt1 = new WeightInfo();
        wt2 = new WeightInfo();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        back.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        themeColor = SpHelper.getThemeColor();
        tvWeight.setTextColor(themeColor);
        ringtoneManager = new RingtoneManager(this);
        // Paired with removeDataDelegate in onDestroy; after this, readings reach
        // onReceiveWeightData and onReceiveMeasureStepData.
        WLDeviceMgr.shared().addDataDelegate(this);
        toolbarTitle.setText(ViewUtil.getTransText("title_keep_baby_mode", this,R.string.title_keep_baby_mode));
        toolbarTitle.setTextColor(0xFFFFFFFF);
        // Gates onReceiveWeightData; onDestroy sets it back to false.
        isShow = true;
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The decimal count comes from the active sub-user's latest record; with no record it
        // keeps the field default of 2.
        WeightInfo topRecord = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (topRecord != null) {
            point = UnitUtil.getPoint(topRecord, accountInfo.getWeight_unit());
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
        // Shows zero formatted with the current point and unit until readings arrive.
        updateWeight(0);
        shareUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        // The active user is moved to the front only when the account has more than one user.
        if (shareUserList.size() > 1) {
            turnToFirst(user.getSuid());
        }
        weightTips.setText(ViewUtil.getTransText("adult_weight",this, R.string.adult_weight));
        saveWeightUserAdapter = new SaveWeightUserAdapter(shareUserList);
        // Tapping a user in the compare dialog assigns the pending result to that user. It sets
        // suid and age fields, takes device_id from the BindInfo of mac, inserts the record,
        // dismisses the dialog and uploads. This runs only after weightResultForSave is built,
        // because the dialog is shown only after a result.
        saveWeightUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentPos = position;
            user = saveWeightUserAdapter.getItem(position);
            WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
            user.getHeight();
            ICConstant.ICBFAType bfaalgs = accountInfo.getBfa_type() == 0 ? ICConstant.ICBFAType.ICBFATypeWLA01 : ICConstant.ICBFAType.ICBFATypeWLA02;
            ICConstant.ICPeopleType peopleType = user.getPeople_type() == 0 ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
            weightResultForSave.setSuid(user.getSuid());
            CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
            if (bindInfo != null) {
                weightResultForSave.setDevice_id(bindInfo.getDevice_id());
            }
            long id = GreenDaoManager.insertWeightData(weightResultForSave);
            ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
            // A negative insert id is not copied, so the record keeps whatever id it had.
            if (id >= 0) {
                weightResultForSave.setId(id);
            }
            shareDialog.dismiss();
            mPresenter.uploadweightdata(weightResultForSave, null, null);
        });
        // Three rows in display order, matching step images 1 to 3; only the first starts
        // selected, and setTargetPosition(0) below confirms it.
        list = new ArrayList<>();
        BabyModeInfo modeInfo = new BabyModeInfo();
        modeInfo.setSelected(true);
        modeInfo.setDrawableId(R.drawable.selector_baby_measure_step1);
        modeInfo.setTips(ViewUtil.getTransText("body_measure_mode_tips1", this, R.string.body_measure_mode_tips1));
        BabyModeInfo modeInfo2 = new BabyModeInfo();
        modeInfo2.setDrawableId(R.drawable.selector_baby_measure_step2);
        modeInfo2.setTips(ViewUtil.getTransText("body_measure_mode_tips3", this, R.string.body_measure_mode_tips3));
        BabyModeInfo modeInfo3 = new BabyModeInfo();
        modeInfo3.setDrawableId(R.drawable.selector_baby_measure_step3);
        modeInfo3.setTips(ViewUtil.getTransText("body_measure_mode_tips2", this, R.string.body_measure_mode_tips2));
        list.add(modeInfo);
        list.add(modeInfo2);
        list.add(modeInfo3);

        modeAdapter = new BabyModeAdapter(list);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Vertical divider 15 dp high in the primary colour between the rows.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(15),
                ContextCompat.getColor(this,R.color.colorPrimary));
        rcy.addItemDecoration(recycleViewDivider);
        rcy.setAdapter(modeAdapter);
        // calculateSpeedPerPixel returns 3/density ms per pixel. At density 2 that is 1.5 ms, so a
        // 300 px scroll takes about 450 ms. SNAP_TO_START aligns the target row with the top of
        // the list.
        mScroller = new LinearSmoothScroller(this) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3f / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        setTargetPosition(0);
    }

    /**
     * Moves the user whose suid matches to index 0 and keeps the others in order; for example [A,
     * B, C] with C's suid becomes [C, A, B].
     */
    private void turnToFirst(long suid) {
        int index = -1;
        for (int i = 0; i < shareUserList.size(); i++) {
            if (shareUserList.get(i).getSuid() == suid) {
                index = i;
                break;
            }
        }
        User item = shareUserList.remove(index);
        shareUserList.add(0, item);
    }

    /**
     * The two stable WLWeightData readings kept by onReceiveWeightData; step 1 compares against
     * first_data.
     */
    WLWeightData first_data, second_data;

    /**
     * Handles readings from the WLDeviceMgr path. Once step is 3, while the screen is not shown,
     * or for weights of 0 or less, it returns at once. Any other reading updates the live text.
     * Only stabilized readings at least 3000 ms after the previous accepted one advance the step
     * machine.
     */
    @Override
    public void onReceiveWeightData(WLDMDevice wldmDevice, WLWeightData wl) {
        if (step == 3) {
            return;
        }
        if (!isShow || wl.weight_kg <= 0) {
            return;
        }
        wt.setWeight_g(wl.weight_g);
        wt.setWeight_kg(wl.weight_kg);
        wt.setWeight_lb(wl.weight_lb);
        wt.setKg_scale_division(wl.kg_scale_division);
        wt.setLb_scale_division(wl.lb_scale_division);
        // Reloads the account if it is still null, because the display formatting below
        // dereferences it.
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
        if (!wl.isStabilized) {
            return;
        }
        long now = System.currentTimeMillis();
        // Debounces stable readings. For example, one accepted at t=10000 blocks another at 12500,
        // but one at 13100 passes. The time is stored before the step checks, so a reading
        // rejected at step 1 still starts a new window.
        if (now - lastMeasureTime < 3000) {
            return;
        }
        lastMeasureTime = System.currentTimeMillis();
        // Treats the first stable reading as the adult alone: stores it in first_data and wt1,
        // moves to step 1, highlights row 1 and changes the tip to the adult-with-baby prompt,
        // replacing the text set just before.
        if (step == 0) {
            Log.i(TAG, wl.isStabilized + " step=0 " + wl.weight_kg);
            weightTips.setText(ViewUtil.getTransText("adult_weight",this, R.string.adult_weight));
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
            first_data = wl;
            step = 1;
            setTargetPosition(1);
            wt1.setWeight_g(wl.weight_g);
            wt1.setWeight_kg(wl.weight_kg);
            wt1.setWeight_lb(wl.weight_lb);
            wt1.setKg_scale_division(wl.kg_scale_division);
            wt1.setLb_scale_division(wl.lb_scale_division);
            weightTips.setText(ViewUtil.getTransText("adult_baby_weight",this, R.string.adult_baby_weight));
        } else if (step == 1) {
            Log.i(TAG, wl.isStabilized + " step=1 " + wl.weight_kg);
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
            // The second reading must be strictly heavier than the first; equal or lighter stable
            // readings are dropped and step stays 1.
            if (wl.weight_kg <= first_data.weight_kg) {
                return;
            }
            wt2.setWeight_g(wl.weight_g);
            wt2.setWeight_kg(wl.weight_kg);
            wt2.setWeight_lb(wl.weight_lb);
            wt2.setKg_scale_division(wl.kg_scale_division);
            wt2.setLb_scale_division(wl.lb_scale_division);
            second_data = wl;
            // kg and lb differences are taken separately from the two readings. For example, 72.40
            // kg then 76.15 kg gives 3.75 kg.
            babyWeight = second_data.weight_kg - first_data.weight_kg;
            babyWeightLb = second_data.weight_lb - first_data.weight_lb;
            // Success path: highlights row 2, sets step to 3 so later readings are ignored, alerts
            // the user, shows the comparison text and builds the record to save.
            if (babyWeight > 0) {
                Timber.e("babyWeight >0 ");
                weightTips.setText(ViewUtil.getTransText("baby_weight",this, R.string.baby_weight));
                setTargetPosition(2);
                step = 3;
                playSounds();
                // Decimal places for later display are taken from the current reading.
                point = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
                compareResultStr = UnitUtil.getCompareResultStr(wt1, wt2, accountInfo.getWeight_unit(), 1, true);
                tvWeight.setText(compareResultStr);
                weightResultForSave = new WeightInfo();
                BindInfo lockModel = GreenDaoManager.loadBindInfoByMac(wldmDevice.getMac());
                if (lockModel != null) {
                    weightResultForSave.setDevice_id(lockModel.getDevice_id());
                }

                // Grams are derived from the kg difference, so 3.75 kg is stored as 3750 g. Scale
                // divisions come from the second reading.
                weightResultForSave.setWeight_g(babyWeight * 1000);
                weightResultForSave.setElectrode(4);
                weightResultForSave.setWeight_kg(babyWeight);
                weightResultForSave.setWeight_lb(babyWeightLb);
                weightResultForSave.setKg_scale_division(wl.kg_scale_division);
                weightResultForSave.setLb_scale_division(wl.lb_scale_division);
                CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
                weightResultForSave.setMeasured_time(wl.time);
                weightResultForSave.setUid(SPUtils.getInstance().getLong("uid"));
                weightResultForSave.setSuid(user.getSuid());
                // synchronize 1 marks the record as not yet uploaded; onUploadWeightSuccess sets
                // it to 0.
                weightResultForSave.setSynchronize(1);
                weightResultForSave.setApp_ver("1.1.1");
                TimeFormatUtil.AddAvgKey(weightResultForSave);
                // data_id is the MD5 of a random UUID string, which gives each record its own id.
                UUID uuid = UUID.randomUUID();
                final String md5Str = MD5Util.getMD5String(uuid.toString());
                weightResultForSave.setData_id(md5Str);
                final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_textview);
                tvWeight.startAnimation(animation);
                Timber.e("mac地址  " + wldmDevice.getMac());
                // Stored so the user-row listener can look up the device binding if the compare
                // dialog is used.
                mac = wldmDevice.getMac();



                //保存数据
                WeightInfo lastUserWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), user.getSuid());
                //判断是否有最近的称重记录
                if (lastUserWeightInfo == null || lastUserWeightInfo.getWeight_kg() <= 0 ||
                        Math.abs(weightResultForSave.getWeight_kg() - lastUserWeightInfo.getWeight_kg()) <= 2) {
                    // Auto-save branch: taken when there is no prior record, the prior weight is 0
                    // or less, or the new weight is within 2 kg of it. For example, prior 3.20 kg
                    // and new 3.75 kg differ by 0.55, so the record is saved to the current user.
                    long id = GreenDaoManager.insertWeightData(weightResultForSave);
                    if (id >= 0) {
                        weightResultForSave.setId(id);
                    }
                    currentPos = 0;
                    mPresenter.uploadweightdata(weightResultForSave, null, null);
                } else {
                    //显示保存对话框
                    weightResultForSave.setSuid(0L);
                    mPresenter.uploadweightdata(weightResultForSave, null, null);
                    mHandler.postDelayed(showCompareDialog, 3000);
                }

            } else {
                step = 0;
                setTargetPosition(0);
            }
        }
    }

    /**
     * Vibrates for 500 ms (amplitude 10 on API 26 and later), then plays the default notification
     * sound if enabled in SpHelper. The player releases itself when done. Any exception, including
     * a missing vibrator service rejected by requireNonNull, is swallowed so the measurement flow
     * continues.
     */
    private void playSounds() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((Vibrator) Objects.requireNonNull(getSystemService(Context.VIBRATOR_SERVICE))).vibrate(VibrationEffect.createOneShot(500, 10));
            } else {
                ((Vibrator) Objects.requireNonNull(getSystemService(Context.VIBRATOR_SERVICE))).vibrate(500);
            }
            if (SpHelper.isPlaySounds()) {
                Uri intent = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), intent);
                if (mPlayer != null) {
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    mPlayer.start();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps the scale's unit to the account's unit code: Jin to 1, St to 3, Lb to 2 and anything
     * else to 0. It then saves the account locally and sends the units to the server, with the
     * ruler and kitchen units unchanged.
     */
    @Override
    public void onReceiveUnit(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {
        if (icWeightUnit == ICConstant.ICWeightUnit.ICWeightUnitJin) {
            accountInfo.setWeight_unit(1);
        } else if (icWeightUnit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            accountInfo.setWeight_unit(3);
        } else if (icWeightUnit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            accountInfo.setWeight_unit(2);
        } else {
            accountInfo.setWeight_unit(0);
        }
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), accountInfo.getKitchen_unit());
    }


    /**
     * Second input path, driven by ICDevice measure steps. Weight-data steps only refresh the live
     * text. Stabilized measure-over steps run the same step machine, using firstWt and sencondWt
     * instead of first_data and second_data. Unlike onReceiveWeightData, there is no isShow check
     * or 3000 ms debounce. Step 3 matches neither branch, so readings after a result change only
     * the text and mac.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            ICWeightData weightData = (ICWeightData) data;
            wt.setWeight_g(weightData.weight_g);
            wt.setWeight_kg(weightData.weight_kg);
            wt.setWeight_lb(weightData.weight_lb);
            wt.setKg_scale_division(weightData.kg_scale_division);
            wt.setLb_scale_division(weightData.lb_scale_division);
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            ICWeightData weightData = (ICWeightData) data;
            // mac is updated on every measure-over step, stabilized or not.
            mac = device.getMacAddr();
            if (weightData.isStabilized) {
                Timber.e("稳定");
                if (this.step == 0) {
                    weightTips.setText(ViewUtil.getTransText("adult_weight",this, R.string.adult_weight));
                    tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
                    this.step = 1;
                    setTargetPosition(1);
                    firstWt = weightData.weight_kg;
                    wt1.setWeight_g(weightData.weight_g);
                    wt1.setWeight_kg(weightData.weight_kg);
                    wt1.setWeight_lb(weightData.weight_lb);
                    wt1.setKg_scale_division(weightData.kg_scale_division);
                    wt1.setLb_scale_division(weightData.lb_scale_division);
                    weightTips.setText(ViewUtil.getTransText("adult_baby_weight",this, R.string.adult_baby_weight));
                } else if (this.step == 1) {
                    tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));

                    // Same rule as the other path: the second reading must be strictly heavier
                    // than firstWt.
                    if (weightData.weight_kg <= firstWt) {
                        return;
                    }
                    wt2.setWeight_g(weightData.weight_g);
                    wt2.setWeight_kg(weightData.weight_kg);
                    wt2.setWeight_lb(weightData.weight_lb);
                    wt2.setKg_scale_division(weightData.kg_scale_division);
                    wt2.setLb_scale_division(weightData.lb_scale_division);
                    sencondWt = weightData.weight_kg;
                    babyWeight = sencondWt - firstWt;

                    if (babyWeight > 0) {
                        weightTips.setText(ViewUtil.getTransText("baby_weight",this, R.string.baby_weight));
                        setTargetPosition(2);
                        this.step = 3;
                        playSounds();
                        point = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
                        compareResultStr = UnitUtil.getCompareResultStr(wt1, wt2, accountInfo.getWeight_unit(), 1, true);
                        tvWeight.setText(compareResultStr);
                        weightResultForSave = new WeightInfo();
                        BindInfo lockModel = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
                        if (lockModel != null) {
                            weightResultForSave.setDevice_id(lockModel.getDevice_id());
                        }

                        weightResultForSave.setWeight_g(babyWeight * 1000);
                        weightResultForSave.setElectrode(4);
                        weightResultForSave.setWeight_kg(babyWeight);
                        // Pounds are converted from the kg difference with the factor 2.2046226,
                        // so 3.75 kg becomes about 8.27 lb. This path does not set birthday-based
                        // fields.
                        weightResultForSave.setWeight_lb(2.2046226 * babyWeight);
                        weightResultForSave.setKg_scale_division(weightData.kg_scale_division);
                        weightResultForSave.setLb_scale_division(weightData.lb_scale_division);
                        weightResultForSave.setMeasured_time(weightData.time);
                        weightResultForSave.setUid(SPUtils.getInstance().getLong("uid"));
                        weightResultForSave.setSuid(user.getSuid());
                        weightResultForSave.setSynchronize(1);
                        weightResultForSave.setApp_ver("1.1.1");
                        TimeFormatUtil.AddAvgKey(weightResultForSave);
                        UUID uuid = UUID.randomUUID();
                        final String md5Str = MD5Util.getMD5String(uuid.toString());
                        weightResultForSave.setData_id(md5Str);
                        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_textview);
                        tvWeight.startAnimation(animation);
                        // Same 2 kg rule as onReceiveWeightData for choosing between auto-save and
                        // the dialog.
                        WeightInfo lastUserWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), user.getSuid());
                        //判断是否有最近的称重记录
                        if (lastUserWeightInfo == null || lastUserWeightInfo.getWeight_kg() <= 0 ||
                                Math.abs(weightResultForSave.getWeight_kg() - lastUserWeightInfo.getWeight_kg()) <= 2) {
                            long id = GreenDaoManager.insertWeightData(weightResultForSave);
                            if (id >= 0) {
                                weightResultForSave.setId(id);
                            }
                            currentPos = 0;
                            mPresenter.uploadweightdata(weightResultForSave, null, null);
                        } else {
                            //显示保存对话框
                            mHandler.postDelayed(showCompareDialog, 3000);
                        }
                    } else {
                        this.step = 0;
                        setTargetPosition(0);
                    }
                }
            }
        }
    }

    /**
     * Formats a raw value with the current decimal count and account unit; it needs accountInfo to
     * be loaded.
     */
    private void updateWeight(double v) {
        String weightStr = WeightFormatUtil.getDisplayStrWithValue(v, point, accountInfo.getWeight_unit(), false);
        tvWeight.setText(weightStr);
    }

    /**
     * Decimal places for weight text; initData or a finished result can replace this default.
     */
    private int point = 2;
    private MaterialDialog shareDialog;
    private SaveWeightUserAdapter saveWeightUserAdapter;
    /**
     * Records where the result went: 0 after an auto-save, the tapped row index after a dialog
     * choice.
     */
    private int currentPos = -1;
    private List<User> shareUserList;
    private AccountInfo accountInfo;
    /**
     * Posted with a 3000 ms delay after a large weight jump; removed in onDestroy and when the
     * create-user action is chosen.
     */
    private Runnable showCompareDialog = () -> showShareDialog();

    /**
     * Shows the result as the title and lists the account's users through saveWeightUserAdapter,
     * whose click listener saves the record. The positive action opens FillUserInfoActivity with
     * type 54 and the record as value2, unless 24 or more users already exist. Other actions only
     * close the dialog. The divider is added after show(), once the dialog's RecyclerView exists.
     */
    private void showShareDialog() {
        shareDialog = new MaterialDialog.Builder(this)
                .title(compareResultStr)
                .theme(Theme.LIGHT)
                .content(ViewUtil.getTransText("share_dialog_content_tips",this,R.string.share_dialog_content_tips))
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(ViewUtil.getTransText("create_user",this, R.string.create_user))
                .negativeText(ViewUtil.getTransText("cancel",this, R.string.cancel))
                .adapter(saveWeightUserAdapter, new LinearLayoutManager(this))
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        if (shareUserList != null && shareUserList.size() >= 24) {
                            ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", this, R.string.warn_24_users_tips));
                            return;
                        }
                        Intent i = new Intent(this, FillUserInfoActivity.class);
                        i.putExtra("type", 54);
                        i.putExtra("value2", weightResultForSave);
                        startActivity(i);
                        if (showCompareDialog != null) {
                            mHandler.removeCallbacks(showCompareDialog);
                        }

                    }
                }).show();
        RecyclerView recyclerView = shareDialog.getRecyclerView();
        RcyLine line = new RcyLine(this, 0);
        recyclerView.addItemDecoration(line);
    }


    /**
     * This and the other UserContract.View callbacks below have empty bodies; among them only
     * onUploadWeightSuccess and getActivity do anything.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void uploadPhotoFailure() {

    }


    /**
     * Uses the weightResultForSave field rather than the weightInfo argument: marks it
     * synchronized (0) and writes it back to the database.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int id) {
        weightResultForSave.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(weightResultForSave);
    }

    private boolean isShow;

    /**
     * Clears isShow, cancels a pending dialog, stops device callbacks and unregisters from
     * EventBus, so no reading or event reaches the finished activity.
     */
    @Override
    protected void onDestroy() {
        isShow = false;
        mHandler.removeCallbacks(showCompareDialog);
        WLDeviceMgr.shared().removeDataDelegate(this);
        shareDialog = null;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {

    }


    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp serCalResp) {

    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 显示信息
     *
     * @param message 消息
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * 跳转Activity
     *
     * @param intent
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    /**
     * 获得Activity实例
     */
    @Override
    public Activity getActivity() {
        // Returns this instance as the Activity the presenter works with.
        return this;
    }

    /**
     * Selects row pos, smooth scrolls to it and deselects the other two, then refreshes the
     * adapter. Valid values are 0, 1 and 2; any value other than 0 or 1 deselects rows 0 and 1.
     * Needs modeAdapter and mScroller from initData.
     */
    private void setTargetPosition(int pos) {
        modeAdapter.getItem(pos).setSelected(true);
        mScroller.setTargetPosition(pos);
        (rcy.getLayoutManager()).startSmoothScroll(mScroller);
        if (pos == 0) {
            modeAdapter.getItem(1).setSelected(false);
            modeAdapter.getItem(2).setSelected(false);
        } else if (pos == 1) {
            modeAdapter.getItem(0).setSelected(false);
            modeAdapter.getItem(2).setSelected(false);
        } else {
            modeAdapter.getItem(0).setSelected(false);
            modeAdapter.getItem(1).setSelected(false);
        }
        modeAdapter.notifyDataSetChanged();
    }

    /**
     * Centre-of-weight data is not used on this screen, so the callback does nothing.
     */
    @Override
    public void onReceiveWeightCenterData(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {

    }

}
