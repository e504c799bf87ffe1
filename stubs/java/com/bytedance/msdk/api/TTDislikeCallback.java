// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the callback of an ad's "dislike" dialog.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
