/*
 * Declares an empty final class holding no fields or methods.
 */
package com.midelor.wallpaperwall;

public final class R$animator {
}
