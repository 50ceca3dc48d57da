package com.android.billingclient.api;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A small spin lock of the app's own (not billing code): the holder is whoever set b from null;
 * s() releases it.
 */
public final class u_2 {
    public final AtomicReference<Object> b = new AtomicReference<>();

    public void s() {
        b.set(null);
    }
}
