package com.weather.widget;

/** Told how a weather request ended: the reply body with the request's type, or the failure. */
public interface AsyncRequestCallback {
    void asyncRequestSuccess(String response, int requestType);

    void asyncRequestError(Exception e);
}
