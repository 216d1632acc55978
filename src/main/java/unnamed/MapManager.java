/*
 * Keeps a singleton that starts the Baidu map SDK and builds Baidu map views and route overlays
 * for them.
 */
package unnamed;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.baidu.BaiduMapView;
import com.norbenex.common.map.basemap.model.LatLngData;

public class MapManager {

    private static MapManager instance;

    private static Context appContext;

    private LocationProvider mapProvider = null;
    private LatLngData center = null;
    private LocationProvider.LocationListener2 listener = null;

    /**
     * Each construction overwrites the static appContext that getInstance relies on.
     */
    public MapManager(Context context) {
        appContext = context;
    }

    public static void init(Context context) {
        instance = new MapManager(context);
        SDKInitializer.initialize(context.getApplicationContext());
    }

    /**
     * Before any init call or construction, appContext is null, so this path throws when init
     * calls getApplicationContext.
     */
    public static MapManager getInstance() {
        if (instance == null) {
            init(appContext);
        }
        return instance;
    }

    public BaseAbstractMapView createMapView(Context context) {
        return new BaiduMapView(context, true);
    }

    public MapOverlay createMapAdapter(BaseAbstractMapView mapView) {
        // Any view that is not a BaiduMapView, including null, yields no overlay.
        if (null == mapView || !(mapView instanceof BaiduMapView)) {
            return null;
        } else {
            return new BaiduRoutePlanner(mapView);
        }
    }

}
