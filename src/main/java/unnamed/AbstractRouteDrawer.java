/*
 * Base for route drawers that gather cycling points and draw them through a map overlay. init must
 * run first: it starts a draw_thread handler thread, stores the context and map view, gets the
 * overlay from MapManager and creates the point list, all of which are null before then. addPoints
 * appends each batch to cyclingPoints and hands non-empty batches to the subclass's drawPoints.
 * clear resets the overlay, empties the list, drops queued handler work and quits the thread, so
 * init must run again before handler is reused.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.common.map.model.CyclingPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRouteDrawer {
	
	/**
	 * In this class onDrawEnd fires only for a null or empty batch; otherwise ending is left to
	 * drawPoints.
	 */
	public interface DrawListener {
		void onDrawStart();
		
		void onDrawEnd();
	}
	
	private HandlerThread handlerThread;
	protected Handler handler;

	protected MapOverlay drawer = null;
	protected DrawListener listener = null;
	protected BaseAbstractMapView mapView = null;
	protected LatLngData startPoint = null;
	protected LatLngData endPoint = null;
	protected LatLngData currentPoint = null;
	protected List<CyclingPoint> cyclingPoints = null;
	protected Context context = null;

	protected void init(Context context, BaseAbstractMapView mapView) {
		handlerThread = new HandlerThread("draw_thread");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());

		this.context = context;
		this.mapView = mapView;
		drawer = MapManager.getInstance().createMapAdapter(this.mapView);
		this.cyclingPoints = new ArrayList<CyclingPoint>();
	}

	/**
	 * Sets the overlay's line colour.
	 */
	public void setLineColor(int color) {
		this.drawer.setLineColor(color);
	}

	public void setVisible(boolean visible) {
		this.drawer.setVisible(visible);
	}

	public void addPoints(final List<CyclingPoint> points) {

		if (listener != null) {
			listener.onDrawStart();
		}

		if (points != null) {
			this.cyclingPoints.addAll(points);
		}

		if (points == null || points.isEmpty()) {
			if (listener != null) {
				listener.onDrawEnd();
			}
			return;
		}

		// Each batch draws on its own new thread, not on handler.
		new Thread() {
			@Override
			public void run() {
				drawPoints(points);
			}
		}.start();
	}
	
	public void clear() {

		if (this.drawer != null) {
			this.drawer.reset();
		}
		if (this.cyclingPoints != null) {
			this.cyclingPoints.clear();
		}
		if(handler != null){
			this.handler.removeCallbacksAndMessages(null);
		}
		if(this.handlerThread != null){
			this.handlerThread.quitSafely();
		}
	}
	
	protected void updateLocation(LatLngData location) {
		if (this.mapView != null) {
			this.mapView.setLocation(location);
		}
	}
	
	protected abstract void drawPoints(List<CyclingPoint> points);
}
