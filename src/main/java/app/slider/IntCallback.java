package app.slider;

/** Told the new value when a control-center slider moves. */
public interface IntCallback {
    void onValueChanged(int value);
}
