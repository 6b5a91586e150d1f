/*
 * Binds the measurement detail screen's back image, record list and toolbar parts into
 * MeasureDetailActivity; it attaches no listeners, so any back handling belongs to the activity.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class MeasureDetailActivity_ViewBinding implements Unbinder {
  private MeasureDetailActivity target;

  public MeasureDetailActivity_ViewBinding(MeasureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureDetailActivity_ViewBinding(MeasureDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain all five views.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasureDetailActivity target = this.target;
    // A repeated unbind throws; otherwise all five fields are set to null so the activity releases
    // its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rcyMeasureDetail = null;
    target.toolBarImg = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
  }
}
