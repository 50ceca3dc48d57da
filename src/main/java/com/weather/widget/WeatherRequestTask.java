package com.weather.widget;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the weather server for the address given to execute and hands the reply to the view in
 * viewRef. Only a reply that is a JSON object counts: no network, an HTTP error or any other body
 * goes to asyncRequestError, so the caller keeps the weather it had.
 */
public class WeatherRequestTask extends AsyncTask<String, Void, Object> {
    public WeakReference<AsyncRequestCallback> viewRef;
    public int requestType;

    @Override
    protected Object doInBackground(String... urls) {
        try {
            String body = fetch(urls[0]);
            new JSONObject(body);
            return body;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        AsyncRequestCallback callback = viewRef == null ? null : viewRef.get();
        if (callback == null) {
            return;
        }
        if (result instanceof String) {
            callback.asyncRequestSuccess((String) result, requestType);
        } else {
            callback.asyncRequestError((Exception) result);
        }
    }

    /** The body at the address; an HTTP status other than 200 is an IOException. */
    public static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
