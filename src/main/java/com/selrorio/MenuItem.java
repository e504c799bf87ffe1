/*
 * An immutable value: all five fields are set once in the constructor and only read through the
 * getters.
 */
package com.selrorio;

/** An entry of the clean home menu: the page type it opens, its title, a line under it and its icon. */
public final class MenuItem {
    /**
     * Only stored and returned; nothing here checks that the number names a known page.
     */
    private final int type;
    private final String label;
    private final String description;
    private final int iconRes;
    /**
     * Carried for callers; nothing in this class changes or tests it.
     */
    private final boolean enabled;

    public MenuItem(int type, String label, String description, int iconRes, boolean enabled) {
        this.type = type;
        this.label = label;
        this.description = description;
        this.iconRes = iconRes;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
