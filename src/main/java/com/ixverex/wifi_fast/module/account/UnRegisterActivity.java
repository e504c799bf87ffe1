/*
 * Shows a confirmation screen with a toggle and an exit button. On creation it sets the layout,
 * configures a transparent full-screen status bar and the nav bar title, then loads the toggle
 * from CacheStore.isBackgroundEnabled. Tapping the toggle flips mChecked and swaps its drawable.
 * Pressing exit shows a toast and stays open while unchecked; otherwise it writes the flag back,
 * calls CacheStore.setEnabled(false), shows a toast and finishes.
 */
package com.ixverex.wifi_fast.module.account;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.selrorio.CacheStore;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseNavicationBar;

public final class UnRegisterActivity extends BaseActivity { private boolean mChecked;

    private final void initBar() {
        ((BaseNavicationBar) findViewById(R.id.nav_bar)).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.statusBarDarkFont(false);
        statusBarConfig.transparentStatusBar();
        statusBarConfig.fullScreen(true);
        statusBarConfig.init();
    }

    private final void initView() {
        // mChecked only holds the on-screen choice; CacheStore is written only when exit is
        // pressed while it is set, so toggling alone persists nothing.
        mChecked = CacheStore.isBackgroundEnabled();
        // checkbox background reflects the current state
        findViewById(R.id.view_confirm).setBackgroundResource(mChecked ? R.drawable.unregister_check_on : R.drawable.unregister_check_off);
        UnRegisterActivity activity = this;
        findViewById(R.id.view_confirm).setOnClickListener(view -> {
            activity.mChecked = !activity.mChecked;
            activity.findViewById(R.id.view_confirm).setBackgroundResource(activity.mChecked ? R.drawable.unregister_check_on : R.drawable.unregister_check_off);
        });
        ((TextView) findViewById(R.id.tv_exit)).setOnClickListener(view -> {
            if (!activity.mChecked) {
                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }
            // The early return above means mChecked is always true here, so this stores true.
            CacheStore.setBackgroundEnabled(activity.mChecked);
            CacheStore.setEnabled(false);
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }

    @Override
    protected void onCreate(Bundle bundle) { super.onCreate(bundle);
        // The layout must be set before initBar and initView because both look up views by id.
        setContentView(R.layout.activity_unregister);
        initBar();
        initView();
    }

    @Override
    public void _$_clearFindViewByIdCache() {}
}
