/*
 * Carries one account's ids and unit settings as a mutable bean that can be copied with clone and
 * passed between Android components in a Parcel. writeToParcel and the Parcel constructor are a
 * matched pair that must list fields in exactly the same order. Each nullable Long goes out as a
 * presence byte, followed by its long only when present. The String comes next, then the four
 * ints, and last the boolean as a byte. CREATOR is how the platform rebuilds an instance from that
 * stream.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in account. uid, the server's account id, is the primary key, so saving the account
 * again replaces its row. msuid is the main member, active_suid the member being measured. Units:
 * weight_unit 0 kg, 2 lb, 3 st:lb; ruler_unit 0 cm, else inch.
 */
public class AccountInfo implements Parcelable, Cloneable {
    /**
     * Boxed Long so an unknown id stays null. The no-argument constructor leaves this and the
     * other Long fields null, while the ints default to 0 and the boolean to false.
     */
    private Long uid;
    private String email;
    private Long msuid;
    private Long active_suid;
    private int weight_unit;
    private int ruler_unit;
    private int kitchen_unit;
    private int bfa_type;
    private boolean fitbitBound;

    public AccountInfo() {
    }

    /**
     * Stores each argument as given with no range or null checks, so an unexpected unit code is
     * kept unchanged.
     */
    public AccountInfo(Long uid, String email, Long msuid, Long active_suid, int weight_unit, int ruler_unit, int kitchen_unit, int bfa_type, boolean fitbitBound) {
        this.uid = uid;
        this.email = email;
        this.msuid = msuid;
        this.active_suid = active_suid;
        this.weight_unit = weight_unit;
        this.ruler_unit = ruler_unit;
        this.kitchen_unit = kitchen_unit;
        this.bfa_type = bfa_type;
        this.fitbitBound = fitbitBound;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getMsuid() {
        return msuid;
    }

    public void setMsuid(Long msuid) {
        this.msuid = msuid;
    }

    public Long getActive_suid() {
        return active_suid;
    }

    public void setActive_suid(Long active_suid) {
        this.active_suid = active_suid;
    }

    public int getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public int getRuler_unit() {
        return ruler_unit;
    }

    public void setRuler_unit(int ruler_unit) {
        this.ruler_unit = ruler_unit;
    }

    public int getKitchen_unit() {
        return kitchen_unit;
    }

    public void setKitchen_unit(int kitchen_unit) {
        this.kitchen_unit = kitchen_unit;
    }

    public int getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public boolean isFitbitBound() {
        return fitbitBound;
    }

    public void setFitbitBound(boolean fitbitBound) {
        this.fitbitBound = fitbitBound;
    }

    /**
     * A shallow copy; every field is a value or an immutable String.
     */
    @Override
    public AccountInfo clone() {
        try {
            return (AccountInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached in practice: the class implements Cloneable, so Object.clone does not
            // throw, and the catch only satisfies the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AccountInfo(Parcel in) {
        // A flag byte of 0 means the Long was null and no long follows; any other value means a
        // long follows. For uid 42 the stream holds byte 1 then 42; for null it holds byte 0
        // alone.
        uid = in.readByte() == 0 ? null : in.readLong();
        email = in.readString();
        msuid = in.readByte() == 0 ? null : in.readLong();
        active_suid = in.readByte() == 0 ? null : in.readLong();
        weight_unit = in.readInt();
        ruler_unit = in.readInt();
        kitchen_unit = in.readInt();
        bfa_type = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        fitbitBound = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must line up with a read in the Parcel constructor; adding, dropping or
        // reordering one shifts all later reads.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        dest.writeString(email);
        if (msuid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(msuid);
        }
        if (active_suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(active_suid);
        }
        dest.writeInt(weight_unit);
        dest.writeInt(ruler_unit);
        dest.writeInt(kitchen_unit);
        dest.writeInt(bfa_type);
        dest.writeByte((byte) (fitbitBound ? 1 : 0));
    }

    /**
     * The platform looks up this public static field by name when unparceling, so it must keep the
     * name CREATOR.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field, with email in quotes, so the address appears wherever the object is
        // printed or logged.
        return "AccountInfo{" +
                "uid=" + uid +
                ", email='" + email + '\'' +
                ", msuid=" + msuid +
                ", active_suid=" + active_suid +
                ", weight_unit=" + weight_unit +
                ", ruler_unit=" + ruler_unit +
                ", kitchen_unit=" + kitchen_unit +
                ", bfa_type=" + bfa_type +
                ", fitbitBound=" + fitbitBound +
                '}';
    }
}
