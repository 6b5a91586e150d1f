/*
 * Attaches the height screen's views to its fields and routes clicks on the back button, height
 * field and save button to onViewClicked. unbind later detaches the same listeners and nulls the
 * fields.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

/**
 * Also serves AddHeightByInchActivity, which has no binding of its own: ButterKnife falls back to
 * the superclass's binding.
 */
public class AddHeightByCmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AddHeightByCmActivity target;

  /**
   * Clickable views are kept here because unbind must reach them after the target's fields have
   * been nulled.
   */
  private View viewEdtDataHeight;

  private View viewBtnSaveHeight;

  private View viewBack;

  @UiThread
  public AddHeightByCmActivity_ViewBinding(AddHeightByCmActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHeightByCmActivity_ViewBinding(final AddHeightByCmActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the layout or has the wrong type, so a
    // layout change fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_height, "field 'tvHeightTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'edtDataHeight' and method 'onViewClicked'");
    target.edtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'edtDataHeight'", AppCompatTextView.class);
    viewEdtDataHeight = view;
    // Debounced listener; the activity applies its own double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_height, "field 'btnSaveHeight' and method 'onViewClicked'");
    target.btnSaveHeight = Utils.castView(view, R.id.btn_save_height, "field 'btnSaveHeight'", AppCompatButton.class);
    viewBtnSaveHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets a click handler but no field.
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
  @CallSuper
  public void unbind() {
    AddHeightByCmActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvHeightTitle = null;
    target.edtDataHeight = null;
    target.btnSaveHeight = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewEdtDataHeight.setOnClickListener(null);
    viewEdtDataHeight = null;
    viewBtnSaveHeight.setOnClickListener(null);
    viewBtnSaveHeight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
