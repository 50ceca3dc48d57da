package com.example.search;

/**
 * Holds the attribute IDs of a styleable element used in the app's XML resources.
 */
public final class R$styleable {
    /**
     * The order matters, because index positions into this array pick the attribute.
     */
    public static final int[] attributeIds;

    static {
        attributeIds = new int[]{2130969833, 2130969844, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893,
                2130969895, 2130969896, 2130969897, 2130969899, 2130969901, 2130969902, 2130969903};
    }
}
