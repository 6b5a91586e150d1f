/*
 * Lists ImagePickInfo entries as icon-and-name rows. The entry flagged by isPlaceHoder is drawn
 * with the theme color and a visible arrow, and the rest are drawn in gray. While binding, the
 * adapter records the flagged row's position in checkedPosition.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter.provider;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.entity.ImagePickInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerPartAdapter extends BaseQuickAdapter<ImagePickInfo, BaseViewHolder> {
  /**
   * Overwritten by convert whenever a flagged row is bound, so it holds the position of the last
   * flagged row drawn, which may differ from a value passed to setCheckedPosition.
   */
  private int checkedPosition;
  private int themeColor;

  public RulerPartAdapter(List<ImagePickInfo> data,int color) {
    super(R.layout.item_ruler_part, data);
    this.themeColor=color;
  }

  public int getCheckedPosition() {
    return checkedPosition;
  }

  public void setCheckedPosition(int checkedPosition) {
    this.checkedPosition = checkedPosition;
  }

  @Override
  protected void convert(BaseViewHolder helper, ImagePickInfo item) {
    helper.setImageResource(R.id.iv_part, item.getIconRes());
    AppCompatImageView iv_part=(AppCompatImageView)helper.itemView.findViewById(R.id.iv_part);
    AppCompatImageView ruler_arrow=(AppCompatImageView)helper.itemView.findViewById(R.id.ruler_arrow);
    // The arrow is tinted even on rows where it is then hidden.
    ruler_arrow.setColorFilter(themeColor);
    iv_part.setImageResource(item.getIconRes());
    helper.setText(R.id.partName, item.getStringRes());
    // Both branches set the icon tint, arrow visibility and text color, so a recycled row never
    // keeps the look of its previous item.
    if (item.isPlaceHoder()) {
      checkedPosition = helper.getLayoutPosition();
      iv_part.setImageTintList(ColorStateList.valueOf(themeColor));
      helper.setVisible(R.id.ruler_arrow, true);
      helper.setTextColor(R.id.partName, themeColor);
    }else{
      iv_part.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
      helper.setVisible(R.id.ruler_arrow, false);
      helper.setTextColor(R.id.partName, Color.DKGRAY);
    }

  }
}
