/*
 * Callback pair for geocoding: an address result, and a LatLngData for reverse geocoding.
 */
package unnamed;

import com.norbenex.common.map.basemap.model.GeoCodeAddrInfo;
import com.norbenex.common.map.basemap.model.LatLngData;

public interface GeoCodeListener {

    void onGeoCodeResult(GeoCodeAddrInfo geoCodeAddrInfo);

    void onReverseGeoCodeResult(LatLngData latLngData);

}
