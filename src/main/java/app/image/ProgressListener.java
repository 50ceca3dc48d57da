/*
 * Callback that receives an int progress value.
 */
package app.image;

/**
 * 进度监听器
 */
public interface ProgressListener {
    void onProgress(int progress);
}
