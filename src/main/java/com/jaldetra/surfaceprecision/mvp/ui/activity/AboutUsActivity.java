package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * 关于：应用图标、名称与版本号
 */
public class AboutUsActivity extends SuperActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_about_version)
    AppCompatTextView tvAboutVersion;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatusBarTextColor(false, getWindow());
        return R.layout.act_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("setting_about_us", this, R.string.setting_about_us));
        tvAboutVersion.setText(ViewUtil.getTransText("version", this, R.string.version) + ":" + AppUtils.getAppVersionName());
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
