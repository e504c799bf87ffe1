package com.adcore;

/** A listener for a loader's ad events (the loaders' setOnAdClickEvent take one and keep nothing). */
public interface AdEventListener {
}
