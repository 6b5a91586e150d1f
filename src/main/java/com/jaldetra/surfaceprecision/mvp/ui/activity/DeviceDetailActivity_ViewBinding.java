/*
 * Connects DeviceDetailActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's field, and wires the four clickable views to onViewClicked, and
 * unbind later reverses this. The clickable views are also kept here, because unbind nulls the
 * activity fields first and the listeners still need removing. device_edit gets a listener but no
 * field, so it is reachable only through this class.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  /**
   * Held only so that unbind can remove their click listeners.
   */
  private View view7f090061;

  private View view7f090057;

  private View view7f090103;

  private View view7f09010a;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing. A
    // layout change that drops a bound view therefore fails here rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090061 = view;
    // Each listener filters out rapid repeat clicks and passes the clicked view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are only displayed are looked up and cast in one call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ap_setting, "field 'apSetting' and method 'onViewClicked'");
    target.apSetting = Utils.castView(view, R.id.ap_setting, "field 'apSetting'", AppCompatButton.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", AppCompatTextView.class);
    // line1 is bound as a plain View, so no type cast is checked.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.numOrMac = Utils.findRequiredViewAsType(source, R.id.num_or_mac_tv, "field 'numOrMac'", AppCompatTextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", AppCompatTextView.class);
    target.deviceGuide = Utils.findRequiredViewAsType(source, R.id.device_guide, "field 'deviceGuide'", AppCompatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.device_unbind_ap_setting, "field 'deviceUnbindApSetting' and method 'onViewClicked'");
    target.deviceUnbindApSetting = Utils.castView(view, R.id.device_unbind_ap_setting, "field 'deviceUnbindApSetting'", AppCompatButton.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only for its click, since the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.device_edit, "method 'onViewClicked'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the activity holds no view references after unbinding.
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.deviceImg = null;
    target.apSetting = null;
    target.deviceName = null;
    target.line1 = null;
    target.numOrMac = null;
    target.deviceMac = null;
    target.deviceGuide = null;
    target.name = null;
    target.deviceUnbindApSetting = null;

    // Listeners are removed through the copies kept here, since the activity fields were already
    // nulled.
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
