package m1;

/** A switch WatchVideoDialog reads when it lays out its image; nothing in this source turns it on. */
public final class TextFileWriter {
    public static boolean enabled;
}
