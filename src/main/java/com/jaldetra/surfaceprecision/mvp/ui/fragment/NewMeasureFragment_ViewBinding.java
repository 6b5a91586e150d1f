/*
 * Connects a NewMeasureFragment to the views of its layout and sends clicks on seven of those
 * views to the fragment's onViewClicked method. The constructor searches the given source view by
 * resource id for every view and type-checks it. It then stores each one in a field of the
 * fragment, and for the clickable ones it also attaches a debouncing listener and keeps the view
 * here. unbind reverses this once: it nulls every fragment field it set, removes each listener it
 * attached and drops its own references, so the views stop being reachable through the fragment.
 * Calling unbind a second time throws instead of repeating the work.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

/**
 * Implements the Unbinder contract, so whoever holds this object can release all bindings with one
 * call without knowing which fields were set.
 */
public class NewMeasureFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, kept until unbind runs; once it is null, the bindings count as cleared and a
   * later unbind is rejected.
   */
  private NewMeasureFragment target;

  /**
   * This and the six fields below hold exactly the views that got a click listener in the
   * constructor. Views without a listener are not kept here, because unbind has nothing to detach
   * from them.
   */
  private View mainMeasureToolbarView;

  private View measureUserNickView;

  private View menuMoreIvView;

  private View aberrantDataView;

  private View measureCompareShareLlView;

  private View measureCompareRootView;

  private View permissionTipsView;

  /**
   * Every lookup searches under source, and the first id that is missing or has an unexpected
   * class throws an IllegalStateException. In that case the remaining fields are never assigned,
   * so construction either binds everything or fails partway through.
   */
  public NewMeasureFragment_ViewBinding(final NewMeasureFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same reference can be cast into the fragment field,
    // remembered for unbind and given its listener.
    View view;
    // The description string is used only in the exception message when the id is absent; it names
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.main_measure_toolbar, "field 'mainMeasureToolbar' and method 'onViewClicked'");
    // Checks that the found view really is an AppCompatTextView before storing it; a layout that
    // puts another class under this id fails here with the field named in the message.
    target.mainMeasureToolbar = Utils.castView(view, R.id.main_measure_toolbar, "field 'mainMeasureToolbar'", AppCompatTextView.class);
    mainMeasureToolbarView = view;
    // The debouncing listener ignores a further click until its re-enable post runs on the main
    // thread. Its enabled flag is shared by all such listeners, so a fast double tap, even across
    // two of these views, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method and pass the clicked view, so the fragment has
        // to branch on the view's id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the toolbar: look up, cast, remember for unbind, then attach the shared
    // click route.
    view = Utils.findRequiredView(source, R.id.measure_user_nick, "field 'measureUserNick' and method 'onViewClicked'");
    target.measureUserNick = Utils.castView(view, R.id.measure_user_nick, "field 'measureUserNick'", AppCompatTextView.class);
    measureUserNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id measure_top_more feeds the field menuMoreIv; lookups go by id, so renaming the
    // field does not change which view is found.
    view = Utils.findRequiredView(source, R.id.measure_top_more, "field 'menuMoreIv' and method 'onViewClicked'");
    target.menuMoreIv = Utils.castView(view, R.id.measure_top_more, "field 'menuMoreIv'", AppCompatImageView.class);
    menuMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no listener use the single combined find-and-cast call, and
    // are not stored locally because unbind does not need to reach them again.
    target.measureTitleRoot = Utils.findRequiredViewAsType(source, R.id.measure_title_root, "field 'measureTitleRoot'", LinearLayoutCompat.class);
    target.measureNickRoot = Utils.findRequiredViewAsType(source, R.id.measure_nick_root, "field 'measureNickRoot'", LinearLayoutCompat.class);
    target.measureConnectStatus = Utils.findRequiredViewAsType(source, R.id.measure_connect_status, "field 'measureConnectStatus'", AppCompatTextView.class);
    target.measureCenterResult = Utils.findRequiredViewAsType(source, R.id.measure_center_result, "field 'measureCenterResult'", AppCompatTextView.class);
    target.measureCenterResultUnit = Utils.findRequiredViewAsType(source, R.id.measure_center_result_unit, "field 'measureCenterResultUnit'", AppCompatTextView.class);
    target.measureCenterRoot = Utils.findRequiredViewAsType(source, R.id.measure_center_root, "field 'measureCenterRoot'", LinearLayoutCompat.class);
    target.mainTargetWeight = Utils.findRequiredViewAsType(source, R.id.main_target_weight, "field 'mainTargetWeight'", AppCompatTextView.class);
    // The aberrantData image is one of the seven click sources, bound in the same four steps as
    // the toolbar.
    view = Utils.findRequiredView(source, R.id.aberrantData, "field 'aberrantData' and method 'onViewClicked'");
    target.aberrantData = Utils.castView(view, R.id.aberrantData, "field 'aberrantData'", AppCompatImageView.class);
    aberrantDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comparison rows (time, then weight, BMI and BFR name/value/status plus their containers)
    // are plain references with no listeners.
    target.measureCompareTime = Utils.findRequiredViewAsType(source, R.id.measure_compare_time, "field 'measureCompareTime'", AppCompatTextView.class);
    target.measureCompareWeightName = Utils.findRequiredViewAsType(source, R.id.measure_compare_weight_name, "field 'measureCompareWeightName'", AppCompatTextView.class);
    target.measureCompareWeightValue = Utils.findRequiredViewAsType(source, R.id.measure_compare_weight_value, "field 'measureCompareWeightValue'", AppCompatTextView.class);
    target.measureCompareWeightStatus = Utils.findRequiredViewAsType(source, R.id.measure_compare_weight_status, "field 'measureCompareWeightStatus'", AppCompatTextView.class);
    target.measureCompareWeightLl = Utils.findRequiredViewAsType(source, R.id.measure_compare_weight_ll, "field 'measureCompareWeightLl'", LinearLayoutCompat.class);
    target.measureCompareBmiName = Utils.findRequiredViewAsType(source, R.id.measure_compare_bmi_name, "field 'measureCompareBmiName'", AppCompatTextView.class);
    target.measureCompareBmiValue = Utils.findRequiredViewAsType(source, R.id.measure_compare_bmi_value, "field 'measureCompareBmiValue'", AppCompatTextView.class);
    target.measureCompareBmiStatus = Utils.findRequiredViewAsType(source, R.id.measure_compare_bmi_status, "field 'measureCompareBmiStatus'", AppCompatTextView.class);
    target.measureCompareBmiLl = Utils.findRequiredViewAsType(source, R.id.measure_compare_bmi_ll, "field 'measureCompareBmiLl'", LinearLayoutCompat.class);
    target.measureCompareBfrName = Utils.findRequiredViewAsType(source, R.id.measure_compare_bfr_name, "field 'measureCompareBfrName'", AppCompatTextView.class);
    target.measureCompareBfrValue = Utils.findRequiredViewAsType(source, R.id.measure_compare_bfr_value, "field 'measureCompareBfrValue'", AppCompatTextView.class);
    target.measureCompareBfrStatus = Utils.findRequiredViewAsType(source, R.id.measure_compare_bfr_status, "field 'measureCompareBfrStatus'", AppCompatTextView.class);
    target.measureCompareBfrLl = Utils.findRequiredViewAsType(source, R.id.measure_compare_bfr_ll, "field 'measureCompareBfrLl'", LinearLayoutCompat.class);
    // Bound without a class check because the field only needs the View type, so any view class
    // under this id is accepted.
    target.measureCompareLine = Utils.findRequiredView(source, R.id.measure_compare_line, "field 'measureCompareLine'");
    // The share text and icon are bound without listeners; only their container below receives
    // clicks.
    target.measureCompareShareTv = Utils.findRequiredViewAsType(source, R.id.measure_compare_share_tv, "field 'measureCompareShareTv'", AppCompatTextView.class);
    target.measureCompareShareIv = Utils.findRequiredViewAsType(source, R.id.measure_compare_share_iv, "field 'measureCompareShareIv'", AppCompatImageView.class);
    // The share container is a click source; it must be a LinearLayoutCompat or the cast throws.
    view = Utils.findRequiredView(source, R.id.measure_compare_share_ll, "field 'measureCompareShareLl' and method 'onViewClicked'");
    target.measureCompareShareLl = Utils.castView(view, R.id.measure_compare_share_ll, "field 'measureCompareShareLl'", LinearLayoutCompat.class);
    measureCompareShareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comparison root is also a click source, cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.measure_compare_root, "field 'measureCompareRoot' and method 'onViewClicked'");
    target.measureCompareRoot = Utils.castView(view, R.id.measure_compare_root, "field 'measureCompareRoot'", ConstraintLayout.class);
    measureCompareRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the compare line, ballView and center_view below are kept as plain View, so no type
    // check is done on them.
    target.ballView = Utils.findRequiredView(source, R.id.ball_view, "field 'ballView'");
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    target.measureTargetLl = Utils.findRequiredViewAsType(source, R.id.measure_target_ll, "field 'measureTargetLl'", ConstraintLayout.class);
    target.measureCompareWtTriangleIv = Utils.findRequiredViewAsType(source, R.id.measure_compare_wt_triangle_iv, "field 'measureCompareWtTriangleIv'", AppCompatImageView.class);
    target.measureCompareBmiTriangleIv = Utils.findRequiredViewAsType(source, R.id.measure_compare_bmi_triangle_iv, "field 'measureCompareBmiTriangleIv'", AppCompatImageView.class);
    target.measureCompareBfrTriangleIv = Utils.findRequiredViewAsType(source, R.id.measure_compare_bfr_triangle_iv, "field 'measureCompareBfrTriangleIv'", AppCompatImageView.class);
    target.rootBalance = Utils.findRequiredViewAsType(source, R.id.root_balance, "field 'rootBalance'", ConstraintLayout.class);
    target.center_view = Utils.findRequiredView(source, R.id.center_view, "field 'center_view'");
    target.heartMeasuringBg = Utils.findRequiredViewAsType(source, R.id.heartMeasuringBg, "field 'heartMeasuringBg'", AppCompatImageView.class);
    target.leftWeightPercent = Utils.findRequiredViewAsType(source, R.id.left_weight_percent, "field 'leftWeightPercent'", AppCompatTextView.class);
    target.rightWeightPercent = Utils.findRequiredViewAsType(source, R.id.right_weight_percent, "field 'rightWeightPercent'", AppCompatTextView.class);
    target.leftWeight = Utils.findRequiredViewAsType(source, R.id.left_weight, "field 'leftWeight'", AppCompatTextView.class);
    target.rightWeight = Utils.findRequiredViewAsType(source, R.id.right_weight, "field 'rightWeight'", AppCompatTextView.class);
    // permissionTips is the last of the seven clickable views; its listener is removed last in
    // unbind.
    view = Utils.findRequiredView(source, R.id.permissionTips, "field 'permissionTips' and method 'onViewClicked'");
    target.permissionTips = Utils.castView(view, R.id.permissionTips, "field 'permissionTips'", AppCompatTextView.class);
    permissionTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields, for body-segment texts, measuring images and animation parts, are
    // bound by type only and never get listeners.
    target.root8Ele = Utils.findRequiredViewAsType(source, R.id.root_8_ele, "field 'root8Ele'", ConstraintLayout.class);
    target.leftHand = Utils.findRequiredViewAsType(source, R.id.leftHand, "field 'leftHand'", AppCompatTextView.class);
    target.leftHandMuscle = Utils.findRequiredViewAsType(source, R.id.leftHandMuscle, "field 'leftHandMuscle'", AppCompatTextView.class);
    target.rightHand = Utils.findRequiredViewAsType(source, R.id.rightHand, "field 'rightHand'", AppCompatTextView.class);
    target.rightHandMuscle = Utils.findRequiredViewAsType(source, R.id.rightHandMuscle, "field 'rightHandMuscle'", AppCompatTextView.class);
    target.centerBody = Utils.findRequiredViewAsType(source, R.id.centerBody, "field 'centerBody'", AppCompatTextView.class);
    target.centerBodyMuscle = Utils.findRequiredViewAsType(source, R.id.centerBodyMuscle, "field 'centerBodyMuscle'", AppCompatTextView.class);
    target.leftLeg = Utils.findRequiredViewAsType(source, R.id.leftLeg, "field 'leftLeg'", AppCompatTextView.class);
    target.leftLegMuscle = Utils.findRequiredViewAsType(source, R.id.leftLegMuscle, "field 'leftLegMuscle'", AppCompatTextView.class);
    target.rightLeg = Utils.findRequiredViewAsType(source, R.id.rightLeg, "field 'rightLeg'", AppCompatTextView.class);
    target.rightLegMuscle = Utils.findRequiredViewAsType(source, R.id.rightLegMuscle, "field 'rightLegMuscle'", AppCompatTextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", AppCompatTextView.class);
    target.heartIndex = Utils.findRequiredViewAsType(source, R.id.heartIndex, "field 'heartIndex'", AppCompatTextView.class);
    target.bodyLoading = Utils.findRequiredViewAsType(source, R.id.body_loading, "field 'bodyLoading'", AppCompatImageView.class);
    target.ele_measuring_wt_iv = Utils.findRequiredViewAsType(source, R.id.ele_measuring_wt_iv, "field 'ele_measuring_wt_iv'", AppCompatImageView.class);
    target.ele_measuring_wt_bar = Utils.findRequiredViewAsType(source, R.id.ele_measuring_wt_bar, "field 'ele_measuring_wt_bar'", AppCompatImageView.class);
    target.ele_measuring_wt_tv = Utils.findRequiredViewAsType(source, R.id.ele_measuring_wt_tv, "field 'ele_measuring_wt_tv'", AppCompatTextView.class);
    target.ele_measuring_bg = Utils.findRequiredViewAsType(source, R.id.ele_measuring_bg, "field 'ele_measuring_bg'", AppCompatImageView.class);
    target.ele_measuring_line = Utils.findRequiredViewAsType(source, R.id.ele_measuring_line, "field 'ele_measuring_line'", AppCompatImageView.class);
    // The id root_part_anim is bound to animPartRoot; field and id names differ here as well.
    target.animPartRoot = Utils.findRequiredViewAsType(source, R.id.root_part_anim, "field 'animPartRoot'", ConstraintLayout.class);
    target.iv_anim_lh = Utils.findRequiredViewAsType(source, R.id.iv_anim_lh, "field 'iv_anim_lh'", AppCompatImageView.class);
    target.iv_anim_rh = Utils.findRequiredViewAsType(source, R.id.iv_anim_rh, "field 'iv_anim_rh'", AppCompatImageView.class);
    target.iv_anim_body = Utils.findRequiredViewAsType(source, R.id.iv_anim_body, "field 'iv_anim_body'", AppCompatImageView.class);
    target.iv_anim_lf = Utils.findRequiredViewAsType(source, R.id.iv_anim_lf, "field 'iv_anim_lf'", AppCompatImageView.class);
    target.iv_anim_rf = Utils.findRequiredViewAsType(source, R.id.iv_anim_rf, "field 'iv_anim_rf'", AppCompatImageView.class);
    target.iv_anim_heart = Utils.findRequiredViewAsType(source, R.id.iv_anim_heart, "field 'iv_anim_heart'", AppCompatImageView.class);
    target.rightIv1 = Utils.findRequiredViewAsType(source, R.id.rightIv1, "field 'rightIv1'", AppCompatImageView.class);
    target.rightIv2 = Utils.findRequiredViewAsType(source, R.id.rightIv2, "field 'rightIv2'", AppCompatImageView.class);
    target.leftIv1 = Utils.findRequiredViewAsType(source, R.id.leftIv1, "field 'leftIv1'", AppCompatImageView.class);
    target.leftIv2 = Utils.findRequiredViewAsType(source, R.id.leftIv2, "field 'leftIv2'", AppCompatImageView.class);
    // Final lookup: if construction reaches the end of this line, every field listed in unbind has
    // been assigned a non-null view.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ConstraintLayout.class);
  }

  /**
   * Must run after the constructor finished and at most once.
   */
  @Override
  public void unbind() {
    // Local copy lets the method clear this.target right away while still writing null into the
    // fragment's fields below.
    NewMeasureFragment target = this.target;
    // A null target means an earlier unbind already ran, so a second call fails loudly instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before any other work, so even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    // Nulling the fragment's fields lets the views be garbage collected if nothing else holds
    // them, even though the fragment object itself may live on. Fragment code that reads these
    // fields after unbind sees null.
    target.mainMeasureToolbar = null;
    target.measureUserNick = null;
    target.menuMoreIv = null;
    target.measureTitleRoot = null;
    target.measureNickRoot = null;
    target.measureConnectStatus = null;
    target.measureCenterResult = null;
    target.measureCenterResultUnit = null;
    target.measureCenterRoot = null;
    target.mainTargetWeight = null;
    target.aberrantData = null;
    target.measureCompareTime = null;
    target.measureCompareWeightName = null;
    target.measureCompareWeightValue = null;
    target.measureCompareWeightStatus = null;
    target.measureCompareWeightLl = null;
    target.measureCompareBmiName = null;
    target.measureCompareBmiValue = null;
    target.measureCompareBmiStatus = null;
    target.measureCompareBmiLl = null;
    target.measureCompareBfrName = null;
    target.measureCompareBfrValue = null;
    target.measureCompareBfrStatus = null;
    target.measureCompareBfrLl = null;
    target.measureCompareLine = null;
    target.measureCompareShareTv = null;
    target.measureCompareShareIv = null;
    target.measureCompareShareLl = null;
    target.measureCompareRoot = null;
    target.ballView = null;
    target.whiteBall = null;
    target.measureTargetLl = null;
    target.measureCompareWtTriangleIv = null;
    target.measureCompareBmiTriangleIv = null;
    target.measureCompareBfrTriangleIv = null;
    target.rootBalance = null;
    target.center_view = null;
    target.heartMeasuringBg = null;
    target.leftWeightPercent = null;
    target.rightWeightPercent = null;
    target.leftWeight = null;
    target.rightWeight = null;
    target.permissionTips = null;
    target.root8Ele = null;
    target.leftHand = null;
    target.leftHandMuscle = null;
    target.rightHand = null;
    target.rightHandMuscle = null;
    target.centerBody = null;
    target.centerBodyMuscle = null;
    target.leftLeg = null;
    target.leftLegMuscle = null;
    target.rightLeg = null;
    target.rightLegMuscle = null;
    target.heart = null;
    target.heartIndex = null;
    target.bodyLoading = null;
    target.ele_measuring_wt_iv = null;
    target.ele_measuring_wt_bar = null;
    target.ele_measuring_wt_tv = null;
    target.ele_measuring_bg = null;
    target.ele_measuring_line = null;
    target.animPartRoot = null;
    target.iv_anim_lh = null;
    target.iv_anim_rh = null;
    target.iv_anim_body = null;
    target.iv_anim_lf = null;
    target.iv_anim_rf = null;
    target.iv_anim_heart = null;
    target.rightIv1 = null;
    target.rightIv2 = null;
    target.leftIv1 = null;
    target.leftIv2 = null;
    // Every field set in the constructor is cleared in this block; a field added there must also
    // be added here or its view stays referenced.
    target.view1 = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment. Without this step, a view kept alive elsewhere would still keep the
    // fragment reachable.
    mainMeasureToolbarView.setOnClickListener(null);
    // Drops this object's own reference to the view as soon as its listener is gone.
    mainMeasureToolbarView = null;
    measureUserNickView.setOnClickListener(null);
    measureUserNickView = null;
    menuMoreIvView.setOnClickListener(null);
    menuMoreIvView = null;
    aberrantDataView.setOnClickListener(null);
    aberrantDataView = null;
    measureCompareShareLlView.setOnClickListener(null);
    measureCompareShareLlView = null;
    measureCompareRootView.setOnClickListener(null);
    measureCompareRootView = null;
    // Removes the listener from the last click source, in the same order the listeners were
    // attached in the constructor.
    permissionTipsView.setOnClickListener(null);
    // After this line, this object holds no views and no fragment, so keeping it around costs
    // nothing.
    permissionTipsView = null;
  }
}
