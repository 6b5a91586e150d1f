/*
 * Connects the fields of AddDeviceBySnActivity to the views in its layout, and wires the two
 * clickable views, the confirm button and the back icon, to onViewClicked. The one-argument
 * constructor searches the activity's whole decor view. unbind reverses this work: it nulls every
 * field and detaches both listeners, so the views no longer hold the activity, and it can run only
 * once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AddDeviceBySnActivity_ViewBinding implements Unbinder {
  private AddDeviceBySnActivity target;

  private View apStatusResultBtnView;

  private View backView;

  @UiThread
  public AddDeviceBySnActivity_ViewBinding(AddDeviceBySnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceBySnActivity_ViewBinding(final AddDeviceBySnActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup uses ButterKnife's required-view helpers, which throw if the layout lacks the id
    // or if the view has a different type; the quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.snInputIv = Utils.findRequiredViewAsType(source, R.id.sn_input_iv, "field 'snInputIv'", AppCompatImageView.class);
    target.snLogo = Utils.findRequiredViewAsType(source, R.id.device_sn_logo, "field 'snLogo'", AppCompatImageView.class);
    target.snInputEt = Utils.findRequiredViewAsType(source, R.id.sn_input_et, "field 'snInputEt'", AppCompatEditText.class);
    // The button's view is kept in its own field because unbind must remove its listener after the
    // activity's fields have been cleared.
    view = Utils.findRequiredView(source, R.id.apStatusResultBtn, "field 'apStatusResultBtn' and method 'onViewClicked'");
    target.apStatusResultBtn = Utils.castView(view, R.id.apStatusResultBtn, "field 'apStatusResultBtn'", AppCompatButton.class);
    apStatusResultBtnView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id;
    // further clicks are dropped until the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tipsTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceBySnActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.snInputIv = null;
    target.snLogo = null;
    target.snInputEt = null;
    target.apStatusResultBtn = null;
    target.toolbar = null;
    target.back = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.tipsTitle = null;

    apStatusResultBtnView.setOnClickListener(null);
    apStatusResultBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
