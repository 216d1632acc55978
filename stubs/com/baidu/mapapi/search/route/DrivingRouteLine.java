// Stand-in for the Baidu Search SDK's DrivingRouteLine (not the real SDK).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep extends RouteLine.RouteStep {
        DrivingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }

    DrivingRouteLine(List<DrivingStep> steps, int distance) {
        super(steps, distance);
    }
}
