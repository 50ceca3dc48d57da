/*
 * Wraps any non-null object as a Glide key whose equality and hash come from the object itself.
 */
package app.keycache;

import app.util3.CommonUtils;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object value) {
        // A null value is rejected here, so equals, hashCode and updateDiskCacheKey can dereference
        // value without a check.
        CommonUtils.requireNonNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key uses the value's toString text in Key.CHARSET, so an Integer 42 contributes
        // the bytes of "42". Two values with the same text therefore give the same disk key, even
        // if equals says they differ.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + value + '}';
    }
}
