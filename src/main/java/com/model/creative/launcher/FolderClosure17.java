/*
 * An animator listener whose callbacks are all the adapter's no-ops.
 */
package com.model.creative.launcher;

import android.animation.AnimatorListenerAdapter;

final class FolderClosure17 extends AnimatorListenerAdapter {
    public FolderClosure17() {
    }
}
