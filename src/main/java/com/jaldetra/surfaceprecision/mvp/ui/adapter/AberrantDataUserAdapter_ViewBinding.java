/*
 * Finds the avatar and name views of an AberrantDataUserAdapter row by id and stores them in the
 * adapter's fields, throwing if either is missing or has the wrong type. unbind nulls both fields,
 * and calling it a second time throws because the target reference has already been cleared.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.CircleImageView;

public class AberrantDataUserAdapter_ViewBinding implements Unbinder {
  private AberrantDataUserAdapter target;

  @UiThread
  public AberrantDataUserAdapter_ViewBinding(AberrantDataUserAdapter target, View source) {
    this.target = target;

    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AberrantDataUserAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.name = null;
  }
}
