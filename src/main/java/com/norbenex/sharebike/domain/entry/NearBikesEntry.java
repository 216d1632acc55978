/*
 * Describes one nearby station: a long id, double latitude and longitude, a float distance, and
 * two int counts of available bikes and free piles. Every value is stored as given, with no range
 * checks.
 */
package com.norbenex.sharebike.domain.entry;

/**
 * 附近的站点
 */
public class NearBikesEntry {
    private long stationId;
    private double lat;
    private double lng;
    /**
     * The distance is a float while the coordinates are doubles, so it holds fewer significant
     * digits than lat and lng.
     */
    private float distance;
    private int availableBikeCount;
    private int freePileCount;

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getAvailableBikeCount() {
        return availableBikeCount;
    }

    public void setAvailableBikeCount(int availableBikeCount) {
        this.availableBikeCount = availableBikeCount;
    }

    public int getFreePileCount() {
        return freePileCount;
    }

    public void setFreePileCount(int freePileCount) {
        this.freePileCount = freePileCount;
    }
}
