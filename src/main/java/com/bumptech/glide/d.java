package com.bumptech.glide;

/**
 * Checks R8 merged into this package.
 */
public final class d {
    /** Throws a NullPointerException with the message when the value is null. */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
