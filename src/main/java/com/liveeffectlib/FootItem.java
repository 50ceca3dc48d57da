package com.liveeffectlib;

import java.util.ArrayList;

import footprint.FootStep;

/**
 * One walk of the footprint effect: its steps, alternating left and right foot, shown one after
 * another over cycleDuration ms, each fading out over fadeDuration ms.
 */
public final class FootItem {
    public final ArrayList steps = new ArrayList();
    public final int cycleDuration;
    public final int fadeDuration = 3000;
    public long startTime;
    public int color;

    public FootItem(int stepCount, int cycleDuration) {
        this.cycleDuration = cycleDuration;
        for (int i = 0; i < stepCount; i++) {
            FootStep step = new FootStep();
            step.flipped = i % 2 == 0;
            steps.add(step);
        }
    }
}
