/*
 * Turns a stream of Android Location fixes into running ride statistics and track points, and
 * pushes both to registered listeners. onLocationChanged drops fixes with poor accuracy or
 * out-of-range coordinates, and a fast first fix. While the status is E_STARTING it runs
 * doStatistics, which screens each fix through LocationFilter and LocationValidator and then adds
 * time from IntervalTimer, distance from DistanceFilter, a road type from ElevationTracker and
 * climb from ClimbEstimator into one shared SportStatic. buildTrackPoint applies its own distance
 * and acceleration gate through acceptLocation. beginStatic resets the helpers and sets
 * E_STARTING; endStatic stores the total seconds, sends a last update and sets E_STOP.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import com.norbenex.sport.model.ESportStatus;
import com.norbenex.sport.model.SportStatic;
import com.norbenex.sport.model.TrackPoint;
import com.norbenex.sport.sportStatic.E_RoadType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 实时处理运动数据
 */
public class SportStatistics
{
    /**
     * Static, so every instance shares it. IntervalTimer sets it during low-speed runs and
     * doStatistics sets it for rejected fixes; it decides whether the current speed or only the
     * average speed may raise the recorded maximum.
     */
    private static boolean stopped = false;
    /**
     * Only E_STARTING lets onLocationChanged run doStatistics; starting at E_STOP means nothing is
     * counted until beginStatic.
     */
    private ESportStatus sportStatus = ESportStatus.E_STOP;

    /**
     * Static speed floor in metres per second. For gaps longer than 60 seconds, IntervalTimer and
     * DistanceFilter count the gap only when the average speed across it reaches this value.
     * setMinSpeed changes it for all instances.
     */
    private static float minSpeed = 1.388889f;
    private final long timeLimit = 3600;

    /**
     * Static. LocationFilter rejects a fix whose reported speed is below it, and IntervalTimer
     * treats such a fix as low speed. It is copied from minSpeed once, when the class loads, so a
     * later setMinSpeed leaves it unchanged.
     */
    private static float lowSpeedThreshold = minSpeed;

    private TimeTracker timeTracker = new TimeTracker();

    /**
     * Second screening stage in doStatistics; it only runs for fixes that LocationFilter accepted.
     */
    private LocationValidator locationValidator = new LocationValidator();

    /**
     * Supplies the metres added per accepted fix once the seeded distance passes 0.01 km.
     */
    private DistanceFilter distanceFilter = new DistanceFilter();

    /**
     * Supplies the seconds of riding time added per accepted fix.
     */
    private IntervalTimer intervalTimer = new IntervalTimer();

    /**
     * A fix's reported speed must exceed this, in metres per second, for buildTrackPoint to emit a
     * point. It is copied from lowSpeedThreshold when the instance is built.
     */
    private float trackMinSpeed = lowSpeedThreshold;

    /**
     * In metres: acceptLocation drops a fix that is closer than this to its last reference fix.
     */
    private float minDistance = 10;
    /**
     * In metres: a jump longer than this between consecutive fixes adds neither time in
     * IntervalTimer nor distance in DistanceFilter.
     */
    private static int maxDistance = 20000; // <= 的值才有效
    /**
     * Acceleration limit in metres per second squared, shared by acceptLocation, LocationFilter
     * and LocationValidator. A fix reaching it is rejected.
     */
    private static float maxAcceleration = 4.0f; // < 的值才有效
    /**
     * In metres per second for LocationFilter. capMaxSpeed multiplies it by 3.6 to compare it with
     * km/h values.
     */
    private static float maxValidSpeed = 33.333332f; // 120km/h // <= 的值才有效

    /**
     * Gives the gradient percentage that sorts each distance increment into up, down or flat.
     */
    private ElevationTracker elevationTracker = new ElevationTracker();

    /**
     * Road type of the latest increment; resetStatistics sets it back to E_FLAT.
     */
    private E_RoadType roadType;

    /**
     * Listeners in registration order; addListener keeps each instance at most once, compared by
     * identity.
     */
    private ArrayList<SportDataListener> listeners = new ArrayList<SportDataListener>();

    private boolean trackEnabled = true;

    private boolean statisticsEnabled = true;

    /**
     * True until the first fix that passes the accuracy and coordinate checks. resetStatistics
     * does not restore it, so at most one fix per instance is dropped by the warm-up rule.
     */
    private boolean warmingUp = true;
    /**
     * Reference fix for acceptLocation. It is held as a copy, so later changes to the caller's
     * Location object do not move it.
     */
    private Location previousLocation;
    private LocationFilter locationFilter = new LocationFilter();
    private ClimbEstimator climbEstimator = new ClimbEstimator();
    private List<Float> altitudeHistory = new ArrayList<Float>(5);

    private List<Double> distanceHistory =
        new ArrayList<Double>(5);

    /**
     * Running totals. doStatistics writes them and every listener receives this same instance on
     * each update.
     */
    private SportStatic sportStatic;

    public SportStatistics()
    {
        super();
        // The begin time stamped here is what endStatic subtracts from the current time to get the
        // total duration.
        sportStatic = new SportStatic();
        sportStatic.setBeginTime(System.currentTimeMillis());
    }

    public SportStatistics(SportStatic sportStatic)
    {
        super();
        // A passed SportStatic keeps its totals and begin time, so later fixes add to them. A null
        // argument falls back to a fresh object stamped with the current time.
        if (sportStatic != null)
            this.sportStatic = sportStatic;
        else
        {
            this.sportStatic = new SportStatic();
            this.sportStatic.setBeginTime(System.currentTimeMillis());

        }
    }

    public void setMinDistance(float minDistance)
    {
        // In metres; acceptLocation reads it on every call, so the change applies to the next fix.
        this.minDistance = minDistance;
    }

    /**
     * @param minSpeed the minSpeed to set
     */
    public void setMinSpeed(float minSpeed)
    {
        // Writes the static field, so every instance sees the change at once.
        SportStatistics.minSpeed = minSpeed;
    }

    public void setLowSpeedThreshold(float lowSpeedThreshold)
    {
        // trackMinSpeed was copied at construction and does not follow this change.
        SportStatistics.lowSpeedThreshold = lowSpeedThreshold;
    }

    public void setTrackMinSpeed(float trackMinSpeed)
    {
        // Read only by buildTrackPoint.
        this.trackMinSpeed = trackMinSpeed;
    }

    private boolean isTrackEnabled()
    {
        return trackEnabled;
    }

    private boolean isStatisticsEnabled()
    {
        return statisticsEnabled;
    }

    /**
     * Resets the filters, the timers, the road type and the stopped flag, but keeps the
     * SportStatic totals, ClimbEstimator, previousLocation and warmingUp. Statistics then resume
     * on the next fix. It always returns true.
     */
    public boolean beginStatic()
    {
        AppLogger.logEmptyValue("SportStatictisWorker", "beginStatic :" + System.currentTimeMillis());
        resetStatistics();
        setSportStatus(ESportStatus.E_STARTING);
        return true;
    }

    public boolean endStatic()
    {
        // 用来结束运动,必须手动调用
        AppLogger.logEmptyValue("SportStatictisWorker", "endStatic");
        // A begin time of 0 gives a total of 0. Otherwise the elapsed milliseconds are truncated
        // to whole seconds: 125400 ms elapsed gives 125.
        if (sportStatic.getBeginTime() == 0)
            sportStatic.setSumTime(0L);
        else
        {
            long tempSumTime = System.currentTimeMillis() - sportStatic.getBeginTime();
            sportStatic.setSumTime(tempSumTime / 1000);
        }
        // The final totals reach listeners before the status changes; after E_STOP, incoming fixes
        // no longer update the statistics.
        notifyStatic();
        setSportStatus(ESportStatus.E_STOP);
        return true;
    }

    /**
     * @param stopped the stop to set
     */
    public static void setStopped(boolean stopped)
    {
        SportStatistics.stopped = stopped;
    }

    public void onLocationChanged(Location location)
    {
        AppLogger.logEmptyValue("SportStatictisWorker", "onNotify,.....+" + isStatisticsEnabled() + "," + sportStatus + " location speed"
                + location.getSpeed());

        // A fix reporting accuracy worse than 100 metres is dropped before any state changes,
        // warm-up included.
        if (location == null || (location.getAccuracy()) > 100)
        {
            // 定位精度不好,直接丢弃
            AppLogger.logErrorMessage("SportStatictisWorker", "accuracy location data " + location.getAccuracy());
            return;
        }

        // A latitude or longitude that is out of range or within 1 degree of zero ends processing
        // here, and warm-up stays on.
        if (!isValidLocation(location))
        {
            AppLogger.logErrorMessage("SportStatictisWorker", "invalid location data");
            return;
        }
        else if (warmingUp && location.getSpeed() >= 5.555555)
        {
            // 预热阶段的第一个高速点直接丢弃
            warmingUp = false;
            // Returning here skips both the statistics and the track output for this one fix.
            return;
        }
        // Any fix that gets this far ends warm-up, whatever its speed.
        warmingUp = false;

        // Listeners get a statistics update for every fix processed while started, even when the
        // filters inside doStatistics rejected it.
        if (isStatisticsEnabled() && ESportStatus.E_STARTING == sportStatus)
        {
            doStatistics(location);
            AppLogger.logDebugMessage("SportStatictisWorker", "send sportstatic");

            notifyStatic();
        }

        // Track points are built whatever the sport status is, so acceptLocation keeps moving its
        // reference fix even while stopped.
        if (isTrackEnabled())
        {
            final TrackPoint trackPoint = buildTrackPoint(location);
            if (trackPoint != null)
                notifyTrackPoint(trackPoint);
        }
    }

    private boolean acceptLocation(Location location)
    {
        // The first fix is always accepted and becomes the reference, whatever its speed.
        if (previousLocation == null)
        {
            // Always accept the first point
            previousLocation = new Location(location);
            return true;
        }
        // A fix that is too close does not replace the reference. Small moves therefore add up
        // against the older fix until one of them reaches minDistance.
        if (SportUtils.distanceBetween(previousLocation, location) < minDistance)
        {
            // Distance too short from last point
            return false;
        }
        // Calculate potential next numbers
        float acceleration =
            (location.getSpeed() - previousLocation.getSpeed())
                / ((location.getTime() - previousLocation.getTime()) / 1000f);
        // Example: the speed goes from 2 to 8 m/s over 1000 ms, giving 6 ≥ 4, so the fix is
        // rejected but still becomes the new reference. When both fixes share a timestamp, a speed
        // gain divides to infinity and is rejected, while equal speeds give NaN, which compares
        // false and is accepted.
        if (acceleration >= maxAcceleration)
        {
            // Speedup from last point too big >= 4f
            previousLocation = new Location(location);
            return false;
        }

        previousLocation = new Location(location);
        return true;
    }

    public void addListener(SportDataListener sportListener)
    {
        // A null listener is only logged. An instance already present, compared by identity, is
        // not added again, so it gets one callback per update.
        if (sportListener != null)
        {
            Log.d("SportStatictisWorker", "registerSportListener!" + sportListener.getClass().getSimpleName());

            for (SportDataListener mSportListener : listeners)
            {
                if (mSportListener == sportListener)
                {
                    Log.e("SportStatictisWorker", "you can not register twice!");
                    return;
                }
            }
            listeners.add(sportListener);
        }
        else
        {
            Log.d("SportStatictisWorker", "registerSportListener listener is null !");

        }
    }

    public void removeListener(SportDataListener sportListener)
    {

        if (sportListener != null)
        {

            Log.d("SportStatictisWorker", "unRegisterSportListener!" + sportListener.getClass().getSimpleName());

            // The loop stops right after the removal, so the list is not iterated after it has
            // been changed. At most one entry is removed, and addListener keeps entries unique.
            for (SportDataListener mSportListener : listeners)
            {
                if (mSportListener == sportListener)
                {
                    Log.d("SportStatictisWorker", "find and unRegisterListener ");
                    listeners.remove(mSportListener);
                    break;
                }

            }

        }
        else
        {
            Log.d("SportStatictisWorker", "unRegisterSportListener listener is null !");

        }

    }

    /**
     * Passes the shared mutable SportStatic itself to each listener in registration order.
     */
    private synchronized void notifyStatic()
    {
        AppLogger.logDebugMessage("SportStatictisWorker", "mSportListeners.size():" + listeners.size());
        if (listeners != null && listeners.size() > 0)
        {

            for (SportDataListener listener : listeners)
            {
                listener.onSportStaticUpdate(sportStatic);
            }
        }
    }

    /**
     * Sends the same TrackPoint instance to every listener in registration order.
     */
    private synchronized void notifyTrackPoint(TrackPoint trackPoint)
    {
        if (listeners != null && listeners.size() > 0)
        {

            for (SportDataListener listener : listeners)
            {
                listener.onTrackPointUpdate(trackPoint);
            }
        }
    }

    /**
     * @param sportStatus the sportStatus to set
     */
    public void setSportStatus(ESportStatus sportStatus)
    {
        this.sportStatus = sportStatus;
    }

    public boolean isStopped()
    {
        // Reads the static flag, so the result reflects the latest fix handled by any instance.
        return stopped;
    }

    /**
     * Clears each helper's reference fix and counters, so the next fix starts new intervals,
     * distances and gradients instead of bridging the gap to the fix seen before.
     */
    private void resetStatistics()
    {
        timeTracker.reset();
        locationValidator.reset();
        distanceFilter.reset();
        intervalTimer.reset();
        elevationTracker.reset();
        roadType = E_RoadType.E_FLAT;
        locationFilter.reset();
        setStopped(false);
    }

    public SportStatic getSportStatic()
    {
        return sportStatic;
    }

    private boolean isValidLocation(Location location)
    {
        // Rejects |latitude| ≥ 90 and |longitude| ≥ 180. It also rejects fixes where either
        // coordinate is within 1 degree of zero, so points near the equator or the prime meridian
        // fail as well.
        return location != null
            && Math.abs(location.getLatitude()) < 90
            && Math.abs(location.getLongitude()) < 180
            && (Math.abs(location.getLatitude()) > 1 && Math.abs(location.getLongitude()) > 1);
    }

    private E_RoadType getRoadType(int gradient)
    {
        // Only the sign of the gradient matters: 3 gives E_UP, -1 gives E_DOWN and 0 gives E_FLAT.
        E_RoadType roadType = E_RoadType.E_FLAT;
        if (gradient > 0)
            roadType = E_RoadType.E_UP;
        else if (gradient < 0)
            roadType = E_RoadType.E_DOWN;
        return roadType;
    }

    public TrackPoint buildTrackPoint(Location location)
    {
        TrackPoint track = null;
        // acceptLocation runs first and may move its reference fix even when the speed check then
        // fails and no point is produced.
        if (acceptLocation(location) && location.getSpeed() > trackMinSpeed)
        {
            track = new TrackPoint();
            // Converts m/s to km/h. For example, 10 m/s gives 36 km/h, which with a recorded
            // maximum of 30 is stored as 29 by the rule below.
            float speed = location.getSpeed() * 3.6f;
            // A speed above the recorded maximum is stored as the maximum minus 1. Before any
            // maximum is recorded, the speed is stored as it is.
            if (sportStatic.getMaxSpeed() > 0 && speed > sportStatic.getMaxSpeed())
                track.setSpeed(sportStatic.getMaxSpeed() - 1);
            else
            {
                track.setSpeed(speed);
            }
            // The altitude is copied even when the fix has none.
            track.setElevation(location.getAltitude());

            track.setLatitude(location.getLatitude());
            track.setLongitude(location.getLongitude());
            // The timestamp comes from the fix time, not from the wall clock.
            track.setDate(SportUtils.formatDate(new Date(location.getTime()), "yyyy-MM-dd HH:mm:ss"));
            // onLocationChanged runs doStatistics before this, so the distance in km and the
            // riding time in seconds already include the current fix.
            if (sportStatic != null && sportStatic.getRidingDistance() >= 0)
            {
                track.setDistance(sportStatic.getRidingDistance());
                track.setDuration(sportStatic.getRidingTime());
            }
        }
        return track;
    }

    /**
     * 当前处理是针对gps
     */
    public void doStatistics(Location info)
    {
        // A null fix is ignored without any change.
        if (info != null)
        {
            Log.d("SportStatictisWorker", "gps doStatistics");
            if (info.getTime() == 0)
            {
                // gps 不给时间,手动定
                AppLogger.logEmptyValue("SportStatictisWorker", "重设gps时间");
                // Changes the caller's Location, so the same object later carries the substituted
                // time into buildTrackPoint.
                info.setTime(System.currentTimeMillis());
            }
            // Cleared for each fix; the rejection branches below, or IntervalTimer, may set it
            // again before the maximum-speed step reads it.
            setStopped(false);
            // 经纬度无效,不参与统计。
            if (!locationFilter.isValid(info))
            {
                // A rejected fix only moves IntervalTimer's lastTime, not its lastLocation. The
                // next accepted gap is therefore timed from this fix but measured in distance from
                // the older location. LocationValidator is not consulted, so its state ignores
                // this fix.
                Log.e("SportStatictisWorker", "无效location" + info.toString());
                setStopped(true);
                intervalTimer.updateTime(info);
            }
            else if (!locationValidator.isValid(info))
            {

                // Same handling as a LocationFilter rejection; both filters have already updated
                // their own state for this fix.
                setStopped(true);
                Log.e("SportStatictisWorker", "无效location" + info.toString());

                intervalTimer.updateTime(info);
            }
            else
            {
                sportStatic.setLatitude(info.getLatitude());
                sportStatic.setLongitude(info.getLongitude());

                // A fix without altitude records 0, which can never raise maxElevation above a
                // positive value.
                if (info.hasAltitude())
                    sportStatic.setElevation(info.getAltitude());
                else
                    sportStatic.setElevation(0);

                // The current speed is stored in km/h; the average speed and the maxima later in
                // this method use the same unit.
                sportStatic.setCurSpeed(info.getSpeed() * 3.6f);

                // 距上一条记录的时间间隔
                long time_inc = intervalTimer.calculateInterval(info);
                Log.d("SportStatictisWorker", " add time interal " + time_inc);
                Log.d("SportStatictisWorker", " total time " + SportUtils.formatDuration(sportStatic.getRidingTime() + time_inc));
                // Riding time in seconds grows only by the interval IntervalTimer grants, so
                // rejected, too-slow or too-long gaps add nothing.
                sportStatic.setRidingTime(time_inc + sportStatic.getRidingTime());

                // 根据gps返回速度补偿距离
                float m_distance = sportStatic.getRidingDistance();
                // Seeds the distance while it is at most 0.01 km by adding speed/1000. Three fixes
                // at 5 m/s give 0.015 km, after which the DistanceFilter branch takes over. The
                // flat distance is made equal to the seeded total.
                if (m_distance <= 0.01 && info.getSpeed() < 100)
                {
                    m_distance += info.getSpeed() / 1000;
                    sportStatic.setRidingDistance(m_distance);
                    sportStatic.setFlatRiddingDistance(sportStatic.getRidingDistance());
                }

                m_distance = sportStatic.getRidingDistance();
                // DistanceFilter is first called here, once the seed passes 0.01 km. That first
                // call only records its reference fix and adds 0.
                if (m_distance > 0.01)
                {
                    // DistanceFilter returns metres; dividing by 1000 keeps every distance total
                    // in km.
                    float inst_distance = distanceFilter.calculateDistance(info) / 1000;
                    m_distance += inst_distance;
                    sportStatic.setRidingDistance(m_distance);

                    int gradient = elevationTracker.calculateGradient(info);
                    // Each increment goes into exactly one of the down, up or flat totals, by the
                    // gradient sign over ElevationTracker's window.
                    roadType = getRoadType(gradient);

                    if (roadType == E_RoadType.E_DOWN)
                    {
                        sportStatic.setDownRiddingDistance(inst_distance + sportStatic.getDownRiddingDistance());
                    }
                    else if (roadType == E_RoadType.E_UP)
                    {
                        sportStatic.setUpRiddingDistance(inst_distance + sportStatic.getUpRiddingDistance());
                    }
                    else
                    {
                        sportStatic.setFlatRiddingDistance(inst_distance + sportStatic.getFlatRiddingDistance());
                    }
                }

                // 爬升
                float estimation = climbEstimator.estimate(info);
                // The estimate is 0 on most fixes. A positive value adds to the climb-up total,
                // and any other value adds its magnitude to the climb-down total, where 0 adds
                // nothing.
                if (estimation > 0)
                    sportStatic.setClimbUpDis(estimation + sportStatic.getClimbUpDis());
                else
                    sportStatic.setClimbDownDis(Math.abs(estimation) + sportStatic.getClimbDownDis());

                if (sportStatic.getElevation() > sportStatic.getMaxElevation())
                {
                    sportStatic.setMaxElevation(sportStatic.getElevation());
                    // The time of the new maximum comes from the wall clock, not from the fix.
                    sportStatic.setTimeForMaxElevation(SportUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    sportStatic.setSpeedForMaxAltitude(sportStatic.getCurSpeed());
                    sportStatic.setDistanceForMaxElevation(sportStatic.getRidingDistance());
                }

                float averageSpeed = 0;
                // Average in km/h from km and seconds. For example, 3 km in 600 s gives 3 /
                // (600/3600) = 18 km/h. A riding time of zero leaves it 0.
                if (sportStatic.getRidingTime() != 0)
                    averageSpeed =
                        (float)(sportStatic.getRidingDistance() / (sportStatic.getRidingTime() / 3600.0));
                sportStatic.setAverageSpeed(averageSpeed);
                // While moving, the current speed can raise the maximum and record where it
                // happened. While stopped, only the average can raise it, and the where-fields
                // stay unchanged.
                if (!stopped)
                {
                    float curSpeed = sportStatic.getCurSpeed();
                    if (curSpeed > sportStatic.getMaxSpeed())
                    {

                        sportStatic.setMaxSpeed(curSpeed);
                        sportStatic.setTimeForMaxSpeed(SportUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        sportStatic.setDistanceForMaxSpeed(sportStatic.getRidingDistance());
                        sportStatic.setEleForMaxSpeed(sportStatic.getElevation());
                    }
                }
                else
                {
                    if (averageSpeed > sportStatic.getMaxSpeed())
                    {
                        sportStatic.setMaxSpeed(averageSpeed);
                    }
                }
                // If the average still exceeds the maximum, it is replaced by 80% of it: a maximum
                // of 20 and an average of 25 give 16.
                if (averageSpeed > sportStatic.getMaxSpeed())
                {
                    sportStatic.setAverageSpeed((float)(sportStatic.getMaxSpeed() * 0.8));
                }
                // Runs after the average is final, because the replacement maximum is derived from
                // it.
                capMaxSpeed();

                StringBuilder builder = new StringBuilder();
                builder
                    .append("CurSpeed =")
                    .append(sportStatic.getCurSpeed())
                    .append(",MaxSpeed =")
                    .append(sportStatic.getMaxSpeed())
                    .append(",AvgSpeed =")
                    .append(sportStatic.getAverageSpeed())
                    .append(",Time =")
                    .append(SportUtils.formatDuration(sportStatic.getRidingTime()))
                    .append(",Distance =")
                    .append(sportStatic.getRidingDistance());
                Log.e("SportStatictisWorker", builder.toString());
            }
        }
    }

    private void capMaxSpeed()
    {
        if (sportStatic == null)
            return;

        // The maximum is compared in km/h, with maxValidSpeed times 3.6. A maximum above that is
        // replaced by twice the average: an average of 18 gives 36.
        if (sportStatic.getMaxSpeed() > maxValidSpeed * 3.6)
        {
            sportStatic.setMaxSpeed(sportStatic.getAverageSpeed() * 2f);
        }
    }

    /**
     * Screens fixes for plausibility against the last fix it accepted, checking the speed range,
     * the acceleration and the distance travelled for the elapsed time.
     */
    static final class LocationFilter
    {

        private Location lastLocation = null;
        private LinkedList<Float> speedHistory = new LinkedList<Float>();

        public LocationFilter()
        {
            this.lastLocation = null;
            speedHistory.clear();
        }

        public void reset()
        {
            this.lastLocation = null;
            speedHistory.clear();
        }

        /**
         * 根据各个数据之间关系,判断数据有效性
         */
        public boolean isValid(Location location)
        {
            // 比较真实距离和理论值,high or low
            boolean invalidDate = false;
            // A fix failing the coordinate check returns false and leaves the reference unchanged.
            if (location != null && SportUtils.isValidCoordinate(location.getLatitude(), location.getLongitude()))
            {

                if (this.lastLocation == null)
                {
                    // The first fix with valid coordinates is accepted, whatever its speed.
                    this.lastLocation = location;
                    return true;
                }

                // A speed above maxValidSpeed or below lowSpeedThreshold leaves the result false.
                if (location.getSpeed() > maxValidSpeed)
                {// 速度不合格,120km/h
                    AppLogger.logErrorMessage("SportStatictisWorker", "current speed invalid :" + location.getSpeed());
                }
                else if (location.getSpeed() < lowSpeedThreshold)
                {
                    AppLogger.logErrorMessage("SportStatictisWorker", "current speed invalid :" + location.getSpeed());
                }
                else
                {
                    // A gap from SportUtils.diffSeconds feeds both the acceleration check here and
                    // the distance budget below.
                    long deltaT = SportUtils.diffSeconds(location.getTime(), this.lastLocation.getTime());
                    if (!((location.getSpeed() - this.lastLocation.getSpeed()) / deltaT >= maxAcceleration))
                    {
                        // The fix passes when the distance is at most deltaT*30+30 metres and it
                        // is not a move under 5 m at a speed of 5.144444 or more. A 2 second gap
                        // allows up to 90 m.
                        float L = SportUtils.distanceBetween(location, this.lastLocation);// 真实距离

                        // 根据公式判断有效性
                        float realDis = deltaT * 30 + 30;
                        Log.e("SportStatictisWorker", "real distance:" + L + " validDis:" + realDis);
                        // 两点直径距离过大,或距离过短而速度较高,均无效
                        if (!(L > realDis) && !(L < 5 && location.getSpeed() >= 5.144444))
                        {
                            invalidDate = true;
                        }

                    }

                }

                // Only accepted fixes become the reference, so after a rejection the next fix is
                // compared with the last good one.
                if (invalidDate)
                {
                    lastLocation = location;
                }
            }

            // Returns true only on the first valid fix or when every check above passed.
            return invalidDate;
        }
    }

    /**
     * Decides how many seconds of each gap between fixes count as riding time, and sets the shared
     * stopped flag from the current speed.
     */
    static final class IntervalTimer
    {
        private Location lastLocation;
        private long lastTime;
        /**
         * Consecutive low-speed fixes seen within 60 second gaps; a fix at normal speed clears it.
         */
        private int lowSpeedCount;

        public void reset()
        {
            lastLocation = null;
            lastTime = 0L;
            lowSpeedCount = 0;
        }

        public void updateTime(Location location)
        {
            if (null != location)
            {
                // Moves only the time reference. The distance for the next gap is still measured
                // from lastLocation.
                this.lastTime = location.getTime();
            }

        }

        public IntervalTimer()
        {
            reset();
        }

        public long calculateInterval(Location location)
        {
            long interral = 0;
            // A fix failing SportUtils.isSameYear gives 0 and leaves every reference unchanged.
            if (null != location && SportUtils.isSameYear(location.getTime()))
            {
                long now = location.getTime();
                // The first fix only sets the references and counts 0 seconds.
                if (null == lastLocation)
                {
                    // 第一次->直接记录
                    lastTime = now;
                    lastLocation = location;
                }
                else
                {
                    // 计算时间差
                    long deltaT = SportUtils.diffSeconds(now, this.lastTime);
                    float L = SportUtils.distanceBetween(location, lastLocation);

                    // The references move before the checks, so a discarded gap still becomes the
                    // starting point of the next one.
                    lastTime = now;
                    lastLocation = location;

                    // A jump longer than maxDistance counts no time.
                    if (L > maxDistance)
                    {// 20公里
                    }
                    else if (deltaT > 60)
                    {
                        // A long gap counts only if the average speed across it reaches minSpeed:
                        // 120 s over 300 m is 2.5 m/s.
                        if (L / deltaT >= minSpeed)
                        {
                            interral = deltaT;
                        }
                    }
                    else
                    {
                        // 间隔在60秒以内的,直接算在时间内
                        // 当前瞬时速度考虑断点状态
                        if (location.getSpeed() < lowSpeedThreshold)
                        {
                            // The first four consecutive low-speed fixes still count their gap;
                            // from the fifth on they count 0. The ride is marked stopped either
                            // way, which blocks maximum-speed updates.
                            lowSpeedCount++;
                            if (lowSpeedCount >= 5 || deltaT <= 0)
                            {
                                interral = 0;
                            }
                            else

                            {
                                interral = deltaT;
                            }
                            setStopped(true);
                        }
                        else
                        {
                            lowSpeedCount = 0;
                            setStopped(false);
                            // A gap of zero or less, from fixes out of order or sharing a time,
                            // counts nothing.
                            if (deltaT <= 0)
                            {
                                interral = 0;
                            }
                            else
                            {
                                interral = deltaT;
                            }

                        }
                    }
                }
            }
            return interral;
        }

    }

    /**
     * Decides how many metres of each gap between fixes count as distance. It uses the same
     * maxDistance and long-gap minSpeed rules as IntervalTimer, but without the low-speed count.
     */
    static final class DistanceFilter
    {
        private Location lastLocation;
        private long lastTime;

        DistanceFilter()
        {
            reset();
        }

        public void reset()
        {
            lastLocation = null;
            lastTime = 0L;
        }

        public float calculateDistance(Location location)
        {
            float distance = 0;
            if (location != null)
            {
                long now = location.getTime();
                if (null == lastLocation)
                {
                    // record first one
                    lastTime = now;
                    lastLocation = location;
                }
                else
                {
                    // not first one
                    long timeInterval = SportUtils.diffSeconds(now, this.lastTime);
                    float J = SportUtils.distanceBetween(location, lastLocation);// 计算距离
                    // The references move before the checks, so a discarded jump is not bridged on
                    // the next fix.
                    lastLocation = location;
                    lastTime = now;
                    if (J > maxDistance)
                    {
                        // 距离过长,丢弃
                    }
                    else if (timeInterval > 60)
                    {
                        // For gaps over 60 seconds the distance counts only if distance/time
                        // reaches minSpeed; shorter gaps always count.
                        if (J / timeInterval < minSpeed)
                        {
                            Log.d("SportStatictisWorker", "throw low speed");
                        }
                        else
                            distance = J;
                    }
                    else
                    {
                        distance = J;
                    }
                }
            }
            return distance;
        }
    }

    static final class TimeTracker
    {

        final private int threshold;// 5

        private long lastTime;

        TimeTracker()
        {
            super();
            threshold = 5;
            reset();
        }

        void reset()
        {
            lastTime = 0;
        }
    }

    /**
     * Second screening stage. It rejects fixes that go back in time without better accuracy, that
     * accelerate too hard, or that move faster than 100 m/s, unless such fast fixes keep arriving.
     */
    static final class LocationValidator
    {
        private final int maxInvalidCount;

        private Location lastLocation;

        private int invalidCount;

        LocationValidator()
        {
            super();
            maxInvalidCount = 5;
            reset();
        }

        public void reset()
        {

            this.lastLocation = null;
            this.invalidCount = 0;

        }

        public boolean isValid(Location location)
        {
            boolean invalidDate = false;
            // Applies the same coordinate rule as isValidLocation.
            if (location != null
                && Math.abs(location.getLatitude()) < 90
                && Math.abs(location.getLongitude()) < 180
                && (Math.abs(location.getLatitude()) > 1 && Math.abs(location.getLongitude()) > 1))
            {

                if (this.lastLocation == null)
                {
                    // The first valid fix is accepted and becomes the reference.
                    this.lastLocation = location;
                    return true;
                }
                long time_inc = location.getTime() - this.lastLocation.getTime();
                boolean time_valid = (time_inc > 0);
                // The accuracy counts as improved only when it is at least 1 metre smaller after
                // truncation: 10.5 against 11.2 truncates -0.7 to 0. A fix is rejected only when
                // the time did not advance and the accuracy did not improve.
                boolean accuracy_valid = (((int)(location.getAccuracy() - this.lastLocation.getAccuracy())) < 0);
                if (!time_valid && !accuracy_valid)
                {
                    return false;

                }

                double real_distance = ((double)this.lastLocation.distanceTo(location));
                // A fix at or above maxAcceleration returns false and leaves both the reference
                // and invalidCount unchanged.
                if (!((double)(location.getSpeed() - this.lastLocation.getSpeed()) / (time_inc / 1000.0) >= maxAcceleration))
                {
                    double time_diff = (location.getTime() - this.lastLocation.getTime()) / 1000.0;
                    Log.e("SportStatictisWorker", "dis :" + real_distance + " time: " + time_diff);
                    // Example: 1500 m in 10 s is 150 m/s. The first four such fixes are rejected;
                    // the fifth is accepted, becomes the reference and clears the count.
                    if (time_diff > 0 && real_distance / time_diff > 100)
                    {
                        // 连续多次过快时才接受新的点
                        this.invalidCount++;
                        if (this.invalidCount < this.maxInvalidCount)
                        {
                            Log.e("SportStatictisWorker", "validate 2 ");
                            return false;
                        }
                    }
                    // Any accepted fix clears the count, so only fast fixes with no accepted fix
                    // between them reach the limit.
                    invalidDate = true;
                    this.invalidCount = 0;
                    this.lastLocation = location;
                    Log.e("SportStatictisWorker", "validate 3 ");
                }

            }

            return invalidDate;
        }

    }

    /**
     * Estimates climb per block of ten fixes as the change in trimmed mean altitude between
     * blocks, and keeps it only if it fits a range allowed for the block's trimmed mean speed.
     */
    static final class ClimbEstimator
    {

        private List<Float> altitudes = new ArrayList<Float>(10);

        private List<Float> speeds = new ArrayList<Float>(10);

        /**
         * -1 means no finished block yet, so the first block only sets the baseline.
         */
        private float lastAverage = -1;

        public ClimbEstimator()
        {
        }

        public float estimate(Location location)
        {

            // Every fix that does not finish a block of ten returns 0.
            float climb = 0;
            if (location != null)

            {

                altitudes.add(Double.valueOf(location.getAltitude()).floatValue());
                speeds.add(location.getSpeed());
                if (altitudes.size() == 10)
                {
                    // The buffers are copied and cleared before averaging, so the next block
                    // starts empty.
                    Float[] arr = altitudes.toArray(new Float[altitudes.size()]);
                    altitudes.clear();
                    Float[] speedArr = speeds.toArray(new Float[speeds.size()]);
                    speeds.clear();
                    float avgAltitude = average(arr);
                    float avgSpeed = average(speedArr);
                    AppLogger.logDebugMessage("SportStatictisWorker", "calc point 10 avg alt:" + avgAltitude);
                    AppLogger.logDebugMessage("SportStatictisWorker", "calc point 10 avg speed:" + avgSpeed);
                    if (lastAverage != -1)
                    {
                        climb = avgAltitude - lastAverage;
                        // The speed is converted to km/h; a climb outside the allowed range counts
                        // as 0 but still moves the baseline.
                        if (!isValidClimb(climb, avgSpeed * 3.6f))
                            climb = 0;
                    }
                    lastAverage = avgAltitude;
                }

            }

            return climb;
        }

        private boolean isValidClimb(float climb, float speed)
        {

            // As the speed rises, the allowed rise shrinks and the allowed drop grows. At 20 km/h
            // a block may change by -6 to 6 m; above 46.8 km/h it must drop by 2.6 to 5.6 m or
            // more.
            if (speed <= 10.8)
                return (climb <= 6 && climb >= -3);
            else if (speed > 10.8 && speed <= 14.4)
                return (climb <= 6 && climb >= -4);
            else if (speed > 14.4 && speed <= 18)
                return (climb <= 6 && climb >= -5);
            else if (speed > 18 && speed <= 21.6)
                return (climb <= 6 && climb >= -6);
            else if (speed > 21.6 && speed <= 25.2)
                return (climb <= 6 && climb >= -7);
            else if (speed > 25.2 && speed <= 30.6)
                return (climb <= 5.6 && climb >= -8.5);
            else if (speed > 30.6 && speed <= 36)
                return (climb <= 5.1 && climb >= -12);
            else if (speed > 36 && speed <= 39.6)
                return (climb <= 4 && climb >= -15.4);
            else if (speed > 39.6 && speed <= 43.2)
                return (climb <= 2.2 && climb >= -16.8);
            else if (speed > 43.2 && speed <= 46.8)
                return (climb <= 0 && climb >= -18.2);
            else if (speed > 46.8 && speed <= 50.4)
                return (climb <= -2.6 && climb >= -19.6);
            else
                return (climb <= -5.6 && climb >= -25);
        }

        // 排序后去掉最大和最小各两个值再求平均
        private float average(Float[] arr)
        {
            // Needs at least five values; with the ten it is given, it averages sorted positions 2
            // to 7. The caller's array is sorted in place.
            int len = arr.length;
            float total = 0f;

            Arrays.sort(arr);
            int len_r = len - 4;
            Float[] arrCopy = new Float[len_r];

            System.arraycopy(arr, 2, arrCopy, 0, len_r);
            for (float f : arrCopy)
            {
                total += f;
            }
            return total / len_r;
        }

    }

    /**
     * LinkedList whose add removes entries from the head until the size is back at maxSize,
     * keeping the newest ones.
     */
    static final class BoundedList<E> extends LinkedList<E>
    {

        private int maxSize;

        public BoundedList(int maxSize)
        {
            super();
            this.maxSize = maxSize;
        }

        @Override
        public boolean add(E object)
        {
            boolean add = super.add(object);
            while (add && this.size() > maxSize)
            {
                super.remove();
            }
            return add;
        }

    }

    /**
     * Estimates the road gradient in percent from the altitude change against the distance between
     * the newest fix and the earlier fixes in a window of ten.
     */
    static final class ElevationTracker
    {

        private final int windowSize;
        private final float epsilon;
        private RingBuffer gradients;
        private BoundedList<Location> locations;

        public ElevationTracker()
        {
            this.windowSize = 10;
            this.epsilon = 0.00001f;
            this.gradients = new RingBuffer(windowSize);
            this.locations = new BoundedList<Location>(windowSize);
        }

        public void reset()
        {
            this.gradients.reset();
            this.locations.clear();
        }

        public int calculateGradient(Location location)
        {
            int gradient = 0;
            // Returns 0 until the window holds windowSize fixes.
            this.locations.offer(location);

            if (this.locations.size() >= windowSize)
            {
                boolean updated = false;
                // Cleared on each call, so the average covers only the pairs found in this call;
                // ten slots fit at most ten pairs.
                gradients.reset();

                for (Location loc : locations)
                {
                    float d = SportUtils.distanceBetween(location, loc);
                    float dh = (float)(location.getAltitude() - loc.getAltitude());
                    // Pairs under 30 m apart are skipped, which also skips the newest fix paired
                    // with itself, as are pairs where the newest fix is more than 100 m higher.
                    if ((d < 30.0f) || (dh > 100) || (d < epsilon))
                        continue;
                    // Grade in whole percent: 3 m higher over 60 m gives 5. Values beyond ±20 are
                    // discarded.
                    int p = (int)((dh / d) * 100);
                    if (p > 20 || p < -20)
                        continue;
                    updated = true;
                    gradients.add(p);

                }

                if (updated)
                {
                    // Casting truncates: an average of 4.7 gives 4 and -4.7 gives -4.
                    gradient = (int)gradients.average();
                }
                else
                {
                    gradient = 0;

                    // 只用最后两个点估算
                    if (this.locations.size() > 2)
                    {
                        // Falls back to the last two fixes, the newest being the one just added. A
                        // gap of zero or less, or over 60 seconds, gives 0.
                        Location previous = this.locations.get(this.locations.size() - 2);
                        Location last = this.locations.get(this.locations.size() - 1);
                        double trueTimeInc = (last.getTime() - previous.getTime()) / 1000.0;
                        if (trueTimeInc > 60)
                        {
                            gradient = 0;
                        }
                        else if (trueTimeInc <= 0)
                        {
                            gradient = 0;
                        }
                        else
                        {
                            float d = SportUtils.distanceBetween(last, previous);
                            float dh = (float)(last.getAltitude() - previous.getAltitude());
                            if (d < epsilon) // 2点重叠
                            {
                                gradient = 0;
                                return gradient;
                            }

                            // The result is kept only within ±20 percent; otherwise the gradient
                            // stays 0.
                            int p = (int)((dh / d) * 100);
                            if (p <= 20 && p >= -20)
                            {
                                gradient = p;
                            }
                        }
                    }

                }
            }
            return gradient;
        }

    }

    /**
     * Fixed-size buffer of doubles that overwrites the oldest slot once full, with an average over
     * the slots written so far.
     */
    static final class RingBuffer
    {
        private final double[] values;
        private int index;
        private boolean filled;

        public RingBuffer(int size)
        {
            // Rejects sizes below 1.
            if (size < 1)
            {
                throw new IllegalArgumentException("The buffer size must be greater than 1.");
            }
            values = new double[size];
            reset();
        }

        /**
         * Resets the buffer.
         */
        public void reset()
        {
            index = 0;
            filled = false;
        }

        /**
         * Adds a new value to the buffer.
         * @param value the value
         */
        public void add(double value)
        {
            // The write position wraps to 0 once it reaches the end, so an eleventh value in a
            // size-10 buffer overwrites slot 0.
            if (index == values.length)
                index = 0;

            values[index] = value;
            ++index;

            if (index == values.length)
                filled = true;
        }

        /**
         * Calculates average value.
         * @return the average value
         */
        public double average()
        {
            double average = 0.0;
            // Before the first wrap only the written slots count: three adds of 2, 4 and 6 average
            // to 4. An empty buffer averages 0.
            int length = filled ? values.length : index;

            if (length != 0)
            {
                double sum = 0.0;

                for (int i = 0; i < length; ++i)
                {
                    sum += values[i];
                }

                average = sum / length;
            }

            return average;
        }
    }

}
