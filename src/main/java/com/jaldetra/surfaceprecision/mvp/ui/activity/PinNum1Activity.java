/*
 * Runs one PIN entry step chosen by the int extra "type". With 1, the entered PIN is checked
 * against the stored value and MainActivity opens. With 2, its hash goes to PinNum2Activity for
 * confirmation. Any other value, including 0 when absent, clears the stored PIN if the entry
 * matches. Entries are hashed with MD5 twice before any comparison or hand-off. The forget link
 * appears only for type 1 and logs the user out.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.widget.SecurityView;
import com.jess.arms.di.component.AppComponent;

public class PinNum1Activity extends SuperActivity implements SecurityView.InputCompleteListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.secureView)
    SecurityView secureView;
    @BindView(R.id.warn_tips)
    AppCompatTextView warn_tips;
    @BindView(R.id.forget)
    AppCompatTextView forget;
    @BindView(R.id.input_tips)
    AppCompatTextView input_tips;
    /**
     * Mode from the "type" extra, 0 when the caller sent none.
     */
    private int fromWhich;
    private Intent intent;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_pin_num_1;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Bare intent whose target class is set only in the type 2 branch.
        intent = new Intent();
        fromWhich = getIntent().getIntExtra("type", 0);
        toolbarTitle.setText(ViewUtil.getTransText("pin", this, R.string.pin));
        if (fromWhich == 1) {
            forget.setVisibility(View.VISIBLE);
        } else {
            forget.setVisibility(View.GONE);
        }
        forget.setText(ViewUtil.getTransText("forget_psw", this, R.string.forget_psw));
        warn_tips.setVisibility(View.GONE);//隐藏提示
        secureView.setInputCompleteListener(this);

        // For language "ko" both tips use fixed strings; every other language goes through the
        // translation lookup.
        if (SpHelper.getLanguage().equals("ko")) {
            input_tips.setText("사용하실 잠금화면용 비밀번호를 입력하세요");
            warn_tips.setText("비밀번호 틀림");
        } else {
            input_tips.setText(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
            warn_tips.setText(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
        }
        // The keyboard is opened right away so digits can be typed without tapping the field.
        KeyboardUtils.showSoftInput(secureView);
    }

    @Override
    public void inputComplete() {
        // The same double hash is used in all three modes, so stored and entered values compare
        // only if both went through it.
        String editInputMd5PinNum = MD5Util.getMD5String(MD5Util.getMD5String(secureView.getEditContent()));
        if (fromWhich == 1) {//校验PIN
            // On a mismatch the field is cleared for another try and the activity stays open.
            if (SpHelper.getMd5PinNum().equals(editInputMd5PinNum)) {
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            } else {
                ToastUtils.showShort(ViewUtil.getTransText("wrong_password", this, R.string.wrong_password));
                secureView.clearEditText();
            }
        } else {
            if (fromWhich == 2) {//设置PIN
                // Request code 990 links this launch to the check in onActivityResult.
                intent.setClass(this, PinNum2Activity.class);
                intent.putExtra("PIN", editInputMd5PinNum);
                // The keyboard is hidden before the confirm screen takes focus.
                KeyboardUtils.hideSoftInput(secureView);
                startActivityForResult(intent, 990);
            } else {//取消PIN
                // After a removal the stored value is empty, so a later entry here can no longer
                // match it.
                if (SpHelper.getMd5PinNum().equals(editInputMd5PinNum)) {
                    SpHelper.putMd5PinNum("");
                    finish();
                } else {
                    ToastUtils.showShort(ViewUtil.getTransText("wrong_password", this, R.string.wrong_password));
                }
                // The field is cleared in both outcomes; after a match this happens just after
                // finish is requested.
                secureView.clearEditText();
            }
        }
    }

    @Override
    public void deleteContent(boolean isDelete) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the confirm screen returns RESULT_OK under 990, the field is emptied and the
        // warning text set in initData is shown.
        if (requestCode == 990 && resultCode == RESULT_OK) {
            secureView.clearEditText();
            warn_tips.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.forget)
    public void onViewClicked() {
        // Logs out: the PIN value, uid (reset to 0), tokens, login flag, user map and password are
        // cleared. Then the bound device, device, user, weight and bust tables are emptied before
        // LoginActivity opens.
        SpHelper.putMd5PinNum("");
        SPUtils.getInstance().put("uid", 0L);
        SPUtils.getInstance().put("token","");
        SPUtils.getInstance().put("refresh_token","");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
        SpHelper.putMd5Psw("");
        //清除数据库相关数据
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();
        GreenDaoManager.delAllUser();
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
        ActivityUtils.startActivity(LoginActivity.class);//这里实际上是登出
        // finish keeps back navigation from returning to the PIN screen.
        finish();
    }

}
