package theme;

/** A theme style selector; the notification center makes one (style 3) and keeps nothing of it. */
public final class ThemeSpec {
    public final int style;

    public ThemeSpec(int style) {
        this.style = style;
    }
}
