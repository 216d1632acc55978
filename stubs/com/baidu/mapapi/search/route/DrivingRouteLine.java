// Stand-in for the Baidu Search SDK's DrivingRouteLine (not the real SDK): a route as steps, each
// with its way points, and its length in meters.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {

    public static class DrivingStep {
        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = Collections.unmodifiableList(wayPoints);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<DrivingStep> steps;
    private final int distance;

    DrivingRouteLine(List<DrivingStep> steps, int distance) {
        this.steps = Collections.unmodifiableList(steps);
        this.distance = distance;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    /** Meters. */
    public int getDistance() {
        return distance;
    }
}
