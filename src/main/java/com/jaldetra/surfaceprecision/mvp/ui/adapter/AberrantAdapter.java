/*
 * Shows a list of WeightInfo rows, each with a measured time and a formatted weight, plus either a
 * checkbox or a claim button. Each item keeps its own selection flag through setChoose. hasChecked
 * records whether any item is chosen. It is recomputed on every checkbox change, and mlistener is
 * then called with null and -1. setVisType and setAllcheck change state and then redraw every row.
 * The row views are bound onto the adapter's own fields in each convert call, so they point at
 * whichever row was drawn last.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.ThemeHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.calc.WeightFormatUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.callback.IViewClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AberrantAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    /**
     * Only the checkbox listener recomputes this; setAllcheck leaves it unchanged, so callers that
     * select or clear all rows set it themselves through setHasChecked.
     */
    private boolean hasChecked;
    /**
     * Passed unchanged to WeightFormatUtil as the unit argument for every row.
     */
    private int weightUint;
    private int type; // 1 shows the checkbox, otherwise the claim button

    @BindView(R.id.aberrant_data_time)
    AppCompatTextView aberrantDataTime;
    @BindView(R.id.aberrant_weight)
    AppCompatTextView aberrantWeight;
    @BindView(R.id.ckb)
    AppCompatCheckBox ckb;
    @BindView(R.id.btn_data_aberrant)
    AppCompatButton btnDataAberrant;
    private IViewClickListener mlistener;

    /**
     * Read once in the constructor, so a later theme change shows only in a new adapter.
     */
    private int themeColor;
    @BindView(R.id.abb_ring)
    AppCompatImageView ring;

    public AberrantAdapter(List<WeightInfo> data, int weightUint, IViewClickListener mlistener) {
        super(R.layout.item_aberrant_data, data);
        this.weightUint = weightUint;
        this.mlistener = mlistener;
        themeColor = SpHelper.getThemeColor();


    }

    public void setVisType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setAllcheck(boolean allcheck) {
        List<WeightInfo> data = getData();
        for (WeightInfo weightInfo : data) {
            weightInfo.setChoose(allcheck);
        }
        notifyDataSetChanged();
    }

    public boolean isHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        // Rebinding here replaces the field views with this row's views, so the fields are valid
        // only for the row being converted.
        ButterKnife.bind(this, helper.itemView);
        // Registers the claim button for BaseQuickAdapter's child-click callback; the checkbox is
        // not registered and reports changes through mlistener instead.
        helper.addOnClickListener(R.id.btn_data_aberrant);
        ring.setImageTintList(ColorStateList.valueOf(themeColor));
        btnDataAberrant.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        if (type == 1) {
            ckb.setVisibility(View.VISIBLE);
            btnDataAberrant.setVisibility(View.GONE);
        } else {
            ckb.setVisibility(View.GONE);
            btnDataAberrant.setVisibility(View.VISIBLE);
        }
        btnDataAberrant.setText(ViewUtil.getTransText("claim_key", helper.itemView.getContext(), R.string.claim_key));
        // The listener is set before setChecked below, so the setChecked call runs this listener
        // for the current item; it writes the same value back and recomputes hasChecked. Because
        // of this order, a recycled row never sends its new state to the previous item.
        ckb.setOnCheckedChangeListener((compoundButton, b) -> {
            item.setChoose(b);

            // Reset, then scan until the first chosen item; for example, a list with only the
            // third item chosen stops at the third item with the flag true.
            hasChecked = false;
            List<WeightInfo> data = getData();
            for (WeightInfo weightInfo : data) {
                if (weightInfo.isChoose()) {
                    hasChecked = true;
                    break;
                }
            }
            if (mlistener != null) {
                // Carries no view and no row (-1); the receiver reads the state through
                // isHasChecked or getData.
                mlistener.onViewClickCallBack(null, -1);
            }
        });
        if (item.isChoose()) {
            ckb.setChecked(true);
        } else {
            ckb.setChecked(false);
        }

        aberrantDataTime.setText(TimeFormatUtil.getTime(item.getMeasured_time()));
        aberrantWeight.setText(WeightFormatUtil.getDisplayStrWithBean(item, weightUint, 1, false));
    }
}
