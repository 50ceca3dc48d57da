/*
 * An AnimatorListenerAdapter with no overrides, so every animator callback is a no-op.
 */
package app.controlcenter.tiles;

import android.animation.AnimatorListenerAdapter;

public final class PanelAnimatorListener extends AnimatorListenerAdapter {
}
