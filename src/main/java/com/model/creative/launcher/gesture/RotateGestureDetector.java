package com.model.creative.launcher.gesture;

/** A two-finger rotate gesture, handed to the rotate listeners (app.util.AppUtils.onRotateBegin/End). */
public class RotateGestureDetector {
}
