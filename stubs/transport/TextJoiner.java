// Stand-in for helpers R8 merged into the datatransport internals (not served): App Check token types and message joining.
package transport;

public final class TextJoiner {
    /** The ordinal of a stored App Check token type name. */
    public static int tokenTypeOf(String name) {
        switch (name) {
            case "DEFAULT_APP_CHECK_TOKEN":
                return 0;
            case "UNKNOWN_APP_CHECK_TOKEN":
                return 1;
            default:
                throw new IllegalArgumentException("No token type " + name);
        }
    }

    public static StringBuilder join(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
