/*
 * Declares an empty final class holding no layout resource constants.
 */
package com.dalnorio.lib.base;

public final class R$layout {
}
