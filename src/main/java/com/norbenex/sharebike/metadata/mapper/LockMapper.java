/*
 * Builds the app's ride-state object from server unlock and lock responses by combining the rental
 * record with the lock description. Both response overloads delegate to the RentBikeEntry and
 * LockEntry overloads. Whenever the response carries a rental, they then override the lock status:
 * 1 after an unlock response, 0 after a lock response. Only the lock response also copies the
 * account balance.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.sharebike.domain.entry.LockEntry;
import com.norbenex.sharebike.domain.entry.LockResponse;
import com.norbenex.sharebike.domain.entry.RentBikeEntry;
import com.norbenex.sharebike.domain.entry.UnlockResponse;
import com.norbenex.sharebike.metadata.AILock;
import com.norbenex.sharebike.metadata.UseBikeInfo;

public class LockMapper {

    public static UseBikeInfo transform(UnlockResponse entry) {
        UseBikeInfo info = null;
        if (entry != null) {
            info = new UseBikeInfo();
            AILock aiLock = transform(entry.getLock());

            RentBikeEntry rentBike = entry.getRentCar();
            if (rentBike != null) {
                // When a rental is present, the freshly created info is replaced by the rental
                // mapping. Only fields set after this point, such as the lock, end up on the
                // returned object.
                info = transform(rentBike);

                // The status is forced only when a rental accompanies the response; without one,
                // the status LockEntry reported is kept.
                aiLock.setStatus(1);
            }
            info.setLock(aiLock);
        }
        return info;
    }

    public static UseBikeInfo transform(LockResponse entry) {
        UseBikeInfo info = null;
        if (entry != null) {
            info = new UseBikeInfo();
            AILock aiLock = transform(entry.getLock());

            RentBikeEntry rentBike = entry.getRentCar();
            if (rentBike != null) {
                info = transform(rentBike);

                aiLock.setStatus(0);
            }
            // Balance is set after the possible replacement of info, so it survives on the object
            // that is returned.
            info.setBalance(entry.getBalance());
            info.setLock(aiLock);
        }
        return info;
    }

    public static UseBikeInfo transform(RentBikeEntry entry) {
        UseBikeInfo info = null;
        if (entry != null) {
            info = new UseBikeInfo();
            info.setStartTime(entry.getStartTime());
            info.setDataId(entry.getDataId());
            info.setEndTime(entry.getEndTime());
            info.setMoney(entry.getMoney());
            info.setPoints(entry.getPoints());
            info.setBreakContractMoney(entry.getBreakContractMoney());
        }
        return info;
    }

    public static AILock transform(LockEntry entry) {
        AILock aiLock = null;
        if (entry != null) {
            aiLock = new AILock();
            aiLock.setBikeId(entry.getBikeId());
            aiLock.setSerialId(entry.getLockId());
            aiLock.setAddress(entry.getMac());
            aiLock.setType(entry.getLockType());
            // lowPower is an integer flag: exactly 1 maps to true, and any other value such as 0
            // or 2 maps to false.
            aiLock.setIsLowPower(entry.getLowPower() == 1);
            aiLock.setSecretKey(entry.getSeed());
            aiLock.setStatus(entry.getStatus());
        }
        return aiLock;
    }
}
