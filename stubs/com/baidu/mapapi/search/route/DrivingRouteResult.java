// Stand-in for the Baidu Search SDK's DrivingRouteResult (not the real SDK).
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult {

    private final List<DrivingRouteLine> lines;

    DrivingRouteResult(List<DrivingRouteLine> lines) {
        this.lines = Collections.unmodifiableList(lines);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
