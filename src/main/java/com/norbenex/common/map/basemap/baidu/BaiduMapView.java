/*
 * Wraps a Baidu map view behind the BaseAbstractMapView facade: initView builds and configures the
 * map once, and the facade methods then add or remove overlays on the shared baiduMap. Location
 * fixes come from a BaiduLocationProvider into onLocationChanged, which recentres the map, moves
 * the my-location dot and passes the fix on to the registered listener. Each marker gets a numeric
 * title from a counter and is tracked in lists, so zoomOut can remove it and recycle any retained
 * bitmap. clearMarks detaches location, clears every overlay and destroys the map view.
 */
package com.norbenex.common.map.basemap.baidu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlay;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norbenex.common.R;
import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.BaiduLocationProvider;
import unnamed.GeoUtils;
import unnamed.LocationProvider;
import unnamed.MapIconManager;
import unnamed.PointAddress;

public class BaiduMapView extends BaseAbstractMapView implements LocationProvider.LocationListener2, BaiduMap.OnMarkerClickListener{

	private MapView mapView;
	private BaiduMap baiduMap;
	/**
	 * Target and zoom captured at the start of each status change; onMapStatusChangeFinish
	 * compares the finished status against it to decide whether a move is reported.
	 */
	private MapStatus mapStatus;
	
	/**
	 * Pending polyline vertices for isInView; between calls it holds at most one point, the last
	 * vertex drawn.
	 */
	private List<LatLng> points = new ArrayList<LatLng>();
	private Marker markStart = null;
    private Marker markEnd = null;
	private LocationProvider locationService = null;
	private Context context = null;
	/**
	 * When true, initView turns zoom controls off and sets no initial status; only the
	 * two-argument constructor sets it, and it does so before initView reads it.
	 */
	private boolean lite = false;
	
	/**
	 * Markers added through addBitmapMarker and getMarkTitle; zoomOut removes all of them and
	 * empties the list.
	 */
	private List<Marker> markers = new ArrayList<Marker>(3);
	/**
	 * Descriptors kept when addMarker is called with isRetainDescriptor true; zoomOut recycles and
	 * drops them.
	 */
	private List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
	/**
	 * Counter behind marker titles; getMarkTag pre-increments it, so the first marker is titled
	 * "1".
	 */
	private int tag = 0;
	
	private OnMapClickListener mapClickListener = null;
	private OnMapMoveListener mapMoveListener = null;
	private OnMapLocationListener mapLocationListener = null;
	/**
	 * Set on finger-down and cleared when a finished status change is examined, so only changes
	 * that follow a touch can reach mapMoveListener.
	 */
	private boolean isMapTouch = false;
	
	public BaiduMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	
    /**
     * 构造函数
     * @param context 上下文
     * @param lite 精简模式
     */
    public BaiduMapView(Context context, boolean lite) {
        super(context);
        this.context = context;
        this.lite = lite;
        
        initView();
    }
	
	public BaiduMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaiduMapView(Context context) {
		this(context, (AttributeSet)null);
	}
	
	/**
	 * 百度地图初始化
	 */
	private void initView() {
	    
		if (lite) {
		    mapView = new MapView(context, new BaiduMapOptions().zoomControlsEnabled(false));
		} else {
		    if (0.0f < 1e-07 && 0.0f > -1e-07 || 0.0f < 1e-07 && 0.0f > -1e-07) {
		        mapView = new MapView(context, new BaiduMapOptions().zoomControlsEnabled(false));
		    } else {
		        LatLng latLng = new LatLng(0f, 0f);
		        mapView = new MapView(context, new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(latLng).build()).zoomControlsEnabled(false));
		    }
		}

		// The map view goes into the base class container before its BaiduMap is fetched and
		// configured below.
		getMapContainer().addView(mapView);
		baiduMap = mapView.getMap();
		
		mapView.setDrawingCacheEnabled(false);
		
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setBuildingsEnabled(false); // 是否显示3D楼块
		baiduMap.setTrafficEnabled(false); // 是否显示路况 
		baiduMap.getUiSettings().setCompassEnabled(false); // 是否显示指南针
		baiduMap.getUiSettings().setRotateGesturesEnabled(false); // 不可旋转（手势）
		// Zoom is clamped between level 3 and level 21.
		baiduMap.setMaxAndMinZoomLevel(21.00f, 3.00f); // 放大缩小限制
		
		baiduMap.setMyLocationEnabled(true); // 开启定位图层并显示图标
		/*
         * 第三个参数为自定义定位图标
         */
        baiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, 
                        BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
		
		// 定位初始化
		locationService =  new BaiduLocationProvider(context);
		// The provider is created but not started here; clearMap starts it, and fixes then arrive
		// through onLocationChanged.
		locationService.addListener(this);
		
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				if (mapClickListener != null) {
					mapClickListener.onMapClick(point);
				}
			}
			
			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				// POI taps are not forwarded to mapClickListener.
				return false;
			}
		});
		
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent ev) {
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					isMapTouch = true;
				}
			}
		});
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
				// Every change, including programmatic animations, refreshes the baseline target
				// and zoom.
				BaiduMapView.this.mapStatus = mapStatus;
			}
			
			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {

				// A move is reported only when a listener exists, a start status was seen, and a
				// touch began since the last check.
				if (mapMoveListener != null && BaiduMapView.this.mapStatus != null && isMapTouch) {
					isMapTouch = false;
					double distance = DistanceUtil.getDistance(BaiduMapView.this.mapStatus.target,
							mapStatus.target);
					// DistanceUtil gives metres, so the centre must shift more than 2 km; a 2500 m
					// pan at the same zoom calls onMapMove, while a 1500 m pan or a pinch that
					// changes zoom does not.
					boolean isValidMove = distance > 2000.0;
					AppLogger.logDebugMessage("BaiduMapView", "onMove distance:" + distance + " isValidMove:" + isValidMove);
					if (isValidMove && mapStatus.zoom == BaiduMapView.this.mapStatus.zoom) {
						BaiduMapView.this.mapStatus = mapStatus;
						// The new centre is converted out of Baidu coordinates through GeoUtils
						// before the listener sees it.
						mapMoveListener.onMapMove(GeoUtils.toGpsDataFromLatLng(mapStatus.target));
					}
				}
			}
			
			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
			}
		});
	}
	
	private boolean isMapReady(){
	    return mapView != null && baiduMap != null;
	}

	/*
	 * ===========================================
	 * facade interface
	 * ===========================================
	 */
	@Override
	public void clearMarks() {
	    // Detaches this view from the location provider and releases it before the map is torn
	    // down.
	    if (locationService != null) {
            locationService.removeListener(this);
            locationService.release();
        }
		
		// Removes tracked markers, recycles retained bitmaps and empties the polyline buffer
		// before the map itself is cleared and destroyed.
		zoomOut();

		if (!isMapReady()) {
			return;
		}

		if (baiduMap != null) {
			baiduMap.clear();
		}
		
		setOnMarkClickListener(null);
		setOnMapMoveListener(null);
		setOnMapLocationListener(null);
		
		if (mapView != null) {
			// After onDestroy, mapView and baiduMap still hold their references, so isMapReady
			// keeps returning true.
			mapView.onDestroy();
        }
	}
	
	@Override
	public void locate() {
		if (mapView != null) {
			// Passes the resume lifecycle call to the Baidu map view.
			mapView.onResume();
		}
	}
	
	@Override
	public void zoomIn() {
		if (mapView != null) {
			// Passes the pause lifecycle call to the Baidu map view.
			mapView.onPause();
		}
	}
	
	@Override
	public void zoomOut() {
		// 清空MapIconManager
		if (MapIconManager.peekInstance() != null) {
			// Start and end markers do not retain their descriptors, so the loop below never
			// recycles their icons; MapIconManager is asked to recycle its icons instead, but only
			// if an instance already exists.
			MapIconManager.peekInstance().recycleIcons();
		}
		if (points != null) {
			points.clear();
		}
		clearStartEndMarkers();
		
		if (markers != null) {
			for (Marker marker : markers) {
				if (marker != null) {
					marker.remove();
				}
			}
			markers.clear();
		}
		
		if (bitmapDescriptors != null) {
		    for (BitmapDescriptor bitmapDescriptor : bitmapDescriptors) {
		        if (bitmapDescriptor != null) {
                    bitmapDescriptor.recycle();
                }
            }
		    bitmapDescriptors.clear();
		}
		if (baiduMap != null) {
			// Clearing the map also drops polylines and the background overlay, which no list
			// tracks.
			baiduMap.clear();
		}
	}
	
	private void clearStartEndMarkers() {
		if (markStart != null) {
            markStart.remove();
        }
        if (markEnd != null) {
            markEnd.remove();
        }
	}
	
	@Override
	public void moveTo(LatLngData latLngData) {
		if (latLngData != null) {
            if (markStart != null) {
                markStart.remove();
            }
            
            // Keeps a single start marker: the previous one is removed first, and the new icon is
            // not retained for recycling.
            markStart = addMarker(MapIconManager.getStartMarker(), 
                    GeoUtils.toBaiduLatLng(latLngData.getLat(), latLngData.getLng()), false, false);
		}
	}
	
	@Override
	public void addMarker(LatLngData latLngData) {
		if (latLngData != null) {
			// markEnd holds only the latest end marker, which is the one clearStartEndMarkers
			// removes.
			markEnd = addMarker(MapIconManager.getEndMarker(), GeoUtils.toBaiduLatLng(latLngData.getLat(), latLngData.getLng()), false, false);
		}
	}
	
	@Override
	public void setMapBounds(LatLngData sw, LatLngData ne) {
		if (sw != null && ne != null) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder(); 
			builder.include(GeoUtils.toBaiduLatLng(sw.getLat(), sw.getLng()));
			builder.include(GeoUtils.toBaiduLatLng(ne.getLat(), ne.getLng()));
			
			// The camera animates until both corners, converted to Baidu coordinates, are in view.
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
			// Map access here and in isInView is serialised on this view's monitor.
			synchronized (this) {
                if (isMapReady()) {
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
            }
		}
	}
	
	@Override
	public boolean isInView(LatLngData latLngData) {
		// The result is false only for null input; any other point is accepted and joined to the
		// track.
		boolean ok = true;
        if (latLngData == null) {
			ok = false;
		}else {
		    LatLng latlng = GeoUtils.toBaiduLatLng(latLngData.getLat(), latLngData.getLng());
		    // Trace for points A, B, C: A is stored; B draws a red segment A-B of width 10 and
		    // leaves [B]; C then draws B-C and leaves [C].
		    if (points.isEmpty()) {
                points.add(latlng);
            }else {
                synchronized (this) {
                    points.add(latlng);
                    if (isMapReady() && points.size() >= 2) {
                        PolylineOptions ooPolyline = new PolylineOptions().width(10).color(GeoUtils.COLOR_RED).points(points);
                        baiduMap.addOverlay(ooPolyline);
                        
                        // Keeping the last point lets the next call continue the line without
                        // redrawing earlier segments.
                        points.clear();
                        points.add(latlng);
                    }
                }
			}
        } 
		
		return ok;
	}
	
	@Override
	public LatLngData getMapCenter() {
		LatLngData latLngData = null;
		if (baiduMap != null) {
			// Reads the current camera target, not the user's location.
			LatLng latLng = baiduMap.getMapStatus().target;
			if (latLng != null) {
				latLngData = GeoUtils.toGpsDataFromLatLng(latLng);
			}
		}
		return latLngData;
	}
	
    @Override
    public void setLocation(LatLngData latLngData) {
    	if (latLngData != null) {
			LatLng latLng = GeoUtils.toBaiduLatLng(latLngData.getLat(), latLngData.getLng());
			if (isMapReady()) {
			    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			}
            
            // The camera pans at its current zoom either way; the my-location dot moves only when
            // the base class reports the icon as shown.
            if (getMyLocIconShow()) {
                updateMyLocation(latLng);
            }
		}
    }
    
    @Override
    public LatLngData getLocationData(){
    	MyLocationData myLocationData = baiduMap.getLocationData();
    	// Converts the map's current location data back through GeoUtils, or returns null when the
    	// map holds none.
    	return myLocationData != null ? GeoUtils.toGpsData(myLocationData.latitude, myLocationData.longitude) : null;
    }

	@Override
	public void clearMap() {
		if (locationService == null) {
			// A provider is created only when the field is null; clearMarks releases the provider
			// but leaves the field set, so a later call starts that same instance.
			locationService =  new BaiduLocationProvider(context);
			locationService.addListener(this);
		}
		
		locationService.start();
	}
	
	public String addBitmapMarker(LatLngData latLngData, Bitmap bitmap) {
	    String title = null;
		if (latLngData != null && bitmap != null) {
		    // The two-argument addMarker animates the marker and retains the descriptor, so
		    // zoomOut later recycles it.
		    Marker marker = addMarker(BitmapDescriptorFactory.fromBitmap(bitmap), GeoUtils.toBaiduLatLngFromData(latLngData));
		    if (marker != null) {
		        markers.add(marker);
                // The title is the marker's sequence number as text, such as "3" for the third
                // marker, and identifies it in click callbacks.
                title = marker.getTitle();
            }
		}
        return title;
	}
	
	@Override
	public String getMarkTitle(LatLngData latLngData, View view) {
        String title = null;
        if (latLngData != null && view != null) {
            // Works like addBitmapMarker, but the icon is rendered from the given view.
            Marker marker = addMarker(BitmapDescriptorFactory.fromView(view), GeoUtils.toBaiduLatLngFromData(latLngData));
            if (marker != null) {
                markers.add(marker);
                title = marker.getTitle();
            }
        }
        return title;
    }
	
	@Override
	public void setLocationEnabled(boolean enabled) {
	    if (enabled) {
	    	// Turns on or off whether this view receives marker taps through onMarkerClick.
	    	getBaiduMapView().getMap().setOnMarkerClickListener(this);
	    }else {
	    	getBaiduMapView().getMap().removeMarkerClickListener(this);
		}
	}
	
	@Override
	public void setOnMapMoveListener(OnMapMoveListener listener) {
	    this.mapMoveListener = listener;
	}
	
	@Override
	public void setOnMapLocationListener(OnMapLocationListener listener){
	    this.mapLocationListener = listener;
	}
	
	@Override
	public void setShowBgOverLayer(int resId){
		final BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resId);
		// Replaces the status-change listener set in initView, so after this call moves are no
		// longer reported to mapMoveListener.
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
				// On each camera change the image is stretched over the visible bounds; the
				// previous overlay is removed first, so only one exists at a time.
				GroundOverlayOptions mOverlayOptions = new GroundOverlayOptions()
						.positionFromBounds(status.bound).image(icon);
				if (bgOverlay != null) {
					bgOverlay.remove();
				}
				bgOverlay = (GroundOverlay) baiduMap.addOverlay(mOverlayOptions);

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
			}
		});
	}
	
	/** 添加marker
	 * @param descriptor
	 * @param latlng
	 * @param grow 是否显示动画
	 * @param isRetainDescriptor 是否保留descriptor以便清除时回收
	 */
	public Marker addMarker(BitmapDescriptor descriptor, LatLng latlng, boolean grow, boolean isRetainDescriptor) {
	    Marker marker;
		if (descriptor == null || latlng == null) {
			marker = null;
		}else {
		    if (isRetainDescriptor) {
                // Retained descriptors stay with this view until zoomOut recycles them.
                bitmapDescriptors.add(descriptor);
            }
		    
		    MarkerOptions ooA = null;
            if (grow) {
            	ooA = new MarkerOptions().zIndex(9).position(latlng).icon(descriptor)
                        .draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow);
            } else {
                ooA = new MarkerOptions().zIndex(9).position(latlng).icon(descriptor)
                        .draggable(false);
            }
            // Every marker uses zIndex 9 and is titled with the next counter value, which
            // onMarkerClick reports as the address.
            marker = (Marker)baiduMap.addOverlay(ooA);
            // 用title作为marker的标记
            marker.setTitle(getMarkTag() + "");
        }
        return marker;
	}
	
	public Marker addMarker(BitmapDescriptor descriptor, LatLng latlng) {
	    return addMarker(descriptor, latlng, true, true);
	}

	@Override
	public void onLocationChanged(LatLngData location) {
	    if (location != null && isMapReady()) {
	    	LatLng curPoint = GeoUtils.toBaiduLatLng(location.getLat(), location.getLng());

			if (curPoint != null) {
	    		if (getMyLocIconShow()) {
	    			updateMyLocation(curPoint);
				}

				if (isMapReady()) {
					// Each fix recentres the map at zoom 18, replacing whatever zoom the user had
					// chosen.
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(curPoint,
					        18);
					baiduMap.animateMapStatus(mapStatusUpdate);
				}
				
				if (mapLocationListener != null) {
				    // The listener receives the original fix, not the Baidu-converted point.
				    mapLocationListener.onLocationChanged(location);
				}
			}
		}
	}
	
	//更新我的位置
	private void updateMyLocation(LatLng curPoint) {
		// The location data is built with direction 0, so the dot shows no heading.
		if (curPoint == null || !isMapReady()) {
			return;
		}
		
		// 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().direction(0).latitude(curPoint.latitude)
                    .longitude(curPoint.longitude).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);

	}

    public com.baidu.mapapi.map.MapView getBaiduMapView() {
        return mapView;
    }
    
	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean haveClick = false;
		
		if (marker != null) {
	    	// Any open info window is hidden before the tap is reported.
	    	baiduMap.hideInfoWindow();
	    	if (markClickListener != null) {
	    	    PointAddress pointAddress = new PointAddress();
	    	    pointAddress.point = GeoUtils.toGpsDataFromLatLng(marker.getPosition());
        		// The address field carries the marker's numeric title, not a street address.
        		pointAddress.address = marker.getTitle();
        		markClickListener.onData(pointAddress);
			}
	    	// marker is non-null here, so this is true only for an empty title; markers from
	    	// addMarker always have a title, so taps on them return false.
	    	haveClick = marker == null || TextUtils.isEmpty(marker.getTitle());
	    }
	    return haveClick;
	}

    private GroundOverlay bgOverlay = null;
    
    private int getMarkTag() {
    	// Pre-increment, so successive calls return 1, 2, 3 and so on.
    	return ++tag;
	}
}
