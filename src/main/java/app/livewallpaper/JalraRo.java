package app.livewallpaper;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.liveeffectlib.JalraRoItem;

/**
 * Base of every live-wallpaper effect. The engines (JalraRoEngine for canvas effects, EffectRenderer
 * for GL ones) drive it through one method per lifecycle slot; an effect overrides the slots it uses.
 */
public abstract class JalraRo {

    /** The catalogue item the effect was built from. */
    public JalraRoItem effectItem;
    /** Seconds since the previous frame, set by the engine before each draw. */
    public float frameDelta;
    public SurfaceHolder surfaceHolder;

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void onSurfaceCreated() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceDestroyed() {
    }

    /** One frame of a canvas effect. */
    public void draw(Canvas canvas) {
    }

    /** One frame of a GL effect, on the GL thread. */
    public void drawFrame() {
    }

    /** A touch on the wallpaper; offset is the surface's position on screen. */
    public void onTouch(MotionEvent event, int[] offset) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onTouchDown();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouchUp();
        }
    }

    public void onTouchDown() {
    }

    public void onTouchUp() {
    }

    public void onVisible() {
        onVisibilityChanged(1);
    }

    public void onInvisible() {
        onVisibilityChanged(0);
    }

    /** 1 when the wallpaper is shown, 0 when it is hidden. */
    public void onVisibilityChanged(int visibility) {
    }

    public void onResume() {
    }

    /** The colors of a light effect (the edge and breath lights take them; others ignore them). */
    public void setColors(int[] colors) {
    }

    /** A light effect's brightness (percent) and style, set from its settings screen. */
    public void applySettings(int brightness, int style) {
    }

    public void onPause() {
    }

    /** Frees what the effect holds (GL objects first), then drops its references. */
    public void release() {
        destroy();
    }

    /** Drops the effect's references; it is not drawn again. */
    public void destroy() {
    }
}
