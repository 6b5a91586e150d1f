package com.jaldetra.surfaceprecision.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The expanded part of a detail row: subItemType selects the metric's scale (the same codes as
 * UnitUtil), suValue is the value placed on it, tipId the explanation text, min/max an optional
 * range and hideRange hides the scale.
 */
public class MeasureSebitem implements MultiItemEntity {
    private int subItemType;
    private double suValue;
    private String tipId;
    private double min;
    private double max;
    private boolean hideRange;

    public MeasureSebitem() {
    }

    public int getSubItemType() {
        return subItemType;
    }

    public void setSubItemType(int subItemType) {
        this.subItemType = subItemType;
    }

    public double getSuValue() {
        return suValue;
    }

    public void setSuValue(double suValue) {
        this.suValue = suValue;
    }

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public boolean isHideRange() {
        return hideRange;
    }

    public void setHideRange(boolean hideRange) {
        this.hideRange = hideRange;
    }

    @Override
    public int getItemType() {
        return 101;
    }
}
