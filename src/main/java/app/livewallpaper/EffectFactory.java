/*
 * Turns a category number and a JalraRoItem into a ready JalraRo, so callers can pick an effect
 * type by number alone. The constructor builds the class that matches the category, passes it the
 * context, and hands it the item through that class's own loading method. It then keeps the result
 * in effect. durationSeconds comes from the item's frame value, except that category 8 always uses
 * 40. A category with no case, such as 14, leaves effect null, so callers must check it before
 * use.
 */
package app.livewallpaper;

import android.content.Context;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.video.VideoItem;

import app.animation.ParticleRenderer;
import app.effect.finger.FingerJalraRo;
import app.extra.ExtraEffect;
import app.gl2.WaveRenderer;
import app.jalraro.render.GifEffectRenderer;
import app.lighting.BreathLightDrawer;
import app.lighting.MarqueeBorder;
import app.cyvoto.CyvoToRenderer;
import app.valvarex.ValvaRexDrawable;
import app.video.VideoEffectA;
import app.video.VideoEffectB;
import app.video.VideoEffectC;
import footprint.FootPrintEffect;
import live.parallax.ParallaxRenderer;
import waterdrop.WaterDropEffect;

/**
 * Holds the {@link JalraRo} created for a {@link JalraRoItem} of the
 * given category.
 */
public final class EffectFactory {

    /**
     * Stays null when the category matches no case.
     */
    public JalraRo effect;
    /**
     * Copied from item.getFrame() before the switch, so any case may replace it afterwards.
     */
    public int durationSeconds;
    /**
     * Starts false and is never changed in this class; code that owns this holder decides when it
     * becomes true.
     */
    public boolean released = false;

    public EffectFactory(Context context, int category, JalraRoItem item) {
        durationSeconds = item.getFrame();
        switch (category) {
            case 0: {
                ParticleRenderer r = new ParticleRenderer(context);
                this.effect = r;
                r.effectItem = item;
                break;
            }
            case 1: {
                WaveRenderer r = new WaveRenderer(context);
                this.effect = r;
                r.effectItem = item;
                break;
            }
            case 2: {
                MarqueeBorder r = new MarqueeBorder(context);
                this.effect = r;
                r.loadSettings(item);
                break;
            }
            case 3: {
                BreathLightDrawer r = new BreathLightDrawer(context);
                this.effect = r;
                r.setItem(item);
                break;
            }
            case 4: {
                WaterDropEffect r = new WaterDropEffect(context);
                this.effect = r;
                r.loadItem(item);
                break;
            }
            case 5: {
                // Category 5 is built without the context and is never given the item.
                this.effect = new ValvaRexDrawable();
                break;
            }
            case 6: {
                FootPrintEffect r = new FootPrintEffect(context);
                this.effect = r;
                r.loadBitmaps(item);
                break;
            }
            case 7: {
                ExtraEffect r = new ExtraEffect(context);
                this.effect = r;
                r.load(item);
                break;
            }
            case 8: {
                GifEffectRenderer r = new GifEffectRenderer(context);
                this.effect = r;
                r.setConfigItem(item);
                // GIF effects ignore the item's frame value and always last 40.
                this.durationSeconds = 40;
                break;
            }
            case 9: {
                LiveWallpaperRenderer r = new LiveWallpaperRenderer(context);
                this.effect = r;
                r.load(item);
                break;
            }
            case 10: {
                FingerJalraRo r = new FingerJalraRo(context);
                this.effect = r;
                r.applyItem(item);
                break;
            }
            case 11: {
                ParallaxRenderer r = new ParallaxRenderer(context);
                this.effect = r;
                r.loadItem(item);
                break;
            }
            case 12: {
                VideoEffectA r = new VideoEffectA(context);
                this.effect = r;
                r.load(item);
                break;
            }
            case 13: {
                CyvoToRenderer r = new CyvoToRenderer(context);
                this.effect = r;
                r.loadItem(item);
                break;
            }
            case 15: {
                // Cases 15 and 16 cast the item, so it must be a VideoItem or a ClassCastException
                // is thrown.
                this.effect = new VideoEffectB(context, (VideoItem) item);
                break;
            }
            case 16: {
                this.effect = new VideoEffectC(context, (VideoItem) item);
                break;
            }
            // Unknown categories fall through here, leaving effect null and durationSeconds at the
            // item's frame value.
            default:
                break;
        }
    }
}
