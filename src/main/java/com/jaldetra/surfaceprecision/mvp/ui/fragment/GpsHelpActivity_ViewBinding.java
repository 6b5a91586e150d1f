/*
 * Connects GpsHelpActivity's toolbar title, tip text and settings button to their views. Clicks on
 * the button and on the back view go to onViewClicked; unbind undoes all of this.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class GpsHelpActivity_ViewBinding implements Unbinder {
  private GpsHelpActivity target;

  private View viewBack;

  private View viewBtnGpsSetting;

  /**
   * Binds against the window's decor view, so the activity's content must already be set, or the
   * required lookups throw.
   */
  public GpsHelpActivity_ViewBinding(GpsHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GpsHelpActivity_ViewBinding(final GpsHelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvGpsTips = Utils.findRequiredViewAsType(source, R.id.tv_gps_tips, "field 'tvGpsTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gps_setting, "field 'btnGpsSetting' and method 'onViewClicked'");
    target.btnGpsSetting = Utils.castView(view, R.id.btn_gps_setting, "field 'btnGpsSetting'", AppCompatButton.class);
    viewBtnGpsSetting = view;
    // Drops a click that comes in before the re-enable posted by an earlier click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets no field, only a click route, so viewBack is the only reference to it,
    // and unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GpsHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvGpsTips = null;
    target.btnGpsSetting = null;

    viewBtnGpsSetting.setOnClickListener(null);
    viewBtnGpsSetting = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
