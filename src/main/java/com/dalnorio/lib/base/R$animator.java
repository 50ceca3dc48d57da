/*
 * Declares an empty final class holding no animator resource constants.
 */
package com.dalnorio.lib.base;

public final class R$animator {
}
