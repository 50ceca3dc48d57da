/*
 * Static holder for download progress. It keeps a synchronized URL-to-listener map, one shared
 * dispatcher and an OkHttp client with ProgressInterceptor attached. register stores a listener
 * and immediately reports 0 to it.
 */
package app.image;

import android.text.TextUtils;

import androidx.constraintlayout.core.state.ProgressDispatcher;

import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 进度监听器注册表
 */
public abstract class ProgressRegistry {

    /**
     * A second register call for the same URL replaces the earlier listener.
     */
    public static final Map<String, ProgressListener> listeners = Collections.synchronizedMap(new HashMap<>());

    /**
     * One shared instance, passed by ProgressInterceptor to every ProgressResponseBody.
     */
    public static final ProgressDispatcher progressState = new ProgressDispatcher(2);

    /** The client that Glide loads images with; its ProgressInterceptor reports each download. */
    public static final OkHttpClient httpClient =
            new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();

    public static void register(String url, ProgressListener listener) {
        // A null or empty URL is ignored and the listener is not called. A null listener with a
        // non-empty URL is stored, then throws NullPointerException when onProgress is called.
        if (!TextUtils.isEmpty(url)) {
            listeners.put(url, listener);
            listener.onProgress(0);
        }
    }
}
