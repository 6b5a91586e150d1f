/*
 * Binds the views of a HistoryDetailActivity layout to its fields and clears them again. The
 * one-argument constructor uses the window's decor view as the search root and delegates to the
 * two-argument constructor, which fills five fields by typed lookup. unbind may run once
 * afterwards; it nulls the same five fields so the activity no longer holds them.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what makes a second unbind
   * call throw.
   */
  private HistoryDetailActivity target;

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing under source or the view
    // has another type, so the layout must contain all five ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.history_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolBarImg = null;
    target.rcyMeasureDetail = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
  }
}
