/*
 * Sends analytics events as broadcasts limited to this app's own package, and records them through
 * MobclickAgent when they arrive. Senders put an event key and, for theme store events, a value
 * under the fixed "ThemeStore" key. onReceive logs the value as a "type" attribute when it is
 * present, and otherwise logs the key alone. The send methods only delegate to the two on methods.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MobclickThemeReceiver extends BroadcastReceiver {
    public static final String ACTION_MAIN_PROCESS = "com.welrovan.theme_store.main_process_action";
    public static final String KEY_EVENT_KEY = "event_key";
    public static final String KEY_EVENT_VALUE = "event_value";
    public static final String THEME_STORE_KEY = "ThemeStore";

    public static void onEvent(Context context, String eventKey) {
        Intent intent = new Intent(ACTION_MAIN_PROCESS);
        intent.putExtra(KEY_EVENT_KEY, eventKey);
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void onThemeStoreEvent(Context context, String eventValue) {
        Intent intent = new Intent(ACTION_MAIN_PROCESS);
        intent.putExtra(KEY_EVENT_KEY, THEME_STORE_KEY);
        intent.putExtra(KEY_EVENT_VALUE, eventValue);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendMainProcessEvent(Context context, String eventKey) {
        onEvent(context, eventKey);
    }

    public static void sendThemeEvent(Context context, String eventValue) {
        onThemeStoreEvent(context, eventValue);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (TextUtils.equals(intent.getAction(), ACTION_MAIN_PROCESS)) {
            String eventKey = intent.getStringExtra(KEY_EVENT_KEY);
            String eventValue = intent.getStringExtra(KEY_EVENT_VALUE);
            // An empty or missing key drops the event. An empty value logs the key with no
            // attributes.
            if (!TextUtils.isEmpty(eventKey)) {
                if (!TextUtils.isEmpty(eventValue)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", eventValue);
                    MobclickAgent.onEvent(context, eventKey, hashMap);
                    return;
                }
                MobclickAgent.onEvent(context, eventKey);
            }
        }
    }
}
