/*
 * Connects PinActivity's toolbar, title, switch and two text fields to views looked up by id. No
 * click handlers are wired here. unbind clears them and may run only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

public class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  @UiThread
  public PinActivity_ViewBinding(PinActivity target) {
    // Uses the window's decor view as the search root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinActivity_ViewBinding(PinActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    target.pin_turn = Utils.findRequiredViewAsType(source, R.id.pin_turn, "field 'pin_turn'", AppCompatTextView.class);
    target.pin_tips = Utils.findRequiredViewAsType(source, R.id.pin_tips, "field 'pin_tips'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinActivity target = this.target;
    // Calling unbind again throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be collected after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.switchBtn = null;
    target.pin_turn = null;
    target.pin_tips = null;
  }
}
