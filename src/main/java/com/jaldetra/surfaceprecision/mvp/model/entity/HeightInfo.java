/*
 * Holds one height measurement of a member as a plain mutable bean: the no-argument constructor
 * plus setters, or the all-fields constructor, fill it, and each field has a getter. No method
 * computes anything, so the three height fields, month, yearKey and the deletion flag agree only
 * if whoever fills them keeps them in step.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A height record of a member. height is in hundredths of a cm, height_cm in cm; month ("MM/yyyy")
 * and yearKey come from TimeFormatUtil.AddMonthKeyForHeight.
 */
public class HeightInfo {
    /**
     * Boxed so a record without a local key can carry null; the getter and setter pass null
     * through unchanged.
     */
    private Long id;
    private Long uid;
    private Long suid;
    private String data_id;
    private String device_id;
    /**
     * Stored apart from height_cm and height_inch; changing one through its setter leaves the
     * other two as they were.
     */
    private long height;
    private float height_cm;
    private int height_inch;
    private long measured_time;
    private String month;
    private String yearKey;
    /**
     * Plain int flag; nothing in this class checks or limits its value.
     */
    private int is_deleted;

    public HeightInfo() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order; a caller that
     * swaps two arguments of the same type, such as uid and suid or month and yearKey, gets no
     * error.
     */
    public HeightInfo(Long id, Long uid, Long suid, String data_id, String device_id, long height, float height_cm, int height_inch, long measured_time, String month, String yearKey, int is_deleted) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.data_id = data_id;
        this.device_id = device_id;
        this.height = height;
        this.height_cm = height_cm;
        this.height_inch = height_inch;
        this.measured_time = measured_time;
        this.month = month;
        this.yearKey = yearKey;
        this.is_deleted = is_deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public float getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(float height_cm) {
        this.height_cm = height_cm;
    }

    public int getHeight_inch() {
        return height_inch;
    }

    public void setHeight_inch(int height_inch) {
        this.height_inch = height_inch;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYearKey() {
        return yearKey;
    }

    public void setYearKey(String yearKey) {
        this.yearKey = yearKey;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }
}
