/*
 * Wraps a JSON payload with a string identifier and turns both into a new JSON object, each stored
 * under a key that decode rebuilds from the class character table. The one-argument constructor
 * passes a fresh random UUID string as the identifier, so every message built that way gets its
 * own id. The two-argument form stores the id and payload exactly as given, null included. decode
 * does all its work while holding CharCipherState.LOCK, because its loop counter is the shared
 * static CharCipherState.index.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONObject;

public final class EventMessage {
    private static int branchSeed;
    private static int branchState = 1;
    private static char[] cipherChars = {};
    private JSONObject payload;
    private String id;

    public EventMessage(JSONObject jSONObject) {
        this(jSONObject, UUID.randomUUID().toString());
    }

    public EventMessage(JSONObject jSONObject, String str) {
        this.payload = jSONObject;
        this.id = str;
    }

    // Rebuilds a string from the class character table using offset, length, shift and rotation parameters.
    private static String decode(boolean reverse, int[] params, String mask) throws UnsupportedEncodingException {
        byte[] bits = mask != null ? mask.getBytes("") : null;
        String result;
        // The lock is needed because CharCipherState.index is static and is also used by the same
        // routine in other classes; without it, two threads decoding at once would advance each
        // other's counter.
        synchronized (CharCipherState.LOCK) {
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = EventMessage.cipherChars;
            char[] chars = new char[length];
            // params must hold at least four entries, and offset plus length must stay within
            // cipherChars, or the copy throws IndexOutOfBoundsException.
            System.arraycopy(source, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                CharCipherState.index = 0;
                char previous = '\0';
                while (true) {
                    int pos = CharCipherState.index;
                    if (pos >= length) {
                        break;
                    }
                    // Each output char is twice the input char, plus one when the mask byte is 1,
                    // minus the previous output char. For example, inputs 40 (bit 0) then 60 (bit
                    // 1) give 80, then 121 - 80 = 41. The mask must have at least length bytes.
                    if (bits[pos] == 1) {
                        decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                    } else {
                        decoded[pos] = (char) ((chars[pos] << 1) - previous);
                    }
                    previous = decoded[pos];
                    pos++;
                    CharCipherState.index = pos;
                }
                chars = decoded;
            }
            // Rotates left by rotation places. With "abcde" and rotation 2, "ab" moves to
            // positions 3 and 4 and "cde" moves to 0 through 2, which gives "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharCipherState.index = 0;
                while (true) {
                    int pos = CharCipherState.index;
                    if (pos >= length) {
                        break;
                    }
                    reversed[pos] = chars[length - pos - 1];
                    pos++;
                    CharCipherState.index = pos;
                }
                chars = reversed;
            }
            // Runs last, after rotation and reversal, and lowers every char by the shift, so 'd'
            // (100) with shift 3 becomes 'a' (97).
            if (shift > 0) {
                CharCipherState.index = 0;
                while (true) {
                    int pos = CharCipherState.index;
                    if (pos >= length) {
                        break;
                    }
                    chars[pos] -= params[2];
                    pos++;
                    CharCipherState.index = pos;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    public final JSONObject toJson() {
        // Both JSONObject.put and decode throw checked exceptions, which the catch passes on
        // unchanged through rethrow.
        try {
            JSONObject jSONObject = new JSONObject();
            // The payload key is decoded without reversal and the id key with reversal, so the two
            // keys come from different processing of the table.
            jSONObject.put(decode(false, new int[]{}, "").intern(), this.payload);
            jSONObject.put(decode(true, new int[]{}, "").intern(), this.id);
            branchSeed = (branchState + 105) % 128;
            return jSONObject;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final String getId() {
        int i = branchSeed + 95;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.id;
    }

    public final JSONObject getPayload() {
        int i = branchSeed = (branchState + 61) % 128;
        JSONObject jSONObject = this.payload;
        branchState = (i + 57) % 128;
        return jSONObject;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged.
        // Callers write "throw rethrow(...)" only so the compiler sees that the statement ends the
        // method.
        throw (T) thrown;
    }
}
