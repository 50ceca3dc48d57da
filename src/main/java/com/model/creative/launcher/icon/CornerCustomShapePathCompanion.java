/*
 * Empty holder with no state, kept as a static field of CornerCustomShapePath.
 */
package com.model.creative.launcher.icon;

final class CornerCustomShapePathCompanion {

    public CornerCustomShapePathCompanion() {
    }
}
