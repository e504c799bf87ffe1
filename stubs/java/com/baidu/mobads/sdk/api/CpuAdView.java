// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// the web content feed view. It stays a plain empty view: requestData fetches nothing and reports
// nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
    }

    public void requestData() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void loadDataError(String error);

        void onAdImpression(String msg);

        void onContentClick();

        void onContentImpression(String msg);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}
