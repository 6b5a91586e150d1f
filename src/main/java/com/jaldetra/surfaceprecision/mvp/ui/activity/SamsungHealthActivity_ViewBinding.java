/*
 * Fills SamsungHealthActivity's toolbar title, switch and tip text fields from the layout by id,
 * and nulls them again on unbind. No listener is set here; the switch's listener is attached in
 * the activity's initData.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

public class SamsungHealthActivity_ViewBinding implements Unbinder {
  private SamsungHealthActivity target;

  /**
   * Searches from the window's decor view. Every lookup is required, so a missing id or a view of
   * another class throws an exception.
   */
  @UiThread
  public SamsungHealthActivity_ViewBinding(SamsungHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamsungHealthActivity_ViewBinding(SamsungHealthActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // twice.
    SamsungHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.tv = null;
  }
}
