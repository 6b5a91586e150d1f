/*
 * Fills ShareAndCompareDataAdapter's five views of one compare row (the name, left and right
 * values, the result text and a status image) and nulls them in unbind.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class ShareAndCompareDataAdapter_ViewBinding implements Unbinder {
  private ShareAndCompareDataAdapter target;

  public ShareAndCompareDataAdapter_ViewBinding(ShareAndCompareDataAdapter target, View source) {
    this.target = target;

    // Each view must be present with the right class. A missing id or a wrong type throws with the
    // field's name in the message, so a layout edit breaks here on the first bind.
    target.shareCompareName = Utils.findRequiredViewAsType(source, R.id.share_compare_name, "field 'shareCompareName'", AppCompatTextView.class);
    target.shareCompareLeftValue = Utils.findRequiredViewAsType(source, R.id.share_compare_left_value, "field 'shareCompareLeftValue'", AppCompatTextView.class);
    target.shareCompareRightValue = Utils.findRequiredViewAsType(source, R.id.share_compare_right_value, "field 'shareCompareRightValue'", AppCompatTextView.class);
    target.shareCompareResult = Utils.findRequiredViewAsType(source, R.id.share_compare_result, "field 'shareCompareResult'", AppCompatTextView.class);
    // The status is an image view, unlike the four text fields above it.
    target.shareCompareResultStatus = Utils.findRequiredViewAsType(source, R.id.share_compare_result_status, "field 'shareCompareResultStatus'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ShareAndCompareDataAdapter target = this.target;
    // Taking target and nulling it first makes unbind usable once; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareCompareName = null;
    target.shareCompareLeftValue = null;
    target.shareCompareRightValue = null;
    target.shareCompareResult = null;
    target.shareCompareResultStatus = null;
  }
}
