/*
 * A one-method factory: from the context, the container and the loaded ad, it returns the
 * AdRenderer to use.
 */
package com.selrorio;

import android.content.Context;
import android.view.ViewGroup;

/** Makes the view that shows a loaded native ad in the placement's container. */
public interface RenderFactory {
    AdRenderer getNativeAdRender(Context context, ViewGroup container, GMNativeAdWrapper nativeAd);
}
