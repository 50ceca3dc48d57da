package com.model.creative.launcher.theme;

import java.util.Comparator;

/**
 * A comparator that orders hue values by their circular distance from a given hue.
 */
final class ThemeUtilClosure2 implements Comparator {
    final int hub;

    public ThemeUtilClosure2(int ubh) {
        hub = ubh;
    }

    /**
     * Same circular distance as ThemeUtilClosure. For example, with a hub of 200, a hue of 10 is
     * 170 away. A negative result means lhs is the closer hue.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        int distA = Math.abs(((Integer) lhs).intValue() - hub);
        distA = distA > 180 ? 360 - distA : distA;

        int distB = Math.abs(((Integer) rhs).intValue() - hub);
        distB = distB > 180 ? 360 - distB : distB;

        return distA - distB;
    }

}
