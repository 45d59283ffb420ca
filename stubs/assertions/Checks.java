// Stand-in for Firestore's assertions (Firestore isn't served).
package assertions;

public final class Checks {
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }

    /** The fragment found under the tag as the given class, or null; another type under the tag is an error. */
    public static <T> T castFragment(Object fragment, Class<T> type, String tag) {
        if (fragment != null && !type.isInstance(fragment)) {
            throw new IllegalStateException("Fragment with tag '" + tag + "' is a " + fragment.getClass().getName()
                    + " but should be a " + type.getName());
        }
        return type.cast(fragment);
    }
}
