/*
 * Binds RulerMeasureActivity's views by id into its fields and wires nine buttons to its single
 * onViewClicked method. The constructor does every lookup and sets every listener in one pass, and
 * it keeps each clickable view in a view7f… field. unbind later nulls the activity's fields and
 * uses those saved views to detach the listeners. The binding holds the activity until unbind, and
 * unbind may run only once.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.DashLineView;
import com.jaldetra.surfaceprecision.widget.RulerView;

public class RulerMeasureActivity_ViewBinding implements Unbinder {
  private RulerMeasureActivity target;

  /**
   * Holds the btn_neck view. This field and the other view7f… fields exist only so unbind can
   * still reach the clickable views after the activity's own fields are nulled.
   */
  private View view7f090096;

  private View view7f09009c;

  private View view7f09008a;

  private View view7f09008d;

  private View view7f09009f;

  private View view7f090093;

  private View view7f090094;

  private View view7f09009b;

  private View view7f0900d5;

  /**
   * Searches the activity's whole window from its decor view, so the content view must already be
   * set or every required lookup fails.
   */
  @UiThread
  public RulerMeasureActivity_ViewBinding(RulerMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup against source is required. An id missing from the layout, or an id bound to a
   * view of another class, stops binding with an exception whose message includes the field text
   * passed here.
   */
  @UiThread
  public RulerMeasureActivity_ViewBinding(final RulerMeasureActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup can be cast into the activity's field and also
    // kept raw for the listener and for unbind.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.ruler_unit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'ruler_unit'", AppCompatTextView.class);
    // findRequiredView and castView are split here, unlike for the plain fields, because the same
    // view also gets a click listener; the description text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_neck, "field 'btnNeck' and method 'onViewClicked'");
    target.btnNeck = Utils.castView(view, R.id.btn_neck, "field 'btnNeck'", AppCompatButton.class);
    view7f090096 = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous debounced click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine buttons share this one handler, so onViewClicked has to tell them apart from
        // the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoulder, "field 'btnShoulder' and method 'onViewClicked'");
    target.btnShoulder = Utils.castView(view, R.id.btn_shoulder, "field 'btnShoulder'", AppCompatButton.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arm, "field 'btnArm' and method 'onViewClicked'");
    target.btnArm = Utils.castView(view, R.id.btn_arm, "field 'btnArm'", AppCompatButton.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chest, "field 'btnChest' and method 'onViewClicked'");
    target.btnChest = Utils.castView(view, R.id.btn_chest, "field 'btnChest'", AppCompatButton.class);
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waist, "field 'btnWaist' and method 'onViewClicked'");
    target.btnWaist = Utils.castView(view, R.id.btn_waist, "field 'btnWaist'", AppCompatButton.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hip, "field 'btnHip' and method 'onViewClicked'");
    target.btnHip = Utils.castView(view, R.id.btn_hip, "field 'btnHip'", AppCompatButton.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leg, "field 'btnLeg' and method 'onViewClicked'");
    target.btnLeg = Utils.castView(view, R.id.btn_leg, "field 'btnLeg'", AppCompatButton.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shank, "field 'btnShank' and method 'onViewClicked'");
    target.btnShank = Utils.castView(view, R.id.btn_shank, "field 'btnShank'", AppCompatButton.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The confirm button goes to the same handler as the eight body-part buttons before it.
    view = Utils.findRequiredView(source, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries' and method 'onViewClicked'");
    target.confirmMeasureBoundaries = Utils.castView(view, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries'", AppCompatButton.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The dash lines and their labels, and the two image views after them, get no listener. No raw
    // view is saved for them, and unbind only nulls their fields.
    target.neckLine = Utils.findRequiredViewAsType(source, R.id.neck_line, "field 'neckLine'", DashLineView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.shoulderLine = Utils.findRequiredViewAsType(source, R.id.shoulder_line, "field 'shoulderLine'", DashLineView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.chestLine = Utils.findRequiredViewAsType(source, R.id.chest_line, "field 'chestLine'", DashLineView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.armLine = Utils.findRequiredViewAsType(source, R.id.arm_line, "field 'armLine'", DashLineView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.waistLine = Utils.findRequiredViewAsType(source, R.id.waist_line, "field 'waistLine'", DashLineView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.hipLine = Utils.findRequiredViewAsType(source, R.id.hip_line, "field 'hipLine'", DashLineView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.thighLine = Utils.findRequiredViewAsType(source, R.id.thigh_line, "field 'thighLine'", DashLineView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.legLine = Utils.findRequiredViewAsType(source, R.id.leg_line, "field 'legLine'", DashLineView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    target.ruleCurse = Utils.findRequiredViewAsType(source, R.id.rule_curse, "field 'ruleCurse'", AppCompatImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a second unbind throws IllegalStateException
    // instead of nulling the fields twice. The local copy keeps the activity reachable for the
    // rest of this call.
    RulerMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so after unbinding the activity holds no reference to the layout's
    // views; code that reads these fields later will see null.
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.rulerView = null;
    target.ruler_unit = null;
    target.btnNeck = null;
    target.btnShoulder = null;
    target.btnArm = null;
    target.btnChest = null;
    target.btnWaist = null;
    target.btnHip = null;
    target.btnLeg = null;
    target.btnShank = null;
    target.confirmMeasureBoundaries = null;
    target.neckLine = null;
    target.tvNeck = null;
    target.shoulderLine = null;
    target.tvShoulder = null;
    target.chestLine = null;
    target.tvChest = null;
    target.armLine = null;
    target.tvArm = null;
    target.waistLine = null;
    target.tvWaist = null;
    target.hipLine = null;
    target.tvHip = null;
    target.thighLine = null;
    target.tvThigh = null;
    target.legLine = null;
    target.tvLeg = null;
    target.ruleCurse = null;
    target.body = null;

    // Removes each saved button's listener, because the anonymous listeners capture target and
    // would otherwise keep the activity reachable from the views. Each saved view is then dropped.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
