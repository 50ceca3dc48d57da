package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class TimingReporter {

    // Rolling counters that drive the parity checks spread through this class.
    private static int flowCounter = 1;
    private static char gridSize = '\u0005';
    private static int flowState;
    private static char[] cipherTable = {};
    private static long xorKey = -5009144474268521418L;

    private long baseOffset;
    private long lastSeen;
    private long offset;
    private long reportedAt;
    private Boolean enabled = null;
    private int mode;

    // Decodes a string encoded as character pairs over a square substitution table.
    private static String decodeBytes(byte shift, String str, int length) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (PairDecodeState.lock) {
            char[] table = cipherTable;
            char size = gridSize;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < length) {
                    PairDecodeState.first = charArray[PairDecodeState.index];
                    PairDecodeState.second = charArray[PairDecodeState.index + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        out[PairDecodeState.index] = (char) (PairDecodeState.first - shift);
                        out[PairDecodeState.index + 1] = (char) (PairDecodeState.second - shift);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / size;
                        PairDecodeState.firstColumn = PairDecodeState.first % size;
                        PairDecodeState.secondRow = PairDecodeState.second / size;
                        PairDecodeState.secondColumn = PairDecodeState.second % size;
                        if (PairDecodeState.firstColumn == PairDecodeState.secondColumn) {
                            PairDecodeState.firstRow = androidx.constraintlayout.core.a_2.z(PairDecodeState.firstRow, size, 1, size);
                            PairDecodeState.secondRow = androidx.constraintlayout.core.a_2.z(PairDecodeState.secondRow, size, 1, size);
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            int position = PairDecodeState.index;
                            out[position] = table[firstIndex];
                            out[position + 1] = table[secondIndex];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstColumn = androidx.constraintlayout.core.a_2.z(PairDecodeState.firstColumn, size, 1, size);
                            PairDecodeState.secondColumn = androidx.constraintlayout.core.a_2.z(PairDecodeState.secondColumn, size, 1, size);
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            int position = PairDecodeState.index;
                            out[position] = table[firstIndex];
                            out[position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.secondColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.firstColumn;
                            int position = PairDecodeState.index;
                            out[position] = table[firstIndex];
                            out[position + 1] = table[secondIndex];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    public static long setReportedAt(TimingReporter reporter, long value) {
        int counter = flowCounter = (flowState + 37) % 128;
        reporter.reportedAt = value;
        int next = counter + 71;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public static long setOffset(TimingReporter reporter, long value) {
        int state = flowState;
        flowCounter = (state + 33) % 128;
        reporter.offset = value;
        flowCounter = (state + 9) % 128;
        return value;
    }

    public static long getReportedAt(TimingReporter reporter) {
        int counter = flowCounter = (flowState + 45) % 128;
        long value = reporter.reportedAt;
        int next = counter + 59;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public static long getLastSeen(TimingReporter reporter) {
        int counter = flowCounter = (flowState + 31) % 128;
        long value = reporter.lastSeen;
        flowState = (counter + 97) % 128;
        return value;
    }

    private void addTimings(JSONObject json) {
        flowCounter = (flowState + 123) % 128;
        boolean synced;
        try {
            byte shift = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 58);
            long threadTime = SystemClock.currentThreadTimeMillis();
            long value;
            if (json.optInt(decodeBytes(shift, "",
                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2).intern(), 1)
                    != mode && !isInSync(json)) {
                byte otherShift = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 32);
                float maxVolume = AudioTrack.getMaxVolume();
                value = json.optLong(decodeBytes(otherShift, "", 4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))
                        .intern()) + offset;
                json.put(decodeText("",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), offset);
                synced = false;
            } else {
                value = json.optLong(decodeBytes((byte) (27 - ExpandableListView.getPackedPositionType(0L)), "",
                        View.getDefaultSize(0, 0) + 2).intern()) + baseOffset;
                json.put(decodeText("", View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern(), baseOffset);
                synced = true;
            }
            json.put(EventKeys.TIMESTAMP, value);
            if (!enabled) {
                flowState = (flowCounter + 69) % 128;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                json.put(decodeBytes((byte) (47 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "",
                        3 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), false);
            }
        } catch (JSONException e) {
            return;
        }
        addBaseTimestamp(json, synced);
        addOffsetTimestamp(json, synced);
    }

    public static Boolean setEnabled(TimingReporter reporter, Boolean value) {
        int counter = flowCounter;
        flowState = (counter + 85) % 128;
        reporter.enabled = value;
        flowState = (counter + 119) % 128;
        return value;
    }

    public static long setBaseOffset(TimingReporter reporter, long value) {
        int counter = flowCounter;
        flowState = (counter + 23) % 128;
        reporter.baseOffset = value;
        flowState = (counter + 109) % 128;
        return value;
    }

    public static long setLastSeen(TimingReporter reporter, long value) {
        int next = flowState + 49;
        flowCounter = next % 128;
        int parity = next % 2;
        reporter.lastSeen = value;
        if (parity == 0) {
            throw null;
        }
        return value;
    }

    // Decodes a string whose characters are XOR-masked with a rolling key.
    private static String decodeText(String str, int start) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            char[] decoded = XorDecodeState.expand(xorKey, charArray, start);
            XorDecodeState.index = 4;
            while (XorDecodeState.index < decoded.length) {
                int index = XorDecodeState.index;
                int position = XorDecodeState.position = index - 4;
                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ position * xorKey);
                XorDecodeState.index = index + 1;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    private void addBaseTimestamp(JSONObject json, boolean synced) {
        flowState = (flowCounter + 123) % 128;
        if (json.has(decodeBytes((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 106), "",
                KeyEvent.keyCodeFromString("") + 3).intern())) {
            long value;
            if (synced) {
                int next = flowCounter + 37;
                flowState = next % 128;
                if (next % 2 != 0) {
                    value = json.optLong(decodeText("", Color.alpha(1)).intern()) % baseOffset;
                } else {
                    value = json.optLong(decodeText("", Color.alpha(0)).intern()) + baseOffset;
                }
            } else {
                value = json.optLong(decodeBytes((byte) (View.resolveSize(0, 0) + 106), "",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3).intern()) + offset;
            }
            try {
                json.put(decodeBytes((byte) (106 - (ViewConfiguration.getScrollBarSize() >> 8)), "",
                        Color.red(0) + 3).intern(), value);
            } catch (JSONException ignored) {
            }
        }
    }

    private void addOffsetTimestamp(JSONObject json, boolean synced) {
        JSONObject nested = json.optJSONObject(decodeText("",
                ViewConfiguration.getJumpTapTimeout() >> 16).intern());
        if (nested == null) {
            return;
        }
        Long adjusted = null;
        if (synced) {
            long value = nested.optLong(decodeBytes((byte) (16 - KeyEvent.getDeadChar(0, 0)), "",
                    1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
            if (value > 0L) {
                adjusted = value + baseOffset;
            }
        } else {
            float length = PointF.length(0.0F, 0.0F);
            long value = nested.optLong(decodeText("",
                    length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern());
            if (value > 0L) {
                int next = flowCounter + 75;
                flowState = next % 128;
                if (next % 2 != 0) {
                    adjusted = value / offset;
                } else {
                    adjusted = value + offset;
                }
            }
        }
        if (adjusted == null) {
            return;
        }
        int check = flowCounter + 93;
        flowState = check % 128;
        int parity = check % 2;
        try {
            nested.put((parity != 0 ? decodeText("", ViewConfiguration.getScrollBarSize() << 59)
                    : decodeText("", ViewConfiguration.getScrollBarSize() >> 8)).intern(), adjusted);
        } catch (JSONException ignored) {
        }
    }

    private boolean isInSync(JSONObject json) {
        flowState = (flowCounter + 99) % 128;
        long elapsed = lastSeen - reportedAt;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        if (Math.abs(elapsed - (json.optLong(decodeBytes((byte) ((packedPosition < 0L ? -1
                : packedPosition == 0L ? 0 : 1) + 32), "", TextUtils.indexOf("", '0', 0, 0) + 4)
                .intern()) - json.optLong(decodeBytes((byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27),
                "", TextUtils.indexOf("", '0') + 3).intern()))) <= 10L) {
            int next = flowCounter + 55;
            flowState = next % 128;
            return next % 2 == 0;
        }
        return false;
    }

    public final boolean report(JSONObject json) {
        flowCounter = (flowState + 13) % 128;
        if (!hasTimingKeys(json)) {
            int next = flowState + 81;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                Boolean current = enabled;
                int ignored = 44 / 0;
                if (current == null) {
                    return false;
                }
            } else if (enabled == null) {
                return false;
            }
            try {
                addTimings(json);
            } catch (Exception e) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float minVolume = AudioTrack.getMinVolume();
                AnalyticsReporter.report(decodeBytes((byte) (33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        "",
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21).intern(),
                        decodeBytes((byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 116),
                        "",
                        25 - KeyEvent.keyCodeFromString("")).intern(), e, false);
                return false;
            }
            int after = flowCounter + 53;
            flowState = after % 128;
            if (after % 2 != 0) {
                int ignored = 95 / 0;
            }
            return true;
        }
        return false;
    }

    private static boolean hasTimingKeys(JSONObject json) {
        if (!json.has(decodeText("", TextUtils.indexOf("", '0') + 1).intern())) {
            flowCounter = (flowState + 31) % 128;
            if (!json.has(decodeText("", View.MeasureSpec.getMode(0)).intern())) {
                flowState = (flowCounter + 1) % 128;
                return false;
            }
        }
        return true;
    }

    public TimingReporter(int mode) {
        this.mode = mode;
        final TimingReporter reporter = this;
        Registry.getInstance().register(new Callback() {
            private static int callbackState;
            private static int callbackCounter = 1;
            private static char[] charTable = {};
            private static long charKey = 2545255649113166131L;

            // Decodes a slice of the character table masked with a rolling key.
            private static String decodeChars(int length, int start, char mask) {
                synchronized (TableDecodeState.lock) {
                    char[] out = new char[length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < length) {
                        int index = TableDecodeState.index;
                        out[index] = (char) (int) (charTable[start + index] ^ index * charKey ^ mask);
                        TableDecodeState.index = index + 1;
                    }
                    return new String(out);
                }
            }

            @Override
            public final void run() {
                int next = callbackState + 75;
                callbackCounter = next % 128;
                Status current;
                long time;
                boolean active;
                if (next % 2 == 0) {
                    current = Registry.getInstance().getCurrent();
                    time = current.getState();
                    active = time != 1L;
                } else {
                    current = Registry.getInstance().getCurrent();
                    time = current.getState();
                    active = time != 0L;
                }
                if (active) {
                    TimingReporter.setEnabled(reporter, Boolean.TRUE);
                } else {
                    callbackCounter = (callbackState + 7) % 128;
                    TimingReporter.setEnabled(reporter, Boolean.FALSE);
                    time = current.getTime();
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    String tag = decodeChars(21 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            View.MeasureSpec.makeMeasureSpec(0, 0), (char) (View.MeasureSpec.getMode(0) + 3120))
                            .intern();
                    int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33;
                    float length = PointF.length(0.0F, 0.0F);
                    AnalyticsReporter.report(tag,
                            decodeChars(messageLength, 21 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), null, false);
                }
                TimingReporter.setReportedAt(reporter, current.getBaseTime());
                TimingReporter.setLastSeen(reporter, current.getTime());
                TimingReporter.setBaseOffset(reporter, time - TimingReporter.getReportedAt(reporter));
                TimingReporter.setOffset(reporter, time - TimingReporter.getLastSeen(reporter));
            }
        });
    }
}
