package com.bumptech.glide;

/**
 * Helpers R8 merged into this package: enum constants kept as their 1-based codes.
 */
public final class i_2 {
    /** The ordinal of the constant with the given 1-based code. */
    public static int d(int code) {
        return code - 1;
    }

    /** Whether two enum constants, kept as their 1-based codes, are the same. */
    public static boolean b(int code, int other) {
        return code == other;
    }

    /** Where a cloud grid image is loaded from, or null without an image. */
    public static String c(Object image) {
        return image == null ? null : ((app.model.GridImage) image).imageUrl;
    }
}
