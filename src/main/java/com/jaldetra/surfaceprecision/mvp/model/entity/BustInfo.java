/*
 * Holds a set of integer measurement fields along with ids, timestamps, device and unit metadata
 * and date strings, and carries them between Android components through a Parcel. writeToParcel
 * and the Parcel constructor are a matched pair. writeToParcel emits the fields in a fixed order,
 * and the constructor reads them back in exactly that order. Adding, removing or reordering a
 * field means changing both methods the same way. CREATOR is the hook Android uses to rebuild
 * instances, and the getters and setters give plain field access with no validation.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BustInfo implements Parcelable {
    /**
     * Boxed so it can be null. When parceled, null is kept through a presence byte rather than
     * turning into 0; suid and uid work the same way.
     */
    private Long girthId;
    private Long suid;
    private Long uid;
    /**
     * Plain long, so an unset value is 0. It is parceled as-is with no null marker.
     */
    private long createTime;
    private long uploadTime;
    /**
     * These measurement ints default to 0 when unset. After parceling, a 0 cannot be told apart
     * from a value that was never set.
     */
    private int shoudler;//肩围
    private int upperarmgirth;//大臂围
    private int bust;//胸围
    private int waistline;//腰围
    private int hipline;//臀围
    private int thighgirth;//大腿围
    private int calfgirth;//小腿围
    private int neckgirth;//颈围
    /**
     * String fields may be null; Parcel.writeString and readString carry a null through as null.
     */
    private String fromDevice;
    private String appVersion;
    private String data_id;
    private String device_id;
    private long measured_time;
    private int unit;
    private long is_deleted;
    private int measure_mode;
    private int precision_cm;
    private int precision_in;
    private String ext_data;
    private String day;
    private String month;
    private String year;
    /**
     * The only boxed Integer. Like the boxed Long ids, it gets a presence byte when parceled, so
     * null stays distinct from 0.
     */
    private Integer synchronize;
    private String key;

    /**
     * Leaves the boxed and String fields null and every primitive at 0 until setters are called.
     */
    public BustInfo() {
    }

    /**
     * Assigns each argument directly with no checks. The parameter order follows the field
     * declaration order, which is also the parcel order.
     */
    public BustInfo(Long girthId, Long suid, Long uid, long createTime, long uploadTime, int shoudler, int upperarmgirth, int bust, int waistline, int hipline, int thighgirth, int calfgirth, int neckgirth, String fromDevice, String appVersion, String data_id, String device_id, long measured_time, int unit, long is_deleted, int measure_mode, int precision_cm, int precision_in, String ext_data, String day, String month, String year, Integer synchronize, String key) {
        this.girthId = girthId;
        this.suid = suid;
        this.uid = uid;
        this.createTime = createTime;
        this.uploadTime = uploadTime;
        this.shoudler = shoudler;
        this.upperarmgirth = upperarmgirth;
        this.bust = bust;
        this.waistline = waistline;
        this.hipline = hipline;
        this.thighgirth = thighgirth;
        this.calfgirth = calfgirth;
        this.neckgirth = neckgirth;
        this.fromDevice = fromDevice;
        this.appVersion = appVersion;
        this.data_id = data_id;
        this.device_id = device_id;
        this.measured_time = measured_time;
        this.unit = unit;
        this.is_deleted = is_deleted;
        this.measure_mode = measure_mode;
        this.precision_cm = precision_cm;
        this.precision_in = precision_in;
        this.ext_data = ext_data;
        this.day = day;
        this.month = month;
        this.year = year;
        this.synchronize = synchronize;
        this.key = key;
    }

    public Long getGirthId() {
        return girthId;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getShoudler() {
        return shoudler;
    }

    public void setShoudler(int shoudler) {
        this.shoudler = shoudler;
    }

    public int getUpperarmgirth() {
        return upperarmgirth;
    }

    public void setUpperarmgirth(int upperarmgirth) {
        this.upperarmgirth = upperarmgirth;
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

    public int getNeckgirth() {
        return neckgirth;
    }

    public void setNeckgirth(int neckgirth) {
        this.neckgirth = neckgirth;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getMeasure_mode() {
        return measure_mode;
    }

    public void setMeasure_mode(int measure_mode) {
        this.measure_mode = measure_mode;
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

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(Integer synchronize) {
        this.synchronize = synchronize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them. A single
     * mismatch shifts every later read onto the wrong bytes.
     */
    protected BustInfo(Parcel in) {
        // A 0 byte means the writer stored null and wrote no long after it; any other byte means a
        // long follows. For example, girthId 42 is read as byte 1 then long 42, while null is just
        // byte 0.
        if (in.readByte() == 0) {
            girthId = null;
        } else {
            girthId = in.readLong();
        }
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        // From here on, primitives are read without markers, matching the unconditional writes in
        // writeToParcel.
        createTime = in.readLong();
        uploadTime = in.readLong();
        shoudler = in.readInt();
        upperarmgirth = in.readInt();
        bust = in.readInt();
        waistline = in.readInt();
        hipline = in.readInt();
        thighgirth = in.readInt();
        calfgirth = in.readInt();
        neckgirth = in.readInt();
        fromDevice = in.readString();
        appVersion = in.readString();
        data_id = in.readString();
        device_id = in.readString();
        measured_time = in.readLong();
        unit = in.readInt();
        is_deleted = in.readLong();
        measure_mode = in.readInt();
        precision_cm = in.readInt();
        precision_in = in.readInt();
        ext_data = in.readString();
        day = in.readString();
        month = in.readString();
        year = in.readString();
        // Same presence-byte scheme as the Long ids, but with an int payload.
        if (in.readByte() == 0) {
            synchronize = null;
        } else {
            synchronize = in.readInt();
        }
        key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte is written first so the reader knows whether to read a long. Calling writeLong
        // on a null Long would throw NullPointerException on unboxing.
        if (girthId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(girthId);
        }
        if (suid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(suid);
        }
        if (uid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(uid);
        }
        // Primitive fields need no marker because they can never be null.
        dest.writeLong(createTime);
        dest.writeLong(uploadTime);
        dest.writeInt(shoudler);
        dest.writeInt(upperarmgirth);
        dest.writeInt(bust);
        dest.writeInt(waistline);
        dest.writeInt(hipline);
        dest.writeInt(thighgirth);
        dest.writeInt(calfgirth);
        dest.writeInt(neckgirth);
        dest.writeString(fromDevice);
        dest.writeString(appVersion);
        dest.writeString(data_id);
        dest.writeString(device_id);
        dest.writeLong(measured_time);
        dest.writeInt(unit);
        dest.writeLong(is_deleted);
        dest.writeInt(measure_mode);
        dest.writeInt(precision_cm);
        dest.writeInt(precision_in);
        dest.writeString(ext_data);
        dest.writeString(day);
        dest.writeString(month);
        dest.writeString(year);
        // Checked before writeInt because unboxing a null Integer would throw
        // NullPointerException.
        if (synchronize == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(synchronize);
        }
        // key is last in both the writer and the reader, so any new field must be appended at the
        // same position in both.
        dest.writeString(key);
    }

    /**
     * Android finds this public static field by its name when unmarshalling, for example through
     * Parcel.readParcelable or createTypedArrayList. It must keep this name and stay non-null.
     */
    public static final Parcelable.Creator<BustInfo> CREATOR = new Parcelable.Creator<BustInfo>() {
        @Override
        public BustInfo createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so all the reading logic lives in one
            // place.
            return new BustInfo(in);
        }

        @Override
        public BustInfo[] newArray(int size) {
            // Returns an array of the given size filled with nulls, used when a Parcel holds an
            // array of BustInfo.
            return new BustInfo[size];
        }
    };
}
