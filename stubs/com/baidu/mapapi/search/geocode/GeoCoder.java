// Stand-in for the Baidu Search SDK's GeoCoder (not the real SDK). The app only names the type;
// the stand-in has no address data, so it has nothing to look up.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private GeoCoder() {
    }
}
