// Stand-in for the Taboola SDK (not served): a feed never receives content, so the listener hears a failure.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
