/*
 * Thin static wrappers, each making one Android framework call: a permission check for full-screen
 * intents, icon creation from bytes, creating, configuring and building a StaticLayout builder,
 * and setting a media URI on a description builder. Callers supply every object; the wrappers hold
 * no state.
 */
package app.firework;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public abstract class ApiCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the calling app.
     */
    public static int getFullScreenIntentPermission(final Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    /**
     * Reads n bytes of encoded image data starting at offset 0, so n must not exceed the array
     * length.
     */
    public static Icon createIconFromBytes(final byte[] array, final int n) {
        return Icon.createWithData(array, 0, n);
    }

    public static StaticLayout.Builder obtainLayoutBuilder(final CharSequence charSequence, final TextPaint textPaint, final int n) {
        // Lays out characters 0 to n; with a width of Integer.MAX_VALUE, lines break only at
        // explicit line breaks.
        return StaticLayout.Builder.obtain(charSequence, 0, n, textPaint, Integer.MAX_VALUE);
    }

    public static void applyMediaUri(final MediaDescription.Builder builder, final Uri mediaUri) {
        builder.setMediaUri(mediaUri);
    }

    public static void buildLayout(final StaticLayout.Builder builder) {
        builder.build();
    }

    public static void applyTextDirection(final StaticLayout.Builder builder, final TextDirectionHeuristic heuristic) {
        builder.setTextDirection(heuristic);
    }
}
