/*
 * One particle class whose behaviour every override picks by style. Styles 0 and 1 drift across
 * the area between random start and end points. Style 2 sets its x range in initOffsets and its y
 * range in initDirections, and records bounds after each move. Style 3 pins each particleIndex
 * from 0 to 6 to a fixed spot near a corner; onEnd sizes it and updateAngle turns it a little on
 * each update.
 */
package app.animation;

import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

import app.svg.LauncherUtils2;

public final class StyledArcIndicator extends Particle {
    // Selects the behaviour variant of this indicator.
    public final int style;

    public StyledArcIndicator(int []first, int []second, int []third, int number, int []extra) {
        super(first, second, third, number, extra, true);
        this.style = 3;
    }

    /**
     * The style is taken as given. A value outside 0 to 3 falls back to Particle in most hooks,
     * and isFinished returns false for it.
     */
    public StyledArcIndicator(int style, int []first, int []second, int []third) {
        super(first, second, third);
        this.style = style;
    }

    @Override
    public final boolean isBall() {
        // Style 3 always counts as a ball; other styles defer to Particle.
        return this.style != 3 ? super.isBall() : true;
    }

    @Override
    public final boolean isFinished() {
        // Styles 0, 1 and 2 end once elapsed time passes activeTime. Any other style, including 3,
        // never reports finished here.
        int i = this.style;
        if (i != 0) {
            if (i != 1) {
                return i != 2 ? false : this.currentActiveTime > this.activeTime;
            }
            return this.currentActiveTime > this.activeTime;
        }
        return this.currentActiveTime > this.activeTime;
    }

    @Override
    public final void onEnd() {
        int i = this.style;
        if (i != 3) {
            return;
        }
        // fixedWidth is the shorter screen side divided by a per-index divisor: 2.0 for index 0,
        // 2.3 for 1, 8.0 for 2 and 5, 6.5 for 3 and 6, and 8.5 for 4. Other indices leave it
        // unchanged. On a 1080 by 1920 screen, index 1 gives 1080 / 2.3 = 469.6, cast down to 469.
        int index = this.particleIndex;
        float min;
        if (index != 0) {
            if (index != 1) {
                if (index == 2 || index == 5) {
					min = (float) Math.min(this.screenWidth, this.screenHeight);
                    this.fixedWidth = (int)(min / 8.0f);
                    return;
                } else if (index == 3 || index == 6) {
					min = (float) Math.min(this.screenWidth, this.screenHeight);
                    this.fixedWidth = (int)(min / 6.5f);
                    return;
                } else if (index != 4) {
                    return;
                }
				min = (float) Math.min(this.screenWidth, this.screenHeight);
                this.fixedWidth = (int)(min / 8.5f);
                return;
            }
			min = (float) Math.min(this.screenWidth, this.screenHeight);
            this.fixedWidth = (int)(min / 2.3f);
            return;
        }
		min = (float) Math.min(this.screenWidth, this.screenHeight);
        this.fixedWidth = (int)(min / 2.0f);
    }

    @Override
    public final void onReset() {
        if (this.style == 3) {
            // Picks the step of +0.5 or -0.5 that updateAngle adds for indices 2 to 6, so each
            // such particle turns one way or the other.
            this.relativeEndScale = this.random.nextBoolean() ? 0.5f : -0.5f;
        }
    }

    @Override
    public final void initAngles() {
        // Styles 1 and 2 keep whatever angle fields they hold; updateAngle pins their angle to 0
        // anyway.
        int i = this.style;
        if (i != 1) {
            if (i != 2) {
                super.initAngles();
            }
        }
    }

    @Override
    public final void initPositions() {
        int i = this.style;
        if (i != 0) {
            if (i == 1) {
                // Style 1 picks a random start and an end derived from it, and keeps depth fixed
                // for the whole flight.
                this.startX = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.spread;
                this.endX = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f), this.spread, 2.0f, this.startX);
                this.startY = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.size;
                this.endY = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f), this.size, 2.0f, this.startY);
                this.startZ = Particle.randomBetween(0.0f, this.depthLimit);
                this.endZ = this.startZ;
            } else {
                super.initPositions();
            }
        } else if (this.parsed) {
            this.startX = Particle.randomBetween(super.minStartXRatio, super.maxStartXRatio) * this.spread;
            this.startY = Particle.randomBetween(super.minStartYRatio, super.maxStartYRatio) * this.size;
            if (this.equalStartEnd) {
                this.endX = this.startX;
                this.endY = this.startY;
            } else {
                this.endX = Particle.randomBetween(super.minEndXRatio, super.maxEndXRatio) * this.spread;
                this.endY = Particle.randomBetween(super.minEndYRatio, super.maxEndYRatio) * this.size;
            }
            this.startZ = Particle.randomBetween(super.minStartZRatio, super.maxStartZRatio) * this.depthLimit;
            this.endZ = Particle.randomBetween(super.minEndZRatio, super.maxEndZRatio) * this.depthLimit;
        } else {
            // Unparsed style 0 starts at y = -size and ends at 1.1·size, drifting randomly in x at
            // constant depth.
            this.startX = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.spread;
            this.startY = -this.size;
            this.endX = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f), this.spread, 2.0f, this.startX);
            this.endY = this.size * 1.1f;
            this.startZ = Particle.randomBetween(0.0f, this.depthLimit);
            this.endZ = this.startZ;
        }
    }

    @Override
    public final void initScales() {
        int i = this.style;
        // Styles 1 and 2 set no scales here, since updateScale fixes or leaves their scale; style
        // 3 and any other style use Particle.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    super.initScales();
                    return;
                }
            }
            return;
        }
        if (this.parsed) {
            this.startScale = Particle.randomBetween(super.minStartScale, super.maxStartScale);
            if (this.equalScale) {
                this.endScale = this.startScale;
            } else {
                this.endScale = Particle.randomBetween(super.minEndScale, super.maxEndScale);
            }
            return;
        }
        // Unparsed style 0 gets one scale in [0.5, 1.1) for both start and end; e.g. nextFloat 0.5
        // gives 0.8.
        this.startScale = (this.random.nextFloat() * 0.6f) + 0.5f;
        this.endScale = this.startScale;
    }

    @Override
    public final void initOffsets() {
        // Only style 2 replaces the offsets, overwriting startX and endX within 7/8 of spread. For
        // example, a randomFloat result of 0.5 with spread 400 gives 175.
        if (this.style != 2) {
            super.initOffsets();
            return;
        }
        this.startX = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.spread * 7.0f / 8.0f;
        this.endX = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.spread * 7.0f / 8.0f;
    }

    @Override
    public final void initDirections() {
        // Only style 2 replaces the directions. endY is built from the startY set just before it,
        // so the two lines must keep this order.
        if (this.style != 2) {
            super.initDirections();
            return;
        }
        this.startY = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f), this.size, 2.0f, this.startX);
        this.endY = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f), this.size, 2.0f, this.startY);
    }

    @Override
    public final void updateAlpha() {
        // Styles 0, 1 and 2 take alpha straight from the alpha curve; other styles use Particle.
        int i = this.style;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
                    return;
                }
                super.updateAlpha();
                return;
            }
            this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
            return;
        }
        this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void updatePosition() {
        switch (this.style) {
            case 2:
                // Style 2 moves as in Particle, then stores the new x and y into bounds.
                super.updatePosition();
                super.fillBounds(this.bounds, this.x, this.y);
                return;
            case 3:
                // Style 3 ignores progress and sets each index at a fixed spot inward from a
                // corner of the box from (-spread, -size) to (spread, size). It uses w =
                // widthToPixels(getHeight()) and h = heightToPixels(getWidth()). Indices 0, 2, 3
                // and 4 count from (spread, size), and indices 1, 5 and 6 count from (-spread,
                // -size). With spread 500 and w 100, index 0 gets x = 500 - 87.5 = 412.5.
                switch (this.particleIndex) {
                    case 0:
                        this.x = this.spread - (super.widthToPixels(getHeight()) * 0.875f);
                        this.y = this.size - super.heightToPixels(getWidth());
                        return;
                    case 1:
                        this.x = -this.spread;
                        this.x = (super.widthToPixels(getHeight()) * 0.875f) + this.x;
                        this.y = -this.size;
                        this.y = super.heightToPixels(getWidth()) + this.y;
                        return;
                    case 2:
                        this.x = this.spread - (super.widthToPixels(getHeight()) * 1.5f);
                        this.y = this.size - (super.heightToPixels(getWidth()) * 3.0f);
                        return;
                    case 3:
                        this.x = this.spread - (super.widthToPixels(getHeight()) * 1.2f);
                        this.y = this.size - (super.heightToPixels(getWidth()) * 4.0f);
                        return;
                    case 4:
                        this.x = this.spread - (super.widthToPixels(getHeight()) * 3.5f);
                        this.y = this.size - (super.heightToPixels(getWidth()) * 1.5f);
                        return;
                    case 5:
                        this.x = -this.spread;
                        this.x = (super.widthToPixels(getHeight()) * 0.8f) + this.x;
                        this.y = -this.size;
                        this.y = (super.heightToPixels(getWidth()) * 3.0f) + this.y;
                        return;
                    case 6:
                        this.x = -this.spread;
                        this.x = (super.widthToPixels(getHeight()) * 1.0f) + this.x;
                        this.y = -this.size;
                        this.y = (super.heightToPixels(getWidth()) * 1.2f) + this.y;
                        return;
                    // Indices above 6 keep their previous x and y.
                    default:
                        return;
                }
            default:
                super.updatePosition();
        }
    }

    @Override
    public final void updateAngle() {
        int i = this.style;
        // Styles 0, 1 and 2 hold the angle at 0; other styles go by particleIndex.
        if (i == 0) {
            this.angle = 0.0f;
        } else if (i != 1) {
            if (i != 2) {
                int index = this.particleIndex;
                // Indices 0 and 1 return to 0. Indices 2 to 6 add the onReset step on each update
                // and reset to 0 once the angle passes 360 either way, e.g. after 721 steps of
                // 0.5. Any other index is left unchanged.
                if (!(index == 0 || index == 1)) {
                    if (!(index == 2 || index == 3 || index == 4 || index == 5 || index == 6)) {
                        return;
                    }
                    this.angle += this.relativeEndScale;
                    if (!(Math.abs(this.angle) > 360.0f)) {
                        return;
                    }
                }
                this.angle = 0.0f;
            } else {
                this.angle = 0.0f;
            }
        } else {
            this.angle = 0.0f;
        }
    }

    @Override
    public final void updateScale() {
        int i = this.style;
        // Style 1 is drawn at 1.5 and style 3 at 1.0 whatever the progress. Style 2 leaves scale
        // as it is, and other styles use Particle.
        if (i != 1) {
            if (i == 2) {
                return;
            }
            if (i != 3) {
                super.updateScale();
                return;
            }
            this.scale = 1.0f;
            return;
        }
        this.scale = 1.5f;
    }

    @Override
    public final void initInterpolators() {
        LinearInterpolator linearInterpolator;
        int i = this.style;
        // Styles 1 and 2 share one LinearInterpolator for x, y, scale and angle. Only style 1 also
        // sets z from it, and their pulse alpha curves differ.
        if (i == 1 || i == 2) {
            linearInterpolator = new LinearInterpolator();
            this.xInterpolator = linearInterpolator;
            this.yInterpolator = linearInterpolator;
            if (i == 1) {
                this.zInterpolator = linearInterpolator;
                this.scaleInterpolator = linearInterpolator;
                this.angleInterpolator = linearInterpolator;
                this.alphaInterpolator = new PulseInterpolator(0.125f);
                return;
            } else {
                this.scaleInterpolator = linearInterpolator;
                this.angleInterpolator = linearInterpolator;
                this.alphaInterpolator = new PulseInterpolator(0.125f, 0.75f);
                return;
            }
        }
        super.initInterpolators();
        if (i != 0) {
            return;
        }
        // Style 0 gets a default pulse alpha curve only when no alpha interpolator name is set;
        // TextUtils.isEmpty treats null as empty too.
        if (TextUtils.isEmpty(super.alphaInterpolatorName)) {
            this.alphaInterpolator = new PulseInterpolator(0.125f, 1.0f);
        }
    }

    @Override
    public final void initActiveTime() {
        int i = this.style;
        // Styles 0 and 1 fill in defaults only when either bound is 0. Style 2 always forces 8000
        // to 16000 over any configured bounds, and other styles use Particle.
        if (i != 0) {
            if (i == 1) {
                if (this.maxActiveTime == 0 || this.minActiveTime == 0) {
                    this.minActiveTime = 4000;
                    this.maxActiveTime = 8000;
                }
            } else if (i == 2) {
                this.minActiveTime = 8000;
                this.maxActiveTime = 16000;
            } else {
                super.initActiveTime();
            }
            return;
        }
        if (this.minActiveTime == 0 || this.maxActiveTime == 0) {
            this.minActiveTime = 8000;
            this.maxActiveTime = 16000;
        }
    }

    private void emptyHook() {
    }

    private void idleHook() {
    }

    private void spareHook() {
    }

    private void blankHook() {
    }

    private void silentHook() {
    }

}
