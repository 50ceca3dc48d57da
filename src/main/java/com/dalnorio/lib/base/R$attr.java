/*
 * Declares an empty final class holding no attribute resource constants.
 */
package com.dalnorio.lib.base;

public final class R$attr {
}
