package app.input;

/** Gets the text a user typed as a value; answers whether it was taken. */
public interface ValueInputListener {
    boolean onValueInput(String value);
}
