/*
 * Builds the user rows of the measure page's switch-user list. The main user's name gets a
 * translated label in front, and the active user's name is drawn in the theme colour. A row whose
 * suid is 0 or null is the add row: it shows a stock add icon and no avatar.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 测量页切换用户的底部列表：用户行（主用户名前加 "(main_user)"，当前用户用主题色），
 * 最后一行是 suid 为 0 的 "add_user" 行（NewMeasureFragment 追加），显示添加图标
 */
public class MeasureBtUserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    /**
     * Compared with each row's suid to decide which name gets the main-user label. activeSuid does
     * the same job for the coloured name.
     */
    private long msuid;
    private long activeSuid;
    private int themeColor;

    public MeasureBtUserListAdapter(List<User> data, long msuid, long activeSuid) {
        super(R.layout.item_add_user_list, data);
        this.msuid = msuid;
        this.activeSuid = activeSuid;
        // Read once here, so a theme change shows only in an adapter built after it.
        themeColor = SpHelper.getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        AppCompatImageView avatar = helper.getView(R.id.user_avatar);
        // A null suid is treated as 0, so a user without an id renders as the add row.
        long suid = item.getSuid() == null ? 0 : item.getSuid();
        // The add row returns early, so it never gets the main-user label, never gets the theme
        // colour and never loads an avatar. The explicit black colour also resets a recycled view
        // that last showed the active user.
        if (suid == 0) {
            avatar.setImageResource(android.R.drawable.ic_input_add);
            helper.setText(R.id.user_name, item.getNickname());
            helper.setTextColor(R.id.user_name, Color.BLACK);
            return;
        }
        String name = item.getNickname();
        if (suid == msuid) {
            // For example, with msuid 5, the row for suid 5 named Ann shows the translated label
            // in parentheses directly before Ann, with no space.
            name = "(" + ViewUtil.getTransText("main_user", helper.itemView.getContext(), R.string.main_user) + ")" + name;
        }
        helper.setText(R.id.user_name, name);
        // Every other row is set back to black, so a recycled view never keeps the colour of the
        // row it showed before.
        helper.setTextColor(R.id.user_name, suid == activeSuid ? themeColor : Color.BLACK);
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), avatar, item.getSex());
    }
}
