// Stand-in for the Baidu Search SDK's RouteLine (not the real SDK): a route as steps, each with
// its way points, and its length in meters.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class RouteLine<T extends RouteLine.RouteStep> {

    public static class RouteStep {
        private final List<LatLng> wayPoints;

        RouteStep(List<LatLng> wayPoints) {
            this.wayPoints = Collections.unmodifiableList(wayPoints);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<T> steps;
    private final int distance;

    RouteLine(List<T> steps, int distance) {
        this.steps = Collections.unmodifiableList(steps);
        this.distance = distance;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /** Meters. */
    public int getDistance() {
        return distance;
    }
}
