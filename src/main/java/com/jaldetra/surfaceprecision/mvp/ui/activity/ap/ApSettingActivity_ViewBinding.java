/*
 * Connects ApSettingActivity's title, Wi-Fi name label, password field, Next button and toolbar to
 * the layout, and routes clicks on Next and on the back view to onViewClicked. The back view is
 * looked up only to attach its listener, because the activity has no field for it. unbind nulls
 * the five fields, detaches both listeners, and throws if it is called a second time.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.google.android.material.textfield.TextInputEditText;

public class ApSettingActivity_ViewBinding implements Unbinder {
  private ApSettingActivity target;

  private View toApStatusView;

  private View backView;

  @UiThread
  public ApSettingActivity_ViewBinding(ApSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApSettingActivity_ViewBinding(final ApSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", AppCompatTextView.class);
    target.wifiPsw = Utils.findRequiredViewAsType(source, R.id.wifi_psw, "field 'wifiPsw'", TextInputEditText.class);
    // Next's view is held separately so unbind can remove its listener. The lookup throws if the
    // id is missing, and the cast throws if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.toApStatus, "field 'toApStatus' and method 'onViewClicked'");
    target.toApStatus = Utils.castView(view, R.id.toApStatus, "field 'toApStatus'", AppCompatButton.class);
    toApStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The error text names only the method, because this view is kept only as backView and is
    // never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.wifiName = null;
    target.wifiPsw = null;
    target.toApStatus = null;
    target.mToolbar = null;

    toApStatusView.setOnClickListener(null);
    toApStatusView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
