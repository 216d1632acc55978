/*
 * Converts sport track points into map route points that carry only latitude and longitude. The
 * batch method calls the single-point overload once per element, in iteration order.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.common.map.model.CyclingPoint;
import com.norbenex.sport.model.TrackPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CyclingPointMapper {

    /**
     * 轨迹点转换成路线点
     */
    public static CyclingPoint transform(TrackPoint point) {
        // A null point yields null rather than an empty CyclingPoint.
        CyclingPoint cyclingPoint = null;
        if (point != null) {
            cyclingPoint = new CyclingPoint();
            cyclingPoint.setLatLngData(new LatLngData(point.getLatitude(), point.getLongitude()));
        }
        return cyclingPoint;
    }

    /**
     * 批量转换轨迹点
     */
    public static List<CyclingPoint> transform(Collection<TrackPoint> points) {
        // Null or empty input returns the immutable empty list, so callers must not add to it.
        // Otherwise the result has one entry per input point, with null wherever an element was
        // null.
        List<CyclingPoint> cyclingPoints = Collections.emptyList();
        if (points != null && !points.isEmpty()) {
            cyclingPoints = new ArrayList<>();
            for (TrackPoint point : points) {
                cyclingPoints.add(transform(point));
            }
        }
        return cyclingPoints;
    }

}
