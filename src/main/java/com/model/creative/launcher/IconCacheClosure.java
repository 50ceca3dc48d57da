package com.model.creative.launcher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One background task class for several callers, picked by kind. Kind 3: builds the App Library's
 * folder list off the main thread (owner the OSAppLibraryLayout, the folders and the library's apps
 * as arguments), then applies it on the layout's handler.
 */
final class IconCacheClosure implements Runnable {
    final Object owner;
    private final int kind;
    private final Object arg1;
    private final Object arg2;

    IconCacheClosure(Object owner, int kind, Object arg1, Object arg2) {
        this.owner = owner;
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 3: {
                final OSAppLibraryLayout layout = (OSAppLibraryLayout) owner;
                OSAppLibraryLayout.buildFolderList(layout, (HashMap<Long, FolderInfo>) arg1,
                        (ArrayList<ShortcutInfo>) arg2);
                OSAppLibraryLayout.postOnHandler(layout, new Runnable() {
                    @Override
                    public void run() {
                        OSAppLibraryLayout.applyFolderInfos(layout);
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
