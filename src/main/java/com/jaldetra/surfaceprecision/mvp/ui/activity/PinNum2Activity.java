/*
 * Confirmation step of PIN entry. The user types the PIN again in a SecurityView, and the input is
 * checked against a hashed PIN passed in the launching intent. On a match, the hash is saved and
 * both this screen and PinNum1Activity close. On a mismatch, only this screen closes, with result
 * code -1.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.widget.SecurityView;
import com.jess.arms.di.component.AppComponent;

public class PinNum2Activity extends SuperActivity implements SecurityView.InputCompleteListener {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.secureView)
    SecurityView secureView;
    @BindView(R.id.input_tips)
    AppCompatTextView input_tips;
    /**
     * Expected PIN from the "PIN" extra. It is compared with the MD5 of the MD5 of the typed text,
     * so the launcher must pass it already hashed twice, in the same string form that MD5Util
     * produces.
     */
    private String pin;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_pin_num_2;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(ViewUtil.getTransText("pin",this,R.string.pin));
        secureView.setInputCompleteListener(this);
        pin = getIntent().getStringExtra("PIN");
        // When the stored language is exactly "ko", a fixed Korean prompt is shown instead of the
        // translated login_psw text.
        if(SpHelper.getLanguage().equals("ko")){
            input_tips.setText("동일한 비밀번호를 한번 더 입력하세요");
        }else{
            input_tips.setText(ViewUtil.getTransText("login_psw",this,R.string.login_psw));
        }
    }



    @Override
    public void inputComplete() {
        String pinNum = secureView.getEditContent();
        // The stored value is the received hash itself, not a new hash of the typed text; a match
        // guarantees the two are equivalent.
        boolean isSuccess = MD5Util.getMD5String(MD5Util.getMD5String(pinNum)).equals(pin);
        if(isSuccess){
            SpHelper.putMd5PinNum(pin);
            ActivityUtils.finishActivity (PinNum1Activity.class);
        }else{
            // Only the mismatch path sets a result; the match path leaves the default result code.
            setResult(-1);
        }
        finish();
    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void onBackPressedSupport() {
        ActivityUtils.finishActivity (PinNum1Activity.class);
        finish();
    }
}
