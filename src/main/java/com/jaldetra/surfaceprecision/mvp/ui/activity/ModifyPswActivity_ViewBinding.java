/*
 * Binds ModifyPswActivity's title, three password inputs and submit button, and sends clicks from
 * the submit button and the back view to the same onViewClicked(View), where the activity switches
 * on the id.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * Only back and submit are kept as views, because they are the ones whose listeners unbind must
   * remove.
   */
  private View viewBack;

  private View viewModifyPswSubmit;

  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEdtOldPsw = Utils.findRequiredViewAsType(source, R.id.edt_old_psw, "field 'mEdtOldPsw'", AppCompatEditText.class);
    target.mEdtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPsw'", AppCompatEditText.class);
    target.mEdtPswConfirm = Utils.findRequiredViewAsType(source, R.id.edt_psw_confirm, "field 'mEdtPswConfirm'", AppCompatEditText.class);
    // The submit view is looked up once and serves both as the mModifyPswSubmit field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'mModifyPswSubmit' and method 'onViewClicked'");
    target.mModifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'mModifyPswSubmit'", AppCompatButton.class);
    viewModifyPswSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field in the activity; it is looked up only to attach the listener, and the call
    // throws if the layout lacks it.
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
    ModifyPswActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mEdtOldPsw = null;
    target.mEdtPsw = null;
    target.mEdtPswConfirm = null;
    target.mModifyPswSubmit = null;

    // Listeners are removed in the order they were attached.
    viewModifyPswSubmit.setOnClickListener(null);
    viewModifyPswSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
