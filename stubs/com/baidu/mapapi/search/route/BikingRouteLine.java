// Stand-in for the Baidu Search SDK's BikingRouteLine (not the real SDK).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

    public static class BikingStep extends RouteLine.RouteStep {
        BikingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }

    BikingRouteLine(List<BikingStep> steps, int distance) {
        super(steps, distance);
    }
}
