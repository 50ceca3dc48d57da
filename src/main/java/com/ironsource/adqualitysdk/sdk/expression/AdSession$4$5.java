/*
 * Handles the HTTP reply to a request tied to a list of JSON records. A status from 200 to 299
 * logs success with the parent's tag, removes each record's holder from the session's storage,
 * hands the response to a background task and returns. A 403 queues one task per config entry of
 * the session. Any other status is logged with its code and body. Both non-success paths then
 * queue a shared task carrying the status and body. Transport errors go to a separate task.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;

final class AdSession$4$5 implements ResponseListener {
    private static int counter = 1;
    private static int ticket;
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    private static int offset = 96;
    private static char[] table = {};
    /**
     * The enclosing callback supplies the session, the record list and the tag that the success
     * log uses.
     */
    final AdSession$4 parent;

    @Override
    public final void handleResponse(HttpResponse httpResponse) {
        int statusCode = httpResponse.getResult().getStatusCode();
        final String body = httpResponse.getResult().getBody();
        // Only 200 through 299 count as success. For example, 204 takes this branch and 300 does
        // not.
        if (statusCode >= 200 && statusCode <= 299) {
            Logger.log(decode(126 - TextUtils.indexOf("", '0'), null, null,
                    "").intern(),
                    decode(TextUtils.getOffsetBefore("", 0) + 127, null, null,
                    "")
                    .intern(), parent.callbackTag);
            // Every record in the list is removed from storage before the success task is queued.
            for (JsonRecord jsonRecord : (List<JsonRecord>) parent.records) {
                AdSession.getStorage(parent.adSession).remove(jsonRecord.getHolder());
            }
            TaskExecutor.execute(new AdSession$4$5$1(this, httpResponse));
            // Returning here keeps a success from also reaching the shared follow-up task at the
            // end.
            return;
        }
        if (statusCode == 403) {
            // Synchronizing on the session stops other code that locks the session from running
            // while the config entries are walked.
            synchronized (parent.adSession) {
                for (ConfigSource2.ConfigEntry configEntry : (List<ConfigSource2.ConfigEntry>) AdSession.getConfigEntries(parent.adSession)) {
                    TaskExecutor.execute(new AdSession$4$5$5(configEntry));
                }
            }
        } else {
            Logger.log(decode(Color.red(0) + 127, null, null, "")
                    .intern(),
                    new StringBuilder()
                    .append(decode((ViewConfiguration.getTapTimeout() >> 16) + 127, null, null,
                    "")
                    .intern()).append(statusCode)
                    .append(decode((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null, "").intern())
                    .append(body).toString());
        }
        // Reached for 403 and for every other non-success status, after that status's own
        // handling.
        TaskExecutor.execute(new AdSession$4$5$2(this, httpResponse, statusCode, body));
    }

    @Override
    public final void handleError(HttpResponse httpResponse, String str) {
        // Errors are not handled inline. The response and message are passed to a task.
        TaskExecutor.execute(new AdSession$4$5$4(this, httpResponse, str));
        int i = ticket + 105;
        counter = i % 128;
        if (i % 2 == 0) {
            int ignored = 96 / 0;
        }
    }

    public AdSession$4$5(AdSession$4 parent) {
        this.parent = parent;
    }

    // Decodes an obfuscated string by reading the input backwards through the lookup table
    private static String decode(int shift, int[] codes, String chars, String bytes) {
        try {
            byte[] byteData = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charData = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            // The cursor and length live in static fields shared by all callers, so the lock keeps
            // concurrent decodes from overwriting each other's position.
            synchronized (ReverseCipher.lock) {
                char[] lookup = table;
                int base = offset;
                // Byte input is used when its flag is on. Otherwise char input is used, and the
                // int codes are the fallback. Each source is read from its end.
                if (decodeBytes) {
                    char[] output = new char[ReverseCipher.length = byteData.length];
                    ReverseCipher.index = 0;
                    while (ReverseCipher.index < ReverseCipher.length) {
                        int position = ReverseCipher.index;
                        int last = ReverseCipher.length - 1;
                        int current = ReverseCipher.index;
                        // Output index i reads input at length-1-i, offsets it by shift into the
                        // table and subtracts base. For example, with length 3, output 0 comes
                        // from input 2.
                        output[position] = (char) (lookup[byteData[last - current] + shift] - base);
                        ReverseCipher.index = current + 1;
                    }
                    return new String(output);
                }
                if (decodeChars) {
                    char[] output = new char[ReverseCipher.length = charData.length];
                    ReverseCipher.index = 0;
                    while (ReverseCipher.index < ReverseCipher.length) {
                        int position = ReverseCipher.index;
                        int last = ReverseCipher.length - 1;
                        int current = ReverseCipher.index;
                        output[position] = (char) (lookup[charData[last - current] - shift] - base);
                        ReverseCipher.index = current + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[ReverseCipher.length = codes.length];
                ReverseCipher.index = 0;
                while (ReverseCipher.index < ReverseCipher.length) {
                    int position = ReverseCipher.index;
                    int last = ReverseCipher.length - 1;
                    int current = ReverseCipher.index;
                    output[position] = (char) (lookup[codes[last - current] - shift] - base);
                    ReverseCipher.index = current + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable escape from a method that does not
     * declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
