/*
 * Wires the history adapter's thirteen view fields to the views with matching ids inside one row,
 * and releases them on unbind. Each lookup requires the view to exist and to have the declared
 * type; otherwise ButterKnife throws an exception whose message names the field. The adapter's
 * convert creates a new binding for every row it binds, so the fields always point at the row
 * bound last.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class RulerHistoryAdapter_ViewBinding implements Unbinder {
  private RulerHistoryAdapter target;

  /**
   * Assignments run in declaration order; if one lookup throws, the fields before it are already
   * set and the rest keep their old values.
   */
  public RulerHistoryAdapter_ViewBinding(RulerHistoryAdapter target, View source) {
    this.target = target;

    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'tvUnit'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
    target.whr = Utils.findRequiredViewAsType(source, R.id.whr, "field 'whr'", AppCompatTextView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  /**
   * Clears the target reference first, so a second call fails with IllegalStateException, then
   * nulls every view field so the row views can be released.
   */
  @Override
  public void unbind() {
    RulerHistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.time = null;
    target.body = null;
    target.whr = null;
    target.tvNeck = null;
    target.tvShoulder = null;
    target.tvChest = null;
    target.tvArm = null;
    target.tvWaist = null;
    target.tvHip = null;
    target.tvThigh = null;
    target.tvLeg = null;
    target.btnDelete = null;
  }
}
