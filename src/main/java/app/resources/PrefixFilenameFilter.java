/*
 * Filename filter that keeps names starting with the given prefix, compared case-sensitively; the
 * directory argument is ignored.
 */
package app.resources;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File directory, String name) {
        return name.startsWith(prefix);
    }
}
