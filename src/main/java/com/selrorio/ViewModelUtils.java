/*
 * Helpers that fetch an AndroidViewModel scoped to a fragment and convert dp values to pixels
 * using the system display metrics.
 */
package com.selrorio;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixverex.wifi_fast.StringDecoder;

public final class ViewModelUtils {
    /**
     * The model sits in the fragment's own store, so it lives as long as the fragment; the
     * activity only supplies the Application for the factory, and a detached fragment throws
     * instead.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends AndroidViewModel> T getViewModel(Fragment fragment, Class<T> modelClass) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw rethrow(new Exception(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } else {
            ViewModel model = new ViewModelProvider(fragment.getViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(modelClass);
            return (T) model;
        }
    }

    public static final float toPixels(float dp) {
        // Unit 1 is COMPLEX_UNIT_DIP; system metrics ignore any per-context density override.
        return TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }


    public static final int toPixelsInt(int dp) {
        // The cast truncates, e.g. 3 dp at density 2.625 gives 7.875, returned as 7.
        return (int) toPixels((float) dp);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
