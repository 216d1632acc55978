// Stand-in for the Baidu Search SDK's RoutePlanSearch (not the real SDK). With no road data, a
// route runs straight from point to point: a walking route is one step from the start to the end,
// a driving route one step per leg through the pass-by points. Its length is the great-circle
// length of those legs. The result is posted to the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** False (nothing searched) when an end is missing. */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final LatLng from = location(option == null ? null : option.from);
        final LatLng to = location(option == null ? null : option.to);
        if (from == null || to == null) {
            return false;
        }
        List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
        steps.add(new WalkingRouteLine.WalkingStep(new ArrayList<>(Arrays.asList(from, to))));
        final WalkingRouteResult result = new WalkingRouteResult(Arrays.asList(
                new WalkingRouteLine(steps, (int) Math.round(DistanceUtil.getDistance(from, to)))));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (l != null) {
                    l.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** False (nothing searched) when an end or a pass-by point is missing. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null) {
            return false;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(location(option.from));
        for (PlanNode node : option.passBy) {
            points.add(location(node));
        }
        points.add(location(option.to));
        if (points.contains(null)) {
            return false;
        }
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            steps.add(new DrivingRouteLine.DrivingStep(new ArrayList<>(Arrays.asList(points.get(i - 1), points.get(i)))));
            distance += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        final DrivingRouteResult result = new DrivingRouteResult(Arrays.asList(
                new DrivingRouteLine(steps, (int) Math.round(distance))));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (l != null) {
                    l.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    private static LatLng location(PlanNode node) {
        return node == null ? null : node.getLocation();
    }
}
