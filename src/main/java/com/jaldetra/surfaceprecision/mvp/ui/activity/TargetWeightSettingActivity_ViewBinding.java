/*
 * Binds TargetWeightSettingActivity's title, label and target-weight views from a root view. The
 * target-weight view is both a field and a click source, while back is click-only. Both route the
 * clicked view to the one onViewClicked(View), which switches on its id. unbind() clears the three
 * fields and detaches both listeners, and it throws if called twice.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class TargetWeightSettingActivity_ViewBinding implements Unbinder {
  private TargetWeightSettingActivity target;

  private View viewBack;

  private View viewEdtTargetWeight;

  public TargetWeightSettingActivity_ViewBinding(TargetWeightSettingActivity target) {
    // The decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TargetWeightSettingActivity_ViewBinding(final TargetWeightSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", AppCompatTextView.class);
    // One required lookup serves both the listener and the field. castView throws if the view is
    // not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.edt_target_weight, "field 'edtTargetWeight' and method 'onViewClicked'");
    target.edtTargetWeight = Utils.castView(view, R.id.edt_target_weight, "field 'edtTargetWeight'", AppCompatTextView.class);
    // Kept only so unbind() can remove the listener.
    viewEdtTargetWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  public void unbind() {
    TargetWeightSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvTargetWeight = null;
    target.edtTargetWeight = null;

    // Removing the listeners drops their references to the activity.
    viewEdtTargetWeight.setOnClickListener(null);
    viewEdtTargetWeight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
