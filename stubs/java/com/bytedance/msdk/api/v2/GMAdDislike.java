// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// an ad's "dislike" dialog. The stand-in's ads offer no dislike (GMNativeAd.hasDislike() is false),
// so the dialog has no reasons to pick: showing it is cancelled at once.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.TTDislikeCallback;

public class GMAdDislike {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private TTDislikeCallback callback;

    public void showDislikeDialog() {
        // Posted, so that a callback set right after this call hears it.
        MAIN.post(() -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    public void setDislikeCallback(TTDislikeCallback callback) {
        this.callback = callback;
    }
}
