/*
 * Attaches the test-info screen's views to its fields and sends clicks on the two sex icons, the
 * birthday field, the height field, the start button and the back button to onViewClicked. It
 * binds twelve fields and installs six click listeners, all looked up under one root view. unbind
 * reverses each step, nulling the fields and detaching the listeners.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

public class FillInfoForTestActivity_ViewBinding implements Unbinder {
  /**
   * The screen being bound; null after unbind, which makes a second unbind throw.
   */
  private FillInfoForTestActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the target's fields are
   * cleared; the back button is kept even though it has no field.
   */
  private View viewIvMale;

  private View viewIvFemale;

  private View viewEdtDataBirthday;

  private View viewEdtDataHeight;

  private View viewBtnNext;

  private View viewBack;

  @UiThread
  public FillInfoForTestActivity_ViewBinding(FillInfoForTestActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoForTestActivity_ViewBinding(final FillInfoForTestActivity target, View source) {
    this.target = target;

    View view;
    // Label-only views are found and cast in one step; a missing id or a wrong type throws here,
    // at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Clickable views are first fetched as plain Views and then cast for the field, so the same
    // View can take a listener.
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'mIvMale' and method 'onViewClicked'");
    target.mIvMale = Utils.castView(view, R.id.iv_male, "field 'mIvMale'", AppCompatImageView.class);
    viewIvMale = view;
    // Debounced listener that forwards to the activity, which runs its own double-click check as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'mIvFemale' and method 'onViewClicked'");
    target.mIvFemale = Utils.castView(view, R.id.iv_female, "field 'mIvFemale'", AppCompatImageView.class);
    viewIvFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", AppCompatTextView.class);
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_birthday, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edt_data_birthday, "field 'mEdtDataBirthday' and method 'onViewClicked'");
    target.mEdtDataBirthday = Utils.castView(view, R.id.edt_data_birthday, "field 'mEdtDataBirthday'", AppCompatTextView.class);
    viewEdtDataBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_height, "field 'tvHeightTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'mEdtDataHeight' and method 'onViewClicked'");
    target.mEdtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'mEdtDataHeight'", AppCompatTextView.class);
    viewEdtDataHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAthleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_athlete_mode, "field 'tvAthleteTitle'", AppCompatTextView.class);
    // The athlete switch is bound only as a field; its state is read when the start button is
    // clicked.
    target.mScSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_switch_compat, "field 'mScSwitchCompat'", SwitchPlus.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfoForTestActivity target = this.target;
    // Stops a second release from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after release.
    target.toolbarTitle = null;
    target.mIvMale = null;
    target.mTvMale = null;
    target.mIvFemale = null;
    target.mTvFemale = null;
    target.tvBirthdayTitle = null;
    target.mEdtDataBirthday = null;
    target.tvHeightTitle = null;
    target.mEdtDataHeight = null;
    target.tvAthleteTitle = null;
    target.mScSwitchCompat = null;
    target.mBtnNext = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the released activity.
    viewIvMale.setOnClickListener(null);
    viewIvMale = null;
    viewIvFemale.setOnClickListener(null);
    viewIvFemale = null;
    viewEdtDataBirthday.setOnClickListener(null);
    viewEdtDataBirthday = null;
    viewEdtDataHeight.setOnClickListener(null);
    viewEdtDataHeight = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
