/*
 * Binds FitBitActivity's title, switch, FAQ link and two text views from its layout. It sends
 * clicks on the switch and the FAQ link to the activity's onViewClicked. The two clicked views are
 * kept so unbind can remove their listeners after nulling the activity's fields, and a second
 * unbind throws.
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

public class FitBitActivity_ViewBinding implements Unbinder {
  private FitBitActivity target;

  private View clickedSwitchBtnView;

  private View clickedTv3View;

  public FitBitActivity_ViewBinding(FitBitActivity target) {
    // Looks up views under the window's decor view, so the layout must be set before binding or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FitBitActivity_ViewBinding(final FitBitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    // castView fails unless the view with this id really is a SwitchPlus.
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    clickedSwitchBtnView = view;
    // Both listeners forward to onViewClicked, which branches on the view id between the switch
    // and the FAQ link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", AppCompatTextView.class);
    clickedTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views get only a field reference and no click handling.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FitBitActivity target = this.target;
    // The target is cleared before any work, so a second call throws instead of dereferencing
    // nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.tv3 = null;
    target.tv = null;
    target.tv2 = null;

    // Removing the listeners releases their hold on the activity through the captured target.
    clickedSwitchBtnView.setOnClickListener(null);
    clickedSwitchBtnView = null;
    clickedTv3View.setOnClickListener(null);
    clickedTv3View = null;
  }
}
