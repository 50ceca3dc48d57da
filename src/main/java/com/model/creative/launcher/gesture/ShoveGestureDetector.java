package com.model.creative.launcher.gesture;

/** A two-finger vertical shove gesture, handed to the shove listeners (app.util5.AppUtils.onShoveBegin/End). */
public class ShoveGestureDetector {
}
