/*
 * Declares an empty final class with no fields or methods.
 */
package com.midelor.util;

public final class R$layout {
}
