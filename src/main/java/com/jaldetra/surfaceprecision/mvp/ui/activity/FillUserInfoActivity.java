/*
 * Collects a sub-user's profile (sex, birthday, height, target weight, athlete mode, nickname,
 * avatar) and saves it through UserPresenter, either creating a user or editing the User passed in
 * the intent. initData reads the account and intent extras, fills the form and builds the date,
 * height, target-weight and current-weight pickers, whose listeners write back into shared fields.
 * Confirming sends addsub or modifysub; the response callbacks then chain a height upload and, for
 * some flows, a body-composition recalculation and weight upload. backToPre closes the screen once
 * the required uploads report done, and the integer intentType selects the flow throughout.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.GetDateUtil;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcBmiGrade;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.CalcWeight;
import com.jaldetra.surfaceprecision.calc.GlideEngine;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.devicemgr.WLDeviceMgr;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jaldetra.surfaceprecision.widget.ClearEdittext;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * One instance is the presenter's view, the birthday picker's listener (onTimeSelect), the photo
 * bottom sheet's click listener (onClick) and the DatePickerDialog callback (onDateSet), so all
 * form input and server replies meet in the same fields.
 */
public class FillUserInfoActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnTimeSelectListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    //选择器
    private TimePickerView mPickerView;
    /**
     * Athlete-mode help dialog, created on first use in showSportManTips and reused after that.
     */
    private Dialog dialog;

    /**
     * 控件
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_male)
    AppCompatImageView mIvMale;
    @BindView(R.id.tv_male)
    AppCompatTextView mTvMale;
    @BindView(R.id.iv_female)
    AppCompatImageView mIvFemale;
    @BindView(R.id.tv_female)
    AppCompatTextView mTvFemale;
    @BindView(R.id.tv_data_birthday)
    AppCompatTextView tvBirthdayTitle;
    @BindView(R.id.edt_data_birthday)
    AppCompatTextView mEdtDataBirthday;
    @BindView(R.id.tv_data_height)
    AppCompatTextView tvHeightTitle;
    @BindView(R.id.edt_data_height)
    AppCompatTextView mEdtDataHeight;
    @BindView(R.id.tips_keep_secret)
    AppCompatTextView tvSecret;
    @BindView(R.id.tv_target_weight)
    AppCompatTextView tvTargetTitle;
    @BindView(R.id.edt_target_weight)
    AppCompatTextView mEdtTargetWeight;
    @BindView(R.id.tv_athlete_mode)
    AppCompatTextView tvAthleteTitle;
    @BindView(R.id.sc_switch_compat)
    SwitchPlus mScSwitchCompat;
    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton mBtnPrivacyAgreementNext;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView tvNickTitle;
    @BindView(R.id.edt_register_email)
    ClearEdittext mEdtRegisterEmail;


    /**
     * Formatter that onTimeSelect uses to turn the chosen date back into the birthday string.
     */
    private SimpleDateFormat dateFormat;
    /**
     * 0 is treated as male and any other value as female, as setSexStatus and the click handler
     * show; the default 1 matches the female defaults of 165 cm and 56.1 kg below.
     */
    private int sex = 1;
    /**
     * Height always kept in whole centimetres; the inch pickers convert to cm before writing here.
     */
    private int height = 165;
    /**
     * Target weight always kept in kg; the lb and stone pickers convert to kg before writing here.
     */
    private float tarGetWeight = 56.1f;
    /**
     * Birthday as year-month-day text; the pickers parse it with "yyyy-MM-dd" when they open.
     */
    private String birthday = "1995-01-01";
    //随机五位数默认昵称
    private String nickname = String.valueOf((int) ((Math.random() * 9.0 + 1.0) * 10000.0));
    /**
     * Loaded in initData and again on every onResume; the picker lambdas read this field when they
     * fire, so they see the most recently loaded account.
     */
    private AccountInfo accountInfo;
    private int color;
    private User mUser;
    /**
     * 1 when the athlete switch is on, 0 otherwise; copied from the user in edit flows and
     * recomputed from the switch on confirm.
     */
    private int peopleType;
    /**
     * Flow selector read from the "type" extra, -1 when absent; compared against 6 and 50 to 56
     * across the class.
     */
    private int intentType;
    /**
     * Avatar path sent with the user; replaced when a photo upload answers and sent as "" if still
     * null on confirm.
     */
    private String photo;
    /**
     * Balance record from the "value3" extra; saveDataWithCreateUser moves it to the new sub-user.
     */
    private Balance mBalance;
    private AppCompatImageView closeHelpDialog;
    /**
     * True when a height record must be uploaded after the user call; set for a new user and
     * whenever the height picker is confirmed.
     */
    private boolean needAddHeight;

    /**
     * Request codes for startActivityForResult (TAKE_PHOTO, CROP_PHOTO, CHOOSE_PHOTO), followed by
     * two codes for runtime permission requests matched in onRequestPermissionsResult.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    public static final int CHOOSE_PHOTO = 3;
    public static final int ReqTakePhoto = 4;
    public static final int ReqImgPick = 5;

    private Uri mImageUri;
    /**
     * Current body weight in kg for the optional current-weight record; stays 60.0 unless the
     * newest stored weight or the current-weight picker replaces it.
     */
    private float mCurrWt = 60.0f;


    //BottomSheetDialog
    private BottomSheetDialog btsDialog;
    /**
     * Output file of the system crop, deleted once a photo upload answers.
     */
    private File photoFile;
    /**
     * Server path of the avatar just uploaded; read and then cleared in the upload reply.
     */
    private String uploadPath;

    private OptionsPickerView<String> heightPv;
    /**
     * Row last found by setHeightPvDefaultDisplay; it keeps its old value when no row matches,
     * starting from -1.
     */
    private int selecPostion = -1;
    private OptionsPickerView<String> weightPv;


    /**
     * Unit column index (0 cm, 1 inch) the height change listener last handled, so scroll events
     * that stay in the same unit are ignored.
     */
    private int preOption3Index = 0;
    /**
     * Language code from preferences; checks for "ko" change weight handling, electrode formulas
     * and the help dialog.
     */
    private String lang;

    private OptionsPickerView<String> mCureWtPk;
    /**
     * Current-weight record built by uploadWeight; set to synchronize 0 after a weight upload
     * succeeds.
     */
    private WeightInfo mCurrentWt;
    /**
     * When true, closing waits for uploadWeightCompeleted; confirm sets it outside "ko", the
     * current-weight picker sets it, and the create-user branches clear it.
     */
    private boolean isNeedAddWeight;
    /**
     * Measurement from the "value2" extra; re-owned and recalculated for the new user in flows 53,
     * 54 and 56.
     */
    private WeightInfo weightInfo;

    /**
     * backToPre runs from whichever upload callback finds the other step already complete (or the
     * weight step not needed).
     */
    private boolean uploadWeightCompeleted;
    private boolean uploadHeightCompeleted;
    /**
     * Height unit column: "cm" and "inch" in flow 6 (only "cm" for "ko"), otherwise a single entry
     * for the account's ruler unit.
     */
    private List<String> herghtUnitList;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger fills mPresenter with a UserModule bound to this view; it must run before any
        // presenter call.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Theme colour read early for this step; initData reads it again before tinting widgets.
        color = SpHelper.getThemeColor();
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The base class inflates this layout and binds the @BindView fields before initData runs.
        return R.layout.act_fill_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Reset on each initData; only a new user (no "value" extra) or a confirmed height pick
        // turns it back on.
        needAddHeight = false;
        lang = SpHelper.getLanguage();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mToolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(ContextCompat.getColor(this, R.color.login_text_blue));
        dateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault());
        accountInfo = AccountHelper.loadAccount();
        // Units cannot be shown without an account, so event 63 is posted and setup stops here,
        // leaving pickers and listeners unbuilt.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1));
            return;
        }
        // Tips open only when the switch has just become checked; unchecking shows nothing.
        mScSwitchCompat.setOnClickListener(v -> {
            if (mScSwitchCompat.isChecked()) {
                showSportManTips();
            }
        });
        lang.contains("ko");

        // Each label comes from ViewUtil.getTransText with a key and a resource fallback.
        mTvMale.setText(ViewUtil.getTransText("male", this, R.string.male));
        mTvFemale.setText(ViewUtil.getTransText("female", this, R.string.female));
        tvBirthdayTitle.setText(ViewUtil.getTransText("your_birthday", this, R.string.your_birthday));
        tvHeightTitle.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        tvNickTitle.setText(ViewUtil.getTransText("your_nick", this, R.string.your_nick));
        tvTargetTitle.setText(ViewUtil.getTransText("target_weight", this, R.string.target_weight));
        tvAthleteTitle.setText(ViewUtil.getTransText("athlete_mode", this, R.string.athlete_mode));
        tvSecret.setText(ViewUtil.getTransText("tips_your_birthday", this, R.string.tips_your_birthday));
        mBtnPrivacyAgreementNext.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        color = SpHelper.getThemeColor();
        mScSwitchCompat.setActColor(color);
        mBtnPrivacyAgreementNext.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));

        mToolbarTitle.setText(R.string.title_null);

        //检查意图
        intentType = getIntent().getIntExtra("type", -1);
        //获取参数
        mUser = getIntent().getParcelableExtra("value");
        weightInfo = getIntent().getParcelableExtra("value2");
        mBalance = getIntent().getParcelableExtra("value3");
        // Edit flows start the form from the passed user; new users keep the field defaults and
        // always get a height upload later.
        if (mUser != null) {
            sex = mUser.getSex();
            nickname = mUser.getNickname();
            birthday = mUser.getBirthday();
            height = mUser.getHeight();
            tarGetWeight = mUser.getTarget_weight();
            peopleType = mUser.getPeople_type();
            photo = mUser.getPhoto();
            mScSwitchCompat.setChecked(mUser.getPeople_type() == 1);
            ImageLoaderUtil.loadUserAvatar(this, mUser.getPhoto(), mIvUserAvatar, mUser.getSex());
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
        } else {
            needAddHeight = true;
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
        }
        mEdtRegisterEmail.setText(nickname);
        // Display follows the account's ruler unit while the field stays in cm.
        ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));


        // Pickers are built after intentType and the fields are set, since their columns and
        // listeners read intentType, accountInfo and color.
        setSexStatus();
        initBottomSheetDialog();
        initTimePv();
        initHeightPv();
        initWeightPv();
        initCueWtPv();


        // Flow 6 hides back, matching onBackPressedSupport. Flows 52 and 55 expect a User extra,
        // whose suid seeds the current weight.
        switch (intentType) {
            case 6:
                back.setVisibility(View.GONE);
                break;
            case 55:
            case 52:
                setUserCurrentWtDisplay(accountInfo.getUid(), mUser.getSuid());
                break;
        }

    }

    /**
     * Seeds mCurrWt from the newest stored weight for this account and sub-user; no record, or a
     * weight of zero or less, keeps the previous value.
     */
    private void setUserCurrentWtDisplay(long uid, long suid) {
        WeightInfo lately = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, suid);
        if (lately != null && lately.getWeight_kg() > 0) {
            mCurrWt = (float) lately.getWeight_kg();
        }
    }

    /**
     * Built only once; confirming converts the chosen columns into kg in mCurrWt and marks a
     * weight record as needed.
     */
    private void initCueWtPv() {
        if (mCureWtPk == null) {
            PickerOptions opts = new PickerOptions(1);
            opts.context = this;
            opts.textColorConfirm = color;
            opts.textColorCancel = Color.parseColor("#333333");
            opts.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
            opts.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
            opts.textSizeSubmitCancel = 15;
            opts.textSizeTitle = 15;
            opts.textSizeContent = 18;
            opts.textColorCenter = SpHelper.getThemeColor();
            opts.lineSpacingMultiplier = 2.5f;
            // The st and lb suffixes label the two columns only for stone accounts outside flow 6.
            if (intentType != 6) {
                if (accountInfo.getWeight_unit() == 3) {
                    opts.label1 = "  st";
                    opts.label2 = "  lb";
                }
            }

            opts.optionsSelectListener = (options1, option2, option3, v) -> {
                isNeedAddWeight = true;
                switch (accountInfo.getWeight_unit()) {
                    case 0:
                        // The texts of the first two columns are joined and parsed as the kg
                        // value.
                        String s = ((String) weightOptions1Items.get(options1)).concat(weightOptions2Items.get(option2));
                        mCurrWt = Float.parseFloat(s);
                        break;
                    case 2:
                        String weightStr = ((String) weightLbOptions1Items.get(options1)).concat(weightOptions2Items.get(option2));
                        // The lb reading is divided by 2.2046226 lb per kg; 130.0 lb gives about
                        // 58.97 kg.
                        mCurrWt = (float) (Float.parseFloat(weightStr) / 2.2046226);
                        break;
                    case 3:
                        String st = weightSt1Items.get(options1);
                        String option = weightSt2Items.get(option2);
                        double lb = 0.0;
                        // An unparsable pound entry counts as 0.0, so the stone column alone
                        // decides the weight.
                        try {
                            lb = Double.parseDouble(option);
                        } catch (Exception e) {

                        }
                        mCurrWt = (float) CalcUtil.stTokg(Integer.parseInt(st), lb);
                        break;
                }

            };
            mCureWtPk = new OptionsPickerView<>(opts);
            weightOptions3Items = new ArrayList<>();
            // Flow 6 starts in kg unless the account weighs in lb, which the switch below serves.
            // St mode has no third column, so it passes null.
            if (intentType == 6 && accountInfo.getWeight_unit() != 2) {
                weightOptions3Items.add("kg");
                mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
            } else {
                switch (accountInfo.getWeight_unit()) {
                    case 0:
                        weightOptions3Items.add("kg");
                        mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                        break;
                    case 2:
                        weightOptions3Items.add("lb");
                        mCureWtPk.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                        break;
                    case 3:
                        mCureWtPk.setNPicker(weightSt1Items, weightSt2Items, null);
                        break;
                }
            }
        }
    }

    /**
     * Camera, album and cancel rows all route to onClick, which also closes the sheet.
     */
    private void initBottomSheetDialog() {
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView mTvTakeByCamera = view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView mTvTakeByAlbum = view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView mTvCancel = view.findViewById(R.id.take_phone_cancel);
        mTvTakeByCamera.setText(ViewUtil.getTransText("take_phone_by_camera", this, R.string.take_phone_by_camera));
        mTvTakeByAlbum.setText(ViewUtil.getTransText("take_phone_by_album", this, R.string.take_phone_by_album));
        mTvCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));

        mTvTakeByCamera.setOnClickListener(this);
        mTvTakeByAlbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        btsDialog.setContentView(view);
    }

    private void initHeightPv() {
        PickerOptions opts = new PickerOptions(1);
        opts.context = this;
        opts.textColorConfirm = color;
        opts.textColorCancel = Color.parseColor("#333333");
        opts.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        opts.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        opts.textColorCenter = SpHelper.getThemeColor();
        opts.textSizeSubmitCancel = 15;
        opts.lineSpacingMultiplier = 2.5f;
        opts.textSizeTitle = 15;
        opts.textSizeContent = 18;
        // Confirm handler: turns the chosen columns into cm, switches the account's units in flow
        // 6, then recomputes the target weight from the new height.
        opts.optionsSelectListener = (options1, option2, options3, v) -> {
            needAddHeight = true;
            // Index 0 of the unit column is "cm".
            if (options3 == 0) {
                //cm
                if (intentType == 6) {
                    accountInfo.setRuler_unit(0);
                    accountInfo.setWeight_unit(0);
                    height = Integer.parseInt(cmOptions2Items.get(option2));

                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                } else {

                    if (accountInfo.getRuler_unit() == 0) {
                        // cm rows hold the centimetre value as text; inch rows read column 1 as
                        // feet minus one, hence options1 + 1, and column 2 as inches.
                        height = Integer.parseInt(cmOptions2Items.get(option2));
                    } else {
                        height = CalcUtil.getHeightInchToCm(options1 + 1, option2);
                    }
                }
                // Only flow 6 switches the account to kg here; other flows keep their unit's columns.
                if (intentType == 6) {
                    weightOptions3Items = new ArrayList<>();
                    weightOptions3Items.add("kg");
                    weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                    mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);

                    mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, 0, false));
                }
            } else {
                // Index 1 is "inch", offered only in flow 6; it switches the account to inch and
                // lb (unit 2) and gives both weight pickers the lb columns.
                if (intentType == 6) {
                    accountInfo.setRuler_unit(1);
                    accountInfo.setWeight_unit(2);
                    height = CalcUtil.getHeightInchToCm(options1 + 1, option2);
                    weightOptions3Items = new ArrayList<>();
                    weightOptions3Items.add("lb");
                    weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    mCureWtPk.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, 2, false));
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                }
            }
            // isKOElec holds only when the passed measurement has 8 electrodes and the language
            // contains "ko"; it changes the normal-weight formula.
            boolean isKOElec = false;
            if (weightInfo != null) {
                if (weightInfo.getElectrode() == 8 && lang.contains("ko")) {
                    isKOElec = true;
                }
            }

            //按身高推算标准体重
            tarGetWeight = (float) DecimalUtil.formatDouble1(CalcWeight.getNormWeight(sex, height, isKOElec));
            //设置体重单位
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
            ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());


        };
        // Fires while scrolling; acts only when the unit column moves to a new index, converting
        // the current height into the other unit's columns.
        opts.optionsSelectChangeListener = (options1, option2, options3) -> {

            Timber.e("preOption3Index->   " + preOption3Index + "   options3::  " + options3);
            if (options3 == preOption3Index) {
                return;
            }
            if (options3 == 0) {
                preOption3Index = options3;
                Timber.e("设置preOption3IndexCm");
                if (intentType == 6) {
                    heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
                    weightOptions3Items.set(0, "kg");
                    // Feet are options1 + 1, and a cm row index is the cm value minus 30, so 165
                    // cm sits at row 135.
                    int heightTmp = CalcUtil.getHeightInchToCm(options1 + 1, option2);
                    heightPv.setSelectOptions(0, heightTmp - 30, options3);

                } else {
                    if (accountInfo.getWeight_unit() == 0) {
                        weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                        mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                    } else if (accountInfo.getWeight_unit() == 2) {
                        weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                        mCureWtPk.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    } else {
                        weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                        mCureWtPk.setNPicker(weightSt1Items, weightSt2Items, null);
                    }

                }

            } else {
                preOption3Index = options3;
                if (intentType == 6) {
                    weightOptions3Items.set(0, "lb");
                    int cm = Integer.parseInt(cmOptions2Items.get(option2));
                    // Feet become a zero-based column index by subtracting one, matching the
                    // options1 + 1 used when reading the inch columns; 0 feet stays at index 0.
                    int[] ftInch = CalcUtil.cmToFtInch(cm);

                    if (ftInch[0] > 0) {
                        ftInch[0] = ftInch[0] - 1;
                    }
                    Timber.e("6666666666666");
                    heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
                    heightPv.setSelectOptions(ftInch[0], ftInch[1], options3);
                }
            }
        };
        heightPv = new OptionsPickerView<>(opts);
        herghtUnitList = new ArrayList<>();
        if (intentType == 6) {

            if ("ko".equals(SpHelper.getLanguage())) {
                herghtUnitList.add("cm");

            } else {
                herghtUnitList.add("cm");
                herghtUnitList.add("inch");
            }
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
        } else {
            if (accountInfo.getRuler_unit() == 0) {
                herghtUnitList.add("cm");
                heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
            } else {
                herghtUnitList.add("inch");
                heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
            }
        }
        // Initial selection follows the account's ruler unit, and preOption3Index is aligned with
        // it so the first scroll is not taken as a unit change.
        if (accountInfo.getRuler_unit() == 0) {
            preOption3Index = 0;
            heightPv.setSelectOptions(0, height - 30, 0);
        } else {
            preOption3Index = 1;
            int[] ints = CalcUtil.cmToFtInch(height);
            heightPv.setSelectOptions(ints[0] + 1, ints[1], 1);
        }
        // Dismissing restores the columns for the account's unit, so a unit scrolled to but not
        // confirmed is dropped; flow 6 also realigns preOption3Index.
        heightPv.setOnDismissListener(o -> {
            if (accountInfo.getRuler_unit() == 0) {
                heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
            } else {
                heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
            }
            if (intentType == 6) {
                if (accountInfo.getRuler_unit() == 0) {
                    preOption3Index = 0;
                } else {
                    preOption3Index = 1;
                }
            }
        });
    }


    /**
     * Target-weight picker; confirming writes both the displayed text and tarGetWeight in kg.
     */
    private void initWeightPv() {
        PickerOptions opts = new PickerOptions(1);
        opts.context = this;
        opts.textColorConfirm = color;
        opts.textColorCancel = Color.parseColor("#333333");
        opts.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        opts.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        opts.textSizeSubmitCancel = 15;
        opts.textSizeTitle = 15;
        opts.textSizeContent = 18;
        opts.textColorCenter = SpHelper.getThemeColor();
        opts.lineSpacingMultiplier = 2.5f;
        if (intentType != 6) {
            if (accountInfo.getWeight_unit() == 3) {
                opts.label1 = "  st";
                opts.label2 = "  lb";
            }
        }

        opts.optionsSelectListener = (options1, option2, options3, v) -> {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    String s = ((String) weightOptions1Items.get(options1)).concat(weightOptions2Items.get(option2));
                    // The unit suffix (kg or lb) is taken from weightOptions3Items at the selected
                    // unit index.
                    mEdtTargetWeight.setText(s.concat(weightOptions3Items.get(options3)));
                    tarGetWeight = Float.parseFloat(s);
                    break;
                case 2:
                    String weightStr = ((String) weightLbOptions1Items.get(options1)).concat(weightOptions2Items.get(option2));
                    mEdtTargetWeight.setText(weightStr.concat(weightOptions3Items.get(options3)));
                    tarGetWeight = (float) (Float.parseFloat(weightStr) / 2.2046226);
                    break;
                case 3:
                    String st = weightSt1Items.get(options1);
                    String stLb = weightSt2Items.get(option2);
                    // Stone accounts show "st:lb" text; for example "9" and "4.0" display as
                    // "9:4.0 st:lb".
                    mEdtTargetWeight.setText(st.concat(":").concat(stLb).concat(" st:lb"));
                    double lb = 0.0;
                    try {
                        lb = Double.parseDouble(stLb);
                    } catch (Exception e) {

                    }
                    tarGetWeight = (float) CalcUtil.stTokg(Integer.parseInt(st), lb);
                    break;
            }

        };
        weightPv = new OptionsPickerView<>(opts);
        weightOptions3Items = new ArrayList<>();
        // Same column choice as the current-weight picker: flow 6 shows kg unless the account
        // already uses lb.
        if (intentType == 6 && accountInfo.getWeight_unit() != 2) {
            weightOptions3Items.add("kg");
            weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
        } else {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    weightOptions3Items.add("kg");
                    weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                    break;
                case 2:
                    weightOptions3Items.add("lb");
                    weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    break;
                case 3:
                    weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                    break;
            }
        }

    }

    /**
     * 初始化 TimePv 选择器
     */
    private void initTimePv() {
        // The type flags enable year, month and day only, and endDate set to now keeps birthdays
        // out of the future; empty labels leave the wheels without suffixes.
        PickerOptions opts2 = new PickerOptions(-1);
        opts2.context = this;
        opts2.textColorConfirm = color;
        opts2.textColorCancel = Color.parseColor("#333333");
        opts2.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        opts2.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        opts2.textSizeSubmitCancel = 15;
        opts2.lineSpacingMultiplier = 2.5f;
        opts2.textSizeTitle = 15;
        opts2.textSizeContent = 18;
        opts2.timeSelectListener = FillUserInfoActivity.this;
        opts2.label_year = "";
        opts2.label_month = "";
        opts2.label_day = "";
        opts2.type = new boolean[]{true, true, true, false, false, false};
        opts2.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(opts2);
    }

    /**
     * 设置初始值
     */
    private void setDatePvDefaultDisplay() {
        // An unparsable birthday falls back to today, so the wheel always gets a date.
        Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd"));
        if (date == null) {
            date = new Date();
        }
        //设置默认时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mPickerView.setDate(calendar);
    }


    /**
     * Opens a single-image gallery with a circular 1:1 crop and compression; the result returns to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void starImagePick() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .maxSelectNum(1)
                .previewImage(true)
                .isCamera(true)
                .setLanguage(2)
                .imageFormat(".jpeg")
                .imageEngine(GlideEngine.createGlideEngine())
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick({R.id.iv_male, R.id.iv_female, R.id.edt_data_birthday, R.id.edt_data_height, R.id.edt_target_weight, R.id.btn_privacy_agreement_next, R.id.iv_user_avatar})
    public void onViewClicked(View view) {
        // Clicks continue only when ViewUtil.isNotFastDoubleClick returns true.
        if (!ViewUtil.isNotFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Re-tapping the selected sex returns early; otherwise sex switches and height and
            // target reset to the user's saved values or to sex defaults (170 cm and 63.6 kg male,
            // 165 cm and 56.1 kg female).
            case R.id.iv_male:
                //男
                if (mIvMale.isSelected()) {
                    return;
                }
                sex = 0;
                setSexStatus();
                //该处有修改，不会重新刷新  所以加判空和初始值
                if (mUser != null) {
                    height = mUser.getHeight();
                    tarGetWeight = mUser.getTarget_weight();
                } else {
                    height = 170;
                    tarGetWeight = 63.6f;
                }
                // The placeholder avatar follows sex only while no photo has been chosen or
                // uploaded.
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_male);
                }

                ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
                mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
                break;
            case R.id.iv_female:
                //女
                if (mIvFemale.isSelected()) {
                    return;
                }
                sex = 1;
                setSexStatus();
                //该处有修改，不会重新刷新  所以加判空和初始值
                if (mUser != null) {
                    height = mUser.getHeight();
                    tarGetWeight = mUser.getTarget_weight();
                } else {
                    height = 165;
                    tarGetWeight = 56.1f;
                }

                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_female);
                }

                ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
                mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
                break;
            // Each picker is re-seeded from the current fields on opening, so it shows the last
            // confirmed value.
            case R.id.edt_data_birthday:
                KeyboardUtils.hideSoftInput(this);
                setDatePvDefaultDisplay();
                mPickerView.show();
                break;
            case R.id.edt_data_height:
                KeyboardUtils.hideSoftInput(this);
                setHeightPvDefaultDisplay();
                heightPv.show();
                break;
            case R.id.edt_target_weight:
                KeyboardUtils.hideSoftInput(this);
                setWeightPvDefaultDisplay();
                weightPv.show();
                break;

            // If media permission is missing, the request result resumes in
            // onRequestPermissionsResult under ReqImgPick.
            case R.id.iv_user_avatar:
                if (PermissionUtil.checkMediaPermission(this)) {
                    starImagePick();
                } else {
                    ActivityCompat.requestPermissions(this, PermissionUtil.getPermissionAlbum(), ReqImgPick);
                }
                break;
            case R.id.btn_privacy_agreement_next:
                // An empty trimmed nickname shows a warning and nothing is sent.
                nickname = mEdtRegisterEmail.getEditableText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_nick_input", this, R.string.warn_nick_input));
                    return;
                }
                peopleType = mScSwitchCompat.isChecked() ? 1 : 0;

                // A freshly uploaded path takes precedence over the earlier photo.
                if (!StringUtils.isTrimEmpty(uploadPath)) {
                    photo = uploadPath;
                }


                //防null
                if (photo == null) {
                    photo = "";
                }
                String token = SPUtils.getInstance().getString("token");
                //检查意图
                if (intentType == 52 || intentType == 55) {
                    if (mUser == null) backToPre();
                    mUser.setNickname(nickname);
                    mUser.setSex(sex);
                    mUser.setBirthday(birthday);
                    mUser.setHeight(height);
                    mUser.setTarget_weight(tarGetWeight);
                    mUser.setPeople_type(peopleType);
                    mUser.setPhoto(photo);
                    GreenDaoManager.saveOrUpdateUser(mUser);
                    mPresenter.modifysub(mUser.getSuid(), nickname, sex, birthday, height, tarGetWeight, peopleType, photo);
                } else {
                    // Outside "ko" a new user waits for a weight upload before closing, though the
                    // create branches in the reply clear this again.
                    if (!lang.contains("ko")) {
                        isNeedAddWeight = true;
                    }

                    mPresenter.addsub(token, nickname, sex, birthday, height, tarGetWeight, peopleType, photo);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds mCurrentWt from mCurrWt when a weight is needed; otherwise marks the weight step
     * complete so backToPre is not held back.
     */
    private void uploadWeight() {
        Timber.e("上传当前体重 ");
        if (isNeedAddWeight) {
            //上传当前用户的体重信息
            mCurrentWt = new WeightInfo();
            mCurrentWt.setSuid(mUser.getSuid());
            mCurrentWt.setUid(accountInfo.getUid());
            mCurrentWt.setKg_scale_division(0);
            mCurrentWt.setLb_scale_division(0);
            mCurrentWt.setDevice_id("123");
            mCurrentWt.setMeasured_time(System.currentTimeMillis() / 1000);
            TimeFormatUtil.AddAvgKey(mCurrentWt);
            mCurrentWt.setSynchronize(1);
            // Data id is the MD5 of a random UUID, so each record gets a new id.
            mCurrentWt.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            mCurrentWt.setWeight_kg(mCurrWt);
            // For 60 kg this stores 132.28 lb and 60000 g; BMI uses the user's stored height.
            mCurrentWt.setWeight_lb(mCurrWt * 2.2046226);//公斤磅
            mCurrentWt.setBmi(CalcBmiGrade.getBmi(mUser.getHeight(), mCurrWt));
            mCurrentWt.setWeight_g(mCurrentWt.getWeight_kg() * 1000);
        } else {
            uploadWeightCompeleted = true;
        }
    }

    private boolean isBrokenSamsungDevice() {
        // True only when the manufacturer matches ignoring case and the API level is 21 or 22.
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private boolean isBetweenAndroidVersions(int min, int max) {
        // Both bounds are inclusive.
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Posts the flow's own code as an event only for users aged 10 or more and only for flows 6,
     * 50, 51, 53, 54, 56; the user list and this screen close in every case.
     */
    private void backToPre() {
        // Age comes from mUser's birthday, so mUser must be set before calling.
        if (CalcAge.getAge(mUser.getBirthday()) >= 10) {
            switch (intentType) {
                case 6:
                    EventBus.getDefault().post(new MessageEvent(6, -1));
                    break;
                case 50:
                    EventBus.getDefault().post(new MessageEvent(50, -1));
                    break;
                case 56:
                    EventBus.getDefault().post(new MessageEvent(56, -1));
                    break;
                case 54:
                    EventBus.getDefault().post(new MessageEvent(54, -1));
                    break;
                case 53:
                    EventBus.getDefault().post(new MessageEvent(53, -1));
                    break;
                case 51:
                    EventBus.getDefault().post(new MessageEvent(51, -1));
                    break;
            }
        }
        ActivityUtils.finishActivity(UserListActivity.class);
        finish();
    }

    public void showDatePickerDialog() {
        // Requires a birthday that parses as "yyyy-MM-dd"; unlike setDatePvDefaultDisplay there is
        // no fallback date.
        long millis = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd")).getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Context context;

        // Matching devices get a Holo light dialog theme; others use this activity's theme.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        } else {
            context = this;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Max date set to now keeps future days unselectable.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        //月份从0开始，所以要加1
        monthOfYear = monthOfYear + 1;
        // The month is one-based after the increment and both parts are padded to two digits: year
        // 1995, monthOfYear 0, day 5 yields "1995-01-05".
        String month = String.valueOf(monthOfYear);
        String day = String.valueOf(dayOfMonth);
        if (monthOfYear < 10) {
            month = "0" + month;
        }
        if (dayOfMonth < 10) {
            day = "0" + day;
        }

        birthday = String.valueOf(year) + "-" + month + "-" + day;
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));

    }

    /**
     * Seeds the current-weight picker from mCurrWt the same way setWeightPvDefaultDisplay does
     * from the target, then shows it.
     */
    private void setCurWtPvShow() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        String item2 = "";
        double item3 = 0;
        int item1Index = 0;
        int item2Index = 0;
        // Stone accounts: whole stones give the first index, and the remaining pounds, rounded to
        // one decimal, are matched as text against the second column, defaulting to index 0.
        if (accountInfo.getWeight_unit() == 3) {
            item1Index = CalcUtil.kgToGetSt1(mCurrWt);
            item3 = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(mCurrWt));
            for (int i = 0; i < weightSt2Items.size(); i++) {
                if (String.valueOf(item3).equals(weightSt2Items.get(i))) {
                    item2Index = i;
                    break;
                }
            }
        } else {
            //设置默认值
            item3 = CalcUtil.get2pointWeightValue(mCurrWt, accountInfo.getWeight_unit());
            // The integer part indexes the first column and the first decimal digit the second; if
            // get2pointWeightValue returned 56.1, rows 56 and 1 are chosen.
            String s = String.valueOf(item3);
            item2 = s.substring(s.indexOf(".") + 1, s.indexOf(".") + 2);
        }
        // In flow 6 the third argument is the unit index: 1 for lb, 2 for stone, 0 otherwise.
        if (intentType == 6) {
            switch (accountInfo.getWeight_unit()) {
                case 2:
                    mCureWtPk.setSelectOptions((int) item3, Integer.parseInt(item2), 1);
                    break;
                case 3:
                    mCureWtPk.setSelectOptions(item1Index, item2Index, 2);
                    break;
                case 0:
                default:
                    mCureWtPk.setSelectOptions((int) item3, Integer.parseInt(item2), 0);
                    break;
            }
        } else {
            if (accountInfo.getWeight_unit() == 3) {
                item1Index = CalcUtil.kgToGetSt1(mCurrWt);
                item3 = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(mCurrWt));
                int option2Index = 0;
                for (int i = 0; i < weightSt2Items.size(); i++) {
                    if (String.valueOf(item3).equals(weightSt2Items.get(i))) {
                        option2Index = i;
                        break;
                    }
                }
                // The stone selection is applied only up to index 30; beyond that the picker keeps
                // its previous position.
                if (item1Index <= 30) {
                    mCureWtPk.setSelectOptions(item1Index, option2Index);
                }

            } else {
                mCureWtPk.setSelectOptions((int) item3, Integer.parseInt(item2), 0);
            }
        }
        mCureWtPk.show();
    }

    /**
     * Same seeding as setCurWtPvShow but from tarGetWeight, and the caller shows the picker.
     */
    private void setWeightPvDefaultDisplay() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        String item2 = "";
        double item3 = 0;
        int item1Index = 0;
        int item2Index = 0;
        if (accountInfo.getWeight_unit() == 3) {
            item1Index = CalcUtil.kgToGetSt1(tarGetWeight);
            item3 = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(tarGetWeight));
            for (int i = 0; i < weightSt2Items.size(); i++) {
                if (String.valueOf(item3).equals(weightSt2Items.get(i))) {
                    item2Index = i;
                    break;
                }
            }
        } else {
            //设置默认值
            item3 = CalcUtil.get2pointWeightValue(tarGetWeight, accountInfo.getWeight_unit());
            String s = String.valueOf(item3);
            item2 = s.substring(s.indexOf(".") + 1, s.indexOf(".") + 2);
        }
        if (intentType == 6) {
            switch (accountInfo.getWeight_unit()) {
                case 2:
                    weightPv.setSelectOptions((int) item3, Integer.parseInt(item2), 1);
                    break;
                case 3:
                    weightPv.setSelectOptions(item1Index, item2Index, 2);
                    break;
                case 0:
                default:
                    weightPv.setSelectOptions((int) item3, Integer.parseInt(item2), 0);
                    break;
            }
        } else {
            if (accountInfo.getWeight_unit() == 3) {
                item1Index = CalcUtil.kgToGetSt1(tarGetWeight);
                item3 = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(tarGetWeight));
                int option2Index = 0;
                for (int i = 0; i < weightSt2Items.size(); i++) {
                    if (String.valueOf(item3).equals(weightSt2Items.get(i))) {
                        option2Index = i;
                        break;
                    }
                }
                if (item1Index <= 30) {
                    weightPv.setSelectOptions(item1Index, option2Index);
                }
            } else {
                weightPv.setSelectOptions((int) item3, Integer.parseInt(item2), 0);
            }
        }
    }

    /**
     * cm accounts search the cm column text for the height; inch accounts convert to feet and
     * inches and shift feet to a zero-based index.
     */
    private void setHeightPvDefaultDisplay() {
        if (accountInfo.getRuler_unit() == 0) {
            //cm
            for (int i = 0; i < cmOptions2Items.size(); i++) {
                if (String.valueOf(height).equals(cmOptions2Items.get(i))) {
                    selecPostion = i;
                    break;
                }
            }
            heightPv.setSelectOptions(0, selecPostion, 0);
        } else {
            int[] ints = CalcUtil.cmToFtInch(height);
            if (ints[0] > 0) {
                ints[0] = ints[0] - 1;
            }
            //inch

            heightPv.setSelectOptions(ints[0], ints[1], 1);
        }

    }

    @Override
    public void onTimeSelect(Date date, View v) {
        //这里回调过来时候的call就是初始化传进来的对象。
        birthday = TimeUtils.date2String(date, dateFormat);
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }


    /**
     * Whatever row was tapped, the sheet closes at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_phone_by_camera:
                if (PermissionUtil.checkCamerPermisson(this)) {
                    takePhoto();
                } else {
                    String[] camera = new String[]{Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(this, camera, ReqTakePhoto);
                }
                break;
            case R.id.take_phone_by_album:
                //打开相册
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The album opens only if some app handles ACTION_PICK; otherwise the tap just
                // closes the sheet.
                if (albumIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(albumIntent, CHOOSE_PHOTO);
                }
                break;
            default:
                break;
        }
        btsDialog.dismiss();
    }

    private void takePhoto() {
        //调用系统相机
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intentToTakePhoto.resolveActivity(getPackageManager()) != null) {
            // The camera writes the full image to mImageUri rather than returning a thumbnail.
            intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intentToTakePhoto, TAKE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted camera request starts the camera and a denial does nothing; a denied gallery
        // request shows a toast.
        if (requestCode == ReqTakePhoto && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
        if (requestCode == ReqImgPick) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                starImagePick();
            } else {
                ToastUtils.showLong(R.string.warn_miss_camera_storage_permission);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path
                // 3.media.getCompressPath();为压缩后path
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    String path;
                    // Only results whose MIME type starts with "image/" are used.
                    String pictureType = localMedia.getMimeType();
                    if (!TextUtils.isEmpty(pictureType) && pictureType.startsWith("image/")) {
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            path = localMedia.getCompressPath();
                        } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }

                        // The local file shows at once while uploadPhoto2 sends it; the server
                        // path arrives in onUserOperatingResponseSuccess with request type 47.
                        ImageLoaderUtil.loadUserAvatarFromLocal(this, path, mIvUserAvatar, 0);
                        mPresenter.uploadPhoto2(path);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Launches the system crop action writing a 100 by 100 JPEG into photoFile; from API 24 the
     * read grant is added. A failure to start is ignored.
     */
    private void openZoomAct(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        photoFile = new File(getExternalCacheDir(), "image.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        String model = Build.MANUFACTURER;
        // An exact, case-sensitive manufacturer match gets different aspect extras.
        if (model.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        try {
            startActivityForResult(intent, CROP_PHOTO);
        } catch (Exception e) {

        }
    }

    /**
     * 上传头像、身高及用户信息的回调
     *
     * @param data
     * @param requestType
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {
        //获取头像
        if (requestType == 47) {
            // Request type 47 carries the uploaded avatar path.
            String path = data.getPath();
            if (!TextUtils.isEmpty(path)) {
                uploadPath = path;
            }
            // If the response path is empty and uploadPath holds nothing, photo keeps its value.
            // uploadPath is then cleared, so the confirm button normally finds it empty and photo
            // already set.
            if (!TextUtils.isEmpty(uploadPath)) {
                photo = uploadPath;
            }
            //设置图片
            ImageLoaderUtil.loadUserAvatar(this, photo, mIvUserAvatar, 0);
            uploadPath = null;
            if (photoFile != null) {
                photoFile.delete();
            }
        } else {
            //用户更新
            if (requestType == 3) {
                // Type 3 marks the height step done; each flow then closes now, waits for the
                // weight, or (53, 54, 56) recomputes and uploads the passed measurement.
                uploadHeightCompeleted = true;
                switch (intentType) {
                    case 6:
                        // Flow 6 opens the main screen and closes login before possibly closing
                        // itself.
                        ActivityUtils.startActivity(MainActivity.class);
                        ActivityUtils.finishActivity(LoginActivity.class);

                        if (isNeedAddWeight) {
                            if (uploadWeightCompeleted) {
                                backToPre();
                            }
                        } else {
                            backToPre();
                        }
                        break;
                    case 50:
                    case 51:
                    case 52:
                    case 55:
                        if (isNeedAddWeight) {
                            if (uploadWeightCompeleted) {
                                backToPre();
                            }
                        } else {
                            backToPre();
                        }
                        break;
                    case 53:
                    case 54:
                    case 56:
                        isNeedAddWeight = false;
                        saveDataWithCreateUser();
                        break;
                    default:
                        break;
                }
                return;
            }

            // Any other type is the add or modify user reply. Create flows store the returned user
            // with its local id, make it active, push it to the device manager, then upload
            // height, whose reply comes back as type 3.
            switch (intentType) {
                case 6:
                    mUser = data.getUsers();
                    long id = GreenDaoManager.insertUser(mUser);
                    mUser.setId(id);
                    // Only flow 6 also records the new user as the account's msuid.
                    accountInfo.setMsuid(mUser.getSuid());
                    accountInfo.setActive_suid(mUser.getSuid());
                    //存入活跃用户id
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                    WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                    isNeedAddWeight = false;
                    uploadHeight();
                    break;
                case 50:
                case 51:
                    mUser = data.getUsers();
                    long user = GreenDaoManager.insertUser(mUser);
                    mUser.setId(user);
                    accountInfo.setActive_suid(mUser.getSuid());
                    //存入活跃用户id
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                    WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                    isNeedAddWeight = false;
                    uploadHeight();
                    break;
                case 52:
                    // Flow 52 pushes the active user reloaded from the database to the device
                    // manager; height is uploaded only if needAddHeight, else the screen closes
                    // now or after the weight.
                    User user1 = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
                    WLDeviceMgr.shared().updateUserInfo(user1, accountInfo);
                    if (!needAddHeight) {
                        uploadHeightCompeleted = true;
                    }
                    if (needAddHeight) {
                        uploadHeight();
                    } else {
                        if (isNeedAddWeight) {
                            if (uploadWeightCompeleted) {
                                backToPre();
                            }
                        } else {
                            backToPre();
                        }
                    }

                    break;
                // Flow 55 follows the same rule without updating the device manager.
                case 55:
                    if (needAddHeight) {
                        uploadHeight();
                    } else {
                        if (isNeedAddWeight) {
                            if (uploadWeightCompeleted) {
                                backToPre();
                            }
                        } else {
                            backToPre();
                        }
                    }
                    break;
                case 53:
                case 54:
                case 56:
                    isNeedAddWeight = false;
                    mUser = data.getUsers();
                    long userId = GreenDaoManager.insertUser(mUser);
                    mUser.setId(userId);
                    accountInfo.setActive_suid(mUser.getSuid());
                    //存入活跃用户id
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                    WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                    uploadHeight();
                    break;

            }
        }
    }

    /**
     * Stores a height record in cm for mUser's suid, then uploads it with the saved token; the
     * reply arrives as request type 3.
     */
    private void uploadHeight() {
        HeightInfo heightInfo = new HeightInfo();
        heightInfo.setUid(accountInfo.getUid());
        heightInfo.setSuid(mUser.getSuid());
        heightInfo.setDevice_id("123");
        heightInfo.setHeight_cm(height);
        heightInfo.setHeight_inch(0);//英寸
        // Height is scaled by 100, so 165 cm is stored as 16500.
        heightInfo.setHeight(height * 100L);
        heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        TimeFormatUtil.AddMonthKeyForHeight(heightInfo);

        GreenDaoManager.saveOrUpdateHeightData(heightInfo);
        mPresenter.uploadHeightData(SPUtils.getInstance().getString("token"), heightInfo);

    }

    /**
     * Both records are marked synchronize 0 and saved, flow 56 reports RESULT_OK to its caller,
     * and the screen closes only if the height step is already done.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo info, int requestType) {
        uploadWeightCompeleted = true;
        if (mCurrentWt != null) {
            mCurrentWt.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(mCurrentWt);
        }
        if (weightInfo != null) {
            weightInfo.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
        }
        if (intentType == 56) {
            setResult(RESULT_OK);
        }
        if (uploadHeightCompeleted) {
            backToPre();
        }
    }

    /**
     * 展示进度
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    /**
     * 隐藏进度
     */
    @Override
    public void hideLoading() {
        setLoadingComplete();
    }


    @Override
    public void uploadPhotoFailure() {
    }

    /**
     * 获取oss对象名称
     *
     * @return app/年月/时间戳/uid.jpg
     */
    public String getOssUploadPath() {
        // Joins a fixed prefix, the year-month from GetDateUtil, the current milliseconds and the
        // account uid, so calls in different milliseconds give different names.
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = "";
        String pictureYear = GetDateUtil.getYearMonth(currentTimeMillis);
        String uid = String.valueOf(accountInfo.getUid());
        fileName = "app/" + pictureYear + "/" + currentTimeMillis + "/" + uid + ".jpg";
        return fileName;
    }

    /**
     * Colour and selected flags change together; the flags are what the sex click handler reads to
     * ignore re-taps.
     */
    private void setSexStatus() {
        if (sex == 0) {
            //男
            mIvMale.setColorFilter(color);
            mTvMale.setTextColor(color);
            //女
            mIvFemale.setColorFilter(Color.LTGRAY);
            mTvFemale.setTextColor(Color.parseColor("#bcbcbc"));

            mIvMale.setSelected(true);
            mTvMale.setSelected(true);
            mIvFemale.setSelected(false);
            mTvFemale.setSelected(false);
        } else {
            //女
            mIvFemale.setColorFilter(color);
            mTvFemale.setTextColor(color);
            //男
            mIvMale.setColorFilter(Color.LTGRAY);
            mTvMale.setTextColor(Color.parseColor("#bcbcbc"));

            mIvFemale.setSelected(true);
            mTvFemale.setSelected(true);
            mIvMale.setSelected(false);
            mTvMale.setSelected(false);
        }
    }

    /**
     * 为新建的用户重新计算体重数据并上传
     */

    private void saveDataWithCreateUser() {
        // The passed measurement is moved to the new active sub-user and the account before
        // recalculation.
        weightInfo.setSuid(accountInfo.getActive_suid());
        weightInfo.setUid(accountInfo.getUid());
        ElectrodeInfo eleInfo = null;
        ICWeightData icWeightData = new ICWeightData();
        //设置多频数据
        icWeightData.impendences = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        // The balance follows only when the measurement references a balance id and a Balance was
        // passed.
        if (!StringUtils.isEmpty(weightInfo.getBalance_data_id()) && mBalance != null) {
            mBalance.setSuid(accountInfo.getActive_suid());
            GreenDaoManager.saveOrUpdateBalance(mBalance);
        }

        weightInfo.setSynchronize(1);

        //重新计算八电极数据,转换成ICWeightData
        if (weightInfo.getElectrode() == 8 && weightInfo.getImp_data_id() != null) {
            eleInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
            // Without impedance values the metrics stay as stored and the loaded eleInfo is passed
            // on unsaved.
            if (DataUtil.hasImp(eleInfo)) {
                icWeightData.imp2 = eleInfo.getImp2();
                icWeightData.imp3 = eleInfo.getImp3();
                icWeightData.imp4 = eleInfo.getImp4();
                icWeightData.imp5 = eleInfo.getImp5();
                icWeightData.weight_kg = weightInfo.getWeight_kg();
                icWeightData.imp = weightInfo.getAdc();
                icWeightData.electrode = 8;
                icWeightData.bfa_type = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());

                //设置用户数据
                ICUserInfo bodyUserInfo = new ICUserInfo();
                if (weightInfo.getBfa_type() > 0) {
                    bodyUserInfo.bfaType = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
                } else {
                    bodyUserInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
                }
                // The profile weight given to the algorithm is the target weight; the measured
                // weight travels in icWeightData.weight_kg.
                bodyUserInfo.weight = mUser.getTarget_weight();
                bodyUserInfo.height = mUser.getHeight();
                bodyUserInfo.age = CalcAge.getAge(mUser.getBirthday());
                bodyUserInfo.peopleType = (mUser.getPeople_type() == 0) ? ICConstant.ICPeopleType.ICPeopleTypeNormal : ICConstant.ICPeopleType.ICPeopleTypeSportman;
                bodyUserInfo.sex = (mUser.getSex() == 0) ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
                //获取计算工具
                ICBodyFatAlgorithmsManager algorithmsManager = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
                //只把阻抗值刷入
                if (weightInfo.getData_calc_type() != 1) {
                    // Data calc type 1 skips the SDK recalculation and keeps the stored metrics.
                    ICWeightData tmpData = algorithmsManager.reCalcBodyFatWithWeightData(icWeightData, bodyUserInfo);
                    //计算完成，刷新主数据
                    weightInfo.setBmi(tmpData.bmi);
                    weightInfo.setBfr(tmpData.bodyFatPercent);
                    weightInfo.setSfr(tmpData.subcutaneousFatPercent);
                    weightInfo.setUvi((float) tmpData.visceralFat);
                    weightInfo.setRom(tmpData.musclePercent);
                    weightInfo.setBmr(tmpData.bmr);
                    weightInfo.setBm(tmpData.boneMass);
                    weightInfo.setVwc(tmpData.moisturePercent);
                    weightInfo.setBodyage((float) tmpData.physicalAge);
                    weightInfo.setPp(tmpData.proteinPercent);
                    weightInfo.setRosm(tmpData.smPercent);
                    if (tmpData.extData != null) {
                        //刷入8电极数据
                        eleInfo.setLh_rom(tmpData.extData.left_arm_muscle);
                        eleInfo.setLf_rom(tmpData.extData.left_leg_muscle);
                        eleInfo.setLh_bfr(tmpData.extData.left_arm);
                        eleInfo.setLf_bfr(tmpData.extData.left_leg);
                        eleInfo.setRf_bfr(tmpData.extData.right_leg);
                        eleInfo.setRh_bfr(tmpData.extData.right_arm);
                        eleInfo.setRf_rom(tmpData.extData.right_leg_muscle);
                        eleInfo.setRh_rom(tmpData.extData.right_arm_muscle);
                        eleInfo.setTorso_rom(tmpData.extData.all_body_muscle);
                        eleInfo.setTorso_bfr(tmpData.extData.all_body);

                        // The SDK's whole-body fat is replaced by getKoEleBfr, then CalcUtil's
                        // arrays overwrite the segment values: index 0 left arm, 1 left leg, 2
                        // right arm, 3 right leg, 4 whole body or torso.
                        weightInfo.setBfr(CalcUtil.getKoEleBfr(mUser.getSex(), tmpData.bodyFatPercent));
                        //计算部分bfr
                        double[] partMm = CalcUtil.getElePartMm(weightInfo, mUser.getSex(), eleInfo, mUser);
                        double[] partBfr = CalcUtil.getElPartBfr(weightInfo, mUser.getSex());
                        eleInfo.setLeft_arm_muscle_kg(partMm[0]);
                        eleInfo.setLeft_leg_muscle_kg(partMm[1]);
                        eleInfo.setRight_arm_muscle_kg(partMm[2]);
                        eleInfo.setRight_leg_muscle_kg(partMm[3]);
                        eleInfo.setAll_body_muscle_kg(partMm[4]);
                        eleInfo.setLh_bfr(partBfr[0]);
                        eleInfo.setLf_bfr(partBfr[1]);
                        eleInfo.setRh_bfr(partBfr[2]);
                        eleInfo.setRf_bfr(partBfr[3]);
                        eleInfo.setTorso_bfr(partBfr[4]);

                    }
                }

                // With "ko", fat, visceral fat and BMR are recomputed from the four impedances
                // even when data calc type is 1, overriding anything set above.
                if (weightInfo.getElectrode() == 8 && SpHelper.getLanguage().contains("ko")) {
                    weightInfo.setBfr(KoreaUtil.get8eleBfr(icWeightData.imp2, icWeightData.imp3, icWeightData.imp4, icWeightData.imp5, weightInfo.getBmi(), weightInfo.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                    weightInfo.setUvi(KoreaUtil.getVf(icWeightData.getImp2(), icWeightData.getImp3(), icWeightData.getImp4(), icWeightData.getImp5(), weightInfo.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                    weightInfo.setBmr(KoreaUtil.getBmr(icWeightData.getImp2(), icWeightData.getImp3(), icWeightData.getImp4(), icWeightData.getImp5(), weightInfo.getWeight_kg(), mUser.getHeight(), mUser.getSex()));
                }
                //数据保存其实可以多次执行
                GreenDaoManager.insertElectrodeInfo(eleInfo);


            }
        } else {
            //设置当前秤返回的阻抗
            icWeightData.imp = weightInfo.getAdc();
            //刷入体重
            icWeightData.weight_kg = weightInfo.getWeight_kg();
            // Electrode count is 8 only when recorded as 8; any other value is treated as 4.
            icWeightData.electrode = weightInfo.getElectrode() == 8 ? 8 : 4;
            icWeightData.bfa_type = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());

            //设置用户数据
            ICUserInfo bodyUserInfo = new ICUserInfo();
            if (weightInfo.getBfa_type() > 0) {
                bodyUserInfo.bfaType = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
            } else {
                bodyUserInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
            }
            bodyUserInfo.weight = mUser.getTarget_weight();
            bodyUserInfo.height = mUser.getHeight();
            bodyUserInfo.age = CalcAge.getAge(mUser.getBirthday());
            // Starts as normal and female, then people type 1 selects athlete and sex 0 selects
            // male.
            bodyUserInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
            bodyUserInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;
            if (mUser.getPeople_type() == 1) {
                bodyUserInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
            }
            if (mUser.getSex() == 0) {
                bodyUserInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
            }
            //获取计算工具
            ICBodyFatAlgorithmsManager algorithmsManager = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
            //只把阻抗值刷入
            weightInfo.setSynchronize(1);
            if (weightInfo.getData_calc_type() != 1) {
                ICWeightData tmpData = algorithmsManager.reCalcBodyFatWithWeightData(icWeightData, bodyUserInfo);
                //计算完成，刷新主数据
                weightInfo.setBmi(tmpData.bmi);
                weightInfo.setBfr(tmpData.bodyFatPercent);
                weightInfo.setSfr(tmpData.subcutaneousFatPercent);
                weightInfo.setUvi((float) tmpData.visceralFat);
                weightInfo.setRom(tmpData.musclePercent);
                weightInfo.setBmr(tmpData.bmr);
                weightInfo.setBm(tmpData.boneMass);
                weightInfo.setVwc(tmpData.moisturePercent);
                weightInfo.setBodyage((float) tmpData.physicalAge);
                weightInfo.setPp(tmpData.proteinPercent);
                weightInfo.setRosm(tmpData.smPercent);
            }
            // Birthday-based parameters are set only on this branch.
            CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightInfo);
        }

        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
        // Saved locally first, then uploaded; the reply arrives in onUploadWeightSuccess.
        mPresenter.updateWeightData(weightInfo, mBalance, eleInfo);
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public void getUnknowDataList(RegisterOrLoginResponse loginResponse) {

    }

    @Override
    public void onBackPressedSupport() {
        // Flow 6 ignores back, matching the hidden back icon.
        if (intentType == 6) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded so units changed elsewhere reach the listeners; pickers built earlier keep
        // their columns.
        accountInfo = AccountHelper.loadAccount();

    }

    /**
     * Built on first call and reused; the window is 70 percent of screen width, so a 1080 px
     * screen gives 756 px.
     */
    private void showSportManTips() {
        if (dialog == null) {
            dialog = new Dialog(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_sportman_tips, null);
            AppCompatTextView tv1 = inflate.findViewById(R.id.title_1);
            AppCompatTextView tv2 = inflate.findViewById(R.id.title_1_content);
            AppCompatTextView tv3 = inflate.findViewById(R.id.title_2);
            AppCompatTextView tv4 = inflate.findViewById(R.id.title_2_content);
            AppCompatTextView tvGo = inflate.findViewById(R.id.sport_title_ko);
            // The extra title shows only when the language contains "ko".
            if (SpHelper.getLanguage().contains("ko")) {
                tvGo.setVisibility(View.VISIBLE);
            }
            tvGo.setText(ViewUtil.getTransText("sport_title_ko", this, R.string.sport_title_ko));
            tv1.setText(ViewUtil.getTransText("key_sport_man_question", this, R.string.key_sport_man_question));
            tv2.setText(ViewUtil.getTransText("key_sport_man_answer", this, R.string.key_sport_man_answer));
            tv3.setText(ViewUtil.getTransText("key_sport_man_diff_question", this, R.string.key_sport_man_diff_question));
            tv4.setText(ViewUtil.getTransText("key_sport_man_diff_answer", this, R.string.key_sport_man_diff_answer));
            closeHelpDialog = inflate.findViewById(R.id.iv1);
            closeHelpDialog.setImageTintList(ColorStateList.valueOf(SpHelper.getThemeColor()));


            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.style_dialog);

            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            dialog.show();
        } else {
            dialog.show();
        }
    }
}
