/*
 * Base for map overlays that draw through a BaseAbstractMapView. It keeps the start and end
 * points, line color, visibility flag and point indexes, and leaves path and point drawing to
 * subclasses. Every call that touches the map view does nothing when the view is null. setVisible
 * and setLineColor only store values, and nothing here redraws when they change.
 */
package unnamed;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for overlays drawn through a {@link BaseAbstractMapView}.
 */
public abstract class MapOverlay {

    private List<LatLngData> points = null;
    protected LatLngData startPoint = null;
    protected LatLngData endPoint = null;
    private int lineColor = GeoUtils.COLOR_RED;
    protected MapEventListener pathStyle = null;
    private boolean visible;
    private List<Integer> pointIndexes;
    private BaseAbstractMapView mapView;

    public MapOverlay(BaseAbstractMapView mapView) {
        this.visible = false;
        this.pointIndexes = null;
        this.mapView = mapView;
        this.points = new ArrayList<>(5);
    }

    /**
     * Moves the camera to the point and records it; with a null point or a null view, the previous
     * start point is kept.
     */
    public void setStartPoint(LatLngData startPoint) {
        if (startPoint != null) {
            if (this.mapView != null) {
                this.mapView.moveTo(startPoint);
                this.startPoint = startPoint;
            }
        }
    }

    /**
     * Calls addMarker on every non-null call, then records the point.
     */
    public void setEndPoint(LatLngData endPoint) {
        if (endPoint != null) {
            if (this.mapView != null) {
                this.mapView.addMarker(endPoint);
                this.endPoint = endPoint;
            }
        }
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setVisible(boolean isShow) {
        visible = isShow;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPointIndexes(List<Integer> pointIndexes) {
        this.pointIndexes = pointIndexes;
    }

    public List<Integer> getPointIndexes() {
        return pointIndexes;
    }

    public abstract void drawPoints(List<LatLngData> newPoints);

    protected abstract void updatePoints(List<LatLngData> dirtyPoints);

    /**
     * 绘制路径
     *
     * @param start 路线起点
     * @param end   路线终点
     * @return 绘制结果
     */
    public abstract boolean drawPath(RouteEndpoint start, RouteEndpoint end, int type);

    public void clearMap() {
        if (this.mapView != null) {
            this.mapView.zoomOut();
        }
    }

    /**
     * Does nothing by default, for subclasses to override.
     */
    public void reset() {
    }

    /**
     * Fits the visible map to the two points; null points are passed straight to the view.
     */
    public void drawSegment(LatLngData startPoint, LatLngData endPoint) {
        if (this.mapView != null) {
            this.mapView.setMapBounds(startPoint, endPoint);
        }
    }
}
