/*
 * Lets the signed-in user pick one height, stores it as a new local height record and sends it to
 * the server, closing once the presenter reports success. initData loads the account and active
 * user, seeds the shown height and builds a three-column picker whose listener writes the chosen
 * value back into the height field, always in centimetres. The click handler either opens that
 * picker at the current value or saves. getRulerUnit is read in every branch that decides whether
 * columns mean centimetres or feet and inches, so a subclass switches the whole screen by
 * overriding that one method.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.UserContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerUserComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.UserModule;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.SerCalResp;
import com.jaldetra.surfaceprecision.mvp.model.response.UserOperatingResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

/**
 * 添加身高记录（厘米选择）：当前用户选一个身高，按 FillUserInfoActivity.uploadHeight 建 HeightInfo，
 * 存本地后上传（uploadHeightData，回调 3）后关闭。AddHeightByInchActivity 只换成英尺/英寸选择
 */
public class AddHeightByCmActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_data_height)
    AppCompatTextView tvHeightTitle;
    @BindView(R.id.edt_data_height)
    AppCompatTextView edtDataHeight;
    @BindView(R.id.btn_save_height)
    AppCompatButton btnSaveHeight;

    /**
     * Built only at the end of initData; it stays null when the account or user is missing, which
     * the picker click checks for.
     */
    private OptionsPickerView<String> heightPv;
    /**
     * Active user from the local database; it stays null if initData returns early, and the save
     * click is ignored while it is null.
     */
    private User mUser;
    /**
     * cm
     */
    private int height;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component with this activity as the view and injects it, which supplies
        // the mPresenter that uploadHeight calls.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_add_height;
    }

    /**
     * 0 cm，1 inch
     */
    protected int getRulerUnit() {
        // Returns 0, so this class reads the picker's second column as a centimetre string.
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        int color = SpHelper.getThemeColor();
        toolbarTitle.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        tvHeightTitle.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        btnSaveHeight.setText(ViewUtil.getTransText("save", this, R.string.save));
        btnSaveHeight.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
        mAccount = AccountHelper.loadAccount();
        // With no account or no active user, event 63 is posted and setup stops, leaving mUser and
        // heightPv null so both the picker and the save button do nothing.
        if (mAccount == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(mAccount.getUid(), mAccount.getActive_suid());
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // 默认显示最近一次身高记录，没有则用资料里的身高
        List<HeightInfo> heights = GreenDaoManager.loadHeightData(mAccount.getUid(), mAccount.getActive_suid());
        // Takes the last entry of the loaded list and truncates its getHeight_cm value to int; a
        // null or empty list falls back to the profile height.
        height = heights != null && heights.size() > 0 ? (int) heights.get(heights.size() - 1).getHeight_cm() : mUser.getHeight();
        ViewUtil.setHeight(edtDataHeight, height, getRulerUnit());

        // Options-style picker whose confirm button and centre row use the theme color.
        PickerOptions opts = new PickerOptions(1);
        opts.context = this;
        opts.textColorConfirm = color;
        opts.textColorCancel = Color.parseColor("#333333");
        opts.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        opts.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        opts.textColorCenter = color;
        opts.textSizeSubmitCancel = 15;
        opts.textSizeTitle = 15;
        opts.textSizeContent = 18;
        opts.lineSpacingMultiplier = 2.5f;
        // In cm mode only option2 matters: its row text is parsed as centimetres. In inch mode
        // options1 + 1 and option2 go to the converter, so row 0 of the first column stands for 1.
        // Either way height ends up in centimetres and the field is redrawn in the display unit.
        opts.optionsSelectListener = (options1, option2, options3, v) -> {
            if (getRulerUnit() == 0) {
                height = Integer.parseInt(cmOptions2Items.get(option2));
            } else {
                height = CalcUtil.getHeightInchToCm(options1 + 1, option2);
            }
            ViewUtil.setHeight(edtDataHeight, height, getRulerUnit());
        };
        heightPv = new OptionsPickerView<>(opts);
        if (getRulerUnit() == 0) {
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, heightCm3Items);
        } else {
            heightPv.setNPicker(inchOptions1Items, inchOptions2Items, heightInch3Items);
        }
    }

    @OnClick({R.id.back, R.id.edt_data_height, R.id.btn_save_height})
    public void onViewClicked(View view) {
        // Extra check on top of the binding's debounced listener; a rejected click is dropped
        // entirely.
        if (!ViewUtil.isNotFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edt_data_height:
                if (heightPv == null) {
                    return;
                }
                if (getRulerUnit() == 0) {
                    // The row index assumes the second column starts at 30 cm, so 165 cm opens on
                    // row 135; Math.max keeps heights under 30, such as 0, on row 0.
                    heightPv.setSelectOptions(0, Math.max(height - 30, 0), 0);
                } else {
                    int[] ints = CalcUtil.cmToFtInch(height);
                    // Inverse of the select listener: the first value maps to row value − 1 (never
                    // below 0) and the second to its own row, capped at 11. For example, {5, 7}
                    // opens rows 4 and 7, and {5, 12} would open rows 4 and 11.
                    heightPv.setSelectOptions(Math.max(ints[0] - 1, 0), Math.min(ints[1], 11), 0);
                }
                heightPv.show();
                break;
            case R.id.btn_save_height:
                // A non-null mUser also means mAccount was loaded, which uploadHeight
                // dereferences.
                if (mUser != null) {
                    uploadHeight();
                }
                break;
        }
    }

    private void uploadHeight() {
        HeightInfo heightInfo = new HeightInfo();
        heightInfo.setUid(mAccount.getUid());
        heightInfo.setSuid(mUser.getSuid());
        heightInfo.setDevice_id("123");
        // Whole centimetres here; the finer field below holds the same value scaled by 100, so 170
        // becomes 17000.
        heightInfo.setHeight_cm(height);
        heightInfo.setHeight_inch(0);
        // 0.01cm
        heightInfo.setHeight(height * 100L);
        // Seconds since the epoch: a millisecond clock of 1,700,000,000,123 stores 1,700,000,000.
        heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        // Each record gets a new id from the MD5 of a fresh UUID, so saving twice creates two
        // records.
        heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // Runs before the save so the stored record already carries the month key.
        TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
        // The local write comes before the upload and is not undone if the upload fails.
        GreenDaoManager.saveOrUpdateHeightData(heightInfo);
        // The outcome returns through onUserOperatingResponseSuccess with code 3; the token is
        // read from the default SPUtils store.
        mPresenter.uploadHeightData(SPUtils.getInstance().getString("token"), heightInfo);
    }

    /**
     * Codes other than 3 leave the screen open.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        // 3：身高上传成功（提示已由 UserPresenter 显示）
        if (code == 3) {
            finish();
        }
    }

    /**
     * The remaining view callbacks are not used by this screen and do nothing.
     */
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
    public Activity getActivity() {
        return this;
    }

    /**
     * The presenter's loading hooks map onto SuperActivity's loading indicator.
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    /**
     * Presenter messages are discarded on this screen.
     */
    @Override
    public void showMessage(String message) {

    }
}
