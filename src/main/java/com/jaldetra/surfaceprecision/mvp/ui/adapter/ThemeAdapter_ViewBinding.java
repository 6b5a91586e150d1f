/*
 * Looks up the root layout and the image view in a row and stores them on a ThemeAdapter; unbind
 * later clears both fields.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class ThemeAdapter_ViewBinding implements Unbinder {
  private ThemeAdapter target;

  public ThemeAdapter_ViewBinding(ThemeAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter target = this.target;
    // Unbind works only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.iv = null;
  }
}
