/*
 * Forwards each message to a delegate Handler's handleMessage and drops any
 * WindowManager.BadTokenException it throws. As a result, a window shown after its token has gone
 * stale does not crash the thread.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public final class SafeHandler extends Handler {

    public final Handler delegate;
    public final int mode;

    public SafeHandler(int mode, Handler delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        // Mode 0 and every other value take the same path.
        switch (mode) {
            default:
                try {
                    delegate.handleMessage(msg);
                } catch (WindowManager.BadTokenException ignored) {
                }
                break;
            case 0:
                try {
                    delegate.handleMessage(msg);
                } catch (WindowManager.BadTokenException ignored) {
                }
                break;
        }
    }
}
