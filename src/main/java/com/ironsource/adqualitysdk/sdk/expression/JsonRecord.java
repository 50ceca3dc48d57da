package com.ironsource.adqualitysdk.sdk.expression;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord implements Comparable {
    private EventMessage holder;
    private static char[] stringData = {};
    private static int nextIndex = 1;
    private static int lastIndex = 0;

    private int compareIndex(JsonRecord jsonRecord) {
        lastIndex = (nextIndex + 47) % 128;
        long index = getIndex();
        long index2 = jsonRecord.getIndex();
        if (index < index2) {
            lastIndex = (nextIndex + 45) % 128;
            return -1;
        }
        if (index == index2) {
            nextIndex = (lastIndex + 3) % 128;
            return 0;
        }
        return 1;
    }

    private int compareTimestamp(JsonRecord jsonRecord) {
        long timestamp = getTimestamp();
        long timestamp2 = jsonRecord.getTimestamp();
        if (timestamp < timestamp2) {
            lastIndex = (nextIndex + 51) % 128;
            return -1;
        }
        if (timestamp == timestamp2) {
            lastIndex = (nextIndex + 71) % 128;
            return compareIndex(jsonRecord);
        }
        nextIndex = (lastIndex + 31) % 128;
        return 1;
    }

    private static List<String> defaultKeys() {
        nextIndex = (lastIndex + 75) % 128;
        List<String> asList = Arrays.asList(SdkConstants.DEFAULT_KEY);
        nextIndex = (lastIndex + 97) % 128;
        return asList;
    }

    public final synchronized JSONObject getJson() {
        JSONObject payload;
        int i = nextIndex + 97;
        lastIndex = i % 128;
        if (i % 2 != 0) {
            payload = this.holder.getPayload();
            int i2 = 31 / 0;
        } else {
            payload = this.holder.getPayload();
        }
        nextIndex = (lastIndex + 61) % 128;
        return payload;
    }

    public final EventMessage getHolder() {
        lastIndex = (nextIndex + 27) % 128;
        EventMessage eventMessage = this.holder;
        int i = lastIndex + 15;
        nextIndex = i % 128;
        if (i % 2 != 0) {
            return eventMessage;
        }
        throw null;
    }

    public JsonRecord(EventMessage eventMessage) {
        this.holder = eventMessage;
    }

    private long getTimestamp() {
        JSONObject json;
        String decodeString;
        int i = lastIndex + 109;
        nextIndex = i % 128;
        if (i % 2 == 0) {
            json = getJson();
            decodeString = decodeString(false, new int[]{}, "\u0001\u0001");
        } else {
            json = getJson();
            decodeString = decodeString(true, new int[]{}, "\u0001\u0001");
        }
        long optLong = json.optLong(decodeString.intern());
        int i2 = lastIndex + 125;
        nextIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return optLong;
        }
        int i3 = 40 / 0;
        return optLong;
    }

    public final synchronized void saveIndex(int i) {
        lastIndex = (nextIndex + 25) % 128;
        if (this.holder.getPayload() != null) {
            int i2 = nextIndex + 73;
            lastIndex = i2 % 128;
            if (i2 % 2 != 0) {
                JsonUtils.update(this.holder.getPayload(), i, defaultKeys());
                throw null;
            }
            JsonUtils.update(this.holder.getPayload(), i, defaultKeys());
        }
    }

    private long getIndex() {
        JSONObject json;
        String decodeString;
        int i = lastIndex + 41;
        nextIndex = i % 128;
        if (i % 2 == 0) {
            json = getJson();
            decodeString = decodeString(false, new int[]{}, "");
        } else {
            json = getJson();
            decodeString = decodeString(true, new int[]{}, "");
        }
        long optInt = json.optInt(decodeString.intern());
        lastIndex = (nextIndex + 71) % 128;
        return optInt;
    }

    public final void putValue(String str) {
        int i = lastIndex + 39;
        nextIndex = i % 128;
        try {
            if (i % 2 != 0) {
                getJson().put(decodeString(false, new int[]{}, "\u0001\u0001\u0001").intern(), str);
            } else {
                getJson().put(decodeString(true, new int[]{}, "\u0001\u0001\u0001").intern(), str);
            }
        } catch (JSONException unused) {
        }
    }

    private String getName() {
        int i = lastIndex + 31;
        nextIndex = i % 128;
        if (i % 2 == 0) {
            this.holder.getId();
            throw null;
        }
        String id = this.holder.getId();
        nextIndex = (lastIndex + 13) % 128;
        return id;
    }

    @Override 
    public final int compareTo(Object obj) {
        int i = nextIndex + 63;
        lastIndex = i % 128;
        int i2 = i % 2;
        JsonRecord jsonRecord = (JsonRecord) obj;
        if (i2 != 0) {
            compareTimestamp(jsonRecord);
            throw null;
        }
        return compareTimestamp(jsonRecord);
    }

    @Override 
    public final boolean equals(Object obj) {
        int i = nextIndex + 57;
        lastIndex = i % 128;
        if (this == obj) {
            nextIndex = (i + 7) % 128;
            return true;
        }
        if (obj == null || JsonRecord.class != obj.getClass()) {
            return false;
        }
        boolean equals = getName().equals(((JsonRecord) obj).getName());
        int i2 = nextIndex + 51;
        lastIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return equals;
        }
        int i3 = 38 / 0;
        return equals;
    }

    @Override 
    public final int hashCode() {
        if (getJson() != null) {
            lastIndex = (nextIndex + 3) % 128;
            return getJson().hashCode();
        }
        nextIndex = (lastIndex + 87) % 128;
        return 0;
    }

    @Override 
    public final String toString() {
        lastIndex = (nextIndex + 111) % 128;
        String jSONObject = getJson().toString();
        int i = nextIndex + 35;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            return jSONObject;
        }
        throw null;
    }

    public final String getStringValue() {
        lastIndex = (nextIndex + 65) % 128;
        String optString = getJson().optString(decodeString(false, new int[]{}, "").intern());
        int i = lastIndex + 55;
        nextIndex = i % 128;
        if (i % 2 != 0) {
            return optString;
        }
        throw null;
    }

    public final String getStringOrNull() {
        lastIndex = (nextIndex + 7) % 128;
        String optString = getJson().optString(decodeString(false, new int[]{}, "\u0001\u0001\u0001").intern(), (String) null);
        int i = nextIndex + 49;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            return optString;
        }
        int i2 = 12 / 0;
        return optString;
    }

    // Decodes a slice of stringData: offset, length, shift and rotation come from iArr, bit flags from str.
    private static String decodeString(boolean z, int[] iArr, String str) {
        String str2;
        synchronized (ByteDecoder.lock) {
            byte[] bArr = null;
            if (str != null) {
                try {
                    bArr = str.getBytes("ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = new char[i2];
            System.arraycopy(stringData, i, cArr, 0, i2);
            if (bArr != null) {
                char[] cArr2 = new char[i2];
                char c = 0;
                for (ByteDecoder.index = 0; ByteDecoder.index < i2; ByteDecoder.index++) {
                    if (bArr[ByteDecoder.index] == 1) {
                        cArr2[ByteDecoder.index] = (char) (((cArr[ByteDecoder.index] << 1) + 1) - c);
                        c = cArr2[ByteDecoder.index];
                    } else {
                        cArr2[ByteDecoder.index] = (char) ((cArr[ByteDecoder.index] << 1) - c);
                        c = cArr2[ByteDecoder.index];
                    }
                }
                cArr = cArr2;
            }
            if (i4 > 0) {
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr, 0, cArr3, 0, i2);
                int i5 = i2 - i4;
                System.arraycopy(cArr3, 0, cArr, i5, i4);
                System.arraycopy(cArr3, i4, cArr, 0, i5);
            }
            if (z) {
                char[] cArr4 = new char[i2];
                for (ByteDecoder.index = 0; ByteDecoder.index < i2; ByteDecoder.index++) {
                    cArr4[ByteDecoder.index] = cArr[(i2 - ByteDecoder.index) - 1];
                }
                cArr = cArr4;
            }
            if (i3 > 0) {
                for (ByteDecoder.index = 0; ByteDecoder.index < i2; ByteDecoder.index++) {
                    cArr[ByteDecoder.index] = (char) (cArr[ByteDecoder.index] - iArr[2]);
                }
            }
            str2 = new String(cArr);
        }
        return str2;
    }
}
