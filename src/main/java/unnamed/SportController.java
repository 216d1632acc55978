/*
 * Drives a ride between the shared RecordManager recorder and a SportCallback UI. A listener
 * registered with the recorder turns track points and statistics into LatLngData and TripInfo and
 * posts them to the handler's thread. A one-minute refresh loop re-reads the statistics. When the
 * recorder hands back a finished record, it is saved through ExerciseDataApi and reported via
 * finishTrip. recordStatus (1 recording, 2 paused, 3 stopped) gates updates and the loop; both the
 * recorder and pauseSport/resumeSport set it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.data.model.UserExerciseModel;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sharebike.metadata.mapper.TripMapper;
import com.norbenex.sharebike.presenter.MainPresenter;
import com.norbenex.sport.model.SportRecordModel;
import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;

public class SportController {

  /**
   * Statistics snapshot taken in pauseSport; while paused, the refresh loop shows it instead of
   * live values.
   */
  private SportStatic pausedSport;
  private UseBikeInfo useBikeInfo;
  //轨迹管理类
  private ExerciseDataApi recordStore;

  //控制器回调
  private SportCallback callback;

  //记录状态：1 记录中，2 暂停，3 停止
  private int recordStatus = 3;

  /**
   * Added and removed under MainPresenter's simple name, so registerListener and
   * unregisterListener must use the same key.
   */
  private RecordListener.RecordListenerStub sportListener =
                  new RecordListener.RecordListenerStub() {
    @Override
    public void onTrackPoint(TrackPoint trackPoint) {
      // Points that arrive while paused are dropped. The UI call is posted, so it runs on the
      // handler's thread.
      if (trackPoint != null && callback != null && recordStatus != 2){
        final LatLngData location = new LatLngData(trackPoint.getLatitude(),
                                                   trackPoint.getLongitude());
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.updateLocation(location);
          }
        });
      }
    }

    @Override
    public void onTick(int second) {
    }

    @Override
    public void onSportStatic(SportStatic sportStatic) {
      if (sportStatic != null && callback != null && recordStatus != 2){
        final TripInfo tripInfo = TripMapper.transform(sportStatic,useBikeInfo);
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.updateTrip(tripInfo);
          }
        });
      }
    }

    @Override
    public void onPausedChanged(boolean isPaused) {

    }

    // Status comes from the recorder and overwrites any value set by pauseSport or resumeSport.
    // Entering 1 restarts the refresh loop.
    @Override
    public void onStatusChanged(int status) {
      AppLogger.logDebugMessage("SportController","onRecordStatus changed :" + status);
      recordStatus = status;
      if (status == 1){
        startRefreshTask();
      }
    }

    @Override
    public void onRecordModel(SportRecordModel recordModel) {
      AppLogger.logDebugMessage("SportController","onStopRecord");
      // Marks the ride stopped and saves the finished record, then unregisters and hands the saved
      // trip to the UI.
      recordStatus = 3;
      UserExerciseModel cyclingModel = saveCyclingRecord(recordModel.getSportRecord(),
                                                         recordModel.getRecordGpxPath());
      onRecordSaved(cyclingModel);
    }
  };

  /**
   * Built with the no-argument constructor, so it runs posts on the looper of the thread that
   * creates this controller; that thread must have a Looper.
   */
  private Handler handler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  };

  /**
   * Repeats every 60000 ms (one minute) until the status is 3 or destroy clears callback or
   * handler. While paused it shows pausedSport.
   */
  private Runnable refreshTask = new Runnable() {
    @Override
    public void run() {
      if (recordStatus == 3 ||
          callback == null || handler == null) {
        return;
      }
      AppLogger.logDebugMessage("SportController","SportTimeRunnable run");
      SportStatic sportStatic = RecordManager.getInstance().getSportStatic();
      sportStatic = recordStatus == 2 ? pausedSport : sportStatic;
      callback.updateTrip(TripMapper.transform(sportStatic,useBikeInfo));
      handler.postDelayed(this, 60000);
    }
  };

  public SportController(SportCallback callback) {
    this.callback = callback;
  }

  /**
   * 暂停骑行
   */
  public void pauseSport(){
    AppLogger.logDebugMessage("SportController","pauseSport");
    recordStatus = 2;
    pausedSport = RecordManager.getInstance().getSportStatic();
  }

  /**
   * 恢复骑行
   */
  public void resumeSport(){
    recordStatus = 1;
  }

  /**
   * 开始骑行
   * @param bikeInfo 预约信息
   */
  public void startSport(UseBikeInfo bikeInfo){
    // The clone's end time is reset to 0 before the listener is registered and the recorder state
    // is set for bikeInfo's dataId.
    useBikeInfo = bikeInfo.clone();
    useBikeInfo.setEndTime(0);
    registerListener();
    RecordManager.getInstance().getHelper().setState(0,bikeInfo.getDataId());
  }

  /**
   * 停止骑行
   * @param bikeInfo 预约信息
   */
  public void restoreSport(UseBikeInfo bikeInfo){
    // Stops the refresh loop and the recorder without unregistering, so a listener that is still
    // registered receives whatever the recorder reports after stopping.
    stopRefreshTask();
    useBikeInfo = bikeInfo.clone();
    RecordManager.getInstance().getHelper().stop();
  }

  /**
   * 恢复骑行
   * @param bikeInfo 预约信息
   */
  public void recoverSport(UseBikeInfo bikeInfo){
    if (TextUtils.isEmpty(bikeInfo.getDataId())){
      return;
    }
    // Only a ride whose dataId equals the recorder's saved record path is recovered. Registering
    // before restoreSport lets the listener catch what the stop reports.
    String savedId = RecordManager.getInstance().getHelper().getRecordPath();
    if (!TextUtils.isEmpty(savedId) && TextUtils.equals(savedId,bikeInfo.getDataId())){
      registerListener();
      restoreSport(bikeInfo);
    }
  }
  /**
   * 结束骑行
   */
  public void finishSport(){
    // The listener is removed first, so anything the recorder reports while stopping is not
    // delivered here and this controller saves no record.
    unregisterListener();
    stopRefreshTask();
    RecordManager.getInstance().getHelper().stop();
  }


  /**
   * 添加骑行监听
   */
  private void registerListener(){
    // Does nothing when RecordManager or its helper is absent.
    if (RecordManager.getInstance() != null && RecordManager.getInstance().getHelper() != null){
      RecordManager.getInstance().getHelper().addListener(sportListener,
                                                MainPresenter.class.getSimpleName());
    }
  }
  /**
   * 去掉骑行监听
   */
  private void unregisterListener(){
    if (RecordManager.getInstance() != null && RecordManager.getInstance().getHelper() != null){
      RecordManager.getInstance().getHelper().removeListener(sportListener,
                                                MainPresenter.class.getSimpleName());
    }
  }

  /**
   * 保存骑行记录
   */
  private UserExerciseModel saveCyclingRecord(SportStatic sportStatic, String recordGpxPath) {
    UserExerciseModel cyclingModel = null;
    // Returns null without saving when no ride was started; a missing sportStatic is saved as an
    // empty SportStatic.
    if (useBikeInfo == null) {
      return cyclingModel;
    }
    //转换为存储模型
    cyclingModel = sportStatic == null ? TripMapper.transform(new SportStatic(),useBikeInfo,recordGpxPath) :
                   TripMapper.transform(sportStatic, useBikeInfo, recordGpxPath);
    AppLogger.logDebugMessage("SportController", "saveCyclingData:" + useBikeInfo);
    AppLogger.logDebugMessage("SportController", "saveCyclingData ，UserExerciseModel：" + cyclingModel);
    AppLogger.writeLog(String.valueOf(useBikeInfo.getDataId()), "SportController",
                       "on save cycling record :"
                       + useBikeInfo + "," + cyclingModel.toString());
    getTripRecorder().saveExercise(cyclingModel);
    return cyclingModel;
  }
  /**
   * 骑行记录保存完成
   *
   */
  private void onRecordSaved(final UserExerciseModel exerciseModel) {
    unregisterListener();
    if (callback != null){
      // Posted rather than called, so finishTrip runs on the handler's thread; destroy drops it if
      // it has not run yet.
      handler.post(new Runnable() {
        @Override
        public void run() {
          callback
                  .finishTrip(TripMapper.transform(exerciseModel), useBikeInfo.getBalance());
        }
      });
    }
  }

  /**
   * 暂停刷新骑行数据
   */
  public void suspendRefresh(){
    stopRefreshTask();
  }

  /**
   * 恢复刷新骑行数据
   */
  public void resumeRefresh(){
    startRefreshTask();
  }

  /**
   * 销毁控制器
   */
  public void destroy(){
    // Pending refresh runs and posted callbacks are removed from the handler before it is nulled.
    // Call this last, since handler and callback stay null afterwards.
    stopRefreshTask();
    unregisterListener();
    sportListener = null;
    callback = null;
    if (recordStore != null){
      recordStore.unsubscribe();
    }
    recordStore = null;
    handler.removeCallbacksAndMessages(null);
    handler = null;
  }

  /**
   * 获取轨迹管理类
   */
  private ExerciseDataApi getTripRecorder() {
    // Created on first save and kept until destroy unsubscribes it.
    if(recordStore == null) {
      recordStore = new ExerciseDataApi(SecondaryDataSourceProvider.getInstance(),
                                        BikeApplication.getInstance());
    }

    return recordStore;
  }

  /**
   * 开启异步刷新
   */
  private void startRefreshTask(){
    if (recordStatus != 3 && handler != null){
      AppLogger.logDebugMessage("SportController","startRefreshDurationTask");
      // Removing first keeps at most one pending copy; without it, each status change to 1 would
      // start another minute loop.
      handler.removeCallbacks(refreshTask);
      handler.post(refreshTask);
    }
  }

  /**
   * 关闭异步刷新
   */
  private void stopRefreshTask(){
    AppLogger.logDebugMessage("SportController","stopRefreshDurationTask");
    handler.removeCallbacks(refreshTask);
  }

  /**
   * 骑行控制回调
   */
  public interface SportCallback{
    /**
     * 骑行经度纬度返回
     * @param location 位置模型
     */
    void updateLocation(LatLngData location);

    /**
     * 骑行数据返回
     * @param tripInfo 骑行信息
     */
    void updateTrip(TripInfo tripInfo);

    /**
     * 骑行结束
     *
     * @param exerciseModel 骑行记录
     * @param balance 账户余额
     */
    void finishTrip(TripInfo exerciseModel,float balance);
  }
}
