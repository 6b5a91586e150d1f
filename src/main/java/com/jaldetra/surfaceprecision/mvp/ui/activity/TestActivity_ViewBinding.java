/*
 * Binds TestActivity's measurement result texts, status texts, icons, clock and layout containers
 * from a root view. Two of them, mainBottomRoot and close, are also click sources that pass the
 * clicked view to onViewClicked(View) through debouncing listeners; the others are plain fields.
 * unbind() nulls every bound field, detaches both listeners and nulls this.target, so a second
 * call throws.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses the null as its already-cleared
   * check.
   */
  private TestActivity target;

  /**
   * This view and viewClose are kept only so unbind() can detach their listeners.
   */
  private View viewMainBottomRoot;

  private View viewClose;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout and the field types must agree.
    target.measureWeightResult = Utils.findRequiredViewAsType(source, R.id.measure_weight_result, "field 'measureWeightResult'", AppCompatTextView.class);
    target.tipsMeasuring = Utils.findRequiredViewAsType(source, R.id.tips_measuring, "field 'tipsMeasuring'", AppCompatTextView.class);
    target.mainClock = Utils.findRequiredViewAsType(source, R.id.main_clock, "field 'mainClock'", AppCompatImageView.class);
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    target.topRoot = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'topRoot'", ConstraintLayout.class);
    // A single lookup serves both the field and the click listener, and castView checks the type.
    view = Utils.findRequiredView(source, R.id.main_bottom_root, "field 'mainBottomRoot' and method 'onViewClicked'");
    target.mainBottomRoot = Utils.castView(view, R.id.main_bottom_root, "field 'mainBottomRoot'", ConstraintLayout.class);
    viewMainBottomRoot = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    viewClose = view;
    // Uses the same handler as the bottom root; both pass on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no listeners.
    target.measureWeightBmi = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi, "field 'measureWeightBmi'", AppCompatTextView.class);
    target.measureWeightBmiStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi_status, "field 'measureWeightBmiStatus'", AppCompatTextView.class);
    target.measureWeightResultStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_result_status, "field 'measureWeightResultStatus'", AppCompatTextView.class);
    target.measureWeightFp = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp, "field 'measureWeightFp'", AppCompatTextView.class);
    target.measureWeightFpStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp_status, "field 'measureWeightFpStatus'", AppCompatTextView.class);
    target.weightMeasureResult = Utils.findRequiredViewAsType(source, R.id.weight_measure_result, "field 'weightMeasureResult'", AppCompatTextView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'ivWeight'", AppCompatImageView.class);
    target.ivBmi = Utils.findRequiredViewAsType(source, R.id.iv_bmi, "field 'ivBmi'", AppCompatImageView.class);
    target.ivBfr = Utils.findRequiredViewAsType(source, R.id.iv_bfr, "field 'ivBfr'", AppCompatImageView.class);
    target.testRoot = Utils.findRequiredViewAsType(source, R.id.testRoot, "field 'testRoot'", ConstraintLayout.class);
    target.layoutClock = Utils.findRequiredViewAsType(source, R.id.layout_clock, "field 'layoutClock'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.measureWeightResult = null;
    target.tipsMeasuring = null;
    target.mainClock = null;
    target.whiteBall = null;
    target.topRoot = null;
    target.mainBottomRoot = null;
    target.close = null;
    target.measureWeightBmi = null;
    target.measureWeightBmiStatus = null;
    target.measureWeightResultStatus = null;
    target.measureWeightFp = null;
    target.measureWeightFpStatus = null;
    target.weightMeasureResult = null;
    target.ivWeight = null;
    target.ivBmi = null;
    target.ivBfr = null;
    target.testRoot = null;
    target.layoutClock = null;

    // Listeners are detached so the views no longer reference the activity.
    viewMainBottomRoot.setOnClickListener(null);
    viewMainBottomRoot = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
