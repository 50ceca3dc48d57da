/*
 * Declares an empty final class holding no plurals resource constants.
 */
package com.dalnorio.lib.base;

public final class R$plurals {
}
