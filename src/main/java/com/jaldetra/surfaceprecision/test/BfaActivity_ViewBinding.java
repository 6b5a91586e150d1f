/*
 * Wires BfaActivity to its layout: the title and radio group fields are found by id, and the back
 * view gets a click listener that calls onViewClicked. unbind nulls the fields, removes that
 * listener and can only succeed once.
 */
package com.jaldetra.surfaceprecision.test;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class BfaActivity_ViewBinding implements Unbinder {
  private BfaActivity target;

  private View viewBack;

  @UiThread
  public BfaActivity_ViewBinding(BfaActivity target) {
    // With only an activity given, the whole window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BfaActivity_ViewBinding(final BfaActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rgBfa = Utils.findRequiredViewAsType(source, R.id.rg_bfa, "field 'rgBfa'", RadioGroup.class);
    // The back view must exist; the quoted text names the method in the error thrown if it is
    // missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    viewBack = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier tap is still
    // being handled, so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BfaActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rgBfa = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
