/*
 * Connects MeasureFragment to the views of its layout: each field is looked up by id, cast to its
 * declared type and stored in the fragment. Seven of those views also forward clicks to the
 * fragment's onViewClicked, passing the clicked view. unbind clears every stored field and
 * detaches those seven listeners; after that, fragment code that reads the fields meets null.
 * Lookups run top to bottom, so the first missing or mistyped view stops the constructor with
 * IllegalStateException. Fields bound before that point, and listeners already attached, stay set.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaldetra.surfaceprecision.R;

public class MeasureFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which is how a second unbind is detected.
   */
  private MeasureFragment target;

  /**
   * These seven fields keep the clickable views apart from the fragment's fields, because unbind
   * nulls the fragment's fields before it detaches the listeners.
   */
  private View viewPermissionTips;

  private View viewShowPop;

  private View viewMainAvatar;

  private View viewBabyChartAddHeight;

  private View viewView3;

  private View viewView4;

  private View viewAberrantData;

  public MeasureFragment_ViewBinding(final MeasureFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches the whole source tree by id and casts the result. The string only feeds
    // the exception message, so it names the field to look for when a layout change breaks a
    // binding.
    target.kgIv = Utils.findRequiredViewAsType(source, R.id.main_weight_icon, "field 'kgIv'", AppCompatImageView.class);
    target.bmiIv = Utils.findRequiredViewAsType(source, R.id.main_bmi_icon, "field 'bmiIv'", AppCompatImageView.class);
    target.bfrIv = Utils.findRequiredViewAsType(source, R.id.main_bfr_icon, "field 'bfrIv'", AppCompatImageView.class);
    target.heartIcon = Utils.findRequiredViewAsType(source, R.id.main_heart_icon, "field 'heartIcon'", AppCompatImageView.class);
    target.heartIconIndex = Utils.findRequiredViewAsType(source, R.id.main_heart_icon_index, "field 'heartIconIndex'", AppCompatImageView.class);
    // Field names and ids differ here and in several later lookups (heightUnit from baby_chart_tv,
    // ageUnit from height_age_unit). When editing the layout, follow the id, not the field name.
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.baby_chart_tv, "field 'heightUnit'", AppCompatTextView.class);
    target.ageUnit = Utils.findRequiredViewAsType(source, R.id.height_age_unit, "field 'ageUnit'", AppCompatTextView.class);
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    // center_view and top are taken as plain View without a cast, so a view of any type with these
    // ids binds.
    target.center_view = Utils.findRequiredView(source, R.id.center_view, "field 'center_view'");
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    // The left, middle and right value texts and their name icons are six separate ids, and each
    // must exist in the layout for binding to succeed.
    target.weightValueLeft = Utils.findRequiredViewAsType(source, R.id.weight_value_left, "field 'weightValueLeft'", AppCompatTextView.class);
    target.weightValueMid = Utils.findRequiredViewAsType(source, R.id.weight_value_mid, "field 'weightValueMid'", AppCompatTextView.class);
    target.weightValueRight = Utils.findRequiredViewAsType(source, R.id.weight_value_right, "field 'weightValueRight'", AppCompatTextView.class);
    target.ivWeightNameLeft = Utils.findRequiredViewAsType(source, R.id.iv_weight_name_left, "field 'ivWeightNameLeft'", AppCompatImageView.class);
    target.ivWeightNameMid = Utils.findRequiredViewAsType(source, R.id.iv_weight_name_mid, "field 'ivWeightNameMid'", AppCompatImageView.class);
    target.ivWeightNameRight = Utils.findRequiredViewAsType(source, R.id.iv_weight_name_right, "field 'ivWeightNameRight'", AppCompatImageView.class);
    target.rootBalance = Utils.findRequiredViewAsType(source, R.id.root_balance, "field 'rootBalance'", ConstraintLayout.class);
    // The ids look swapped against the field names: mainCenterWeightResult comes from
    // weight_measure_result, and mBottomWeightResult from measure_weight_result.
    target.mainCenterWeightResult = Utils.findRequiredViewAsType(source, R.id.weight_measure_result, "field 'mainCenterWeightResult'", AppCompatTextView.class);
    target.mBottomWeightResult = Utils.findRequiredViewAsType(source, R.id.measure_weight_result, "field 'mBottomWeightResult'", AppCompatTextView.class);
    // The heart value and status texts come in plain and ...Index pairs, like heartIcon and
    // heartIconIndex above.
    target.mainHeartValue = Utils.findRequiredViewAsType(source, R.id.measure_heart_result, "field 'mainHeartValue'", AppCompatTextView.class);
    target.heartValueIndex = Utils.findRequiredViewAsType(source, R.id.measure_heart_result_index, "field 'heartValueIndex'", AppCompatTextView.class);
    target.heartStatus = Utils.findRequiredViewAsType(source, R.id.measure_heart_result_status, "field 'heartStatus'", AppCompatTextView.class);
    target.heartStatusIndex = Utils.findRequiredViewAsType(source, R.id.measure_heart_result_status_index, "field 'heartStatusIndex'", AppCompatTextView.class);
    // The BMI and fp value texts each have a ...Status partner, bound right after them.
    target.mMeasureWeightBmi = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi, "field 'mMeasureWeightBmi'", AppCompatTextView.class);
    target.mMeasureWeightBmiStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi_status, "field 'mMeasureWeightBmiStatus'", AppCompatTextView.class);
    target.mMeasureWeightFp = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp, "field 'mMeasureWeightFp'", AppCompatTextView.class);
    target.mMeasureWeightFpStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp_status, "field 'mMeasureWeightFpStatus'", AppCompatTextView.class);
    // The first click binding: the view is found once, cast into the field, kept in
    // viewPermissionTips and given a listener, so field and listener always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.permissionTips, "field 'permissionTips' and method 'onViewClicked'");
    target.permissionTips = Utils.castView(view, R.id.permissionTips, "field 'permissionTips'", AppCompatTextView.class);
    viewPermissionTips = view;
    // Passes the clicked view on, since all seven click views share the fragment's one
    // onViewClicked. Drops a click that arrives before the re-enable posted by an earlier
    // debounced click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", AppCompatTextView.class);
    // Same pattern as permissionTips, for show_pop; unbind detaches it through viewShowPop.
    view = Utils.findRequiredView(source, R.id.show_pop, "field 'mShowPop' and method 'onViewClicked'");
    target.mShowPop = Utils.castView(view, R.id.show_pop, "field 'mShowPop'", AppCompatImageView.class);
    viewShowPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.measureCurrentTime = Utils.findRequiredViewAsType(source, R.id.measure_current_time, "field 'measureCurrentTime'", AppCompatTextView.class);
    // The avatar is both a stored field and a click source, so removing it from the layout fails
    // the constructor at this point.
    view = Utils.findRequiredView(source, R.id.main_avatar, "field 'mMainAvatar' and method 'onViewClicked'");
    target.mMainAvatar = Utils.castView(view, R.id.main_avatar, "field 'mMainAvatar'", AppCompatImageView.class);
    viewMainAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTargetWeight = Utils.findRequiredViewAsType(source, R.id.main_target_weight, "field 'mMainTargetWeight'", AppCompatTextView.class);
    target.mMainClock = Utils.findRequiredViewAsType(source, R.id.main_clock, "field 'mMainClock'", AppCompatImageView.class);
    target.mMainUserName = Utils.findRequiredViewAsType(source, R.id.main_user_name, "field 'mMainUserName'", AppCompatTextView.class);
    target.mMeasureWeightResultStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_result_status, "field 'mMeasureWeightResultStatus'", AppCompatTextView.class);
    target.mTipsMeasuring = Utils.findRequiredViewAsType(source, R.id.tips_measuring, "field 'mTipsMeasuring'", AppCompatTextView.class);
    // Left/right percentage and weight texts, then the body, hand and leg texts, each paired with
    // a ...Muscle text. All are plain text fields with no listener.
    target.leftWeightPercent = Utils.findRequiredViewAsType(source, R.id.left_weight_percent, "field 'leftWeightPercent'", AppCompatTextView.class);
    target.rightWeightPercent = Utils.findRequiredViewAsType(source, R.id.right_weight_percent, "field 'rightWeightPercent'", AppCompatTextView.class);
    target.leftWeight = Utils.findRequiredViewAsType(source, R.id.left_weight, "field 'leftWeight'", AppCompatTextView.class);
    target.rightWeight = Utils.findRequiredViewAsType(source, R.id.right_weight, "field 'rightWeight'", AppCompatTextView.class);
    target.centerBody = Utils.findRequiredViewAsType(source, R.id.centerBody, "field 'centerBody'", AppCompatTextView.class);
    target.centerBodyMuscle = Utils.findRequiredViewAsType(source, R.id.centerBodyMuscle, "field 'centerBodyMuscle'", AppCompatTextView.class);
    target.leftHand = Utils.findRequiredViewAsType(source, R.id.leftHand, "field 'leftHand'", AppCompatTextView.class);
    target.leftHandMuscle = Utils.findRequiredViewAsType(source, R.id.leftHandMuscle, "field 'leftHandMuscle'", AppCompatTextView.class);
    target.rightHand = Utils.findRequiredViewAsType(source, R.id.rightHand, "field 'rightHand'", AppCompatTextView.class);
    target.rightHandMuscle = Utils.findRequiredViewAsType(source, R.id.rightHandMuscle, "field 'rightHandMuscle'", AppCompatTextView.class);
    target.leftLeg = Utils.findRequiredViewAsType(source, R.id.leftLeg, "field 'leftLeg'", AppCompatTextView.class);
    target.leftLegMuscle = Utils.findRequiredViewAsType(source, R.id.leftLegMuscle, "field 'leftLegMuscle'", AppCompatTextView.class);
    target.rightLeg = Utils.findRequiredViewAsType(source, R.id.rightLeg, "field 'rightLeg'", AppCompatTextView.class);
    target.rightLegMuscle = Utils.findRequiredViewAsType(source, R.id.rightLegMuscle, "field 'rightLegMuscle'", AppCompatTextView.class);
    target.heartIndex = Utils.findRequiredViewAsType(source, R.id.heartIndex, "field 'heartIndex'", AppCompatTextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", AppCompatTextView.class);
    target.rightIv1 = Utils.findRequiredViewAsType(source, R.id.rightIv1, "field 'rightIv1'", AppCompatImageView.class);
    target.rightIv2 = Utils.findRequiredViewAsType(source, R.id.rightIv2, "field 'rightIv2'", AppCompatImageView.class);
    target.leftIv1 = Utils.findRequiredViewAsType(source, R.id.leftIv1, "field 'leftIv1'", AppCompatImageView.class);
    target.leftIv2 = Utils.findRequiredViewAsType(source, R.id.leftIv2, "field 'leftIv2'", AppCompatImageView.class);
    target.bodyLoading = Utils.findRequiredViewAsType(source, R.id.body_loading, "field 'bodyLoading'", AppCompatImageView.class);
    // root8Ele must be a ConstraintLayout; changing its layout type makes the cast throw
    // IllegalStateException here.
    target.root8Ele = Utils.findRequiredViewAsType(source, R.id.root_8_ele, "field 'root8Ele'", ConstraintLayout.class);
    // The ele_measuring_ images and the iv_anim_ images are all AppCompatImageView. A change of
    // widget type in the layout must be matched in the field declarations, or the casts throw.
    target.ele_measuring_bg = Utils.findRequiredViewAsType(source, R.id.ele_measuring_bg, "field 'ele_measuring_bg'", AppCompatImageView.class);
    target.ele_measuring_line = Utils.findRequiredViewAsType(source, R.id.ele_measuring_line, "field 'ele_measuring_line'", AppCompatImageView.class);
    target.iv_anim_lh = Utils.findRequiredViewAsType(source, R.id.iv_anim_lh, "field 'iv_anim_lh'", AppCompatImageView.class);
    target.iv_anim_rh = Utils.findRequiredViewAsType(source, R.id.iv_anim_rh, "field 'iv_anim_rh'", AppCompatImageView.class);
    target.iv_anim_body = Utils.findRequiredViewAsType(source, R.id.iv_anim_body, "field 'iv_anim_body'", AppCompatImageView.class);
    target.iv_anim_lf = Utils.findRequiredViewAsType(source, R.id.iv_anim_lf, "field 'iv_anim_lf'", AppCompatImageView.class);
    target.iv_anim_rf = Utils.findRequiredViewAsType(source, R.id.iv_anim_rf, "field 'iv_anim_rf'", AppCompatImageView.class);
    target.iv_anim_heart = Utils.findRequiredViewAsType(source, R.id.iv_anim_heart, "field 'iv_anim_heart'", AppCompatImageView.class);
    target.ele_measuring_wt_bar = Utils.findRequiredViewAsType(source, R.id.ele_measuring_wt_bar, "field 'ele_measuring_wt_bar'", AppCompatImageView.class);
    target.ele_measuring_wt_iv = Utils.findRequiredViewAsType(source, R.id.ele_measuring_wt_iv, "field 'ele_measuring_wt_iv'", AppCompatImageView.class);
    // heightIv comes from baby_chart_iv, next to the clickable baby_chart_add_height bound as
    // addHeightIv below.
    target.heightIv = Utils.findRequiredViewAsType(source, R.id.baby_chart_iv, "field 'heightIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.baby_chart_add_height, "field 'addHeightIv' and method 'onViewClicked'");
    target.addHeightIv = Utils.castView(view, R.id.baby_chart_add_height, "field 'addHeightIv'", AppCompatImageView.class);
    viewBabyChartAddHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RelativeLayout with id rl is stored as toolBarRoot; a different widget type at that id
    // fails the cast.
    target.toolBarRoot = Utils.findRequiredViewAsType(source, R.id.rl, "field 'toolBarRoot'", RelativeLayout.class);
    // ele_measuring_wt_tv is bound here, apart from the other ele_measuring_wt_ images above.
    target.ele_measuring_wt_tv = Utils.findRequiredViewAsType(source, R.id.ele_measuring_wt_tv, "field 'ele_measuring_wt_tv'", AppCompatTextView.class);
    // view1 to view4 must be ConstraintLayouts and view5 a LinearLayoutCompat; of them, only view3
    // and view4 forward clicks.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ConstraintLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ConstraintLayout.class);
    // The listener sits on the container, so the fragment's handler receives view3 or view4
    // itself, not a child inside it.
    view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = Utils.castView(view, R.id.view3, "field 'view3'", ConstraintLayout.class);
    viewView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onViewClicked'");
    target.view4 = Utils.castView(view, R.id.view4, "field 'view4'", ConstraintLayout.class);
    viewView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root_bt_view_ containers are bound as ConstraintLayouts without listeners.
    target.btWeightRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_weight, "field 'btWeightRoot'", ConstraintLayout.class);
    target.btBmiRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_bmi, "field 'btBmiRoot'", ConstraintLayout.class);
    target.btBfrRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_bfr, "field 'btBfrRoot'", ConstraintLayout.class);
    target.heartRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_heart, "field 'heartRoot'", ConstraintLayout.class);
    target.heartRootIndex = Utils.findRequiredViewAsType(source, R.id.root_bt_view_heart_index, "field 'heartRootIndex'", ConstraintLayout.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", LinearLayoutCompat.class);
    target.animPartRoot = Utils.findRequiredViewAsType(source, R.id.root_part_anim, "field 'animPartRoot'", ConstraintLayout.class);
    // The last click binding; with it the constructor has attached all seven listeners that unbind
    // detaches.
    view = Utils.findRequiredView(source, R.id.aberrantData, "field 'aberrantData' and method 'onViewClicked'");
    target.aberrantData = Utils.castView(view, R.id.aberrantData, "field 'aberrantData'", AppCompatImageView.class);
    viewAberrantData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLineChart is MPAndroidChart's LineChart taken from baby_height_chart, so the layout must
    // declare that class or a subclass at that id.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.baby_height_chart, "field 'mLineChart'", LineChart.class);
    // The last three are plain lookups with no click route.
    target.lastTimeLeft = Utils.findRequiredViewAsType(source, R.id.last_time_left, "field 'lastTimeLeft'", AppCompatTextView.class);
    target.weightNameLeft = Utils.findRequiredViewAsType(source, R.id.weight_name_left, "field 'weightNameLeft'", AppCompatTextView.class);
    // Reaching the end of the constructor means every field was found and is non-null.
    target.heartMeasuringBg = Utils.findRequiredViewAsType(source, R.id.heartMeasuringBg, "field 'heartMeasuringBg'", AppCompatImageView.class);
  }

  /**
   * Runs at most once per binding. Clearing the fields lets the fragment let go of its view tree,
   * and detaching the listeners breaks the link that each listener keeps from a view back to the
   * fragment through target.
   */
  @Override
  public void unbind() {
    MeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Fields are nulled in the constructor's order. Any later fragment callback that reads them
    // without a null check throws NullPointerException.
    target.kgIv = null;
    target.bmiIv = null;
    target.bfrIv = null;
    target.heartIcon = null;
    target.heartIconIndex = null;
    target.heightUnit = null;
    target.ageUnit = null;
    target.whiteBall = null;
    target.center_view = null;
    target.top = null;
    target.weightValueLeft = null;
    target.weightValueMid = null;
    target.weightValueRight = null;
    target.ivWeightNameLeft = null;
    target.ivWeightNameMid = null;
    target.ivWeightNameRight = null;
    target.rootBalance = null;
    target.mainCenterWeightResult = null;
    target.mBottomWeightResult = null;
    target.mainHeartValue = null;
    target.heartValueIndex = null;
    target.heartStatus = null;
    target.heartStatusIndex = null;
    target.mMeasureWeightBmi = null;
    target.mMeasureWeightBmiStatus = null;
    target.mMeasureWeightFp = null;
    target.mMeasureWeightFpStatus = null;
    target.permissionTips = null;
    target.marqueeTv = null;
    target.mShowPop = null;
    target.measureCurrentTime = null;
    target.mMainAvatar = null;
    target.mMainTargetWeight = null;
    target.mMainClock = null;
    target.mMainUserName = null;
    target.mMeasureWeightResultStatus = null;
    target.mTipsMeasuring = null;
    target.leftWeightPercent = null;
    target.rightWeightPercent = null;
    target.leftWeight = null;
    target.rightWeight = null;
    target.centerBody = null;
    target.centerBodyMuscle = null;
    target.leftHand = null;
    target.leftHandMuscle = null;
    target.rightHand = null;
    target.rightHandMuscle = null;
    target.leftLeg = null;
    target.leftLegMuscle = null;
    target.rightLeg = null;
    target.rightLegMuscle = null;
    target.heartIndex = null;
    target.heart = null;
    target.rightIv1 = null;
    target.rightIv2 = null;
    target.leftIv1 = null;
    target.leftIv2 = null;
    target.bodyLoading = null;
    target.root8Ele = null;
    target.ele_measuring_bg = null;
    target.ele_measuring_line = null;
    target.iv_anim_lh = null;
    target.iv_anim_rh = null;
    target.iv_anim_body = null;
    target.iv_anim_lf = null;
    target.iv_anim_rf = null;
    target.iv_anim_heart = null;
    target.ele_measuring_wt_bar = null;
    target.ele_measuring_wt_iv = null;
    target.heightIv = null;
    target.addHeightIv = null;
    target.toolBarRoot = null;
    target.ele_measuring_wt_tv = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.btWeightRoot = null;
    target.btBmiRoot = null;
    target.btBfrRoot = null;
    target.heartRoot = null;
    target.heartRootIndex = null;
    target.view5 = null;
    target.animPartRoot = null;
    target.aberrantData = null;
    target.mLineChart = null;
    target.lastTimeLeft = null;
    target.weightNameLeft = null;
    target.heartMeasuringBg = null;

    // Each listener is removed through the view kept at bind time, because the fragment fields for
    // the same views are already null.
    viewPermissionTips.setOnClickListener(null);
    viewPermissionTips = null;
    viewShowPop.setOnClickListener(null);
    viewShowPop = null;
    viewMainAvatar.setOnClickListener(null);
    viewMainAvatar = null;
    viewBabyChartAddHeight.setOnClickListener(null);
    viewBabyChartAddHeight = null;
    viewView3.setOnClickListener(null);
    viewView3 = null;
    viewView4.setOnClickListener(null);
    viewView4 = null;
    viewAberrantData.setOnClickListener(null);
    // After this the binding holds no view and only throws if used again.
    viewAberrantData = null;
  }
}
