/*
 * Backs one expandable row in a multi-type list: getItemType hands the list whatever viewType was
 * set, and the expandable base class holds the sub-items shown under the row.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the measurement detail list (viewType 100) with its name, value, icon and status; its
 * one MeasureSebitem opens below it unless noExp is set. color 0 means no status colour.
 */
public class MeasureInfo extends AbstractExpandableItem<MeasureSebitem> implements MultiItemEntity {
    /**
     * Starts at 0, so a row created without calling setViewType reports item type 0.
     */
    private int viewType;
    private String name;
    private String value;
    private int iconId;
    private boolean noExp;
    private int color;
    private String status;

    public MeasureInfo() {
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isNoExp() {
        return noExp;
    }

    public void setNoExp(boolean noExp) {
        this.noExp = noExp;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        // Returns the stored viewType as is; MeasureSebitem reports a fixed 101, so rows and their
        // sub-items get separate types only while viewType is not 101.
        return viewType;
    }
}
