// Stand-in for the Baidu Search SDK's WalkingRouteLine (not the real SDK): a route as steps, each
// with its way points, and its length in meters.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class WalkingRouteLine {

    public static class WalkingStep {
        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = Collections.unmodifiableList(wayPoints);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<WalkingStep> steps;
    private final int distance;

    WalkingRouteLine(List<WalkingStep> steps, int distance) {
        this.steps = Collections.unmodifiableList(steps);
        this.distance = distance;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    /** Meters. */
    public int getDistance() {
        return distance;
    }
}
