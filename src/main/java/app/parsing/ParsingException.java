package app.parsing;

/**
 * Thrown when a text value can't be parsed into its field (AppUtils.parseValue).
 */
public class ParsingException extends Exception {
    public ParsingException(String message) {
        super(message);
    }
}
