// Stand-in for the Baidu Search SDK's BikingRouteResult (not the real SDK).
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

public class BikingRouteResult {

    private final List<BikingRouteLine> lines;

    BikingRouteResult(List<BikingRouteLine> lines) {
        this.lines = Collections.unmodifiableList(lines);
    }

    public List<BikingRouteLine> getRouteLines() {
        return lines;
    }
}
