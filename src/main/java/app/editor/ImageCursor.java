/*
 * Serves three roles chosen by constructor, reusing the same four fields. Built with an activity,
 * it is a shape-selection record: position -1, an empty list of resource ids as source, limit 1.
 * Built with a context and drawable, it is an ImageSource: position holds the icon size, source
 * the drawable, limit 1024, extra a BitmapHolder made on first request. Built with a string, it
 * scans the trimmed text forward, with position as read index, limit as length and extra a
 * LengthParser that reads numbers.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.imaging.DisplayUtils;
import app.imaging.ImageSource;
import app.freestyle.adapter.BitmapHolder;
import app.svg.Length;
import app.svg.LengthParser;

import com.welrovan.editlib.EditInfoActivity;

import java.util.ArrayList;
import java.util.Locale;

public class ImageCursor implements ImageSource {
    public final Object source;
    public int position = 0;
    public int limit = 0;
    public Object extra;

    /**
     * Only space, newline, carriage return and tab count; other Unicode spaces do not.
     */
    public static boolean isWhitespace(int c) {
        return c == ' ' || c == '\n' || c == '\r' || c == '\t';
    }

    @Override
    public Bitmap renderTo(Bitmap bitmap, int width, int left, int top) {

        // Without a target bitmap, a square one whose side is position, the icon size, is created.
        if (bitmap == null) {
            int size = position;
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);

        Drawable image = (Drawable) source;

        Rect bounds = new Rect(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

        // Shifting the bounds puts image point (left, top) at the canvas origin, e.g. left 10 and
        // top 20 give bounds (-10, -20, w - 10, h - 20); anything past the bitmap is cropped.
        bounds.offset(-left, -top);

        image.setBounds(bounds);

        image.draw(canvas);

        // Detaches the canvas from the bitmap before it is returned.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public int getSize() {
        return position;
    }

    @Override
    public int getHeight() {
        Drawable image = (Drawable) source;
        return image.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        Drawable image = (Drawable) source;
        return image.getIntrinsicWidth();
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public BitmapHolder getBitmapHolder() {

        if (limit == 0) {
            return null;
        }
        // The rasterized holder is cached in extra and returned again on later calls.
        if ((BitmapHolder) extra == null) {
            Drawable image = (Drawable) source;

            float width = image.getIntrinsicWidth();
            float height = image.getIntrinsicHeight();


            float scale = 1024;
            // Halves both sides together until neither exceeds 1024, keeping the aspect ratio:
            // 3000 by 2000 becomes 1500 by 1000, then 750 by 500.
            while (width > scale || height > scale) {
                width /= 2;
                height /= 2;
            }

            Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            image.setBounds(new Rect(0, 0, (int) width, (int) height));
            image.draw(canvas);

            canvas.setBitmap(null);

            extra = new BitmapHolder(bitmap);
        }
        return (BitmapHolder) extra;
    }

    public int nextChar() {
        // At the end it returns -1 without moving; otherwise it advances first and returns the
        // character at the new position, or -1 once that reaches limit.
        if (position == limit) {
            return -1;
        }
        position++;
        return (position < limit ? ((String) source).charAt(position) : -1);
    }


    public ImageCursor(EditInfoActivity activity) {

        this.extra = activity;
        this.position = -1;
        this.source = new ArrayList<Integer>();
        this.limit = 1;
    }

    public ImageCursor(Context context, Drawable imageSrc) {

        this.position = DisplayUtils.getIconSize(context);

        this.source = imageSrc;

        this.limit = Math.min(1024, 1024);
    }

    public ImageCursor(String teritory) {
        // Trimmed before limit is taken, so leading and trailing whitespace are never scanned.
        this.source = teritory.trim();
        limit = ((String) source).length();
        extra = new LengthParser();
    }

    public Boolean readBoolean(Object object) {
        // A null argument returns null without reading. Otherwise a separator is skipped and one
        // '0' or '1' is read; any other character returns null with position left after the
        // separator.
        if (object == null) {
            return null;
        }
        skipSeparator();
        if (position == limit) {
            return null;
        }
        char ch = ((String) source).charAt(position);
        if (ch == '0' || ch == '1') {
            position++;
            return Boolean.valueOf(ch == '1');
        }
        return null;
    }

    public float readFloatOrNaN(float f) {
        // A NaN argument returns NaN without moving, so a run of these calls stops reading after
        // the first failure.
        if (Float.isNaN(f)) {
            return Float.NaN;
        }
        skipSeparator();
        return readFloat();
    }

    public boolean consumeChar(char c) {
        boolean created = (position < limit && ((String) source).charAt(position) == c);
        if (created) {
            position++;
        }
        return created;
    }

    public boolean consumeString(String str) {
        int length = str.length();
        // Checking position against limit - length first keeps the substring within bounds.
        boolean created = (position <= limit - length && ((String) source).substring(position, position + length).equals(str));
        if (created) {
            position += length;
        }
        return created;
    }

    public boolean isAtEnd() {
        return position == limit;
    }

    public Integer readChar() {
        if (position == limit) {
            return null;
        }
        String teritory = (String) this.source;
        int pos = this.position;
        this.position = pos + 1;
        return Integer.valueOf((int) teritory.charAt(pos));
    }

    public float readFloat() {
        // The parser reads from position up to limit; its end position is copied back only when a
        // number was parsed, so a failed read leaves position unchanged.
        float parseFloat = ((LengthParser) this.extra).parseFloat(this.position, this.limit, (String) this.source);
        if (!Float.isNaN(parseFloat)) {
            this.position = ((LengthParser) this.extra).position;
        }
        return parseFloat;
    }

    public Length readLength() {
        float readFloat = readFloat();
        if (Float.isNaN(readFloat)) {
            return null;
        }
        int readUnit = readUnit();
        // A unit code of 0, returned whenever no unit was read, is stored as 1.
        return readUnit == 0 ? new Length(readFloat, 1) : new Length(readFloat, readUnit);
    }

    public String readQuoted() {
        if (isAtEnd()) {
            return null;
        }
        int start = this.position;
        String str = (String) this.source;
        // Reading 'ab' x from position 0: nextChar returns a, b, then the quote at index 3, so ab
        // is returned and position moves to 4, past the closing quote. Without a closing quote,
        // position is restored and null returned.
        char charAt = str.charAt(start);
        if (charAt != '\'' && charAt != '\"') {
            return null;
        }
        int nextChar;
        while (true) {
            nextChar = nextChar();
            if (nextChar == -1 || nextChar == charAt) {
                break;
            }
        }
        if (nextChar == -1) {
            this.position = start;
            return null;
        } else {
            int end = this.position;
            this.position = end + 1;
            return str.substring(start + 1, end);
        }
    }

    public String readToken() {
        return readUntil(false, ' ');
    }

    public String readUntil(boolean includeWhitespace, char delimiter) {
        if (isAtEnd()) {
            return null;
        }
        int pos = this.position;
        String str = (String) this.source;
        char charAt = str.charAt(pos);
        // Returns null without moving when the first character is the delimiter or, unless
        // whitespace is included, whitespace. Otherwise it reads up to but not including the next
        // delimiter, excluded whitespace or the end.
        if ((includeWhitespace || !isWhitespace(charAt)) && charAt != delimiter) {
            int start = this.position;
            while (true) {
                int nextChar = nextChar();
                if (nextChar == -1 || nextChar == delimiter || (!includeWhitespace && isWhitespace(nextChar))) {
                    break;
                }
            }
            return str.substring(start, this.position);
        }
        return null;
    }

    public int readUnit() {
        if (isAtEnd()) {
            return 0;
        }
        int pos = this.position;
        String str = (String) this.source;
        // A percent sign is consumed on its own and gives code 9.
        if (str.charAt(pos) == '%') {
            this.position++;
            return 9;
        }
        int start = this.position;
        // Other units need two more characters; with fewer, 0 is returned.
        if (start > this.limit - 2) {
            return 0;
        }
        try {
            // The two characters are lowercased with Locale.US before being passed to x; position
            // advances by two only when that call does not throw IllegalArgumentException.
            int unit = com.ironsource.adapters.ironsource.a_2.x(str.substring(start, start + 2).toLowerCase(Locale.US));
            this.position += 2;
            return unit;
        } catch (IllegalArgumentException unused) {
            return 0;
        }
    }

    public float readSeparatedFloat() {
        // The separator is skipped even when no number follows, so a failed read still leaves
        // position past it.
        skipSeparator();
        float parseFloat = ((LengthParser) this.extra).parseFloat(this.position, this.limit, (String) this.source);
        if (!Float.isNaN(parseFloat)) {
            this.position = ((LengthParser) this.extra).position;
        }
        return parseFloat;
    }

    public boolean skipSeparator() {
        skipWhitespace();
        // Returns true only when a comma was consumed; whitespace is skipped either way, e.g. ' ,
        // 3' and ' 3' both leave position at '3'.
        if (this.position == this.limit || ((String) this.source).charAt(this.position) != ',') {
            return false;
        }
        this.position++;
        skipWhitespace();
        return true;
    }

    public void skipWhitespace() {
        int pos;
        while (true) {
            pos = this.position;
            if (pos >= this.limit || !isWhitespace(((String) this.source).charAt(pos))) {
                return;
            }
            this.position++;
        }
    }


}
