/*
 * Sends JSON over HTTP and wraps the reply in an HttpResponse carrying body, status code, status
 * message and elapsed time. post builds a body in which a hash of the JSON text is spliced in
 * before its closing brace, encodes it, gzip-compresses it when it is longer than 256 characters,
 * writes it on a writable connection and reads the reply. get opens a plain connection and reads
 * the reply directly. Both log and return null on any Throwable. Request methods, header names and
 * values, charset names and log text are built at run time by decodeText and decodeString from
 * static tables under shared locks, and most methods also advance the shared counters callCounter
 * and lastCounter modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class HttpRequester {

    /**
     * Subtracted by decodeString from every character it looks up in keyCharsA.
     */
    private static int saltShift = 95;
    /**
     * Lookup table for decodeString; each output character is one entry of this table minus
     * saltShift.
     */
    private static char[] keyCharsA = new char[0];
    /**
     * When true, decodeString reads its source from the bytes of its last argument and returns
     * before looking at useReverseOrder.
     */
    private static boolean useForwardOrder = true;
    /**
     * Checked only when useForwardOrder is false; selects the primary char array as decodeString's
     * source, otherwise the int array is used.
     */
    private static boolean useReverseOrder = true;
    /**
     * Character map that decodeText indexes at quotient * keyDivisor + remainder.
     */
    private static char[] keyCharsB = new char[0];
    /**
     * decodeText splits each key character by this value; with 7, character code 65 gives quotient
     * 9 and remainder 2.
     */
    private static char keyDivisor = 7;
    /**
     * Shared step counter; every update is taken % 128, so it stays in 0..127, and several methods
     * branch on its parity.
     */
    private static int callCounter = 1;
    /**
     * Partner of callCounter; the methods set each counter from the other plus an offset, so each
     * update depends on the order of earlier calls.
     */
    private static int lastCounter = 0;

    /**
     * Returns the JSON text with its final '}' cut off, followed by a decoded separator, the hash
     * and a decoded tail; for {"a":1} the kept prefix is {"a":1.
     */
    private static String buildRequestBody(JSONObject jsonObject) {

        String dataString = jsonObject.toString();
        // The hash is taken over the complete text, closing brace included, before any splicing,
        // so it covers the JSON exactly as serialized.
        String key = StringHasher.hash(dataString);

        String requestBody = dataString.substring(0, dataString.lastIndexOf('}')) + decodeText((byte) (37 - View.resolveSizeAndState(0, 0, 0)), "", 7 - TextUtils.indexOf("", "", 0, 0)).intern() + key;
        requestBody += decodeText((byte)(25 + (ViewConfiguration.getLongPressTimeout() >> 16)), "",  3 + ExpandableListView.getPackedPositionChild(0L));


        callCounter = (lastCounter + 27) % 128;
        return requestBody;
    }

    /**
     * Returns the response body, or null when res is null; the parity of callCounter + 3 picks the
     * branch, and both branches give null for a null response.
     */
    public static String getBody(HttpResponse res) {
        int counter = callCounter + 3;
        lastCounter = counter % 128;
        if (counter % 2 != 0)
        {
            int guard = 23 / 0;
            if (res == null)
            {
                return  null;
            }

        }
        else if (res == null)
        {
            return  null;
        }

        String body = res.getBody();

        callCounter = (lastCounter + 11) % 128;
        return body;
    }

    /**
     * Requests url on a connection from openConnection and returns status, message, body and
     * elapsed time. The parity of callCounter + 119 picks between two branches that open and read
     * the same way and differ only in the status limit checked before disconnecting.
     */
    public static HttpResponse get(String url) throws UnsupportedEncodingException {
        int tmpFile = callCounter + 119;
        lastCounter = tmpFile % 128;
        boolean authUri = (tmpFile) % 2 != 0;

        String response;
        int statusCode;
        String statusMsg;
        HttpURLConnection connection;
        long requestTime;
        try {


            if (authUri)
            {
                connection = openConnection(url);
                // Timing starts before readResponse, whose getInputStream call performs the
                // network exchange, so the elapsed time covers sending the request and reading the
                // reply.
                requestTime = Clock.now();
                response = HttpRequester.readResponse(connection);
                // The status is read after the body; if readResponse failed, for example on an
                // error status, the response still gets this code with a null body.
                statusCode = connection.getResponseCode();
                statusMsg = connection.getResponseMessage();
                if (statusCode >= 22809)
                {
                    callCounter = (lastCounter + 21) % 128;
                    connection.disconnect();
                }
            }
            else
            {
                connection = openConnection(url);
                requestTime = Clock.now();
                response = HttpRequester.readResponse(connection);
                statusCode = connection.getResponseCode();
                statusMsg = connection.getResponseMessage();
                 // Only error statuses of 400 and above disconnect here; successful connections
                 // are left as they are.
                 if (statusCode >= 400)
                {
                    callCounter = (lastCounter + 21) % 128;
                    connection.disconnect();
                }
            }

            // Elapsed time is end minus start in Clock.now units; a start of 1000 and an end of
            // 1250 give 250.
            HttpResponse res = new HttpResponse(response, statusCode, statusMsg, Clock.now() - requestTime);


            lastCounter = (callCounter + 97) % 128;
            return res;
        } catch (Throwable throwable) {
            // Any Throwable from opening, reading or status calls is logged with a decoded tag, a
            // decoded prefix and the throwable's message; execution then reaches the final return
            // null.
            Logger2.log(decodeString(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(),
                    decodeText((byte) (50 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)), "", 28 + MotionEvent.axisFromString("")).intern() +
                            throwable.getLocalizedMessage(), throwable);
        }
        return null;
    }

    /**
     * Rebuilds length characters from key under DecodeState.lock. Equal pairs are shifted by
     * decodeFactor. Other pairs are split into quotient and remainder by keyDivisor, and a rule
     * chosen by matching remainders, matching quotients or neither maps them into keyCharsB.
     */
    private static String decodeText(byte decodeFactor, String key, int length) {
        char[] keyCharSource = key != null ? key.toCharArray() : null;
        String result;

        synchronized (DecodeState.lock) {
            char[] outputChars;
            char[] charMap = keyCharsB;
            char divisor = keyDivisor;
            int len = length;
            int shift = decodeFactor;
            outputChars = new char[len];

            // Pairs need two characters, so an odd length decodes its last one alone; for length
            // 5, index 4 is shifted and the pairs (0,1) and (2,3) follow.
            if (len % 2 != 0) {
                len--;
                outputChars[len] = (char) (keyCharSource[len] - shift);
            }

            // Characters are decoded in pairs through the character map.
            if (len > 1) {
                // DecodeState fields are shared static scratch values, so this loop depends on
                // holding the lock for its whole run.
                DecodeState.index = 0;
                while (DecodeState.index < len) {
                    DecodeState.charA = keyCharSource[DecodeState.index];
                    DecodeState.charB = keyCharSource[DecodeState.index + 1];

                    // An identical pair cannot be placed by the grid rules below, so both
                    // characters just get the plain shift.
                    if (DecodeState.charA == DecodeState.charB) {
                        outputChars[DecodeState.index] = (char) (DecodeState.charA - shift);
                        outputChars[DecodeState.index + 1] = (char) (DecodeState.charB - shift);
                    } else {
                        DecodeState.quotientA = DecodeState.charA / divisor;
                        DecodeState.remainderA = DecodeState.charA % divisor;
                        DecodeState.quotientB = DecodeState.charB / divisor;
                        DecodeState.remainderB = DecodeState.charB % divisor;

                        // Same remainder: both quotients pass through a_2.z with the divisor
                        // before positions are rebuilt, and the remainders stay unchanged.
                        if (DecodeState.remainderA == DecodeState.remainderB) {
                            DecodeState.quotientA = androidx.constraintlayout.core.a_2.z(DecodeState.quotientA, divisor, 1, divisor);
                            DecodeState.quotientB = androidx.constraintlayout.core.a_2.z(DecodeState.quotientB, divisor, 1, divisor);

                            int posA = DecodeState.quotientA * divisor + DecodeState.remainderA;
                            int posB = DecodeState.quotientB * divisor + DecodeState.remainderB;

                            outputChars[DecodeState.index] = charMap[posA];
                            outputChars[DecodeState.index + 1] = charMap[posB];

                        } else if (DecodeState.quotientA == DecodeState.quotientB) {
                            DecodeState.remainderA = androidx.constraintlayout.core.a_2.z(DecodeState.remainderA, divisor, 1, divisor);
                            DecodeState.remainderB = androidx.constraintlayout.core.a_2.z(DecodeState.remainderB, divisor, 1, divisor);

                            int posA = DecodeState.quotientA * divisor + DecodeState.remainderA;
                            int posB = DecodeState.quotientB * divisor + DecodeState.remainderB;

                            outputChars[DecodeState.index] = charMap[posA];
                            outputChars[DecodeState.index + 1] = charMap[posB];

                        } else {
                            // Neither part matches, so the remainders are swapped; with divisor 7,
                            // codes 65 (q 9, r 2) and 75 (q 10, r 5) give positions 9*7+5 = 68 and
                            // 10*7+2 = 72.
                            int posA = DecodeState.quotientA * divisor + DecodeState.remainderB;
                            int posB = DecodeState.quotientB * divisor + DecodeState.remainderA;

                            outputChars[DecodeState.index] = charMap[posA];
                            outputChars[DecodeState.index + 1] = charMap[posB];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            result = new String(outputChars);
        }
        return result;
    }

    /**
     * Sends jsonObject to url. buildPayload may set a request header, so it runs before writeBytes
     * connects, because HttpURLConnection rejects header changes once connected.
     */
    public static HttpResponse post(JSONObject jsonObject, String url) throws UnsupportedEncodingException {
        callCounter = (lastCounter + 61) % 128;
        String response;
        int statusCode;
        String statusMsg;
        HttpURLConnection connection;
        HttpResponse res;

        try {
            connection = openWritableConnection(url);
            byte[] data = buildPayload(connection, jsonObject);
            // The clock starts after building and any compression, so elapsed time excludes that
            // local work.
            final long requestTime = Clock.now();
            writeBytes(connection, data);
            response = HttpRequester.readResponse(connection);
            statusCode = connection.getResponseCode();
            statusMsg = connection.getResponseMessage();
            if (statusCode >= 400) {
                connection.disconnect();
            }

            res = new HttpResponse(response, statusCode, statusMsg, (Clock.now() - requestTime));
        } catch (final Throwable throwable) {
            float maxVolume = AudioTrack.getMaxVolume();
            Logger2.log(decodeString(null, null, 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "").intern(), decodeText((byte) (View.MeasureSpec.getMode(0) + 121), "", TextUtils.indexOf("", '0') + 29).intern() + throwable.getLocalizedMessage(), throwable);
            return null;
        }

        int counter = lastCounter + 7;
        callCounter = counter % 128;
        if (counter % 2 == 0)
        {
            int guard = 80 / 0;
        }

        return res;
    }

    /**
     * Counts characters, not encoded bytes: 256 characters gives false and 257 gives true.
     */
    private static boolean isLargeBody(String requestBody) {
        lastCounter = (callCounter + 97) % 128;
        if (requestBody.length() > 256) {
            callCounter = (lastCounter + 21) % 128;
            return true;
        }
        return false;
    }

    /**
     * Creates a connection for url and sets a decoded method and one decoded header. It turns off
     * caches, enables input and output, and sets both timeouts to 60000 ms, one minute. It does
     * not connect; writeBytes does, and any exception goes back to post's catch.
     */
    private static HttpURLConnection openWritableConnection(String url) throws IOException {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(decodeText((byte) (105 - ExpandableListView.getPackedPositionChild(0L)), "", 4 - KeyEvent.getDeadChar(0, 0)).intern());
            connection.setRequestProperty(decodeText((byte) (ViewConfiguration.getPressedStateDuration() >> 16), "", 13 + TextUtils.lastIndexOf("", '0', 0)).intern(), decodeText((byte) (99 - TextUtils.indexOf("", "", 0)), "", 31 + (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);

            int temp = callCounter + 123;
            lastCounter = temp % 128;
            if (temp % 2 != 0) {
                throw null;
            }
        } catch (final Throwable recvBuild) {
                throw recvBuild;
            }



        return connection;
    }

    /**
     * Reads the whole reply line by line and returns it, or null after logging when reading fails.
     * getInputStream throws for error statuses, so those replies come back null here.
     */
    private static String readResponse(HttpURLConnection connection) throws UnsupportedEncodingException {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String response = null;

        try {
            inputStream = connection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuffer sb = new StringBuffer();

            // Lines are joined with '\r'.
            while ((line = bufferedReader.readLine()) != null) {
                callCounter = (lastCounter + 125) % 128;
                 // Separators go only between lines, because readLine drops terminators, so
                 // "a\nb\n" becomes "a\rb" and a single line gets no separator.
                 if (sb.length() > 0) {
                    sb.append('\r');
                    callCounter = (lastCounter + 83) % 128;
                }
                sb.append(line);
                callCounter = (lastCounter + 105) % 128;
            }
            response = sb.toString();
        } catch (final Throwable readException) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger2.log(decodeString(null, null, 126 - TextUtils.lastIndexOf("", '0'), "").intern(), decodeText((byte) (ViewConfiguration.getPressedStateDuration() >> 16), "", 23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), readException);
        } finally {
            // Both are handed to closeQuietly on success and on failure; inputStream is still null
            // when getInputStream threw.
            closeQuietly(inputStream);
            closeQuietly(bufferedReader);
        }
        return response;
    }


    /**
     * Builds a string under CharDecoder2.lock by walking the selected source from its last element
     * to its first. Each value, offset by shiftFactor, indexes keyCharsA, and saltShift is
     * subtracted from the entry found. With source [3,5] and shiftFactor 2 in the first branch,
     * output[0] uses keyCharsA[7] and output[1] uses keyCharsA[5].
     */
    private static String decodeString(String encodedPrimary, int[] encodedSecondary, int shiftFactor, String encodedTertiary) throws UnsupportedEncodingException {
        String tempStringA;
        byte[] keyBytes = encodedTertiary != null ? encodedTertiary.getBytes("") : null;
        char[] primaryChars = encodedPrimary != null ? encodedPrimary.toCharArray() : null;

        synchronized (CharDecoder2.lock) {
            char[] sourceCharArray = keyCharsA;
            int decodeFactor = saltShift;

            if (useForwardOrder) {
                CharDecoder2.length = keyBytes.length;
                char[] decodedBuffer = new char[CharDecoder2.length];

                CharDecoder2.index = 0;
                while (CharDecoder2.index < CharDecoder2.length) {
                    // Source values are added to shiftFactor here, while the two later branches
                    // subtract it.
                    decodedBuffer[CharDecoder2.index] = (char) (sourceCharArray[keyBytes[CharDecoder2.length - 1 - CharDecoder2.index] + shiftFactor] - decodeFactor);
                    CharDecoder2.index = CharDecoder2.index + 1;
                }

                return new String(decodedBuffer);

            }

            if (useReverseOrder) {

                CharDecoder2.length = primaryChars.length;
                char[] decodedBuffer = new char[CharDecoder2.length];

                CharDecoder2.index = 0;
                while (CharDecoder2.index < CharDecoder2.length) {
                    decodedBuffer[CharDecoder2.index] = (char) (sourceCharArray[primaryChars[CharDecoder2.length - 1 - CharDecoder2.index] - shiftFactor] - decodeFactor);
                    CharDecoder2.index = CharDecoder2.index + 1;
                }

                return new String(decodedBuffer);

            }

            // Reached only when both order flags are false; it reads the int array the same way.
            CharDecoder2.length = encodedSecondary.length;
            char[] decodedBuffer = new char[CharDecoder2.length];

            CharDecoder2.index = 0;
            while (CharDecoder2.index < CharDecoder2.length) {
                decodedBuffer[CharDecoder2.index] = (char) (sourceCharArray[encodedSecondary[CharDecoder2.length - 1 - CharDecoder2.index] - shiftFactor] - decodeFactor);
                CharDecoder2.index = CharDecoder2.index + 1;
            }

            tempStringA = new String(decodedBuffer);
        }
        return tempStringA;
    }

    /**
     * Turns the JSON into request bytes. Bodies of 256 characters or fewer are returned as
     * encoded. Larger ones get a header on connection and are gzip-compressed. The two branches
     * chosen by the parity of lastCounter + 25 differ only in the arguments used to decode the
     * charset name.
     */
    private static byte[] buildPayload(HttpURLConnection connection, JSONObject jsonObject) throws UnsupportedEncodingException {
        int tempVarB = lastCounter + 25;
        callCounter = tempVarB % 128;
        boolean whileCheck = (tempVarB) % 2 == 0;

        String requestData = buildRequestBody(jsonObject);
        byte[] payloadBytes;
        if (whileCheck)
        {
            payloadBytes = requestData.getBytes(decodeText(((byte) (64  + Color.argb(1, 0,0,0))),"", 150 * android.os.Process.myTid() ).intern());

            // The size test uses the character count of the text, not the length of payloadBytes.
            if (!isLargeBody(requestData)) {
                callCounter = (lastCounter + 105) % 128;
                return payloadBytes;
            }
        }
        else
        {
            payloadBytes = requestData.getBytes(decodeText(((byte)( 94  + Color.argb(0, 0,0,0))), "", 5 - (android.os.Process.myTid() >> 22)).intern());

            if (!isLargeBody(requestData)) {
                callCounter = (lastCounter + 105) % 128;
                return payloadBytes;
            }
        }

        // Large bodies are sent gzip-compressed with a matching request header.
        lastCounter = (callCounter + 27) % 128;
        float pointLength = PointF.length(0.0F, 0.0F);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The header is set here, before writeBytes calls connect, so it is still accepted.
        connection.setRequestProperty(decodeText((byte)( 50+ (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "",
                                16 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern(),

        decodeString(null, null, 127 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), "").intern());

        payloadBytes = gzipCompress(payloadBytes);
        callCounter = (lastCounter + 105) % 128;

        return payloadBytes;
    }

    /**
     * Connects, then writes the whole payload, flushes it and passes the stream to closeQuietly;
     * IO errors propagate to post, and the reply is read afterwards by readResponse.
     */
    private static void writeBytes(HttpURLConnection connection, byte[] payload) throws IOException {
        connection.connect();

        DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
        outputStream.write(payload);
        outputStream.flush();
        closeQuietly(outputStream);

        lastCounter = (callCounter + 7) % 128;
    }

    /**
     * Compresses data into an in-memory gzip stream. Any exception is rethrown as a
     * RuntimeException, which post's catch handles. Empty input still yields a gzip header and
     * trailer.
     */
    private static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream byteOut = null;
        OutputStream gzipOut = null;
        byte[] compressed;

        try {
            byteOut = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(byteOut);
            gzipOut.write(data);
            gzipOut.flush();
            // Closing finishes the deflate output and writes the gzip trailer, so it must come
            // before toByteArray or the bytes would be incomplete.
            gzipOut.close();
            // Cleared so the finally block does not close the stream a second time.
            gzipOut = null;

            compressed = byteOut.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Non-null here only when write, flush or close threw; a second close is tried and any
            // error from it is ignored.
            if (gzipOut != null) {
                try {
                    gzipOut.close();
                } catch (Exception ignored) {
                }
            }
        }



        lastCounter = (callCounter + 51) % 128;
        return compressed;
    }


    /**
     * Swallows any Throwable raised while closing, so a failing close does not replace the
     * caller's result. The branch follows the parity of (callCounter + 51) % 128, and a null
     * argument is checked only on the even branch.
     */
    private static void closeQuietly(Closeable closeable) {
        lastCounter = (callCounter + 51) % 128;

        if (lastCounter % 2 == 0)
        {
            if (closeable != null)
            {
                lastCounter = (callCounter + 7) % 128;
                int res = lastCounter % 2;

                if (res != 0)
                {
                    try
                    {
                        closeable.close();
                        throw null;
                    }
                    catch (final Throwable ignored)
                    {
                    }
                }
                else
                {
                    try {
                        (closeable).close();
                    } catch (final Throwable ignored) {
                    }
                }
            }

        }
        else
        {
            try
            {
                throw null;
            }
            catch (final Throwable ignored)
            {

            }
        }


    }

    /**
     * Creates a connection for url with a decoded request method, default timeouts and no extra
     * headers. It does not connect; readResponse's getInputStream does. A malformed url throws an
     * IOException, which get catches.
     */
    private static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection;
        connection = (HttpURLConnection) new URL(url).openConnection();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        connection.setRequestMethod(decodeText((byte)(119  - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), "",3 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());

        int counter = lastCounter + 97;
        callCounter = counter % 128;
        if (counter % 2 == 0)
        {
            int guard = 5 / 0;
        }
        return connection;
    }

}
