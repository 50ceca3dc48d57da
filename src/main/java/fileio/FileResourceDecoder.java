package fileio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import component.ItemClickCallback;

import component.RainParticle;

import engine.FragmentThemeStoreBinding;

import java.io.File;

/**
 * Accepts any file and decodes it into a resource that wraps the file itself.
 */

public final class FileResourceDecoder implements ItemClickCallback {
    /**
     * Accepts every source, so decode receives any input that reaches it.
     */
    @Override
    public final boolean handles(@NonNull Object source, @NonNull RainParticle options) {
        return true;
    }    

    @Override
    @Nullable
    public final FragmentThemeStoreBinding decode(@NonNull Object input, int width, int height, @NonNull RainParticle options) {
        // The input has to be a File, or this cast throws ClassCastException.
        return new FileResource((File) input);
    }
    
}
