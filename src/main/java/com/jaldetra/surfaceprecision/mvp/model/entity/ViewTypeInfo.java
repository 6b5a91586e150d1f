package com.jaldetra.surfaceprecision.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the share screens: viewType selects the layout (59 title, 60 footer, 61 metric,
 * 62 summary) and weightInfo carries the row's data.
 */
public class ViewTypeInfo implements MultiItemEntity {
    private int viewType;
    private WeightInfo weightInfo;

    public ViewTypeInfo() {
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
