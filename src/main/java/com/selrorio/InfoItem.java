/*
 * An immutable pair of two values of any types, icon first and title second, both fixed by the
 * constructor and never null-checked.
 */
package com.selrorio;

/** An icon and a title, as the app lists show them (an installed app's icon and name). */
public final class InfoItem<A, B> {
    private final A icon;
    private final B title;

    public InfoItem(A icon, B title) {
        this.icon = icon;
        this.title = title;
    }

    public final A getIcon() {
        return this.icon;
    }

    public final B getTitle() {
        return this.title;
    }
}
