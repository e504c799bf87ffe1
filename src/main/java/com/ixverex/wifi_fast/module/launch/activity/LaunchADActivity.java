/*
 * Shows a full-screen launch ad with the status bar drawn transparently over the content, and
 * records an ad event when it opens. The layout's LaunchAdView is asked to finish and given a
 * callback that closes the activity. Back presses are ignored, so the activity closes only through
 * that callback.
 */
package com.ixverex.wifi_fast.module.launch.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.launch.view.LaunchAdView;

@Route(path = "/launch/activity/LaunchADActivity")
public final class LaunchADActivity extends BaseActivity {
    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Left empty so the back key cannot dismiss the ad; finish() comes only from FinishCallback.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // From API 21 the window draws the bar background itself with colour 0, which is fully
        // transparent. Older versions fall back to the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(0);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_hot_launch_ad);
        // Sent before the view lookup, so the event is recorded even if the layout has no
        // launch_ad_view.
        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, 30, null);
        LaunchAdView launchAdView = (LaunchAdView) findViewById(R.id.launch_ad_view);
        // When the view is absent, no finish callback is registered.
        if (launchAdView != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            launchAdView.requestFinish();
            // Finishes this activity when invoked.
            final class FinishCallback extends Lambda implements Function0 {
                /**
                 * Kotlin's Function0 must return a value, so this runs invoke_2 and returns
                 * Unit.INSTANCE.
                 */
                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    LaunchADActivity.this.finish();
                }

                FinishCallback() {
                    super(0);
                }
            }
            launchAdView.setFinishCallback(new FinishCallback());
        }
    }
}
