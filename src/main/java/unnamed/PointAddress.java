/*
 * Pairs a coordinate with its address text as public fields.
 */
package unnamed;

import com.norbenex.common.map.basemap.model.LatLngData;

public class PointAddress {
	public LatLngData point;
	public String address;
}
