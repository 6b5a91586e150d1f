/*
 * Binds DataActivity's six annotated views to its fields and clears them again. The constructor
 * resolves each id against a view tree with a type check. unbind nulls every field and refuses a
 * second call.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class DataActivity_ViewBinding implements Unbinder {
  private DataActivity target;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(DataActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws at this point, so fields after the failing lookup stay
    // unassigned.
    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tv_time'", AppCompatTextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind always hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShareOrCompare = null;
    target.tv_time = null;
    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.back = null;
    target.toolbar = null;
  }
}
