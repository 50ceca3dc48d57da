package request;

import com.bumptech.glide.load.DataSource;

import engine.SharedResource;

/** Takes a loaded resource and where it came from. */
public interface ReadyCallback {
    void onReady(SharedResource resource, DataSource origin);
}
