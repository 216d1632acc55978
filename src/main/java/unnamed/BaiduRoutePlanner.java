/*
 * Plans routes with the Baidu route search and draws them as polylines on a BaiduMapView, and also
 * relays suggestion and geocoder results. drawPath and planDrivingRoute issue walking or driving
 * searches with this object as listener. The result callbacks hide any info window, then either
 * remove the last marker on a null result or hand the result to a handler that clears old overlays
 * and draws route lines. Line drawing runs on background threads holding this object's monitor,
 * which clearOverlays, addPolyline and clearAll also take. Clicking a way-point marker offers to
 * delete it, after which the route is replanned through the remaining markers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.baidu.BaiduMapView;
import com.norbenex.common.map.basemap.model.GeoCodeAddrInfo;
import com.norbenex.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;

public class BaiduRoutePlanner extends MapOverlay implements BaiduMap.OnMarkerClickListener,InfoWindow.OnInfoWindowClickListener,OnGetGeoCoderResultListener,OnGetRoutePlanResultListener,OnGetSuggestionResultListener {
	private String tag = BaiduRoutePlanner.class.getSimpleName();
	private BaiduMapView baiduMapView = null;
	private Marker startMarker = null;
	private Marker endMarker = null;
	/**
	 * Way-point markers between start and end; replanRoute sends them as pass-by points in list
	 * order.
	 */
	private List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Marker whose delete info window is open; onInfoWindowClick removes markers sharing its
	 * title.
	 */
	private Marker selectedMarker = null;
	/**
	 * Compared by reference in removeLastMarker against endMarker and the newest way point.
	 */
	private Marker lastMarker = null;
	private BitmapDescriptor markerIcon = null;

	private RoutePlanSearch routeSearch = null;
	/**
	 * Every polyline added to the map, kept so clearOverlays can remove them.
	 */
	private List<RouteOverlay> overlays = new ArrayList<RouteOverlay>();
	/**
	 * Decimated points of the route last drawn, in map order; setMapBounds uses its first and last
	 * entries.
	 */
	private List<LatLngData> routePoints = new ArrayList<LatLngData>();
	
	private int routeIndex = 0;
	private SuggestionSearch suggestionSearch = null;
	private GeoCoder geoCoder = null;
	private GeoCodeListener geocodeCallback = null;
	private GeoCodeListener reverseGeocodeCallback = null;
	/**
	 * Cap on how many walking or biking alternatives are drawn; drawPath overwrites it only with a
	 * positive value.
	 */
	private int maxRoutes = 1;

	public BaiduRoutePlanner(BaseAbstractMapView mapView) {
		super(mapView);
		// The cast requires a BaiduMapView; any other map view type throws ClassCastException
		// here.
		this.baiduMapView = (BaiduMapView) mapView;
	}
	
	@Override
	public void onGetSuggestionResult(SuggestionResult suggestionResult) {
		if (suggestionResult == null) {
			Log.e(tag, "on Search cur Poi error");
			return;
		}
		if (this.pathStyle == null) {
			return;
		}
		if (suggestionResult.getAllSuggestions() == null || suggestionResult.getAllSuggestions().isEmpty()) {
			return;
		}
		
		List<SuggestionItem> suggestions = new ArrayList<SuggestionItem>();
		
		for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
			if (suggestionInfo != null) {
				SuggestionItem item = new SuggestionItem(suggestionInfo.city, suggestionInfo.district, suggestionInfo.key);
				LatLng latLng = suggestionInfo.pt;
				item.location = GeoUtils.toGpsDataFromLatLng(latLng);
				suggestions.add(item);
			}
		}
		SuggestionHolder holder = new SuggestionHolder();
		holder.setSuggestions(suggestions);
		this.pathStyle.onDataReady(holder);
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null && this.geocodeCallback != null) {
			this.geocodeCallback.onReverseGeoCodeResult(GeoUtils.toGpsDataFromLatLng(result.getLocation()));
		}
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null && this.reverseGeocodeCallback != null) {
			ReverseGeoCodeResult.AddressComponent aComponent = result.getAddressDetail();
			if (aComponent != null) {
				GeoCodeAddrInfo addrInfo = new GeoCodeAddrInfo();
				addrInfo.city = aComponent.city;
				addrInfo.district = aComponent.district;
				addrInfo.province = aComponent.province;
				addrInfo.street = aComponent.street;
				this.reverseGeocodeCallback.onGeoCodeResult(addrInfo);
			}
		}
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		this.baiduMapView.getBaiduMapView().getMap().hideInfoWindow();
		if (marker != null && this.isNewMarker(marker)) {
			InfoWindow mInfoWindow = new InfoWindow(MapIconManager.getTrackDelMarker(), marker.getPosition(), 0, this);
			this.baiduMapView.getBaiduMapView().getMap().showInfoWindow(mInfoWindow);
			this.selectedMarker = marker;
			return false;
		}
		return true;
	}
	
	@Override
	public void onInfoWindowClick() {
		this.baiduMapView.getBaiduMapView().getMap().hideInfoWindow();
		this.removeSelectedMarker();
	}
	
	/**
	 * Collects the non-null start, way points and end into one node list; the first node becomes
	 * the origin, the last the destination and the rest pass-by points. Example: start, two way
	 * points and end give four nodes, from start to end via both way points; with end null the
	 * last way point becomes the destination. Fewer than two nodes means no search.
	 */
	public void planDrivingRoute(LatLngData start, LatLngData end, List<LatLngData> waypoints) {
		List<PlanNode> nodes = new ArrayList<PlanNode>();
		if (start != null) {
			nodes.add(PlanNode.withLocation(GeoUtils.toBaiduLatLngFromData(start)));
		}
		if (waypoints != null) {
			for (LatLngData wLatLngData : waypoints) {
				if (wLatLngData != null) {
					nodes.add(PlanNode.withLocation(GeoUtils.toBaiduLatLngFromData(wLatLngData)));
				}
			}
		}
		if (end != null) {
			nodes.add(PlanNode.withLocation(GeoUtils.toBaiduLatLngFromData(end)));
		}
		if (nodes.size() < 2) {
			return;
		}
		DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption().from(nodes.get(0)).to(nodes.get(nodes.size() - 1));
		drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);
		// Removing first then last leaves only the middle nodes; with exactly two nodes the list
		// becomes empty and passBy is skipped.
		nodes.remove(0);
		nodes.remove(nodes.size() - 1);
		if (nodes.size() > 0) {
			drivingRoutePlanOption.passBy(nodes);
		}
		if (this.routeSearch == null) {
			this.routeSearch = RoutePlanSearch.newInstance();
			this.routeSearch.setOnGetRoutePlanResultListener(this);
		}
		// A false return is reported to pathStyle as mode -1; otherwise the answer arrives in
		// onGetDrivingRouteResult.
		if (!this.routeSearch.drivingSearch(drivingRoutePlanOption)) {
			if (this.pathStyle != null) {
				this.pathStyle.onModeChanged(-1);
			}
		}
	}
	
	@Override
	public void drawPoints(List<LatLngData> points) {
		if (points == null || points.isEmpty()) {
			return;
		}
		
		if (this.isVisible()) {
			updatePoints(points);
		} else {
			List<LatLng> mpoints = new ArrayList<LatLng>(points.size());
			LatLng mLatLng = null;
			for (LatLngData aLatLngData : points) {
				if (aLatLngData != null) {
					mLatLng = GeoUtils.toBaiduLatLngFromData(aLatLngData);
					mpoints.add(mLatLng);
				}
			}
			addPolyline(mpoints);
		}
	}
	
	@Override
	protected void updatePoints(List<LatLngData> points) {
		if (points == null || points.isEmpty()) {
			return;
		}
		LatLng mLatLng = null;
		List<LatLng> mpoints = new ArrayList<LatLng>(points.size());
		for (LatLngData aLatLngData : points) {
			if (aLatLngData != null) {
				mLatLng = GeoUtils.toBaiduLatLngFromData(aLatLngData);
				mpoints.add(mLatLng);
			}
		}
		// A polyline needs at least two points, so shorter input draws nothing.
		if (mpoints == null || mpoints.isEmpty() || mpoints.size() < 2) {
			return;
		}
		RouteOverlay overlay = new RouteOverlay();
		// Colours come from getPointIndexes() through colorsValues rather than one line colour.
		overlay.options = new PolylineOptions().width(10).colorsValues(getPointIndexes()).points(mpoints);
		overlay.overlay = this.baiduMapView.getBaiduMapView().getMap().addOverlay(overlay.options);
		this.overlays.add(overlay);
	}
	
	@Override
	public boolean drawPath(RouteEndpoint begin, RouteEndpoint end, int maxRoutes) {
		if (begin == null || end == null || begin.point == null || end.point == null) {
			return false;
		}
		boolean success = false;
		if (maxRoutes > 0) {
			this.maxRoutes = maxRoutes;
		}
		Bitmap beginBitmap = begin.icon;
		Bitmap endBitmap = end.icon;
		if (!begin.useIcon) {
			beginBitmap = null;
		}
		if (!end.useIcon) {
			endBitmap = null;
		}
		this.baiduMapView.addBitmapMarker(begin.point, beginBitmap);
		this.baiduMapView.addBitmapMarker(end.point, endBitmap);
		if (this.routeSearch == null) {
			this.routeSearch = RoutePlanSearch.newInstance();
			this.routeSearch.setOnGetRoutePlanResultListener(this);
		}
		PlanNode planNodeFrom = PlanNode.withLocation(GeoUtils.toBaiduLatLngFromData(begin.point));
		PlanNode planNodeTo = PlanNode.withLocation(GeoUtils.toBaiduLatLngFromData(end.point));
		AppLogger.logDebugMessage(this.tag, "fromNode:" + planNodeFrom.getLocation());
		AppLogger.logDebugMessage(this.tag, "toNote:" + planNodeTo.getLocation());
		WalkingRoutePlanOption option = new WalkingRoutePlanOption().from(planNodeFrom).to(planNodeTo);
		success = this.routeSearch.walkingSearch(option);
		return success;
	}
	
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		this.baiduMapView.getBaiduMapView().getMap().hideInfoWindow();
		// A null result undoes the marker added last instead of drawing.
		if (result == null) {
			this.removeLastMarker();
		} else {
			this.handleWalkingResult(result);
		}
	}
	
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Transit results are ignored; this planner issues only walking and driving searches.
		return;
	}
	
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		this.baiduMapView.getBaiduMapView().getMap().hideInfoWindow();
		if (result == null) {
			this.removeLastMarker();
		} else {
			this.handleDrivingResult(result);
		}
	}
	
	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
		this.baiduMapView.getBaiduMapView().getMap().hideInfoWindow();
		if (result == null) {
			this.removeLastMarker();
		} else {
			this.handleBikingResult(result);
		}
	}

	/**
	 * Takes this object's lock, shared with the drawing threads, so removal never interleaves with
	 * adding lines; the RouteOverlay entries stay in the list.
	 */
	private synchronized void clearOverlays() {
		if (this.overlays != null && !this.overlays.isEmpty()) {
			for (RouteOverlay overlay : this.overlays) {
				overlay.overlay.remove();
			}
		}
	}
	
	/**
	 * Draws only the first route line. Clearing, decimation and polyline building run on a new
	 * thread holding this object's lock, while pathStyle gets the route distance at once, possibly
	 * before the line appears.
	 */
	private void handleDrivingResult(DrivingRouteResult result) {
		if (result == null || result.getRouteLines() == null) {
			return;
		}
		final DrivingRouteLine route = result.getRouteLines().get(0);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (BaiduRoutePlanner.this) {
				clearOverlays();
				BaiduRoutePlanner.this.routePoints.clear();
				List<DrivingRouteLine.DrivingStep> steps = route.getAllStep();
				List<LatLng> lineLatLngList = new ArrayList<LatLng>();
				int size = 0;
				for (DrivingRouteLine.DrivingStep step : steps) {
					size = size + step.getWayPoints().size();
				}
				// long routes keep only every scale-th way point
				int scale = 0;
				// Example: 12000 way points give scale 3, keeping points 1, 4, 7 and so on, about
				// 4000 in all; below 5000 every point is kept.
				if (size >= 40000) {
					scale = 5;
				} else if (size >= 20000) {
					scale = 4;
				} else if (size >= 10000) {
					scale = 3;
				} else if (size >= 5000) {
					scale = 2;
				}
				int skip2 = 0;
				for (DrivingRouteLine.DrivingStep step : steps) {
					for (LatLng point : step.getWayPoints()) {
						skip2 += 1;
						// skip2 counts all way points across steps, so decimation continues across
						// step boundaries.
						if (scale == 0 || (skip2 - 1) % scale == 0) {
							BaiduRoutePlanner.this.routePoints.add(GeoUtils.toGpsDataFromLatLng(point));
							lineLatLngList.add(point);
							// Lines are split into polylines of at most 5000 points; the remainder
							// is drawn after the loop, and an empty remainder is skipped by
							// addPolyline.
							if (lineLatLngList.size() >= 5000) {
								addPolyline(lineLatLngList);
								lineLatLngList.clear();
							}
						}
					}
				}
				addPolyline(lineLatLngList);
				if (BaiduRoutePlanner.this.overlays != null && BaiduRoutePlanner.this.routePoints.size() >= 2) {
					// Fits the map to the first and last kept points.
					BaiduRoutePlanner.this.baiduMapView.setMapBounds(BaiduRoutePlanner.this.routePoints.get(0), BaiduRoutePlanner.this.routePoints.get(BaiduRoutePlanner.this.routePoints.size() - 1));
				}
				}
			}
		}).start();
		if (this.pathStyle != null) {
			this.pathStyle.onModeChanged(route.getDistance());
		}
	}

	/**
	 * Builds a polyline of width 10 in getLineColor() and records it in overlays; lists under two
	 * points are ignored.
	 */
	private synchronized void addPolyline(List<LatLng> polylineLatLngList) {
		if (polylineLatLngList != null && !polylineLatLngList.isEmpty() && polylineLatLngList.size() >= 2) {
			RouteOverlay overlay = new RouteOverlay();
			overlay.options = new PolylineOptions().width(10).color(getLineColor()).points(polylineLatLngList);
			overlay.overlay = this.baiduMapView.getBaiduMapView().getMap().addOverlay(overlay.options);
			this.overlays.add(overlay);
		}
	}

	/**
	 * Compares titles with the start and end markers; titles must be non-null because compareTo is
	 * called on them. A null marker counts as not new.
	 */
	private boolean isNewMarker(Marker aMarker) {
		if (aMarker == null) {
			return false;
		}
		if (this.startMarker != null) {
			if (this.startMarker.getTitle().compareTo(aMarker.getTitle()) == 0) {
				return false;
			}
		}
		if (this.endMarker != null) {
			if (this.endMarker.getTitle().compareTo(aMarker.getTitle()) == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		if (this.suggestionSearch != null) {
			this.suggestionSearch.destroy();
		}
		this.clearAll();
		super.reset();
	}

	private synchronized void clearAll() {
		this.clearOverlays();
		if (this.routePoints != null) {
			this.routePoints.clear();
		}
		if (this.markers != null) {
			for (Marker aMarker : this.markers) {
				if (aMarker != null) {
					aMarker.remove();
				}
			}
		}
		if (this.startMarker != null) {
			this.startMarker.remove();
		}
		if (this.endMarker != null) {
			this.endMarker.remove();
		}
	}

	private void removeSelectedMarker() {
		// Nothing happens without a selection or when its title is empty.
		if (this.selectedMarker == null || this.selectedMarker.getTitle().isEmpty()) {
			return;
		}

		// The index is not advanced after a removal because the next marker shifts into that slot.
		// Example: titles a, b, a with a selected remove index 0, check b, then remove the second
		// a, leaving only b.
		int index = 0;
		while (true) {
			if (index >= this.markers.size()) {
				break;
			}
			if (this.markers.get(index) != null) {
				if (this.markers.get(index).getTitle().compareTo(this.selectedMarker.getTitle()) == 0) {
					this.markers.get(index).remove();
					this.markers.remove(index);
					continue;
				}
			}
			index += 1;
		}
		this.replanRoute();
	}

	/**
	 * 重新规划路线.
	 */
	private boolean replanRoute() {
		// Needs at least two of start, end and way points; otherwise old lines are cleared and
		// nothing is planned. Without an end marker, null is passed so planDrivingRoute takes the
		// last way point as destination. Always returns true.
		int pointCount = 0;
		this.clearOverlays();
		if (this.startMarker != null) {
			pointCount += 1;
		}
		if (this.endMarker != null) {
			pointCount += 1;
		}
		pointCount += this.markers.size();
		if (pointCount < 2) {
			return true;
		}
		List<LatLngData> wayPoints = new ArrayList<LatLngData>(this.markers.size());
		for (Marker aMarker : this.markers) {
			if (aMarker == null) {
				continue;
			}
			wayPoints.add(GeoUtils.toGpsDataFromLatLng(aMarker.getPosition()));
		}
		if (this.endMarker != null) {
			this.planDrivingRoute(GeoUtils.toGpsDataFromLatLng(this.startMarker.getPosition()), GeoUtils.toGpsDataFromLatLng(this.endMarker.getPosition()), wayPoints);
		} else {
			this.planDrivingRoute(GeoUtils.toGpsDataFromLatLng(this.startMarker.getPosition()), null, wayPoints);
		}
		return true;
	}

	/**
	 * Removes lastMarker only when it is the end marker or the newest way point, dropping the
	 * latter from markers as well.
	 */
	private void removeLastMarker() {
		if (this.lastMarker != null) {
			if (this.lastMarker == this.endMarker) {
				this.endMarker.remove();
			} else if (this.markers != null && !this.markers.isEmpty()) {
				if (this.lastMarker == this.markers.get(this.markers.size() - 1)) {
					this.lastMarker.remove();
					this.markers.remove(this.markers.size() - 1);
				}
			}
		}
	}

	private void handleWalkingResult(final WalkingRouteResult result) {
		// Both branches report the first route line's distance; at most maxRoutes lines are drawn.
		// Example: three lines with maxRoutes 1 draw only the first, two lines with maxRoutes 3
		// draw both.
		if (result == null || result.getRouteLines() == null) {
			return;
		}
		this.clearOverlays();
		List<WalkingRouteLine> lines = result.getRouteLines();
		WalkingRouteLine route = null;
		if (lines.size() > 1) {
			route = lines.get(0);
			if (lines.size() > this.maxRoutes) {
				for (int index = 0; index < this.maxRoutes; ++index) {
					drawWalkingLine(lines.get(index));
				}
			} else {
				for (WalkingRouteLine wLine : lines) {
					drawWalkingLine(wLine);
				}
			}
		} else {
			route = lines.get(0);
			drawWalkingLine(route);
		}
		if (this.pathStyle == null || route == null) {
			return;
		}
		this.pathStyle.onModeChanged(route.getDistance());
	}

	/**
	 * Each route line gets its own thread; the threads serialise on this object's lock, and each
	 * clears routePoints before filling it, so routePoints ends up with the line drawn last.
	 */
	private void drawWalkingLine(final WalkingRouteLine route) {
		if (route == null) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (BaiduRoutePlanner.this) {
				BaiduRoutePlanner.this.routePoints.clear();
				List<WalkingRouteLine.WalkingStep> steps = route.getAllStep();
				List<LatLng> lineLatLngList = new ArrayList<LatLng>();
				int size = 0;
				for (WalkingRouteLine.WalkingStep step : steps) {
					size = size + step.getWayPoints().size();
				}
				// long routes keep only every scale-th way point
				int scale = 0;
				if (size >= 40000) {
					scale = 5;
				} else if (size >= 20000) {
					scale = 4;
				} else if (size >= 10000) {
					scale = 3;
				} else if (size >= 5000) {
					scale = 2;
				}
				// Same decimation and 5000-point chunking as driving routes.
				int skip2 = 0;
				for (WalkingRouteLine.WalkingStep step : steps) {
					for (LatLng point : step.getWayPoints()) {
						skip2 += 1;
						if (scale == 0 || (skip2 - 1) % scale == 0) {
							BaiduRoutePlanner.this.routePoints.add(GeoUtils.toGpsDataFromLatLng(point));
							lineLatLngList.add(point);
							if (lineLatLngList.size() >= 5000) {
								addPolyline(lineLatLngList);
								lineLatLngList.clear();
							}
						}
					}
				}
				addPolyline(lineLatLngList);
				if (BaiduRoutePlanner.this.overlays != null) {
				}
				}
			}
		}).start();
	}

	/**
	 * Same selection as walking results: at most maxRoutes lines are drawn and the first line's
	 * distance is reported.
	 */
	private void handleBikingResult(BikingRouteResult result) {
		if (result == null || result.getRouteLines() == null) {
			return;
		}
		this.clearOverlays();
		List<BikingRouteLine> lines = result.getRouteLines();
		BikingRouteLine route = null;
		if (lines.size() > 1) {
			route = lines.get(0);
			if (lines.size() > this.maxRoutes) {
				for (int index = 0; index < this.maxRoutes; ++index) {
					drawBikingLine(lines.get(index));
				}
			} else {
				for (BikingRouteLine bLine : lines) {
					drawBikingLine(bLine);
				}
			}
		} else {
			route = lines.get(0);
			drawBikingLine(route);
		}
		if (this.pathStyle == null || route == null) {
			return;
		}
		this.pathStyle.onModeChanged(route.getDistance());
	}
	
	/**
	 * Unlike walking lines, each biking line also fits the map to its first and last kept points
	 * once drawn.
	 */
	private void drawBikingLine(final BikingRouteLine route) {
		if (route == null) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (BaiduRoutePlanner.this) {
				BaiduRoutePlanner.this.routePoints.clear();
				List<BikingRouteLine.BikingStep> steps = route.getAllStep();
				List<LatLng> lineLatLngList = new ArrayList<LatLng>();
				int size = 0;
				for (BikingRouteLine.BikingStep step : steps) {
					size = size + step.getWayPoints().size();
				}
				// long routes keep only every scale-th way point
				int scale = 0;
				if (size >= 40000) {
					scale = 5;
				} else if (size >= 20000) {
					scale = 4;
				} else if (size >= 10000) {
					scale = 3;
				} else if (size >= 5000) {
					scale = 2;
				}
				int skip2 = 0;
				for (BikingRouteLine.BikingStep step : steps) {
					for (LatLng point : step.getWayPoints()) {
						skip2 += 1;
						if (scale == 0 || (skip2 - 1) % scale == 0) {
							BaiduRoutePlanner.this.routePoints.add(GeoUtils.toGpsDataFromLatLng(point));
							lineLatLngList.add(point);
							if (lineLatLngList.size() >= 5000) {
								addPolyline(lineLatLngList);
								lineLatLngList.clear();
							}
						}
					}
				}
				addPolyline(lineLatLngList);
				if (BaiduRoutePlanner.this.overlays != null && BaiduRoutePlanner.this.routePoints.size() >= 2) {
					BaiduRoutePlanner.this.baiduMapView.setMapBounds(BaiduRoutePlanner.this.routePoints.get(0), BaiduRoutePlanner.this.routePoints.get(BaiduRoutePlanner.this.routePoints.size() - 1));
				}
				}
			}
		}).start();
	}	
	
	/**
	 * Pairs the options used to build a polyline with the Overlay the map returned, so the line
	 * can later be removed.
	 */
	class RouteOverlay {
		public OverlayOptions options;
		public Overlay overlay;

		private RouteOverlay() {
		}
	}
}
