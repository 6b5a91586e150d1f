/*
 * Connects PinNum1Activity's fields to views looked up by id, either under the decor view or a
 * given root. It routes clicks on the forget link to onViewClicked. unbind reverses this and may
 * run only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SecurityView;

public class PinNum1Activity_ViewBinding implements Unbinder {
  private PinNum1Activity target;

  private View forgetView;

  @UiThread
  public PinNum1Activity_ViewBinding(PinNum1Activity target) {
    // Uses the window's decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinNum1Activity_ViewBinding(final PinNum1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.secureView = Utils.findRequiredViewAsType(source, R.id.secureView, "field 'secureView'", SecurityView.class);
    target.warn_tips = Utils.findRequiredViewAsType(source, R.id.warn_tips, "field 'warn_tips'", AppCompatTextView.class);
    // The forget view is kept separately so its click listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", AppCompatTextView.class);
    forgetView = view;
    // Debouncing ignores repeat clicks until the first is handled, so the logout clears storage
    // and opens LoginActivity once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.input_tips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'input_tips'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinNum1Activity target = this.target;
    // A second unbind throws; target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.secureView = null;
    target.warn_tips = null;
    target.forget = null;
    target.input_tips = null;

    // Removing the listener drops the forget view's reference to the activity.
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
