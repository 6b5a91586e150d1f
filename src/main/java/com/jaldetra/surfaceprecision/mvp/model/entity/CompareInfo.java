/*
 * Mutable holder for a current value, a last value, a comparison result value and status, and a
 * last-time string, all filled through setters. Unlike the other entities here, it does not
 * implement Parcelable.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

public class CompareInfo {

    /**
     * No constructor sets these fields, so the doubles start at 0.0, the status at 0 and lastTime
     * at null. Nothing in this class derives compareResultValue from the other two values.
     */
    private double curValue;
    private double lastValue;
    private double compareResultValue;
    private String lastTime;
    private int compareResultStatus;

    public double getCurValue() {
        return curValue;
    }

    public void setCurValue(double curValue) {
        this.curValue = curValue;
    }

    public double getLastValue() {
        return lastValue;
    }

    public void setLastValue(double lastValue) {
        this.lastValue = lastValue;
    }

    public double getCompareResultValue() {
        return compareResultValue;
    }

    public void setCompareResultValue(double compareResultValue) {
        this.compareResultValue = compareResultValue;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getCompareResultStatus() {
        return compareResultStatus;
    }

    public void setCompareResultStatus(int compareResultStatus) {
        this.compareResultStatus = compareResultStatus;
    }
}
