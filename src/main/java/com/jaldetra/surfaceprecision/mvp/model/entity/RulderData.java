package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * A girth record as the server sends it in rulers_list; LoginPresenter copies it into a BustInfo.
 * The girths are in hundredths of a cm.
 */
public class RulderData {
    private Long uid;
    private Long suid;
    private String data_id;
    private String device_id;
    private int neck;
    private int shoudler;
    private int bust;
    private int waistline;
    private int hipline;
    private int thighgirth;
    private int calfgirth;
    private int upperarmgirth;
    private int precision_cm;
    private int precision_in;
    private int measure_mode;
    private String ext_data;
    private long measured_time;
    private int is_deleted;

    public RulderData() {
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

    public int getNeck() {
        return neck;
    }

    public void setNeck(int neck) {
        this.neck = neck;
    }

    public int getShoudler() {
        return shoudler;
    }

    public void setShoudler(int shoudler) {
        this.shoudler = shoudler;
    }

    public int getBust() {
        return bust;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public int getHipline() {
        return hipline;
    }

    public void setHipline(int hipline) {
        this.hipline = hipline;
    }

    public int getThighgirth() {
        return thighgirth;
    }

    public void setThighgirth(int thighgirth) {
        this.thighgirth = thighgirth;
    }

    public int getCalfgirth() {
        return calfgirth;
    }

    public void setCalfgirth(int calfgirth) {
        this.calfgirth = calfgirth;
    }

    public int getUpperarmgirth() {
        return upperarmgirth;
    }

    public void setUpperarmgirth(int upperarmgirth) {
        this.upperarmgirth = upperarmgirth;
    }

    public int getPrecision_cm() {
        return precision_cm;
    }

    public void setPrecision_cm(int precision_cm) {
        this.precision_cm = precision_cm;
    }

    public int getPrecision_in() {
        return precision_in;
    }

    public void setPrecision_in(int precision_in) {
        this.precision_in = precision_in;
    }

    public int getMeasure_mode() {
        return measure_mode;
    }

    public void setMeasure_mode(int measure_mode) {
        this.measure_mode = measure_mode;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }
}
