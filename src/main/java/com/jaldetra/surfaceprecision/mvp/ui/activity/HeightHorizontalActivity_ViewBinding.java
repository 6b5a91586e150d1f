/*
 * Binds the height chart screen's title text and line chart into the activity's fields, and sends
 * clicks on the contraction view to onViewClicked; unbind reverses all of it.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaldetra.surfaceprecision.R;

public class HeightHorizontalActivity_ViewBinding implements Unbinder {
  private HeightHorizontalActivity target;

  private View viewContraction;

  @UiThread
  public HeightHorizontalActivity_ViewBinding(HeightHorizontalActivity target) {
    // The single-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightHorizontalActivity_ViewBinding(final HeightHorizontalActivity target, View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.contraction, "method 'onViewClicked'");
    viewContraction = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightHorizontalActivity target = this.target;
    // A second unbind throws; clearing the listener stops the view from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.mLineChart = null;

    viewContraction.setOnClickListener(null);
    viewContraction = null;
  }
}
