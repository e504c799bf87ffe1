/*
 * Only keeps the Context it is constructed with; it declares no method, so nothing here reads that
 * field.
 */
package com.selrorio;

import android.content.Context;

/** Loads the pictures of the Baidu news feed items (NewsListFragment's adapter hands it to each item view). */
public final class AdRenderHelper {
    private final Context context;

    public AdRenderHelper(Context context) {
        this.context = context;
    }
}
