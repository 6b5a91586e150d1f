/*
 * Looks up the avatar, name, date, weight and delete views in a row and assigns them to a
 * UserListAdapter's fields. unbind nulls all five fields and drops the target.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;

public class UserListAdapter_ViewBinding implements Unbinder {
  private UserListAdapter target;

  public UserListAdapter_ViewBinding(UserListAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.userListAvatar = Utils.findRequiredViewAsType(source, R.id.user_list_avatar, "field 'userListAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    // The field measureTime is filled from the user_email view.
    target.measureTime = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'measureTime'", AppCompatTextView.class);
    target.userRecordWeight = Utils.findRequiredViewAsType(source, R.id.user_record_weight, "field 'userRecordWeight'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    UserListAdapter target = this.target;
    // Unbind is allowed once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userListAvatar = null;
    target.userName = null;
    target.measureTime = null;
    target.userRecordWeight = null;
    target.btnDelete = null;
  }
}
