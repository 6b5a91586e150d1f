/*
 * Gives QuestionImgPickAdapter the views of one picked-image row (a root layout, the image and its
 * delete icon) and removes them again in unbind.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class QuestionImgPickAdapter_ViewBinding implements Unbinder {
  private QuestionImgPickAdapter target;

  public QuestionImgPickAdapter_ViewBinding(QuestionImgPickAdapter target, View source) {
    this.target = target;

    // root must be a RelativeLayout in the layout; any other class makes the cast fail with an
    // exception naming the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", AppCompatImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    QuestionImgPickAdapter target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.questionImg = null;
    target.img_delete = null;
  }
}
