/*
 * Declares an empty final class holding no dimension resource constants.
 */
package com.dalnorio.lib.base;

public final class R$dimen {
}
