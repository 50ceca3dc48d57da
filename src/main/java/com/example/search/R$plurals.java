/*
 * Declares nothing, so it adds no values and no behaviour to the package.
 */
package com.example.search;

public final class R$plurals {
}
