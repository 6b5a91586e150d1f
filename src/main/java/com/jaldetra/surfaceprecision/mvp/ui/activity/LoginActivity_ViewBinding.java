/*
 * Binds LoginActivity's login form and register form, which sit together in one layout under
 * separate roots, to the activity's fields. It also wires fourteen clickable views to the
 * activity's single onViewClicked handler. The constructor walks the layout in a fixed order:
 * plain views are found and type-checked in one step, while clickable ones are found, cast,
 * remembered in a private field and given a debouncing listener that forwards the clicked view.
 * unbind undoes this once: it nulls every activity field, then removes each listener through the
 * remembered views and forgets them. The activity must call unbind at most once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is both the object written into and the flag that
   * guards against a second unbind.
   */
  private LoginActivity target;

  /**
   * Private copies of the fourteen clickable views. By the time unbind detaches listeners it has
   * already nulled the activity's own fields, so these are its only way to reach the views.
   */
  private View loginHelpIvView;
  private View loginOrRegisterSubmitView;
  private View loginGoogleView;
  private View loginFacebookView;
  private View loginForgetTvView;
  private View registerSubmitView;
  private View loginEmailClearView;
  private View loginPswClearView;
  private View loginPswVisView;
  private View registerEmailClearView;
  private View registerPswClearView;
  private View registerPswVisView;
  private View registerPswAgainClearView;
  private View registerPswAgainVisView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, which holds the content layout only after the activity has
    // set it; calling this earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Binding stops at the first
   * missing or mistyped view with an IllegalStateException naming the field, and the assignments
   * and listeners made before that point stay in place.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up without a type first, so the same View can be kept for
    // listener removal while the activity field holds it under a narrower type.
    view = Utils.findRequiredView(source, R.id.login_help_iv, "field 'loginHelpIv' and method 'onViewClicked'");
    target.loginHelpIv = Utils.castView(view, R.id.login_help_iv, "field 'loginHelpIv'", AppCompatImageView.class);
    loginHelpIvView = view;
    // Forwards to onViewClicked with the clicked view; that view is what lets the one handler tell
    // the fourteen sources apart. The debouncing base class skips rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and get no listener.
    target.loginTopBar = Utils.findRequiredViewAsType(source, R.id.login_top_bar, "field 'loginTopBar'", ConstraintLayout.class);
    target.loginAppLogo = Utils.findRequiredViewAsType(source, R.id.login_app_logo, "field 'loginAppLogo'", AppCompatImageView.class);
    target.loginOrRegisterTitle = Utils.findRequiredViewAsType(source, R.id.login_or_register_title, "field 'loginOrRegisterTitle'", AppCompatTextView.class);
    target.loginEtEmail = Utils.findRequiredViewAsType(source, R.id.login_et_email, "field 'loginEtEmail'", AppCompatEditText.class);
    target.loginWrongEmailTips = Utils.findRequiredViewAsType(source, R.id.login_wrong_email_tips, "field 'loginWrongEmailTips'", AppCompatTextView.class);
    target.loginEtPsw = Utils.findRequiredViewAsType(source, R.id.login_et_psw, "field 'loginEtPsw'", AppCompatEditText.class);
    target.loginWrongPswTips = Utils.findRequiredViewAsType(source, R.id.login_wrong_psw_tips, "field 'loginWrongPswTips'", AppCompatTextView.class);
    target.loginCkb = Utils.findRequiredViewAsType(source, R.id.login_ckb, "field 'loginCkb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_or_register_submit, "field 'loginOrRegisterSubmit' and method 'onViewClicked'");
    target.loginOrRegisterSubmit = Utils.castView(view, R.id.login_or_register_submit, "field 'loginOrRegisterSubmit'", AppCompatButton.class);
    loginOrRegisterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text views: no listener is set on them here, so any click behaviour they have is
    // outside this binding.
    target.goToRegisterOrLogin = Utils.findRequiredViewAsType(source, R.id.go_to_register_or_login, "field 'goToRegisterOrLogin'", AppCompatTextView.class);
    target.loginPrivacyTv = Utils.findRequiredViewAsType(source, R.id.login_privacy_tv, "field 'loginPrivacyTv'", AppCompatTextView.class);
    // The Google and Facebook icons share the one handler like every other clickable view; nothing
    // in the binding treats them differently.
    view = Utils.findRequiredView(source, R.id.login_google, "field 'loginGoogle' and method 'onViewClicked'");
    target.loginGoogle = Utils.castView(view, R.id.login_google, "field 'loginGoogle'", AppCompatImageView.class);
    loginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'onViewClicked'");
    target.loginFacebook = Utils.castView(view, R.id.login_facebook, "field 'loginFacebook'", AppCompatImageView.class);
    loginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginOtherWayTips = Utils.findRequiredViewAsType(source, R.id.login_other_way_tips, "field 'loginOtherWayTips'", AppCompatTextView.class);
    // Bound through findRequiredView without castView, so any View type passes; only a missing id
    // fails.
    target.loginLine1OtherLogin = Utils.findRequiredView(source, R.id.login_line1_other_login, "field 'loginLine1OtherLogin'");
    target.loginLine2OtherLogin = Utils.findRequiredView(source, R.id.login_line2_other_login, "field 'loginLine2OtherLogin'");
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "field 'loginForgetTv' and method 'onViewClicked'");
    target.loginForgetTv = Utils.castView(view, R.id.login_forget_tv, "field 'loginForgetTv'", AppCompatTextView.class);
    loginForgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginRoot and registerRoot are both required lookups, so the layout must contain both forms
    // at once.
    target.loginRoot = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'loginRoot'", ConstraintLayout.class);
    target.registerAppLogo = Utils.findRequiredViewAsType(source, R.id.register_app_logo, "field 'registerAppLogo'", AppCompatImageView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", AppCompatTextView.class);
    target.registerEtEmail = Utils.findRequiredViewAsType(source, R.id.register_et_email, "field 'registerEtEmail'", AppCompatEditText.class);
    target.registerWrongEmailTips = Utils.findRequiredViewAsType(source, R.id.register_wrong_email_tips, "field 'registerWrongEmailTips'", AppCompatTextView.class);
    target.registerEtPsw = Utils.findRequiredViewAsType(source, R.id.register_et_psw, "field 'registerEtPsw'", AppCompatEditText.class);
    target.registerWrongPswTips = Utils.findRequiredViewAsType(source, R.id.register_wrong_psw_tips, "field 'registerWrongPswTips'", AppCompatTextView.class);
    target.registerEtPswAgain = Utils.findRequiredViewAsType(source, R.id.register_et_psw_again, "field 'registerEtPswAgain'", AppCompatEditText.class);
    target.registerWrongPswAgainTips = Utils.findRequiredViewAsType(source, R.id.register_wrong_psw_again_tips, "field 'registerWrongPswAgainTips'", AppCompatTextView.class);
    // register_submit is a separate button from login_or_register_submit; each gets its own
    // listener and both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'registerSubmit' and method 'onViewClicked'");
    target.registerSubmit = Utils.castView(view, R.id.register_submit, "field 'registerSubmit'", AppCompatButton.class);
    registerSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goToLogin = Utils.findRequiredViewAsType(source, R.id.go_to_login, "field 'goToLogin'", AppCompatTextView.class);
    target.registerRoot = Utils.findRequiredViewAsType(source, R.id.register_root, "field 'registerRoot'", ConstraintLayout.class);
    // The clear and visibility icons for each text field follow. Each is an image view that only
    // forwards its click, so any clearing or masking happens in the activity's handler.
    view = Utils.findRequiredView(source, R.id.login_email_clear, "field 'loginEmailClear' and method 'onViewClicked'");
    target.loginEmailClear = Utils.castView(view, R.id.login_email_clear, "field 'loginEmailClear'", AppCompatImageView.class);
    loginEmailClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_psw_clear, "field 'loginPswClear' and method 'onViewClicked'");
    target.loginPswClear = Utils.castView(view, R.id.login_psw_clear, "field 'loginPswClear'", AppCompatImageView.class);
    loginPswClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The visibility icons are bound exactly like the clear icons; the binding keeps no visibility
    // state of its own.
    view = Utils.findRequiredView(source, R.id.login_psw_vis, "field 'loginPswVis' and method 'onViewClicked'");
    target.loginPswVis = Utils.castView(view, R.id.login_psw_vis, "field 'loginPswVis'", AppCompatImageView.class);
    loginPswVisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_email_clear, "field 'registerEmailClear' and method 'onViewClicked'");
    target.registerEmailClear = Utils.castView(view, R.id.register_email_clear, "field 'registerEmailClear'", AppCompatImageView.class);
    registerEmailClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_psw_clear, "field 'registerPswClear' and method 'onViewClicked'");
    target.registerPswClear = Utils.castView(view, R.id.register_psw_clear, "field 'registerPswClear'", AppCompatImageView.class);
    registerPswClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_psw_vis, "field 'registerPswVis' and method 'onViewClicked'");
    target.registerPswVis = Utils.castView(view, R.id.register_psw_vis, "field 'registerPswVis'", AppCompatImageView.class);
    registerPswVisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_psw_again_clear, "field 'registerPswAgainClear' and method 'onViewClicked'");
    target.registerPswAgainClear = Utils.castView(view, R.id.register_psw_again_clear, "field 'registerPswAgainClear'", AppCompatImageView.class);
    registerPswAgainClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_psw_again_vis, "field 'registerPswAgainVis' and method 'onViewClicked'");
    target.registerPswAgainVis = Utils.castView(view, R.id.register_psw_again_vis, "field 'registerPswAgainVis'", AppCompatImageView.class);
    registerPswAgainVisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared through it after this.target is nulled.
    LoginActivity target = this.target;
    // The check comes before any clearing, so a repeated call throws without touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard trips on any later call even if a later
    // step throws.
    this.target = null;

    // Drops the activity's references to every bound view, including the display-only ones that
    // have no remembered copy here.
    target.loginHelpIv = null;
    target.loginTopBar = null;
    target.loginAppLogo = null;
    target.loginOrRegisterTitle = null;
    target.loginEtEmail = null;
    target.loginWrongEmailTips = null;
    target.loginEtPsw = null;
    target.loginWrongPswTips = null;
    target.loginCkb = null;
    target.loginOrRegisterSubmit = null;
    target.goToRegisterOrLogin = null;
    target.loginPrivacyTv = null;
    target.loginGoogle = null;
    target.loginFacebook = null;
    target.loginOtherWayTips = null;
    target.loginLine1OtherLogin = null;
    target.loginLine2OtherLogin = null;
    target.loginForgetTv = null;
    target.loginRoot = null;
    target.registerAppLogo = null;
    target.registerTitle = null;
    target.registerEtEmail = null;
    target.registerWrongEmailTips = null;
    target.registerEtPsw = null;
    target.registerWrongPswTips = null;
    target.registerEtPswAgain = null;
    target.registerWrongPswAgainTips = null;
    target.registerSubmit = null;
    target.goToLogin = null;
    target.registerRoot = null;
    target.loginEmailClear = null;
    target.loginPswClear = null;
    target.loginPswVis = null;
    target.registerEmailClear = null;
    target.registerPswClear = null;
    target.registerPswVis = null;
    target.registerPswAgainClear = null;
    target.registerPswAgainVis = null;

    // Removing each listener drops its captured reference to the activity, and then the remembered
    // view is forgotten; each pair is independent of the others.
    loginHelpIvView.setOnClickListener(null);
    loginHelpIvView = null;
    loginOrRegisterSubmitView.setOnClickListener(null);
    loginOrRegisterSubmitView = null;
    loginGoogleView.setOnClickListener(null);
    loginGoogleView = null;
    loginFacebookView.setOnClickListener(null);
    loginFacebookView = null;
    loginForgetTvView.setOnClickListener(null);
    loginForgetTvView = null;
    registerSubmitView.setOnClickListener(null);
    registerSubmitView = null;
    loginEmailClearView.setOnClickListener(null);
    loginEmailClearView = null;
    loginPswClearView.setOnClickListener(null);
    loginPswClearView = null;
    loginPswVisView.setOnClickListener(null);
    loginPswVisView = null;
    registerEmailClearView.setOnClickListener(null);
    registerEmailClearView = null;
    registerPswClearView.setOnClickListener(null);
    registerPswClearView = null;
    registerPswVisView.setOnClickListener(null);
    registerPswVisView = null;
    registerPswAgainClearView.setOnClickListener(null);
    registerPswAgainClearView = null;
    registerPswAgainVisView.setOnClickListener(null);
    registerPswAgainVisView = null;
  }
}
