/*
 * Holds one aggregate row for a member's readings in a time bucket as a plain mutable bean with no
 * behaviour beyond accessors. Each of six measures keeps its own count, sum and average, so
 * different measures may have been seen a different number of times in the same bucket. Nothing
 * here computes or checks the averages, and every setter stores its value as given. Whatever fills
 * the object is responsible for keeping a measure's count, sum and average consistent with each
 * other. Unlike several sibling entities it is not Parcelable.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * Sums, counts and averages of one member's readings in one week (type 1), month (2) or year (3)
 * bucket; key names the bucket and is unique.
 */
public class AvgInfo {
    /**
     * Boxed so a row not yet stored can carry a null id; uid, suid and type are primitives and
     * default to 0 instead of null.
     */
    private Long id;
    private long uid;
    private long suid;
    private long type;
    private String key;
    /**
     * Its accessors are getXAxisName and setXAxisName, so by JavaBeans naming rules the property
     * is XAxisName, not xAxisName; this matters to any tool that maps fields by accessor names.
     */
    private String xAxisName;
    private String data_id;
    /**
     * The accessors keep this exact spelling, getMeaure_time and setMeaure_time, so callers and
     * any name-based mapping must match it as written.
     */
    private long meaure_time;
    /**
     * Each count is a long and starts at 0 from the no-argument constructor, as do all sums and
     * averages.
     */
    private long count_weight;
    private long count_bmi;
    private long count_bfr;
    private long count_vwc;
    private long count_rosm;
    private long count_bmr;
    /**
     * Sums are doubles, so repeated additions by a caller accumulate floating-point rounding.
     */
    private double sum_weight;
    private double sum_bmi;
    private double sum_bfr;
    private double sum_vwc;
    private double sum_rosm;
    private double sum_bmr;
    /**
     * Averages are stored rather than computed on read, so changing a sum or count leaves the
     * matching average as it was until it is set again.
     */
    private double avg_weight;
    private double avg_bmi;
    private double avg_bfr;
    private double avg_vwc;
    private double avg_rosm;
    private double avg_bmr;

    public AvgInfo() {
    }

    /**
     * Takes all 26 fields positionally. The long and double parameters sit in long runs of the
     * same type, so two swapped arguments still compile and silently land in the wrong fields.
     */
    public AvgInfo(Long id, long uid, long suid, long type, String key, String xAxisName, String data_id, long meaure_time, long count_weight, long count_bmi, long count_bfr, long count_vwc, long count_rosm, long count_bmr, double sum_weight, double sum_bmi, double sum_bfr, double sum_vwc, double sum_rosm, double sum_bmr, double avg_weight, double avg_bmi, double avg_bfr, double avg_vwc, double avg_rosm, double avg_bmr) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.type = type;
        this.key = key;
        this.xAxisName = xAxisName;
        this.data_id = data_id;
        this.meaure_time = meaure_time;
        this.count_weight = count_weight;
        this.count_bmi = count_bmi;
        this.count_bfr = count_bfr;
        this.count_vwc = count_vwc;
        this.count_rosm = count_rosm;
        this.count_bmr = count_bmr;
        this.sum_weight = sum_weight;
        this.sum_bmi = sum_bmi;
        this.sum_bfr = sum_bfr;
        this.sum_vwc = sum_vwc;
        this.sum_rosm = sum_rosm;
        this.sum_bmr = sum_bmr;
        this.avg_weight = avg_weight;
        this.avg_bmi = avg_bmi;
        this.avg_bfr = avg_bfr;
        this.avg_vwc = avg_vwc;
        this.avg_rosm = avg_rosm;
        this.avg_bmr = avg_bmr;
    }

    /**
     * Returns null for an instance whose id was never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getSuid() {
        return suid;
    }

    public void setSuid(long suid) {
        this.suid = suid;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getXAxisName() {
        return xAxisName;
    }

    public void setXAxisName(String xAxisName) {
        this.xAxisName = xAxisName;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public long getMeaure_time() {
        return meaure_time;
    }

    public void setMeaure_time(long meaure_time) {
        this.meaure_time = meaure_time;
    }

    public long getCount_weight() {
        return count_weight;
    }

    public void setCount_weight(long count_weight) {
        this.count_weight = count_weight;
    }

    public long getCount_bmi() {
        return count_bmi;
    }

    public void setCount_bmi(long count_bmi) {
        this.count_bmi = count_bmi;
    }

    public long getCount_bfr() {
        return count_bfr;
    }

    public void setCount_bfr(long count_bfr) {
        this.count_bfr = count_bfr;
    }

    public long getCount_vwc() {
        return count_vwc;
    }

    public void setCount_vwc(long count_vwc) {
        this.count_vwc = count_vwc;
    }

    public long getCount_rosm() {
        return count_rosm;
    }

    public void setCount_rosm(long count_rosm) {
        this.count_rosm = count_rosm;
    }

    public long getCount_bmr() {
        return count_bmr;
    }

    public void setCount_bmr(long count_bmr) {
        this.count_bmr = count_bmr;
    }

    public double getSum_weight() {
        return sum_weight;
    }

    public void setSum_weight(double sum_weight) {
        this.sum_weight = sum_weight;
    }

    public double getSum_bmi() {
        return sum_bmi;
    }

    public void setSum_bmi(double sum_bmi) {
        this.sum_bmi = sum_bmi;
    }

    public double getSum_bfr() {
        return sum_bfr;
    }

    public void setSum_bfr(double sum_bfr) {
        this.sum_bfr = sum_bfr;
    }

    public double getSum_vwc() {
        return sum_vwc;
    }

    public void setSum_vwc(double sum_vwc) {
        this.sum_vwc = sum_vwc;
    }

    public double getSum_rosm() {
        return sum_rosm;
    }

    public void setSum_rosm(double sum_rosm) {
        this.sum_rosm = sum_rosm;
    }

    public double getSum_bmr() {
        return sum_bmr;
    }

    public void setSum_bmr(double sum_bmr) {
        this.sum_bmr = sum_bmr;
    }

    public double getAvg_weight() {
        return avg_weight;
    }

    public void setAvg_weight(double avg_weight) {
        this.avg_weight = avg_weight;
    }

    public double getAvg_bmi() {
        return avg_bmi;
    }

    public void setAvg_bmi(double avg_bmi) {
        this.avg_bmi = avg_bmi;
    }

    public double getAvg_bfr() {
        return avg_bfr;
    }

    public void setAvg_bfr(double avg_bfr) {
        this.avg_bfr = avg_bfr;
    }

    public double getAvg_vwc() {
        return avg_vwc;
    }

    public void setAvg_vwc(double avg_vwc) {
        this.avg_vwc = avg_vwc;
    }

    public double getAvg_rosm() {
        return avg_rosm;
    }

    public void setAvg_rosm(double avg_rosm) {
        this.avg_rosm = avg_rosm;
    }

    public double getAvg_bmr() {
        return avg_bmr;
    }

    public void setAvg_bmr(double avg_bmr) {
        this.avg_bmr = avg_bmr;
    }
}
