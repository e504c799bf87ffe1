/*
 * Loads a URL into an ImageView with Glide. It skips the request when the context is null or a
 * destroyed Activity, when the URL is empty, or when the view is null. URLs whose lowercased form
 * ends with a fixed suffix get a circular crop.
 */
package com.selrorio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixverex.wifi_fast.StringDecoder;

public class ImageLoader {

    private static final String imageSuffix = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    static {
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Only an Activity context can be judged destroyed here. Any other non-null context, such as
     * an application context, counts as valid.
     */
    private static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return true;
            }
        }

        return false;
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }

        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        // The URL is lowercased before the comparison, so only a suffix written in lower case can
        // ever match.
        if (url.toLowerCase().endsWith(imageSuffix)) {
            RequestOptions options = new RequestOptions().transform(new CircleCrop());
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
