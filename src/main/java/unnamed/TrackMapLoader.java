/*
 * Loads a recorded track from a path and draws it on a map as a coloured ride line. loadAndDraw
 * hands the path to TrackLoader and, in the callback, converts the points either with
 * toCyclingPoints, which colours each kilometre by its speed, or with CyclingPointMapper. The
 * first non-empty result creates a RideLineDrawer that later loads reuse, and release clears it.
 */
package unnamed;

import android.content.Context;

import com.norbenex.common.map.basemap.BaseAbstractMapView;
import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.common.map.model.CyclingPoint;
import com.norbenex.sharebike.metadata.RunPlacesData;
import com.norbenex.sharebike.metadata.mapper.CyclingPointMapper;
import com.norbenex.sport.model.TrackPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrackMapLoader {
    /**
     * Made on the first drawable result with that call's context and map view; later calls reuse
     * it even when given another map view.
     */
    private AbstractRouteDrawer renderer;
    public TrackMapLoader() {
        super();
    }
    public void release() {
        if (renderer != null) {
            renderer.clear();
        }
    }
    public void loadAndDraw(final Context context,final BaseAbstractMapView mapView, String pathTrack, final boolean navi) {
        TrackLoader.loadTrack(pathTrack, new PointsCallback() {
            @Override
            public void onPointsLoaded(List<TrackPoint> pointList) {
                if (pointList != null && !pointList.isEmpty()) {
                    List<CyclingPoint> segmentedPoints = null;
                    // navi chooses per-kilometre speed colours and also makes the line visible.
                    if (navi) {
                        segmentedPoints = toCyclingPoints(pointList);
                    } else {
                        segmentedPoints = CyclingPointMapper.transform(pointList);
                    }

                    if (segmentedPoints != null && !segmentedPoints.isEmpty()) {
                        if (renderer == null) {
                            renderer = new RideLineDrawer(context, mapView);
                        }
                        renderer.setLineColor(GeoUtils.COLOR_DARK_GREEN);
                        if (navi) {
                            renderer.setVisible(true);
                        }
                        renderer.addPoints(segmentedPoints);
                    }
                }
            }
        });
    }
    
    // 根据分段数据：获得每公里的颜色
	private List<CyclingPoint> toCyclingPoints(List<TrackPoint> loadedPoints) {
		// No track id is needed, only the segmenting; passing false closes the last partial
		// kilometre too, so the tail of the track is drawn.
		TrackSegmenter segmenter = new TrackSegmenter(null);
		segmenter.splitTrack(loadedPoints, false);
		List<RunPlacesData> runPlaces = segmenter.getRunPlaces();
		if (runPlaces == null || runPlaces.isEmpty()) {
			return null;
		}
		Iterator<RunPlacesData> it = runPlaces.iterator();
		RunPlacesData data;
		CyclingPoint point;
		List<CyclingPoint> list = new ArrayList<CyclingPoint>();
		// -1 means no colour chosen yet, which makes pickLineColor compute one for the first
		// segment.
		int lineColor = -1;
		while (it.hasNext()) {
			data = it.next();
			if (data != null) {
				lineColor = pickLineColor(data, lineColor);
				if (data.getLatlngList() != null && !data.getLatlngList().isEmpty()) {
					for (LatLngData latLng : data.getLatlngList()) {
						point = new CyclingPoint();
						point.setLatLngData(latLng.clone());
						point.setLineColor(lineColor);
						list.add(point);
					}
				}
			} else {
				// A single null segment discards the whole result, so nothing is drawn.
				return null;
			}
		}
		// Runs after the loop has cloned the coordinates into new CyclingPoints, since clear2
		// empties the segment lists.
		segmenter.clear2();
		return list;
	}
	
	/**
	 * The first segment and every full 1000 m segment get a colour from their speed, distance
	 * divided by segment time times 3.6, which is km/h when distance is in metres and time in
	 * seconds; a shorter segment keeps the previous colour.
	 */
	private int pickLineColor(RunPlacesData data, int lineColor) {
		if (lineColor != -1 && data.getActualDistance() < 1000) {
			return lineColor;
		}
		lineColor = ColorUtils.getSpeedColor(data.getActualDistance() / data.getPalceTime() * 3.6f);
		return lineColor;
	}
}
