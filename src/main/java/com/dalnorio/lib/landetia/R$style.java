/*
 * Declares an empty final class holding no style resource constants.
 */
package com.dalnorio.lib.landetia;

public final class R$style {
}
