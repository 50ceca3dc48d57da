package fileio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Accepts any file and decodes it into a resource that wraps the file itself.
 */

public final class FileResourceDecoder implements ResourceDecoder<File, File> {
    /**
     * Accepts every source, so decode receives any input that reaches it.
     */
    @Override
    public final boolean handles(@NonNull File source, @NonNull Options options) {
        return true;
    }    

    @Override
    @Nullable
    public final Resource<File> decode(@NonNull File input, int width, int height, @NonNull Options options) {
        return new FileResource(input);
    }
    
}
