/*
 * Drives recording through a bound service. The constructor starts binding, and the connection
 * callbacks set the service handle and the bound flag. Each listener, control or query call
 * forwards to that handle only while it is non-null, so calls made before the connect callback or
 * after a disconnect do nothing and getters return null. A RemoteException is printed and
 * swallowed rather than passed to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norbenex.sport.model.SportStatic;

public class RecordAidlController implements RecordController {

	private String tag = "RecordAidlControl";

	private GpsLocService recordService = null;
	/**
	 * Stays false until onServiceConnected runs, which happens asynchronously after bindService
	 * returns; RecordHelper treats false as a reason to rebind.
	 */
	private boolean bound = false;

	private Context context = null;

	public RecordAidlController(Context context, String recordPath) {
		this.context = context;
		bindService(recordPath);
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			bound = true;
			recordService = GpsLocService.Stub.asInterface(service);
			AppLogger.logEmptyValue(tag, "recordservice connect success");
			ensureConnected();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bound = false;
			AppLogger.logEmptyValue(tag, "recordservice disconnect success");
			recordService = null;
		}
	};

	public void ensureConnected() {
		if (recordService == null) {
		}
	}

	@Override
	public boolean isBound() {
		return bound;
	}

	public void bindService(String recordPath) {
		// setPackage limits the action to this app's own package; the record path travels as an
		// extra.
		Intent intent = new Intent("com.norbenex.sport.service.RecordService");
		intent.setPackage(context.getPackageName());
		intent.putExtra("com.norbenex.sport.record_path", recordPath);
		// BIND_AUTO_CREATE starts the service if it is not running, so binding alone is enough to
		// create it.
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
	}

	/**
	 * Leaves bound and recordService as they are, since Android does not call
	 * onServiceDisconnected for an explicit unbind.
	 */
	public void unbindService() {
		context.unbindService(serviceConnection);
	}

	@Override
	public void addListener(RecordListener listener, String recordPath) {
		// Requires both a listener and a non-empty path; otherwise, or before connection, the call
		// is silently ignored.
		if (listener != null && !TextUtils.isEmpty(recordPath) && recordService != null) {
			try {
				recordService.registerListener(listener, recordPath);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void removeListener(RecordListener listener, String recordPath) {
		if (listener != null && !TextUtils.isEmpty(recordPath) && recordService != null) {
			try {
				recordService.unregisterListener(listener, recordPath);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setState(int opt, String recordParams) {
		if (recordService != null) {
			try {
				recordService.startSession(opt, recordParams);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void stop() {
		if (recordService != null) {
			try {
				recordService.stopRecording();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public SportStatic getSportStatic() {
		SportStatic sportStatic = null;
		if (recordService != null) {
			try {
				sportStatic = recordService.getSportStatic();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return sportStatic;
	}

	@Override
	public String getRecordPath() {
		String recordPath = null;
		if (recordService != null) {
			try {
				recordPath = recordService.getSportId();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return recordPath;
	}

}
