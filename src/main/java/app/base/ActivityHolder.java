package app.base;

import android.content.Context;

/** A system service looked up from a context by kind; kind 8 is the user manager. */
public class ActivityHolder {
    public final Object service;

    public ActivityHolder(Context context, int kind) {
        service = kind == 8 ? context.getSystemService(Context.USER_SERVICE) : null;
    }
}
