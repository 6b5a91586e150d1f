/*
 * Binds six views of a HistoryHorizontalActivity layout to its fields and routes clicks on the
 * contraction view to the activity's onViewClicked. The constructor looks up every view under the
 * source root, defaulting to the window decor view. It keeps the clicked view in view7f0900de
 * because no activity field holds it. unbind nulls the six fields, detaches that listener and may
 * be called only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class HistoryHorizontalActivity_ViewBinding implements Unbinder {
  private HistoryHorizontalActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for this
   * view.
   */
  private View view7f0900de;

  public HistoryHorizontalActivity_ViewBinding(HistoryHorizontalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryHorizontalActivity_ViewBinding(final HistoryHorizontalActivity target,
      View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    // An untyped lookup is used because the field only needs a View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.scroll_tips = Utils.findRequiredViewAsType(source, R.id.scroll_tips, "field 'scroll_tips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.contraction, "method 'onViewClicked'");
    view7f0900de = view;
    // Each click the debouncing base class lets through is forwarded to target.onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryHorizontalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.line = null;
    target.mLineChart = null;
    target.root = null;
    target.teb = null;
    target.scroll_tips = null;

    // Removing the listener drops the anonymous class's hold on the final target captured in the
    // constructor.
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
