package app.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

/**
 * Screenshots of a window or view, used as the blurred backdrop of the store.
 */
public final class ViewCapture {
    /** When true, captureWindow is tried before captureView. */
    public static boolean enabled = true;

    private ViewCapture() {
    }

    /** The decor view of the window as drawn now, or null when it has no size yet. */
    public static Bitmap captureWindow(Window window, View decorView) {
        return window == null ? null : captureView(decorView);
    }

    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
