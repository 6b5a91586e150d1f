/*
 * Bundles a list of WeightInfo entries with an int type, a name and an int timePickType so they
 * travel together through a Parcel. The list is written with writeTypedList and rebuilt with
 * WeightInfo.CREATOR, using the same field order on both sides.
 */
package com.jaldetra.surfaceprecision.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChartInfo implements Parcelable {
    //体重历史的list + 组装
    private List<WeightInfo> list;
    //拿到的是哪一条线
    private int type;
    private String name;
    private int timePickType;

    public ChartInfo() {
    }

    protected ChartInfo(Parcel in) {
        // Each element is rebuilt through WeightInfo.CREATOR. A list written as null comes back
        // null, not empty.
        list = in.createTypedArrayList(WeightInfo.CREATOR);
        type = in.readInt();
        name = in.readString();
        timePickType = in.readInt();
    }

    public List<WeightInfo> getList() {
        return list;
    }

    public void setList(List<WeightInfo> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimePickType() {
        return timePickType;
    }

    public void setTimePickType(int timePickType) {
        this.timePickType = timePickType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first to match the read order in the Parcel constructor.
        dest.writeTypedList(list);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(timePickType);
    }

    public static final Parcelable.Creator<ChartInfo> CREATOR = new Parcelable.Creator<ChartInfo>() {
        @Override
        public ChartInfo createFromParcel(Parcel in) {
            return new ChartInfo(in);
        }

        @Override
        public ChartInfo[] newArray(int size) {
            return new ChartInfo[size];
        }
    };
}
