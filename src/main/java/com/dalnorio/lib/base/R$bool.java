/*
 * Declares an empty final class holding no boolean resource constants.
 */
package com.dalnorio.lib.base;

public final class R$bool {
}
