// Stand-in for the Baidu Search SDK's GeoCodeResult (not the real SDK): the point an address was
// found at, or null for "no result".
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {

    private final LatLng location;

    public GeoCodeResult(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
