/*
 * Route end for drawPath; icon is used only when useIcon is true.
 */
package unnamed;

import android.graphics.Bitmap;

import com.norbenex.common.map.basemap.model.LatLngData;

public class RouteEndpoint {
	public LatLngData point = null;
	public boolean useIcon = false;
	public Bitmap icon = null;
}
