/*
 * Binds the manual record screen's back button, tab strip and view pager into
 * ManualRecordActivity, and sends back clicks to its no-argument onViewClicked.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldetra.surfaceprecision.R;

public class ManualRecordActivity_ViewBinding implements Unbinder {
  private ManualRecordActivity target;

  private View viewBack;

  public ManualRecordActivity_ViewBinding(ManualRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualRecordActivity_ViewBinding(final ManualRecordActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so the view is looked up once and cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tab and vp are bound only; pairing the tabs with the pager is left to the activity.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManualRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tab = null;
    target.vp = null;

    // The listener is detached after the fields are cleared, using the view held separately here.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
