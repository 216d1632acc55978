// Stand-in for the Baidu Map SDK's MapPoi (not the real SDK). The stand-in map has no points of
// interest, so it never hands one to OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
