/*
 * Holds a process-wide RecordManager created by init. Each manager builds a RecordHelper for the
 * given mode and route path, and getSportStatic reads through that helper, giving null when there
 * is none.
 */
package unnamed;

import android.content.Context;

import com.norbenex.sport.model.SportStatic;

public class RecordManager {

	private static RecordManager instance;

	private final String tag = RecordManager.class.getSimpleName();

	private RecordHelper helper = null;

	private Context context = null;

	private final String instanceKey = "record_instance";

	private final String routePathKey = "record_route_path";

	private String routePath = null;

	private int mode;

	public RecordManager(Context context, int mode, String routePath) {
		this.context = context;
		helper = new RecordHelper(context, mode, routePath);
		this.mode = mode;
	}

	/**
	 * Each call replaces the stored instance; getInstance returns null until the first call.
	 */
	public static void init(Context context, int recordMode, String routePath) {
		instance = new RecordManager(context, recordMode, routePath);
	}

	public static RecordManager getInstance() {
		return instance;
	}

	public RecordHelper getHelper() {
		return helper;
	}

	public SportStatic getSportStatic() {
		return helper == null ? null : helper.getSportStatic();
	}

}
