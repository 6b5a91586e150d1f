/*
 * Binds the six @BindView fields of ShareOrCompareMeasureDataActivity to views found by id under a
 * root view, and clears them again on unbind. Each lookup is required and checked against the
 * field's type.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class ShareOrCompareMeasureDataActivity_ViewBinding implements Unbinder {
  private ShareOrCompareMeasureDataActivity target;

  /**
   * Uses the activity window's decor view as the root, so the activity's content must already be
   * set.
   */
  public ShareOrCompareMeasureDataActivity_ViewBinding(ShareOrCompareMeasureDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so that unbind can null the same fields later.
   */
  public ShareOrCompareMeasureDataActivity_ViewBinding(ShareOrCompareMeasureDataActivity target,
                                                       View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_content_view, "field 'shareView'", ConstraintLayout.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareOrCompareMeasureDataActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbar = null;
    target.rcyShareOrCompare = null;
    target.toolbarTitle = null;
    target.shareView = null;
    target.toolBarImg = null;
  }
}
