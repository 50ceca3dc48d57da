package request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.pool.StateVerifier;

import engine.SharedResource;

/** An image request waiting on a load job; it keeps the resource or the failure handed to it. */
public final class ImageRequest implements ReadyCallback {
    public final StateVerifier verifier = StateVerifier.newInstance();
    public final Object requestLock = new Object();
    public SharedResource resource;
    public DataSource origin;
    public GlideException failure;

    @Override
    public void onReady(SharedResource resource, DataSource origin) {
        synchronized (requestLock) {
            this.resource = resource;
            this.origin = origin;
        }
    }

    public void onLoadFailed(GlideException failure) {
        synchronized (requestLock) {
            this.failure = failure;
        }
    }
}
