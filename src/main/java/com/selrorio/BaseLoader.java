/*
 * Stores the ad data and its listener. Subclasses see data and imageUrls directly, imageUrls stays
 * null unless one of them sets it, and the listener is fixed at construction.
 */
package com.selrorio;

import java.util.List;

/** A loaded ad (GMNativeAdWrapper wraps a GroMore native ad) with the listener of its placement. */
public abstract class BaseLoader<T> {
    protected T data;
    protected List<String> imageUrls;
    private final AdListener adCallback;

    public BaseLoader(T data, AdListener adCallback) {
        this.data = data;
        this.adCallback = adCallback;
    }

    public AdListener getAdCallback() {
        return adCallback;
    }
}
