/*
 * Callback that receives each new three-axis gravity reading from GravitySensor.
 */
package app.sensor;

public interface GravityListener {
  void onGravityChanged(float[] gravity);
}
