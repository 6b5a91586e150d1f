/*
 * Connects the view fields of UnitSettingActivity to views found by resource id, and sends clicks
 * on ten unit views to the activity's onViewClicked. The constructor looks up each view under a
 * source view and casts it to the expected type. For the ten clickable views it also keeps a
 * private reference, so that unbind can detach their listeners later. Call unbind once when the
 * views are no longer needed; a second call throws, because the first call clears target.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private UnitSettingActivity target;

  /**
   * The ten private View fields are kept only so unbind can remove the click listeners; the
   * activity's own fields are nulled separately.
   */
  private View viewUnitCm;

  private View viewIvUnitCm;

  private View viewUnitInch;

  private View viewIvUnitInch;

  private View viewUnitKg;

  private View viewIvUnitKg;

  private View viewUnitLb;

  private View viewIvUnitLb;

  private View viewUnitSt;

  private View viewIvUnitSt;

  /**
   * Searches the whole window decor view, so the activity's layout must already be set, or the
   * required lookups below fail.
   */
  public UnitSettingActivity_ViewBinding(UnitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view is not the requested
   * class, and the quoted field name goes into that error, so a layout without any of these ids
   * fails here at bind time.
   */
  public UnitSettingActivity_ViewBinding(final UnitSettingActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The same local view is both cast into the activity field and remembered in viewUnitCm; the
    // variable is then reused for each following clickable view.
    view = Utils.findRequiredView(source, R.id.unit_cm, "field 'unitCm' and method 'onViewClicked'");
    target.unitCm = Utils.castView(view, R.id.unit_cm, "field 'unitCm'", AppCompatTextView.class);
    viewUnitCm = view;
    // The debouncing listener drops a repeated click that arrives while the previous one is still
    // being debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onViewClicked with the clicked view, so the activity has
        // to tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_cm, "field 'ivUnitCm' and method 'onViewClicked'");
    target.ivUnitCm = Utils.castView(view, R.id.iv_unit_cm, "field 'ivUnitCm'", AppCompatImageView.class);
    viewIvUnitCm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_inch, "field 'unitInch' and method 'onViewClicked'");
    target.unitInch = Utils.castView(view, R.id.unit_inch, "field 'unitInch'", AppCompatTextView.class);
    viewUnitInch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_inch, "field 'ivUnitInch' and method 'onViewClicked'");
    target.ivUnitInch = Utils.castView(view, R.id.iv_unit_inch, "field 'ivUnitInch'", AppCompatImageView.class);
    viewIvUnitInch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_kg, "field 'unitKg' and method 'onViewClicked'");
    target.unitKg = Utils.castView(view, R.id.unit_kg, "field 'unitKg'", AppCompatTextView.class);
    viewUnitKg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_kg, "field 'ivUnitKg' and method 'onViewClicked'");
    target.ivUnitKg = Utils.castView(view, R.id.iv_unit_kg, "field 'ivUnitKg'", AppCompatImageView.class);
    viewIvUnitKg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_lb, "field 'unitLb' and method 'onViewClicked'");
    target.unitLb = Utils.castView(view, R.id.unit_lb, "field 'unitLb'", AppCompatTextView.class);
    viewUnitLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_lb, "field 'ivUnitLb' and method 'onViewClicked'");
    target.ivUnitLb = Utils.castView(view, R.id.iv_unit_lb, "field 'ivUnitLb'", AppCompatImageView.class);
    viewIvUnitLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_st, "field 'unitSt' and method 'onViewClicked'");
    target.unitSt = Utils.castView(view, R.id.unit_st, "field 'unitSt'", AppCompatTextView.class);
    viewUnitSt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_st, "field 'ivUnitSt' and method 'onViewClicked'");
    target.ivUnitSt = Utils.castView(view, R.id.iv_unit_st, "field 'ivUnitSt'", AppCompatImageView.class);
    viewIvUnitSt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound without listeners, so no private reference is kept and
    // unbind only nulls the activity fields.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The divider lines are bound as plain View with no cast, so any view class in the layout is
    // accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnit'", AppCompatTextView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.unit_change_tips = Utils.findRequiredViewAsType(source, R.id.unit_change_tips, "field 'unit_change_tips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before any other work, so a second call
    // reaches the null check and throws instead of running twice.
    UnitSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views, and any later use of the fields by the
    // activity meets null.
    target.back = null;
    target.unitCm = null;
    target.ivUnitCm = null;
    target.unitInch = null;
    target.ivUnitInch = null;
    target.unitKg = null;
    target.ivUnitKg = null;
    target.unitLb = null;
    target.ivUnitLb = null;
    target.unitSt = null;
    target.ivUnitSt = null;
    target.toolbarTitle = null;
    target.line1 = null;
    target.rl2 = null;
    target.weightUnit = null;
    target.heightUnit = null;
    target.rl3 = null;
    target.line3 = null;
    target.rl4 = null;
    target.line4 = null;
    target.rl5 = null;
    target.unit_change_tips = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer refer back to the activity after unbind.
    viewUnitCm.setOnClickListener(null);
    viewUnitCm = null;
    viewIvUnitCm.setOnClickListener(null);
    viewIvUnitCm = null;
    viewUnitInch.setOnClickListener(null);
    viewUnitInch = null;
    viewIvUnitInch.setOnClickListener(null);
    viewIvUnitInch = null;
    viewUnitKg.setOnClickListener(null);
    viewUnitKg = null;
    viewIvUnitKg.setOnClickListener(null);
    viewIvUnitKg = null;
    viewUnitLb.setOnClickListener(null);
    viewUnitLb = null;
    viewIvUnitLb.setOnClickListener(null);
    viewIvUnitLb = null;
    viewUnitSt.setOnClickListener(null);
    viewUnitSt = null;
    viewIvUnitSt.setOnClickListener(null);
    viewIvUnitSt = null;
  }
}
