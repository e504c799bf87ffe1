/*
 * Every method is a one-line delegation, and many are aliases that forward to another method of
 * this class, so they share the same exceptions. The null checks throw NullPointerException naming
 * what was checked. The lateinit methods throw UninitializedPropertyAccessException with the
 * property's name.
 */
package com.selrorio;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin compiler's null checks, equality and string concatenation under the names this
 * code calls them by; the work is done by kotlin.jvm.internal.Intrinsics.
 * (Checks extends this class and adds its own names.)
 */
public class Preconditions {
    /**
     * Package-private, so only classes of this package, such as Checks, can subclass it.
     */
    Preconditions() {
    }

    // Null checks of parameters, expression values and properties (value, name of what is checked).
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * These aliases differ only in name. Each reaches Intrinsics.checkNotNullParameter, so a null
     * value throws with name reported as the parameter.
     */
    public static void check(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkArgument(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * These three reach Intrinsics.checkNotNullExpressionValue, whose message names the expression
     * that turned out null.
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    // A lateinit property read before it was set.
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // Equality of two possibly-null values.
    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal and one null is not; otherwise first.equals(second)
        // decides.
        return Intrinsics.areEqual(first, second);
    }

    // String concatenation: text followed by the value (keys of the stores, log and label texts).
    public static String stringPlus(String text, Object value) {
        // A null on either side becomes the text null: stringPlus("key_", null) gives key_null
        // rather than throwing.
        return Intrinsics.stringPlus(text, value);
    }

    public static String concat(String text, Object value) {
        return stringPlus(text, value);
    }

    public static String format(String text, Object value) {
        return stringPlus(text, value);
    }
}
