package androidx.appcompat.widget;

import app.image.ProgressResponseBody;
import app.image.ProgressSource;

/**
 * One Runnable class serving several unrelated targets; kind picks the branch and the class that
 * target is cast to. Each part writes the branches of its own targets.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                // Download progress of a Glide image, on the main thread.
                ProgressSource source = (ProgressSource) target;
                ProgressResponseBody body = source.owner;
                body.progressListener.update(body.url, source.bytesRead, body.contentLength());
                break;
            }
            default:
                break;
        }
    }
}
