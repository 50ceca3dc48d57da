package callbacks;

/** An action handed over to run later (DeferredActionTask's default kind). */
public interface ActionCallback {
    void onAction();
}
