// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no public registry serves:
// the frame a video ad plays in (the ad templates' layouts hold one); the stand-in plays nothing.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) {
        super(context);
    }

    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
