/*
 * Wires DeviceApStatusActivity's bound view fields and its onViewClicked handler to views in the
 * layout, and undoes all of it in unbind.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class DeviceApStatusActivity_ViewBinding implements Unbinder {
  private DeviceApStatusActivity target;

  private View btnResultView;

  private View backView;

  public DeviceApStatusActivity_ViewBinding(DeviceApStatusActivity target) {
    // Looks the views up in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceApStatusActivity_ViewBinding(final DeviceApStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted string
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.apStatusIv = Utils.findRequiredViewAsType(source, R.id.apStatusIv, "field 'apStatusIv'", AppCompatImageView.class);
    target.apStatusTv = Utils.findRequiredViewAsType(source, R.id.apStatusTv, "field 'apStatusTv'", AppCompatTextView.class);
    target.apStatusResultReason = Utils.findRequiredViewAsType(source, R.id.apStatusResultReason, "field 'apStatusResultReason'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.apStatusResultBtn, "field 'btnResult' and method 'onViewClicked'");
    target.btnResult = Utils.castView(view, R.id.apStatusResultBtn, "field 'btnResult'", AppCompatButton.class);
    btnResultView = view;
    // The debouncing listener drops clicks that come right after another, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back view has no field, only the click handler, so just the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceApStatusActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.apStatusIv = null;
    target.apStatusTv = null;
    target.apStatusResultReason = null;
    target.btnResult = null;
    target.toolbar = null;

    // Listeners are removed so these views no longer call into the activity.
    btnResultView.setOnClickListener(null);
    btnResultView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
