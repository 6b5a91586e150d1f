/*
 * Connects the views of the first registration layout to a RegisterStepOneActivity's fields and
 * later disconnects them. The constructor looks up each required view under a root view and casts
 * it to its field's type. Five clickable views (the toolbar's right text, the next button, the two
 * third-party icons and the login link) each get a debouncing listener that calls onViewClicked
 * with the clicked view. unbind nulls all fifteen fields, removes those five listeners and can run
 * only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class RegisterStepOneActivity_ViewBinding implements Unbinder {
  private RegisterStepOneActivity target;

  /**
   * The five clickable views are kept here, apart from the activity's fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View view7f090435;

  private View view7f09009a;

  private View view7f090248;

  private View view7f090249;

  private View view7f090466;

  public RegisterStepOneActivity_ViewBinding(RegisterStepOneActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message names both the field and onViewClicked because this
    // view is bound for both.
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'mToolRightTv' and method 'onViewClicked'");
    target.mToolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'mToolRightTv'", TextView.class);
    view7f090435 = view;
    // Debounced: a second click arriving before the main thread resets the listener is ignored, so
    // one tap runs one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields get no listener; findRequiredViewAsType throws if the view is missing or is not
    // of the requested type.
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", AppCompatEditText.class);
    target.mEdtRegisterPsw = Utils.findRequiredViewAsType(source, R.id.edt_register_psw, "field 'mEdtRegisterPsw'", AppCompatEditText.class);
    target.mEdtRegisterPswAgain = Utils.findRequiredViewAsType(source, R.id.edt_register_psw_again, "field 'mEdtRegisterPswAgain'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mBtnRegisterNext' and method 'onViewClicked'");
    target.mBtnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnRegisterNext'", AppCompatButton.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_third_party_fb, "field 'mLoginThirdPartyFb' and method 'onViewClicked'");
    target.mLoginThirdPartyFb = Utils.castView(view, R.id.login_third_party_fb, "field 'mLoginThirdPartyFb'", AppCompatImageView.class);
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_third_party_google, "field 'mLoginThirdPartyGoogle' and method 'onViewClicked'");
    target.mLoginThirdPartyGoogle = Utils.castView(view, R.id.login_third_party_google, "field 'mLoginThirdPartyGoogle'", AppCompatImageView.class);
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The login link is a text view but is still made clickable here, and its id reaches
    // onViewClicked, which opens LoginActivity.
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'hasAcToLogin' and method 'onViewClicked'");
    target.hasAcToLogin = Utils.castView(view, R.id.tv_login_account, "field 'hasAcToLogin'", AppCompatTextView.class);
    view7f090466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.EmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_by_email, "field 'EmailTitle'", AppCompatTextView.class);
    target.EmailTips = Utils.findRequiredViewAsType(source, R.id.tips_register_by_email, "field 'EmailTips'", AppCompatTextView.class);
    target.pswTv = Utils.findRequiredViewAsType(source, R.id.tv_register_psw, "field 'pswTv'", AppCompatTextView.class);
    target.pswReg = Utils.findRequiredViewAsType(source, R.id.tips_register_psw, "field 'pswReg'", AppCompatTextView.class);
    target.pswAgain = Utils.findRequiredViewAsType(source, R.id.tv_register_psw_again, "field 'pswAgain'", AppCompatTextView.class);
    target.pswAgainReg = Utils.findRequiredViewAsType(source, R.id.tips_register_psw_again, "field 'pswAgainReg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RegisterStepOneActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolRightTv = null;
    target.mEdtRegisterEmail = null;
    target.mEdtRegisterPsw = null;
    target.mEdtRegisterPswAgain = null;
    target.mBtnRegisterNext = null;
    target.mLoginThirdPartyFb = null;
    target.mLoginThirdPartyGoogle = null;
    target.toolbarTitle = null;
    target.hasAcToLogin = null;
    target.EmailTitle = null;
    target.EmailTips = null;
    target.pswTv = null;
    target.pswReg = null;
    target.pswAgain = null;
    target.pswAgainReg = null;

    // Each stored view's listener is removed so none of them keeps the activity reachable after
    // unbind.
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
    view7f090466.setOnClickListener(null);
    view7f090466 = null;
  }
}
