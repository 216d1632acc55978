/*
 * Serializable record of one ride: route statistics (distance, duration, speeds, elevation,
 * climb), start and end times, position, track file references, and billing data such as fare,
 * bike number, points and penalty amount. Every setter stores its argument unchanged and every
 * getter returns it as stored. Only getName and toString build new values. Several string fields
 * start as empty strings, while tag, gpxCompressFile, city and bikeNo start as null.
 */
package com.norbenex.sharebike.data.model;

import java.io.Serializable;

public class UserExerciseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized records readable when fields are only
     * added. Removing fields or changing their types still breaks stored streams.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The default is 0. No other values are defined here.
     */
    private int type = 0;
    private String tag;
    private String title = "";       //标题@
    private String content = ""; //内容@
    /**
     * Distance is a float while maxElevation and distanceForMaxElevation are doubles, so these
     * values carry different precision.
     */
    private float distance;          //总距离
    private long duration;	         //时长
    private float avgSpeed;          //平均速度
    private float maxSpeed;          //最大速度
    private double maxElevation;     //最大海拔
    private float upgradeDistance;   //累积上升距离
    private float downgradeDistance; //累积下降距离
    private float avgTorque;         //平均扭矩
    private float avgCadence;        //平均踏频
    /**
     * Start and end times are stored independently of duration, and nothing here keeps them in
     * step.
     */
    private long startTime;          //开始时间
    private long endTime;            //结束时间
    private String path = "";             //轨迹文件path
    /**
     * The time of maximum speed is held as text while startTime and endTime are longs, so no
     * conversion between them happens in this class.
     */
    private String timeForMaxSpeed = "";     //最大速度时刻@
    private float distanceForMaxSpeed;  //最大速度时距离
    private float speedForMaxElevation; //最大海拔时瞬时速度
    private double eleForMaxSpeed;       //最大速度时海拔
    private String timeForMaxElevation = "";  //最大海拔时刻@
    private double distanceForMaxElevation; //最大海拔时距离
    /**
     * Latitude and longitude default to 0.0, so an unset position reads as a real coordinate at
     * 0,0.
     */
    private double latitude;       //纬度
    private double longitude;      //经度
    /**
     * Climb distances are kept separately from upgradeDistance and downgradeDistance. Neither pair
     * is computed from the other.
     */
    private float climbUpDis= 0; //爬升距离
    private float climbDownDis= 0; //滑降距离
    private int deleteFlag;
    private String gpxCompressFile;
    private String city;
    private int cyclingType = 0;
    private float calorie ;
    private int exceptionFlag;
    /**
     * Both start at 0 explicitly, which matches the language default for long.
     */
    private long serviceId = 0;
    private long version = 0;
    private float money;//骑行费用
    private String bikeNo;//单车编号
    private int points;//积分
    private float breakContractMoney;//违约金额


    public float getBreakContractMoney() {
        return breakContractMoney;
    }

    public void setBreakContractMoney(float breakContractMoney) {
        this.breakContractMoney = breakContractMoney;
    }

    public String getBikeNo() {
        return bikeNo;
    }

    public void setBikeNo(String bikeNo) {
        this.bikeNo = bikeNo;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getExceptionFlag() {
        return exceptionFlag;
    }

    public void setExceptionFlag(int exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getGpxCompressFile() {
        return gpxCompressFile;
    }

    public void setGpxCompressFile(String gpxCompressFile) {
        this.gpxCompressFile = gpxCompressFile;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Returns the stored value. It is not computed from startTime and endTime, so callers must set
     * both consistently.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * String concatenation turns a null tag into the text "null" instead of returning null. A tag
     * of "abc" yields "abc".
     */
    public String getName(){
        return tag + "";
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public double getMaxElevation() {
        return maxElevation;
    }

    public void setMaxElevation(double maxElevation) {
        this.maxElevation = maxElevation;
    }

    public float getUpgradeDistance() {
        return upgradeDistance;
    }

    public void setUpgradeDistance(float upgradeDistance) {
        this.upgradeDistance = upgradeDistance;
    }

    public float getDowngradeDistance() {
        return downgradeDistance;
    }

    public void setDowngradeDistance(float downgradeDistance) {
        this.downgradeDistance = downgradeDistance;
    }

    public float getAvgTorque() {
        return avgTorque;
    }

    public void setAvgTorque(float avgTorque) {
        this.avgTorque = avgTorque;
    }

    public float getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(float avgCadence) {
        this.avgCadence = avgCadence;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPath() {
        return path;
    }

    /**
     * A null argument replaces the empty-string default, so callers of getPath can then receive
     * null.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getTimeForMaxSpeed() {
        return timeForMaxSpeed;
    }

    public void setTimeForMaxSpeed(String timeForMaxSpeed) {
        this.timeForMaxSpeed = timeForMaxSpeed;
    }

    public String getTimeForMaxElevation() {
        return timeForMaxElevation;
    }

    public void setTimeForMaxElevation(String timeForMaxElevation) {
        this.timeForMaxElevation = timeForMaxElevation;
    }

    public float getDistanceForMaxSpeed() {
        return distanceForMaxSpeed;
    }

    public void setDistanceForMaxSpeed(float distanceForMaxSpeed) {
        this.distanceForMaxSpeed = distanceForMaxSpeed;
    }

    /**
     * 获取最大海拔时瞬时速度
     */
    public float getSpeedForMaxElevation() {
        return speedForMaxElevation;
    }
    /**
     * 设置最大海拔时瞬时速度
     */
    public void setSpeedForMaxElevation(float speedForMaxElevation) {
        this.speedForMaxElevation = speedForMaxElevation;
    }

    public double getEleForMaxSpeed() {
        return eleForMaxSpeed;
    }

    public void setEleForMaxSpeed(double eleForMaxSpeed) {
        this.eleForMaxSpeed = eleForMaxSpeed;
    }


    public String getTitle() {
        return title;
    }

    /**
     * Accepts null as well, overriding the empty-string default the same way setPath does.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted. There is no range check.
     */
    public void setType(int type) {
        this.type = type;
    }

    public double getDistanceForMaxElevation() {
        return distanceForMaxElevation;
    }

    public void setDistanceForMaxElevation(double distanceForMaxElevation) {
        this.distanceForMaxElevation = distanceForMaxElevation;
    }

    public int getCyclingType() {
        return cyclingType;
    }

    /**
     * Stores any int unchecked. The default is 0.
     */
    public void setCyclingType(int cyclingType) {
        this.cyclingType = cyclingType;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getClimbUpDis() {
        return climbUpDis;
    }

    public void setClimbUpDis(float climbUpDis) {
        this.climbUpDis = climbUpDis;
    }

    public float getClimbDownDis() {
        return climbDownDis;
    }

    public void setClimbDownDis(float climbDownDis) {
        this.climbDownDis = climbDownDis;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Lists every instance field in declaration order. Strings other than tag are quoted, and
        // a null string prints as 'null', indistinguishable from the text "null".
        return "UserExerciseModel{" +
                "type=" + type +
                ", tag=" + tag +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", maxElevation=" + maxElevation +
                ", upgradeDistance=" + upgradeDistance +
                ", downgradeDistance=" + downgradeDistance +
                ", avgTorque=" + avgTorque +
                ", avgCadence=" + avgCadence +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", path='" + path + '\'' +
                ", timeForMaxSpeed='" + timeForMaxSpeed + '\'' +
                ", distanceForMaxSpeed=" + distanceForMaxSpeed +
                ", speedForMaxElevation=" + speedForMaxElevation +
                ", eleForMaxSpeed=" + eleForMaxSpeed +
                ", timeForMaxElevation='" + timeForMaxElevation + '\'' +
                ", distanceForMaxElevation=" + distanceForMaxElevation +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", climbUpDis=" + climbUpDis +
                ", climbDownDis=" + climbDownDis +
                ", deleteFlag=" + deleteFlag +
                ", gpxCompressFile='" + gpxCompressFile + '\'' +
                ", city='" + city + '\'' +
                ", cyclingType=" + cyclingType +
                ", calorie=" + calorie +
                ", exceptionFlag=" + exceptionFlag +
                ", serviceId=" + serviceId +
                ", version=" + version +
                ", money=" + money +
                ", bikeNo='" + bikeNo + '\'' +
                ", points=" + points +
                ", breakContractMoney=" + breakContractMoney +
                '}';
    }
}
