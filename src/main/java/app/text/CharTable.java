package app.text;

/** Shared table of the lowercase hexadecimal digits. */
public final class CharTable {
    public static final char[] table = "0123456789abcdef".toCharArray();
}
