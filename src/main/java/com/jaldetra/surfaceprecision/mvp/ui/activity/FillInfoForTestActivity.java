/*
 * Collects sex, birthday, height and athlete mode for a measurement that is not tied to a stored
 * profile, then starts TestActivity with an in-memory User built from those values. initData
 * labels and styles the screen, then builds a date picker and a height picker. Both pickers write
 * back into the fields birthday and height, the sex icons update sex, and the start button reads
 * all of them at click time. Height is always kept in centimetres; rulerUnit only chooses how it
 * is shown and picked.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcAge;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 体验测量：填写临时资料（性别、生日、身高、运动员模式），带着这个不保存的用户进入 TestActivity。
 * "type" 原样传给 TestActivity（MeasureFragment 传 2，LauncherScrollActivity 不传）
 */
public class FillInfoForTestActivity extends SuperActivity implements OnTimeSelectListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @BindView(R.id.tv_athlete_mode)
    AppCompatTextView tvAthleteTitle;
    @BindView(R.id.sc_switch_compat)
    SwitchPlus mScSwitchCompat;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton mBtnNext;

    /**
     * 默认值同 FillUserInfoActivity：女，165cm，1995-01-01
     */
    private int sex = 1;
    private int height = 165;
    private String birthday = "1995-01-01";
    /**
     * Theme color, read once in initData; setSexStatus and both pickers read it, so it must be set
     * before they run.
     */
    private int color;
    /**
     * 0 cm，1 inch；游客没有账户时用 cm
     */
    private int rulerUnit;
    /**
     * Date picker that reports back to onTimeSelect, because this activity is its
     * OnTimeSelectListener.
     */
    private TimePickerView mPickerView;
    private OptionsPickerView<String> heightPv;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_fill_info_for_test;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        color = SpHelper.getThemeColor();
        AccountInfo accountInfo = AccountHelper.loadAccount();
        // Only a stored unit of exactly 1 picks inches; any other value gives centimetres.
        rulerUnit = accountInfo != null && accountInfo.getRuler_unit() == 1 ? 1 : 0;
        toolbarTitle.setText(R.string.title_null);
        mTvMale.setText(ViewUtil.getTransText("male", this, R.string.male));
        mTvFemale.setText(ViewUtil.getTransText("female", this, R.string.female));
        tvBirthdayTitle.setText(ViewUtil.getTransText("your_birthday", this, R.string.your_birthday));
        tvHeightTitle.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        tvAthleteTitle.setText(ViewUtil.getTransText("athlete_mode", this, R.string.athlete_mode));
        mBtnNext.setText(ViewUtil.getTransText("start_measure", this, R.string.start_measure));
        mBtnNext.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
        mScSwitchCompat.setActColor(color);
        // birthday stays in yyyy-MM-dd form and is only reformatted for display.
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
        ViewUtil.setHeight(mEdtDataHeight, height, rulerUnit);
        // These calls come after color is set, since the icons and both pickers take their tint
        // from it.
        setSexStatus();
        initTimePv();
        initHeightPv();
    }

    /**
     * Shared picker styling; the argument goes straight to the PickerOptions constructor, with
     * initTimePv passing -1 and initHeightPv passing 1.
     */
    private PickerOptions pickerOptions(int type) {
        PickerOptions opts = new PickerOptions(type);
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
        return opts;
    }

    private void initTimePv() {
        PickerOptions opts = pickerOptions(-1);
        opts.timeSelectListener = this;
        // Empty labels leave the year, month and day columns without unit text.
        opts.label_year = "";
        opts.label_month = "";
        opts.label_day = "";
        // 只选年月日，最晚到今天
        opts.type = new boolean[]{true, true, true, false, false, false};
        opts.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(opts);
    }

    /**
     * 身高选择器：cm 为 30..250，inch 为 英尺/英寸 两列，结果都按 cm 保存
     */
    private void initHeightPv() {
        PickerOptions opts = pickerOptions(1);
        opts.optionsSelectListener = (options1, option2, options3, v) -> {
            if (rulerUnit == 0) {
                // The second column's row text is parsed as centimetres; with the 30..250 range,
                // row 135 gives 165. Inch mode passes options1 + 1 and option2 to the converter.
                height = Integer.parseInt((String) cmOptions2Items.get(option2));
            } else {
                height = CalcUtil.getHeightInchToCm(options1 + 1, option2);
            }
            ViewUtil.setHeight(mEdtDataHeight, height, rulerUnit);
        };
        heightPv = new OptionsPickerView<>(opts);
        if (rulerUnit == 0) {
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, heightCm3Items);
        } else {
            heightPv.setNPicker(inchOptions1Items, inchOptions2Items, heightInch3Items);
        }
    }

    @OnClick({R.id.back, R.id.iv_male, R.id.iv_female, R.id.edt_data_birthday, R.id.edt_data_height, R.id.btn_privacy_agreement_next})
    public void onViewClicked(View view) {
        if (!ViewUtil.isNotFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_male:
                sex = 0;
                setSexStatus();
                break;
            case R.id.iv_female:
                sex = 1;
                setSexStatus();
                break;
            case R.id.edt_data_birthday:
                // Parses the stored birthday to preset the picker; if parsing yields null, the
                // picker opens on today.
                Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date == null ? new Date() : date);
                mPickerView.setDate(calendar);
                mPickerView.show();
                break;
            case R.id.edt_data_height:
                if (rulerUnit == 0) {
                    // Row = height − 30, so the default 165 opens on row 135.
                    heightPv.setSelectOptions(0, height - 30, 0);
                } else {
                    int[] ints = CalcUtil.cmToFtInch(height);
                    // Mirrors the select listener: the first value maps to row value − 1 (not
                    // below 0) and the second to its own row, capped at 11; {5, 12} opens rows 4
                    // and 11.
                    heightPv.setSelectOptions(Math.max(ints[0] - 1, 0), Math.min(ints[1], 11), 0);
                }
                heightPv.show();
                break;
            case R.id.btn_privacy_agreement_next:
                // 游客用户只在内存中，TestActivity 读取 sex、people_type、height、birthday
                User user = new User();
                user.setSuid(0L);
                user.setSex(sex);
                user.setBirthday(birthday);
                user.setHeight(height);
                // Switch on gives people_type 1 and off gives 0.
                user.setPeople_type(mScSwitchCompat.isChecked() ? 1 : 0);
                Intent intent = new Intent(this, TestActivity.class);
                intent.putExtra("value", user);
                // A missing "type" extra is forwarded as 0.
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                // This screen is not finished, so returning from the test shows the same entries.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Stored with the same yyyy-MM-dd pattern and default locale that the birthday click
        // parses.
        birthday = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    /**
     * sex 0 counts as male and every other value as female; for example, sex 1 tints the female
     * icon and text with the theme color and greys the male side.
     */
    private void setSexStatus() {
        // 选中的一侧用主题色，另一侧灰色（同 FillUserInfoActivity）
        mIvMale.setColorFilter(sex == 0 ? color : Color.LTGRAY);
        mTvMale.setTextColor(sex == 0 ? color : Color.parseColor("#bcbcbc"));
        mIvFemale.setColorFilter(sex == 0 ? Color.LTGRAY : color);
        mTvFemale.setTextColor(sex == 0 ? Color.parseColor("#bcbcbc") : color);
        mIvMale.setSelected(sex == 0);
        mIvFemale.setSelected(sex != 0);
    }
}
