/*
 * Shows each User as a row with avatar, nickname, latest recorded weight with its date, and a
 * delete button. For every row, convert first rebinds the adapter's own view fields to that row.
 * It then loads the user's latest WeightInfo from the local database by the stored account uid and
 * the row's suid, and formats it with the current unit. The main user's name gets a prefix. The
 * color from setColor tints the weight on every row, and the name and date only on the first row.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.UnitUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    /**
     * These fields belong to the adapter, not to a holder, so they point at whichever row convert
     * bound last and are valid only inside that call.
     */
    @BindView(R.id.user_list_avatar)
    AppCompatImageView userListAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    /**
     * Despite the id, this view shows the measurement date.
     */
    @BindView(R.id.user_email)
    AppCompatTextView measureTime;
    @BindView(R.id.user_record_weight)
    AppCompatTextView userRecordWeight;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    /**
     * Subaccount id whose row gets the main-user prefix; it is compared with each item's suid.
     */
    private long mainUid;
    private long uid;
    private int unit;
    private int color;

    public int getUnit() {
        return unit;
    }

    /**
     * The setter does not refresh the list, so only rows converted afterwards use the new unit;
     * setColor behaves the same way.
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public UserListAdapter(List<User> dataList, long mainUid) {
        super(R.layout.item_user_list, dataList);
        this.mainUid = mainUid;
        // Read once from the preferences key "uid", so a later change there is not seen by this
        // adapter.
        this.uid = SPUtils.getInstance().getLong("uid");
    }

    public long getMainUid() {
        return mainUid;
    }

    public void setMainUid(long mainUid) {
        this.mainUid = mainUid;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // Must run first, because until then the fields are null or still point at the previously
        // converted row.
        ButterKnife.bind(this, helper.itemView);
        // Taps on the delete button and on root_view are reported through the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.btnDelete);
        helper.addOnClickListener(R.id.root_view);
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, item.getSuid());
        // A missing record, or a weight of zero or less, shows "- -" for both the weight and the
        // date.
        if (weightInfo == null || weightInfo.getWeight_kg() <= 0) {
            userRecordWeight.setText("- -");
            measureTime.setText("- -");
        } else {
            userRecordWeight.setText(UnitUtil.getDisplayStr(weightInfo, unit, 1, true));
            // Every dash in the formatted date is replaced with a slash.
            measureTime.setText(TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time()).replace("-", "/"));
        }
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), userListAvatar, item.getSex());
        btnDelete.setText(ViewUtil.getTransText("delete", helper.itemView.getContext(), R.string.delete));
        ThemeHelper.setTextColo(color, helper.itemView.getContext(), userRecordWeight);
        userName.setText(item.getNickname());
        if (item.getSuid().equals(mainUid)) {
            StringBuilder stringBuilder = new StringBuilder();
            // The result is "(", the translated main_user text, ")" and the nickname, with no
            // spaces between them.
            stringBuilder.append("(").append(ViewUtil.getTransText("main_user", helper.itemView.getContext(), R.string.main_user)).append(")").append(userName.getText());
            userName.setText(stringBuilder.toString());

        }
        // Position 0 uses the theme color for name and date, and every other row uses white.
        // Setting both branches keeps a recycled row from keeping the wrong color.
        if (helper.getLayoutPosition() == 0) {
            ThemeHelper.setTextColo(color, helper.itemView.getContext(), userName, measureTime);
        } else {
            ThemeHelper.setTextColo(Color.WHITE, helper.itemView.getContext(), userName, measureTime);
        }
    }
}
