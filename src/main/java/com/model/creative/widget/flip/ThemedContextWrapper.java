/*
 * Context wrapper whose getTheme builds a new theme from its resources with the OSLauncher style
 * applied.
 */
package com.model.creative.widget.flip;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.model.creative.launcher.R;

public final class ThemedContextWrapper extends ContextWrapper {

    public ThemedContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources.Theme getTheme() {
        // A new theme object comes back on every call, so changes made to one returned theme are
        // not kept for later calls.
        Resources.Theme theme = getResources().newTheme();
        theme.applyStyle(R.style.OSLauncher, true);
        return theme;
    }
}
