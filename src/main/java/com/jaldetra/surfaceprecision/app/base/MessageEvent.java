/*
 * Event object posted on EventBus: an integer event code and a long value, set by the two-argument
 * constructor, plus two floats and a left and right WeightInfo that only their setters fill.
 * ResponseErrorListenerImpl posts it with codes 61 and 63 and value -1.
 */
package com.jaldetra.surfaceprecision.app.base;

import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

public class MessageEvent {
    private int eventCode;
    private long value;
    /**
     * Stay 0 unless set; neither constructor touches them.
     */
    private float gValue2,gValue3;
    private WeightInfo leftWeight,rightWeight;

    public float getgValue2() {
        return gValue2;
    }

    public void setgValue2(float gValue2) {
        this.gValue2 = gValue2;
    }

    public float getgValue3() {
        return gValue3;
    }

    public void setgValue3(float gValue3) {
        this.gValue3 = gValue3;
    }

    public WeightInfo getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(WeightInfo leftWeight) {
        this.leftWeight = leftWeight;
    }

    public WeightInfo getRightWeight() {
        return rightWeight;
    }

    public void setRightWeight(WeightInfo rightWeight) {
        this.rightWeight = rightWeight;
    }

    public MessageEvent() {
    }

    /**
     * Leaves both floats at 0 and both WeightInfo fields null.
     */
    public MessageEvent(int eventCode, long value) {
        this.eventCode = eventCode;
        this.value = value;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
