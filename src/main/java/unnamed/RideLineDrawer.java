/*
 * Draws a recorded ride on the map through the inherited drawer. After clearing the map and
 * centering on the middle point, it draws every point with per-point colors when the drawer is
 * visible. Otherwise it draws a sampled plain line. Both paths send points in batches of at most
 * 2000, set the start and end markers, track the point farthest from the first one, and 200 ms
 * later draw a segment from the first point to that farthest point. The listener is told right
 * away, before the delayed segment runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.common.map.model.CyclingPoint;

import java.util.ArrayList;
import java.util.List;

public class RideLineDrawer extends AbstractRouteDrawer {

    public RideLineDrawer(Context context, BaseAbstractMapView mapView) {
        init(context, mapView);
    }

    @Override
    public void drawPoints(List<CyclingPoint> points) {
        if (null == points || points.isEmpty()) {
            return;
        }
        this.drawer.clearMap();
        // Middle index, for example 2 for 5 points and 1 for 4.
        int medianIdx = (points.size() - 1) / 2;
        updateLocation(points.get(medianIdx).getLatLngData());
        if (this.drawer.isVisible()) {
            drawColoredLine(points);
        } else {
            float currDistance;
            final LatLngData startData = points.get(0).getLatLngData();
            final LatLngData endData = points.get(points.size() - 1).getLatLngData();
            // Starts as the last point; the loop replaces it with any sampled point farther from
            // the first, so it ends as the farthest one, with ties keeping the earlier point.
            startPoint = endData;
            float maxDistance = GeoUtils.distanceBetweenPoints(startData, endData);
            // Sampling stride; for example, 2500 points give level 2 and stride 3, so indices 0,
            // 3, 6 and so on, about 834 points. The last point is drawn only if its index falls on
            // the stride.
            int segLen = GeoUtils.getPointCountLevel(points.size()) + 1;
            List<LatLngData> dataList = points.size() > 2000
                    ? new ArrayList<LatLngData>(2000)
                    : new ArrayList<LatLngData>(points.size());
            for (int counter = 0; counter < points.size(); counter = (counter + segLen))  {
                final LatLngData data = points.get(counter).getLatLngData();
                dataList.add(data);
                if (dataList.size() >= 2000) {
                    this.drawer.drawPoints(dataList);
                    dataList.clear();
                }
                currDistance = GeoUtils.distanceBetweenPoints(startData, data);
                if (currDistance > maxDistance) {
                    startPoint = data;
                    maxDistance = currDistance;
                }
            }
            // Sends the last partial batch, which is empty when the sampled count is an exact
            // multiple of 2000.
            this.drawer.drawPoints(dataList);
            this.drawer.setStartPoint(startData);
            this.drawer.setEndPoint(endData);
            endPoint = startData;
            currentPoint = endData;
            // Runs on the handler 200 ms later and is skipped if the context is gone or the
            // Activity is finishing; it reads startPoint when it runs, not when it is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null) {
                        return;
                    } else if (context instanceof Activity
                            && ((Activity) context).isFinishing()) {
                        return;
                    }
                    if (null != drawer) {
                        AppLogger.logDebugMessage("RideLineDraw", "setBound");
                        drawer.drawSegment(startData, startPoint);
                    }
                }
            }, 200);
            dataList.clear();
        }
        // Called in both branches right after drawing, before the delayed segment.
        if (listener != null) {
            listener.onDrawEnd();
        }
    }

    /**
     * Draws every point, without sampling. The color list is passed before each batch so indexes
     * line up with that batch's points.
     */
    private void drawColoredLine(List<CyclingPoint> pointList) {
        float maxDistance;
        final LatLngData startData = pointList.get(0).getLatLngData();
        final LatLngData endData = pointList.get(pointList.size() - 1).getLatLngData();
        startPoint = endData;
        maxDistance = GeoUtils.distanceBetweenPoints(startData, endData);
        List<LatLngData> dataList = new ArrayList<>();
        List<Integer> indexList = new ArrayList<>();
        float currDistance;
        for (CyclingPoint p : pointList) {
            if (null == p) {
                // A null point stops drawing here: earlier batches stay drawn, but no markers or
                // delayed segment are set.
                return;
            }
            dataList.add(p.getLatLngData());
            indexList.add(p.getLineColor());
            currDistance = GeoUtils.distanceBetweenPoints(startData, p.getLatLngData());
            if (currDistance > maxDistance) {
                startPoint = p.getLatLngData();
                maxDistance = currDistance;
            }
            if (dataList.size() >= 2000) {
                this.drawer.setPointIndexes(indexList);
                this.drawer.drawPoints(dataList);
                dataList.clear();
                indexList.clear();
            }
        }
        this.drawer.setPointIndexes(indexList);
        this.drawer.drawPoints(dataList);
        dataList.clear();
        indexList.clear();
        this.drawer.setStartPoint(startData);
        this.drawer.setEndPoint(endData);
        endPoint = startData;
        currentPoint = endData;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                } else if (context instanceof Activity
                        && ((Activity) context).isFinishing()) {
                    return;
                }
                if (null != drawer) {
                    drawer.drawSegment(startData, startPoint);
                }
            }
        }, 200);
    }

}
