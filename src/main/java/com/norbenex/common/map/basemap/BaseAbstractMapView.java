/*
 * Abstract base for map widgets: a LinearLayout that inflates base_map_view_layout when it is
 * constructed and gives its mapViewContainer to subclasses through getMapContainer. Subclasses
 * implement the declared map operations; the nested listener interfaces carry location fixes, map
 * moves and map clicks. The marker-click callback and the my-location icon flag are held here for
 * subclasses to read. Every constructor chains to the three-argument one, so the container exists
 * before any subclass constructor body runs.
 */
package com.norbenex.common.map.basemap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.common.R;
import com.norbenex.common.map.basemap.model.LatLngData;

import unnamed.DataCallback;

/**
 * <pre>
 * description     : 定义了公共的操作方法
 * </pre>
 */

public abstract class BaseAbstractMapView extends LinearLayout implements View.OnClickListener {

    public interface OnMapLocationListener {
        void onLocationChanged(LatLngData location);
    }

    public interface OnMapMoveListener {
        void onMapMove(LatLngData mapLoc);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latlng);
    }

    protected final float minDelta = 0.0000001f;
    protected final int maxRange = 2000;
    /**
     * Held for subclasses to call when a marker is tapped; it is null until setOnMarkClickListener
     * is called, and passing null clears it again.
     */
    protected DataCallback markClickListener = null;

    public void setOnMarkClickListener(DataCallback callback) {
        markClickListener = callback;
    }

    public BaseAbstractMapView(Context context) {
        this(context, null);
    }

    public BaseAbstractMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAbstractMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView runs inside this superclass constructor, before any subclass field
        // initializers, so it touches only fields of this class.
        initView();
    }

    private LinearLayout mapContainer = null;
    private void initView() {
        // Inflating with a null parent discards the layout parameters of the XML root; addView
        // then gives the child this LinearLayout's default parameters.
        View mapCon = LayoutInflater.from(getContext()).inflate(R.layout.base_map_view_layout, null);
        addView(mapCon);
        // The cast requires mapViewContainer in the layout to be a LinearLayout; any other view
        // type throws ClassCastException during construction.
        mapContainer = (LinearLayout) mapCon.findViewById(R.id.mapViewContainer);
    }

    protected LinearLayout getMapContainer() {
        return this.mapContainer;
    }

    public abstract void setShowBgOverLayer(int alpha); //设置透明度

    /**
     * 在地图上添加标记
     */
    public abstract void addMarker(LatLngData latlngData);

    public abstract void setOnMapLocationListener(OnMapLocationListener listener);


    public abstract void setOnMapMoveListener(OnMapMoveListener listener);

    /**
     * Resumes the map (callers call it from their onResume).
     */
    public abstract void locate();

    public abstract void moveTo(LatLngData latlng);

    public abstract LatLngData getLocationData();


    public abstract void setMapBounds(LatLngData southwest, LatLngData northeast);


    /**
     * Does nothing by default; a subclass overrides it to handle clicks on views it registers with
     * this listener.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Pauses the map (callers call it from their onPause).
     */
    public abstract void zoomIn();

    /**
     * Clears the markers and lines from the map.
     */
    public abstract void zoomOut();

    public abstract LatLngData getMapCenter();

    /***
     * 设置中心点
     */
    public abstract void setLocation(LatLngData latlngData);

    /***
     * Starts locating; the fix arrives through the OnMapLocationListener.
     */
    public abstract void clearMap();

    /**
     * Releases the map and its location source; the view is not used afterwards.
     */
    public abstract void clearMarks();

    public abstract boolean isInView(LatLngData latlng);

    public abstract void setLocationEnabled(boolean enabled);

    /**
     * Only stored here and starts false; this class neither draws nor hides anything based on it.
     */
    private boolean myLocIconShow = false;

    public boolean getMyLocIconShow() {
        return myLocIconShow;
    }

    public void setMyLocIconShow(boolean show) {
        this.myLocIconShow = show;
    }


    public abstract String getMarkTitle(LatLngData latlng, View view);

}
