/*
 * Feedback menu. Five topic rows open QuestionSubmitActivity with an integer "type" extra for the
 * topic. Two contact rows open the phone dialer or a contact web page. initData fills every label
 * with translated text and hides the email-code topic when the stored language contains "ko".
 * Sizes are adapted through AutoSize's CustomAdapt.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import me.jessyan.autosize.internal.CustomAdapt;

public class QuestionFeedbackActivity extends SuperActivity implements CustomAdapt {
    @BindView(R.id.tv_question_email_code)
    AppCompatTextView mTvQuestionEmailCode;
    @BindView(R.id.tv_question_bluetooth)
    AppCompatTextView mTvQuestionBluetooth;
    @BindView(R.id.tv_question_usage)
    AppCompatTextView mTvQuestionUsage;
    @BindView(R.id.tv_user_suggestion)
    AppCompatTextView mTvUserSuggestion;
    @BindView(R.id.tv_question_other)
    AppCompatTextView mTvQuestionOther;

    @BindView(R.id.feedback_email_tv)
    AppCompatTextView feedbackEmailTv;

    @BindView(R.id.feedback_phone_tv)
    AppCompatTextView feedbackPhoneTv;

    /**
     * Created on the first click and reused afterwards, so each topic tap overwrites its "type"
     * extra.
     */
    private Intent mIntent;
    @BindView (R.id.toolbar_title)
    TextView toolbarTitle;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_question_feedback;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("feedback",this,R.string.feedback));
        mTvQuestionEmailCode.setText(ViewUtil.getTransText("question_can_not_get_email_code",this,R.string.question_can_not_get_email_code));
        mTvQuestionBluetooth.setText(ViewUtil.getTransText("question_bluetooth",this,R.string.question_bluetooth));
        mTvQuestionUsage.setText(ViewUtil.getTransText("question_usage",this,R.string.question_usage));
        mTvUserSuggestion.setText(ViewUtil.getTransText("user_suggestion",this,R.string.user_suggestion));
        mTvQuestionOther.setText(ViewUtil.getTransText("other",this,R.string.other));
        // Uses contains rather than an exact match, so any stored language value that includes
        // "ko" hides the row.
        if(SpHelper.getLanguage().contains("ko")){
            mTvQuestionEmailCode.setVisibility(View.GONE);
        }

        feedbackEmailTv.setText(ViewUtil.getTransText("send_email_key",this,R.string.send_email_key));
        feedbackPhoneTv.setText(ViewUtil.getTransText("call_iphone_key",this,R.string.call_iphone_key));
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Returning 0 leaves the design size to the global AutoSize setting.
        return 0;
    }

    @OnClick({R.id.tv_question_email_code, R.id.tv_question_bluetooth, R.id.tv_question_usage, R.id.tv_user_suggestion, R.id.tv_question_other, R.id.feedback_root_phone, R.id.feedback_root_email})
    public void onViewClicked(View view) {
        if (mIntent == null) mIntent = new Intent(this, QuestionSubmitActivity.class);
        // Type codes: email code 1, Bluetooth 2, usage 3, suggestion 4, other 0.
        switch (view.getId()) {
            case R.id.tv_question_email_code:
                mIntent.putExtra("type", 1);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.tv_question_bluetooth:
                mIntent.putExtra("type", 2);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.tv_question_usage:
                mIntent.putExtra("type", 3);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.tv_user_suggestion:
                mIntent.putExtra("type", 4);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.tv_question_other:
                mIntent.putExtra("type", 0);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.feedback_root_phone:
                // ACTION_DIAL only puts the number into the dialer; the user still places the
                // call, so no call permission is needed.
                Intent intent_phone = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:90000000");
                intent_phone.setData(data);
                startActivity(intent_phone);
                break;
            case R.id.feedback_root_email:
                // Opens a contact web page with ACTION_VIEW.
                Intent intent_email = new Intent();
                intent_email.setAction(Intent.ACTION_VIEW);
                Uri uri_email = Uri.parse("https://www.shop.example/p/contact/");
                intent_email.setData(uri_email);
                // createChooser shows the app picker every time, titled with the translated
                // "choose" text, even when a default browser is set.
                startActivity(Intent.createChooser(intent_email,ViewUtil.getTransText("choose",this,R.string.choose)));
                break;

        }
    }
}
