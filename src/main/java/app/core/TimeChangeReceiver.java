/*
 * Keeps one process-wide DateTimeReceiver for time, date, timezone and minute-tick broadcasts. The
 * first register call creates and registers it, and listeners are kept through weak references.
 * register stores each listener once, dropping cleared or duplicate entries; unregister removes it
 * and clears the registered flag once the list is empty. This class does not unregister the system
 * receiver.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.theme.ui.DateTimeReceiver;
import app.util5.AppUtils;

public abstract class TimeChangeReceiver {
    /**
     * Holds WeakReference entries, so a listener collected elsewhere drops out without unregister;
     * access is synchronized on the list.
     */
    public static final ArrayList listeners = new ArrayList();
    public static DateTimeReceiver receiver;
    /**
     * Main-looper handler, created together with the receiver.
     */
    public static Handler mainHandler;
    /**
     * Unlike receiver, this flag is reset when the listener list empties.
     */
    public static boolean registered;


    /**
     * Register a time change receiver with a listener. Listener is stored in an ArrayList.
     * @param context the apps context
     * @param listener TimeChangeListener interface instance to be stored
     */
    public static void register(Context context, TimeChangeListener listener) {
        if(context == null) {
            return;
        }
        if (receiver == null) {
            mainHandler = new Handler(Looper.getMainLooper());

            if (context != null && receiver == null) {
                // The application context keeps the long-lived registration from holding an
                // activity.
                context = context.getApplicationContext();
                receiver = new DateTimeReceiver(1);
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                filter.addAction(Intent.ACTION_DATE_CHANGED);
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                filter.addAction(Intent.ACTION_TIME_TICK); // the minute tick that the listeners' onTimeTick takes
                try {
                    // On failure the receiver stays set, so later calls do not retry registration.
                    ContextCompat.registerReceiver(context, receiver, filter, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        android.support.v4.media.Outlines.ignore(listener);

        synchronized (listeners) {
            // Walking backwards allows removal during the scan. A listener registered again
            // replaces its old entry, so each appears at most once.
            for (int i = listeners.size() - 1; i >= 0; --i) {
                WeakReference ref = (WeakReference) listeners.get(i);
                if (ref.get() == null || ref.get() == listener) {
                    listeners.remove(ref);
                }
            }
            listeners.add(new WeakReference(listener));
        }
        if (!registered) {
            registered = true;
        }
    }


    public static void unregister(TimeChangeListener listener) {
        android.support.v4.media.Outlines.ignore(listener);
        synchronized (listeners) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference ref = (WeakReference) iterator.next();
                // Only the first match is removed, which is enough because register keeps entries
                // unique.
                if ((TimeChangeListener) ref.get() == listener) {
                    listeners.remove(ref);
                    break;
                }
            }
        }
        if (AppUtils.isEmptyCollection(listeners)) {
            registered = false;
        }

    }
}
