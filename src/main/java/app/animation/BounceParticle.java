/*
 * Drives a particle that stays on screen, moving in small random steps while keeping a padded
 * rectangle inside a shared boundary and away from other particles. It shares two things through
 * the MultiHolder: the holder's owner is the boundary RectF, and its state is a list of every
 * registered particle's rect, which is used for overlap checks. The boundary is sized in init, and
 * initPositions places the particle by index or at a random spot. Each updatePosition proposes a
 * step and retries random directions until the rect fits. Rects use a y-up convention, so top is
 * greater than bottom.
 */
package app.animation;

import android.graphics.RectF;

import app.listeners.MultiHolder;

import java.util.ArrayList;

public final class BounceParticle extends Particle {
    public final MultiHolder boundary;
    public final RectF rect;
    public BounceParticle(int[] viewProvider, int[] viewStorage, int[] styleSlot, int assetIndex, int[] currentView, MultiHolder boundary) {
        super(viewProvider, viewStorage, styleSlot, assetIndex, currentView, true);
        this.rect = new RectF();
        ((ArrayList) boundary.state).add(rect);
        this.boundary = boundary;
    }

    @Override
    public final void initPositions() {
        if (this.parsed) {
            // With parsed data, the start is a random ratio of spread and size; this branch
            // returns before setBoundsRect, so the rect keeps its old coordinates until the next
            // updatePosition.
            this.x = (float) this.spread * Particle.randomBetween(this.minStartXRatio, this.maxStartXRatio);
            this.y = (float) this.size * Particle.randomBetween(this.minStartYRatio, this.maxStartYRatio);
            return;
        } else {
            // Fixed layout by index: 0 at the origin, 1 at the left edge and 2 at the right edge
            // with its top touching size, and 3 inset from the right edge with its bottom at
            // -size. Any other index keeps the current x and y.
            int i = this.particleIndex;
            if (i == 0) {
                this.y = 0.0f;
                this.x = 0.0f;
            } else if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        this.x = ((float) this.spread) - widthToPixels(getHeight());
                        this.y = heightToPixels(getWidth()) + (-((float) this.size));
                    }
                } else {
                    this.x = (float) this.spread;
                    this.y = ((float) this.size) - heightToPixels(getWidth());
                }
            } else {
                this.x = -((float) this.spread);
                this.y = ((float) this.size) - heightToPixels(getWidth());
            }
        }
        setBoundsRect(this.rect, this.x, this.y);
    }

    public final void setBoundsRect(RectF rect, float x, float y) {
        // The rect spans the particle's half extents on each side, shrunk by one fifteenth of the
        // half-width; for example, a half-width of 30 gives padding 2, so left is x-28 and right
        // is x+28.
        float padding = widthToPixels(getHeight()) / 15.0f;
        rect.set((x - widthToPixels(getHeight())) + padding, (heightToPixels(getWidth()) + y) - padding, (widthToPixels(getHeight()) + x) - padding, (y - heightToPixels(getWidth())) + padding);
    }

    @Override // app.animation.Particle
    public final void updatePosition() {
        // The step is relativeEndY horizontally and relativeEndAngle vertically, projected along
        // the current angle; onStep and onDraw set these to spread/400 and size/400.
        float newX = (float) (((double) this.x) + (((double) this.relativeEndY) * Math.sin(Math.toRadians(this.relativeEndProjectionAngle))));
        float newY = (float) (((double) this.y) - (((double) this.relativeEndAngle) * Math.cos(Math.toRadians(this.relativeEndProjectionAngle))));
        RectF currentRect = this.rect;
        setBoundsRect(currentRect, newX, newY);

        // The base step lengths are saved because every failed try grows them by 10%; they are
        // restored after the loop.
        float baseDeltaY = this.relativeEndY;
        float baseDeltaAngle = this.relativeEndAngle;
        // After 20 failed tries, the last candidate position is accepted even if it still
        // collides.
        int maxRetries = 20;

        // Retry in a random direction while the rect leaves the bounds or overlaps another rect
        for (; maxRetries > 0; maxRetries--) {
            boolean collision = false;
            ArrayList obstacles = (ArrayList) this.boundary.state;
            RectF bounds = (RectF) this.boundary.owner;

            // Because the rects are y-up, leaving through the top means rising above bounds.top,
            // and leaving through the bottom means dropping below bounds.bottom.
            boolean outside = currentRect.left < bounds.left || currentRect.right > bounds.right || currentRect.top > bounds.top || currentRect.bottom < bounds.bottom;
            if (outside) {
                this.relativeEndY += this.relativeEndY * 0.1f;
                this.relativeEndAngle += this.relativeEndAngle * 0.1f;
            }

            if (!outside) {
                for (int i = 0; i < obstacles.size(); i++) {
                    RectF obstacleRect = (RectF) obstacles.get(i);
                    if (currentRect.equals(obstacleRect)) {
                        continue;
                    } else {
                        // Overlap is tested as circles. Two rects 56 wide collide when their
                        // centres are closer than 56 apart.
                        float minDistance = (currentRect.width() + obstacleRect.width()) / 2.0f;
                        float centerX = currentRect.centerX();
                        float centerY = currentRect.centerY();
                        if (Math.hypot(centerX - obstacleRect.centerX(), centerY - obstacleRect.centerY()) < minDistance) {
                            collision = true;
                            break;
                        }
                    }
                }

                if (collision) {
                    // Growing the step on each retry lets later tries reach farther; after n
                    // retries the step is 1.1^n times the base.
                    this.relativeEndY += this.relativeEndY * 0.1f;
                    this.relativeEndAngle += this.relativeEndAngle * 0.1f;
                }
            }

            if (outside || collision) {
                // A fresh direction is drawn uniformly from 0 to 360 degrees, and the candidate
                // rect is rebuilt for the next check.
                this.relativeEndProjectionAngle = Particle.random.nextFloat() * 360.0f;
                newX = (float) (((double) this.x) + (((double) this.relativeEndY) * Math.sin(Math.toRadians(this.relativeEndProjectionAngle))));
                double originY = this.y;
                double radiusY = this.relativeEndAngle;
                double shiftedY = originY - (radiusY * Math.cos(Math.toRadians(this.relativeEndProjectionAngle)));
                newY = (float) shiftedY;
                setBoundsRect(currentRect, newX, (float) shiftedY);
            } else {
                break;
            }
        }

        this.relativeEndY = baseDeltaY;
        this.relativeEndAngle = baseDeltaAngle;
        this.x = newX;
        this.y = newY;
    }

    @Override // app.animation.Particle
    public final void updateAngle() {
        // The spin rate from onReset is added each update; only positive overflow past 360 wraps
        // back to 0.
        this.angle += this.relativeEndScale;
        if (this.angle > 360.0f) {
            this.angle = 0.0f;
        }
    }

    @Override // app.animation.Particle
    public final void initActiveTime() {
        this.minActiveTime = 5000;
        this.maxActiveTime = 13000;
    }

    @Override // app.animation.Particle
    public final void onEnd() {
        int i = this.particleIndex;
        float width;
        if (this.fixedWidthRatios != null) {
            // Explicit ratios take priority: the width is the ratio times the shorter screen side.
            this.fixedWidth = (int) (this.fixedWidthRatios[i] * ((float) Math.min(this.screenWidth, this.screenHeight)));
            return;
        }
        // Default widths on a 1080 by 1920 screen are 270 for index 0, 360 for indices 1 and 2,
        // and 720 for index 3; other indices leave fixedWidth unchanged.
        if (i == 0) {
            width = ((float) Math.min(this.screenWidth, this.screenHeight)) * 1.0f / 4.0f;
        } else if (i == 1 || i == 2) {
            width = ((float) Math.min(this.screenWidth, this.screenHeight)) / 3.0f;
        } else if (i != 3) {
            return;
        } else {
            width = ((float) Math.min(this.screenWidth, this.screenHeight)) * 2.0f / 3.0f;
        }
        this.fixedWidth = (int) width;
    }

    @Override // app.animation.Particle
    public final void onStep() {
        this.relativeEndY = ((float) this.spread) / 400.0f;
    }

    @Override // app.animation.Particle
    public final void onDraw() {
        this.relativeEndAngle = ((float) this.size) / 400.0f;
    }

    @Override // app.animation.Particle
    public final void init() {
        // The boundary box runs from -2·spread to 2·spread horizontally and from 2·size at the top
        // down to -2·size.
        super.init();
        ((RectF) this.boundary.owner).set(-2.0f * ((float) this.spread), 2.0f * ((float) this.size), 2.0f * ((float) this.spread), -2.0f * ((float) this.size));
    }

    @Override // app.animation.Particle
    public final boolean isFinished() {
        return false;
    }

    @Override // app.animation.Particle
    public final void updateScale() {
        this.scale = 1.0f;
    }

    @Override // app.animation.Particle
    public final void updateAlpha() {
        this.alpha = 1.0f;
    }

    @Override // app.animation.Particle
    public final void onReset() {
        // The spin magnitude is in [0.125, 0.25), and a coin flip chooses its sign.
        float randomSign = Particle.random.nextFloat() * 0.125f + 0.125f;
        this.relativeEndScale = randomSign;
        if (!Particle.random.nextBoolean()) {
            randomSign = -randomSign;
        }
        this.relativeEndScale = randomSign;
    }

    @Override // app.animation.Particle
    public final boolean isBall() {
        if (this.parsed) {
            return this.isFixedWidthFlag;
        }
        return true;
    }
}
