/*
 * Binds MineFragment's view fields to views under a given root by id, and wires the logout and
 * change-password views to onViewClicked through debouncing click listeners. The constructor does
 * the binding, and unbind reverses it once, nulling the fields and detaching both listeners.
 */
package com.jaldetra.surfaceprecision.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewMineLoginOut;

  private View viewMineAccountManager;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mineEmail = Utils.findRequiredViewAsType(source, R.id.mine_email, "field 'mineEmail'", AppCompatTextView.class);
    // A required lookup throws, quoting the field description, if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.mine_login_out, "field 'mineLoginOut' and method 'onViewClicked'");
    target.mineLoginOut = Utils.castView(view, R.id.mine_login_out, "field 'mineLoginOut'", AppCompatTextView.class);
    // The clickable views are kept separately so unbind can remove their listeners after the
    // target's fields are cleared.
    viewMineLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_manager, "field 'mineAccountManager' and method 'onViewClicked'");
    target.mineAccountManager = Utils.castView(view, R.id.mine_account_manager, "field 'mineAccountManager'", AppCompatTextView.class);
    viewMineAccountManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mineRcy = Utils.findRequiredViewAsType(source, R.id.mine_rcy, "field 'mineRcy'", RecyclerView.class);
    target.mineVersion = Utils.findRequiredViewAsType(source, R.id.mineVersion, "field 'mineVersion'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineEmail = null;
    target.mineLoginOut = null;
    target.mineAccountManager = null;
    target.mineRcy = null;
    target.mineVersion = null;

    viewMineLoginOut.setOnClickListener(null);
    viewMineLoginOut = null;
    viewMineAccountManager.setOnClickListener(null);
    viewMineAccountManager = null;
  }
}
