/*
 * Finds the five row views of an AberrantAdapter by id under a given row view and stores them in
 * the adapter's fields, failing if any id is missing or has the wrong type. Because the adapter
 * binds again for every row, each new binding overwrites the fields that the previous one set.
 * unbind nulls all five fields and can be called only once per binding.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AberrantAdapter_ViewBinding implements Unbinder {
  private AberrantAdapter target;

  @UiThread
  public AberrantAdapter_ViewBinding(AberrantAdapter target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is not
    // of the given class.
    target.aberrantDataTime = Utils.findRequiredViewAsType(source, R.id.aberrant_data_time, "field 'aberrantDataTime'", AppCompatTextView.class);
    target.aberrantWeight = Utils.findRequiredViewAsType(source, R.id.aberrant_weight, "field 'aberrantWeight'", AppCompatTextView.class);
    target.btnDataAberrant = Utils.findRequiredViewAsType(source, R.id.btn_data_aberrant, "field 'btnDataAberrant'", AppCompatButton.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
    target.ring = Utils.findRequiredViewAsType(source, R.id.abb_ring, "field 'ring'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AberrantAdapter target = this.target;
    // Throws on a second call, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aberrantDataTime = null;
    target.aberrantWeight = null;
    target.btnDataAberrant = null;
    target.ckb = null;
    target.ring = null;
  }
}
