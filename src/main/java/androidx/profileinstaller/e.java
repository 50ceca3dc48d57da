package androidx.profileinstaller;

import com.dalnorio.lib.landetia.FrameEditActivity;

/**
 * One Runnable class serving several unrelated targets; kind picks the branch and the classes that
 * target and arg are cast to. Each part writes the branches of its own targets (kind 14, the icon
 * picker's, is P11's).
 */
public final class e implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public e(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                // The frame editor's picture is saved.
                ((FrameEditActivity) target).onFrameSaved();
                break;
            default:
                break;
        }
    }
}
