/*
 * Splits a recorded track into kilometre segments, each a RunPlacesData with its distance,
 * kilometre number, time for that kilometre and, every fifth kilometre, the time since the start.
 * splitTrack walks the points in order, closing a segment when a point crosses into the next whole
 * kilometre and, when not replaying, at the last point. Results are read through getRunPlaces and
 * released with clear2; the largest and smallest segment times are kept in fields.
 */
package unnamed;

import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.sharebike.metadata.RunPlacesData;
import com.norbenex.sport.model.TrackPoint;

import java.util.ArrayList;
import java.util.List;

public class TrackSegmenter {
	private String trackId = ""; // 轨迹id
	private List<RunPlacesData> runPlaces; // 公里分段信息
	private SegmentCallback callback = null;
	/**
	 * Largest and smallest segment time from the last splitTrack; both stay 0 when no segment was
	 * closed.
	 */
	private long maxPlaceTime,minPlaceTime; // 最大配速，最小配速;
	
	public interface SegmentCallback {
	
	}

	public TrackSegmenter(String trackId) {
		this.trackId = trackId;
		this.runPlaces = new ArrayList<RunPlacesData>(5);
	}

	/**
	 * 骑行轨迹点按公里分段，结果通过 getRunPlaces() 获取
	 * @param TrackPoint 轨迹点集合
	 * @param isTrackPlaying 为false时，最后一个点也作为分段结束点
	 */
	public void splitTrack(List<TrackPoint> TrackPoint, boolean isTrackPlaying) {
		// Null or empty input returns before the clear, leaving the previous segments in place.
		if (TrackPoint == null || TrackPoint.isEmpty()) {
			return;
		}
		if (runPlaces != null) {
			runPlaces.clear();
		}

		long max = 0,min = 0;
		TrackPoint lastTrackPoint = null;
		TrackPoint curTrackPoint = null;
		TrackPoint preTrackPoint = null;
		List<LatLngData> latLngs = new ArrayList<LatLngData>(); // 临时存的每公里的运动点集
		RunPlacesData data = null;
		int i = 0;
		while (i < TrackPoint.size()) {
			curTrackPoint = TrackPoint.get(i);
			latLngs.add(toLatLng(curTrackPoint));

			// A segment closes at a point whose whole-kilometre part is one above the previous
			// point's, or at the final point when isTrackPlaying is false; the first point never
			// closes one because preTrackPoint is still null.
			if ((preTrackPoint != null)
					&& (isKilometerBoundary(preTrackPoint, curTrackPoint)
							|| (!isTrackPlaying 
									&& (i == TrackPoint.size() - 1)
									&& (latLngs != null) && !latLngs.isEmpty()))) {
				data = new RunPlacesData();
				// Compared with the point that closed the previous segment: one whole kilometre on
				// from it means a fixed 1000. The first segment, with no earlier end, and a
				// closing partial one are measured between the first and last coordinate
				// collected.
				if (isKilometerBoundary(lastTrackPoint, curTrackPoint)) {
					data.setActualDistance(1000); // 公里分界点时
				}else {
					data.setActualDistance(GeoUtils.distanceBetweenPoints(latLngs.get(0), latLngs.get(latLngs.size()-1)));
				}
				data.setLatlngList(latLngs);
				latLngs.clear();

				// Kilometre number is the previous point's distance rounded down plus one, e.g.
				// 2.7 gives floor(3.7) = 3.
				int id = (int) Math.floor(preTrackPoint.getDistance() + 1);
				data.setDisId(id);
				// Only kilometres 5, 10, 15 and so on store the elapsed time since the first
				// point; the others store 0.
				if(id % 5 == 0) {
					data.setTotalTime(SportUtils.parseTimestamp(curTrackPoint.getDate()) - SportUtils.parseTimestamp(TrackPoint.get(0).getDate()));
				}else {
					data.setTotalTime(0);
				}
				
				long placeTime;
				// The first segment is timed from the first track point and later ones from the
				// point that closed the segment before; e.g. a start at 0 with closes at 300 and
				// 540 gives 300 and 240.
				if (lastTrackPoint == null) { // 开始计时的时间
					 placeTime = SportUtils.parseTimestamp(curTrackPoint.getDate()) - SportUtils.parseTimestamp(TrackPoint.get(0).getDate());
					 lastTrackPoint = curTrackPoint;
				} else {
					 placeTime = SportUtils.parseTimestamp(curTrackPoint.getDate()) - SportUtils.parseTimestamp(lastTrackPoint.getDate()); // 每公里的时间
					 lastTrackPoint = curTrackPoint;
				}
				data.setPalceTime(placeTime);
				
				runPlaces.add(data); // 将每公里的数据加进去
				
				// 0 doubles as not yet set, so a segment time of 0 is replaced by the next
				// segment's time and never stays the minimum.
				if(max == 0) {
					max = data.getPalceTime();
				}else {
					if(max < data.getPalceTime())max = data.getPalceTime();
				}
				if(min == 0) {
					min = data.getPalceTime();
				}else {
					if(min > data.getPalceTime())min = data.getPalceTime();
				}
			}
			++i;
			preTrackPoint = curTrackPoint;
		}
		maxPlaceTime = max;  minPlaceTime = min;
	}

	/**
	 * 判断是否为公里分界点
	 * 
	 * @param prePoint
	 * @param curPoint
	 * @return
	 */
	private boolean isKilometerBoundary(TrackPoint prePoint, TrackPoint curPoint) {
		// Distances are compared as whole kilometres. For example, 2.7 then 3.1 gives next 3 ==
		// floor 3, so this is a boundary. A step from 3.0 to 3.4 stays inside kilometre 3.
		if (prePoint != null && curPoint != null) {
			double nextKilometer = Math.floor(prePoint.getDistance()) + 1;
			double distanceFloor = Math.floor(curPoint.getDistance());
			if (nextKilometer == distanceFloor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the live list that splitTrack refills and clear2 empties, not a copy.
	 */
	public List<RunPlacesData> getRunPlaces() {
		return runPlaces;
	}

	/**
	 * Empties each segment's coordinate list as well as the segment list, so lists already handed
	 * out by getRunPlaces or getLatlngList become empty too.
	 */
	public void clear2() {
		if (runPlaces != null) {
			for (RunPlacesData d : runPlaces) {
				if (d != null && d.getLatlngList() != null) {
					d.getLatlngList().clear();
				}
			}
			runPlaces.clear();
		}
	}

	/**
	 * A null point gives null, and splitTrack adds that null to its coordinates as it is.
	 */
	private LatLngData toLatLng(TrackPoint loc) {
		if (loc == null) {
			return null;
		} else {
			return new LatLngData(loc.getLatitude(), loc.getLongitude());
		}
	}
}
