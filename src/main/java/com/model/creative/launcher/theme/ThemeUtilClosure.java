package com.model.creative.launcher.theme;

import java.util.Comparator;

/**
 * A comparator that orders hue values by their circular distance from a given hue.
 */
final class ThemeUtilClosure implements Comparator {
    final int hub;

    public ThemeUtilClosure(int ubh) {
        hub = ubh;
    }

    /**
     * Distance wraps around 360. For example, with a hub of 10, a hue of 350 is 20 away, not 340.
     * Hues outside 0 to 359 give distances above 180.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        int distA = Math.abs(((Integer) lhs).intValue() - hub);
        if (distA > 180) {
            distA = 360 - distA;
        }
        int distB = Math.abs(((Integer) rhs).intValue() - hub);
        if (distB > 180) {
            distB = 360 - distB;
        }
        return distA - distB;
    }

}
