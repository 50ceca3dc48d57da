package gallery;

import java.util.ArrayList;

/** Hears the image selector's folders once a media scan has grouped them (AppUtils.groupImagesByFolder). */
public interface FolderCallback {
    void onFoldersLoaded(ArrayList<ImageGroup> folders);
}
