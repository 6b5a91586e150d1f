/*
 * Shows users with an avatar and a nickname. The row at layout position 0 is drawn as selected in
 * the theme color, and every other row is drawn in black. The user whose suid matches mainUid gets
 * a translated label in parentheses in front of the nickname. The theme color is set from outside
 * and read each time a row is drawn.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddUserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public AddUserListAdapter(List<User> data, long main) {
        super(R.layout.item_add_user_list, data);
        mainUid = main;

    }


    @BindView(R.id.user_avatar)
    AppCompatImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    /**
     * Compared with each item's suid to pick which row gets the label.
     */
    private long mainUid;

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    private int themeColor;


    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);
        String name = item.getNickname();
        userName.setText(name);
        // The highlight depends on the row's position, not on the item, so after items move, only
        // the row drawn at position 0 is highlighted.
        if (helper.getLayoutPosition() == 0) {
            userName.setSelected(true);
            userName.setTextColor(themeColor);
        } else {
            userName.setSelected(false);
            userName.setTextColor(Color.BLACK);
        }
        try {
            // If anything in this block throws, the exception is ignored and the row keeps the
            // plain nickname.
            if (item.getSuid() == mainUid) {
                name = ViewUtil.getTransText("main_user",helper.itemView.getContext(),R.string.main_user);
                // The label comes before the nickname already set; for example, a nickname Ann
                // becomes "(label)Ann".
                userName.setText("(" + name + ")" + userName.getText());
            }
        } catch (Exception e) {
        }


        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), userAvatar,item.getSex());
    }
}
