/*
 * Connects GoogleFitActivity to its layout. It finds five required views by id, assigns them to
 * the activity's fields, and sends clicks on the switch and the FAQ text to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners, and throws if it is called a
 * second time.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  private GoogleFitActivity target;

  /**
   * Both clickable views are kept so unbind can detach their click listeners.
   */
  private View viewSwitchBtn;

  private View viewTv3;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // A required lookup throws, naming the field, when the id is missing or the view is of another
    // type.
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    viewSwitchBtn = view;
    // Clicks on the switch reach onViewClicked only after debouncing, which ignores rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", AppCompatTextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GoogleFitActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.tv3 = null;
    target.tv = null;
    target.tv2 = null;

    // Removing the listeners drops the views' references back to the activity.
    viewSwitchBtn.setOnClickListener(null);
    viewSwitchBtn = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
  }
}
