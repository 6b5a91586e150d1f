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

    public void setName(String name) {
        this.name = name;
    }

    public void setBackgroupId(int backgroupId) {
        this.backgroupId = backgroupId;
    }

    public void setBigBackgroupId(int bigBackgroupId) {
        this.bigBackgroupId = bigBackgroupId;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
