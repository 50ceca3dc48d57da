/*
 * Holds process-wide static state: an application context and an untyped listener list.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public abstract class AppState {
	public static Context appContext;
	public static final ArrayList listeners = new ArrayList();

}
