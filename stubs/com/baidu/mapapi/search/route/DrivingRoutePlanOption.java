// Stand-in for the Baidu Search SDK's DrivingRoutePlanOption (not the real SDK).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {

    /** What the route favours; the stand-in's routes run straight through the given points. */
    public enum DrivingPolicy {
        ECAR_FEE_FIRST
    }

    PlanNode from;
    PlanNode to;
    DrivingPolicy policy;
    List<PlanNode> passBy = new ArrayList<>();

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    /** The list is copied. */
    public DrivingRoutePlanOption passBy(List<PlanNode> nodes) {
        this.passBy = nodes == null ? new ArrayList<PlanNode>() : new ArrayList<>(nodes);
        return this;
    }
}
