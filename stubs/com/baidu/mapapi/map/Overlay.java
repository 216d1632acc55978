// Stand-in for the Baidu Map SDK's Overlay (not the real SDK): something drawn on a BaiduMap until
// removed.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

    volatile BaiduMap map;
    final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        BaiduMap owner = map;
        if (owner != null) {
            owner.removeOverlay(this);
        }
    }

    abstract void draw(Canvas canvas, BaiduMap map);
}
