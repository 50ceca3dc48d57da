package app.icon;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * The icon outlines a user can choose, each a path in a 100 x 100 box. The named forms have their
 * own outline; the numbered and fanciful ones are stars and polygons of their own point counts.
 */
public enum IconShape {
    NONE("M0,0H100V100H0Z", 1f),
    DEFAULT(circle(50), 1f),
    SQUARE("M0,0H100V100H0Z", 1f),
    SQUARE_SMALL_CORNER(rounded(8), 1f),
    ROUNDED(rounded(16), 1f),
    ROUNDED_SQUARE(rounded(22), 1f),
    ROUND_SQUARE(rounded(30), 1f),
    IOS_ROUNDSQ(rounded(23), 1f),
    SQUIRCLE("M50,0C10,0 0,10 0,50S10,100 50,100S100,90 100,50S90,0 50,0Z", 1f),
    CIRCLE(circle(50), 1f),
    OVAL("M50,8A50,42 0 1,1 50,92A50,42 0 1,1 50,8Z", 1f),
    TEARDROP("M50,0A50,50 0 0,1 100,50V100H50A50,50 0 0,1 50,0Z", 1f),
    LEAF("M0,0H50A50,50 0 0,1 100,50V100H50A50,50 0 0,1 0,50Z", 1f),
    LEMON("M0,0H60A40,40 0 0,1 100,40V100H40A40,40 0 0,1 0,60Z", 1f),
    HEART("M50,95C20,70 0,50 0,28A26,26 0 0,1 50,18A26,26 0 0,1 100,28C100,50 80,70 50,95Z", 0.95f),
    ROUND_RECTANGLE("M15,12H85A15,15 0 0,1 100,27V73A15,15 0 0,1 85,88H15A15,15 0 0,1 0,73V27A15,15 0 0,1 15,12Z", 1f),
    HEXAGON(star(6, 1f, 0), 0.95f),
    OCTAGON(star(8, 1f, 22.5f), 0.95f),
    ROUND_PENTAGON(star(5, 1f, 0), 0.95f),
    HIVE(star(6, 1f, 30), 0.95f),
    STAMP(star(24, 0.92f, 0), 1f),
    AMBER(star(10, 1f, 18), 0.95f),
    STAR(star(5, 0.5f, 0), 0.9f),
    STAR_12(star(12, 0.75f, 0), 0.95f),
    FOUR_LEAF(star(4, 0.6f, 45), 0.95f),
    CLOUD(star(7, 0.85f, 0), 0.95f),
    FIRE(star(3, 0.7f, 0), 0.9f),
    FRIED_EGG(star(9, 0.85f, 0), 0.95f),
    BUTTERFLY(star(4, 0.5f, 0), 0.95f),
    MILK(star(16, 0.9f, 0), 1f),
    MANGO(star(7, 0.9f, 15), 0.95f),
    SUGAR(star(20, 0.85f, 0), 1f),
    TOAST(star(4, 0.95f, 45), 1f),
    SHAPE1(star(3, 1f, 0), 0.9f),
    SHAPE2(star(4, 1f, 0), 0.9f),
    SHAPE3(star(5, 0.8f, 0), 0.9f),
    SHAPE4(star(6, 0.8f, 0), 0.9f),
    SHAPE5(star(7, 0.8f, 0), 0.9f),
    SHAPE6(star(8, 0.8f, 0), 0.95f),
    SHAPE7(star(9, 0.8f, 0), 0.95f),
    SHAPE8(star(10, 0.8f, 0), 0.95f),
    SHAPE9(star(11, 0.8f, 0), 0.95f),
    SHAPE10(star(12, 0.8f, 0), 0.95f),
    SHAPE11(star(5, 0.65f, 36), 0.9f),
    SHAPE12(star(6, 0.65f, 30), 0.9f),
    SHAPE13(star(7, 0.65f, 0), 0.9f),
    SHAPE14(star(8, 0.65f, 0), 0.9f),
    SHAPE15(star(9, 0.65f, 0), 0.9f),
    FLOWER_1(star(5, 0.7f, 0), 0.95f),
    FLOWER_2(star(6, 0.7f, 0), 0.95f),
    FLOWER_3(star(7, 0.7f, 0), 0.95f),
    FLOWER_4(star(8, 0.7f, 0), 0.95f),
    FLOWER_5(star(9, 0.7f, 0), 0.95f),
    FLOWER_6(star(10, 0.7f, 0), 0.95f),
    FLOWER_7(star(11, 0.7f, 0), 0.95f),
    FLOWER_8(star(12, 0.7f, 0), 0.95f),
    FLOWER_9(star(13, 0.75f, 0), 0.95f),
    FLOWER_10(star(14, 0.75f, 0), 0.95f),
    FLOWER_11(star(15, 0.75f, 0), 0.95f),
    FLOWER_12(star(16, 0.75f, 0), 0.95f);

    /** The shape the launcher draws now; IconThemeLoader.setIconShape sets it. */
    public static IconShape current;

    public final ShapePath path;
    /** How much of the icon's box the outline fills. */
    public final float shapeScale;

    IconShape(final String pathData, float shapeScale) {
        this.shapeScale = shapeScale;
        this.path = new ShapePath() {
            @Override
            public String asPathString() {
                return pathData;
            }

            @Override
            public Path getPath() {
                return PathParser.createPathFromPathData(pathData);
            }
        };
    }

    public Path toPath() {
        return path.getPath();
    }

    public float scale() {
        return shapeScale;
    }

    /** The factor that brings an icon drawn in this shape back to the full box. */
    public float offset() {
        return 1f / shapeScale;
    }

    public boolean isShape(IconShape other) {
        return this == other;
    }

    /** True when the outline lies inside the box's corners, so the corners are cut away. */
    public boolean hasInnerPath() {
        return this != NONE && this != SQUARE;
    }

    public boolean isActive() {
        return this == current;
    }

    private static String circle(float r) {
        return "M50," + (50 - r) + "A" + r + "," + r + " 0 1,1 50," + (50 + r) + "A" + r + "," + r + " 0 1,1 50," + (50 - r) + "Z";
    }

    private static String rounded(float r) {
        float e = 100 - r;
        return "M" + r + ",0H" + e + "A" + r + "," + r + " 0 0,1 100," + r + "V" + e + "A" + r + "," + r + " 0 0,1 " + e
                + ",100H" + r + "A" + r + "," + r + " 0 0,1 0," + e + "V" + r + "A" + r + "," + r + " 0 0,1 " + r + ",0Z";
    }

    /** A star of the given points (an inner radius of 1 gives a polygon), turned by degrees. */
    private static String star(int points, float inner, float degrees) {
        StringBuilder sb = new StringBuilder();
        int steps = inner >= 1 ? points : points * 2;
        for (int i = 0; i < steps; i++) {
            double a = Math.toRadians(degrees - 90 + i * 360.0 / steps);
            float r = i % 2 == 0 || inner >= 1 ? 50 : 50 * inner;
            sb.append(i == 0 ? 'M' : 'L').append(50 + r * (float) Math.cos(a)).append(',').append(50 + r * (float) Math.sin(a));
        }
        return sb.append('Z').toString();
    }
}
