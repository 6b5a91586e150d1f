/*
 * Points HistoryComparisonAdapter's five view fields at the views of one row, and clears them
 * again in unbind. The adapter binds itself on every convert, so after each bind the fields hold
 * the views of the row being bound until the next bind replaces them.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class HistoryComparisonAdapter_ViewBinding implements Unbinder {
  private HistoryComparisonAdapter target;

  /**
   * Each lookup throws, naming the field, when its id is missing from the given view tree. A row
   * layout without root, ckb, time, weight or btnDelete therefore fails at bind time instead of
   * later.
   */
  @UiThread
  public HistoryComparisonAdapter_ViewBinding(HistoryComparisonAdapter target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryComparisonAdapter target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ckb = null;
    target.time = null;
    target.weight = null;
    target.btnDelete = null;
  }
}
