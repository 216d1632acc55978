package com.norbenex.sport.sportStatic;

/**
 * Slope of the road between two track points: flat, uphill or downhill.
 */
public enum E_RoadType {
    E_FLAT,
    E_UP,
    E_DOWN
}
