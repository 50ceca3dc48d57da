package com.model.creative.launcher;

import java.util.Comparator;

/** One comparator class for several lists, picked by kind. Kind 1: the newest install first. */
final class LauncherModelClosure20 implements Comparator<ShortcutInfo> {
    private final int kind;

    LauncherModelClosure20(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ShortcutInfo a, ShortcutInfo b) {
        switch (kind) {
            case 1:
                return Long.compare(b.firstInstallTime, a.firstInstallTime);
            default:
                return 0;
        }
    }
}
