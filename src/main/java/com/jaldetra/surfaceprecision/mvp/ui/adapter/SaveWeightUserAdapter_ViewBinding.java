/*
 * Connects the user adapter's avatar, name, time and weight fields to the views with matching ids
 * in one row, throwing if a view is missing or of another type. unbind nulls all four fields and
 * the target; a second unbind throws IllegalStateException because the target is already cleared.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class SaveWeightUserAdapter_ViewBinding implements Unbinder {
  private SaveWeightUserAdapter target;

  public SaveWeightUserAdapter_ViewBinding(SaveWeightUserAdapter target, View source) {
    this.target = target;

    target.myDeviceLogo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'myDeviceLogo'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SaveWeightUserAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceLogo = null;
    target.name = null;
    target.time = null;
    target.weight = null;
  }
}
