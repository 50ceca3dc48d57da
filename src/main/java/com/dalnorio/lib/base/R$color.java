/*
 * Declares an empty final class holding no color resource constants.
 */
package com.dalnorio.lib.base;

public final class R$color {
}
