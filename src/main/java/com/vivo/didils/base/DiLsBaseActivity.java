/*
 * Template for lock-screen pages: onCreate asks the subclass for its layout id, sets it as
 * content, then calls init with the saved state, so init can already find its views.
 */
package com.vivo.didils.base;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the lock-screen pages: shown over the keyguard, sets the page's layout and lets the page
 * set itself up.
 */
public abstract class DiLsBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void init(Bundle bundle);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists only from API 27 (O_MR1); older releases skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
