/*
 * Supplies one-shot position fixes from the Baidu location SDK to the listeners held by
 * LocationProvider. initialize builds a LocationClient asking for high accuracy, GPS, a scan span
 * of 3000 and full address data, and registers a receiver; start creates the client lazily from
 * the stored context and starts it. The receiver accepts only a fixed set of location types. It
 * converts the fix to LatLngData with city, province and address, stops the client and then
 * notifies listeners, so each start delivers at most one accepted fix. clear stops and
 * unregisters, then drops the client so the next start rebuilds it.
 */
package unnamed;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norbenex.common.map.basemap.model.LatLngData;

import java.util.List;

public class BaiduLocationProvider extends LocationProvider {
	/**
	 * Static, so every instance shares it and each initialize replaces it; clear unregisters
	 * whichever receiver is current.
	 */
	private static LocationReceiver locationReceiver = null;
	private LocationClient client = null;
	
	public BaiduLocationProvider(Context context) {
		super(context.getApplicationContext());
	}
	
	@Override
	public void initialize(Context context) {
		this.client = new LocationClient(context);
		locationReceiver = new LocationReceiver();
		this.client.registerLocationListener(locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setScanSpan(3000);
		option.setAddrType("all");
		this.client.setLocOption(option);
	}
	
	@Override
	public void start() {
		if (this.client == null) {
			this.initialize(this.getContext());
		}
		if (this.client != null) {
			AppLogger.logDebugMessage("BaiduMapLocation", "BAIDU LOCATION startLocation");
			this.client.start();
		}
	}
	
	@Override
	public void stop() {
		if (this.client != null) {
			this.client.stop();
		}
	}
	
	@Override
	public void clear() {
		this.stop();
		if (this.client != null) {
			this.client.unRegisterLocationListener(locationReceiver);
		}
		this.client = null;
	}
	
	/**
	 * Ignores null fixes and empty listener lists; holds the list's monitor while calling each
	 * non-null listener in order.
	 */
	private void notifyListeners(LatLngData location) {
		if (location == null) {
			return;
		}
		
		List<LocationProvider.LocationListener2> locationListeners = this.getListeners();
		if (locationListeners == null || locationListeners.isEmpty()) {
			return;
		}
		synchronized (locationListeners) {
			for (int i = 0; i < locationListeners.size(); ++i) {
				LocationListener2 aListener = locationListeners.get(i);
				if (aListener != null) {
					aListener.onLocationChanged(location);
				}
			}
		}
	}
	
	class LocationReceiver implements BDLocationListener {
		private LocationReceiver() {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			AppLogger.logDebugMessage("BaiduMapLocation", "onReceiveLocation");
			if (location != null) {
				int type = location.getLocType();
				// location types accepted as a valid fix
				if (type == 61 || type == 65 || type == 66
						|| type == 68 || type == 161) {
					StringBuilder messagebBuilder = new StringBuilder().append(type).append(",").append(location.getLongitude()).append(",")
							.append(location.getLatitude()).append(",").append(location.getCity()).append(", ").append(location.getProvince()).append(",")
							.append(location.getAddrStr());
					AppLogger.logDebugMessage("BaiduMapLocation", messagebBuilder.toString());
					LatLngData gpsData = GeoUtils.toGpsData(location.getLatitude(), location.getLongitude());
					gpsData.setAddrStr(location.getAddrStr());
					gpsData.setCity(location.getCity());
					gpsData.setProvince(location.getProvince());
					// Stopping before notifying makes this the last fix until start is called
					// again.
					stop();
					notifyListeners(gpsData);
				} else {
					AppLogger.logDebugMessage(
							"BaiduMapLocation",
							new StringBuilder().append("\u975e\u6b63\u786e\u7684\u8fd4\u56de\u7ed3\u679c").append(":").append(type)
							        .append(",").append(location.getLongitude()).append(",").append(location.getLatitude()).append(",")
							        .append(location.getCity()).toString());
				}
			}
		}
	}
	
}
