package com.norbenex.common.map.model;

import com.norbenex.common.map.basemap.model.LatLngData;

/**
 * One point of a drawn ride, with the ARGB colour of the line that reaches it.
 */
public class CyclingPoint {

    private LatLngData latLngData;
    private int lineColor;

    public CyclingPoint() {
    }

    public LatLngData getLatLngData() {
        return latLngData;
    }

    public void setLatLngData(LatLngData latLngData) {
        this.latLngData = latLngData;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
