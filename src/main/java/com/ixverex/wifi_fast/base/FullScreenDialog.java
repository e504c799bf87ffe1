/*
 * A Dialog whose whole look comes from the FullScreenDialog style resource; it adds no behaviour
 * beyond choosing that theme.
 */
package com.ixverex.wifi_fast.base;

import android.app.Dialog;
import android.content.Context;

import com.ixverex.wifi_fast.R;

/** A dialog whose window covers the screen, without title and with a transparent background. */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }
}
