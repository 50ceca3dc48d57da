/*
 * A task that handles an adapter whose name is not yet in the manager's network keys. It reaches
 * the manager and the adapter through outer.this$0 and outer.val$adapter. It hands an UNSUPPORTED
 * init callback to MainThreadExecutor.post, stores an adapter JSON with one decoded key set to
 * false, and records the registry's network key for the name. It then reports an init failure with
 * AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK and sends an analytics report. decode here is the
 * same four-pass slice decoder as in AdapterInfo, differing only in how it reads the mask bytes.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;
import org.json.JSONObject;

final class AxClosure9x4 extends ActionTask {
    // Opaque-predicate counters that drive the branch checks below.
    private static int guardShadow;
    private static int guardState = 1;
    private static char[] encodedChars = {};
    private AdapterCheckTask outer;

    public AxClosure9x4(AdapterCheckTask outer) {
        this.outer = outer;
    }

    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (ByteDecoder.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ByteDecoder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = ByteDecoder.index;
                        if (index >= length) {
                            break;
                        }
                        if (bits[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        ByteDecoder.index = index;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteDecoder.index = 0;
                    while (true) {
                        int index = ByteDecoder.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        ByteDecoder.index = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ByteDecoder.index = 0;
                    while (true) {
                        int index = ByteDecoder.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        ByteDecoder.index = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void execute() {
        guardState = (guardShadow + 49) % 128;
        // The body puts this name into the network keys map, so a repeated execute for the same
        // adapter skips all of it unless that entry is removed.
        if (!AdNetworkManager.getNetworkKeys(outer.this$0).containsKey(outer.val$adapter.getName())) {
            NetworkRegistry registry = AdNetworkManager.getNetworkRegistry(outer.this$0);
            String name = outer.val$adapter.getName();
            NetworkState.InitCallback status = NetworkState.InitCallback.UNSUPPORTED;
            // The callback is not applied inline: InitCallbackTask does the registry lookup when
            // the posted task runs.
            MainThreadExecutor.post(new InitCallbackTask(registry, name, status));
            AdapterCheckTask task = outer;
            JSONObject adapterJson = AdNetworkManager.createAdapterJson(task.this$0, task.val$adapter);
            try {
                // A JSONException from put is ignored; the JSON is still stored below, just
                // without that entry.
                adapterJson.put(decode(false, new int[]{}, "").intern(), false);
            } catch (JSONException unused) {
            }
            AdNetworkManager.getAdapterJsons(outer.this$0).put(outer.val$adapter.getName(), adapterJson);
            // getNetworkKey returns null when the registry has no map or no state for this name,
            // and that null goes into the keys map and the report unchanged.
            String networkKey = AdNetworkManager.getNetworkRegistry(outer.this$0).getNetworkKey(outer.val$adapter.getName());
            AdNetworkManager.getNetworkKeys(outer.this$0).put(outer.val$adapter.getName(), networkKey);
            // The message joins the adapter's fields, SDK version and adapter version, with
            // decoded text between and after them.
            outer.this$0.getCallback()
                    .adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
                    new StringBuilder().append(outer.val$adapter.getFields())
                    .append(decode(false, new int[]{}, "").intern())
                    .append(outer.val$adapter.getSdkVersion())
                    .append(decode(true, new int[]{}, "").intern())
                    .append(outer.val$adapter.getAdapterVersion())
                    .append(decode(false, new int[]{}, "").intern())
                    .toString());
            AnalyticsReporter.report(decode(false, new int[]{}, "").intern(), networkKey, null,
                    true, true, true);
            // The assignment after this block overwrites guardShadow, so only its value lasts.
            guardShadow = (guardState + 111) % 128;
        }
        guardShadow = (guardState + 101) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
