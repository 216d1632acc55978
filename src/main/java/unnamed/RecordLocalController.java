/*
 * Runs recording in-process by passing each controller call to one SportRecordService created in
 * the constructor. It reports itself as always bound, so RecordHelper never replaces it once
 * created.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.norbenex.sport.model.SportStatic;

public class RecordLocalController implements RecordController {

	private SportRecordService recorder = null;
	private Context context;

	public RecordLocalController(Context context, String recordPath) {
		this.context = context;
		initRecorder(recordPath);
	}

	@Override
	public boolean isBound() {
		return true;
	}

	/**
	 * Creates the recorder only on the first call; later calls keep the existing one and ignore
	 * their recordPath.
	 */
	public void initRecorder(String recordPath) {
		if (recorder == null) {
			recorder = new SportRecordService(context, recordPath);
		}
	}

	@Override
	public void addListener(RecordListener listener, String recordPath) {
		// Uses the same guards as the service-backed controller: a null listener or an empty path
		// is ignored.
		if (recorder != null && listener != null && !TextUtils.isEmpty(recordPath)) {
			recorder.registerRecordListener(listener, recordPath);
		}
	}

	@Override
	public void removeListener(RecordListener listener, String recordPath) {
		if (recorder != null && listener != null && !TextUtils.isEmpty(recordPath)) {
			recorder.unregisterRecordListener(listener, recordPath);
		}
	}

	@Override
	public void setState(int opt, String recordParams) {
		if (recorder != null) {
			recorder.startRecord(opt, recordParams);
		}
	}

	@Override
	public void stop() {
		if (recorder != null) {
			recorder.stopRecord();
		}
	}

	@Override
	public SportStatic getSportStatic() {
		return recorder == null ? null : recorder.getSportStatic();
	}

	@Override
	public String getRecordPath() {
		return recorder == null ? null : recorder.getRecordId();
	}

}
