/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.model.creative.launcher.dragndrop;

public interface DragOptions$PreDragCondition {
}
