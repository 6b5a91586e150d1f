/*
 * Connects LauncherScrollActivity's view fields to views in its layout, routes three clicks to its
 * onViewClicked, and undoes both on unbind. The constructor looks up each view under a root view
 * and stores it on the activity. For each of the three clickable views it also keeps its own
 * reference, so unbind can detach the listener later. unbind must be called at most once: it
 * clears the activity's fields, then removes the listeners, so the views stop referring to the
 * activity.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class LauncherScrollActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LauncherScrollActivity target;

  /**
   * Needed because unbind nulls the activity's fields before detaching listeners, so it can reach
   * the clickable views only through these copies.
   */
  private View btnRegisterView;
  private View btnLoginInView;
  private View btnTakeExperienceView;

  public LauncherScrollActivity_ViewBinding(LauncherScrollActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LauncherScrollActivity_ViewBinding(final LauncherScrollActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigationVp = Utils.findRequiredViewAsType(source, R.id.navigation_vp, "field 'mNavigationVp'", ViewPager.class);
    target.mViewPoints = Utils.findRequiredViewAsType(source, R.id.viewPoints, "field 'mViewPoints'", LinearLayout.class);
    // Finds the view untyped first, so it can be kept for listener removal; castView then checks
    // the type. A missing id and a wrong widget type both fail with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    // The anonymous listener captures the activity. All three clicks call the same onViewClicked,
    // which gets the clicked view as its only way to tell them apart. The debouncing base class
    // skips rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_in, "field 'mBtnLoginIn' and method 'onViewClicked'");
    target.mBtnLoginIn = Utils.castView(view, R.id.btn_login_in, "field 'mBtnLoginIn'", AppCompatTextView.class);
    btnLoginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_experience, "field 'mBtnTakeExperience' and method 'onViewClicked'");
    target.mBtnTakeExperience = Utils.castView(view, R.id.btn_take_experience, "field 'mBtnTakeExperience'", AppCompatTextView.class);
    btnTakeExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spIv = Utils.findRequiredViewAsType(source, R.id.spIv, "field 'spIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LauncherScrollActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationVp = null;
    target.mViewPoints = null;
    target.mBtnRegister = null;
    target.mBtnLoginIn = null;
    target.mBtnTakeExperience = null;
    target.spIv = null;

    // Removing each listener drops its captured reference to the activity before the remembered
    // view is forgotten.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLoginInView.setOnClickListener(null);
    btnLoginInView = null;
    btnTakeExperienceView.setOnClickListener(null);
    btnTakeExperienceView = null;
  }
}
