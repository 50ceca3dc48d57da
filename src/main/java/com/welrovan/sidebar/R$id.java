/*
 * Declares an empty final class named R$id, with no members at all.
 */
package com.welrovan.sidebar;

public final class R$id  {
}
