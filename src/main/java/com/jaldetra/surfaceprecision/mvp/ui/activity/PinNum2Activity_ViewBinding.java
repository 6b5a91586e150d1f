/*
 * Butter Knife view binding for PinNum2Activity. The constructor looks up each @BindView field by
 * id in the given root view, and unbind sets those fields to null so the activity stops holding
 * the views.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SecurityView;

public class PinNum2Activity_ViewBinding implements Unbinder {
  private PinNum2Activity target;

  public PinNum2Activity_ViewBinding(PinNum2Activity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PinNum2Activity_ViewBinding(PinNum2Activity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.secureView = Utils.findRequiredViewAsType(source, R.id.secureView, "field 'secureView'", SecurityView.class);
    target.input_tips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'input_tips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PinNum2Activity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.secureView = null;
    target.input_tips = null;
  }
}
