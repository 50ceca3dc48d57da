/*
 * Ease-out quintic curve f(x) = (x − 1)^5 + 1, mapping 0 to 0 and 1 to 1. An input of 0.5 gives
 * 0.96875, so most of the motion happens early.
 */
package com.model.creative.draggablegridviewpager;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public final float getInterpolation(float input) {
		float t = input - 1.0f;
		return t * t * t * t * t + 1.0f;
	}

}
