/*
 * Plain holder for a circle: its center as a float array and its radius.
 */
package com.model.creative.launcher;

final class PageIndicatorCircle {
    float[] center;
    float radius;
}
