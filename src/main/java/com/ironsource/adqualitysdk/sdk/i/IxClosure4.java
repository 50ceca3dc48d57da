package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class IxClosure4 extends ActionTask {

    // control-flow counters, updated along the way
    private static int flowCounter;
    private static int flowState = 1;
    private static char tableWidth = '\u0006';
    private static char[] keyTable = {};

    private AdUnit adUnit;
    private String key;
    final AdLoader loader;
    private AdListener2 listener;
    private String url;

    public IxClosure4(AdLoader adLoader, String s, AdUnit adUnit, String s2, AdListener2 aAl) {
        super();
        this.loader = adLoader;
        url = s;
        this.adUnit = adUnit;
        key = s2;
        listener = aAl;
    }

    private void deferRequest(final AdUnit adUnitInner, final AdListener2 adListenerInner) {
        AdLoader.getManager(loader).getConnection().addCallback(new ConnectionCallback() {
            @Override
            public final void onConnected() {
                AdLoader.getManager(IxClosure4.this.loader).getConnection().removeCallback(this);
                AdLoader.loadAd(IxClosure4.this.loader, adUnitInner, adListenerInner);
            }
        });
        int i = flowCounter + 63;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private static String parseResponse(String incomingData) throws JSONException {
        JSONObject object = new JSONObject(incomingData);
        String decodedData = object.optString(unscramble((byte) (TextUtils.getTrimmedLength("") + 107), "", KeyEvent.keyCodeFromString("") + 3).intern());
        if (TextUtils.isEmpty(decodedData)) {
            int i = flowCounter + 29;
            flowState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return incomingData;
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String second = object.optString(unscramble((byte) (79 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "", 2 - View.getDefaultSize(0, 0)).intern());
        String third = object.optString(unscramble((byte) (30 - View.MeasureSpec.getSize(0)), "", Color.green(0) + 4).intern());
        return Clock.decrypt(decodedData, AdLoader.getKey(), second, third);
    }

    private void requestAd(String incomingData, final AdUnit adUnitInner, String adLoaderInnerData, final AdListener2 adListenerInner) {
        if (!AdLoader.getManager(loader).getConnection().isConnected()) {
            deferRequest(adUnitInner, adListenerInner);
            return;
        }
        try {
            HttpResponse response = HttpRequester.get(incomingData);
            if (response != null) {
                int i = flowCounter + 43;
                flowState = i % 128;
                // the expected status code depends on the counter's parity
                if (i % 2 == 0 ? response.getStatus().getCode() == 15386 : response.getStatus().getCode() == 200) {
                    String body = parseResponse(HttpRequester.getBody(response));
                    if (!Charset.forName(unscramble((byte) (82 - (ViewConfiguration.getScrollBarSize() >> 8)), "", 8 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()).newEncoder().canEncode(body)) {
                        AnalyticsReporter.report(unscramble((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 31), "", TextUtils.getOffsetBefore("", 0) + 8).intern(), (unscramble((byte) (94 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22).intern())+incomingData+((unscramble((byte)((ViewConfiguration.getScrollDefaultDelay() >> 16) + 90), "", KeyEvent.getDeadChar(0, 0) + 23).intern())), null, false);
                        return;
                    }
                    if (!TextUtils.isEmpty(body)) {
                        AdLoader.getCounters(loader).store(adLoaderInnerData, body);
                        TaskExecutor.submit(new IxClosure4x4(adListenerInner, adLoaderInnerData, body));
                    }
                    flowState = (flowCounter + 33) % 128;
                    return;
                }
            }
            if (!AdLoader.getManager(loader).getConnection().isConnected()) {
                deferRequest(adUnitInner, adListenerInner);
                return;
            }
            if (response.getStatus().getCode() != 403) {
                flowState = (flowCounter + 93) % 128;
                if (response.getStatus().getCode() != 404) {
                    return;
                }
            }
            if (incomingData.contains(unscramble((byte)(Color.rgb(0, 0, 0) + 16777266), "", 4 - android.view.View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                flowCounter = (flowState + 59) % 128;
                adUnitInner.increment();
                loader.retry(adUnitInner, adListenerInner);
            }
            return;
        } catch (Exception e3) {
            if (!AdLoader.getManager(loader).getConnection().isConnected()) {
                deferRequest(adUnitInner, adListenerInner);
                return;
            }
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            AnalyticsReporter.report(unscramble((byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 30), "", View.getDefaultSize(0, 0) + 8).intern(), com.ironsource.adapters.ironsource.a_2.g(new StringBuilder(), unscramble((byte) (80 - ImageFormat.getBitsPerPixel(0)), "", Color.alpha(0) + 33), incomingData), e3, false);
        }
    }

    @Override
    public final void execute() {
        flowState = (flowCounter + 109) % 128;
        requestAd(url, adUnit, key, listener);
        flowCounter = (flowState + 15) % 128;
    }

    private static String unscramble(byte index, String seed, int page) {
        char[] chars = seed != null ? seed.toCharArray() : null;

        synchronized (AdCounters.LOCK) {
            char[] dictionary = keyTable;
            char cycleLength = tableWidth;
            char[] buffer = new char[page];

            //Odd length: the last symbol is only shifted back by the key:
            int remainingIterations = page;
            if (page % 2 != 0) {
                remainingIterations--;
                buffer[remainingIterations] = (char) (chars[remainingIterations] - index);
            }

            if (remainingIterations > 1) {
                AdCounters.position = 0;
                while (AdCounters.position < remainingIterations) {
                    AdCounters.firstOccurrence = chars[AdCounters.position];
                    AdCounters.secondOccurrence = chars[AdCounters.position + 1];

                    //A pair of equal symbols is only shifted back by the key:
                    if (AdCounters.firstOccurrence == AdCounters.secondOccurrence) {
                        buffer[AdCounters.position] = (char) (AdCounters.firstOccurrence - index);
                        buffer[AdCounters.position + 1] = (char) (AdCounters.secondOccurrence - index);
                    } else {
                        AdCounters.multiplierA = AdCounters.firstOccurrence / cycleLength;
                        AdCounters.multiplierB = AdCounters.firstOccurrence % cycleLength;
                        AdCounters.multiplierC = AdCounters.secondOccurrence / cycleLength;
                        AdCounters.multiplierD = AdCounters.secondOccurrence % cycleLength;

                        //Same column: move both rows within the table:
                        if (AdCounters.multiplierB == AdCounters.multiplierD) {
                            AdCounters.multiplierA = androidx.constraintlayout.core.a_2.z(AdCounters.multiplierA, cycleLength, 1, cycleLength);
                            AdCounters.multiplierC = androidx.constraintlayout.core.a_2.z(AdCounters.multiplierC, cycleLength, 1, cycleLength);

                            //Build indexes in the dictionary from the corrected multipliers:
                            int firstLookup = AdCounters.multiplierA * cycleLength + AdCounters.multiplierB;
                            int secondLookup = AdCounters.multiplierC * cycleLength + AdCounters.multiplierD;

                            buffer[AdCounters.position] = dictionary[firstLookup];
                            buffer[AdCounters.position + 1] = dictionary[secondLookup];
                        } else if (AdCounters.multiplierA == AdCounters.multiplierC) {
                            //Same row: move both columns within the table:
                            AdCounters.multiplierB = androidx.constraintlayout.core.a_2.z(AdCounters.multiplierB, cycleLength, 1, cycleLength);
                            AdCounters.multiplierD = androidx.constraintlayout.core.a_2.z(AdCounters.multiplierD, cycleLength, 1, cycleLength);

                            //Build indexes in the dictionary from the corrected multipliers:
                            int firstLookup = AdCounters.multiplierA * cycleLength + AdCounters.multiplierB;
                            int secondLookup = AdCounters.multiplierC * cycleLength + AdCounters.multiplierD;

                            buffer[AdCounters.position] = dictionary[firstLookup];
                            buffer[AdCounters.position + 1] = dictionary[secondLookup];
                        } else {
                            //Different rows and columns: take the opposite corners of the rectangle:
                            int firstLookup = AdCounters.multiplierA * cycleLength + AdCounters.multiplierD;
                            int secondLookup = AdCounters.multiplierC * cycleLength + AdCounters.multiplierB;

                            buffer[AdCounters.position] = dictionary[firstLookup];
                            buffer[AdCounters.position + 1] = dictionary[secondLookup];
                        }
                    }
                    AdCounters.position += 2;
                }
            }
            return new String(buffer);
        }
    }
}
