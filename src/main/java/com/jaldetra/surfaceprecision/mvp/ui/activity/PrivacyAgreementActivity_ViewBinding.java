/*
 * Butter Knife binding for PrivacyAgreementActivity. It resolves the six bound views by id and
 * connects the checkbox text, checkbox icon and Next button to onViewClicked through debouncing
 * click listeners. It keeps references to those three clickable views so unbind can remove their
 * listeners as well as null the activity's fields.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  private PrivacyAgreementActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View ckbPrivacyAgreementView;
  private View ivCkbView;
  private View btnPrivacyAgreementNextView;

  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
    // Binding against the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.web_privacy_agreement, "field 'mWebPrivacyAgreement'", WebView.class);
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ckb_privacy_agreement, "field 'mCkbPrivacyAgreement' and method 'onViewClicked'");
    target.mCkbPrivacyAgreement = Utils.castView(view, R.id.ckb_privacy_agreement, "field 'mCkbPrivacyAgreement'", AppCompatTextView.class);
    ckbPrivacyAgreementView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a fast double tap flips the toggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ckb, "field 'ckb' and method 'onViewClicked'");
    target.ckb = Utils.castView(view, R.id.iv_ckb, "field 'ckb'", AppCompatImageView.class);
    ivCkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext' and method 'onViewClicked'");
    target.mBtnPrivacyAgreementNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext'", AppCompatButton.class);
    btnPrivacyAgreementNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyAgreementActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebPrivacyAgreement = null;
    target.mCkbPrivacyAgreement = null;
    target.ckb = null;
    target.mBtnPrivacyAgreementNext = null;
    target.toolbarTitle = null;

    // Listeners are removed through the saved view references, which remain valid even though the
    // activity fields were nulled above.
    ckbPrivacyAgreementView.setOnClickListener(null);
    ckbPrivacyAgreementView = null;
    ivCkbView.setOnClickListener(null);
    ivCkbView = null;
    btnPrivacyAgreementNextView.setOnClickListener(null);
    btnPrivacyAgreementNextView = null;
  }
}
