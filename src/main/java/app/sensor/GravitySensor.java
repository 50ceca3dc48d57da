/*
 * Shares one gravity-sensor registration among any number of GravityListener callbacks.
 * addListener registers with the SensorManager at UI rate when the first listener arrives, and
 * removeListener unregisters when the last one leaves; the registered flag records which state
 * holds. Each gravity event is copied into a single three-element array, and that same array is
 * passed to every listener.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

final public class GravitySensor implements SensorEventListener {
  public static GravitySensor instance;
  public final ArrayList listeners = new ArrayList();
  public final SensorManager sensorManager;
  /**
   * Null on devices without a gravity sensor; every registration step is then skipped.
   */
  public final Sensor gravitySensor;
  public boolean registered = false;
  /**
   * Reused for every event and passed to listeners as is, so a listener that keeps the array will
   * see it change on the next reading.
   */
  public final float[] gravity = new float[3];

  public GravitySensor(Context context) {
    this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    this.gravitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
    if (this.gravitySensor == null) {
      try {
        // Toast.makeText throws on a thread without a Looper; that failure is ignored, and the
        // object keeps working without a sensor.
        Toast.makeText(context, "Sorry! This device does not support gravity Sensor.", Toast.LENGTH_LONG).show();
      } catch (Exception ignored) {
      }
    }
  }

  public final void addListener(GravityListener listener) {
    // Null and duplicate listeners are not added, but the registration check below still runs.
    if ((listener != null) && (!this.listeners.contains(listener))) {
      this.listeners.add(listener);
    }
    int count = this.listeners.size();
    // The registered flag prevents a second registerListener call for the same sensor. It stays
    // false when the device has no gravity sensor.
    if ((!this.registered) && (count != 0) && (this.gravitySensor != null)) {
      this.sensorManager.registerListener(this, this.gravitySensor, SensorManager.SENSOR_DELAY_UI);
      this.registered = true;
    }
  }

  public final void removeListener(GravityListener listener) {
    // Removing a listener that is not in the list changes nothing; unregistering happens only when
    // the list becomes empty while registered.
    this.listeners.remove(listener);
    int count = this.listeners.size();
    if ((this.registered) && (count == 0) && (this.gravitySensor != null)) {
      this.sensorManager.unregisterListener(this);
      this.registered = false;
    }
  }

  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  public final void onSensorChanged(SensorEvent event) {
    // Listeners are iterated over a copy, so one that removes itself during the callback does
    // not disturb the iteration.
    if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
      // For TYPE_GRAVITY, values[0] to values[2] are the x, y and z gravity components in m/s².
      this.gravity[0] = event.values[0];
      this.gravity[1] = event.values[1];
      this.gravity[2] = event.values[2];
      Iterator iterator = new ArrayList(this.listeners).iterator();
      while (iterator.hasNext())
        ((GravityListener) iterator.next()).onGravityChanged(this.gravity);
    }
  }
}
