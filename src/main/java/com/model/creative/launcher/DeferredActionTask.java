package com.model.creative.launcher;

import com.model.creative.launcher.util.UIUtil;

import callbacks.ActionCallback;

/**
 * Runnable whose {@code kind} selects the action to run.
 *
 * <p>Kinds:</p>
 * <ul>
 *   <li>0 – opens the system settings from the Launcher</li>
 *   <li>1 – forwards to {@link DragView#runPostedAction(DragView)}</li>
 *   <li>any other value – invokes {@link ActionCallback#onAction()} if non-null</li>
 * </ul>
 */
public final class DeferredActionTask implements Runnable {

    /** 0 = Launcher, 1 = DragView, any other value = ActionCallback. */
    public final int kind;

    /** Launcher, DragView or ActionCallback. */
    public final Object target;

    public DeferredActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The target cast is unchecked and must match the kind; only the default branch tolerates a
     * null target.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0:
                UIUtil.startSystemSettings((Launcher) target);
                break;
            case 1:
                DragView.runPostedAction((DragView) target);
                break;
            default:
                ActionCallback cb = (ActionCallback) target;
                if (cb != null) {
                    cb.onAction();
                }
                break;
        }
    }
}
