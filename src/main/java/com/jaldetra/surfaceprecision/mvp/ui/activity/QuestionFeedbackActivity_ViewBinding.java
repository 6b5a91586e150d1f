/*
 * Connects the feedback screen's layout views to the activity's fields and its single click
 * handler, and later removes those links. The two-argument constructor finds each view by id under
 * a root view, stores typed references into the activity, and gives the clickable ones a debounced
 * listener that forwards to onViewClicked. Those clickable views are also kept in private fields
 * so that unbind can detach the listeners. The constructor needs the layout to already be in place
 * under the root, and unbind may succeed only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private QuestionFeedbackActivity target;
    /**
     * These view fields exist only so unbind can clear the click listeners; the activity itself
     * does not use them.
     */
    private View viewTvQuestionEmailCode;
    private View viewTvQuestionBluetooth;
    private View viewTvQuestionUsage;
    private View viewTvUserSuggestion;
    private View viewTvQuestionOther;
    private View viewFeedbackRootEmail;
    private View viewFeedbackRootPhone;

    public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
        // Uses the window's decor view as the search root, so any id anywhere in the window,
        // toolbar included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionFeedbackActivity_ViewBinding(final QuestionFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the quoted text names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_question_email_code, "field 'mTvQuestionEmailCode' and method 'onViewClicked'");
        // castView throws if the found view is not an AppCompatTextView, so a layout type change
        // fails at bind time rather than on first use.
        target.mTvQuestionEmailCode = Utils.castView(view, R.id.tv_question_email_code, "field 'mTvQuestionEmailCode'", AppCompatTextView.class);
        viewTvQuestionEmailCode = view;
        // The debouncing listener drops taps that arrive in quick succession, and it passes the
        // tapped view so onViewClicked can tell the seven click sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_bluetooth, "field 'mTvQuestionBluetooth' and method 'onViewClicked'");
        target.mTvQuestionBluetooth = Utils.castView(view, R.id.tv_question_bluetooth, "field 'mTvQuestionBluetooth'", AppCompatTextView.class);
        viewTvQuestionBluetooth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_usage, "field 'mTvQuestionUsage' and method 'onViewClicked'");
        target.mTvQuestionUsage = Utils.castView(view, R.id.tv_question_usage, "field 'mTvQuestionUsage'", AppCompatTextView.class);
        viewTvQuestionUsage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_suggestion, "field 'mTvUserSuggestion' and method 'onViewClicked'");
        target.mTvUserSuggestion = Utils.castView(view, R.id.tv_user_suggestion, "field 'mTvUserSuggestion'", AppCompatTextView.class);
        viewTvUserSuggestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_other, "field 'mTvQuestionOther' and method 'onViewClicked'");
        target.mTvQuestionOther = Utils.castView(view, R.id.tv_question_other, "field 'mTvQuestionOther'", AppCompatTextView.class);
        viewTvQuestionOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are bound only as fields with no click listener, so no private
        // reference is kept for them and unbind just nulls the activity fields.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.feedbackEmailTv = Utils.findRequiredViewAsType(source, R.id.feedback_email_tv, "field 'feedbackEmailTv'", AppCompatTextView.class);
        target.feedbackPhoneTv = Utils.findRequiredViewAsType(source, R.id.feedback_phone_tv, "field 'feedbackPhoneTv'", AppCompatTextView.class);
        // The email and phone rows are bound for clicks only; the activity gets no field for them,
        // just the callback.
        view = Utils.findRequiredView(source, R.id.feedback_root_email, "method 'onViewClicked'");
        viewFeedbackRootEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_root_phone, "method 'onViewClicked'");
        viewFeedbackRootPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionFeedbackActivity target = this.target;
        // Makes unbind single use: a repeated call fails here instead of calling methods on the
        // already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work below, so even if a later step threw, a retry would still
        // be rejected.
        this.target = null;

        // Nulling the activity's view fields stops it from keeping the views alive after
        // unbinding.
        target.mTvQuestionEmailCode = null;
        target.mTvQuestionBluetooth = null;
        target.mTvQuestionUsage = null;
        target.mTvUserSuggestion = null;
        target.mTvQuestionOther = null;
        target.toolbarTitle = null;
        target.feedbackEmailTv = null;
        target.feedbackPhoneTv = null;

        // Each listener captures target, so detaching it removes the path from the view back to
        // the activity; the field is then nulled as well.
        viewTvQuestionEmailCode.setOnClickListener(null);
        viewTvQuestionEmailCode = null;
        viewTvQuestionBluetooth.setOnClickListener(null);
        viewTvQuestionBluetooth = null;
        viewTvQuestionUsage.setOnClickListener(null);
        viewTvQuestionUsage = null;
        viewTvUserSuggestion.setOnClickListener(null);
        viewTvUserSuggestion = null;
        viewTvQuestionOther.setOnClickListener(null);
        viewTvQuestionOther = null;
        viewFeedbackRootEmail.setOnClickListener(null);
        viewFeedbackRootEmail = null;
        viewFeedbackRootPhone.setOnClickListener(null);
        viewFeedbackRootPhone = null;
    }
}
