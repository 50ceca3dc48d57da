package app.freestyle.adapter;

/**
 * Listener handed to the widget when the app chooser is opened.
 */
public interface AppSelectionCallback {

}
