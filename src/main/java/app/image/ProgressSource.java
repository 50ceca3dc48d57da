/*
 * Forwarding source that keeps a running count of bytes read. After a read that changes the total,
 * it posts a callback to the main thread, provided the owner has a dispatcher.
 */
package app.image;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

/**
 * 统计已读取的字节数，变化时向主线程投递回调的数据源
 */
public final class ProgressSource extends ForwardingSource {

    public final ProgressResponseBody owner;

    public long bytesRead;

    public long lastNotifiedBytes;

    public ProgressSource(ProgressResponseBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // 每次固定读取 8192 字节
        long result = super.read(sink, 8192);
        // End of stream returns -1, which adds 0. For example, reads of 8192, 8192, 1000 and then
        // -1 leave totals of 8192, 16384, 17384 and 17384.
        bytesRead += (result == -1 ? 0 : result);
        // A read that leaves the total unchanged posts nothing, such as the final -1 in that
        // example or a zero-byte read.
        if (owner.progressListener != null && lastNotifiedBytes != bytesRead) {
            lastNotifiedBytes = bytesRead;
            ProgressResponseBody.mainHandler.post(new androidx.appcompat.widget.c_2(this, 20));
        }
        return result;
    }
}
