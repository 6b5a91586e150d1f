/*
 * Describes one device bound to an account as a mutable bean that Android can move between
 * components in a Parcel. The Parcel constructor and writeToParcel handle the two nullable Long
 * ids first as presence bytes, then the four Strings, then the three ints. The two sides must keep
 * that order. No field is validated, so unknown type or communication codes are kept as given.
 * toString prints every field.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device bound to the account. keyId is the local key; device_id is unique, so a binding saved
 * again replaces the old row. type is the device type (4 = tape measure), communicationType 0
 * broadcast, 1 connected.
 */
public class BindInfo implements Parcelable {
    /**
     * Boxed so a binding not yet stored can have a null key; uid is likewise a nullable Long.
     */
    private Long keyId;
    private Long uid;
    private String device_id;
    private String mac;
    private String name;
    private String remark_name;
    private int type;
    private int communicationType;
    /**
     * Int flag kept as given; the class itself does not hide or filter entries by it.
     */
    private int is_deleted;

    public BindInfo() {
    }

    /**
     * Assigns all nine fields positionally. The four String parameters sit together, so swapping
     * name and remark_name compiles without error.
     */
    public BindInfo(Long keyId, Long uid, String device_id, String mac, String name, String remark_name, int type, int communicationType, int is_deleted) {
        this.keyId = keyId;
        this.uid = uid;
        this.device_id = device_id;
        this.mac = mac;
        this.name = name;
        this.remark_name = remark_name;
        this.type = type;
        this.communicationType = communicationType;
        this.is_deleted = is_deleted;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BindInfo(Parcel in) {
        // Two presence-byte Longs come first. A 0 byte means null with no long after it, so keyId
        // null and uid 5 read as 0, 1, 5 before the first String.
        keyId = in.readByte() == 0 ? null : in.readLong();
        uid = in.readByte() == 0 ? null : in.readLong();
        // Strings are read as written, so a null mac or name comes back null.
        device_id = in.readString();
        mac = in.readString();
        name = in.readString();
        remark_name = in.readString();
        type = in.readInt();
        communicationType = in.readInt();
        is_deleted = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor exactly; a change on one side only
        // misaligns every later field.
        if (keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyId);
        }
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        dest.writeString(device_id);
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(remark_name);
        dest.writeInt(type);
        dest.writeInt(communicationType);
        dest.writeInt(is_deleted);
    }

    /**
     * Looked up by the platform under the name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<BindInfo> CREATOR = new Parcelable.Creator<BindInfo>() {
        @Override
        public BindInfo createFromParcel(Parcel in) {
            return new BindInfo(in);
        }

        @Override
        public BindInfo[] newArray(int size) {
            return new BindInfo[size];
        }
    };

    @Override
    public String toString() {
        // Each String is wrapped in quotes, so a null one prints as null inside quotes, and the
        // mac value appears in full.
        return "BindInfo{" +
                "keyId=" + keyId +
                ", uid=" + uid +
                ", device_id='" + device_id + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", remark_name='" + remark_name + '\'' +
                ", type=" + type +
                ", communicationType=" + communicationType +
                ", is_deleted=" + is_deleted +
                '}';
    }
}
