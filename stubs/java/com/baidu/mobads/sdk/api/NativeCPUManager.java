// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// the content ("CPU") feed. A load reports an empty list, posted on the main thread; no content is
// fetched.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        MAIN.post(() -> listener.onAdLoaded(Collections.<IBasicCPUData>emptyList()));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<? extends IBasicCPUData> list);

        void onAdError(String message, int code);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);
    }

    /** Hands data back to the feed's landing page; the stand-in has none. */
    public interface DataPostBackListener {
    }
}
