package app.firework;

/** One background picture offered on the firework set-up screen; selected marks the one in use. */
public final class ControlItemGroup {
    public final String image;
    public boolean selected;

    public ControlItemGroup(String image, boolean selected) {
        this.image = image;
        this.selected = selected;
    }
}
