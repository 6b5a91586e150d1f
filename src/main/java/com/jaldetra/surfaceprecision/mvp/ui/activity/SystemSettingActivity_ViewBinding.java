/*
 * Connects SystemSettingActivity to its layout using Butter Knife. The constructor finds each view
 * under a root, casts it, and stores it in the activity's fields. It wraps twelve row views in
 * DebouncingOnClickListener instances that forward to onViewClicked. Those twelve views are also
 * kept here, so unbind can detach their listeners after it clears every field. Construction must
 * come after the activity's layout is attached, and unbind can run only once per instance.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

/**
 * Holds the bound activity plus one reference per clickable row. Only views that received a
 * listener are kept; plain fields are not.
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the bindings as already
   * released.
   */
  private SystemSettingActivity target;

  /**
   * Kept solely so unbind can call setOnClickListener(null) on the same view that received the
   * listener.
   */
  private View settingUnitClick;
  private View settingFaqClick;
  private View settingTargetWeightClick;
  private View settingPinClick;
  private View googleFitClick;
  private View fitBitClick;
  private View languageClick;
  private View feedbackClick;
  private View settingModifyPswClick;
  private View settingPrivacyClick;
  private View settingDeleteAccClick;
  private View settingAboutUsClick;

  /**
   * Uses the window's decor view as the search root. The layout must already be set, or the first
   * required lookup fails.
   */
  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id missing from source, or a view of the wrong type, makes the Utils lookup
   * throw. The quoted field and method names in each call become part of that error message.
   */
  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the found view long enough to cast it, remember it,
    // and attach its listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.setting_unit, "field 'settingUnit' and method 'onViewClicked'");
    target.settingUnit = Utils.castView(view, R.id.setting_unit, "field 'settingUnit'", AppCompatTextView.class);
    settingUnitClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread. It then hands the view to onViewClicked, which dispatches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // scroll_view gets a field but no click handling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.setting_faq, "field 'settingFaq' and method 'onViewClicked'");
    target.settingFaq = Utils.castView(view, R.id.setting_faq, "field 'settingFaq'", AppCompatTextView.class);
    settingFaqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_target_weight, "field 'settingTargetWeight' and method 'onViewClicked'");
    target.settingTargetWeight = Utils.castView(view, R.id.setting_target_weight, "field 'settingTargetWeight'", AppCompatTextView.class);
    settingTargetWeightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pin, "field 'settingPin' and method 'onViewClicked'");
    target.settingPin = Utils.castView(view, R.id.setting_pin, "field 'settingPin'", AppCompatTextView.class);
    settingPinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_fit, "field 'googleFit' and method 'onViewClicked'");
    target.googleFit = Utils.castView(view, R.id.google_fit, "field 'googleFit'", AppCompatTextView.class);
    googleFitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fit_bit, "field 'fitBit' and method 'onViewClicked'");
    target.fitBit = Utils.castView(view, R.id.fit_bit, "field 'fitBit'", AppCompatTextView.class);
    fitBitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "field 'language' and method 'onViewClicked'");
    target.language = Utils.castView(view, R.id.language, "field 'language'", AppCompatTextView.class);
    languageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", AppCompatTextView.class);
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_modify_psw, "field 'settingModifyPsw' and method 'onViewClicked'");
    target.settingModifyPsw = Utils.castView(view, R.id.setting_modify_psw, "field 'settingModifyPsw'", AppCompatTextView.class);
    settingModifyPswClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy, "field 'settingPrivacy' and method 'onViewClicked'");
    target.settingPrivacy = Utils.castView(view, R.id.setting_privacy, "field 'settingPrivacy'", AppCompatTextView.class);
    settingPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_delete_acc, "field 'settingDeleteAcc' and method 'onViewClicked'");
    target.settingDeleteAcc = Utils.castView(view, R.id.setting_delete_acc, "field 'settingDeleteAcc'", AppCompatTextView.class);
    settingDeleteAccClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onViewClicked'");
    target.settingAboutUs = Utils.castView(view, R.id.setting_about_us, "field 'settingAboutUs'", AppCompatTextView.class);
    settingAboutUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch and its label are plain lookups. The switch's checked-change listener is attached
    // later in initData, not here.
    target.unitSounds = Utils.findRequiredViewAsType(source, R.id.unit_sounds, "field 'unitSounds'", SwitchPlus.class);
    target.tvSounds = Utils.findRequiredViewAsType(source, R.id.sounds_off, "field 'tvSounds'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Clearing target first means a second unbind reaches this check and throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views; code reading
    // them afterwards gets null, not a stale view.
    target.toolbarTitle = null;
    target.back = null;
    target.toolbar = null;
    target.settingUnit = null;
    target.scrollView = null;
    target.settingFaq = null;
    target.settingTargetWeight = null;
    target.settingPin = null;
    target.googleFit = null;
    target.fitBit = null;
    target.language = null;
    target.feedback = null;
    target.settingModifyPsw = null;
    target.settingPrivacy = null;
    target.settingDeleteAcc = null;
    target.settingAboutUs = null;
    target.unitSounds = null;
    target.tvSounds = null;

    // Removing each listener stops the views from holding the anonymous listeners, which in turn
    // hold the activity. The saved references are then dropped too.
    settingUnitClick.setOnClickListener(null);
    settingUnitClick = null;
    settingFaqClick.setOnClickListener(null);
    settingFaqClick = null;
    settingTargetWeightClick.setOnClickListener(null);
    settingTargetWeightClick = null;
    settingPinClick.setOnClickListener(null);
    settingPinClick = null;
    googleFitClick.setOnClickListener(null);
    googleFitClick = null;
    fitBitClick.setOnClickListener(null);
    fitBitClick = null;
    languageClick.setOnClickListener(null);
    languageClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    settingModifyPswClick.setOnClickListener(null);
    settingModifyPswClick = null;
    settingPrivacyClick.setOnClickListener(null);
    settingPrivacyClick = null;
    settingDeleteAccClick.setOnClickListener(null);
    settingDeleteAccClick = null;
    settingAboutUsClick.setOnClickListener(null);
    settingAboutUsClick = null;
  }
}
