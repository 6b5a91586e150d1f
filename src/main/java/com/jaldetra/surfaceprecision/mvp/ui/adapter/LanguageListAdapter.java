package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.widget.ImageView;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.mvp.model.entity.LanguageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Language rows: the name, and a check mark in the theme colour on the chosen row. The adapter
 * remembers which row was chosen, because the screen marks the new row before asking for the old
 * one.
 */
public class LanguageListAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {
    private int preChoosePostion;

    public LanguageListAdapter(List<LanguageInfo> data) {
        super(R.layout.item_language, data);
        preChoosePostion = chosenPosition(-1);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        helper.setText(R.id.tv_language, item.getName());
        helper.setVisible(R.id.iv_language_choose, item.isChoose());
        ((ImageView) helper.getView(R.id.iv_language_choose)).setColorFilter(SpHelper.getThemeColor());
    }

    /**
     * Returns the row that was chosen before the latest choice, and from then on remembers the
     * latest choice as the previous one.
     */
    public int getPreChoosePostion() {
        int pre = preChoosePostion;
        preChoosePostion = chosenPosition(pre);
        return pre;
    }

    /**
     * The first chosen row other than skip; skip itself when there is none, and 0 for an empty
     * choice at start.
     */
    private int chosenPosition(int skip) {
        for (int i = 0; i < getData().size(); i++) {
            if (i != skip && getData().get(i).isChoose()) {
                return i;
            }
        }
        return Math.max(skip, 0);
    }
}
