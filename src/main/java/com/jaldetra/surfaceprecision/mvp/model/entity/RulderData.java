/*
 * Carries one girth record received from the server; it has only a no-argument constructor and
 * getters, so nothing in this class assigns a field and each value stays at its default (null, 0
 * or 0L) unless filled from outside by reflection.
 */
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
    /**
     * Read through getShoudler; code copying this value must use that exact name.
     */
    private int shoudler;
    private int bust;
    private int waistline;
    private int hipline;
    private int thighgirth;
    private int calfgirth;
    private int upperarmgirth;
    /**
     * precision_cm and precision_in are ints like the girths; this class does not relate them to
     * each other or to measure_mode.
     */
    private int precision_cm;
    private int precision_in;
    private int measure_mode;
    /**
     * Held as an opaque String; nothing in this class parses it.
     */
    private String ext_data;
    private long measured_time;
    private int is_deleted;

    public RulderData() {
    }

    public Long getUid() {
        return uid;
    }

    public Long getSuid() {
        return suid;
    }

    public String getData_id() {
        return data_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getNeck() {
        return neck;
    }

    public int getShoudler() {
        return shoudler;
    }

    public int getBust() {
        return bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public int getHipline() {
        return hipline;
    }

    public int getThighgirth() {
        return thighgirth;
    }

    public int getCalfgirth() {
        return calfgirth;
    }

    public int getUpperarmgirth() {
        return upperarmgirth;
    }

    public int getPrecision_cm() {
        return precision_cm;
    }

    public int getPrecision_in() {
        return precision_in;
    }

    public int getMeasure_mode() {
        return measure_mode;
    }

    public String getExt_data() {
        return ext_data;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public int getIs_deleted() {
        return is_deleted;
    }
}
