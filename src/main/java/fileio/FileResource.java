package fileio;

import resource.BaseResource;

import java.io.File;

/**
 * A resource that just holds a File, through BaseResource.
 */
public final class FileResource extends BaseResource {
    public FileResource(File file) {
        super(file);
    }
}
