package com.android.billingclient.api;

/**
 * (An R8 name; not billing.) The stored record of one photo-frame widget: a is the widget id, b the
 * frame's name, c the list of the framed photos' file names.
 */
public final class f_2 {
    public final int kind;
    public int a;
    public Object b;
    public Object c;

    public f_2(int kind) {
        this.kind = kind;
    }
}
