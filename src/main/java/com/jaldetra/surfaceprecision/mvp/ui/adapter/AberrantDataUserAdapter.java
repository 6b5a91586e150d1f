/*
 * Shows each User as a round avatar and a nickname. The views are bound onto the adapter's fields
 * again for every row, so they refer only to the row currently being converted.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AberrantDataUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.name)
    AppCompatTextView name;

    public AberrantDataUserAdapter(List<User> data) {
        super(R.layout.item_aberrant_data_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // Rebinding makes civAvatar and name point at this row's views before they are filled.
        ButterKnife.bind(this,helper.itemView);
        // The user's sex is passed to the loader along with the photo, so the avatar loading can
        // depend on it.
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), civAvatar,item.getSex());
        name.setText(item.getNickname());
    }
}
