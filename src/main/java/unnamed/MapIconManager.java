/*
 * Lazily creates Baidu map marker bitmaps and frees them on demand. The single instance is created
 * by the first getInstance call and keeps that call's context. The marker getters are static and
 * fill their fields on first use. recycleIcons recycles the cache and every marker, then nulls
 * them so the next getter call loads a fresh bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.norbenex.common.R;

import java.util.HashMap;
import java.util.Map;

public class MapIconManager {

    private static MapIconManager instance = null;

    private final String logTag = "MapIconManager";
    private Context appContext = null;

    /**
     * Keyed by Integer; in this class it is only emptied, by recycleIcons.
     */
    private HashMap<Integer, BitmapDescriptor> iconCache = new HashMap();
    private BitmapDescriptor currentIcon = null;
    private static BitmapDescriptor pointIcon = null;
    private static BitmapDescriptor startMarker = null;
    private static BitmapDescriptor lineIcon = null;
    private static BitmapDescriptor endMarker = null;
    private static BitmapDescriptor defaultIcon = null;
    private static BitmapDescriptor trackDelMarker = null;

    private final Rect infoBounds = new Rect(11, 8, 91, 88);
    private Paint paint = null;

    private MapIconManager(Context context) {
        appContext = context;
    }

    /**
     * Only the first call's context is stored; contexts passed on later calls are ignored.
     */
    public static synchronized MapIconManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapIconManager(context);
        }
        return instance;
    }

    /**
     * Returns null until getInstance has been called once; it never creates the instance.
     */
    public static synchronized MapIconManager peekInstance() {
        return instance;
    }

    /**
     * Each field is nulled after recycling so the static getters do not hand out a recycled
     * descriptor and instead recreate it.
     */
    public void recycleIcons() {
        for (Map.Entry<Integer, BitmapDescriptor> entry : iconCache.entrySet()) {
            BitmapDescriptor bmp = entry.getValue();
            if (bmp != null) {
                bmp.recycle();
            }
        }
        iconCache.clear();
        if (currentIcon != null) {
            currentIcon.recycle();
            currentIcon = null;
        }
        if (pointIcon != null) {
            pointIcon.recycle();
            pointIcon = null;
        }
        if (startMarker != null) {
            startMarker.recycle();
            startMarker = null;
        }
        if (lineIcon != null) {
            lineIcon.recycle();
            lineIcon = null;
        }
        if (endMarker != null) {
            endMarker.recycle();
            endMarker = null;
        }
        if (defaultIcon != null) {
            defaultIcon.recycle();
            defaultIcon = null;
        }
        if (trackDelMarker != null) {
            trackDelMarker.recycle();
            trackDelMarker = null;
        }
    }

    /**
     * Created from a resource on first call and reused until recycleIcons clears it; getEndMarker
     * below follows the same pattern.
     */
    public static BitmapDescriptor getStartMarker() {
        if (startMarker == null) {
            startMarker = BitmapDescriptorFactory.fromResource(R.drawable.start_mark);
        }
        return startMarker;
    }

    public static BitmapDescriptor getEndMarker() {
        if (endMarker == null) {
            endMarker = BitmapDescriptorFactory.fromResource(R.drawable.end_mark);
        }
        return endMarker;
    }

    public static BitmapDescriptor getTrackDelMarker() {
        if (trackDelMarker == null) {
            // Unlike the other markers, this one loads from an app asset path, not a resource.
            trackDelMarker = BitmapDescriptorFactory.fromAsset("icon/track_del.png");
        }
        return trackDelMarker;
    }

}
