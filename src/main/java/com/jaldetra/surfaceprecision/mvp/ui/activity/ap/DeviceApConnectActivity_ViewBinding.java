/*
 * Connects DeviceApConnectActivity's title, two text lines, Next button and toolbar to the layout,
 * and forwards clicks on Next to onViewClicked. Only one listener is attached, so after nulling
 * the five fields unbind has just that one to detach.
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

public class DeviceApConnectActivity_ViewBinding implements Unbinder {
  private DeviceApConnectActivity target;

  private View toApSettingView;

  @UiThread
  public DeviceApConnectActivity_ViewBinding(DeviceApConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceApConnectActivity_ViewBinding(final DeviceApConnectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.title_1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title_1'", AppCompatTextView.class);
    target.title_2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title_2'", AppCompatTextView.class);
    // The button view is kept so unbind can clear its listener; the lookup and the cast each throw
    // if the layout does not match.
    view = Utils.findRequiredView(source, R.id.toApSetting, "field 'toApSetting' and method 'onViewClicked'");
    target.toApSetting = Utils.castView(view, R.id.toApSetting, "field 'toApSetting'", AppCompatButton.class);
    toApSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceApConnectActivity target = this.target;
    // Calling unbind again throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.title_1 = null;
    target.title_2 = null;
    target.toApSetting = null;
    target.toolbar = null;

    toApSettingView.setOnClickListener(null);
    toApSettingView = null;
  }
}
