/*
 * Holds the style-selection activity so that a chosen style can be handed back to it as a result.
 */
package app.freestyle;

import com.midelor.freestyle.FreeStyleSelectStyleActivity;

public final class ActivityCallback implements SelectCallback {
    public final FreeStyleSelectStyleActivity activity;

    public ActivityCallback(FreeStyleSelectStyleActivity activity) {
        this.activity = activity;
    }
}
