/*
 * Callback interface with one method, given the host activity and the ad just bound.
 */
package com.selrorio;

import android.app.Activity;

/** Told by NativeAdViewHolder when a native ad has been bound to its views. */
public interface NativeAdInteractionListener {
    void onBind(Activity activity, GMNativeAdWrapper adWrapper);
}
