/*
 * Immutable value pairing a corner strength with a corner type. It is compared on both fields, so
 * equal configs also hash alike.
 */
package com.model.creative.launcher.icon;

import androidx.annotation.Nullable;

import enums.CornerMath;

public final class CornerConfig {

    public CornerConfig(int strength, int cornerType) {
        this.strength = strength;
        this.cornerType = cornerType;
    }

    public final int getCornerType() {
        return this.cornerType;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof CornerConfig) {
            CornerConfig config = (CornerConfig) o;
            return config.strength != this.strength ? false : config.cornerType == this.cornerType;
        } else {
            return false;
        }
    }

    public final int getStrength() {
        return this.strength;
    }

    @Override
    public final int hashCode() {
        int typeHash = 0;
        // With strength 30 this gives 930, plus CornerMath.hash(cornerType) when the type is not
        // 0; type 0 adds nothing.
        int result = this.strength * 31;
        if (this.cornerType != 0) {
            typeHash = CornerMath.hash(this.cornerType);
        }

        return result + typeHash;
    }

    private final int strength;
    private final int cornerType;
}
