package ninepatch;

/** The border markers of a raw nine-patch picture are malformed. */
public class NinePatchParseException extends NinePatchException {
    public NinePatchParseException(String message) {
        super(message);
    }
}
