/*
 * Shows an about screen whose links open two routes through RouteNavigator. onCreate inflates the
 * layout, onStart sets the navigation bar title and a transparent status bar, and onResume
 * attaches the click listeners. When SystemUtils.isDebug() returns true, it also reveals a debug
 * entry that shows an ad through AdManager. All view lookups depend on the layout set in onCreate,
 * so the later lifecycle steps rely on that order.
 */
package com.ixverex.wifi_fast.module.mine.sub.aboutus.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.selrorio.Preconditions;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.base.utils.SystemUtils;
import com.ixverex.gromore.AdManager;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseNavicationBar;
import com.ixverex.wifi_fast.StringDecoder;

public final class AboutUsActivity extends BaseActivity {
    /**
     * This runs on every resume, but setOnClickListener replaces any earlier listener, so each
     * view keeps a single listener rather than stacking them.
     */
    private final void handleClick() {
        ((TextView) findViewById(R.id.usr_protocol)).setOnClickListener((view) -> {
            RouteNavigator.INSTANCE.navigateToDefault();
        });
        ((TextView) findViewById(R.id.usr_private)).setOnClickListener((view) -> {
            RouteNavigator.INSTANCE.navigateToAlternate();
        });
        // The debug page entry is only shown in debug mode
        if (SystemUtils.isDebug()) {
            ((TextView) findViewById(R.id.debug_page)).setVisibility(View.VISIBLE);
            // The activity is captured so the listener can pass it to AdManager.show as the host
            // for the ad.
            AboutUsActivity activity = this;
            ((TextView) findViewById(R.id.debug_page)).setOnClickListener((view) -> {
                Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdManager.show(activity);
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Each argument is checked for null before delegating to the framework's view-inflation
        // hook.
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(attrs, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((BaseNavicationBar) findViewById(R.id.nav_bar)).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentStatusBar();
        // Light status-bar icons are kept over the transparent bar, and fitsSystemWindows(true)
        // pads the content so it is not drawn under the status bar.
        barConfig.statusBarDarkFont(false);
        barConfig.fitsSystemWindows(true);
        // init applies the settings above, so it must be called after them.
        barConfig.init();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // No cached views to clear
    }
}
