/*
 * Shows the first AP setup screen: a title, two instruction lines and a Next button. All text is
 * looked up by key, and the button uses the theme color. Next opens DeviceApStatusActivity and
 * leaves this screen on the back stack. No presenter type is given and no component is set up, so
 * this screen makes no server calls.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.StatuBarUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;

public class DeviceApConnectActivity extends SuperActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.title_1)
    AppCompatTextView title_1;
    @BindView(R.id.title_2)
    AppCompatTextView title_2;
    @BindView(R.id.toApSetting)
    AppCompatButton toApSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ap_connect;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // White status bar. The theme color is read once and used only for the Next button's
        // rounded background, with a 25 dp value converted to pixels.
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        final int themeColor = SpHelper.getThemeColor();
        toolbarTitle.setText(ViewUtil.getTransText("ap_connect_title", this, R.string.ap_connect_title));
        title_1.setText(ViewUtil.getTransText("ap_connect_tip1", this, R.string.ap_connect_tip1));
        title_2.setText(ViewUtil.getTransText("ap_connect_tip2", this, R.string.ap_connect_tip2));

        toApSetting.setText(ViewUtil.getTransText("next", this, R.string.next));
        toApSetting.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
    }

    /**
     * Only the Next button is wired. Each click starts a new DeviceApStatusActivity without
     * extras.
     */
    @OnClick(R.id.toApSetting)
    public void onViewClicked() {
        ActivityUtils.startActivity(DeviceApStatusActivity.class);
    }
}
