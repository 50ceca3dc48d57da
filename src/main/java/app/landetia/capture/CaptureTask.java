package app.landetia.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Runs on the main thread: draws the view into result and wakes the worker waiting on capture (or
 * tells it not to wait when it is not waiting yet).
 */
public final class CaptureTask implements Runnable {
    public final View view;
    public final BitmapHolder result;
    public final ViewCapture capture;

    public CaptureTask(View view, BitmapHolder result, ViewCapture capture) {
        this.view = view;
        this.result = result;
        this.capture = capture;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        result.bitmap = bitmap;
        while (!capture.lock.b.compareAndSet(null, capture.lock)) {
            Thread.yield();
        }
        try {
            if (capture.waiting) {
                synchronized (capture) {
                    capture.notifyAll();
                }
            } else {
                capture.cancelled = true;
            }
        } finally {
            capture.lock.s();
        }
    }
}
