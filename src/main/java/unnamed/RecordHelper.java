package unnamed;

import android.content.Context;

import com.norbenex.sport.model.SportStatic;

public class RecordHelper {

	private static RecordHelper instance = null;

	private String tag = "SportRecordHelper";

	private RecordController controller = null;

	private Context context;

	private int mode;

	private String path;

	public RecordHelper(Context context, int mode, String path) {
		this.context = context;
		this.mode = mode;
		this.path = path;
		initController();
	}

	/**
	 * Replaces the controller only if there is none or it reports unbound. The service-backed one
	 * reports unbound until its connection callback runs, so a call before then unbinds it and
	 * starts another binding.
	 */
	public void initController() {
		if (controller == null || !controller.isBound()) {
			if (controller instanceof RecordAidlController) {
				((RecordAidlController) controller).unbindService();
			}
			// mode 0 binds to the record service, any other mode records in-process
			if (mode == 0) {
				controller = new RecordAidlController(context, path);
			} else {
				controller = new RecordLocalController(context, path);
			}
		}
	}

	/**
	 * The calls below delegate to the controller and do nothing when there is none.
	 */
	public void addListener(RecordListener listener, String recordPath) {
		if (controller != null) {
			controller.addListener(listener, recordPath);
		}
	}

	public void removeListener(RecordListener listener, String recordPath) {
		if (controller != null) {
			controller.removeListener(listener, recordPath);
		}
	}

	public void setState(int state, String pointPath) {
		if (controller != null) {
			controller.setState(state, pointPath);
		}
	}

	public void stop() {
		if (controller != null) {
			controller.stop();
		}
	}

	public SportStatic getSportStatic() {
		return controller == null ? null : controller.getSportStatic();
	}

	public String getRecordPath() {
		return controller == null ? null : controller.getRecordPath();
	}

}
