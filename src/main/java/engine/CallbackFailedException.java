package engine;

/** A request's callback threw while a load job delivered to it. */
public final class CallbackFailedException extends RuntimeException {
    public CallbackFailedException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
