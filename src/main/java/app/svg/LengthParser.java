package app.svg;

/** Reads a decimal number (sign, digits, fraction, exponent) from text; position is where it ended. */
public final class LengthParser {
    public int position;

    /** The number that starts at start (before end), or NaN when none does. */
    public float parseFloat(int start, int end, String text) {
        int i = start;
        if (i < end && (text.charAt(i) == '+' || text.charAt(i) == '-')) i++;
        int digits = i;
        while (i < end && Character.isDigit(text.charAt(i))) i++;
        if (i < end && text.charAt(i) == '.') {
            i++;
            while (i < end && Character.isDigit(text.charAt(i))) i++;
        }
        if (i == digits || (i == digits + 1 && text.charAt(digits) == '.')) return Float.NaN;
        if (i < end && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
            int e = i + 1;
            if (e < end && (text.charAt(e) == '+' || text.charAt(e) == '-')) e++;
            if (e < end && Character.isDigit(text.charAt(e))) {
                while (e < end && Character.isDigit(text.charAt(e))) e++;
                i = e;
            }
        }
        position = i;
        return Float.parseFloat(text.substring(start, i));
    }
}
