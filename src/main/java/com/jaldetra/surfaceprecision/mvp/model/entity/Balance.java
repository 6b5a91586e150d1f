/*
 * Records how one reading's weight divides between left and right, keeping each side's value in
 * kilograms, pounds and grams plus a percentage. It travels between Android components as a
 * Parcel. The class converts nothing: each unit field and each percentage is an independent value,
 * so setting one never updates another. writeToParcel and the protected Parcel constructor are a
 * matched pair. They must keep the same field order and the same presence-byte encoding for the
 * three nullable Long fields, and CREATOR hands the platform that constructor.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Left/right weight split of a reading, linked by WeightInfo.balance_data_id = data_id (unique).
 * Sent and received as the server's "balance".
 */
public class Balance implements Parcelable {
    /**
     * Boxed Long, null until assigned, and written to a Parcel as a lone 0 byte rather than as a
     * number.
     */
    private Long id;
    private String data_id;
    private Long uid;
    private Long suid;
    /**
     * An int flag, not a boolean, so any value is kept and parceled unchanged.
     */
    private int is_deleted;
    /**
     * Left and right values per unit are stored as given. The class does not check that
     * left_percent and right_percent add up to any total or that the kg, lb and g fields agree.
     */
    private double left_weight_kg;
    private double right_weight_kg;
    private double left_weight_lb;
    private double right_weight_lb;
    private double left_weight_g;
    private double right_weight_g;
    private double left_percent;
    private double right_percent;
    /**
     * Two int divisions, one per unit system, also stored and parceled without interpretation.
     */
    private int kg_scale_division;
    private int lb_scale_division;

    public Balance() {
    }

    /**
     * Assigns all 15 fields positionally. The eight doubles come in one run, so swapping a left
     * and a right argument compiles and goes unnoticed.
     */
    public Balance(Long id, String data_id, Long uid, Long suid, int is_deleted, double left_weight_kg, double right_weight_kg, double left_weight_lb, double right_weight_lb, double left_weight_g, double right_weight_g, double left_percent, double right_percent, int kg_scale_division, int lb_scale_division) {
        this.id = id;
        this.data_id = data_id;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.left_weight_kg = left_weight_kg;
        this.right_weight_kg = right_weight_kg;
        this.left_weight_lb = left_weight_lb;
        this.right_weight_lb = right_weight_lb;
        this.left_weight_g = left_weight_g;
        this.right_weight_g = right_weight_g;
        this.left_percent = left_percent;
        this.right_percent = right_percent;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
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

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public double getLeft_weight_kg() {
        return left_weight_kg;
    }

    public void setLeft_weight_kg(double left_weight_kg) {
        this.left_weight_kg = left_weight_kg;
    }

    public double getRight_weight_kg() {
        return right_weight_kg;
    }

    public void setRight_weight_kg(double right_weight_kg) {
        this.right_weight_kg = right_weight_kg;
    }

    public double getLeft_weight_lb() {
        return left_weight_lb;
    }

    public void setLeft_weight_lb(double left_weight_lb) {
        this.left_weight_lb = left_weight_lb;
    }

    public double getRight_weight_lb() {
        return right_weight_lb;
    }

    public void setRight_weight_lb(double right_weight_lb) {
        this.right_weight_lb = right_weight_lb;
    }

    public double getLeft_weight_g() {
        return left_weight_g;
    }

    public void setLeft_weight_g(double left_weight_g) {
        this.left_weight_g = left_weight_g;
    }

    public double getRight_weight_g() {
        return right_weight_g;
    }

    public void setRight_weight_g(double right_weight_g) {
        this.right_weight_g = right_weight_g;
    }

    public double getLeft_percent() {
        return left_percent;
    }

    public void setLeft_percent(double left_percent) {
        this.left_percent = left_percent;
    }

    public double getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(double right_percent) {
        this.right_percent = right_percent;
    }

    public int getKg_scale_division() {
        return kg_scale_division;
    }

    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }

    public int getLb_scale_division() {
        return lb_scale_division;
    }

    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Balance(Parcel in) {
        // Reads back id, then the String data_id, then uid and suid. Each Long is a flag byte,
        // followed by a long only when the flag is nonzero. With id null and uid 7, the stream
        // starts 0, data_id, 1, 7.
        id = in.readByte() == 0 ? null : in.readLong();
        data_id = in.readString();
        uid = in.readByte() == 0 ? null : in.readLong();
        suid = in.readByte() == 0 ? null : in.readLong();
        // After the nullable fields come the int flag, eight doubles in left/right pairs for kg,
        // lb, g and percent, and the two int divisions. One read out of place misreads every value
        // after it.
        is_deleted = in.readInt();
        left_weight_kg = in.readDouble();
        right_weight_kg = in.readDouble();
        left_weight_lb = in.readDouble();
        right_weight_lb = in.readDouble();
        left_weight_g = in.readDouble();
        right_weight_g = in.readDouble();
        left_percent = in.readDouble();
        right_percent = in.readDouble();
        kg_scale_division = in.readInt();
        lb_scale_division = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte 0 marks a null id with no long after it; flag 1 is followed by the value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // writeString accepts null, so a missing data_id is written and read back as null.
        dest.writeString(data_id);
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        dest.writeInt(is_deleted);
        dest.writeDouble(left_weight_kg);
        dest.writeDouble(right_weight_kg);
        dest.writeDouble(left_weight_lb);
        dest.writeDouble(right_weight_lb);
        dest.writeDouble(left_weight_g);
        dest.writeDouble(right_weight_g);
        dest.writeDouble(left_percent);
        dest.writeDouble(right_percent);
        dest.writeInt(kg_scale_division);
        dest.writeInt(lb_scale_division);
    }

    /**
     * Found by the platform under this exact name; newArray returns an array of nulls of the given
     * size.
     */
    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
