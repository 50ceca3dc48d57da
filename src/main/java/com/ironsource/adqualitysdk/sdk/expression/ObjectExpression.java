package com.ironsource.adqualitysdk.sdk.expression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectExpression extends Expression {
    private Map<String, Expression> entries;
    private static int sequenceState = 1;
    private static int sequenceStep = 0;
    private static char[] encodedChars = {};

    public ObjectExpression(Map<String, Expression> entries, EvalContext context) {
        super(context);
        this.entries = new HashMap();
        for (String key : entries.keySet()) {
            this.entries.put(KeyCodec.decode(key), entries.get(key));
        }
    }

    // Decodes an obfuscated string from the packed character table
    private static String decode(boolean reverse, int[] params, String str) {
        char[] decoded;
        try {
            byte[] bytes = (byte[]) (str != null ? str.getBytes("ISO-8859-1") : str);
            synchronized (ByteDecoder.lock) {
                int offset = params[0];
                int length = params[1];
                char[] source = encodedChars;
                decoded = new char[length];
                System.arraycopy(source, offset, decoded, 0, length);
                if (bytes != null) {
                    char[] unpacked = new char[length];
                    ByteDecoder.index = 0;
                    char previous = 0;
                    while (ByteDecoder.index < length) {
                        unpacked[ByteDecoder.index] = bytes[ByteDecoder.index] == 1 ? (char) ((decoded[ByteDecoder.index] << 1) + 1 - previous) : (char) ((decoded[ByteDecoder.index] << 1) - previous);
                        char current = unpacked[ByteDecoder.index];
                        ByteDecoder.index++;
                        previous = current;
                    }
                    decoded = unpacked;
                }
                if (params[3] > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int split = length - params[3];
                    System.arraycopy(copy, 0, decoded, split, params[3]);
                    System.arraycopy(copy, params[3], decoded, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteDecoder.index = 0;
                    while (ByteDecoder.index < length) {
                        reversed[ByteDecoder.index] = decoded[(length - ByteDecoder.index) - 1];
                        ByteDecoder.index++;
                    }
                    decoded = reversed;
                }
                if (params[2] > 0) {
                    ByteDecoder.index = 0;
                    while (ByteDecoder.index < length) {
                        decoded[ByteDecoder.index] = (char) (decoded[ByteDecoder.index] - params[2]);
                        ByteDecoder.index++;
                    }
                }
            }
            return new String(decoded);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        int i = 1;
        StringBuilder sb = new StringBuilder();
        sb.append(decode(false, new int[]{}, "").intern());
        for (String str : this.entries.keySet()) {
            if (i == 0) {
                sequenceStep = (sequenceState + 57) % 128;
                sb.append(decode(false, new int[]{}, "\u0000\u0000").intern());
                sequenceState = (sequenceStep + 69) % 128;
            }
            sb.append(decode(true, new int[]{}, "").intern());
            sb.append(str);
            sb.append(decode(true, new int[]{}, "\u0000\u0000\u0000\u0000").intern());
            sb.append(this.entries.get(str));
            i = 0;
        }
        return com.ironsource.adapters.ironsource.a_2.f(decode(true, new int[]{}, ""), sb);
    }

    @Override // com.ironsource.adqualitysdk.sdk.expression.Expression
    public final Value evaluate(Scope scope, BridgeContext context) {
        JSONObject json = new JSONObject();
        Iterator<String> it = this.entries.keySet().iterator();
        while (it.hasNext()) {
            sequenceState = (sequenceStep + 11) % 128;
            String next = it.next();
            Value resolved = this.entries.get(next).resolve(scope, context);
            try {
                json.put(next, resolved.getValue());
            } catch (JSONException e) {
                BridgeLogger.log(context.getTag(), decode(false, new int[]{}, "").intern() + toTag(), e);
            }
        }
        Value value = new Value(json);
        int i = sequenceStep + 49;
        sequenceState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null && ObjectExpression.class == o.getClass()) {
                ObjectExpression objectExpression = (ObjectExpression) o;
                Map<String, Expression> map = this.entries;
                Map<String, Expression> otherMap = objectExpression.entries;
                if (map != null) {
                    return map.equals(otherMap);
                }
                if (otherMap == null) {
                    sequenceState = (sequenceStep + 85) % 128;
                    sequenceStep = (sequenceState + 7) % 128;
                    return true;
                }
                return false;
            }
            return false;
        }
        sequenceState = (sequenceStep + 107) % 128;
        return true;
    }

    @Override
    public final int hashCode() {
        sequenceStep = (sequenceState + 101) % 128;
        Map<String, Expression> map = this.entries;
        if (map != null) {
            sequenceState = (sequenceStep + 25) % 128;
            return map.hashCode();
        }
        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
