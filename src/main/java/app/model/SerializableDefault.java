/*
 * Stateless Serializable class whose one shared INSTANCE is created when the class is initialized.
 */
package app.model;

import java.io.Serializable;

public final class SerializableDefault implements Serializable {
    public static final SerializableDefault INSTANCE = new SerializableDefault();
}
