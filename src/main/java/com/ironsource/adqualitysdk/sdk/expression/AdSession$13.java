/*
 * Reschedules one session follow-up task on each count change, first clearing every pending
 * callback and message on the session's handler.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class AdSession$13 implements Callbacks.CountCallback {
    final AdSession adSession;
    private boolean enabled;

    public AdSession$13(AdSession adSession, boolean z) {
        this.adSession = adSession;
        this.enabled = z;
    }

    @Override
    public final void onDelayChanged(int bufferCount) {
        AdSession.getHandler(adSession).removeCallbacksAndMessages(null);
        // The delay is zero unless the count is outside the limit and the flag is off; only then
        // does the session's retry delay apply.
        AdSession.getHandler(adSession).postDelayed(new AdSession$13$3(this), (!AdSession.isWithinLimit(adSession, bufferCount) && !enabled) ? AdSession.getRetryDelay(adSession) : 0L);
    }
}
