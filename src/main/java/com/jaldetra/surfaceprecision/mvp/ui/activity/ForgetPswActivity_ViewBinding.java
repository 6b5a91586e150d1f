/*
 * Connects ForgetPswActivity to its layout. The constructor finds each required view by id under
 * the source view and assigns it to the matching field. It routes clicks on the code button, the
 * submit button and the no-code text to onViewClicked through debouncing listeners. unbind
 * reverses this by nulling the fields and removing the three listeners, and it can succeed only
 * once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View viewGetVerificationCode;

  private View viewModifyPswSubmit;

  private View viewCantGetCode;

  /**
   * Binds against the window's decor view, so the layout must already be set when this runs.
   */
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view is of another
    // type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEdtForgetPswEmail = Utils.findRequiredViewAsType(source, R.id.edt_forget_psw_email, "field 'mEdtForgetPswEmail'", AppCompatEditText.class);
    target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'", AppCompatEditText.class);
    // The code button is looked up as a plain view first so the same reference can be both cast
    // into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onViewClicked'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", AppCompatButton.class);
    viewGetVerificationCode = view;
    // The debouncing listener ignores rapid repeat clicks, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPsw'", AppCompatEditText.class);
    target.mEdtPswConfirm = Utils.findRequiredViewAsType(source, R.id.edt_psw_confirm, "field 'mEdtPswConfirm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'mModifyPswSubmit' and method 'onViewClicked'");
    target.mModifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'mModifyPswSubmit'", AppCompatButton.class);
    viewModifyPswSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input1 = Utils.findRequiredViewAsType(source, R.id.input_edt_forget_psw_email, "field 'input1'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cant_get_code, "field 'cantGetCode' and method 'onViewClicked'");
    target.cantGetCode = Utils.castView(view, R.id.tv_cant_get_code, "field 'cantGetCode'", AppCompatTextView.class);
    viewCantGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mEdtForgetPswEmail = null;
    target.mEdtVerificationCode = null;
    target.mTvGetVerificationCode = null;
    target.mEdtPsw = null;
    target.mEdtPswConfirm = null;
    target.mModifyPswSubmit = null;
    target.input1 = null;
    target.cantGetCode = null;

    // Removing the listeners drops the views' references back to the activity.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewModifyPswSubmit.setOnClickListener(null);
    viewModifyPswSubmit = null;
    viewCantGetCode.setOnClickListener(null);
    viewCantGetCode = null;
  }
}
