/*
 * Runs a bound Android service that records one sport session at a time: GPS fixes go to a
 * SportWorker, and the worker's running totals and track points are cached, written to a track
 * file and passed to registered listeners and, when enabled, to package-local broadcasts. Clients
 * call RecordBinder methods, which mostly post numbered messages to the handler, and the handler
 * then starts, resumes or stops the session on its own thread. The worker is given this service as
 * its listener, so its onSportStaticUpdate and onTrackPointUpdate callbacks drive the caching
 * through RecordPersister and the listener calls. The session id, start time, mode and track path
 * are saved to shared preferences at start, so onCreate can reload an unfinished session that a
 * later startSession with the same id resumes. Stopping finishes the file, hands listeners a final
 * record model, then clears the saved keys and the in-memory state.
 */
package com.norbenex.sport.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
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

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppLogger;
import unnamed.GpsLocService;
import unnamed.RecordListener;
import unnamed.SportDataListener;
import unnamed.SportUtils;
import unnamed.SportWorker;
import unnamed.TrackPointRecorder;

/**
 * 运动数据记录保存服务
 *
 * 提供运动的开始、恢复以及停止保存功能，并提供数据回调接口
 */
public class RecordService extends Service implements SportDataListener,
        LocationListener {
    private String logTag = RecordService.class.getSimpleName();

    /**
     * Set by openGps and reset to null by closeGps, which uses it to remove this service as the
     * location listener.
     */
    private LocationManager locationManager = null;
    /**
     * One binder instance, handed to every client that binds.
     */
    private RecordBinder binder = new RecordBinder();

    /**
     * Written from onStatusChanged and read on the handler thread when message 5 reports it to
     * listeners.
     */
    private boolean gpsAvailable = false;   //GPS当前状态，可用为true，不可用为false
    /**
     * Created anew for each start or resume; until the first of these it is null, so
     * handleLocation drops every fix.
     */
    private SportWorker sportWorker = null; //记录引擎
    /**
     * Latest totals: replaced on each worker update, reloaded from the cache in onCreate and set
     * to null by resetData, so getSportStatic can return null.
     */
    private SportStatic sportStatic = new SportStatic(); //实时运动数据
    private TrackPoint lastTrackPoint = null;   //最后一个有效轨迹点
    private SharedPreferences prefs = null; //配置文件
    /**
     * Also used as the track file name under recordPath; it comes from startSession or, when empty
     * at start, from the current time in milliseconds.
     */
    private String sportId = null; //运动ID
    /**
     * Holds recordPath, a separator and sportId once a session starts; a non-null value together
     * with a non-empty sportId marks a session that startSession can resume.
     */
    private String gpsFilePath = null; //轨迹文件路径
    /**
     * Loaded from preferences and defaulting to the current time when none was saved; read only
     * when a resume finds no cached totals.
     */
    private long startTime = 0; //开始记录运动数据时间
    /**
     * Keeps startRecord from starting twice, and tells startSession that a running session must be
     * finished first.
     */
    private boolean recording = false;  //正在记录标识
    /**
     * A value of 1 selects the stride parameters in loadSetParam; every other value selects ride.
     */
    private int runMode = 0;            //运动模式
    private RecordPersister recordPersister = null; //记录存储
    /**
     * 1 while recording and 3 once stopped; returned by getState and sent out on each change.
     */
    private int status = 3;     //运动状态
    /**
     * Directory taken from the bind intent; startRecord builds gpsFilePath from it.
     */
    private String recordPath = null;   //运动数据（轨迹文件）路径
    private CyclingStaticSetParam setParam = null;  //运动数据计算配置

    /**
     * When true, each track point is also sent to handleTrackPoint through message 4.
     */
    private boolean ttsEnabled = false; //TTS是否可用
    /**
     * Interval in whole kilometres between marks in handleTrackPoint; it is used there as a
     * divisor, so it must not be 0.
     */
    private int ttsDistance = 1;        //TTS播报间隔距离

    private boolean uploadLocal = false; //上传标识
    private int uploadInterval = 30000; //上传间隔时间

    private boolean locationEnabled = true;
    private LinkedList<Location> locationQueue = new LinkedList<Location>();
    private int userId = 0;  //用户ID
    /**
     * Keyed by the package name given at registration, so a second registration from one package
     * replaces the first. The weakly consistent iterators of ConcurrentHashMap let the notify
     * methods remove dead listeners while they loop.
     */
    private final ConcurrentHashMap<String, RecordListener> listeners = new ConcurrentHashMap<String, RecordListener>(
            3);     //监听器队列

    //消息处理
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Codes: 1 start, 2 stop, 3 close GPS, 4 check a track point for distance marks, 5
            // report GPS status, 6 resume; posting them makes the work run on the handler's thread
            // rather than on the caller's.
            switch (msg.what) {
                case 1:
                    startRecord();
                    break;
                case 2:
                    stopRecord();
                    break;
                case 3:
                    closeGpsOnMessage();
                    break;
                case 4:
                    // Message 4 carries the TrackPoint in obj, as posted by onTrackPointUpdate.
                    if (msg.obj != null) {
                        TrackPoint point = (TrackPoint) msg.obj;
                        handleTrackPoint(point);
                    }
                    break;
                case 5:
                    notifyGpsStatus(gpsAvailable);
                    break;
                case 6:
                    resumeAndNotify();
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private int pollInterval = 1000; //定位轮询间隔
    /**
     * 定位队列轮询任务
     */
    Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            if (!updatingLocation) {
                handleLocation(pollLocation());
                handler.postDelayed(pollRunnable, pollInterval);
            } else {
                handler.postDelayed(pollRunnable, pollInterval);
            }
        }
    };

    private boolean updatingLocation = false;   //是否正在处理定位数据
    private TrackPoint prevTrackPoint = null;   //前一个轨迹点
    /**
     * Point at which the last counted mark was passed; null until the first mark, which is
     * measured from the session begin time instead.
     */
    private TrackPoint lastSplitPoint = null;

    private CommandReceiver commandReceiver = null;
    /**
     * Switched by CommandReceiver commands 4097 and 4098; when true, every totals update is also
     * broadcast inside this package.
     */
    private boolean broadcastData = false;//是否广播发放数据

    /**
     * 有效GPS数据更新时调用
     * @param location GPS数据
     */
    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored; the rest go to handleLocation, which drops them while no worker
        // exists.
        if (location != null) {
            handleLocation(location);
        }
    }

    /**
     * GPS状态变更时调用
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only TEMPORARILY_UNAVAILABLE and AVAILABLE change gpsAvailable and post message 5, which
        // listeners receive as onPausedChanged; OUT_OF_SERVICE is only logged.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                AppLogger.logEmptyValue(logTag, "GPS服务区外");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                AppLogger.logEmptyValue(logTag, "GPS暂停服务");
                gpsAvailable = false;
                if (handler != null) {
                    handler.sendEmptyMessage(5);
                }
                break;
            case LocationProvider.AVAILABLE:
                AppLogger.logEmptyValue(logTag, "GPS可见");
                gpsAvailable = true;
                if (handler != null) {
                    handler.sendEmptyMessage(5);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * 关闭GPS时调用
     * @param provider 提供者
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * 运动数据更新时调用
     * @param sportStatic 运动数据
     */
    @Override
    public void onSportStaticUpdate(SportStatic sportStatic) {
        // While the worker is paused the current speed is forced to 0 before the totals are cached
        // and sent on. The cache write lets a recreated service reload these totals in
        // restoreRecorder.
        if (sportStatic != null) {
            if (sportWorker.isPaused()) {
                sportStatic.setCurSpeed(0f);
            }
            this.sportStatic = sportStatic;
            if (recordPersister != null) {
                recordPersister.saveSportStatic(getBaseContext(), sportStatic);
            }

            notifyListeners(sportStatic);
        }
    }

    /**
     * 保存轨迹点，注册监听时回调数据更新
     * @param point 轨迹点
     */
    @Override
    public void onTrackPointUpdate(TrackPoint point) {
        // Each point becomes the latest one, is appended to the track file and sent to listeners;
        // if marks are enabled it is also queued as message 4 for handleTrackPoint.
        if (point != null) {
            lastTrackPoint = point;
            if (recordPersister != null) {
                recordPersister.appendPoint(point);
            }
            notifyTrackPoint(point);
            if (ttsEnabled) {
                Message message = handler.obtainMessage(4);
                message.obj = point;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The record_path extra sets the directory for the next session that starts; each bind
        // with an intent overwrites it, with null when the extra is absent.
        if (arg0 != null) {
            recordPath = arg0.getStringExtra("com.norbenex.sport.record_path");
        }
        return binder;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    /**
     * Preferences are read first, so a saved session is reloaded into recordPersister and
     * sportStatic as soon as the service exists; it is not resumed until a client calls
     * startSession with the same id.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.logEmptyValue(logTag, "recordService create");

        loadPreferences();
        registerCommandReceiver();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * 加载配置文对象
     */
    private void loadPreferences() {
        // Reads the values savePreference wrote at the last start; restoring needs both a
        // non-empty id and a track path, otherwise the service begins with no session.
        prefs = getSharedPreferences("record_service_pre", Context.MODE_MULTI_PROCESS);
        runMode = prefs.getInt("runMode", 0);
        sportId = prefs.getString("id", null);
        startTime = prefs.getLong("start_time", System.currentTimeMillis());
        gpsFilePath = prefs.getString("record_path", null);
        AppLogger.logErrorMessage(logTag, "read preference:recordId=" + sportId + ",runmode=" + runMode + ",recordFilePath=" + gpsFilePath
                + ",startTime:" + startTime);
        // Parameters are loaded even when no session is restored, and a later resume uses them as
        // they are.
        setParam = loadSetParam(runMode);
        AppLogger.logErrorMessage(logTag, setParam.toString());

        if (!TextUtils.isEmpty(sportId) && gpsFilePath != null)
            restoreRecorder();          //恢复运动轨迹记录

    }

    //打开系统Gps服务
    private void openGps() {
        // Registers for GPS fixes only when fine or coarse location permission is granted;
        // otherwise nothing is registered. Exceptions from the registration are caught and logged,
        // so recording still goes ahead without fixes.
        AppLogger.logDebugMessage(logTag, "openGps");
        locationManager = (LocationManager) getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        try {
            if (ContextCompat.checkSelfPermission(RecordService.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(RecordService.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // Zero minimum time and zero minimum distance ask for every fix the provider
                // produces.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                AppLogger.logDebugMessage(logTag, "gps register success!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logErrorMessage(logTag, "gps register fail");
        }
    }

    /**
     * 关闭系统GPS服务
     */
    private void closeGps() {
        // Can be called repeatedly: after the first call the manager is null and later calls do
        // nothing.
        AppLogger.logErrorMessage(logTag, "closeGps");
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
    }

    /**
     * Runs for message 6; sending the restored totals at once lets listeners show them before the
     * worker produces its first update.
     */
    private void resumeAndNotify() {
        resumeRecord();
        notifyListeners(sportStatic);
    }

    /**
     * 开始记录
     */
    private void startRecord() {
        //若已经在记录运动信息，则忽略。
        if (recording) {
            // Returning here keeps a repeated message 1 from creating a second worker or track
            // file.
            return;
        }

        openGps();
        recording = true;
        // Reloaded because startSession may have changed runMode since onCreate read it.
        setParam = loadSetParam(runMode);  //加载配置参数
        sportWorker = new SportWorker();    //初始化记录引擎
        applySetParam(sportWorker, setParam);
        // An empty id becomes the current epoch milliseconds as text, for example "1700000000000",
        // which also names the track file.
        if (TextUtils.isEmpty(sportId)) {
            AppLogger.logDebugMessage(logTag, "recordId no init.");
            sportId = String.valueOf(new Date().getTime());
        }
        // With recordPath "/data/x" and id "42" this gives "/data/x/42"; a null recordPath gives
        // "null/42", because string concatenation prints null.
        gpsFilePath = recordPath + File.separator + sportId;
        long start = sportWorker.getSportStatic().getBeginTime();
        AppLogger.logDebugMessage(logTag, " startRecord: startTime:" + start);
        // Saved before any point is written, so a recreated service can find the session; the
        // route id is always 0 here.
        savePreference(sportId, start, gpsFilePath, runMode, 0); //保存配置信息

        //启动运动记录存储器
        recordPersister = new RecordPersister("" + sportId, gpsFilePath);
        recordPersister.clearSportStatic(getApplicationContext());
        sportWorker.start();
        sportWorker.setListener(this);  //设置引擎监听
        status = 1; //运动数据状态：开始
        notifyStatus(1);
        AppLogger.logEmptyValue(logTag, "start record  recordId=" + sportId
                + ", gpsFilePath=" + gpsFilePath + ",status=" + status);
    }

    /**
     * 恢复记录信息
     */
    private void restoreRecorder() {
        // Reopens the recorder on the saved path and reloads the cached totals, which are null
        // when none were cached; resumeRecord then builds fresh totals from startTime.
        recordPersister = new RecordPersister("" + sportId, gpsFilePath);
        sportStatic = recordPersister.loadSportStatic(RecordService.this);
    }

    /**
     * 恢复运动记录
     */
    private void resumeRecord() {
        // Uses setParam as loaded in onCreate and the session restored there; the preferences
        // already hold this session, so none are written.
        if (sportStatic == null) {
            sportStatic = new SportStatic();
            // Without cached totals the session keeps the begin time saved at its first start, so
            // elapsed time still counts from then.
            sportStatic.setBeginTime(startTime);
            Log.e(logTag, "恢复的数据为null," + sportId + " ,time:" + startTime);
        }
        openGps();
        recording = true;
        status = 1;
        sportWorker = new SportWorker(sportStatic);     //将恢复的运动数据传给引擎
        applySetParam(sportWorker, setParam);
        sportWorker.start();
        sportWorker.setListener(this);
        notifyStatus(1);
        AppLogger.logEmptyValue(logTag, "resume record  recordId=" + sportId
                + ", gpsFilePath=" + gpsFilePath + ",status=" + status);
        if (sportStatic != null) {
            AppLogger.logEmptyValue(logTag, "curentData:" + sportStatic.toString());
        }
    }

    private Location pollLocation() {
        return locationQueue.isEmpty() ? null : locationQueue.poll();
    }

    /**
     * 处理有效的GPS数据
     * @param location GPS数据
     */
    private void handleLocation(Location location) {
        // Fixes that arrive while no worker has been created are logged and dropped.
        if (location != null) {
            if (sportWorker == null) {
                AppLogger.logErrorMessage(logTag, "sportworker is null");
                return;
            }
            updatingLocation = true;
            sportWorker.onLocation(location);
            updatingLocation = false;
        }
    }

    /**
     * 停止记录
     */
    private void stopRecord() {
        // Order matters: the track file is finished and listeners get the final record model
        // before resetData nulls sportStatic, sportId and gpsFilePath, which buildRecordModel
        // reads; listeners are cleared last, so they still receive status 3.
        stopForegroundService();
        recording = false;
        if (recordPersister != null) {
            recordPersister.stopRecorder();
            // Dropping the cached totals means a recreated service will not restore this finished
            // session.
            recordPersister.clearSportStatic(getApplicationContext());
        }
        notifyStopSave();           //通知结束
        if (sportWorker != null) {
            sportWorker.stop();
            sportWorker.removeListener(this);
        }

        status = 3; //停止保存数据
        notifyStatus(status);
        // Removing the saved id and path keeps loadPreferences from restoring the session on the
        // next create.
        clearPreference();      //清理缓存
        AppLogger.logEmptyValue(logTag, "stop record  recordId=" + sportId
                + ", gpsFilePath=" + gpsFilePath + ",status=" + status);
        if (sportStatic != null) {
            AppLogger.logEmptyValue(logTag, "currentData:" + sportStatic.toString());
        }

        closeGps();         //关闭GPS
        resetData();
        listeners.clear();
    }

    /**
     * 数据重置
     */
    private void resetData() {
        // Also called by startSession before the new id and mode are set; it leaves recordPath,
        // setParam, status and the listeners untouched.
        sportStatic = null;
        lastTrackPoint = null;
        recording = false;
        sportId = null;
        runMode = 0;
        gpsFilePath = null;
        AppLogger.logDebugMessage(logTag, "reset all data");
    }

    /**
     * Reached through message 3, which resumeRecording posts.
     */
    private void closeGpsOnMessage() {
        closeGps();
    }

    @Override
    public void onDestroy() {
        // Stops the worker and GPS but keeps the saved preferences and cached totals, so a session
        // cut off this way can be restored by the next onCreate.
        super.onDestroy();
        unregisterCommandReceiver();
        closeGps();
        if (sportWorker != null) {
            sportWorker.stop();
            sportWorker.removeListener(this);
        }
        AppLogger.logEmptyValue(logTag, "recordService destroy, status=" + status);
    }


    /**
     * 保存记录状态
     * @param recordId     记录ID
     * @param startTime    记录开始时间
     * @param gpsFilePath  记录文件路径
     * @param runMode      运行模式
     * @param routeType    路线ID
     */
    private void savePreference(String recordId, long startTime, String gpsFilePath, int runMode, long routeType) {
        // commit writes synchronously, so the values are stored before recording begins.
        Editor editor = getSharedPreferences("record_service_pre", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("id", recordId);
        editor.putLong("start_time", startTime);
        editor.putInt("runMode", runMode);
        editor.putString("record_path", gpsFilePath);
        editor.putLong("route_id", routeType);

        editor.commit();
        AppLogger.logDebugMessage(logTag, "save preference:recordId=" + recordId + ",runmode=" + runMode + ",recordFilePath=" + gpsFilePath);
    }

    /**
     * 清除保存的状态
     */
    private void clearPreference() {
        // Removes each key and then clears the whole file, so any other key in record_service_pre
        // is dropped as well.
        Editor editor = getSharedPreferences("record_service_pre", Context.MODE_MULTI_PROCESS).edit();
        editor.remove("id");
        editor.remove("runMode");
        editor.remove("record_path");
        editor.remove("route_id");
        editor.remove("start_time");
        editor.commit();
        editor.clear();
        editor.commit();
        AppLogger.logDebugMessage(logTag, "clear preference:");
    }

    /**
     * 广播运动记录
     * @param sportStatic 运动数据
     */
    private void broadcastSportStatic(SportStatic sportStatic) {
        // Limited to this app's package by setPackage; the totals travel as the record_data extra,
        // which needs SportStatic to be Parcelable or Serializable.
        if (sportStatic != null) {
            Intent intent = new Intent();
            intent.putExtra("record_data", sportStatic);
            intent.setAction("com.norbenex.sport.record.activity");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    /**
     * Sent on every status change, whatever broadcastData says.
     */
    private void broadcastStatus(int nStatus) {
        Intent intent = new Intent();
        intent.putExtra("status", nStatus);
        intent.setAction("com.norbenex.sport.record.status");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Broadcasts first, then calls each listener; a listener whose process has died throws
     * DeadObjectException and is removed, while other remote failures are logged and the listener
     * is kept.
     */
    private void notifyStatus(int status) {
        broadcastStatus(status);
        if (listeners != null && !listeners.isEmpty()) {
            // The synchronized wrapper locks single calls only; iteration runs over the concurrent
            // map's own key set, whose iterator allows the removals below.
            Map<String, RecordListener> map = Collections
                    .synchronizedMap(listeners);
            Set<String> keys = map.keySet();
            for (String key : keys) {
                RecordListener listener = map.get(key);
                if (listener != null) {
                    try {
                        listener.onStatusChanged(status);
                    } catch (DeadObjectException e) {
                        listeners.remove(key);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(logTag, "record status = " + key.hashCode() + " - " + status);
                    }
                }
            }
        }
    }

    /**
     * 运动数据存储提醒
     */
    private void notifyStopSave() {
        // A new record model is built for each listener from the current id, path and totals, so
        // this has to run before resetData clears them.
        if (listeners != null && !listeners.isEmpty()) {
            Map<String, RecordListener> map = Collections.synchronizedMap(listeners);
            Set<String> keys = map.keySet();
            for (String key : keys) {
                RecordListener listener = map.get(key);
                if (listener != null) {
                    try {
                        listener.onRecordModel(buildRecordModel());
                        AppLogger.logErrorMessage(logTag, "send stop save callback to " + key);
                    } catch (DeadObjectException e) {
                        listeners.remove(key);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(logTag, "send stop save callback fail");
                    }
                }
            }
        }
    }

    /**
     * The totals may be null when none were produced or restored; print is called only when they
     * are present.
     */
    private SportRecordModel buildRecordModel() {
        SportRecordModel record = new SportRecordModel();
        record.setSportRecord(sportStatic);
        record.setRecordGpxPath(gpsFilePath);
        record.setRecordId(sportId);
        if (sportStatic != null) sportStatic.print();
        return record;
    }

    /**
     * Reports GPS availability through onPausedChanged, with true meaning the provider is
     * available.
     */
    private void notifyGpsStatus(boolean result) {
        if (listeners != null && !listeners.isEmpty()) {
            Map<String, RecordListener> map = Collections
                    .synchronizedMap(listeners);
            Set<String> keys = map.keySet();
            for (String key : keys) {
                RecordListener listener = map.get(key);
                if (listener != null) {
                    try {
                        listener.onPausedChanged(result);
                    } catch (DeadObjectException e) {
                        listeners.remove(key);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(logTag, "gps status =  + " + result);
                    }
                }
            }
        }

    }

    /**
     * The outer catch drops any other exception raised while notifying, so one failing update does
     * not stop later ones.
     */
    private void notifyListeners(SportStatic sportStatic) {
        if (sportStatic != null) {
            if(broadcastData){
                broadcastSportStatic(sportStatic);
            }

            try {
                if (listeners != null && !listeners.isEmpty()) {
                    Map<String, RecordListener> map = Collections
                            .synchronizedMap(listeners);
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        RecordListener listener = map.get(key);
                        if (listener != null) {
                            try {
                                listener.onSportStatic(sportStatic);
                            } catch (DeadObjectException e) {
                                listeners.remove(key);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                AppLogger.logErrorMessage(logTag, "notify sportstatic error");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Track points are never broadcast; only bound listeners receive them.
     */
    private void notifyTrackPoint(TrackPoint point) {
        if (point != null && listeners != null && !listeners.isEmpty()) {
            Map<String, RecordListener> map = Collections
                    .synchronizedMap(listeners);
            Set<String> keys = map.keySet();
            for (String key : keys) {
                RecordListener listener = map.get(key);
                if (listener != null) {
                    try {
                        listener.onTrackPoint(point);
                    } catch (DeadObjectException e) {
                        listeners.remove(key);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppLogger.logErrorMessage(logTag, "send trackpoint error");
                    }
                }
            }
        }
    }

    /**
     * Reads the cyclingstatic.dat asset on each call and parses the "stride" object for mode 1, or
     * the "ride" object for any other mode, into the parameters.
     */
    private CyclingStaticSetParam loadSetParam(int pRunMode) {
        String sportModelConfig = SportUtils.readAssetText(
                getApplicationContext(), "cyclingstatic.dat");
        JSONObject sportModelJson = JSON.parseObject(sportModelConfig);
        String runModelJson = null;
        if (pRunMode == 1) {
            runModelJson = sportModelJson.getString("stride");
        } else {
            runModelJson = sportModelJson.getString("ride");
        }
        CyclingStaticSetParam param = JSON.parseObject(runModelJson,
                CyclingStaticSetParam.class);
        return param;
    }

    /**
     * The minimum speed and the pause speed both take the valid speed value; a null worker or null
     * parameters leave the worker unchanged.
     */
    private void applySetParam(SportWorker worker, CyclingStaticSetParam param) {
        if (worker != null && param != null) {
            AppLogger.logDebugMessage(logTag, "runmode=" + runMode);
            AppLogger.logDebugMessage(logTag, param.toString());
            worker.setMinSpeed(param.getValidSpeed());
            worker.setPauseSpeed(param.getValidSpeed());
            worker.setTrackDistance(param.getTrackDistance());
            worker.setTrackValidSpeed(param.getTrackValidSpeed());
        }
    }


    /**
     * 结束记录，释放前台服务化通知
     */
    private void stopForegroundService() {
        // Passing true also removes the foreground notification, if one is shown.
        stopForeground(true);
    }

    /**
     * Finds when the running distance crosses a whole-kilometre mark that is a multiple of
     * ttsDistance and works out the time since the previous such mark; the first point only seeds
     * prevTrackPoint.
     */
    private void handleTrackPoint(TrackPoint point) {
        if (point != null) {
            if (prevTrackPoint == null) {
                prevTrackPoint = point;
            } else {
                // A distance mark lies between two points when the mark after the previous
                // distance equals the current one rounded down. For example, previous 2.7 gives 3
                // and current 3.1 gives 3, so mark 3 was passed; previous 3.0 gives 4.
                double distanceKm = Math.floor(prevTrackPoint.getDistance()) + 1;
                double distancePointKm = Math.floor(point.getDistance());
                if (distanceKm == distancePointKm) {
                    // With ttsDistance 2, crossing mark 4 is counted, while mark 3 is not, since 3
                    // % 2 is 1.
                    if ((int) distancePointKm % ttsDistance == 0) {
                        //时间间隔
                        long nInterval = 0;
                        if (lastSplitPoint == null) {
                            lastSplitPoint = point;
                            if (sportStatic != null) {
                                long ts = SportUtils.parseTimestamp(point.getDate());
                                // The begin time is divided by 1000, so the interval is in
                                // seconds, matching the split into minutes and seconds below.
                                nInterval = ts - sportStatic.getBeginTime() / 1000;
                            }
                        } else {
                            // Later marks are measured from the previous mark's point, which then
                            // moves forward to this one.
                            long t = SportUtils.parseTimestamp(point.getDate())
                                    - SportUtils
                                    .parseTimestamp(lastSplitPoint
                                            .getDate());
                            nInterval = t;
                            lastSplitPoint = point;
                        }

                        // An interval of 400 gives 6 minutes and 40 seconds.
                        int minite = (int) nInterval / 60;
                        int second = (int) nInterval % 60;

                    }
                }
                prevTrackPoint = point;
            }
        }
    }

    /**
     * Called from onCreate and undone in onDestroy; the filter accepts only the service action,
     * whose command extra is handled below.
     */
    private void registerCommandReceiver() {
        if (commandReceiver == null) {
            commandReceiver = new CommandReceiver();
        }
        IntentFilter cmdFilter = new IntentFilter();
        cmdFilter.addAction("com.norbenex.sport.service.action");
        registerReceiver(commandReceiver, cmdFilter);
    }

    private void unregisterCommandReceiver() {
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver);
        }
    }

    /**
     * 4097 turns data broadcasts on and sends the current run mode at once; 4098 turns them off;
     * any other value, including the -1 used for a missing extra, is ignored.
     */
    private void handleLockCommand(int command) {
        switch (command) {
            case 4097:
                broadcastData = true;
                broadcastRunMode();
                break;
            case 4098:
                broadcastData = false;
                break;
            default:
                break;
        }
    }

    /**
     * Package-local broadcast of runMode, sent when a client switches broadcasts on.
     */
    private void broadcastRunMode() {
        Intent intent = new Intent();
        intent.setAction("com.norbenex.sport.record.runMode");
        intent.putExtra("runMode", runMode);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    //自定义Binder对象
    class RecordBinder extends GpsLocService.Stub {

        /**
         * Only the service creates it, once, as the binder field.
         */
        private RecordBinder() {
        }

        @Override
        public int getState() {
            return status;
        }

        /**
         * A non-empty id equal to the restored one, with a saved track path, resumes through
         * message 6 and keeps the saved mode; for example after a restart with saved id "42",
         * startSession(0, "42") resumes and startSession(0, "43") starts anew. Any other call
         * finishes a running session, resets state and posts message 1.
         */
        @Override
        public void startSession(int runMode, String recordId) {
            AppLogger.logDebugMessage(logTag, "startRecording : recordId:" + recordId);
            if (!TextUtils.isEmpty(sportId) && TextUtils.equals(recordId, sportId) && gpsFilePath != null) {
                AppLogger.logDebugMessage(logTag, "恢复尚未完成的骑行");
                if (handler != null) {
                    handler.sendEmptyMessage(6);
                }
            } else {
                // A session still recording is finished first, so its worker and track file do not
                // run on beside the new one.
                if (recording) {
                    if (recordPersister != null) {
                        recordPersister.stopRecorder();
                    }
                    if (sportWorker != null) {
                        sportWorker.stop();
                        sportWorker.removeListener(RecordService.this);
                    }
                }
                // resetData nulls sportId, so it has to run before the new id and mode are stored.
                resetData();
                RecordService.this.runMode = runMode;
                sportId = recordId;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public void stopRecording() {
            // The actual stop happens on the handler thread through message 2.
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }

        @Override
        public void resumeRecording() {
            // Posts message 3, which only closes GPS through closeGpsOnMessage.
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }

        @Override
        public void registerListener(RecordListener listener, String packageName) {
            // Null listeners are ignored; a listener registered under a package name already
            // present replaces the old one.
            if (listener != null) {
                listeners.put(packageName, listener);
                AppLogger.logDebugMessage(logTag, "register recordListener = " + packageName + ", listener size = " + listeners.size());
            }
        }

        @Override
        public void unregisterListener(RecordListener listener, String packageName) {
            // Removes by package name alone; the listener argument is not compared.
            if (listeners != null && !listeners.isEmpty()) {
                listeners.remove(packageName);
                AppLogger.logDebugMessage(logTag, "remove register recordListener = " + packageName + ", listener size = " + listeners.size());
            }
        }

        @Override
        public void setGpsEnabled(int nDis, boolean flag) {
            // Sets the mark interval in kilometres and whether track points go to
            // handleTrackPoint; it takes effect from the next point.
            ttsDistance = nDis;
            ttsEnabled = flag;
            AppLogger.logDebugMessage(logTag, "setTtsParam: nDis = " + nDis + ", flag=" + flag);
        }

        @Override
        public void setAutoPause(int nIntervalTime, boolean flag) {
            uploadInterval = nIntervalTime;
            uploadLocal = flag;
            AppLogger.logDebugMessage(logTag, "setUploadLocalFlag: nIntervalTime = " + nIntervalTime + ", flag=" + flag);
        }

        @Override
        public void setSportType(int type) {
            userId = type;
            AppLogger.logDebugMessage(logTag, "set userId :" + type);
        }

        @Override
        public SportStatic getSportStatic() {
            // Returns null after a stop or before any totals exist.
            return sportStatic;
        }

        @Override
        public String getSessionId() {
            // Returns the track file path, not sportId, and null when no session is active.
            return gpsFilePath;
        }

        @Override
        public TrackPoint getLastTrackPoint() {
            return lastTrackPoint;
        }

        @Override
        public String getSportId() {
            return sportId;
        }

        @Override
        public int getSatelliteCount() {
            // Returns runMode as stored, which is 0 after a stop.
            return runMode;
        }

    }

    /**
     * 运动数据存储器
     */
    static final class RecordPersister {
        private String tag = "SportRecord";
        private String gpsRecordFilePath = null;
        private String recordId = null;
        private TrackPointRecorder gpsRecorder = null;
        /**
         * Totals are cached in a preferences file of their own under this name, in one slot shared
         * by all sessions.
         */
        private String sportStaticName = "sport_record";

        /**
         * The recorder is created only when both id and path are non-empty; otherwise gpsRecorder
         * stays null.
         */
        public RecordPersister(String sessionId, String gpsRecordPath) {
            recordId = sessionId;
            gpsRecordFilePath = gpsRecordPath;
            initRecorder();
        }

        /**
         * 初始化GPS记录
         */
        private void initRecorder() {
            if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(gpsRecordFilePath)) {
                gpsRecorder = new TrackPointRecorder(gpsRecordFilePath, recordId);
            }
        }

        /**
         * Null points are skipped, and the result is 0 in every case.
         */
        public int appendPoint(TrackPoint point) {
            if (point != null)
                gpsRecorder.addPoint(point);
            return 0;
        }

        public boolean stopRecorder() {
            // Returns whatever the recorder's finish reports.
            return gpsRecorder.finish();
        }

        /**
         * 运动数据缓存
         * @param context 上下文
         * @param sportStatic 运动记录
         */
        public void saveSportStatic(Context context, SportStatic sportStatic) {
            // Serializes the totals to JSON under recordData and commits on every update,
            // replacing the previous value.
            if (sportStatic == null || context == null)
                return;
            SharedPreferences prefs = context.getSharedPreferences(sportStaticName, Context.MODE_MULTI_PROCESS);
            if (prefs != null) {

                Editor editor = prefs.edit();
                if (editor != null) {
                    String json = JSON.toJSONString(sportStatic);
                    AppLogger.logDebugMessage(tag, "write record json =" + json);
                    editor.putString("recordData", json);
                    editor.commit();
                }
            }
        }

        /**
         * 运动数据缓存恢复
         * @param  context 上下文
         * @return 缓存的运动数据，无缓存时为null
         */
        public SportStatic loadSportStatic(Context context) {
            // Reverses saveSportStatic; a missing or empty string gives null.
            SportStatic sportStatic = null;
            if (context == null)
                return sportStatic;
            SharedPreferences prefs = context.getSharedPreferences(sportStaticName, Context.MODE_MULTI_PROCESS);
            if (prefs != null) {
                String json = prefs.getString("recordData", null);
                AppLogger.logDebugMessage(tag, "read record json =" + json);
                if (!TextUtils.isEmpty(json)) {
                    sportStatic = JSON.parseObject(json, SportStatic.class);
                }
            }
            return sportStatic;
        }

        /**
         * 运动数据缓存清理
         * @param context 上下文
         */
        public void clearSportStatic(Context context) {
            // Removes recordData and then clears the whole file.
            if (context == null)
                return;
            SharedPreferences prefs = context.getSharedPreferences(sportStaticName, Context.MODE_MULTI_PROCESS);
            if (prefs != null) {
                Editor editor = prefs.edit();
                if (editor != null) {
                    editor.remove("recordData");
                    editor.commit();
                    editor.clear();
                    editor.commit();
                }
            }
        }
    }

    /**
     * 接收服务指令广播
     */
    class CommandReceiver extends BroadcastReceiver {

        private CommandReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "com.norbenex.sport.service.action")) {
                // A missing extra gives -1, which handleLockCommand ignores.
                int command = intent.getIntExtra("command", -1);
                AppLogger.logDebugMessage(logTag, "receive lockscreen command:" + command);
                handleLockCommand(command);
            }
        }

    }
}
