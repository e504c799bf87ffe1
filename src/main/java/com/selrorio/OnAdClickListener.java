package com.selrorio;

import com.adcore.AdEventListener;

/** The ad-click listener the interstitial loader accepts: AdEventListener under another name. */
public interface OnAdClickListener extends AdEventListener {
}
