/*
 * Connects ChartFragment's title, girth-chart and history labels, its tab bar and its list to the
 * views of the given layout. Clicks on the two labels go to onViewClicked, which receives the
 * clicked view. ChartFragment.initData and refresh write to these fields, so they are usable only
 * between this constructor and unbind.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldetra.surfaceprecision.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  private View viewChartRuler;

  private View viewChartHistory;

  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.chart_title, "field 'chartTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chart_ruler, "field 'chartRuler' and method 'onViewClicked'");
    target.chartRuler = Utils.castView(view, R.id.chart_ruler, "field 'chartRuler'", AppCompatTextView.class);
    viewChartRuler = view;
    // Both labels share one handler, which tells them apart by the view's id. That handler also
    // runs its own fast-double-click check on top of this listener's debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_history, "field 'chartHistory' and method 'onViewClicked'");
    target.chartHistory = Utils.castView(view, R.id.chart_history, "field 'chartHistory'", AppCompatTextView.class);
    viewChartHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar and the list get no listener here; ChartFragment adds the tab listener and the
    // adapter itself.
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  /**
   * Clears the five fields and both click listeners. The listeners capture target, so leaving them
   * set would keep the fragment reachable from its views.
   */
  @Override
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartTitle = null;
    target.chartRuler = null;
    target.chartHistory = null;
    target.teb = null;
    target.rcy = null;

    viewChartRuler.setOnClickListener(null);
    viewChartRuler = null;
    viewChartHistory.setOnClickListener(null);
    viewChartHistory = null;
  }
}
