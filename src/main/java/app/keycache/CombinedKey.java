/*
 * A Glide cache key that pairs an int with another key, matching only when both parts match.
 */
package app.keycache;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CombinedKey implements Key {

    public final int number;
    public final Key key;

    public CombinedKey(int number, Key key) {
        this.number = number;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        key.updateDiskCacheKey(md);
        // Writes the int after the wrapped key as 4 big-endian bytes, so a number of 5 adds 00 00
        // 00 05. This order must stay fixed for disk keys to stay stable.
        md.update(ByteBuffer.allocate(4).putInt(number).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CombinedKey) {
            CombinedKey other = (CombinedKey) o;
            return number == other.number && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(number, key.hashCode());
    }
}
