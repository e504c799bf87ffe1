// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the one plain native ad a load is filled with. It has no creative (empty texts, no image, no
// video, no dislike) and is a self-render ad: the app binds it into its own template and hands the
// template's views to registerView. The registered container reports the ad shown once it is
// attached to a window, and each registered view reports a click when clicked. Nothing is fetched.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMAdDislike;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GMNativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final GMAdEcpmInfo ecpmInfo = GMAdEcpmInfo.plain();
    private GMNativeAdListener listener;
    private boolean shown;
    private boolean destroyed;

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getActionText() {
        return "";
    }

    /** How a click is handled (browser, download, ...); the plain ad has none. */
    public int getInteractionType() {
        return 0;
    }

    /** The images of the creative, as their addresses; the plain ad has none. */
    public List getImageList() {
        return new ArrayList<>();
    }

    public String getImageUrl() {
        return "";
    }

    /** The kind of creative (the app treats 5 as video); the plain ad has neither image nor video. */
    public int getAdImageMode() {
        return 0;
    }

    public boolean isExpressAd() {
        return false;
    }

    /** The view of a template ad; a self-render ad has none. */
    public View getExpressView() {
        return null;
    }

    /** Renders a template ad; a self-render ad is drawn by the app, so there is nothing to do. */
    public void render() {
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike();
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /** The revenue info of the ad once it has been shown. */
    public GMAdEcpmInfo getShowEcpm() {
        return shown ? ecpmInfo : null;
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, GMViewBinder viewBinder) {
        View.OnClickListener click = v -> {
            if (!destroyed && listener != null) {
                listener.onAdClick();
            }
        };
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View view : views) {
                    if (view != null) {
                        view.setOnClickListener(click);
                    }
                }
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            postShown();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    postShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void postShown() {
        MAIN.post(() -> {
            if (!shown && !destroyed && listener != null) {
                shown = true;
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
