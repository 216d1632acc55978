/*
 * Holds one recorded track point, as a mutable Parcelable with plain getters and setters: a date
 * string, coordinates, elevation, distance, speed, duration and two int type codes. writeToParcel
 * and the Parcel constructor carry all nine fields in one matching order. Equality and hashing
 * look only at the distance, and toString shows only the coordinates.
 */
package com.norbenex.sport.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackPoint implements Parcelable {
    private final String TAG = TrackPoint.class.getSimpleName();

    /**
     * Format patterns kept as text; the number of # after the point gives five fractional digits
     * for coordinates and two for altitude and speed.
     */
    public static final String PRECISION_FORMAT_LL = "####.#####";
    public static final String PRECISION_FORMAT_ALTITUDE = "####.##";
    public static final String PRECISION_FORMAT_SPEED = "###.##";

    /**
     * mDate has no initializer and the no-arg constructor sets nothing, so it stays null until
     * setDate; Parcel.writeString accepts null and readString returns it as null.
     */
    private String mDate;
    private double mLongitude = 0, mLatitude = 0, mElevation = 0;
    private float mDistance = 0, mSpeed = 0;
    private int mType = 0, newChatType = 0;
    private long duration = 0;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public double getElevation() {
        return mElevation;
    }

    public void setElevation(double elevation) {
        this.mElevation = elevation;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getNewChatType() {
        return newChatType;
    }

    public void setNewChatType(int newChatType) {
        this.newChatType = newChatType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TrackPoint{" +
                "mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Latitude is written before longitude, unlike the field declarations; TrackPoint(Parcel)
        // must read the same nine values in the same order and types.
        out.writeDouble(mLatitude);
        out.writeDouble(mLongitude);
        out.writeFloat(mSpeed);
        out.writeDouble(mElevation);
        out.writeString(mDate);
        out.writeFloat(mDistance);
        out.writeLong(duration);
        out.writeInt(mType);
        out.writeInt(newChatType);
    }

    public TrackPoint() {

    }

    /**
     * Mirrors writeToParcel value by value; a mismatch in order or type would misread every later
     * field.
     */
    protected TrackPoint(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mSpeed = in.readFloat();
        mElevation = in.readDouble();
        mDate = in.readString();
        mDistance = in.readFloat();
        duration = in.readLong();
        mType = in.readInt();
        newChatType = in.readInt();
    }

    public static final Parcelable.Creator<TrackPoint> CREATOR = new Parcelable.Creator<TrackPoint>() {
        @Override
        public TrackPoint createFromParcel(Parcel in) {
            return new TrackPoint(in);
        }

        @Override
        public TrackPoint[] newArray(int size) {
            return new TrackPoint[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackPoint that = (TrackPoint) o;

        if (Float.compare(that.mDistance, mDistance) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Both zeros hash to 0, because -0.0f != +0.0f is false; any other distance hashes to its
        // raw bits, e.g. 1.5f gives 0x3FC00000 (1069547520). Objects that are equal under equals()
        // always get the same hash.
        return (mDistance != +0.0f ? Float.floatToIntBits(mDistance) : 0);
    }
}
