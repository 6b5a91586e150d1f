/*
 * Finds the icon, text, root and two line views of a BabyModeAdapter row by id and stores them in
 * the adapter's fields. unbind nulls all five fields and throws on a second call.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class BabyModeAdapter_ViewBinding implements Unbinder {
  private BabyModeAdapter target;

  @UiThread
  public BabyModeAdapter_ViewBinding(BabyModeAdapter target, View source) {
    this.target = target;

    target.ivBabyMode = Utils.findRequiredViewAsType(source, R.id.iv_baby_mode, "field 'ivBabyMode'", AppCompatImageView.class);
    target.tvBabyMode = Utils.findRequiredViewAsType(source, R.id.tv_baby_mode, "field 'tvBabyMode'", AppCompatTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayoutCompat.class);
    // The lines are stored as plain View fields, so they are found without a cast and only their
    // presence is required.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.btLine = Utils.findRequiredView(source, R.id.bt_line, "field 'btLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyModeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above instead of clearing the fields
    // again.
    this.target = null;

    target.ivBabyMode = null;
    target.tvBabyMode = null;
    target.root = null;
    target.topLine = null;
    target.btLine = null;
  }
}
