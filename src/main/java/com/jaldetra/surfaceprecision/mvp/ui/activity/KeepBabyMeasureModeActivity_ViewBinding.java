/*
 * Binds eight views of a KeepBabyMeasureModeActivity layout to the activity's fields: the toolbar
 * parts, the weight text and its tips, and a NoScrollRecycleView list. Construction looks every
 * view up under the source root, defaulting to the window decor view. unbind clears the target
 * reference first and then the eight fields, and throws if called again.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.NoScrollRecycleView;

public class KeepBabyMeasureModeActivity_ViewBinding implements Unbinder {
  private KeepBabyMeasureModeActivity target;

  public KeepBabyMeasureModeActivity_ViewBinding(KeepBabyMeasureModeActivity target) {
    // Searching from the decor view lets the ids sit anywhere in the window's view tree, including
    // inside the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public KeepBabyMeasureModeActivity_ViewBinding(KeepBabyMeasureModeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", AppCompatTextView.class);
    target.weightTips = Utils.findRequiredViewAsType(source, R.id.weight_tips, "field 'weightTips'", AppCompatTextView.class);
    // The typed lookup checks against NoScrollRecycleView, so the rcy element in the layout must
    // be that class or a subclass.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", NoScrollRecycleView.class);
  }

  @Override
  public void unbind() {
    KeepBabyMeasureModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call hits the exception above
    // instead of touching the fields again.
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.tvWeight = null;
    target.weightTips = null;
    target.rcy = null;
  }
}
