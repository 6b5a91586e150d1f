/*
 * Connects the views of a question-submit layout to fields of a QuestionSubmitActivity and later
 * disconnects them. The constructor finds each required view under a root view, casts it to the
 * field's declared type and assigns it. Only the submit button also gets a click listener, which
 * forwards to the activity's onViewClicked. unbind nulls every field, removes that listener and
 * can run once per binding.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.google.android.material.textfield.TextInputLayout;

public class QuestionSubmitActivity_ViewBinding implements Unbinder {
  private QuestionSubmitActivity target;

  /**
   * Holds the submit button so unbind can still remove the listener it set after the activity's
   * own field has been cleared.
   */
  private View view7f090098;

  public QuestionSubmitActivity_ViewBinding(QuestionSubmitActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionSubmitActivity_ViewBinding(final QuestionSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'etQuestionContent'", AppCompatEditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", AppCompatTextView.class);
    target.rootInput = Utils.findRequiredViewAsType(source, R.id.root_input, "field 'rootInput'", TextInputLayout.class);
    target.tipsQuestionImg = Utils.findRequiredViewAsType(source, R.id.tips_question_img, "field 'tipsQuestionImg'", AppCompatTextView.class);
    // findRequiredView throws if the id is missing from the layout, and its message names both the
    // field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.btn_question_submit, "field 'btnQuestionSubmit' and method 'onViewClicked'");
    target.btnQuestionSubmit = Utils.castView(view, R.id.btn_question_submit, "field 'btnQuestionSubmit'", AppCompatButton.class);
    view7f090098 = view;
    // The debouncing listener ignores clicks that arrive again before the main thread runs its
    // reset, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rcyQuestionImgPick = Utils.findRequiredViewAsType(source, R.id.rcy_question_img_pick, "field 'rcyQuestionImgPick'", RecyclerView.class);
    target.etFeedbackConnect = Utils.findRequiredViewAsType(source, R.id.et_feedback_connect, "field 'etFeedbackConnect'", AppCompatEditText.class);
    target.required = Utils.findRequiredViewAsType(source, R.id.title_req_tips, "field 'required'", AppCompatTextView.class);
    target.enterEmail = Utils.findRequiredViewAsType(source, R.id.enterEmail, "field 'enterEmail'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    QuestionSubmitActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etQuestionContent = null;
    target.countTv = null;
    target.rootInput = null;
    target.tipsQuestionImg = null;
    target.btnQuestionSubmit = null;
    target.toolbarTitle = null;
    target.rcyQuestionImgPick = null;
    target.etFeedbackConnect = null;
    target.required = null;
    target.enterEmail = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
