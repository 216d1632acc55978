/*
 * Holds the state of the current trip: the lock, start and end times, cost, id, points, penalty,
 * pause flag and account balance. reset returns every field to its idle value. clone makes an
 * independent deep copy through a serialization round trip, so the copy can be changed without
 * touching the live object.
 */
package com.norbenex.sharebike.metadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 行程信息
 */
public class UseBikeInfo implements Serializable, Cloneable {

    /**
     * 车锁信息
     */
    private AILock lock;
    /**
     * 租车时间
     */
    private long startTime;
    /**
     * 还车时间
     */
    private long endTime;
    /**
     * 租车费用
     */
    private float money;
    /**
     * 数据唯一标识
     */
    private String dataId;
    /**
     * 积分
     */
    private int points;
    /**
     * 违约金额
     */
    private float breakContractMoney;
    /**
     * 是否是暂停中
     */
    private boolean isPause;
    /**
     * 用户账户的余额(单位厘)
     */
    private float balance;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBreakContractMoney() {
        return breakContractMoney;
    }

    public void setBreakContractMoney(float breakContractMoney) {
        this.breakContractMoney = breakContractMoney;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public AILock getLock() {
        return lock;
    }

    public void setLock(AILock lock) {
        this.lock = lock;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * The setter is named setPause while the field is isPause, which matches the bean property
     * pause exposed by the isPause getter.
     */
    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * 非行程中重置
     */
    public void reset() {
        // Clears all nine fields. lock receives a newly constructed AILock rather than null, so
        // getLock still returns an object after reset.
        points = 0;
        startTime = 0;
        endTime = 0;
        money = 0;
        dataId = null;
        breakContractMoney = 0;
        balance = 0;
        isPause = false;
        // The lock is built fresh rather than cleared, so any caller still holding the old lock
        // object keeps its values.
        lock = new AILock();
    }

    /**
     * Returns null rather than throwing when the round trip fails.
     */
    @Override
    public UseBikeInfo clone() {
        //拷贝对象
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        ByteArrayInputStream bis = null;
        try {
            oos = new ObjectOutputStream(bos);
            // Writes the full object graph, so AILock must be serializable as well. If it is not,
            // NotSerializableException, an IOException, is caught and the method returns null.
            oos.writeObject(this);
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            // Reading back creates new objects, including a new AILock, so changing the copy's
            // lock leaves this object's lock alone.
            return (UseBikeInfo) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so one failing close does not skip the others.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Prints every field. lock appears through AILock's toString, or as null.
     */
    @Override
    public String toString() {
        return "UseBikeInfo{" +
                "lock=" + lock +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", money=" + money +
                ", dataId=" + dataId +
                ", points=" + points +
                ", breakContractMoney=" + breakContractMoney +
                ", isPause=" + isPause +
                ", balance=" + balance +
                '}';
    }
}
