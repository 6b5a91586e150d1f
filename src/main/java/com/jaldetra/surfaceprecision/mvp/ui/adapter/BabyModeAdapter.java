/*
 * Shows baby-mode choices as an icon with white text. The selected item's icon is tinted with the
 * theme color and its top and bottom lines are shown; unselected items get a fixed gray tint and
 * their lines are hidden. The theme color is read once at construction, and the views are bound
 * onto the adapter's fields for every row.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.mvp.model.entity.BabyModeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BabyModeAdapter extends BaseQuickAdapter<BabyModeInfo, BaseViewHolder> {
    private final int themeColor;

    @BindView(R.id.iv_baby_mode)
    AppCompatImageView ivBabyMode;
    @BindView(R.id.tv_baby_mode)
    AppCompatTextView tvBabyMode;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.bt_line)
    View btLine;

    public BabyModeAdapter(List<BabyModeInfo> data) {
        super(R.layout.item_baby_mode, data);
        themeColor = SpHelper.getThemeColor();

    }

    @Override
    protected void convert(BaseViewHolder helper, BabyModeInfo item) {
        ButterKnife.bind(this, helper.itemView);
        tvBabyMode.setText(item.getTips());
        tvBabyMode.setTextColor(Color.WHITE);
        ivBabyMode.setImageResource(item.getDrawableId());
        // The item's flag is copied onto the view first, and the branch below then reads it back
        // from the view, so the item's isSelected decides the tint and the lines.
        ivBabyMode.setSelected(item.isSelected());

        if (ivBabyMode.isSelected()) {
            ivBabyMode.setColorFilter(themeColor);
            // Both lines are set in each branch, because a recycled row could otherwise keep the
            // lines of the item it showed before.
            topLine.setVisibility(View.VISIBLE);
            btLine.setVisibility(View.VISIBLE);
        } else {
            ivBabyMode.setColorFilter(Color.parseColor("#9d9d9d"));
            topLine.setVisibility(View.GONE);
            btLine.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Reports the base adapter's count, so the list ends at the last mode and is empty when
        // the data is empty.
        return super.getItemCount();
    }
}
