package engine;

import com.bumptech.glide.load.engine.Resource;

/** A loaded resource shared by the requests that wait for it; each delivery acquires it once. */
public final class SharedResource {
    public final Resource<?> resource;
    public int acquired;

    public SharedResource(Resource<?> resource) {
        this.resource = resource;
    }

    public synchronized void acquire() {
        acquired++;
    }
}
