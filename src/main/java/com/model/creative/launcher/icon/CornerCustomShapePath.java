/*
 * Describes a shape by four corner configs and renders them as "SHAPE:{...}:{...}:{...}:{...}" via
 * CommonUtils.flattenToString, in top-left, top-right, bottom-left, bottom-right order.
 */
package com.model.creative.launcher.icon;

import app.util3.CommonUtils;

public final class CornerCustomShapePath implements CustomShapePath {

    private final CornerConfig topLeft;
    private final CornerConfig topRight;
    private final CornerConfig bottomLeft;
    private final CornerConfig bottomRight;
    private static final CornerCustomShapePathCompanion sCompanion = new CornerCustomShapePathCompanion();


    @Override
    public String asPathString() {

        sCompanion.getClass();
        String corners = "{" + CommonUtils.flattenToString(topLeft) + "}:{"
                + CommonUtils.flattenToString(topRight) + "}:{"
                + CommonUtils.flattenToString(bottomLeft) + "}:{"
                + CommonUtils.flattenToString(bottomRight) + '}';

        return "SHAPE:" + corners;
    }

    @Override
    public String toString() {
        // Returns an empty string, so the shape's text comes only from asPathString.
        return "";
    }

    public CornerCustomShapePath(CornerConfig topLeft, CornerConfig bottomRightConfig, int flags) {

        // When bit 8 of flags is set, the bottom-right corner reuses topLeft.
        final CornerConfig bottomRight = (flags & 8) != 0 ? topLeft : bottomRightConfig;
        this.topLeft = topLeft;
        // Top-right and bottom-left always copy topLeft, so only bottom-right can differ; flags 14
        // make all four match, while flags 6 keep bottomRightConfig.
        this.topRight = topLeft;
        this.bottomLeft = topLeft;
        this.bottomRight = bottomRight;
    }
}
