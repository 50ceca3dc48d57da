package app.compose;

import java.io.FileDescriptor;

import app.fillmode.FillMode;
import app.geometry.Resolution;

/**
 * Stand-in for the video composing engine (a MediaCodec transcoder, which is not rebuilt here):
 * compose always fails, so the job's listener hears onFailed.
 */
public final class ComposerEngine {
    public Object progressListener;
    public FileDescriptor inputFd;

    public void compose(String destPath, Resolution outputResolution, Object filter, int bitrate, boolean audioMode,
                        int rotation, Resolution inputResolution, FillMode fillMode, int timeScale, long trimStartMs,
                        long trimEndMs) {
        throw new UnsupportedOperationException("video composing is not available");
    }
}
