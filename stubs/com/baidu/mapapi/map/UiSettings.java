// Stand-in for the Baidu Map SDK's UiSettings (not the real SDK): the compass and rotate-gesture
// switches. The stand-in map draws its compass (an "N" mark) when enabled; it never rotates, so
// the rotate switch is only kept.
package com.baidu.mapapi.map;

public final class UiSettings {

    private final BaiduMap map;
    volatile boolean compassEnabled = true;
    volatile boolean rotateGesturesEnabled = true;

    UiSettings(BaiduMap map) {
        this.map = map;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        map.invalidate();
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
