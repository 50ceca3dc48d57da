/*
 * Notification hook that NetworkChangeCallback calls on each listener in its owner's data list.
 */
package app.core;

public interface ChangeListener {
	void onChange();	

}
