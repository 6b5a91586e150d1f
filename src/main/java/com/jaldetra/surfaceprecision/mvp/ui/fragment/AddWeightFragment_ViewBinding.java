/*
 * Wires AddWeightFragment to its inflated layout: the constructor finds the label, the edit field
 * and the button by id and stores them in the fragment's fields. It sends button clicks to the
 * fragment's no-argument onViewClicked. unbind later drops those references and the listener. A
 * missing view, or one of another type, makes the lookup throw IllegalStateException naming the
 * field.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AddWeightFragment_ViewBinding implements Unbinder {
  private AddWeightFragment target;

  /**
   * Kept apart from target.btnAddWeight so unbind can still detach the listener after the
   * fragment's fields are nulled.
   */
  private View viewBtnAddWeight;

  @UiThread
  public AddWeightFragment_ViewBinding(final AddWeightFragment target, View source) {
    this.target = target;

    View view;
    target.tvAddWeight = Utils.findRequiredViewAsType(source, R.id.tv_add_weight, "field 'tvAddWeight'", AppCompatTextView.class);
    target.etAddWeight = Utils.findRequiredViewAsType(source, R.id.et_add_weight, "field 'etAddWeight'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_weight, "field 'btnAddWeight' and method 'onViewClicked'");
    target.btnAddWeight = Utils.castView(view, R.id.btn_add_weight, "field 'btnAddWeight'", AppCompatButton.class);
    viewBtnAddWeight = view;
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
    AddWeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching released views.
    this.target = null;

    target.tvAddWeight = null;
    target.etAddWeight = null;
    target.btnAddWeight = null;

    viewBtnAddWeight.setOnClickListener(null);
    viewBtnAddWeight = null;
  }
}
