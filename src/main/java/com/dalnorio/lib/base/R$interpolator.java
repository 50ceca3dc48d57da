/*
 * Declares an empty final class holding no interpolator resource constants.
 */
package com.dalnorio.lib.base;

public final class R$interpolator {
}
