// Stand-in for the Baidu Location SDK's BDLocation (not the real SDK): one fix as LocationClient
// reports it. The stand-in has no address data, so city, province and address stay null.
package com.baidu.location;

public class BDLocation {

    /** A satellite fix. */
    static final int TypeGpsLocation = 61;
    /** No fix could be had (no location provider may be used). */
    static final int TypeCriteriaException = 62;
    /** A network fix. */
    static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private String city;
    private String province;
    private String addrStr;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
