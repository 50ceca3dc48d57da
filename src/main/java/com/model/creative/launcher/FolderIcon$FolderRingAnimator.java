package com.model.creative.launcher;

import android.content.Context;

/**
 * Sizes shared by every folder icon: its preview background's square (an item's icon with the
 * device profile's folderBackgroundOffset on each side) and its padding, read by the preview styles.
 */
public final class FolderIcon$FolderRingAnimator {
    public static int sPreviewSize = -1;
    public static int sPreviewPadding = -1;

    static void init(Context context) {
        if (sPreviewSize < 0) {
            sPreviewSize = context.getResources().getDimensionPixelSize(R.dimen.folder_preview_size);
            sPreviewPadding = context.getResources().getDimensionPixelSize(R.dimen.folder_preview_padding);
        }
    }
}
