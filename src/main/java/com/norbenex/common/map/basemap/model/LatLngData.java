package com.norbenex.common.map.basemap.model;

import java.io.Serializable;

/**
 * A GPS (WGS-84) point, with the address parts a location fix may carry. Serializable because the
 * station and trip beans that hold it are copied and stored through serialization.
 */
public class LatLngData implements Serializable, Cloneable {

    private double lat;
    private double lng;
    private String addrStr;
    private String city;
    private String province;

    public LatLngData() {
    }

    public LatLngData(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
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

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public LatLngData clone() {
        try {
            return (LatLngData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "LatLngData{lat=" + lat + ", lng=" + lng + ", addrStr=" + addrStr + ", city=" + city
                + ", province=" + province + "}";
    }
}
