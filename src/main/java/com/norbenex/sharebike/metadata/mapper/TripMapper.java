/*
 * Builds trip records from ride state and riding statistics, saves the recorded track file, and
 * turns stored exercise records back into trip views. The first overload produces a live trip
 * summary. The second builds the stored exercise record and moves the track-point file into a
 * per-trip directory under the track info directory. The last two map stored records into trips
 * whose route is that directory. The ride's data id acts as trip id, record tag and file name,
 * which ties all three together.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.sharebike.data.model.UserExerciseModel;
import com.norbenex.sharebike.metadata.TripInfo;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sport.model.SportStatic;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import unnamed.AppLogger;
import unnamed.MetricUtil;
import unnamed.ColorUtils;
import unnamed.DateTimeUtil;
import unnamed.FileManager;

public class TripMapper {

    private static final String TAG = "TripMapper";

    public static TripInfo transform(SportStatic sportStatic, UseBikeInfo useBikeInfo) {
        TripInfo info = null;
        if (useBikeInfo != null) {
            info = new TripInfo();
            info.setTripId(useBikeInfo.getDataId());
            // The lock is read without a check, so the ride info must carry a lock here.
            info.setBikeNo(useBikeInfo.getLock().getBikeId());
            long startTime;
            // Start time prefers the statistics' begin time and falls back to the rental start
            // when no statistics are given.
            if (sportStatic == null) {
                startTime = useBikeInfo.getStartTime();
            } else {
                startTime = sportStatic.getBeginTime();
            }
            info.setStartTime(DateTimeUtil.formatDateTime(startTime));
            // An end time of 0 means the ride is still running, so the current time stands in. The
            // millisecond difference is divided down to whole seconds; for example, a start of
            // 1,000,000 and an end of 1,090,500 give 90.
            long duration = ((useBikeInfo.getEndTime() == 0 ? System.currentTimeMillis() :
                    useBikeInfo.getEndTime()) - startTime) / 1000;
            info.setDuration(duration);
            // Cost is derived here from the duration in seconds through ColorUtils.toRoundedHours,
            // whereas the stored-record overload takes the money instead.
            info.setCost(ColorUtils.toRoundedHours(duration));
            // Without statistics, distance and calorie keep the TripInfo defaults.
            if (sportStatic != null) {
                info.setDistance(sportStatic.getRidingDistance());
                info.setCalorie(MetricUtil.computeDefaultMetric(sportStatic.getRidingTime(),
                        sportStatic.getAverageSpeed(), 60));
            }
        }
        return info;
    }


    public static UserExerciseModel transform(SportStatic sportStatic,
                                              UseBikeInfo useBikeInfo, String tempPath) {
        UserExerciseModel model = null;
        if (sportStatic != null && useBikeInfo != null) {
            model = new UserExerciseModel();
            model.setType(0);
            model.setStartTime(useBikeInfo.getStartTime());
            model.setEndTime(useBikeInfo.getEndTime());
            model.setMoney(useBikeInfo.getMoney());
            // The data id is stored as the tag, which the stored-record overload later reads back
            // as the trip id.
            model.setTag(useBikeInfo.getDataId());
            model.setPoints(useBikeInfo.getPoints());
            model.setBreakContractMoney(useBikeInfo.getBreakContractMoney());
            if (useBikeInfo.getLock() != null) {
                model.setBikeNo(useBikeInfo.getLock().getBikeId());
            }

            if (sportStatic != null) {
                model.setAvgSpeed(sportStatic.getAverageSpeed());
                model.setDistance(sportStatic.getRidingDistance());
                model.setMaxSpeed(sportStatic.getMaxSpeed());
                model.setMaxElevation(sportStatic.getMaxElevation());
                model.setDuration(sportStatic.getRidingTime());
                model.setTimeForMaxSpeed(sportStatic.getTimeForMaxSpeed());
                model.setDistanceForMaxSpeed(sportStatic.getDistanceForMaxSpeed());
                model.setSpeedForMaxElevation(sportStatic.getSpeedForMaxElevation());
                model.setUpgradeDistance(sportStatic.getUpRiddingDistance());
                model.setDowngradeDistance(sportStatic.getDownRiddingDistance());
                model.setEleForMaxSpeed(sportStatic.getEleForMaxSpeed());
                model.setTimeForMaxElevation(sportStatic.getTimeForMaxElevation());
                model.setDistanceForMaxElevation(sportStatic.getDistanceForMaxElevation());
                model.setClimbUpDis(sportStatic.getClimbUpDis());
                model.setClimbDownDis(sportStatic.getClimbDownDis());
                model.setCalorie(MetricUtil.computeDefaultMetric(sportStatic.getRidingTime(),
                        sportStatic.getAverageSpeed(), 60));
            }

            String tag = useBikeInfo.getDataId();
            String recordPath = FileManager.getTrackInfoDir() + File.separator + tag;
            // For a tag such as r1, the file tempPath/r1.trackpoint is moved to r1/r1.trackpoint
            // under the track info directory.
            boolean flag = FileManager.moveFile(tempPath + File.separator + tag
                    + ".trackpoint", recordPath + File.separator + tag + ".trackpoint");
            AppLogger.logDebugMessage(TAG, "move record file:" + tempPath +
                    " to " + recordPath + " moveFlag:" + flag);
            // Only a successful move sets the path and deletes the whole temporary path. On
            // failure the path stays unset and the temporary file is left in place.
            if (flag) {
                model.setPath(recordPath);
                FileManager.deleteFile(tempPath);
            }
        }
        return model;
    }

    public static TripInfo transform(UserExerciseModel userExercise) {
        TripInfo info = null;
        if (userExercise != null) {
            info = new TripInfo();
            info.setBikeNo(userExercise.getBikeNo());
            info.setCost(userExercise.getMoney());
            info.setPoints(userExercise.getPoints());
            // Duration is in seconds, and any negative result clamps to 0. A record whose end time
            // is 0, or earlier than its start, therefore reports 0.
            long duration = (userExercise.getEndTime() - userExercise.getStartTime()) / 1000;
            duration = duration <= 0 ? 0 : duration;
            info.setDuration(duration);
            info.setDistance(userExercise.getDistance());
            info.setStartTime(DateTimeUtil.formatDateTime(userExercise.getStartTime()));
            info.setCalorie(userExercise.getCalorie());
            info.setTripId(userExercise.getTag());
            // The route is the model's path, which the save overload sets only after a successful
            // track-file move.
            info.setTripRoute(userExercise.getPath());
            info.setBreakContractMoney(userExercise.getBreakContractMoney());
        }
        return info;
    }

    public static Collection<TripInfo> transform(Collection<UserExerciseModel> models) {
        // Null or empty input gives the immutable empty list. Otherwise there is one trip per
        // model, in iteration order.
        Collection<TripInfo> tripInfos = Collections.emptyList();
        if (models != null && !models.isEmpty()) {
            tripInfos = new ArrayList<>();
            for (UserExerciseModel model : models) {
                tripInfos.add(transform(model));
            }
        }
        return tripInfos;
    }
}
