/*
 * Toggles the PIN lock. The switch is on when the stored PIN value is non-empty. Tapping it opens
 * PinNum1Activity with type 2 when checked and 3 when unchecked. onResume re-reads the stored
 * value so the switch follows whatever happened on the PIN screens.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;

import timber.log.Timber;

public class PinActivity extends SuperActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.pin_turn)
    AppCompatTextView pin_turn;
    @BindView(R.id.pin_tips)
    AppCompatTextView pin_tips;
    /**
     * One intent is reused for every tap, and each putExtra overwrites the earlier "type".
     */
    private Intent mIntent;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_pin;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        switchBtn.setActColor(SpHelper.getThemeColor());
        toolbarTitle.setText(ViewUtil.getTransText("pin", this, R.string.pin));
        mIntent = new Intent(this, PinNum1Activity.class);
        if (StringUtils.isEmpty(SpHelper.getMd5PinNum())) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(true);
        }
        switchBtn.setOnClickListener(v -> {
            // PinNum1Activity treats 2 as setting a new PIN, and any value other than 1 or 2 as
            // removing the current one.
            if (switchBtn.isChecked()) {
                mIntent.putExtra("type", 2);
            } else {
                mIntent.putExtra("type", 3);
            }
            ActivityUtils.startActivity(mIntent);
        });

        pin_turn.setText(ViewUtil.getTransText("open_pin", this, R.string.open_pin));
        pin_tips.setText(ViewUtil.getTransText("open_pin_tips", this, R.string.open_pin_tips));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //这里判断一下，假如忘记密码被清空了，那么开关状态也需要更新
        if (StringUtils.isTrimEmpty(SpHelper.getMd5PinNum())) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(true);
        }
        Timber.e("onResume");
    }
}
