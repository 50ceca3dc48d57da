package app.util;

/**
 * Type checks left by the compiler where a value can only be null: a loop over a list whose elements
 * can't exist (app.launcher.apps.DispatchReceiver).
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    /** Throws ClassCastException when value is not null, as a cast of it to an empty type does. */
    public static void failIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to an empty type");
        }
    }
}
