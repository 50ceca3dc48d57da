package app.folder;

import android.view.View;

import com.model.creative.launcher.FolderIcon;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.folder.FolderSuperLayout;

/** A long press on a cell of a super folder on the desktop is one on the folder: it lifts the folder for a drag. */
public final class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderSuperLayout layout;

    public FolderLongClickListener(FolderSuperLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onLongClick(View view) {
        return layout.getContext() instanceof Launcher && layout.getParent() instanceof FolderIcon
                && ((Launcher) layout.getContext()).onLongClick((FolderIcon) layout.getParent());
    }
}
