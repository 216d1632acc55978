/*
 * Holds one ride's running statistics as a mutable Parcelable value object: speeds, times,
 * distances split into flat, uphill and downhill parts, climb totals, current position and
 * elevation, and the distance, time, speed or elevation recorded alongside the maximum speed and
 * maximum elevation. Callers fill it through setters, and the class computes nothing from the
 * values it holds. reset() zeroes every field, clone() copies every field into a new instance, and
 * writeToParcel together with the Parcel constructor carry every field in one fixed order. print()
 * and toString() render subsets of the fields as text for logging.
 */
package com.norbenex.sport.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * 包含当前速度，最高时速，行驶时间，行驶距离，平均时速
 */
public class SportStatic implements Parcelable {
    /**
     * An instance field, so each object holds its own copy; it only serves as the log tag in
     * print() and is never reset, cloned or parcelled.
     */
    private final String TAG = SportStatic.class.getSimpleName();
    private float mCurSpeed = 0, mMaxSpeed = 0, mAverageSpeed = 0;
    private long mBeginTime = 0, mRidingTime = 0, mSumTime = 0;
    private float mDistance = 0, mRidingDistance = 0, mFlatRiddingDistance = 0, mUpRiddingDistance = 0, mDownRiddingDistance = 0;
    private double mLongitude = 0, mLatitude = 0, mElevation = 0, mMaxElevation = 0;
    private float mSpeedForMaxElevation = 0;
    private float mClimbUpDis = 0, mClimbDownDis = 0;

    /**
     * These five have no initializer; the no-arg constructor's reset() gives the two String fields
     * "" rather than null, while the Parcel constructor takes whatever was written, null included.
     */
    private float mDistanceForMaxSpeed;
    private double mEleForMaxSpeed;
    private String mTimeForMaxSpeed;
    private String mTimeForMaxElevation;
    private double mDistanceForMaxElevation;

    public SportStatic() {
        reset();
    }

    /**
     * Puts every field except TAG back to its start value: numbers to 0 and both time strings to
     * "". Any new field must be added here, in clone() and in both parcel methods, or it will
     * survive a reset or be lost in a copy.
     */
    public void reset() {
        mCurSpeed = 0;
        mMaxSpeed = 0;
        mTimeForMaxSpeed = "";
        mAverageSpeed = 0;
        mBeginTime = 0;
        mRidingTime = 0;
        mSumTime = 0;
        mDistance = 0;
        mRidingDistance = 0;
        mFlatRiddingDistance = 0;
        mUpRiddingDistance = 0;
        mDownRiddingDistance = 0;
        mLongitude = 0;
        mLatitude = 0;
        mElevation = 0;
        mDistanceForMaxSpeed = 0;
        mMaxElevation = 0;
        mDistanceForMaxElevation = 0;
        mTimeForMaxElevation = "";
        mSpeedForMaxElevation = 0;
        mEleForMaxSpeed = 0;
        mClimbUpDis = 0;
        mClimbDownDis = 0;
    }

    @Override
    public SportStatic clone() {
        // The new instance starts from reset(), and each of the 23 statistic fields is then copied
        // through its setter, so later changes to either object do not reach the other.
        SportStatic sportStatic = new SportStatic();
        sportStatic.setElevation(mElevation);
        sportStatic.setAverageSpeed(mAverageSpeed);
        sportStatic.setCurSpeed(mCurSpeed);
        sportStatic.setDistance(mDistance);
        sportStatic.setLatitude(mLatitude);
        sportStatic.setLongitude(mLongitude);
        sportStatic.setMaxSpeed(mMaxSpeed);
        sportStatic.setRidingDistance(mRidingDistance);
        sportStatic.setFlatRiddingDistance(mFlatRiddingDistance);
        sportStatic.setUpRiddingDistance(mUpRiddingDistance);
        sportStatic.setDownRiddingDistance(mDownRiddingDistance);
        sportStatic.setRidingTime(mRidingTime);
        sportStatic.setBeginTime(mBeginTime);
        sportStatic.setSumTime(mSumTime);
        sportStatic.setMaxElevation(mMaxElevation);
        sportStatic.setDistanceForMaxElevation(mDistanceForMaxElevation);
        sportStatic.setDistanceForMaxSpeed(mDistanceForMaxSpeed);
        // The setter for mSpeedForMaxElevation is named setSpeedForMaxAltitude, while its getter
        // keeps the Elevation name.
        sportStatic.setSpeedForMaxAltitude(mSpeedForMaxElevation);
        sportStatic.setEleForMaxSpeed(mEleForMaxSpeed);
        // The copy shares the same String objects for both time fields; since Strings cannot
        // change, this does not tie the two objects together.
        sportStatic.setTimeForMaxElevation(mTimeForMaxElevation);
        sportStatic.setTimeForMaxSpeed(mTimeForMaxSpeed);
        sportStatic.setClimbUpDis(mClimbUpDis);
        sportStatic.setClimbDownDis(mClimbDownDis);
        return sportStatic;
    }

    public float getCurSpeed() {
        return mCurSpeed;
    }

    public void setCurSpeed(float curSpeed) {
        mCurSpeed = curSpeed;
    }

    public float getMaxSpeed() {
        return mMaxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        mMaxSpeed = maxSpeed;
    }

    public float getAverageSpeed() {
        return mAverageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        mAverageSpeed = averageSpeed;
    }

    public void setBeginTime(long beginTime) {
        mBeginTime = beginTime;
    }

    public long getBeginTime() {
        return mBeginTime;
    }

    public long getSumTime() {
        return mSumTime;
    }

    public void setSumTime(long sumTime) {
        mSumTime = sumTime;
    }

    public long getRidingTime() {
        return mRidingTime;
    }

    public void setRidingTime(long sumTime) {
        mRidingTime = sumTime;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public float getRidingDistance() {
        return mRidingDistance;
    }

    public void setRidingDistance(float ridingDistance) {
        mRidingDistance = ridingDistance;
    }

    public float getFlatRiddingDistance() {
        return mFlatRiddingDistance;
    }

    public void setFlatRiddingDistance(float flatRiddingDistance) {
        mFlatRiddingDistance = flatRiddingDistance;
    }

    public float getUpRiddingDistance() {
        return mUpRiddingDistance;
    }

    public void setUpRiddingDistance(float upRiddingDistance) {
        mUpRiddingDistance = upRiddingDistance;
    }

    public float getDownRiddingDistance() {
        return mDownRiddingDistance;
    }

    public void setDownRiddingDistance(float downRiddingDistance) {
        mDownRiddingDistance = downRiddingDistance;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getElevation() {
        return mElevation;
    }

    public void setElevation(double elevation) {
        mElevation = elevation;
    }

    public float getDistanceForMaxSpeed() {
        return mDistanceForMaxSpeed;
    }

    public void setDistanceForMaxSpeed(float distanceForMaxSpeed) {
        mDistanceForMaxSpeed = distanceForMaxSpeed;
    }

    public double getMaxElevation() {
        return mMaxElevation;
    }

    public void setMaxElevation(double maxElevation) {
        mMaxElevation = maxElevation;
    }

    public float getSpeedForMaxElevation() {
        return mSpeedForMaxElevation;
    }

    public void setSpeedForMaxAltitude(float speedForMaxElevation) {
        mSpeedForMaxElevation = speedForMaxElevation;
    }

    /**
     * Logs at debug level under TAG: begin time, the three speeds, riding time under the label
     * mMiddleSumTime, total distance, riding distance under mMiddleSumDistance, and both climb
     * totals. No separator is appended between the begin time value and the mCurSpeed label.
     */
    public void print() {
        StringBuilder sb = new StringBuilder();
        sb.append("begintime=").append(mBeginTime);
        sb.append("mCurSpeed =").append(mCurSpeed).append(",mMaxSpeed =").append(mMaxSpeed).append(",mAverageSpeed =").append(mAverageSpeed).
                append(",mMiddleSumTime =").append(mRidingTime).append(", mDistance =").append(mDistance).append(",mMiddleSumDistance =").append(mRidingDistance).append(",upClimb=").append(mClimbUpDis).append(",downClimb=").append(mClimbDownDis);
        Log.d(TAG, sb.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("begintime=").append(mBeginTime);
        sb.append(",mAverageSpeed =").append(mAverageSpeed).append(",mMiddleSumTime =").append(mRidingTime).append(", mDistance =").append(mDistance);
        return sb.toString();
    }

    public double getEleForMaxSpeed() {
        return mEleForMaxSpeed;
    }

    public void setEleForMaxSpeed(double eleForMaxSpeed) {
        mEleForMaxSpeed = eleForMaxSpeed;
    }

    public String getTimeForMaxSpeed() {
        return mTimeForMaxSpeed;
    }

    public void setTimeForMaxSpeed(String timeForMaxSpeed) {
        mTimeForMaxSpeed = timeForMaxSpeed;
    }

    public String getTimeForMaxElevation() {
        return mTimeForMaxElevation;
    }

    public void setTimeForMaxElevation(String timeForMaxElevation) {
        mTimeForMaxElevation = timeForMaxElevation;
    }

    public double getDistanceForMaxElevation() {
        return mDistanceForMaxElevation;
    }

    public void setDistanceForMaxElevation(double distanceForMaxElevation) {
        mDistanceForMaxElevation = distanceForMaxElevation;
    }


    /**
     * Android looks up this exact public static field to rebuild objects; createFromParcel defers
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SportStatic> CREATOR = new Parcelable.Creator<SportStatic>() {
        @Override
        public SportStatic createFromParcel(Parcel in) {
            return new SportStatic(in);
        }

        @Override
        public SportStatic[] newArray(int size) {
            return new SportStatic[size];
        }
    };

    /**
     * Reads the fields in exactly the order and types that writeToParcel writes them. A Parcel
     * holds no field names, so a swapped or missing line shifts every later read; for example,
     * reading mMaxSpeed before mCurSpeed would swap the two speeds. This path skips reset(), so
     * each value comes straight from the parcel.
     */
    protected SportStatic(Parcel in) {
        mCurSpeed = in.readFloat();
        mMaxSpeed = in.readFloat();
        // The third value is a String, matching writeString(mTimeForMaxSpeed) in writeToParcel.
        mTimeForMaxSpeed = in.readString();
        mAverageSpeed = in.readFloat();
        mBeginTime = in.readLong();
        mRidingTime = in.readLong();
        mSumTime = in.readLong();
        mDistance = in.readFloat();
        mRidingDistance = in.readFloat();
        mFlatRiddingDistance = in.readFloat();
        mUpRiddingDistance = in.readFloat();
        mDownRiddingDistance = in.readFloat();
        mLongitude = in.readDouble();
        mLatitude = in.readDouble();
        mElevation = in.readDouble();
        mDistanceForMaxSpeed = in.readFloat();
        mMaxElevation = in.readDouble();
        mTimeForMaxElevation = in.readString();
        mSpeedForMaxElevation = in.readFloat();
        mEleForMaxSpeed = in.readDouble();
        mDistanceForMaxElevation = in.readDouble();
        mClimbUpDis = in.readFloat();
        mClimbDownDis = in.readFloat();
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The sequence is float, float, String, float, three longs, five floats, three doubles,
        // float, double, String, float, two doubles, two floats; it must stay in step with
        // SportStatic(Parcel).
        out.writeFloat(mCurSpeed);
        out.writeFloat(mMaxSpeed);
        out.writeString(mTimeForMaxSpeed);
        out.writeFloat(mAverageSpeed);
        out.writeLong(mBeginTime);
        out.writeLong(mRidingTime);
        out.writeLong(mSumTime);
        out.writeFloat(mDistance);
        out.writeFloat(mRidingDistance);
        out.writeFloat(mFlatRiddingDistance);
        out.writeFloat(mUpRiddingDistance);
        out.writeFloat(mDownRiddingDistance);
        out.writeDouble(mLongitude);
        out.writeDouble(mLatitude);
        out.writeDouble(mElevation);
        out.writeFloat(mDistanceForMaxSpeed);
        out.writeDouble(mMaxElevation);
        out.writeString(mTimeForMaxElevation);
        out.writeFloat(mSpeedForMaxElevation);
        out.writeDouble(mEleForMaxSpeed);
        out.writeDouble(mDistanceForMaxElevation);
        // The climb totals come last on both sides; appending any new field at the end of both
        // methods keeps the earlier fields aligned.
        out.writeFloat(mClimbUpDis);
        out.writeFloat(mClimbDownDis);

    }

    public float getClimbUpDis() {
        return mClimbUpDis;
    }

    public void setClimbUpDis(float climbUpDis) {
        mClimbUpDis = climbUpDis;
    }

    public float getClimbDownDis() {
        return mClimbDownDis;
    }

    public void setClimbDownDis(float climbDownDis) {
        mClimbDownDis = climbDownDis;
    }
}
