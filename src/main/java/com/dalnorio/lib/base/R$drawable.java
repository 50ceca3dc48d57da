/*
 * Declares an empty final class holding no drawable resource constants.
 */
package com.dalnorio.lib.base;

public final class R$drawable {
}
