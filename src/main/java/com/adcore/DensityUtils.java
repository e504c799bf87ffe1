/*
 * Two static view helpers for the ad module: converting dp to whole pixels through ViewModelUtils,
 * and detaching a view so that it can be attached to another parent.
 */
package com.adcore;

import android.view.View;
import android.view.ViewGroup;

import com.selrorio.ViewModelUtils;

/** View helpers of the ad module. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        // The cast truncates toward zero, so a result of 2.7 pixels becomes 2.
        return (int) ViewModelUtils.toPixels(dp);
    }

    /** Takes the view out of its parent, if it has one, so that it can be added elsewhere. */
    public static void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
