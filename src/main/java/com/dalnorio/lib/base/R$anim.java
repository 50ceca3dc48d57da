/*
 * Declares an empty final class holding no animation resource constants.
 */
package com.dalnorio.lib.base;

public final class R$anim {
}
