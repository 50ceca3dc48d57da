/*
 * Fetches a result through AppUtils.httpGetWithParams using the stored key and bundle. It then
 * passes the text, or null after an IOException, to the optional callback on the running thread.
 */
package app.core;

import android.os.Bundle;

import java.io.IOException;

import app.util.AppUtils;

public final class ReadTask implements Runnable {
    public final String key;
    public Bundle args;
    public final ResultCallback callback;

    public ReadTask(String request, Bundle params, ResultCallback callback) {
        this.key = request;
        this.args = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result;
        try {
            // A null bundle is replaced with an empty one, so neither the request nor the later
            // access sees null.
            if (args == null) {
                args = new Bundle();
            }

            result = AppUtils.httpGetWithParams(args, key);

        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }

        args.toString();

        // The callback runs on the worker thread, not the main thread.
        if (callback != null) {
            callback.back(result);
        }
    }
}
