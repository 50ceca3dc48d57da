package app.landetia.capture;

import com.android.billingclient.api.u_2;

/**
 * Hand-over between a worker waiting for the picture of a view and the main-thread CaptureTask
 * that draws it. cancelled: the picture was drawn before the worker waited, so it must not wait.
 */
public final class ViewCapture {
    public final u_2 lock = new u_2();
    public boolean cancelled;
    public boolean waiting;
}
