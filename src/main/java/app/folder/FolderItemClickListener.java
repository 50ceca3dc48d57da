package app.folder;

import android.view.View;

import com.model.creative.launcher.FolderIcon;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.folder.FolderSuperLayout;
import com.model.creative.launcher.folder.SuperFolderRvAdapter;

/**
 * A tap on an app of a super folder on the desktop starts it, as a tap on a desktop icon does; the last cell, when it
 * shows the stack of the apps that don't fit, opens the folder. In the folder settings' preview a tap does nothing.
 */
public final class FolderItemClickListener implements View.OnClickListener {
    public final FolderSuperLayout layout;
    public final int position;
    public final SuperFolderRvAdapter adapter;

    public FolderItemClickListener(FolderSuperLayout layout, int position, SuperFolderRvAdapter adapter) {
        this.layout = layout;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (!(layout.getContext() instanceof Launcher) || !(layout.getParent() instanceof FolderIcon)) {
            return;
        }
        Launcher launcher = (Launcher) layout.getContext();
        FolderIcon icon = (FolderIcon) layout.getParent();
        int cells = adapter.getItemCount();
        if (!layout.getSwiperOpen() && position == cells - 1 && icon.mInfo.contents.size() > cells) {
            launcher.onClick(icon);
        } else {
            launcher.onClick(view);
        }
    }
}
