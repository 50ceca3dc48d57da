/*
 * Empty interface; the adapter keeps a callback field of this type.
 */
package com.model.creative.launcher;

public interface MostUsedMoreListAdapter$updataControls {
}
