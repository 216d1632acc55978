// Stand-in for the Baidu Location SDK's LocationClientOption (not the real SDK): which providers
// LocationClient asks and how often.
package com.baidu.location;

public class LocationClientOption {

    /** Satellites and network together. */
    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    int scanSpan;
    String addrType;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
