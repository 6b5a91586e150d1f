/*
 * Connects MyDeviceActivity's fields to views looked up by id, either under the window's decor
 * view or under a given root. It also wires the toolbar icon to onViewClicked. unbind reverses all
 * of this and may run only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  private View toolBarImgView;

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    toolBarImgView = view;
    // The debouncing listener ignores repeat clicks until the first has been handled, so a quick
    // double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the view is absent or has another type, so a layout change fails at
    // bind time rather than later.
    target.rcyMyDevice = Utils.findRequiredViewAsType(source, R.id.rcy_my_device, "field 'rcyMyDevice'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceActivity target = this.target;
    // A second unbind throws; target is nulled first so the check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarImg = null;
    target.rcyMyDevice = null;
    target.toolbarTitle = null;

    // Clearing the listener stops the icon's view from keeping a reference to the activity.
    toolBarImgView.setOnClickListener(null);
    toolBarImgView = null;
  }
}
