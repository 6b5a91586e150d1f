/*
 * Binds one User into a list row: UserItemHolder_ViewBinding fills the two view fields by id, then
 * setData writes the nickname and passes the photo, the sex and the row's context to
 * ImageLoaderUtil, which loads the avatar into the image view.
 */
package com.jaldetra.surfaceprecision.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;

/**
 * One member row of UserAdapter (layout recycle_list): avatar and nickname.
 */
public class UserItemHolder extends BaseHolder<User> {
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    public UserItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(User data, int position) {
        tvName.setText(data.getNickname());
        // The row view's own context is used, and the sex value travels with the photo into the
        // avatar loader.
        ImageLoaderUtil.loadUserAvatar(itemView.getContext(), data.getPhoto(), ivAvatar, data.getSex());
    }
}
