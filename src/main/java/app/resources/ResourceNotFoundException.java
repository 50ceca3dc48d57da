/*
 * Unchecked error for a missing resource. The third constructor's message lists the patterns
 * searched and the names actually found.
 */
package app.resources;

import java.util.Arrays;

public final class ResourceNotFoundException extends RuntimeException {
    public ResourceNotFoundException(String message) {
        super(message);
    }

    public ResourceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceNotFoundException(String label, String[] patterns, String[] found) {
        // For example, label icon, patterns [a, b] and nothing found give: Could not find 'icon'.
        // Looked for: [a, b], but only found: [].
        super("Could not find '" + label + "'. " + "Looked for: " + Arrays.toString(patterns) + ", but only found: " + Arrays.toString(found) + ".");
    }
}
