/*
 * A Glide key that adds nothing to the disk cache digest. EMPTY is the one shared instance,
 * compared by identity.
 */
package app.keycache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
