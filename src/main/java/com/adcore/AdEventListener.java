package com.adcore;

/** A listener for a loader's ad events (GroMoreNativeAdLoader.setOnAdClickEvent takes one and keeps nothing). */
public interface AdEventListener {
}
