package com.selrorio;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Kotlin's list functions under the names this code calls them by (kotlin.collections does the work). */
public final class ListHelper {
    private ListHelper() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> copyOf(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    public static <T> List<T> takeFirst(Iterable<? extends T> elements, int count) {
        return CollectionsKt.take(elements, count);
    }

    public static <T> List<T> toList(T[] elements) {
        return ArraysKt.toList(elements);
    }

    // An index counted past Integer.MAX_VALUE.
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
