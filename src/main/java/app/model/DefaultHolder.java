/*
 * Final class with no state that exposes one shared INSTANCE, though its constructor stays public.
 */
package app.model;

public final class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();

    public DefaultHolder() {
        super();
    }

}
