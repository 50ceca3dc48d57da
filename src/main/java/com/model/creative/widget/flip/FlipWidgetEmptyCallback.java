/*
 * Touch listener that declares no members of its own, so it adds nothing beyond what
 * ItemTouchListener itself supplies.
 */
package com.model.creative.widget.flip;

import itemtouch.ItemTouchListener;

public final class FlipWidgetEmptyCallback implements ItemTouchListener {
}
