// Stand-in for the Baidu Search SDK's WalkingRouteLine (not the real SDK).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    public static class WalkingStep extends RouteLine.RouteStep {
        WalkingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }

    WalkingRouteLine(List<WalkingStep> steps, int distance) {
        super(steps, distance);
    }
}
