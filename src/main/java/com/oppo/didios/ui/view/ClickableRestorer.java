/*
 * Holds one view and sets it clickable on run(); the poster chooses the delay, and nothing here
 * makes the view unclickable.
 */
package com.oppo.didios.ui.view;

import android.view.View;

/** Makes the pop-up's button clickable again once its click has been handled (posted with a delay). */
final class ClickableRestorer implements Runnable {
    private final View view;

    ClickableRestorer(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
