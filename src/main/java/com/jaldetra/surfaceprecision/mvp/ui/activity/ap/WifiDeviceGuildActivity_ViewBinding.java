/*
 * Connects an activity's toolbar, checkbox, button, logo and tips views to its fields, and sends
 * clicks on the AP-setting button and the back view to the activity's onViewClicked. The
 * constructor finds each view by id under a root view, casts it to the field's type, and fills the
 * activity's fields. It also keeps its own references to the two clickable views. unbind must be
 * called once: it clears the activity's fields and removes both click listeners.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class WifiDeviceGuildActivity_ViewBinding implements Unbinder {
  private WifiDeviceGuildActivity target;

  /**
   * Kept so unbind can remove the button's listener; clearing the activity's toApSetting field
   * alone would leave the listener attached to the view.
   */
  private View toApSettingView;

  /**
   * The back view has no field on the activity, so this reference is the only way to reach it and
   * remove its listener.
   */
  private View backView;

  @UiThread
  public WifiDeviceGuildActivity_ViewBinding(WifiDeviceGuildActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDeviceGuildActivity_ViewBinding(final WifiDeviceGuildActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ckbToApSetting = Utils.findRequiredViewAsType(source, R.id.ckbToApSetting, "field 'ckbToApSetting'", AppCompatCheckBox.class);
    // Looked up untyped first because the same view is both stored in a field and given a
    // listener; the message names both, so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.toApSetting, "field 'toApSetting' and method 'onViewClicked'");
    target.toApSetting = Utils.castView(view, R.id.toApSetting, "field 'toApSetting'", AppCompatButton.class);
    toApSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.apSettingLogo = Utils.findRequiredViewAsType(source, R.id.wifiDeviceApBtLogo, "field 'apSettingLogo'", AppCompatImageView.class);
    target.settingTips = Utils.findRequiredViewAsType(source, R.id.settingTips, "field 'settingTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDeviceGuildActivity target = this.target;
    // A second unbind throws instead of passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.ckbToApSetting = null;
    target.toApSetting = null;
    target.apSettingLogo = null;
    target.settingTips = null;

    toApSettingView.setOnClickListener(null);
    toApSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
