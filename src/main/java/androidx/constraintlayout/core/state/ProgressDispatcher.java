package androidx.constraintlayout.core.state;

import app.image.ProgressListener;
import app.image.ProgressRegistry;

/**
 * Progress dispatcher; kind 2 hands the bytes read of a download to the listener registered for
 * its url (ProgressRegistry.listeners) as a percentage of the content length.
 */
public final class ProgressDispatcher {
    public final int kind;

    public ProgressDispatcher(int kind) {
        this.kind = kind;
    }

    public void update(String url, long bytesRead, long contentLength) {
        ProgressListener listener = ProgressRegistry.listeners.get(url);
        // An unknown length (-1) reports nothing until the body is done.
        if (listener != null && contentLength > 0) {
            listener.onProgress((int) (bytesRead * 100 / contentLength));
        }
    }
}
