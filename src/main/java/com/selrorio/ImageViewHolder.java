/*
 * Shows a native ad's picture by loading its first image URL into the view given at construction.
 */
package com.selrorio;

import android.app.Activity;
import android.widget.ImageView;

import java.util.List;

/** The default interaction listener of a native ad template: shows the ad's image in its image view. */
public class ImageViewHolder implements NativeAdInteractionListener {
    private final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBind(Activity activity, GMNativeAdWrapper adWrapper) {
        List<String> images = adWrapper.getImageUrls();
        // Only the first URL is used. A null or empty list leaves the image view untouched, still
        // showing whatever it held before.
        if (images != null && !images.isEmpty()) {
            ImageLoader.loadImage(activity, imageView, images.get(0));
        }
    }
}
