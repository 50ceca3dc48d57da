/*
 * Holds eight public static final int arrays of resource ids, each assigned once in the static
 * initializer below. Since the arrays are indexed by position, reordering or inserting entries
 * changes what every later index in that array returns.
 */
package com.welrovan.theme;

public final class R$styleable {
    public static final int[] ViewStyleAttrs;
    public static final int[] AnimatedSizeTextView;
    public static final int[] DragController;
    public static final int[] ExtendedAttrs;
    public static final int[] SingleAttr;
    public static final int[] BackgroundAttrs;
    public static final int[] PairedAttrs;
    public static final int[] SequentialAttrs;

    static {
        // Within every array the entries are in ascending numeric order. The lengths run from one
        // (SingleAttr) to fourteen (ExtendedAttrs).
        ViewStyleAttrs = new int[]{
                2130968664, 2130968665, 2130969217, 2130969287, 2130969335};
        AnimatedSizeTextView = new int[]{
                2130969088, 2130969089, 2130969676, 2130970169};
        DragController = new int[]{
                2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542};
        ExtendedAttrs = new int[]{
                2130969833, 2130969844, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893,
                2130969895, 2130969896, 2130969897, 2130969899, 2130969901, 2130969902, 2130969903};
        SingleAttr = new int[]{
                2130969887};
        BackgroundAttrs = new int[]{
                16842964, 2130969681, 2130969682};
        PairedAttrs = new int[]{
                2130968576, 2130969680};
        SequentialAttrs = new int[]{
                2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688};
    }
}
