package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AccountDelActivity_ViewBinding implements Unbinder {
  private AccountDelActivity target;

  private View viewBack;

  private View viewBtnDelAccount;

  public AccountDelActivity_ViewBinding(AccountDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDelActivity_ViewBinding(final AccountDelActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvDelAccountTips = Utils.findRequiredViewAsType(source, R.id.tv_del_account_tips, "field 'mTvDelAccountTips'", AppCompatTextView.class);
    target.mEdtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPsw'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_del_account, "field 'mBtnDelAccount' and method 'onViewClicked'");
    target.mBtnDelAccount = Utils.castView(view, R.id.btn_del_account, "field 'mBtnDelAccount'", AppCompatButton.class);
    viewBtnDelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTvDelAccountTips = null;
    target.mEdtPsw = null;
    target.mBtnDelAccount = null;

    viewBtnDelAccount.setOnClickListener(null);
    viewBtnDelAccount = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
