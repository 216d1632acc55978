// Stand-in for the Baidu Map SDK's CoordinateConverter (not the real SDK). The stand-in map and
// location work in GPS coordinates throughout, so converting from GPS gives the same point.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /** The map's coordinate of the point given, or null when none was given. */
    public LatLng convert() {
        if (coord == null || from == null) {
            return null;
        }
        return new LatLng(coord.latitude, coord.longitude);
    }
}
