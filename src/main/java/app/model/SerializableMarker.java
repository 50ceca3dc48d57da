/*
 * Stateless Serializable type with no fields and only a public no-argument constructor.
 */
package app.model;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
  public SerializableMarker() {
    super();
  }
}
