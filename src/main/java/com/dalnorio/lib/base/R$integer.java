/*
 * Declares an empty final class holding no integer resource constants.
 */
package com.dalnorio.lib.base;

public final class R$integer {
}
