/*
 * Common contract for mask shapes: each reports itself as one string.
 */
package com.model.creative.launcher.icon;

public interface CustomShapePath {
    String asPathString();
}
