package android.support.v4.media;

import android.graphics.Bitmap;

/** The app's own null check for a bitmap it is handed (its callers name it so). */
public final class FireflyParticle {
    private FireflyParticle() {
    }

    public static void checkBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("bitmap");
    }
}
