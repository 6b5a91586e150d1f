/*
 * Lists users with an avatar, a nickname, the latest weight and its date, and highlights the first
 * row in the theme color. The signed-in account is loaded once in the constructor from the uid
 * kept in shared preferences. Every bind then queries the database for the newest weight record of
 * that account and the row's sub-user. The account's weight unit decides how the weight is
 * formatted.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SaveWeightUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    @BindView(R.id.my_device_logo)
    AppCompatImageView myDeviceLogo;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.weight)
    AppCompatTextView weight;

    private AccountInfo accountInfo;
    private int color;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * If no uid is stored, SPUtils returns -1, and the account lookup uses that value.
     */
    public SaveWeightUserAdapter(List<User> data) {
        super(R.layout.item_share_list, data);
        long user_id = SPUtils.getInstance().getLong("uid");
        accountInfo = GreenDaoManager.loadAccountInfo(user_id);
        color = SpHelper.getThemeColor();
    }

    public int getColor() {
        return color;
    }

    /**
     * Does not redraw rows already shown; the new color applies from their next bind.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), myDeviceLogo, item.getSex());
        name.setText(item.getNickname());
        WeightInfo info = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), item.getSuid());
        // A missing record, or a weight that is not above zero (including NaN), shows dashes for
        // both time and weight.
        if (info == null || !(info.getWeight_kg() > 0.0)) {
            time.setText("-");
            weight.setText("-");
        } else {
            weight.setText(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 1, true));
            String showtime = TimeFormatUtil.getYearMonthDay(info.getMeasured_time());
            time.setText(showtime);
        }
        // the first item is highlighted with the theme color
        if (helper.getLayoutPosition() == 0) {
            name.setTextColor(color);
            time.setTextColor(color);
            weight.setTextColor(color);
            name.setSelected(true);
            weight.setSelected(true);
        } else {
            name.setTextColor(Color.BLACK);
            time.setTextColor(Color.GRAY);
            weight.setTextColor(Color.BLACK);
            name.setSelected(false);
            weight.setSelected(false);
        }
    }
}
