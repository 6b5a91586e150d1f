/*
 * Shows a side-by-side comparison of two weight records passed in the starting Intent as "value"
 * (left) and "value2" (right), and lets the user share it as an image. initData reads both
 * records, loads their electrode records and the account, picks the row list from DataUtil, then
 * fills a header view and a RecyclerView adapter with the pair. The toolbar share button asks for
 * storage write permission if it is missing and opens ShareActivity with the same pair. The image
 * Uri that ShareActivity returns is then sent through the system share chooser. initHeadView reads
 * leftWeight, rightWeight, accountInfo and themeColor, so initData must set them before calling
 * it.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.CalcUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.ShareAndCompareDataAdapter;
import com.jaldetra.surfaceprecision.widget.RcyLine;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

/**
 * 描述: 分享和对比界面
 */


public class ShareOrCompareMeasureDataActivity extends SuperActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.share_content_view)
    ConstraintLayout shareView;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;

    /**
     * Row list chosen in initData by one of the DataUtil builders and handed to the adapter
     * together with both records.
     */
    private List<WeightInfo> data;
    private ShareAndCompareDataAdapter adapter;

    /**
     * Header widgets, looked up from mHeadView in initHeadView; they are null until that runs.
     */
    private AppCompatImageView compare_arrow;
    private AppCompatTextView leftMeasureTime;
    private AppCompatTextView rightMeasureTime;
    private AppCompatTextView timeCompareResult;
    private AppCompatTextView mainWeightResult;
    private AppCompatTextView mainBfrResultValue;
    private AppCompatTextView mainBfrResultStatus;
    private AppCompatImageView ivWeightStatus;
    private AppCompatImageView ivBfrStatus;
    private BottomSheetDialog bottomSheetDialog;

    private View mHeadView;
    /**
     * Loaded from the "uid" stored in SPUtils; its weight unit is used both by the header weight
     * text and by the adapter.
     */
    private AccountInfo accountInfo;
    private String language;

    /**
     * Every difference shown on this screen is computed as right minus left.
     */
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    private int themeColor;
    /**
     * Becomes true only when both records report electrode 8, the language contains "ko" and both
     * electrode records were loaded; it is then passed to DataUtil.buildListWithAdc.
     */
    private boolean isEle = false;

    /**
     * Colours the navigation bar and sets the status bar text mode, then returns the layout
     * resource id for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_share_or_compare_measure_data;
    }

    /**
     * Answers the write-permission request sent by the share button with code 7673. If the first
     * result is granted it opens ShareActivity with the same two extras as the path where
     * permission is already held. A denial does nothing, so the user has to tap share again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7673) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(ShareOrCompareMeasureDataActivity.this, ShareActivity.class);
                intent.putExtra("value", leftWeight);
                intent.putExtra("value2", rightWeight);
                startActivityForResult(intent, 0x37);
            }
        }
    }

    /**
     * This screen sets up no dependency injection, so the body is empty.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Both extras must be present, because the lines below call methods on leftWeight and
        // rightWeight without a null check.
        leftWeight = getIntent().getParcelableExtra("value");
        rightWeight = getIntent().getParcelableExtra("value2");
        language = SpHelper.getLanguage();
        themeColor = SpHelper.getThemeColor();

        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ShareOrCompareMeasureDataActivity.this, R.color.login_text_blue)));
        back.setOnClickListener(v -> finish());
        toolbar.setBackgroundColor(ContextCompat.getColor(ShareOrCompareMeasureDataActivity.this, R.color.colorPrimary));
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ShareOrCompareMeasureDataActivity.this, R.color.login_text_blue)));
        toolBarImg.setVisibility(View.VISIBLE);
        // Request code 7673 must match the check in onRequestPermissionsResult, and 0x37 must
        // match the check in onActivityResult, or the follow-up step never runs.
        toolBarImg.setOnClickListener(view -> {
            if (!PermissionUtil.checkWritePermission(this)) {
                String[] write = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, write, 7673);
            } else {
                Intent intent = new Intent(ShareOrCompareMeasureDataActivity.this, ShareActivity.class);
                intent.putExtra("value", leftWeight);
                intent.putExtra("value2", rightWeight);
                startActivityForResult(intent, 0x37);
            }
        });

        // An electrode record is loaded only when the weight record carries an imp_data_id.
        // Otherwise null goes to the adapter, and isEle cannot become true.
        ElectrodeInfo electrodeInfo1 = null;
        if (leftWeight.getImp_data_id() != null) {
            electrodeInfo1 = GreenDaoManager.loadElectrodeInfo(leftWeight.getImp_data_id());
        }
        ElectrodeInfo electrodeInfo2 = null;
        if (rightWeight.getImp_data_id() != null) {
            electrodeInfo2 = GreenDaoManager.loadElectrodeInfo(rightWeight.getImp_data_id());
        }

        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("data", this, R.string.data));

        // accountInfo is used below without a null check, so an account must exist for the stored
        // uid.
        long uid = SPUtils.getInstance().getLong("uid");
        accountInfo = GreenDaoManager.loadAccountInfo(uid);
        // The ADC-based list is used only when both records have positive adc and bfr. For
        // example, left adc 500, bfr 20 and right adc 0 falls through to buildListWithoutAdc.
        if (leftWeight.getAdc() > 0 && rightWeight.getAdc() > 0 && leftWeight.getBfr() > 0 && rightWeight.getBfr() > 0) {
            if (leftWeight.getElectrode() == 8 && rightWeight.getElectrode() == 8 && language.contains("ko") && electrodeInfo1 != null && electrodeInfo2 != null) {
                isEle = true;
            }
            boolean isHr = leftWeight.getHr() > 0 && rightWeight.getHr() > 0;
            // The first argument is false as soon as either record has rosm >= rom. For example,
            // left rosm 30 and rom 28 gives false. It is true only when both records have rosm <
            // rom.
            if (leftWeight.getRosm() >= leftWeight.getRom() || rightWeight.getRosm() >= rightWeight.getRom()) {
                data = DataUtil.buildListWithAdc(false, isHr, isEle);
            } else {
                data = DataUtil.buildListWithAdc(true, isHr, isEle);
            }
        } else {
            data = DataUtil.buildListWithoutAdc();
        }
        ThemeHelper.setRcyShadowColor(rcyShareOrCompare, themeColor);

        // The header is inflated with no parent and is attached to the adapter only after
        // setAdapter, so initHeadView fills it while it is still detached.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.header_share_data, null);
        initHeadView();

        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp divider in colorPrimary between rows.
        RcyLine rcyLine = new RcyLine(this, 0, SizeUtils.dp2px(1), ContextCompat.getColor(this, R.color.colorPrimary));
        rcyShareOrCompare.addItemDecoration(rcyLine);
        adapter = new ShareAndCompareDataAdapter(data, leftWeight, rightWeight, accountInfo.getWeight_unit(), electrodeInfo1, electrodeInfo2);
        // The user passed to the adapter is looked up by the account uid and its active suid.
        adapter.setmUser(GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid()));
        rcyShareOrCompare.setAdapter(adapter);
        adapter.addHeaderView(mHeadView);
    }

    /**
     * 填充数据
     */
    private void initHeadView() {
        // All lookups search mHeadView, not the activity layout, because these ids live in
        // header_share_data.
        compare_arrow = mHeadView.findViewById(R.id.compare_arrow);

        leftMeasureTime = mHeadView.findViewById(R.id.compare_left_time);
        rightMeasureTime = mHeadView.findViewById(R.id.compare_right_time);
        timeCompareResult = mHeadView.findViewById(R.id.comparison_data_weight_value);
        mainWeightResult = mHeadView.findViewById(R.id.comparison_data_bmi_value);
        mainBfrResultValue = mHeadView.findViewById(R.id.comparison_data_ft_value);
        mainBfrResultStatus = mHeadView.findViewById(R.id.tv_bfr_compare_status);

        ivWeightStatus = mHeadView.findViewById(R.id.weight_compare_status);
        ivBfrStatus = mHeadView.findViewById(R.id.iv_bfr_compare_status);

        AppCompatTextView tvWeightTitle = mHeadView.findViewById(R.id.comparison_data_weight_title);
        AppCompatTextView tvBfrTitle = mHeadView.findViewById(R.id.weightTv);
        tvWeightTitle.setText(ViewUtil.getTransText("time", this, R.string.time));
        tvBfrTitle.setText(ViewUtil.getTransText("weight", this, R.string.weight));

        compare_arrow.setColorFilter(themeColor);

        timeCompareResult.setTextColor(themeColor);
        mainWeightResult.setTextColor(themeColor);
        mainBfrResultValue.setTextColor(themeColor);

        // Dashes in the formatted date-time are replaced with slashes for display.
        leftMeasureTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(leftWeight.getMeasured_time()).replaceAll("-", "/"));
        rightMeasureTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(rightWeight.getMeasured_time()).replaceAll("-", "/"));
        // The day-difference text between the two measurement times comes from TimeFormatUtil.
        String diffDays = TimeFormatUtil.getResultDays(leftWeight.getMeasured_time(), rightWeight.getMeasured_time(), this);
        timeCompareResult.setText(diffDays);

        // The sign drives the status icon. For example, right 70.5 kg and left 72.0 kg gives -1.5.
        // The text on the next line is built by UnitUtil in the account's weight unit.
        double weightDiff = rightWeight.getWeight_kg() - leftWeight.getWeight_kg();
        ViewUtil.setViewSatusByCompareResut(weightDiff, ivWeightStatus);
        mainWeightResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, accountInfo.getWeight_unit(), 1, false));

        // 脂肪
        if (rightWeight.getBfr() > 0 && leftWeight.getBfr() > 0) {
            // For example, right 22.4 and left 24.0 gives -1.6, which shows the bfr_down label and
            // the absolute value 1.6 formatted by getOnePointPercentValue.
            final double bfrDiff = rightWeight.getBfr() - leftWeight.getBfr();
            ViewUtil.setViewSatusByCompareResut(bfrDiff, ivBfrStatus);
            if (bfrDiff > 0) {
                mainBfrResultStatus.setText(ViewUtil.getTransText("add_fat", this, R.string.add_fat));
            } else if (bfrDiff < 0) {
                mainBfrResultStatus.setText(ViewUtil.getTransText("bfr_down", this, R.string.bfr_down));
            } else {
                mainBfrResultStatus.setText(ViewUtil.getTransText("add_fat", this, R.string.add_fat));
            }
            // The label above already states the direction, so the number is shown without its
            // sign.
            double absDiff = Math.abs(bfrDiff);
            mainBfrResultValue.setText(CalcUtil.getOnePointPercentValue(absDiff));
        } else {
            // When either record has no positive bfr, the icon gets a zero difference and both
            // texts show dashes.
            ViewUtil.setViewSatusByCompareResut(0, ivBfrStatus);
            mainBfrResultStatus.setText("- -");
            mainBfrResultValue.setText("- -");
        }
    }

    /**
     * Runs when ShareActivity returns RESULT_OK for request 0x37. It reads the image Uri from the
     * "value" extra and offers it as image/jpeg through a share chooser. Any other result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == 0x37)) {
            Uri uri = data.getParcelableExtra("value");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share", this, R.string.share)));
        }
    }


}
