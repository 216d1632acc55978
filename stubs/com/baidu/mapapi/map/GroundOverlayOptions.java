// Stand-in for the Baidu Map SDK's GroundOverlayOptions (not the real SDK).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlayOptions extends OverlayOptions {

    private LatLngBounds bounds;
    private BitmapDescriptor image;

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    /** Drawn under the lines and markers. */
    @Override
    Overlay createOverlay() {
        return new GroundOverlay(bounds, image, -1);
    }
}
