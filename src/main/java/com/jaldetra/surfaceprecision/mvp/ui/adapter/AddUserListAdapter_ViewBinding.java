/*
 * Finds the avatar and name views of an AddUserListAdapter row by id and stores them in the
 * adapter's fields, throwing if either is missing or mistyped. unbind nulls both fields and throws
 * if called again.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class AddUserListAdapter_ViewBinding implements Unbinder {
  private AddUserListAdapter target;

  @UiThread
  public AddUserListAdapter_ViewBinding(AddUserListAdapter target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
  }
}
