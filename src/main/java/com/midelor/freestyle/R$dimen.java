/*
 * Declares an empty final class holding no fields or methods.
 */
package com.midelor.freestyle;

public final class R$dimen {
}
