package fileio;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * A resource that just holds a File, through Glide's SimpleResource.
 */
public final class FileResource extends SimpleResource<File> {
    public FileResource(File file) {
        super(file);
    }
}
