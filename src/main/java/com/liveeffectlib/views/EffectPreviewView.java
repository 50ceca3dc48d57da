package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;

import app.lighting.BreathLightDrawer;
import app.lighting.MarqueeBorder;
import app.livewallpaper.EffectFactory;
import app.livewallpaper.JalraRo;

/**
 * The settings screens' preview: draws one canvas effect (the RGB edge light or the breath
 * light) frame by frame, built by EffectFactory as the wallpaper builds it.
 */
public class EffectPreviewView extends View {
    public JalraRo effect;

    public EffectPreviewView(Context context) {
        this(context, null);
    }

    public EffectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the item's effect: an RGB light (EffectFactory kind 2) or a breath light (kind 3). */
    public void setItem(JalraRoItem item) {
        if (effect != null) effect.release();
        effect = item instanceof RGBLightItem ? new EffectFactory(getContext(), 2, item).effect
                : item instanceof BreathLightItem ? new EffectFactory(getContext(), 3, item).effect
                : null;
        if (effect != null && getWidth() > 0) effect.onSurfaceChanged(getWidth(), getHeight());
        invalidate();
    }

    /** The RGB edge light shown (null for another effect). */
    public MarqueeBorder getEffect() {
        return effect instanceof MarqueeBorder ? (MarqueeBorder) effect : null;
    }

    /** The breath light shown (null for another effect). */
    public BreathLightDrawer getDrawer() {
        return effect instanceof BreathLightDrawer ? (BreathLightDrawer) effect : null;
    }

    /** The breath light shown, as the breath settings' length bar reaches it. */
    public BreathLightDrawer drawer() {
        return getDrawer();
    }

    /** The breath light shown, as the neon light settings reach it. */
    public BreathLightDrawer currentEffect() {
        return getDrawer();
    }

    public BreathLightDrawer getBreathLightDrawer() {
        return getDrawer();
    }

    /** The edge light shown, as the RGB settings' notch bar reaches it. */
    public MarqueeBorder border() {
        return getEffect();
    }

    /** The light effect shown, whichever it is (colors and brightness go to it). */
    public JalraRo getRenderer() {
        return effect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (effect != null) effect.onSurfaceChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (effect == null) return;
        effect.draw(canvas);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (effect != null) effect.release();
        effect = null;
    }
}
