/*
 * Connects the adapter's icon field to the view with the matching id inside a row, and clears it
 * again on unbind. The lookup throws if that view is missing or of another type, and a second
 * unbind throws because the target is already cleared.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class MyDeviceListAdapter_ViewBinding implements Unbinder {
  private MyDeviceListAdapter target;

  public MyDeviceListAdapter_ViewBinding(MyDeviceListAdapter target, View source) {
    this.target = target;

    target.myDeviceLogo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'myDeviceLogo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MyDeviceListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceLogo = null;
  }
}
