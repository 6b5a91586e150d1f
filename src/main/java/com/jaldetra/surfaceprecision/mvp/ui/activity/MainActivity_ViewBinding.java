/*
 * Binds MainActivity's content frame and bottom navigation bar from its layout and clears them on
 * unbind. No click listeners are attached, so unbind only has to null the two fields.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw if the id is absent under source or if the view has the wrong type.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mHomeContentFl = Utils.findRequiredViewAsType(source, R.id.home_content_fl, "field 'mHomeContentFl'", FrameLayout.class);
    target.mHomeBottomBar = Utils.findRequiredViewAsType(source, R.id.home_bottom_bar, "field 'mHomeBottomBar'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContentFl = null;
    target.mHomeBottomBar = null;
  }
}
