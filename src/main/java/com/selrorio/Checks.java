/*
 * Static wrappers only: each method forwards its arguments to one inherited Preconditions member
 * and returns that member's result, so each behaves exactly as that member does.
 */
package com.selrorio;

/**
 * The same Kotlin intrinsics as Preconditions (whose members it inherits), under the further
 * names this code calls them by.
 */
public final class Checks extends Preconditions {
    /**
     * Private, so the class has no instances.
     */
    private Checks() {
    }

    // Null checks (value, name of what is checked).
    public static void requireNonNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Hands the property name to fail and adds no behaviour of its own.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        fail(propertyName);
    }

    // Equality: the debug password check compares the typed text with the expected one.
    public static boolean verify(String first, String second) {
        return areEqual(first, second);
    }

    // String concatenation.
    public static String combine(String text, Object value) {
        return stringPlus(text, value);
    }

    /**
     * concatEvent, formatLabelValue and formatMessage make the same call as combine, so callers
     * may use any of them interchangeably.
     */
    public static String concatEvent(String text, Object value) {
        return stringPlus(text, value);
    }

    public static String formatLabelValue(String text, Object value) {
        return stringPlus(text, value);
    }

    public static String formatMessage(String text, Object value) {
        return stringPlus(text, value);
    }
}
