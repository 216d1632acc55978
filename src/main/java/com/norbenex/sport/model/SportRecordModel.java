/*
 * Bundles one saved sport record with an invalid-type code, a record id and a GPX file path, and
 * carries them between components as a Parcelable. A new instance starts empty through reset. The
 * protected constructor rebuilds an instance from a Parcel in exactly the order writeToParcel
 * wrote it.
 */
package com.norbenex.sport.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运动保存model
 */
public class SportRecordModel implements Parcelable {

    /**
     * Parcelable requires this creator so the platform can rebuild single instances and arrays of
     * this class from a Parcel.
     */
    public static final Creator<SportRecordModel> CREATOR = new Creator<SportRecordModel>() {
        @Override
        public SportRecordModel createFromParcel(Parcel source) {
            return new SportRecordModel(source);
        }

        @Override
        public SportRecordModel[] newArray(int size) {
            return new SportRecordModel[size];
        }
    };

    //运动counter
    private SportStatic sportRecord;
    //运动异常类型
    private int invalidType;
    private String recordId;
    private String recordGpxPath;

    /**
     * 获取record
     */
    public SportStatic getSportRecord() {
        return sportRecord;
    }

    /**
     * 设置record
     */
    public void setSportRecord(SportStatic sportRecord) {
        this.sportRecord = sportRecord;
    }

    /**
     * 获取无效类型
     */
    public int getInvalidType() {
        return invalidType;
    }

    /**
     * 设置无效类型
     */
    public void setInvalidType(int invalidType) {
        this.invalidType = invalidType;
    }

    /**
     * 获取recordId
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * 设置recordId
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * 获取recordGpxPath
     */
    public String getRecordGpxPath() {
        return recordGpxPath;
    }

    /**
     * 设置recordGpxPath
     */
    public void setRecordGpxPath(String recordGpxPath) {
        this.recordGpxPath = recordGpxPath;
    }

    public SportRecordModel() {
        super();
        reset();
    }

    private void reset() {
        invalidType = 0;
        recordId = null;
        recordGpxPath = null;
        sportRecord = null;
    }

    protected SportRecordModel(Parcel in) {
        // Reads in the same order as writeToParcel: record, invalid type, id, then path, and
        // changing one side without the other scrambles the fields. SportStatic's class loader is
        // passed so the nested Parcelable class can be found.
        this.sportRecord = in.readParcelable(SportStatic.class.getClassLoader());
        this.invalidType = in.readInt();
        this.recordId = in.readString();
        this.recordGpxPath = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts a null record, and readParcelable reads it back as null.
        dest.writeParcelable(this.sportRecord, flags);
        dest.writeInt(this.invalidType);
        dest.writeString(this.recordId);
        dest.writeString(this.recordGpxPath);
    }
}
