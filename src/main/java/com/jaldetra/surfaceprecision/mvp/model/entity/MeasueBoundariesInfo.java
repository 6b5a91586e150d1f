package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A body part offered by the tape-measure screen: name, small and large background and whether it
 * is chosen.
 */
public class MeasueBoundariesInfo {
    private String name;
    private int backgroupId;
    private int bigBackgroupId;
    private boolean choose;

    public MeasueBoundariesInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBackgroupId() {
        return backgroupId;
    }

    public void setBackgroupId(int backgroupId) {
        this.backgroupId = backgroupId;
    }

    public int getBigBackgroupId() {
        return bigBackgroupId;
    }

    public void setBigBackgroupId(int bigBackgroupId) {
        this.bigBackgroupId = bigBackgroupId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
