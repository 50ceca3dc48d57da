/*
 * Declares an empty final class holding no string resource constants.
 */
package com.dalnorio.lib.base;

public final class R$string {
}
