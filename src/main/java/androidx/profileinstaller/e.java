package androidx.profileinstaller;

/**
 * One Runnable class serving several unrelated targets; kind picks the branch and the classes that
 * target and arg are cast to. Each part writes the branches of its own targets (none is written
 * yet: kind 14 is the icon picker's, P11).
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
            default:
                break;
        }
    }
}
