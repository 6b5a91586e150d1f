/*
 * Binds RulerChartActivity's line chart, date label, history button, parts list and tab layout,
 * and sends clicks on the history button and the back icon to onViewClicked(View), where the
 * activity tells them apart by id.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jaldetra.surfaceprecision.R;

public class RulerChartActivity_ViewBinding implements Unbinder {
  private RulerChartActivity target;

  private View viewRulerHistory;

  private View viewIvBack;

  public RulerChartActivity_ViewBinding(RulerChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulerChartActivity_ViewBinding(final RulerChartActivity target, View source) {
    this.target = target;

    View view;
    // The chart is found by the id chart, not line_chart, so the layout must use that id.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
    target.chartDate = Utils.findRequiredViewAsType(source, R.id.chart_date, "field 'chartDate'", AppCompatTextView.class);
    // ruler_history fills the field history and is also a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ruler_history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.ruler_history, "field 'history'", AppCompatButton.class);
    viewRulerHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyParts = Utils.findRequiredViewAsType(source, R.id.rcy_parts, "field 'rcyParts'", RecyclerView.class);
    // rcyParts and teb are bound only; any tab or list listeners are left to the activity.
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    // iv_back is not stored in the activity; its view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RulerChartActivity target = this.target;
    // A second unbind throws; on the first, the fields are cleared and then both listeners are
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.chartDate = null;
    target.history = null;
    target.rcyParts = null;
    target.teb = null;

    viewRulerHistory.setOnClickListener(null);
    viewRulerHistory = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
