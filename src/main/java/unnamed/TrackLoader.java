/*
 * Loads a track's points off the calling thread and hands them to a callback, which runs on that
 * worker thread. A file with the .trackpoint suffix added is preferred and read with
 * TrackPointReader; otherwise the path itself is parsed as GPX.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.sport.model.TrackPoint;

import java.io.File;
import java.util.ArrayList;

public class TrackLoader {

	private static String tag = TrackLoader.class.getSimpleName();

	public static void loadTrack(final String trackFilePath, final PointsCallback listener) {
		// An empty path or a null callback starts no thread at all.
		if (!TextUtils.isEmpty(trackFilePath) && listener != null) {
			TrackLoadTask task = new TrackLoadTask(trackFilePath, listener);
			new Thread(task).start();
		}
	}

	private static boolean fileExists(String path) {
		File gpx = new File(path);
		return gpx.exists();
	}

	public static class TrackLoadTask implements Runnable {

		private PointsCallback listener = null;

		private String path = null;

		public TrackLoadTask(String path, PointsCallback listener) {
			this.listener = listener;
			this.path = path;
		}

		@Override
		public void run() {
			if (TextUtils.isEmpty(path)) {
				return;
			}
			if (fileExists(path + ".trackpoint")) {
				TrackPointReader pointReader = new TrackPointReader();
				// Opens the base path rather than the .trackpoint file; if opening fails, the
				// callback is never called.
				if (pointReader.open(path)) {
					pointReader.readPoints(listener);
				}
			} else if (fileExists(path)) {
				GpxTrackParser parser = new GpxTrackParser();
				ArrayList<TrackPoint> points = new ArrayList<TrackPoint>(50);
				parser.parseFile(path, points);
				if (listener != null) {
					listener.onPointsLoaded(points);
				}
			} else {
				if (listener != null) {
					// Null, rather than an empty list, signals that neither file exists.
					listener.onPointsLoaded(null);
				}
			}

		}
	}
}
