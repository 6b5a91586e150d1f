/*
 * Binds AddGirthFragment's save button, its eight label views and its eight input views. Save
 * clicks are routed to onViewClicked, and unbind clears the fields and removes the listener. The
 * order in which the two lists are built sets which body part each index means in the fragment.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AddGirthFragment_ViewBinding implements Unbinder {
  private AddGirthFragment target;

  /**
   * The button is also kept here, so unbind can remove its listener after the target's field is
   * nulled.
   */
  private View viewBtnAddGirth;

  @UiThread
  public AddGirthFragment_ViewBinding(final AddGirthFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_add_girth, "field 'btnAddGirth' and method 'onViewClicked'");
    target.btnAddGirth = Utils.castView(view, R.id.btn_add_girth, "field 'btnAddGirth'", AppCompatButton.class);
    viewBtnAddGirth = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // reset. A double tap in one frame calls onViewClicked once; the fragment's own fast-click
    // check guards longer gaps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list keeps the argument order, neck first and calf last, matching KEYS in the fragment.
    // Every view is required, so the filter has nothing to drop and the list always has eight
    // entries.
    target.tvGirths = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_girth_neck, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_shoulder, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_arm, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_chest, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_waist, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_hip, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_thigh, "field 'tvGirths'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_girth_calf, "field 'tvGirths'", AppCompatTextView.class));
    // Same order as the labels, so input i and label i describe the same body part.
    target.etGirths = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.et_girth_neck, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_shoulder, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_arm, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_chest, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_waist, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_hip, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_thigh, "field 'etGirths'", AppCompatEditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_girth_calf, "field 'etGirths'", AppCompatEditText.class));
  }

  /**
   * Calling it twice throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddGirthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddGirth = null;
    target.tvGirths = null;
    target.etGirths = null;

    // Removing the listener lets the button stop calling into a fragment whose fields are now
    // null.
    viewBtnAddGirth.setOnClickListener(null);
    viewBtnAddGirth = null;
  }
}
