/*
 * Declares an empty final class holding no styleable resource constants.
 */
package com.dalnorio.lib.base;

public final class R$styleable {
}
