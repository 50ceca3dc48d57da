/*
 * Exposes SDK state and actions to the expression bridge as callable functions. Getters read ad
 * unit fields, the app context, the URL and params from a BridgeContext, and read device,
 * settings, config and status values from the Registry, DeviceInfoProvider and ActivityHolder
 * singletons. Other functions forward events, callbacks and ad-network messages, and they return
 * null. Arguments arrive as a List<Object> and are read by position through Arguments.get and
 * getList. Most functions also step the static counters modulo 128, and in sendToAdNetwork the
 * counter's parity decides which argument positions are read.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public final class SdkFunctions extends Arguments {
    private static int stepCount = 1;
    /**
     * With useBytes, these two flags choose which input decode reads: bytes first, then chars, and
     * otherwise the int codes.
     */
    private static boolean useChars = true;
    private static int stepState;
    private static boolean useBytes = true;
    /**
     * Amount subtracted from each table entry that decode looks up.
     */
    private static int charOffset = 36;
    /**
     * Lookup table that decode indexes with each input code after adjusting it by the offset.
     */
    private static char[] charTable = {};

    /**
     * Logs the string at index 0 through SdkLogger, under a label built by decode, and returns
     * null.
     */
    public static Object storeValue(List<Object> list) throws UnsupportedEncodingException {
        stepCount = (stepState + 1) % 128;
        SdkLogger.log(decode(null, null, Color.blue(0) + 127, "").intern(), Arguments.get(list, 0, String.class));
        stepCount = (stepState + 85) % 128;
        return null;
    }

    public static Object fireEvent(BridgeContext bridgeContext, List<Object> list) {
        stepState = (stepCount + 61) % 128;
        // The event name is read from index 0 and its JSON payload from index 1, and both go to
        // the context's sendEvent.
        bridgeContext.sendEvent(Arguments.get(list, 0, String.class), Arguments.get(list, 1, JSONObject.class));
        stepCount = (stepState + 29) % 128;
        return null;
    }

    public final Object registerCallback(BridgeContext bridgeContext, List<Object> list, Scope scope) {
        BridgeFunction bridgeFunction = Arguments.get(list, 0, BridgeFunction.class);
        // The callback is posted only when a function was supplied. The RegisterCallback carries
        // the function, the scope and the context, so the registration runs later through the
        // context's post rather than inline.
        if (bridgeFunction != null) {
            bridgeContext.post(new RegisterCallback(bridgeFunction, scope, bridgeContext));
            stepCount = (stepState + 107) % 128;
        }
        stepCount = (stepState + 87) % 128;
        return null;
    }

    public final Object sendToAdNetwork(List<Object> list) {
        int i = stepCount + 55;
        stepState = i % 128;
        String event;
        List<Object> arguments;
        AdNetworkManager adNetworkManager;
        // The parity of stepCount + 55 swaps the argument positions. For example, stepCount 1
        // gives 56, which is even, so the event name comes from index 0 and the argument list from
        // index 1; stepCount 2 gives 57, which reverses them.
        if (i % 2 != 0) {
            event = Arguments.get(list, 1, String.class);
            arguments = Arguments.getList(list, 0);
            adNetworkManager = SdkManager.getInstance().getAdNetworkManager();
            // With no ad network manager the message is dropped and null is returned.
            if (adNetworkManager == null) {
                return null;
            }
        } else {
            event = Arguments.get(list, 0, String.class);
            arguments = Arguments.getList(list, 1);
            adNetworkManager = SdkManager.getInstance().getAdNetworkManager();
            if (adNetworkManager == null) {
                return null;
            }
        }
        adNetworkManager.send(event, arguments);
        stepCount = (stepState + 25) % 128;
        return null;
    }

    /**
     * Each of these factories returns a new holder instance per call, so bridge scripts never
     * share one holder.
     */
    public static ValueHolder createValueHolder() {
        ValueHolder valueHolder = new ValueHolder();
        int i = stepCount + 25;
        stepState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return valueHolder;
    }

    public static StateHolder createStateHolder() {
        StateHolder stateHolder = new StateHolder();
        stepState = (stepCount + 107) % 128;
        return stateHolder;
    }

    public static EntryHolder createEntryHolder() {
        EntryHolder entryHolder = new EntryHolder();
        stepState = (stepCount + 3) % 128;
        return entryHolder;
    }

    public static RecordHolder createRecordHolder() {
        RecordHolder recordHolder = new RecordHolder();
        stepCount = (stepState + 109) % 128;
        return recordHolder;
    }

    public static Object getRequest(BridgeContext bridgeContext) {
        stepState = (stepCount + 125) % 128;
        // Returns the context's whole ad unit info object, whose fields the getters below read one
        // at a time.
        AdUnitInfo adUnit = bridgeContext.getAdUnit();
        int i = stepCount + 79;
        stepState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return adUnit;
    }

    public static String getRequestField(BridgeContext bridgeContext) {
        int i = stepState + 3;
        stepCount = i % 128;
        AdUnitInfo adUnit = bridgeContext.getAdUnit();
        if (i % 2 == 0) {
            adUnit.getRequestValue();
            throw null;
        }
        // Reads the ad unit's request value from the current context.
        String requestValue = adUnit.getRequestValue();
        int i2 = stepCount + 93;
        stepState = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 73 / 0;
        }
        return requestValue;
    }

    public static String getSessionId(BridgeContext bridgeContext) {
        stepState = (stepCount + 55) % 128;
        // The session id, ad id and app key below all come from the ad unit of the given context.
        String sessionId = bridgeContext.getAdUnit().getSessionIdValue();
        stepCount = (stepState + 65) % 128;
        return sessionId;
    }

    public static String getAdIdField(BridgeContext bridgeContext) {
        stepCount = (stepState + 51) % 128;
        String adId = bridgeContext.getAdUnit().getAdIdValue();
        stepState = (stepCount + 61) % 128;
        return adId;
    }

    public static String getAppKey(BridgeContext bridgeContext) {
        stepState = (stepCount + 125) % 128;
        String appKey = bridgeContext.getAdUnit().getAppKeyValue();
        int i = stepState + 121;
        stepCount = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return appKey;
    }

    public static Object getContext(BridgeContext bridgeContext) {
        stepCount = (stepState + 121) % 128;
        // The app Context is returned as Object for the bridge.
        Context appContext = bridgeContext.getAppContext();
        stepCount = (stepState + 71) % 128;
        return appContext;
    }

    public static String getUrlField(BridgeContext bridgeContext) {
        stepState = (stepCount + 59) % 128;
        // The URL is taken from the context's URL holder rather than from the ad unit.
        String url = bridgeContext.getUrlHolder().getUrl();
        stepCount = (stepState + 17) % 128;
        return url;
    }

    public static JSONObject getParams(BridgeContext bridgeContext) {
        stepState = (stepCount + 79) % 128;
        JSONObject paramsJson = bridgeContext.getParamsJson();
        int i = stepCount + 75;
        stepState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return paramsJson;
    }

    public static String getDeviceId() {
        int i = stepCount + 71;
        stepState = i % 128;
        if (i % 2 != 0) {
            Registry.getInstance().getSettings().getDeviceId();
            throw null;
        }
        // The device id is held by the settings object in the Registry singleton.
        String deviceId = Registry.getInstance().getSettings().getDeviceId();
        int i2 = stepCount + 101;
        stepState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return deviceId;
    }

    public static boolean isDebug() {
        stepCount = (stepState + 13) % 128;
        boolean debugMode = Registry.getInstance().isDebugMode();
        int i = stepCount + 87;
        stepState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return debugMode;
    }

    public static boolean isEnabled() {
        stepState = (stepCount + 41) % 128;
        // Reports the Registry's active flag as the SDK's enabled state.
        boolean isActive = Registry.getInstance().isActive();
        int i = stepCount + 125;
        stepState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return isActive;
    }

    public static double getSampleRate() {
        stepCount = (stepState + 63) % 128;
        // Sample rate as held by the Registry.
        double rate = Registry.getInstance().getRate();
        stepState = (stepCount + 71) % 128;
        return rate;
    }

    public static Object getStoredValue(List<Object> list) {
        int i = stepState + 125;
        stepCount = i % 128;
        // The key at index 0 is looked up in the Registry settings' stored values, and whatever it
        // maps to is returned as is.
        String str = Arguments.get(list, 0, String.class);
        return Registry.getInstance().getSettings().getStoredValue(str);
    }

    public static String getSdkVersion() {
        int i = stepState + 81;
        stepCount = i % 128;
        if (i % 2 == 0) {
            IronSourceAdQuality.getSDKVersion();
            throw null;
        }
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        int i2 = stepState + 81;
        stepCount = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return sdkVersion;
    }

    public static Activity getActivity() {
        int i = stepCount + 45;
        stepState = i % 128;
        if (i % 2 != 0) {
            ActivityHolder.getInstance().getActivity();
            throw null;
        }
        // Returns whatever activity ActivityHolder currently holds.
        return ActivityHolder.getInstance().getActivity();
    }

    public static long getElapsedTime() {
        stepState = (stepCount + 109) % 128;
        // Returns Clock.now() as it is, with no subtraction of a start time.
        long time = Clock.now();
        stepState = (stepCount + 53) % 128;
        return time;
    }

    public static String getAdTypeName(List<Object> list) {
        int i = stepCount + 117;
        stepState = i % 128;
        // The integer at index 0 is mapped to an ISAdQualityAdType constant, and the constant's
        // name is returned in lower case.
        return ISAdQualityAdType.fromInt(Arguments.get(list, 0, Integer.class).intValue()).name().toLowerCase();
    }

    /**
     * Shared accessor for getDeviceInfo and getConfigLong, so both read the same
     * DeviceInfoProvider snapshot source.
     */
    private static DeviceInfo getDeviceInfoHolder() {
        stepState = (stepCount + 37) % 128;
        DeviceInfo deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo();
        int i = stepState + 57;
        stepCount = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return deviceInfo;
    }

    public static JSONObject getDeviceInfo() {
        int i = stepState + 9;
        stepCount = i % 128;
        if (i % 2 == 0) {
            DeviceInfo deviceInfo = getDeviceInfoHolder();
            JsonUtils.build(deviceInfo.getAppVersion(), deviceInfo.getOsVersion(), deviceInfo.getStartTime(), deviceInfo.getLocale());
            throw null;
        }
        DeviceInfo deviceInfo = getDeviceInfoHolder();
        // The JSON holds the app version, OS version, start time and locale of the device info.
        JSONObject build = JsonUtils.build(deviceInfo.getAppVersion(), deviceInfo.getOsVersion(), deviceInfo.getStartTime(), deviceInfo.getLocale());
        int i2 = stepState + 21;
        stepCount = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 24 / 0;
        }
        return build;
    }

    public static long getConfigLong() {
        stepState = (stepCount + 121) % 128;
        // Returns only the device info start time.
        long startTime = getDeviceInfoHolder().getStartTime();
        stepCount = (stepState + 85) % 128;
        return startTime;
    }

    public static JSONObject getConfig() {
        int i = stepCount + 51;
        stepState = i % 128;
        if (i % 2 != 0) {
            Registry.getInstance().getSettings().getConfigJson();
            throw null;
        }
        // The config JSON is taken from the Registry settings.
        return Registry.getInstance().getSettings().getConfigJson();
    }

    public static JSONObject getSettingsInfo() {
        stepCount = (stepState + 13) % 128;
        // Returns the device settings JSON held by the Registry settings.
        JSONObject jSONObject = Registry.getInstance().getSettings().getDeviceSettings();
        int i = stepCount + 121;
        stepState = i % 128;
        if (i % 2 != 0) {
            int trap = 58 / 0;
        }
        return jSONObject;
    }

    public static JSONObject getSettingsJson() {
        int i = stepCount + 103;
        stepState = i % 128;
        if (i % 2 != 0) {
            JsonUtils.toJson(Registry.getInstance().getSettingsObject());
            throw null;
        }
        // Builds a JSON form of the Registry's settings object through JsonUtils.toJson.
        JSONObject json = JsonUtils.toJson(Registry.getInstance().getSettingsObject());
        stepState = (stepCount + 43) % 128;
        return json;
    }

    // Decodes from byte, char or int codes, read back to front, through the char table.
    private static String decode(String chars, int[] codes, int offset, String bytes) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char 0..255 to one byte of the same value, so byte mode reads the
        // same codes a char array would hold.
        byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
        char[] charData = chars != null ? chars.toCharArray() : null;
        String result;
        // The lock is needed because CharDecoder's position and length are shared static fields.
        synchronized (CharDecoder.lock) {
            char[] table = charTable;
            int shift = charOffset;
            if (useBytes) {
                char[] out = new char[CharDecoder.length = byteData.length];
                CharDecoder.position = 0;
                while (CharDecoder.position < CharDecoder.length) {
                    int pos = CharDecoder.position;
                    // Output index pos reads input index length - 1 - pos, so with three inputs
                    // out[0] comes from the last one. Byte mode adds the offset to the code, while
                    // the char and int modes subtract it.
                    out[pos] = (char) (table[byteData[CharDecoder.length - 1 - pos] + offset] - shift);
                    CharDecoder.position = pos + 1;
                }
                return new String(out);
            }
            if (useChars) {
                char[] out = new char[CharDecoder.length = charData.length];
                CharDecoder.position = 0;
                while (CharDecoder.position < CharDecoder.length) {
                    int pos = CharDecoder.position;
                    // Each character is the table entry at the code minus the offset, less
                    // charOffset.
                    out[pos] = (char) (table[charData[CharDecoder.length - 1 - pos] - offset] - shift);
                    CharDecoder.position = pos + 1;
                }
                return new String(out);
            }
            char[] out = new char[CharDecoder.length = codes.length];
            CharDecoder.position = 0;
            while (CharDecoder.position < CharDecoder.length) {
                int pos = CharDecoder.position;
                // Same lookup for int codes, used only when both flags are false.
                out[pos] = (char) (table[codes[CharDecoder.length - 1 - pos] - offset] - shift);
                CharDecoder.position = pos + 1;
            }
            result = new String(out);
        }
        return result;
    }
}
