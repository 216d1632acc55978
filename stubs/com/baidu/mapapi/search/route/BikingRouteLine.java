// Stand-in for the Baidu Search SDK's BikingRouteLine (not the real SDK): a route as steps, each
// with its way points, and its length in meters.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class BikingRouteLine {

    public static class BikingStep {
        private final List<LatLng> wayPoints;

        BikingStep(List<LatLng> wayPoints) {
            this.wayPoints = Collections.unmodifiableList(wayPoints);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final List<BikingStep> steps;
    private final int distance;

    BikingRouteLine(List<BikingStep> steps, int distance) {
        this.steps = Collections.unmodifiableList(steps);
        this.distance = distance;
    }

    public List<BikingStep> getAllStep() {
        return steps;
    }

    /** Meters. */
    public int getDistance() {
        return distance;
    }
}
