package app.checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks (served kotlin-stdlib) under the names the sign-in screens call.
 */
public final class NullChecks {
    /**
     * Both throw methods do the same thing. They always throw, naming the property that was read
     * before being set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Throws when value is null, naming the expression in the message.
     */
    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
