package download;

import java.util.ArrayList;

/** Hears how a wallpaper download goes; called on the main thread. */
public interface DownloadListener {
    void onProgress(int progress);

    void onFailed();

    /** The paths of the files the download left in the wallpaper's folder. */
    void onComplete(ArrayList files);
}
