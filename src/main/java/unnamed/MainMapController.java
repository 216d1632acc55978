/*
 * Wraps the main screen's map view. At construction it registers a location listener and a marker
 * click listener; it then draws bike markers around a location, draws a route between two points
 * and relocates when the map resumes. A mode field steers behaviour: in follow mode (2, the start
 * value) markers are drawn, marker clicks are forwarded and stale locations are refreshed on
 * resume, while in normal mode (1) moveTo is what acts. The locating and updatingMarkers flags
 * stop startLocating while a fix is pending or markers are being added. Results go back to the
 * caller through MapControllerListener.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.metadata.NearBikes;

import java.util.Collection;

/**
 * desc: map controller used to control map that shows on the main screen
 */

public class MainMapController {

    private BaseAbstractMapView mapView;
    private Context context;
    private MapControllerListener callback;
    /**
     * Built from the map view by MapManager; it also acts as a gate, since marker clicks are
     * forwarded only while it is non-null.
     */
    private MapOverlay routePlanner;
    private LatLngData currentLocation;
    /**
     * Set by startLocating and cleared by the location listener; updatingMarkers is true only
     * inside showNearBikes.
     */
    private boolean locating;
    private boolean updatingMarkers;

    //map mode, 2 : follow gps; 1: normal mode
    private int  mapMode = 2;

    /**
     * Time of the last fix in ms; 0 forces a relocation on the next follow-mode resume.
     */
    private long lastMoveTime; //record last move time, for locating utility

    private LayoutInflater inflater;


    private BaseAbstractMapView.OnMapMoveListener emptyLocationListener = new BaseAbstractMapView.OnMapMoveListener() {
        @Override
        public void onMapMove(LatLngData point) {

        }
    };

    private BaseAbstractMapView.OnMapLocationListener locationListener = new BaseAbstractMapView.OnMapLocationListener() {
        @Override
        public void onLocationChanged(LatLngData location) {
            // Clearing the flag lets the next startLocating run, and the timestamp lets resumeMap
            // judge how old this fix is.
            locating = false;
            lastMoveTime = System.currentTimeMillis();
            if (callback != null) {
                callback.onLocated(location);
            }
        }
    };

    private DataCallback markClickListener = new DataCallback() {
        @Override
        public void onData(PointAddress data) {
            AppLogger.logDebugMessage("MainMapController", "on markClick");
            // Clicks count only in follow mode with a planner and callback present; the marker's
            // point is what gets forwarded.
            if (routePlanner != null && mapMode == 2 && callback != null) {
                callback.onBikeMarkerClicked(data.point);
            }
        }
    };

    public MainMapController(BaseAbstractMapView bikeMap, Context context, MapControllerListener callback) {
        this.mapView = bikeMap;
        this.context = context;
        this.callback = callback;
        // The planner is created before the line colour is set and before registerListeners, so
        // clicks can check it from the start.
        this.routePlanner = MapManager.getInstance().createMapAdapter(bikeMap);
        this.routePlanner.setLineColor(ContextCompat.getColor(context,R.color.route_plan_color));
        inflater = LayoutInflater.from(context);
        registerListeners();
    }

    /**
     * set map mode
     *
     * @param mode 1: normal mode, 2: follow mode
     */
    public void setMapMode(int mode) {
        mapMode = mode;
        mapView.zoomOut(); //hidden markers
    }

    public void enterNormalMode() {
        setMapMode(1);
    }

    public void enterFollowMode() {
        // With 0 stored, now minus 0 exceeds 300000, so the next resumeMap in follow mode calls
        // startLocating.
        lastMoveTime = 0L;
        setMapMode(2);
    }


    private void registerListeners() {
        mapView.setOnMarkClickListener(markClickListener);
        mapView.setLocationEnabled(true);

        mapView.setOnMapLocationListener(locationListener);
    }

    private void unregisterListeners() {
        mapView.setOnMarkClickListener(null);
        mapView.setLocationEnabled(false);
        mapView.setOnMapLocationListener(null);

        markClickListener = null;
        locationListener = null;
    }

    /**
     * 开始定位
     */
    public void  startLocating(){
        // Skipped when there is no map view, while a fix is pending, or while showNearBikes is
        // adding markers.
        if(mapView!=null &&!locating && !updatingMarkers){
            if(mapMode==2){
                mapView.zoomOut();//清除地图上之前的覆盖物
            }
            locating = true;
            mapView.clearMap();
        }
    }

    /**
     * 展示附近的单车
     * @param location  地图中心点
     * @param nearBikes  附近单车信息
     */
    public synchronized void showNearBikes(LatLngData location, Collection<NearBikes> nearBikes) {
        // The method is synchronized, so two marker updates cannot interleave, and the flag makes
        // startLocating wait them out.
        updatingMarkers = true;
        mapView.zoomOut();
        currentLocation = location; //save location to controller
        // The location is saved even in normal mode or with a null collection, but markers are
        // added only in follow mode.
        if (nearBikes != null && mapMode == 2) {
            for (NearBikes item : nearBikes) {
                mapView.getMarkTitle(item.getTarget(), createBikeMarkerView(item));
            }
        }
        updatingMarkers = false;
    }


    public void setLocation(LatLngData location) {
        // The field is updated even to null, while only a non-null location is passed to the map.
        this.currentLocation = location;
        if (mapView != null && location != null) {
            mapView.setLocation(location);
        }
    }

    /**
     * 普通模式下移动到指定坐标
     * @param point
     */
    public void moveTo(LatLngData point) {
        if (mapView != null && mapMode == 1 && point!=null) {
            mapView.isInView(point);
        }
    }

    /**
     * 绘制路线
     *
     * @param start 起始坐标
     * @param end   结束坐标
     */
    public void drawRoute(LatLngData start, LatLngData end) {
        // Both endpoints are drawn without icons; the map moves to the start before the path is
        // drawn, and the 1 goes to drawPath as is.
        RouteEndpoint routeStart = new RouteEndpoint();
        routeStart.useIcon = false;
        routeStart.point = start;
        RouteEndpoint routeEnd = new RouteEndpoint();
        routeEnd.useIcon = false;
        routeEnd.point = end;
        mapView.moveTo(routeStart.point);
        routePlanner.drawPath(routeStart, routeEnd, 1);
    }

    private View createBikeMarkerView(NearBikes bike) {

        // A fresh marker view is inflated without a parent for every bike.
        View bikeMarker = inflater.inflate(R.layout.view_near_bike_mark, null);
        TextView bikeTxt = (TextView) bikeMarker.findViewById(R.id.bike_count_txt);
        TextView lotTxt = (TextView) bikeMarker.findViewById(R.id.parking_count_txt);
        bikeTxt.setText(context.getString(R.string.bike_count, bike.getBikeCount()));
        lotTxt.setText(context.getString(R.string.parking_count, bike.getParkingSpaceCount()));
        return bikeMarker;
    }

    public void clearMarkers() {
        if (mapView != null) {
            mapView.zoomIn();
        }
    }


    public void resumeMap() {
        if (mapView != null) {
            // locate runs on every resume; for example, 300001 ms after the last fix in follow
            // mode, startLocating is called as well.
            mapView.locate();
        }
        // relocate in follow mode when the last location is older than five minutes
        if (mapMode == 2
                && System.currentTimeMillis() - lastMoveTime > 300000L) {
            startLocating();
        }
    }

    public void destroyMap() {
        // After this the listener fields are null and the marks are cleared.
        if(routePlanner!=null) {
            routePlanner.reset();
        }
        if (mapView != null) {
            unregisterListeners();
            mapView.clearMarks();
        }
    }


    public interface MapControllerListener {
        /**
         * about the current location
         *
         * @param location
         */
        void onLocated(LatLngData location);

        /**
         * 点击地图上的单车覆盖物后的回调
         *
         * @param location
         */
        void onBikeMarkerClicked(LatLngData location);
    }


}
