/*
 * Holds identifying and descriptive data for a device (ids, MAC strings, version strings, and
 * signal and type ints) and moves it between Android components through a Parcel. writeToParcel
 * and the Parcel constructor must agree field by field on both order and encoding. keyId and uid
 * are boxed Longs, each preceded by a 1/0 presence byte, while every other field is written
 * directly. CREATOR rebuilds instances, and toString renders every field into one string.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    /**
     * Boxed so it can be null. When parceled it gets a presence byte, the same as uid.
     */
    private Long keyId;
    /**
     * String fields may be null; writeString and readString carry a null through as null.
     */
    private String id;
    private String name;
    private Long uid;    //用户ID
    private String mac;
    /**
     * Primitive ints default to 0 and have no null state, so a missing value and a real 0 look the
     * same.
     */
    private int rssi;
    private int device_type;
    private int communication_type;
    private String created_at;
    private String updated_at;
    private String device_id;
    private String remark_name;
    private String product_id;
    private String mac_wifi;
    private String mac_ble;
    private String sn;
    private String firmware_ver;
    private String hardware_ver;
    private int burn_flag;
    private int source;
    private int ext_data_ver;
    private String ext_data;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getCommunication_type() {
        return communication_type;
    }

    public void setCommunication_type(int communication_type) {
        this.communication_type = communication_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMac_wifi() {
        return mac_wifi;
    }

    public void setMac_wifi(String mac_wifi) {
        this.mac_wifi = mac_wifi;
    }

    public String getMac_ble() {
        return mac_ble;
    }

    public void setMac_ble(String mac_ble) {
        this.mac_ble = mac_ble;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public int getBurn_flag() {
        return burn_flag;
    }

    public void setBurn_flag(int burn_flag) {
        this.burn_flag = burn_flag;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getExt_data_ver() {
        return ext_data_ver;
    }

    public void setExt_data_ver(int ext_data_ver) {
        this.ext_data_ver = ext_data_ver;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    /**
     * Reads values in the same order writeToParcel wrote them. keyId and uid are the only fields
     * guarded by a presence byte; the strings between them are read directly.
     */
    protected DeviceInfo(Parcel in) {
        // Byte 0 means null, and no long follows. For keyId 7, the stream holds byte 1 then long
        // 7.
        if (in.readByte() == 0) {
            keyId = null;
        } else {
            keyId = in.readLong();
        }
        id = in.readString();
        name = in.readString();
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        mac = in.readString();
        // rssi, device_type and communication_type are three consecutive ints. Swapping two of
        // them in one method but not the other would mix their values with no error, because all
        // three share the same type.
        rssi = in.readInt();
        device_type = in.readInt();
        communication_type = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        device_id = in.readString();
        remark_name = in.readString();
        product_id = in.readString();
        mac_wifi = in.readString();
        mac_ble = in.readString();
        sn = in.readString();
        firmware_ver = in.readString();
        hardware_ver = in.readString();
        burn_flag = in.readInt();
        source = in.readInt();
        ext_data_ver = in.readInt();
        ext_data = in.readString();
    }

    /**
     * Leaves the boxed and String fields null and every int at 0.
     */
    public DeviceInfo() {
    }

    /**
     * Stores each argument as given with no checks. The parameter order matches the declaration
     * order, which is also the parcel order.
     */
    public DeviceInfo(Long keyId, String id, String name, Long uid, String mac, int rssi, int device_type, int communication_type, String created_at, String updated_at, String device_id, String remark_name, String product_id, String mac_wifi, String mac_ble, String sn, String firmware_ver, String hardware_ver, int burn_flag, int source, int ext_data_ver, String ext_data) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.uid = uid;
        this.mac = mac;
        this.rssi = rssi;
        this.device_type = device_type;
        this.communication_type = communication_type;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.device_id = device_id;
        this.remark_name = remark_name;
        this.product_id = product_id;
        this.mac_wifi = mac_wifi;
        this.mac_ble = mac_ble;
        this.sn = sn;
        this.firmware_ver = firmware_ver;
        this.hardware_ver = hardware_ver;
        this.burn_flag = burn_flag;
        this.source = source;
        this.ext_data_ver = ext_data_ver;
        this.ext_data = ext_data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no parceled field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null test comes before writeLong because unboxing a null Long would throw
        // NullPointerException.
        if (keyId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(keyId);
        }
        dest.writeString(id);
        dest.writeString(name);
        if (uid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(uid);
        }
        dest.writeString(mac);
        dest.writeInt(rssi);
        dest.writeInt(device_type);
        dest.writeInt(communication_type);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(device_id);
        dest.writeString(remark_name);
        dest.writeString(product_id);
        dest.writeString(mac_wifi);
        dest.writeString(mac_ble);
        dest.writeString(sn);
        dest.writeString(firmware_ver);
        dest.writeString(hardware_ver);
        dest.writeInt(burn_flag);
        dest.writeInt(source);
        dest.writeInt(ext_data_ver);
        // ext_data is last in both methods, so new fields should be appended to both together.
        dest.writeString(ext_data);
    }

    /**
     * Android finds this public static field by its name to rebuild a DeviceInfo from a Parcel, so
     * it must keep this name.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, keeping the read logic in one place.
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for Parcels holding DeviceInfo
            // arrays.
            return new DeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        // Wraps String fields in single quotes and leaves numbers and Longs bare. So a null name
        // prints as name='null', while a null keyId prints as keyId=null.
        return "DeviceInfo{" +
                "keyId=" + keyId +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", mac='" + mac + '\'' +
                ", rssi=" + rssi +
                ", device_type=" + device_type +
                ", communication_type=" + communication_type +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", device_id='" + device_id + '\'' +
                ", remark_name='" + remark_name + '\'' +
                ", product_id='" + product_id + '\'' +
                ", mac_wifi='" + mac_wifi + '\'' +
                ", mac_ble='" + mac_ble + '\'' +
                ", sn='" + sn + '\'' +
                ", firmware_ver='" + firmware_ver + '\'' +
                ", hardware_ver='" + hardware_ver + '\'' +
                ", burn_flag=" + burn_flag +
                ", source=" + source +
                ", ext_data_ver=" + ext_data_ver +
                ", ext_data='" + ext_data + '\'' +
                '}';
    }
}
