/*
 * Helpers for matching text against regular expressions, comparing version strings, checking
 * lengths and unpacking Base64-encoded gzip data. Every fixed string the methods need, such as
 * patterns, separators and a charset name, comes from decodeString at run time. decodeString turns
 * int arrays into text using keyTable and the shared BlockCipher state. findFirstMatch,
 * findMatchesInArray and findFirstMatchInArray all go through the private findMatches.
 * findFirstMatch can first pass its pattern through normalizePattern.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class StringUtils {
    // Key schedule for decodeString; supply the real values.
    private static int[] keyTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Returns true only when the text decodes as Base64 and the result starts with a valid gzip
     * header, since building a GZIPInputStream reads that header. Any Throwable, including bad
     * Base64, gives false. It also returns false whenever TaskExecutor reports disabled.
     */
    public static boolean isGzipBase64(String str) {
        if (TaskExecutor.isDisabled()) {
            return false;
        }
        boolean valid = true;
        try {
            byte[] decode = Base64.decode(str, 0);
            InputStream byteArrayInputStream = new ByteArrayInputStream(decode);
            new GZIPInputStream(byteArrayInputStream);
        } catch (Throwable e) {
            valid = false;
        }
        return valid;
    }

    public static String decompressBase64(String defaultValue) {
        int read;
        // isGzipBase64 has already checked the input, so the decode below should not fail, but any
        // Throwable still maps to null.
        if (defaultValue == null || TaskExecutor.isDisabled() || !isGzipBase64(defaultValue)) {
            return null;
        }
        InputStream byteArrayInputStream;
        InputStream inputStream;
        byte[] decode;
        try {
            decode = Base64.decode(defaultValue, 0);
            byteArrayInputStream = new ByteArrayInputStream(decode);
            inputStream = new GZIPInputStream(byteArrayInputStream);
            new ByteArrayOutputStream();
        } catch (Throwable e) {
            return null;
        }
        try {
            // The output goes into one fixed 8192-byte buffer. Each read fills the space from
            // offset i onward, and i moves forward by the count read until the stream reports -1.
            decode = new byte[8192];
            int i = 0;
            while (true) {
                try {
                    read = inputStream.read(decode, i, 8192 - i);
                    if (read == -1) {
                        break;
                    }
                    i += read;
                } catch (Throwable e) {
                    return null;
                }
            }
            inputStream.close();
            byteArrayInputStream.close();
            // The string is built from the entire 8192-byte buffer using the charset name returned
            // by decodeString. The shift of the tap timeout is 0 for any value under 65536, so
            // five characters are kept.
            return new String(decode, decodeString(new int[]{560130318, -1453844843, -1639978930, 1598181672}, 5 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the whole first match when the pattern has no groups, otherwise group 1 of the first
     * match (null if that group did not take part). Returns null when nothing matches.
     */
    public static String findFirstMatch(String value, String pattern, boolean normalize) {
        String groupValueOrNull;
        if (normalize) {
            groupValueOrNull = normalizePattern(pattern);
        } else {
            groupValueOrNull = pattern;
        }
        List<String> findMatches = findMatches(value, groupValueOrNull, true);
        if (findMatches.size() > 0) {
            return findMatches.get(0);
        }
        return null;
    }

    public static List<String> findMatches(String what, String regex) {
        return findMatches(what, regex, false);
    }

    /**
     * For a pattern without groups, each entry is a whole match. For a pattern with groups, each
     * entry is every group of every match, in order, including nulls for groups that did not take
     * part. With ignoreGroup the list holds at most one entry. An invalid regex throws from
     * Pattern.compile.
     */
    private static List<String> findMatches(String what, String regex, boolean ignoreGroup) {
        List<String> arrayList = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(what);
        while (true) {
            int i;
            if (!matcher.find()) {
                break;
            } else if (matcher.groupCount() == 0) {
                arrayList.add(matcher.group());
                if (ignoreGroup) {
                    break;
                }
            } else {
                for (i = 1; i <= matcher.groupCount(); i++) {
                    arrayList.add(matcher.group(i));
                    if (ignoreGroup) {
                        return arrayList;
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Concatenates the results of every pattern in array order. optString yields "" for a missing
     * element, and an empty pattern matches at every position: "ab" gives three empty strings.
     */
    public static List<String> findMatchesInArray(String value, JSONArray matches) {
        List<String> arrayList = new ArrayList<>();
        int i = 0;
        while (i < matches.length()) {
            arrayList.addAll(findMatches(value, matches.optString(i), false));
            i++;
        }
        return arrayList;
    }

    /**
     * Patterns are tried in array order, and the first non-null result wins. A pattern that
     * matches but yields a null group counts as no match.
     */
    public static String findFirstMatchInArray(String value, JSONArray patterns, boolean normalize) {
        int i = 0;
        while (true) {
            if (i >= patterns.length()) {
                return null;
            }
            String findFirstMatch = findFirstMatch(value, patterns.optString(i), normalize);
            if (findFirstMatch != null) {
                return findFirstMatch;
            }
            i++;
        }
    }

    /**
     * Empty or null patterns come back unchanged. Otherwise a decoded prefix is checked with
     * startsWith and a decoded suffix with endsWith, and the pattern is rebuilt through helper
     * calls only when the check fails.
     */
    private static String normalizePattern(String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            if (!pattern.startsWith(decodeString(new int[]{-868200626, -230600055}, (ViewConfiguration.getEdgeSlop() >> 16) + 1).intern())) {
                pattern = com.ironsource.adapters.ironsource.a_2.g(new StringBuilder(), decodeString(new int[]{-1503753903, -986068475, -1279442120, -436675457}, 8 - Color.argb(0, 0, 0, 0)), pattern);
            }

            if (!pattern.endsWith(decodeString(new int[]{-696718996, 273500843}, View.resolveSize(0, 0) + 1).intern())) {
                pattern = com.ironsource.adapters.ironsource.a_2.f(decodeString(new int[]{-397471083, -2042626781, 368099735, -712857515}, 7 - TextUtils.indexOf("", "", 0, 0)), androidx.constraintlayout.core.a_2.s(pattern));
            }
        }

        return pattern;
    }

    /**
     * False for null, empty, or longer than maxLength. A maxLength of zero or less therefore
     * rejects every value.
     */
    public static boolean isLengthWithin(String value, int maxLength) {
        return (TextUtils.isEmpty(value) || value.length() <= 0 || value.length() > maxLength) ? false : true;
    }

    /**
     * Both versions first have the characters matched by a decoded regex removed, then are split
     * on a decoded separator. The first component whose strings differ is compared as an integer.
     * When one list is a prefix of the other, the longer wins, so [1,2] against [1,2,0] gives -1.
     * [1,10] against [1,9] gives 1. "01" against "1" differs as text but is equal as a number, so
     * 0 is returned without looking further. A non-numeric component throws NumberFormatException.
     */
    public static int compareVersions(String currentVersion, String comparedVersion) {
        int compare;
        String intern = decodeString(new int[]{-228065143, 445564217}, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2).intern();
        int[] removedChars = new int[]{985409169, -359610529, 2060529772, 1743535469};
        String[] split = currentVersion.replaceAll(decodeString(removedChars, 7 - View.resolveSizeAndState(0, 0, 0)).intern(), "").split(intern);
        int[] separator = new int[]{-228065143, 445564217};
        String[] split2 = comparedVersion.replaceAll(decodeString(new int[]{985409169, -359610529, 2060529772, 1743535469}, 7 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), "").split(decodeString(separator, 1 - android.os.Process.getGidForName("")).intern());
        int i = 0;
        while (true) {
            if (i >= split.length) {
                break;
            } else if (i >= split2.length || !split[i].equals(split2[i])) {
                break;
            } else {
                i = i + 1;
            }
        }
        if (i >= split.length || i >= split2.length) {
            compare = Integer.signum(split.length - split2.length);
        } else {
            compare = Integer.signum(Integer.valueOf(split[i]).compareTo(Integer.valueOf(split2[i])));
        }
        return compare;
    }

    /**
     * String.matches requires the entire version to fit the decoded pattern.
     * AudioTrack.getMinVolume() is 0.0, so 14 characters of the pattern are kept.
     */
    public static boolean matchesPattern(String version) {
        boolean z = false;
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String intern = decodeString(new int[]{-1656398929, 1521400588, -1725874605, 1404441267, 1359639015, -641560657, 1095001018, -1965658872}, 14 + ((int) AudioTrack.getMinVolume())).intern();
        if (version.matches(intern)) {
            z = true;
        }
        return z;
    }

    /**
     * Every two ints of data form one 64-bit block, which becomes four chars, so the output holds
     * twice as many chars as data has ints and is cut to length. For example, four ints give eight
     * chars, and length 5 keeps the first five. data needs an even count, and length may not
     * exceed twice its size. The lock is required because BlockCipher.index, left and right are
     * static fields that every call overwrites.
     */
    private static String decodeString(int[] data, int length) {
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] result = new char[(data.length << 1)];
            // Works on a copy, so keyTable itself is never handed to mixKeys. The one copy serves
            // every block of this call.
            int[] keys = ((int[]) keyTable.clone());
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.mixKeys(keys);
                // 16 Feistel rounds, then whitening with the last two keys
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left ^= keys[i];
                    int previousLeft = BlockCipher.left;
                    BlockCipher.left = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    BlockCipher.right = previousLeft;
                }
                // The two key XORs also swap the halves, undoing the swap made by the final round.
                int lastLeft = BlockCipher.left;
                int lastRight = BlockCipher.right;
                int outRight = lastLeft ^ keys[16];
                BlockCipher.right = outRight;
                int outLeft = lastRight ^ keys[17];
                BlockCipher.left = outLeft;
                block[0] = (char) (outLeft >>> 16);
                block[1] = (char) outLeft;
                block[2] = (char) (outRight >>> 16);
                block[3] = (char) outRight;
                BlockCipher.mixKeys(keys);
                result[(BlockCipher.index << 1)] = block[0];
                result[(BlockCipher.index << 1) + 1] = block[1];
                result[(BlockCipher.index << 1) + 2] = block[2];
                result[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            return new String(result, 0, length);
        }
    }

    /**
     * Drops suffix.length() characters from the end without checking that full actually ends with
     * suffix. A suffix longer than full throws StringIndexOutOfBoundsException.
     */
    public static String removeSuffix(String full, String suffix) {
        int length = (full.length() - suffix.length());
        return full.substring(0, length);
    }
}
