/*
 * Runs one sport recording session at a time. Location fixes from the Android LocationManager go
 * to a SportWorker, whose statistics and track-point callbacks come back into this class, which
 * saves them and passes them to registered RecordListeners and, when enabled, to broadcasts within
 * the app. Start and stop requests are queued to a Handler, so startRecording and stopRecording
 * run on its looper thread. The session id, run mode and track path are kept in the
 * record_service_pre preferences, and the latest statistics as JSON in sport_record. A new
 * instance built while that id and path are still stored resumes the session instead of waiting
 * for a start. Stopping closes the track writer, hands listeners a SportRecordModel of the
 * finished session, and then clears both stores, the fields and the listener map.
 */
package unnamed;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.sport.model.CyclingStaticSetParam;
import com.norbenex.sport.model.SportRecordModel;
import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class SportRecordService implements SportDataListener, LocationListener {

    private String tag = SportRecordService.class.getSimpleName();

    private LocationManager locationManager = null;
    /**
     * Last provider state seen by onStatusChanged; handler message 5 resends it to listeners.
     */
    private boolean gpsFixed = false;
    private SportWorker sportWorker = null;
    /**
     * Latest statistics, replaced by each worker update or loaded from the saved snapshot on
     * resume.
     */
    private SportStatic sportStatic = new SportStatic();
    private TrackPoint curTrackPoint = null;

    private SharedPreferences prefs = null;
    /**
     * Session id, persisted under "id" and used as the track file name; a stored non-empty id plus
     * a stored path makes readPreferences resume.
     */
    private String recordId = null;
    /**
     * Built as recordDir plus recordId by plain concatenation with no separator inserted, e.g.
     * "/rec/" and "42" give "/rec/42".
     */
    private String gpxFilePath = null;
    /**
     * Blocks a second startRecording while a session runs; resumeRecording sets it directly
     * without checking it.
     */
    private boolean recording = false;
    /**
     * 1 selects the stride parameters in loadCyclingParam, any other value the ride parameters; it
     * is persisted so a resumed session uses the same set.
     */
    private int runMode = 0;
    private RecordStore recordStore = null;
    /**
     * 1 while recording, 3 before any start and after a stop; every change is broadcast and sent
     * to listeners.
     */
    private int status = 3;
    /**
     * Loaded in readPreferences for the stored run mode and reloaded by startRecording;
     * resumeRecording applies the copy from readPreferences.
     */
    private CyclingStaticSetParam runParam = null;
    private boolean trackLogEnabled = false;
    /**
     * Split spacing for trackSplit in whole distance units: with 1 every unit counts, with 2 only
     * even units such as 2, 4 and 6.
     */
    private int distanceInterval = 1;
    private boolean ready = false;

    private int locationIntervalMs = 30 * 1000;
    private boolean enabled = true;

    private LinkedList<Location> locations = new LinkedList<Location>();
    private int count = 0;
    /**
     * Keyed by a caller-chosen string, so registering again under an existing key replaces the
     * earlier listener; 3 is only the initial capacity.
     */
    private final Map<String, RecordListener> recordListeners = new HashMap<>(3);
    private Context context = null;
    private String recordDir;

    /**
     * dir is put verbatim in front of each record id to form the track path. Construction can
     * resume a stored session at once, opening location updates and starting a worker before the
     * constructor returns.
     */
    public SportRecordService(Context context, String dir) {
        this.context = context;
        recordDir = dir;
        init();
    }

    /**
     * Preferences are read first, so a stored session is already resumed before the command
     * receiver starts taking broadcast commands.
     */
    public void init() {
        AppLogger.logEmptyValue(tag, "recordService create");
        readPreferences();
        registerCommandReceiver();
    }


    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            dispatchLocation(location);
        }
    }

    /**
     * Only TEMPORARILY_UNAVAILABLE and AVAILABLE change gpsFixed and notify listeners;
     * OUT_OF_SERVICE is only logged.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                AppLogger.logEmptyValue(tag, "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                AppLogger.logEmptyValue(tag, "当前GPS状态为暂停服务状态");
                gpsFixed = false;
                notifyGpsStatus(gpsFixed);
                break;
            case LocationProvider.AVAILABLE:
                AppLogger.logEmptyValue(tag, "当前GPS状态为可见状态");
                gpsFixed = true;
                notifyGpsStatus(gpsFixed);
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    /**
     * Called by the worker registered in startRecording or resumeRecording. Each update replaces
     * sportStatic and is saved as JSON, so a restarted process can resume from it. It then goes to
     * listeners and, when enabled, out as a broadcast.
     */
    @Override
    public void onSportStaticUpdate(SportStatic ss) {
        if (ss != null) {
            // While the worker reports paused, current speed is forced to 0 before the value is
            // stored, saved or sent.
            if (sportWorker.isPaused()) {
                ss.setCurSpeed(0);
            }
            this.sportStatic = ss;
            if (recordStore != null) {
                recordStore.saveSportStatic(context, ss);
            }
            notifySportStatic(sportStatic);
        }
    }

    /**
     * Each point is appended to the track file before listeners see it; trackSplit runs only when
     * trackLogEnabled is true.
     */
    @Override
    public void onTrackPointUpdate(TrackPoint tp) {
        if (tp != null) {
            this.curTrackPoint = tp;
            if (recordStore != null) {
                recordStore.appendPoint(tp);
            }
            notifyTrackPoint(tp);
            if (trackLogEnabled) {
                trackSplit(tp);
            }
        }
    }

    //开始记录
    public void startRecord(int runMode, String recordId) {
        // The mode and id are set before message 1 is queued so startRecording reads them.
        // Recording begins later on the handler thread, not before this returns, and an empty id
        // makes startRecording generate one.
        this.runMode = runMode;
        this.recordId = recordId;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    //结束记录
    public void stopRecord() {
        // Queues message 2; stopRecording runs later on the handler thread.
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    public void registerRecordListener(RecordListener listener, String key) {
        if (listener != null) {
            recordListeners.put(key, listener);
            AppLogger.logDebugMessage(tag, "register recordListener = " + key + ", listener size = " + recordListeners.size());
        }
    }

    /**
     * Removal is by key alone; the listener argument is not compared.
     */
    public void unregisterRecordListener(RecordListener listener, String key) {
        if (recordListeners != null && recordListeners.isEmpty() == false) {
            recordListeners.remove(key);
            AppLogger.logDebugMessage(tag, "remove register recordListener = " + key + ", listener size = " + recordListeners.size());
        }
    }


    /**
     * Returns null after stopRecording, because resetData clears the field, until the worker
     * reports again.
     */
    public SportStatic getSportStatic() {
        return sportStatic;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * A session counts as unfinished when a non-empty id and a path are both stored;
     * savePreferences writes them on start and clearPreferences removes them on stop, so a session
     * started but never stopped is resumed here. runParam is loaded before the check because
     * resumeRecording applies it without loading it again.
     */
    private void readPreferences() {
        prefs = context.getSharedPreferences("record_service_pre", Context.MODE_PRIVATE);
        runMode = prefs.getInt("runMode", 0);
        recordId = prefs.getString("id", null);
        gpxFilePath = prefs.getString("record_path", null);
        AppLogger.logErrorMessage(tag, "read preference:recordId=" + recordId + ",runmode=" + runMode + ",recordFilePath=" + gpxFilePath);

        runParam = loadCyclingParam(runMode);
        AppLogger.logErrorMessage(tag, runParam.toString());
        if (!TextUtils.isEmpty(recordId) && gpxFilePath != null) {
            AppLogger.logErrorMessage(tag, "恢复尚未完成的骑行");
            resumeRecording();
        }
    }


    /**
     * Zero minimum time and distance deliver every fix to the worker; with coarse permission only,
     * the network provider is used instead of GPS. Without either location
     * permission nothing is registered and no error is raised; any exception is only logged.
     */
    private void openGps() {
        AppLogger.logDebugMessage(tag, "openGps");
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                String provider = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
                // This overload delivers fixes on the calling thread's Looper, which it requires.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
                AppLogger.logDebugMessage(tag, "gps register success!");
            }
        } catch (Exception e) {
            AppLogger.logErrorMessage(tag, "gps register fail");

        }
    }

    /**
     * Nulling the manager makes a second call do nothing; stopGps and stopRecording both end up
     * here.
     */
    private void closeGps() {
        AppLogger.logErrorMessage(tag, "closeGps");
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
    }

    /**
     * 开始记录
     */
    private void startRecording() {
        // A second start while recording does nothing. On a new start the parameters are reloaded
        // for the current runMode. The id, path and mode are persisted before the RecordStore is
        // created, so readPreferences can resume the session if it is interrupted.
        if (!recording) {
            openGps();
            recording = true;
            runParam = loadCyclingParam(runMode);
            sportWorker = new SportWorker();
            //设置配置
            applyRunParam(sportWorker, runParam);
            // Example: an empty id becomes the current epoch milliseconds written as a decimal
            // string.
            if (TextUtils.isEmpty(recordId)) {
                AppLogger.logDebugMessage(tag, "record no init.");
                recordId = String.valueOf(new Date().getTime());
            }

            gpxFilePath = recordDir + recordId;
            savePreferences(recordId, gpxFilePath, runMode, 0);
            recordStore = new RecordStore("" + recordId, gpxFilePath);
            // The worker is started and then given this instance as listener; its results return
            // through onSportStaticUpdate and onTrackPointUpdate.
            sportWorker.start();
            sportWorker.addListener(this);

            status = 1;
            notifyRecordStatus(status);
            AppLogger.logEmptyValue(tag, "start record  recordId=" + recordId + ", gpsFilePath=" + gpxFilePath + ",status=" + status);
            AppLogger.logDebugMessage(tag, "开始骑行");
        }
    }

    /**
     * Rebuilds a session from stored state without the recording guard or savePreferences, since
     * the id, path and mode are already persisted. The worker is seeded with the saved statistics
     * so totals continue; if none were saved it gets an empty SportStatic whose begin time is now.
     */
    private void resumeRecording() {
        recordStore = new RecordStore("" + recordId, gpxFilePath);
        sportStatic = recordStore.loadSportStatic(context);
        if (sportStatic == null) {
            sportStatic = new SportStatic();
            sportStatic.setBeginTime(new Date().getTime());
            Log.e(tag, "恢复的数据为null," + recordId);
        }
        openGps();
        recording = true;
        status = 1;
        sportWorker = new SportWorker(sportStatic);
        //设置配置
        applyRunParam(sportWorker, runParam);
        sportWorker.start();
        sportWorker.addListener(this);
        notifyRecordStatus(status);
        AppLogger.logEmptyValue(tag, "resume record  recordId=" + recordId + ", gpsFilePath=" + gpxFilePath + ",status=" + status);
    }

    /**
     * Fixes that arrive before the first start or resume, when no worker exists, are only logged
     * and dropped.
     */
    private void dispatchLocation(Location location) {
        if (location != null) {
            if (sportWorker == null) {
                AppLogger.logErrorMessage(tag, "sportworker is null");
            } else {
                sportWorker.addLocation(location);
            }
        }
    }


    /**
     * 停止记录
     */
    private void stopRecording() {
        // Order matters: the writer is closed and listeners get the finished SportRecordModel
        // before resetData clears the id, path and statistics that buildRecordModel reads. The
        // stopped status also reaches listeners before the map is cleared.
        cancelNotification();
        recording = false;
        if (recordStore != null) {
            recordStore.closeWriter();
            // Removing the saved statistics, together with clearPreferences below, stops the next
            // construction from resuming this session.
            recordStore.clearSportStatic(context);
        }
        notifyStopSave();
        if (sportWorker != null) {
            sportWorker.stop();
            sportWorker.removeListener(this);
        }
        status = 3;
        notifyRecordStatus(status);
        AppLogger.logEmptyValue(tag, "stop record  recordId=" + recordId + ", gpsFilePath=" + gpxFilePath + ",status=" + status);
        closeGps();
        clearPreferences();
        resetData();
        // Every listener is dropped, so callers must register again for the next session.
        recordListeners.clear();
        AppLogger.logDebugMessage(tag, "结束运动时间");

    }

    /**
     * runMode returns to 0, so a later start uses the ride parameters unless startRecord passes
     * another mode.
     */
    private void resetData() {
        sportStatic = null;
        curTrackPoint = null;
        recording = false;
        recordId = null;
        runMode = 0;
        gpxFilePath = null;
        AppLogger.logDebugMessage(tag, "reset all data");
    }

    private void stopGps() {
        closeGps();
    }

    /**
     * 保存运行记录的相关信息,用于恢复
     */
    private void savePreferences(String recordId, String gpxFilePath, int runMode, long routeId) {
        // commit writes synchronously, so the resume keys are stored before the RecordStore is
        // created.
        SharedPreferences pre = context.getSharedPreferences("record_service_pre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("id", recordId);
        editor.putInt("runMode", runMode);
        editor.putString("record_path", gpxFilePath);
        editor.putLong("route_id", routeId);
        editor.commit();
        AppLogger.logDebugMessage(tag, "save preference:recordId=" + recordId + ",runmode=" + runMode
                + ",recordFilePath=" + gpxFilePath);
    }

    /**
     * The second edit calls clear, which empties the whole record_service_pre file, including any
     * key other than the four removed by name.
     */
    private void clearPreferences() {
        SharedPreferences pre = context.getSharedPreferences("record_service_pre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.remove("id");
        editor.remove("runMode");
        editor.remove("record_path");
        editor.remove("route_id");
        editor.commit();
        editor.clear();
        editor.commit();
        AppLogger.logDebugMessage(tag, "clear preference:");
    }

    /**
     * Owns the track writer for one session and a JSON snapshot of its statistics kept in the
     * sport_record preferences; as an inner class each instance holds a reference to the enclosing
     * service.
     */
    public class RecordStore {
        private String tag = "SportRecord";
        private String gpxPath = null;
        private String recordId = null;
        private TrackPointRecorder gpxWriter = null;
        private String prefsName = "sport_record";


        public RecordStore(String recordId, String gpxPath) {
            this.recordId = recordId;
            this.gpxPath = gpxPath;
            initWriter();
        }

        /**
         * The writer is created only when both id and path are non-empty; startRecording always
         * supplies both.
         */
        private void initWriter() {
            if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(gpxPath)) {
                gpxWriter = new TrackPointRecorder(gpxPath, recordId);
            }
        }

        /**
         * Always returns 0; a null point is skipped.
         */
        public int appendPoint(TrackPoint tp) {
            if (tp != null) {
                gpxWriter.addPoint(tp);
            }
            return 0;
        }

        /**
         * Returns whatever the writer's finish reports.
         */
        public boolean closeWriter() {
            return gpxWriter.finish();
        }

        /**
         * Serialized with fastjson and committed synchronously on every statistics update,
         * overwriting the single recordData entry, so at most one session's snapshot is kept.
         */
        public void saveSportStatic(Context context, SportStatic ss) {
            if (ss != null && context != null) {
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        String json = JSON.toJSONString(ss);
                        AppLogger.logDebugMessage(tag, "write record json =" + json);
                        editor.putString("recordData", json);
                        editor.commit();
                    }
                }
            }
        }

        /**
         * Returns null when nothing is saved or the stored string is empty, which resumeRecording
         * treats as a new start.
         */
        public SportStatic loadSportStatic(Context context) {
            SportStatic ss = null;
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                if (prefs != null) {
                    String json = prefs.getString("recordData", null);
                    AppLogger.logDebugMessage(tag, "read record json =" + json);
                    if (!TextUtils.isEmpty(json)) {
                        ss = JSON.parseObject(json, SportStatic.class);
                    }
                }
            }
            return ss;
        }

        /**
         * As in clearPreferences, the second commit empties the whole sport_record file.
         */
        public void clearSportStatic(Context context) {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.remove("recordData");
                        editor.commit();
                        editor.clear();
                        editor.commit();
                    }
                }
            }
        }
    }

    /**
     * setPackage limits delivery to receivers in this app's own package.
     */
    private void broadcastSportStatic(SportStatic ss) {
        if (ss != null) {
            Intent intent = new Intent();
            intent.putExtra("record_data", ss);
            intent.setAction("com.norbenex.sport.record.activity");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Sent on every status change whatever broadcastEnabled says, unlike statistics broadcasts.
     */
    private void broadcastStatus(int status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.setAction("com.norbenex.sport.record.status");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * DeadObjectException must be caught before its supertype RemoteException; it means the
     * listener's process has died, so that entry is removed, while any other RemoteException is
     * logged and the listener kept. The other notify methods repeat this pattern.
     */
    private void notifyRecordStatus(int status) {
        broadcastStatus(status);
        if (recordListeners != null && recordListeners.isEmpty() == false) {
            Map<String, RecordListener> listeners = Collections.synchronizedMap(recordListeners);
            // iterate over a copy so dead listeners can be removed safely
            Set<String> keys = new HashSet<>(listeners.keySet());
            for (String key : keys) {
                RecordListener listener = listeners.get(key);
                if (listener != null) {
                    try {
                        listener.onStatusChanged(status);
                    } catch (DeadObjectException e) {
                        recordListeners.remove(key);
                        continue;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(tag, "record status = " + key.hashCode() + " - " + status);
                    }
                }
            }
        }
    }


    /**
     * A new model is built for each listener from the current fields, which stopRecording leaves
     * in place until after this call.
     */
    private void notifyStopSave() {
        if (recordListeners != null && recordListeners.isEmpty() == false) {
            Map<String, RecordListener> listeners = Collections.synchronizedMap(recordListeners);
            Set<String> keys = new HashSet<>(listeners.keySet());
            for (String key : keys) {
                RecordListener listener = listeners.get(key);
                if (listener != null) {
                    try {
                        listener.onRecordModel(buildRecordModel());
                        AppLogger.logErrorMessage(tag, "send stop save callback to " + key);
                    } catch (DeadObjectException e) {
                        recordListeners.remove(key);
                        continue;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(tag, "send stop save callback fail");
                    }
                }
            }
        }
    }

    /**
     * sportStatic may be null here; it is printed only when present.
     */
    private SportRecordModel buildRecordModel() {
        SportRecordModel model = new SportRecordModel();
        model.setSportRecord(sportStatic);
        model.setRecordGpxPath(gpxFilePath);
        model.setRecordId(recordId);
        if (sportStatic != null) {
            sportStatic.print();
        }
        return model;
    }

    /**
     * Both callers pass gpsFixed, so listeners receive true when the provider reported AVAILABLE.
     */
    private void notifyGpsStatus(boolean isDisconnected) {
        if (recordListeners != null && recordListeners.isEmpty() == false) {
            Map<String, RecordListener> listeners = Collections.synchronizedMap(recordListeners);
            Set<String> keys = new HashSet<>(listeners.keySet());
            for (String key : keys) {
                RecordListener listener = listeners.get(key);
                if (listener != null) {
                    try {
                        listener.onPausedChanged(isDisconnected);
                    } catch (DeadObjectException e) {
                        recordListeners.remove(key);
                        continue;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(tag, "gps status =  + " + isDisconnected);
                    }
                }
            }
        }
    }

    /**
     * Statistics go out as a broadcast only while command 4097 has set broadcastEnabled;
     * registered listeners receive them either way.
     */
    private void notifySportStatic(SportStatic sportStatic) {
        if (sportStatic != null) {
            if (broadcastEnabled) {
                broadcastSportStatic(sportStatic);
            }
            if (recordListeners != null && recordListeners.isEmpty() == false) {
                Map<String, RecordListener> listeners = Collections.synchronizedMap(recordListeners);
                Set<String> keys = new HashSet<>(listeners.keySet());
                for (String key : keys) {
                    RecordListener listener = listeners.get(key);
                    if (listener != null) {
                        try {
                            listener.onSportStatic(sportStatic);
                        } catch (DeadObjectException e) {
                            recordListeners.remove(key);
                            continue;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            AppLogger.logErrorMessage(tag, "notify sportstatic error");
                        }
                    }
                }
            }
        }
    }

    /**
     * Track points are never broadcast; only registered listeners receive them.
     */
    private void notifyTrackPoint(TrackPoint trackPoint) {
        if (trackPoint != null) {
            if (recordListeners != null && recordListeners.isEmpty() == false) {
                Map<String, RecordListener> listeners = Collections.synchronizedMap(recordListeners);
                Set<String> keys = new HashSet<>(listeners.keySet());
                for (String key : keys) {
                    RecordListener listener = listeners.get(key);
                    if (listener != null) {
                        try {
                            listener.onTrackPoint(trackPoint);
                        } catch (DeadObjectException e) {
                            recordListeners.remove(key);
                            continue;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            AppLogger.logErrorMessage(tag, "send trackpoint error");
                        }
                    }
                }
            }
        }
    }


    /**
     * The asset is read and parsed again on every call; runMode 1 picks the stride entry, any
     * other value, such as 0 or 2, the ride entry.
     */
    private CyclingStaticSetParam loadCyclingParam(int runMode) {
        String json = SportUtils.readAssetText(context, "cyclingstatic.dat");
        JSONObject obj = JSON.parseObject(json);
        String param = null;
        if (runMode == 1) {
            param = obj.getString("stride");
        } else {
            param = obj.getString("ride");
        }
        return JSON.parseObject(param, CyclingStaticSetParam.class);
    }

    /**
     * Both the valid speed and the pause speed are taken from getValidSpeed. A null worker or
     * param leaves the worker unchanged.
     */
    private void applyRunParam(SportWorker worker, CyclingStaticSetParam param) {
        if (worker != null && param != null) {
            AppLogger.logDebugMessage(tag, "runmode=" + runMode);
            AppLogger.logDebugMessage(tag, param.toString());
            worker.setValidSpeed(param.getValidSpeed());
            worker.setPauseSpeed(param.getValidSpeed());
            worker.setTrackDistance(param.getTrackDistance());
            worker.setTrackValidSpeed(param.getTrackValidSpeed());

        }
    }

    /**
     * Does nothing while notificationManager is null; otherwise cancels the notification with id
     * 2.
     */
    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * service, so startRecording, stopRecording and, through openGps, the location callbacks all
     * run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 1 start, 2 stop, 3 close location updates, 4 run trackSplit on the TrackPoint
            // in msg.obj, 5 resend gpsFixed; other codes only reach the superclass.
            switch (msg.what) {
                case 1:
                    //开始记录
                    startRecording();//启动gps
                    break;
                case 2:
                    //停止记录
                    stopRecording();
                    break;
                case 3:
                    //停止gps
                    stopGps();
                    break;
                case 4:
                    if (msg.obj != null) {
                        trackSplit((TrackPoint) msg.obj);
                    }
                    break;
                case 5:
                    notifyGpsStatus(gpsFixed);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private NotificationManager notificationManager = null;


    /**
     * Both keep their values between trackSplit calls: prevPoint is the point before the current
     * one, and lastTimedPoint is the point of the last split, used to time the next one.
     */
    private TrackPoint prevPoint = null;
    private TrackPoint lastTimedPoint = null;

    /**
     * A split happens when cumulative distance reaches a whole unit between two points. For
     * example, 2.4 then 3.1 gives next 3 and floor 3, a split at 3 when distanceInterval is 1. A
     * jump over more than one unit, such as 2.4 to 4.1 (3 vs 4), does not match. The first point
     * only seeds prevPoint.
     */
    private void trackSplit(TrackPoint trackPoint) {
        if (trackPoint != null) {
            if (prevPoint == null) {
                prevPoint = trackPoint;
            } else {
                //距离
                double dis1 = Math.floor(prevPoint.getDistance()) + 1;
                double dis2 = Math.floor(trackPoint.getDistance());
                int split = (int) Math.floor(trackPoint.getDistance());
                // With distanceInterval 2, a crossing into unit 3 fails this test and a crossing
                // into unit 4 passes.
                if (dis1 == dis2 && split % distanceInterval == 0) {
                    // The first split is timed from the session begin time, whose milliseconds are
                    // divided by 1000, and later splits from the previous split point; date1 is
                    // then split as seconds, e.g. 125 gives min 2 and sec 5.
                    long date1 = 0;
                    if (lastTimedPoint == null) {
                        lastTimedPoint = trackPoint;
                        if (sportStatic != null) {
                            date1 = SportUtils.parseTimestamp(trackPoint.getDate()) - (sportStatic.getBeginTime() / 1000);
                        }
                    } else {
                        long date2 = SportUtils.parseTimestamp(trackPoint.getDate());
                        date1 = date2 - SportUtils.parseTimestamp(lastTimedPoint.getDate());
                        lastTimedPoint = trackPoint;
                    }
                    int min = (int) date1 / 60;
                    int sec = (int) date1 % 60;
                }
                prevPoint = trackPoint;
            }
        }
    }

    private CommandReceiver commandReceiver = null;
    private boolean broadcastEnabled = false;

    /**
     * One receiver instance is reused, and the filter matches only the service action.
     */
    private void registerCommandReceiver() {
        if (commandReceiver == null) {
            commandReceiver = new CommandReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norbenex.sport.service.action");
        context.registerReceiver(commandReceiver, filter);
    }

    class CommandReceiver extends BroadcastReceiver {

        private CommandReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.norbenex.sport.service.action")) {
                    // A missing extra reads as -1, which handleCommand ignores.
                    int data = intent.getIntExtra("command", -1);
                    AppLogger.logDebugMessage(tag, "receive lockscreen command:" + data);
                    handleCommand(data);
                }
            }
        }


    }

    ;

    /**
     * 4097 turns statistics broadcasts on and replies once with the run mode; 4098 turns them off;
     * any other value is ignored.
     */
    private void handleCommand(int data) {
        switch (data) {
            case 4097:
                broadcastEnabled = true;
                broadcastRunMode();
                break;
            case 4098:
                broadcastEnabled = false;
                break;
        }
    }

    /**
     * Lets a component that has just enabled broadcasts learn the current mode; delivery stays
     * within this app's package.
     */
    private void broadcastRunMode() {
        Intent intent = new Intent();
        intent.setAction("com.norbenex.sport.record.runMode");
        intent.putExtra("runMode", runMode);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


}
