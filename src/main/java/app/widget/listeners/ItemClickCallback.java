package app.widget.listeners;

/** The screen that owns a control list (it rebuilds the lists after a row's button changes them). */
public interface ItemClickCallback {
}
