/*
 * Finds the name, MAC, signal and logo views of an AddDeviceListAdapter row by id and stores them
 * in the adapter's fields, throwing if any is missing or mistyped. unbind nulls all four fields,
 * and a second call throws because target is already null.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AddDeviceListAdapter_ViewBinding implements Unbinder {
  private AddDeviceListAdapter target;

  @UiThread
  public AddDeviceListAdapter_ViewBinding(AddDeviceListAdapter target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", AppCompatTextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", AppCompatTextView.class);
    target.wifiStatus = Utils.findRequiredViewAsType(source, R.id.wifi_status, "field 'wifiStatus'", AppCompatImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'logo'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceMac = null;
    target.wifiStatus = null;
    target.logo = null;
  }
}
