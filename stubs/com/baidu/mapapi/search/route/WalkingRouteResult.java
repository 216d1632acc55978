// Stand-in for the Baidu Search SDK's WalkingRouteResult (not the real SDK).
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult {

    private final List<WalkingRouteLine> lines;

    WalkingRouteResult(List<WalkingRouteLine> lines) {
        this.lines = Collections.unmodifiableList(lines);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return lines;
    }
}
