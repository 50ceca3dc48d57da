/*
 * Declares an empty final class holding no view id constants.
 */
package com.dalnorio.lib.base;

public final class R$id {
}
