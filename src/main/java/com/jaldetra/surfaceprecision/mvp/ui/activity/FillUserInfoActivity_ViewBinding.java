/*
 * Binds the fill-user-info activity's layout views to its fields and sends clicks on seven of them
 * to the activity's single onViewClicked method. The constructor looks up each view by id under a
 * root view. It casts each one to the field's declared type and attaches a debouncing click
 * listener where a method is bound. The seven clicked views are also kept here, because unbind
 * needs them to detach their listeners. The activity must call unbind at most once; it nulls every
 * bound field and listener.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.widget.ClearEdittext;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

public class FillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and a second unbind detects
   * that to fail.
   */
  private FillUserInfoActivity target;

  /**
   * This field and the six below hold the views that received a click listener, so unbind can
   * remove each listener without looking the views up again.
   */
  private View clickedAvatarView;

  private View clickedMaleView;

  private View clickedFemaleView;

  private View clickedBirthdayView;

  private View clickedHeightView;

  private View clickedTargetWeightView;

  private View clickedNextView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise the required lookups below throw.
   */
  public FillUserInfoActivity_ViewBinding(FillUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillUserInfoActivity_ViewBinding(final FillUserInfoActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws when no view has this id, and castView throws when
    // the view is not the requested type; the quoted text names the field in that error.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AppCompatImageView.class);
    clickedAvatarView = view;
    // The listener keeps the activity through the final target parameter, so the activity stays
    // reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, which must tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'mIvMale' and method 'onViewClicked'");
    target.mIvMale = Utils.castView(view, R.id.iv_male, "field 'mIvMale'", AppCompatImageView.class);
    clickedMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'mIvFemale' and method 'onViewClicked'");
    target.mIvFemale = Utils.castView(view, R.id.iv_female, "field 'mIvFemale'", AppCompatImageView.class);
    clickedFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels and the email field only get a field reference; clicks on them reach no
    // handler from this binding.
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", AppCompatTextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", AppCompatTextView.class);
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", ClearEdittext.class);
    // Bound as an AppCompatTextView with a click listener rather than as an editable field, so the
    // birthday value is entered through whatever onViewClicked starts.
    view = Utils.findRequiredView(source, R.id.edt_data_birthday, "field 'mEdtDataBirthday' and method 'onViewClicked'");
    target.mEdtDataBirthday = Utils.castView(view, R.id.edt_data_birthday, "field 'mEdtDataBirthday'", AppCompatTextView.class);
    clickedBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'mEdtDataHeight' and method 'onViewClicked'");
    target.mEdtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'mEdtDataHeight'", AppCompatTextView.class);
    clickedHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_target_weight, "field 'mEdtTargetWeight' and method 'onViewClicked'");
    target.mEdtTargetWeight = Utils.castView(view, R.id.edt_target_weight, "field 'mEdtTargetWeight'", AppCompatTextView.class);
    clickedTargetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is bound without a click listener here; the activity must read or observe its
    // state itself.
    target.mScSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_switch_compat, "field 'mScSwitchCompat'", SwitchPlus.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext' and method 'onViewClicked'");
    target.mBtnPrivacyAgreementNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext'", AppCompatButton.class);
    clickedNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names and layout ids differ in this group (tvNickTitle is read from
    // tv_register_by_email), so renaming an id in the layout means changing it here, not the
    // field.
    target.tvNickTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_by_email, "field 'tvNickTitle'", AppCompatTextView.class);
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_birthday, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    target.tvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetTitle'", AppCompatTextView.class);
    target.tvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_height, "field 'tvHeightTitle'", AppCompatTextView.class);
    target.tvAthleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_athlete_mode, "field 'tvAthleteTitle'", AppCompatTextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tips_keep_secret, "field 'tvSecret'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FillUserInfoActivity target = this.target;
    // Clearing this.target before nulling the fields makes a repeated call throw instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout it no longer uses.
    target.back = null;
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mIvUserAvatar = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mEdtRegisterEmail = null;
    target.mEdtDataBirthday = null;
    target.mEdtDataHeight = null;
    target.mEdtTargetWeight = null;
    target.mScSwitchCompat = null;
    target.mBtnPrivacyAgreementNext = null;
    target.tvNickTitle = null;
    target.tvBirthdayTitle = null;
    target.tvTargetTitle = null;
    target.tvHeightTitle = null;
    target.tvAthleteTitle = null;
    target.tvSecret = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity.
    clickedAvatarView.setOnClickListener(null);
    clickedAvatarView = null;
    clickedMaleView.setOnClickListener(null);
    clickedMaleView = null;
    clickedFemaleView.setOnClickListener(null);
    clickedFemaleView = null;
    clickedBirthdayView.setOnClickListener(null);
    clickedBirthdayView = null;
    clickedHeightView.setOnClickListener(null);
    clickedHeightView = null;
    clickedTargetWeightView.setOnClickListener(null);
    clickedTargetWeightView = null;
    clickedNextView.setOnClickListener(null);
    clickedNextView = null;
  }
}
