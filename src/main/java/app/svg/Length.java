package app.svg;

/** A length read from text: its value and unit (1 px, 2 em, 3 ex, 4 in, 5 cm, 6 mm, 7 pt, 8 pc, 9 percent). */
public final class Length {
    public final float value;
    public final int unit;

    public Length(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    /** The length in pixels at the given dots per inch (em, ex and percent: the value itself, having no font or viewport). */
    public float toPixels(float dpi) {
        switch (unit) {
            case 4: return value * dpi;
            case 5: return value * dpi / 2.54f;
            case 6: return value * dpi / 25.4f;
            case 7: return value * dpi / 72f;
            case 8: return value * dpi / 6f;
            default: return value;
        }
    }
}
