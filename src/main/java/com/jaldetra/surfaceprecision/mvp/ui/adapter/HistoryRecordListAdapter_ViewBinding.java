/*
 * Fills HistoryRecordListAdapter's six view fields (a line chart plus the text and image views of
 * a history row) from one view tree, and sets them back to null in unbind. The fields hold views
 * only between this constructor and unbind.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaldetra.surfaceprecision.R;

public class HistoryRecordListAdapter_ViewBinding implements Unbinder {
  private HistoryRecordListAdapter target;

  public HistoryRecordListAdapter_ViewBinding(HistoryRecordListAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up and casts in one step. A missing view, or one of
    // another class under line_chart, throws here with the field name in the message rather than
    // at first use.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.historyItemName = Utils.findRequiredViewAsType(source, R.id.history_item_name, "field 'historyItemName'", AppCompatTextView.class);
    target.historyItemValue = Utils.findRequiredViewAsType(source, R.id.history_item_value, "field 'historyItemValue'", AppCompatTextView.class);
    target.ivCompareResult = Utils.findRequiredViewAsType(source, R.id.iv_data_compare_result, "field 'ivCompareResult'", AppCompatImageView.class);
    target.historyItemValueCompareLast = Utils.findRequiredViewAsType(source, R.id.history_item_value_compare_last, "field 'historyItemValueCompareLast'", AppCompatTextView.class);
    target.historyItemTime = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'historyItemTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HistoryRecordListAdapter target = this.target;
    // target is read and then nulled before the fields are cleared, so a repeated unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.historyItemName = null;
    target.historyItemValue = null;
    target.ivCompareResult = null;
    target.historyItemValueCompareLast = null;
    target.historyItemTime = null;
  }
}
