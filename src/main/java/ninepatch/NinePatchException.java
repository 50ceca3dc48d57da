package ninepatch;

/** A picture can't be made into a nine-patch. */
public class NinePatchException extends Exception {
    public NinePatchException(String message) {
        super(message);
    }
}
