package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location-service checks.
 */
public class GpsUtils {

    /**
     * Whether the GPS provider is switched on. A device without a location service counts as off.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
