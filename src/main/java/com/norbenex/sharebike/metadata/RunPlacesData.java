/*
 * Keeps the running state of a ride track: distance in metres, an upload id, the latest point's
 * timestamp, the elapsed time and every point so far.
 */
package com.norbenex.sharebike.metadata;

import com.norbenex.common.map.basemap.model.LatLngData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 骑车轨迹数据
 */
public class RunPlacesData implements Serializable {

    /**
     * 距离（m）
     */
    private float actualDistance;
    /**
     * 上传接口id
     */
    private int disId;
    /**
     * 当前轨迹点的时间戳
     */
    private long palceTime;
    /**
     * 从骑车到当前轨迹点的总耗时
     */
    private long totalTime;
    /**
     * 骑行时，从开始到当前的轨迹数据点集合
     */
    private List<LatLngData> latlngList;

    /**
     * Creates the list here so latlngList is never null, because the setter only copies into it
     * and never replaces it.
     */
    public RunPlacesData() {
        latlngList = new ArrayList<>();
    }

    public float getActualDistance() {
        return actualDistance;
    }

    public void setActualDistance(float actualDistance) {
        this.actualDistance = actualDistance;
    }

    public int getDisId() {
        return disId;
    }

    public void setDisId(int disId) {
        this.disId = disId;
    }

    public long getPalceTime() {
        return palceTime;
    }

    public void setPalceTime(long palceTime) {
        this.palceTime = palceTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public List<LatLngData> getLatlngList() {
        return latlngList;
    }

    public void setLatlngList(List<LatLngData> latlngList) {
        // Copies into the existing list instead of storing the argument. Null is ignored. Passing
        // the same list is skipped because clear would empty it before addAll ran.
        if (latlngList != null && latlngList != this.latlngList) {
            this.latlngList.clear();
            this.latlngList.addAll(latlngList);
        }
    }
}
