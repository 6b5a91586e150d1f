/*
 * Describes one member and lets it cross Android component boundaries as a Parcelable:
 * writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds a User through the Parcel
 * constructor, which must read the same values in the same order. Outside that, the class is a
 * mutable bean with an all-fields constructor, getters, setters and a toString.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member (sub-user) of an account. id is the local key; uid is the account and suid the member id
 * given by the server. birthday is "yyyy-MM-dd", height in cm, target_weight in kg, sex 0 male,
 * people_type 1 athlete.
 */
public class User implements Parcelable {
    /**
     * id, uid and suid are boxed Longs and may be null; the Parcel code writes a presence byte
     * before each of them for that reason.
     */
    private Long id;
    private Long uid;
    private Long suid;
    private String nickname;
    private int sex;
    private String birthday;
    private int height;
    private float target_weight;
    private int people_type;
    private String photo;
    private String created_at;
    private int is_deleted;

    public User() {
    }

    /**
     * Assigns all twelve fields in declaration order without checks; sex and height are both ints,
     * as are people_type and is_deleted, so swapped arguments compile.
     */
    public User(Long id, Long uid, Long suid, String nickname, int sex, String birthday, int height, float target_weight, int people_type, String photo, String created_at, int is_deleted) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.target_weight = target_weight;
        this.people_type = people_type;
        this.photo = photo;
        this.created_at = created_at;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public int getPeople_type() {
        return people_type;
    }

    public void setPeople_type(int people_type) {
        this.people_type = people_type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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
    protected User(Parcel in) {
        // A presence byte of 0 means the writer had null, so no long follows and the field stays
        // null; any other byte means a long follows. For example, a User with id null and uid 7
        // writes byte 0, then byte 1 and 7, and reading gives back null and 7.
        id = in.readByte() == 0 ? null : in.readLong();
        uid = in.readByte() == 0 ? null : in.readLong();
        suid = in.readByte() == 0 ? null : in.readLong();
        // From here the reads follow writeToParcel one to one; a Parcel has no field names, so
        // reordering, retyping or dropping a line on either side misaligns every later value.
        nickname = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        height = in.readInt();
        target_weight = in.readFloat();
        people_type = in.readInt();
        photo = in.readString();
        created_at = in.readString();
        is_deleted = in.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null id for writeLong would throw, so a 0 byte stands in for null and a 1
        // byte precedes the actual value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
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
        // Strings go out through writeString, which also carries null, so these need no presence
        // byte.
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeInt(height);
        dest.writeFloat(target_weight);
        dest.writeInt(people_type);
        dest.writeString(photo);
        dest.writeString(created_at);
        dest.writeInt(is_deleted);
    }

    /**
     * Android uses this static field to rebuild Users from a Parcel; createFromParcel delegates to
     * the protected constructor and newArray makes an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // Lists all twelve fields, quoting the String ones; null values appear as the word null.
        return "User{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", height=" + height +
                ", target_weight=" + target_weight +
                ", people_type=" + people_type +
                ", photo='" + photo + '\'' +
                ", created_at='" + created_at + '\'' +
                ", is_deleted=" + is_deleted +
                '}';
    }
}
