// Stand-in for the Baidu Search SDK's TransitRouteResult (not the real SDK). The stand-in plans
// no transit routes, so none is ever made.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {

    private TransitRouteResult() {
    }
}
