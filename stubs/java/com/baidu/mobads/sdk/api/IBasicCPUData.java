// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// one item of the content feed. The stand-in's feed is empty, so it makes none.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    boolean isNeedDownloadApp();

    int getDownloadStatus();

    void handleClick(View view);

    void onImpression(View view);
}
