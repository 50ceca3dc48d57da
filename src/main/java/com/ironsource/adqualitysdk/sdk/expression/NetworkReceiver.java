/*
 * BroadcastReceiver that, on construction, registers on the application context for a single
 * decrypted intent action. It passes each broadcast to a new NetworkChangeTask through
 * TaskExecutor.execute. It keeps a connected flag and a set of NetworkListener, both guarded by
 * the instance monitor. notifyListeners iterates a synchronized copy, so listeners may add or
 * remove themselves during a callback. Strings, TAG included, come from decrypt, which depends on
 * the static initializer having set cipherKey through initKey. unregister stops delivery using the
 * same stored context.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NetworkReceiver extends BroadcastReceiver {
    private static int branchSeed;
    private static int[] cipherKey;
    private static String TAG;
    private static int branchState;
    /**
     * Starts false and changes only through setConnected, reached from outside through
     * updateConnected.
     */
    private boolean connected = false;
    private Set<NetworkListener> listeners = new HashSet<>();
    private Context context;

    static {
        // initKey must run before decrypt, because decrypt clones cipherKey and would fail on a
        // null array.
        branchState = 1;
        initKey();
        TAG = decrypt(new int[]{}, 20 - (android.os.Process.myPid() >> 22)).intern();
        int i = branchSeed + 67;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static String getTag() {
        int i = branchSeed + 59;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return TAG;
    }

    /**
     * Returns null for a null context, which makes hasConnection report false.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        branchState = (branchSeed + 53) % 128;
        if (context != null) {
            // Looks up a system service by a decrypted name and casts it to ConnectivityManager.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decrypt(new int[]{}, Drawable.resolveOpacity(0, 0) + 12)
                    .intern())).getActiveNetworkInfo();
            branchState = (branchSeed + 23) % 128;
            return activeNetworkInfo;
        }
        return null;
    }

    public final void visitListeners() {
        branchSeed = (branchState + 111) % 128;
        Iterator<NetworkListener> iterator = copyListeners().iterator();
        branchState = (branchSeed + 87) % 128;
        while (iterator.hasNext()) {
            branchState = (branchSeed + 5) % 128;
            iterator.next();
        }
    }

    /**
     * Uses the stored application context, the same one the constructor registered with. Android
     * throws IllegalArgumentException if the receiver is not registered, for example on a second
     * call.
     */
    public final void unregister() {
        branchSeed = (branchState + 89) % 128;
        context.unregisterReceiver(this);
        branchState = (branchSeed + 81) % 128;
    }

    /**
     * Works on a copy, so a listener that adds or removes listeners inside onNetworkChanged cannot
     * cause ConcurrentModificationException.
     */
    public final void notifyListeners() {
        for (NetworkListener listener : copyListeners()) {
            listener.onNetworkChanged();
            branchState = (branchSeed + 57) % 128;
        }
        branchSeed = (branchState + 61) % 128;
    }

    /**
     * Returns true only for a non-null active network that reports isConnected; that case also
     * logs the network's type name between two decrypted fragments.
     */
    private static boolean hasConnection(Context context) {
        branchState = (branchSeed + 97) % 128;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            int i = branchSeed + 73;
            branchState = i % 128;
            if (i % 2 == 0) {
                info.isConnected();
                throw null;
            }
            if (info.isConnected()) {
                Logger2.debug(TAG,
                        new StringBuilder()
                        .append(decrypt(new int[]{},
                        TextUtils.indexOf("", '0', 0) + 9).intern()).append(info.getTypeName())
                        .append(decrypt(new int[]{},
                        (ViewConfiguration.getScrollBarSize() >> 8) + 11).intern()).toString());
                return true;
            }
        }
        int i = branchState + 13;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return false;
    }

    // Decodes packed 32-bit block pairs with the class key into a string of the given length.
    private static String decrypt(int[] data, int length) {
        // Static FeistelState fields hold block state between steps, so the whole decryption runs
        // under its lock.
        synchronized (FeistelState.LOCK) {
            char[] block = new char[4];
            char[] chars = new char[data.length << 1];
            // The clone protects cipherKey from transformKey's in-place changes; a null or short
            // key fails here or in the rounds.
            int[] key = cipherKey.clone();
            FeistelState.index = 0;
            while (true) {
                int pos = FeistelState.index;
                if (pos >= data.length) {
                    // A length larger than twice data.length throws
                    // StringIndexOutOfBoundsException.
                    return new String(chars, 0, length);
                }
                int word = data[pos];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                // Reads two ints per 64-bit block, so an odd data length overruns the array.
                char c2 = block[2] = (char) (data[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) data[pos];
                FeistelState.left = (c0 << 16) + c1;
                FeistelState.right = (c2 << 16) + c3;
                FeistelState.transformKey(key);
                for (int round = 0; round < 16; round++) {
                    int next = FeistelState.round(FeistelState.left ^= key[round]) ^ FeistelState.right;
                    int previous = FeistelState.left;
                    FeistelState.left = next;
                    FeistelState.right = previous;
                }
                int left = FeistelState.left;
                int right = FeistelState.right;
                // The XORs with key words 16 and 17 finish the block after the sixteen rounds.
                int newRight = left ^ key[16];
                FeistelState.right = newRight;
                int newLeft = right ^ key[17];
                FeistelState.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                FeistelState.transformKey(key);
                int index = FeistelState.index;
                chars[index << 1] = block[0];
                chars[(index << 1) + 1] = block[1];
                chars[(index << 1) + 2] = block[2];
                chars[(index << 1) + 3] = block[3];
                FeistelState.index = index + 2;
            }
        }
    }

    /**
     * Synchronized on the same monitor as isConnected, so readers see the latest value.
     */
    private synchronized void setConnected(boolean value) {
        int i = branchSeed;
        connected = value;
        branchState = (i + 59) % 128;
    }

    /**
     * HashSet ignores a listener that is already present, so adding one twice does not make it run
     * twice.
     */
    public final synchronized void addListener(NetworkListener listener) {
        int i = branchSeed + 123;
        branchState = i % 128;
        if (i % 2 != 0) {
            listeners.add(listener);
            return;
        }
        listeners.add(listener);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Removing a listener that is not present does nothing.
     */
    public final synchronized void removeListener(NetworkListener listener) {
        branchState = (branchSeed + 103) % 128;
        listeners.remove(listener);
        branchState = (branchSeed + 89) % 128;
    }

    /**
     * A static bridge that lets code outside the class set the private flag through the
     * synchronized setter.
     */
    public static void updateConnected(NetworkReceiver receiver, boolean value) {
        branchState = (branchSeed + 41) % 128;
        receiver.setConnected(value);
        branchState = (branchSeed + 79) % 128;
    }

    public final synchronized boolean isConnected() {
        int i = branchState;
        int next = i + 19;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            boolean value = connected;
            i += 13;
            branchSeed = i % 128;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The receiver argument is not used; the result depends only on the context passed in.
     */
    public static boolean checkConnection(NetworkReceiver receiver, Context context) {
        int i = branchSeed + 81;
        branchState = i % 128;
        if (i % 2 == 0) {
            hasConnection(context);
            throw null;
        }
        return hasConnection(context);
    }

    public NetworkReceiver(Context context) {
        // Keeps the application context, not the caller's, so the receiver holds no Activity and
        // registers and unregisters against the same object. A null context throws here.
        this.context = context.getApplicationContext();
        Logger2.verbose(TAG,
                decrypt(new int[]{}, (android.os.Process.myTid() >> 22) + 30).intern());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decrypt(new int[]{}, 36 - (android.os.Process.myTid() >> 22)).intern());
        this.context.registerReceiver(this, intentFilter);
    }

    /**
     * Synchronized with addListener and removeListener, so the snapshot never reflects a
     * half-finished change.
     */
    private synchronized Set<NetworkListener> copyListeners() {
        HashSet<NetworkListener> set = new HashSet<>(listeners);
        int i = branchSeed + 89;
        branchState = i % 128;
        if (i % 2 == 0) {
            try {
                int trap = 68 / 0;
                return set;
            } catch (Throwable e) {
                throw e;
            }
        }
        return set;
    }

    public static void initKey() {
        cipherKey = new int[]{};
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // onReceive only queues a task, so all parsing and connectivity checks happen in
        // NetworkChangeTask.
        TaskExecutor.execute(new NetworkChangeTask(this, intent, context));
        branchState = (branchSeed + 75) % 128;
    }
}
