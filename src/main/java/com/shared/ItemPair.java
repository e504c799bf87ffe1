/*
 * An immutable generic pair: both fields are final and set only by the constructor, and either may
 * be null.
 */
package com.shared;

/** A label and its value: one row of the network details list. */
public final class ItemPair<A, B> {
    private final A title;
    private final B content;

    public ItemPair(A title, B content) {
        this.title = title;
        this.content = content;
    }

    public final A getTitle() {
        return title;
    }

    public final B getContent() {
        return content;
    }
}
