/*
 * Shows a list of theme colour swatches. Each row paints its root with the item's colour resource
 * and shows the image only for items flagged visible.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.entity.ThemeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter<ThemeInfo, BaseViewHolder> {
    @BindView(R.id.iv)
    AppCompatImageView iv;
    @BindView(R.id.root)
    ConstraintLayout root;

    public ThemeAdapter(List<ThemeInfo> data) {
        super(R.layout.item_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeInfo item) {
        // ButterKnife rebinds both adapter fields to the current row's views on every bind, so iv
        // and root point at the row being bound until the next bind.
        ButterKnife.bind(this, helper.itemView);
        root.setBackgroundResource(item.getColor());
        iv.setVisibility(item.isVis() ? View.VISIBLE : View.GONE);

    }
}
