package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's text checks (served kotlin-stdlib) under the name the sign-up screen calls.
 */
public final class TextChecks {
    /** True for an empty text or one of only whitespace. */
    public static boolean isBlank(String text) {
        // Whitespace follows Kotlin's definition, so "  \t" counts as blank.
        return StringsKt.isBlank(text);
    }
}
