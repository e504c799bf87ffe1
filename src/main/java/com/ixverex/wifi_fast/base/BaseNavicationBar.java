/*
 * Inflates its bar layout into itself on construction and wires the back image to finish the
 * activity that hosts the view. setTitle and hideBackBtn change the bound views directly. The back
 * action looks up the activity at click time by unwrapping the view's context.
 */
package com.ixverex.wifi_fast.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixverex.wifi_fast.databinding.LayoutNavicationBarBinding;

/** Title bar of the inner pages: a back button that closes the page, and the title. */
public class BaseNavicationBar extends FrameLayout {
    private final LayoutNavicationBarBinding binding;

    public BaseNavicationBar(Context context) {
        // All constructors chain into the three-argument one, so inflation and click wiring run
        // exactly once, whichever constructor is used.
        this(context, null);
    }

    public BaseNavicationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNavicationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this FrameLayout makes the inflated layout the bar's child at index 0,
        // which SecondPageActivity.changeActionBar colours.
        binding = LayoutNavicationBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.navLeftImage.setOnClickListener(view -> {
            // The activity is resolved on every click rather than cached, so a view inside a
            // wrapping context such as a ContextThemeWrapper still finds it.
            Activity activity = findActivity(getContext());
            // When no activity is in the chain, as with an application context, the click does
            // nothing.
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public final void setTitle(String title) {
        binding.navigationbarTitle.setText(title);
    }

    public final void hideBackBtn() {
        // GONE takes the button out of the layout as well as hiding it.
        binding.navLeftImage.setVisibility(View.GONE);
    }

    private static Activity findActivity(Context context) {
        // Walks down the wrapper chain and returns the first Activity it meets. A context that is
        // not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
