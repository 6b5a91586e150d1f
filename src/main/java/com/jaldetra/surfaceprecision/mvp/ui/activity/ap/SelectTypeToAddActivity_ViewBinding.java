/*
 * Connects the activity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's declared type and assigns it to
 * the target. For the five clickable views it also installs a listener that forwards to
 * onViewClicked, keeping each view so unbind can detach it. unbind undoes all of this and may run
 * only once per binding.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity.ap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class SelectTypeToAddActivity_ViewBinding implements Unbinder {
  private SelectTypeToAddActivity target;

  private View devicesHistoryView;

  private View backView;

  private View llBlueQrCodeView;

  private View llBlueSnCodeView;

  private View llBlueDevView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups fail.
   */
  @UiThread
  public SelectTypeToAddActivity_ViewBinding(SelectTypeToAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeToAddActivity_ViewBinding(final SelectTypeToAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.deviceAddBl = Utils.findRequiredViewAsType(source, R.id.device_add_bl, "field 'deviceAddBl'", AppCompatImageView.class);
    target.deviceAddQr = Utils.findRequiredViewAsType(source, R.id.device_add_qr, "field 'deviceAddQr'", AppCompatImageView.class);
    target.deviceAddSn = Utils.findRequiredViewAsType(source, R.id.device_add_sn, "field 'deviceAddSn'", AppCompatImageView.class);
    target.deviceAddBlTv = Utils.findRequiredViewAsType(source, R.id.device_add_bl_tv, "field 'deviceAddBlTv'", AppCompatTextView.class);
    target.deviceAddTv = Utils.findRequiredViewAsType(source, R.id.device_add_tv, "field 'deviceAddTv'", AppCompatTextView.class);
    target.deviceAddSnTv = Utils.findRequiredViewAsType(source, R.id.device_add_sn_tv, "field 'deviceAddSnTv'", AppCompatTextView.class);
    // The button is both a field and a click target, so it is cast for the field and also kept as
    // a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.devicesHistory, "field 'devicesHistory' and method 'onViewClicked'");
    target.devicesHistory = Utils.castView(view, R.id.devicesHistory, "field 'devicesHistory'", AppCompatButton.class);
    devicesHistoryView = view;
    // The debouncing listener drops a click that follows another before its reset runs on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blue_qr_code, "field 'll_blue_qr_code' and method 'onViewClicked'");
    target.ll_blue_qr_code = Utils.castView(view, R.id.ll_blue_qr_code, "field 'll_blue_qr_code'", LinearLayoutCompat.class);
    llBlueQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blue_sn_code, "field 'll_blue_sn_code' and method 'onViewClicked'");
    target.ll_blue_sn_code = Utils.castView(view, R.id.ll_blue_sn_code, "field 'll_blue_sn_code'", LinearLayoutCompat.class);
    llBlueSnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has only a click handler and no field, so it is kept just to remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ll_blue_dev, "method 'onViewClicked'");
    llBlueDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is nulled first, so a second call throws IllegalStateException. Fields are cleared
   * before listeners, and each listener is set to null so the views no longer reference the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectTypeToAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.deviceAddBl = null;
    target.deviceAddQr = null;
    target.deviceAddSn = null;
    target.deviceAddBlTv = null;
    target.deviceAddTv = null;
    target.deviceAddSnTv = null;
    target.devicesHistory = null;
    target.toolbar = null;
    target.back = null;
    target.ll_blue_qr_code = null;
    target.ll_blue_sn_code = null;

    devicesHistoryView.setOnClickListener(null);
    devicesHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
    llBlueQrCodeView.setOnClickListener(null);
    llBlueQrCodeView = null;
    llBlueSnCodeView.setOnClickListener(null);
    llBlueSnCodeView = null;
    llBlueDevView.setOnClickListener(null);
    llBlueDevView = null;
  }
}
