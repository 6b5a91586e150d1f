/*
 * Holds one weighing and serves three roles through one set of fields: a stored record built by
 * the 38-argument constructor, a server payload, and a Parcelable handed between Android
 * components. writeToParcel and the Parcel constructor must agree field by field; they carry every
 * field except the six avg_* values, so those come back as 0 after a round trip. The rest is
 * getters and setters with no checks, plus toString.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weighing. measured_time is in seconds; year, month and week are the grouping keys that
 * TimeFormatUtil.AddAvgKey fills, key is the x-axis key of an averaged chart point. The Java field
 * names are the server's JSON names. type (row code of a display list), choose (selection in a
 * list) and the avg_* copies are transient: neither stored nor sent to the server; type and
 * choose do travel in the Parcel.
 */
public class WeightInfo implements Parcelable {
    /**
     * id, uid, suid and is_deleted are boxed Longs and may be null; each gets a presence byte in
     * the Parcel.
     */
    private Long id;
    private String data_id;
    private Long uid;
    private Long suid;
    /**
     * Unlike the int is_deleted of the other records here, this flag is a nullable Long, so a
     * caller comparing it must handle null before unboxing.
     */
    private Long is_deleted;
    /**
     * A primitive long, so an unset time is 0 rather than null.
     */
    private long measured_time;
    private String device_id;
    private String app_ver;
    /**
     * weight_kg, weight_lb and weight_g are stored side by side; no setter updates the others, so
     * a caller changing one must change the rest.
     */
    private double weight_kg;
    private double weight_lb;
    private double weight_g;
    /**
     * The two scale divisions are plain ints kept apart from the weights; nothing here applies
     * them to weight_kg or weight_lb.
     */
    private int kg_scale_division;
    private int lb_scale_division;
    /**
     * bmi and the body values after it are stored as given; the class computes none of them from
     * weight or height.
     */
    private double bmi;
    private double bfr;
    private double sfr;
    /**
     * uvi, bmr, bodyage and adc are floats while their neighbours are doubles; the Parcel code
     * must use readFloat and writeFloat for exactly these four, since a width mismatch shifts all
     * later reads.
     */
    private float uvi;
    private double rom;
    private double rosm;
    private float bmr;
    private double bm;
    private double vwc;
    private double pp;
    private float bodyage;
    private int hr;
    private float adc;
    /**
     * A String kept as given; nothing here splits or parses it.
     */
    private String adc_list;
    /**
     * electrode, bfa_type and data_calc_type are int codes; this class neither limits nor
     * interprets their values.
     */
    private int electrode;
    private int bfa_type;
    private int data_calc_type;
    /**
     * The three *_data_id Strings are held as given; the class does not look them up, and null
     * passes through unchanged.
     */
    private String balance_data_id;
    private String gravity_data_id;
    private String imp_data_id;
    private int synchronize;
    /**
     * year, month and week are Strings stored alongside measured_time; changing measured_time does
     * not refresh them, so a caller editing one must edit the others.
     */
    private String year;
    private String month;
    private String week;
    /**
     * Included in the constructor, the Parcel and toString like the stored fields, though it is
     * only meaningful on a chart point.
     */
    private String key;
    /**
     * The transient keyword has no effect on the hand-written Parcel code, which decides on its
     * own what to include.
     */
    private transient long type;
    private transient boolean choose;
    /**
     * The avg_* fields are absent from the constructor, writeToParcel and toString, so they exist
     * only on the instance where they were set; a copy made through a Parcel has them at 0.0.
     */
    private transient double avg_weight;
    private transient double avg_bmi;
    private transient double avg_bfr;
    private transient double avg_vwc;
    private transient double avg_bmr;
    private transient double avg_bmsr;

    /**
     * Leaves every field at its default: boxed ids and Strings null, numbers 0, choose false.
     */
    public WeightInfo() {
    }

    /**
     * Takes every non-transient field in declaration order; with many adjacent doubles, Strings
     * and Longs, a swapped pair compiles without error, so callers must follow this order exactly.
     */
    public WeightInfo(Long id, String data_id, Long uid, Long suid, Long is_deleted, long measured_time, String device_id, String app_ver, double weight_kg, double weight_lb, double weight_g, int kg_scale_division, int lb_scale_division, double bmi, double bfr, double sfr, float uvi, double rom, double rosm, float bmr, double bm, double vwc, double pp, float bodyage, int hr, float adc, String adc_list, int electrode, int bfa_type, int data_calc_type, String balance_data_id, String gravity_data_id, String imp_data_id, int synchronize, String year, String month, String week, String key) {
        this.id = id;
        this.data_id = data_id;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.measured_time = measured_time;
        this.device_id = device_id;
        this.app_ver = app_ver;
        this.weight_kg = weight_kg;
        this.weight_lb = weight_lb;
        this.weight_g = weight_g;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
        this.bmi = bmi;
        this.bfr = bfr;
        this.sfr = sfr;
        this.uvi = uvi;
        this.rom = rom;
        this.rosm = rosm;
        this.bmr = bmr;
        this.bm = bm;
        this.vwc = vwc;
        this.pp = pp;
        this.bodyage = bodyage;
        this.hr = hr;
        this.adc = adc;
        this.adc_list = adc_list;
        this.electrode = electrode;
        this.bfa_type = bfa_type;
        this.data_calc_type = data_calc_type;
        this.balance_data_id = balance_data_id;
        this.gravity_data_id = gravity_data_id;
        this.imp_data_id = imp_data_id;
        this.synchronize = synchronize;
        this.year = year;
        this.month = month;
        this.week = week;
        this.key = key;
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

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    public double getWeight_lb() {
        return weight_lb;
    }

    public void setWeight_lb(double weight_lb) {
        this.weight_lb = weight_lb;
    }

    public double getWeight_g() {
        return weight_g;
    }

    public void setWeight_g(double weight_g) {
        this.weight_g = weight_g;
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

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBfr() {
        return bfr;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public double getSfr() {
        return sfr;
    }

    public void setSfr(double sfr) {
        this.sfr = sfr;
    }

    public float getUvi() {
        return uvi;
    }

    public void setUvi(float uvi) {
        this.uvi = uvi;
    }

    public double getRom() {
        return rom;
    }

    public void setRom(double rom) {
        this.rom = rom;
    }

    public double getRosm() {
        return rosm;
    }

    public void setRosm(double rosm) {
        this.rosm = rosm;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public double getBm() {
        return bm;
    }

    public void setBm(double bm) {
        this.bm = bm;
    }

    public double getVwc() {
        return vwc;
    }

    public void setVwc(double vwc) {
        this.vwc = vwc;
    }

    public double getPp() {
        return pp;
    }

    public void setPp(double pp) {
        this.pp = pp;
    }

    public float getBodyage() {
        return bodyage;
    }

    public void setBodyage(float bodyage) {
        this.bodyage = bodyage;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public float getAdc() {
        return adc;
    }

    public void setAdc(float adc) {
        this.adc = adc;
    }

    public String getAdc_list() {
        return adc_list;
    }

    public void setAdc_list(String adc_list) {
        this.adc_list = adc_list;
    }

    public int getElectrode() {
        return electrode;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public int getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public int getData_calc_type() {
        return data_calc_type;
    }

    public void setData_calc_type(int data_calc_type) {
        this.data_calc_type = data_calc_type;
    }

    public String getBalance_data_id() {
        return balance_data_id;
    }

    public void setBalance_data_id(String balance_data_id) {
        this.balance_data_id = balance_data_id;
    }

    public String getGravity_data_id() {
        return gravity_data_id;
    }

    public void setGravity_data_id(String gravity_data_id) {
        this.gravity_data_id = gravity_data_id;
    }

    public String getImp_data_id() {
        return imp_data_id;
    }

    public void setImp_data_id(String imp_data_id) {
        this.imp_data_id = imp_data_id;
    }

    public int getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(int synchronize) {
        this.synchronize = synchronize;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Returns 0.0 until setAvg_weight is called on this same instance.
     */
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

    public double getAvg_bmr() {
        return avg_bmr;
    }

    public void setAvg_bmr(double avg_bmr) {
        this.avg_bmr = avg_bmr;
    }

    public double getAvg_bmsr() {
        return avg_bmsr;
    }

    public void setAvg_bmsr(double avg_bmsr) {
        this.avg_bmsr = avg_bmsr;
    }

    /**
     * Same as setChoose; both names are used by the lists that select records.
     */
    public void setIsChoose(boolean choose) {
        // Writes the same field as setChoose, so whichever of the two is called last wins.
        this.choose = choose;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WeightInfo(Parcel in) {
        // A presence byte of 0 leaves the field null and skips the long; 1 is followed by the
        // value. For example, with id null and uid 12 the writer emits byte 0, data_id, then byte
        // 1 and 12, and reading consumes them in that same order.
        id = in.readByte() == 0 ? null : in.readLong();
        data_id = in.readString();
        uid = in.readByte() == 0 ? null : in.readLong();
        suid = in.readByte() == 0 ? null : in.readLong();
        is_deleted = in.readByte() == 0 ? null : in.readLong();
        // From here each read matches one write in writeToParcel by position and width; adding a
        // field means adding it at the same place in both methods.
        measured_time = in.readLong();
        device_id = in.readString();
        app_ver = in.readString();
        weight_kg = in.readDouble();
        weight_lb = in.readDouble();
        weight_g = in.readDouble();
        kg_scale_division = in.readInt();
        lb_scale_division = in.readInt();
        bmi = in.readDouble();
        bfr = in.readDouble();
        sfr = in.readDouble();
        uvi = in.readFloat();
        rom = in.readDouble();
        rosm = in.readDouble();
        bmr = in.readFloat();
        bm = in.readDouble();
        vwc = in.readDouble();
        pp = in.readDouble();
        bodyage = in.readFloat();
        hr = in.readInt();
        adc = in.readFloat();
        adc_list = in.readString();
        electrode = in.readInt();
        bfa_type = in.readInt();
        data_calc_type = in.readInt();
        balance_data_id = in.readString();
        gravity_data_id = in.readString();
        imp_data_id = in.readString();
        synchronize = in.readInt();
        year = in.readString();
        month = in.readString();
        week = in.readString();
        key = in.readString();
        // type comes back through readLong to match writeLong; choose was written as a byte, so
        // any nonzero byte reads as true.
        type = in.readLong();
        choose = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Long in writeLong would throw, so a 0 byte marks null and a 1 byte
        // precedes the value; the same pattern repeats for uid, suid and is_deleted.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // writeString carries null itself, so String fields need no presence byte.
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
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        dest.writeLong(measured_time);
        dest.writeString(device_id);
        dest.writeString(app_ver);
        dest.writeDouble(weight_kg);
        dest.writeDouble(weight_lb);
        dest.writeDouble(weight_g);
        dest.writeInt(kg_scale_division);
        dest.writeInt(lb_scale_division);
        dest.writeDouble(bmi);
        dest.writeDouble(bfr);
        dest.writeDouble(sfr);
        dest.writeFloat(uvi);
        dest.writeDouble(rom);
        dest.writeDouble(rosm);
        dest.writeFloat(bmr);
        dest.writeDouble(bm);
        dest.writeDouble(vwc);
        dest.writeDouble(pp);
        dest.writeFloat(bodyage);
        dest.writeInt(hr);
        dest.writeFloat(adc);
        dest.writeString(adc_list);
        dest.writeInt(electrode);
        dest.writeInt(bfa_type);
        dest.writeInt(data_calc_type);
        dest.writeString(balance_data_id);
        dest.writeString(gravity_data_id);
        dest.writeString(imp_data_id);
        dest.writeInt(synchronize);
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(week);
        dest.writeString(key);
        dest.writeLong(type);
        // Nothing follows choose: the avg_* fields are not written, so createFromParcel leaves
        // them at 0.0.
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    /**
     * Android reads this static field to recreate instances; createFromParcel calls the Parcel
     * constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<WeightInfo> CREATOR = new Parcelable.Creator<WeightInfo>() {
        @Override
        public WeightInfo createFromParcel(Parcel in) {
            return new WeightInfo(in);
        }

        @Override
        public WeightInfo[] newArray(int size) {
            return new WeightInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints the 38 constructor fields, quoting Strings; type, choose and the avg_* values are
        // not shown, so two objects that differ only there print the same.
        return "WeightInfo{" +
                "id=" + id +
                ", data_id='" + data_id + '\'' +
                ", uid=" + uid +
                ", suid=" + suid +
                ", is_deleted=" + is_deleted +
                ", measured_time=" + measured_time +
                ", device_id='" + device_id + '\'' +
                ", app_ver='" + app_ver + '\'' +
                ", weight_kg=" + weight_kg +
                ", weight_lb=" + weight_lb +
                ", weight_g=" + weight_g +
                ", kg_scale_division=" + kg_scale_division +
                ", lb_scale_division=" + lb_scale_division +
                ", bmi=" + bmi +
                ", bfr=" + bfr +
                ", sfr=" + sfr +
                ", uvi=" + uvi +
                ", rom=" + rom +
                ", rosm=" + rosm +
                ", bmr=" + bmr +
                ", bm=" + bm +
                ", vwc=" + vwc +
                ", pp=" + pp +
                ", bodyage=" + bodyage +
                ", hr=" + hr +
                ", adc=" + adc +
                ", adc_list='" + adc_list + '\'' +
                ", electrode=" + electrode +
                ", bfa_type=" + bfa_type +
                ", data_calc_type=" + data_calc_type +
                ", balance_data_id='" + balance_data_id + '\'' +
                ", gravity_data_id='" + gravity_data_id + '\'' +
                ", imp_data_id='" + imp_data_id + '\'' +
                ", synchronize=" + synchronize +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", week='" + week + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
