package com.model.creative.launcher;

import android.graphics.PointF;

/** A reference profile's screen size in dp (dimens) and the value it gives (value), blended by DeviceProfile. */
public class DeviceProfileQuery {
    final PointF dimens;
    final float value;

    DeviceProfileQuery(float width, float height, float value) {
        this.dimens = new PointF(width, height);
        this.value = value;
    }
}
