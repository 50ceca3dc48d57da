/*
 * Thread that sends key-down and key-up events for keyCode synchronously through a new
 * Instrumentation; any exception is printed and the thread ends.
 */
package app.click;

import android.app.Instrumentation;

public final class KeySendThread extends Thread {
  public final int keyCode;

  public KeySendThread(int keyCode) {
    this.keyCode = keyCode;
  }

  @Override
  public final void run() {
    Instrumentation instrumentation = null;
    try {
      instrumentation = new Instrumentation();
      instrumentation.sendKeyDownUpSync(this.keyCode);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
