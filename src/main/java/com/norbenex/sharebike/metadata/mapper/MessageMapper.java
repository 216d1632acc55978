/*
 * Translates ride and login data to and from event and push-message types. Ride state becomes lock
 * and unlock events, and a pushed lock-status message becomes ride state. A pushed login message
 * becomes a LoginConflict, which the next overload turns into an EventLoginConflict, so login
 * pushes flow through both transforms in that order. Every mapper here returns null on null input
 * except the lock-status one, which reads its message, lock and rental without checks.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.sharebike.data.model.LockModel;
import com.norbenex.sharebike.data.model.PushMessageLockStatus;
import com.norbenex.sharebike.data.model.PushMessageLogin;
import com.norbenex.sharebike.data.model.RentalModel;
import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.LoginConflict;
import com.norbenex.sharebike.metadata.UseBikeInfo;
import com.norbenex.sharebike.metadata.message.EventLock;
import com.norbenex.sharebike.metadata.message.EventLoginConflict;
import com.norbenex.sharebike.metadata.message.EventUnlock;

public class MessageMapper {

    /**
     * 推送使用单车消息
     */
    public static EventLock transformLock(UseBikeInfo useBikeInfo) {
        EventLock eventLock = null;
        // Both event builders need the lock as well as the info and return null when either is
        // missing. The lock event flattens the bike and lock ids together with the ride times,
        // totals and balance.
        if (useBikeInfo != null && useBikeInfo.getLock() != null) {
            eventLock = new EventLock();
            eventLock.bikeId = useBikeInfo.getLock().getBikeId();
            eventLock.lockId = useBikeInfo.getLock().getSerialId();
            eventLock.startTime = useBikeInfo.getStartTime();
            eventLock.endTime = useBikeInfo.getEndTime();
            eventLock.recordId = useBikeInfo.getDataId();
            eventLock.money = useBikeInfo.getMoney();
            eventLock.points = useBikeInfo.getPoints();
            eventLock.balance = useBikeInfo.getBalance();
            eventLock.breakContractMoney = useBikeInfo.getBreakContractMoney();
        }
        return eventLock;
    }

    public static EventUnlock transformUnlock(UseBikeInfo useBikeInfo) {
        EventUnlock eventUnlock = null;
        if (useBikeInfo != null && useBikeInfo.getLock() != null) {
            eventUnlock = new EventUnlock();
            eventUnlock.startTime = useBikeInfo.getStartTime();
            eventUnlock.recordId = useBikeInfo.getDataId();
            // The event stores the result of clone() on the lock instead of the lock reference
            // held by the info.
            eventUnlock.aiLock = useBikeInfo.getLock().clone();
        }
        return eventUnlock;
    }

    /**
     * 转换推送消息中车锁状态
     */
    public static UseBikeInfo transform(PushMessageLockStatus message) {
        UseBikeInfo bikeInfo = new UseBikeInfo();
        bikeInfo.setBalance(message.getBalance());
        AILock aiLock = new AILock();
        LockModel lockModel = message.getLock();
        aiLock.setBikeId(lockModel.getBikeId());
        aiLock.setSerialId(lockModel.getLockId());
        aiLock.setIsLowPower(lockModel.getLowPower() == 1);
        // The pushed status is inverted: a pushed 1 becomes status 0, and any other value, such as
        // 0 or 2, becomes 1.
        if (lockModel.getStatus() == 1) {
            aiLock.setStatus(0);
        } else {
            aiLock.setStatus(1);
        }

        bikeInfo.setLock(aiLock);

        // The rental part is read without a null check, so a push with no rental record throws
        // NullPointerException on the next line.
        RentalModel rentalModel = message.getRentCar();

        bikeInfo.setStartTime(rentalModel.getStartTime());
        bikeInfo.setEndTime(rentalModel.getEndTime());
        bikeInfo.setMoney(rentalModel.getMoney());
        bikeInfo.setDataId(rentalModel.getDataId());
        bikeInfo.setPoints(rentalModel.getPoints());
        bikeInfo.setBreakContractMoney(rentalModel.getBreakContractMoney());
        return bikeInfo;
    }

    /**
     * 转换推送冲突消息
     */
    public static LoginConflict transform(PushMessageLogin message) {
        LoginConflict conflict = null;
        if (message != null) {
            conflict = new LoginConflict();
            conflict.setTime(message.getDate());
            conflict.setDevice(message.getDeviceId());
        }
        return conflict;
    }

    /**
     * 转换登录冲突信息
     */
    public static EventLoginConflict transform(LoginConflict conflict) {
        EventLoginConflict eventConflict = null;
        if (conflict != null) {
            eventConflict = new EventLoginConflict();
            eventConflict.deviceId = conflict.getDevice();
            // A time of zero counts as unset and is replaced by the current wall-clock time in
            // milliseconds. Any other value passes through unchanged.
            eventConflict.time = conflict.getTime() == 0 ? System.currentTimeMillis() : conflict.getTime();
        }
        return eventConflict;
    }
}
