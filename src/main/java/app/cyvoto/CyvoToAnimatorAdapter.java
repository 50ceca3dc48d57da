/*
 * Empty subclass, so every animator callback keeps AnimatorListenerAdapter's do-nothing behavior.
 */
package app.cyvoto;

import android.animation.AnimatorListenerAdapter;

public final class CyvoToAnimatorAdapter extends AnimatorListenerAdapter {
}
