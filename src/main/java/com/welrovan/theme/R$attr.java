/*
 * Declares only an empty final class; it has no fields or methods.
 */
package com.welrovan.theme;

public final class R$attr {
}
