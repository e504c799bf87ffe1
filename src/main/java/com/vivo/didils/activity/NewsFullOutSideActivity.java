package com.vivo.didils.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.gyf.immersionbar.ImmersionBar;
import com.selrorio.Preconditions;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixverex.toolstatics.StatisticsHelper;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;
import com.vivo.didils.base.DiLsBaseActivity;
import com.vivo.didils.components.Monarch;
import com.vivo.didils.config.DiDiLSConfigManager;
import com.vivo.didils.view.LockScreenViewStyle4;

/**
 * Full-screen activity that shows a LockScreenViewStyle4 view, hides the system bars and keeps the
 * view's clock current through a broadcast receiver that lives from init until onDestroy.
 */
public class NewsFullOutSideActivity extends DiLsBaseActivity {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final NewsFullOutSideActivity.Companion Companion = new NewsFullOutSideActivity.Companion(null);

    /**
     * Registered in registerReceiver and removed in onDestroy, so it only delivers while this
     * activity exists.
     */
    private final BroadcastReceiver mTimePickerBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only an action equal to one of these four values refreshes the time; any other
            // action that passes the filter leaves the view untouched.
            if (Preconditions.areEqual(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || Preconditions.areEqual(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || Preconditions.areEqual(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || Preconditions.areEqual(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtils.iTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The view is looked up again on each broadcast and may be missing from the
                // layout, so the null check skips the refresh rather than failing.
                final LockScreenViewStyle4 style = findViewById(R.id.lockScreenViewStyle4);
                if (style != null) style.updateTimeView();
            }
        }
    };

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Static forwarder to the companion, so callers can build the launch intent without touching
     * Companion.
     */
    public static final Intent generateActivity(Context context) {
        return Companion.generateActivity(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_full_outside;
    }

    @Override
    public void init(Bundle bundle) {
        // ImmersionBar is reset before the new settings so earlier settings do not carry over, and
        // nothing takes effect until init() runs.
        ImmersionBar config = ImmersionBar.with(this);
        config.reset();
        config.statusBarDarkFont(false);
        config.fullScreen(true);
        config.init();
        // The navigation bar is hidden separately from ImmersionBar's full-screen mode;
        // onWindowFocusChanged repeats this call.
        BarUtils.setNavBarVisibility(this, false);
        StatisticsHelper.configure(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This registration pairs with the unregister in onDestroy, so init should run once per
        // instance.
        registerReceiver();
        final LockScreenViewStyle4 style = findViewById(R.id.lockScreenViewStyle4);
        if (style != null) style.show(this);
        // Reads the stored count for the key, adds one and writes it back, so each init raises it
        // by one, for example from 4 to 5.
        DiDiLSConfigManager.saveDiDiTypeCount(StringDecoder.decode(new byte[]{}, new byte[]{}), DiDiLSConfigManager.getDiDiTypeCount(StringDecoder.decode(new byte[]{}, new byte[]{})) + 1);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerReceiver(mTimePickerBroadcast, filter);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is final and set at construction, so the check always passes; unregistering
        // relies on init having registered the receiver, since Android throws for a receiver that
        // was never registered.
        if (mTimePickerBroadcast != null) unregisterReceiver(mTimePickerBroadcast);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar can come back while another window holds focus, so it is hidden again each time
        // this window regains focus.
        if (hasFocus) {
            BarUtils.setNavBarVisibility(this, false);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The intent targets Monarch, not this class, and FLAG_ACTIVITY_NEW_TASK lets a context
         * that is not an activity start it; setFlags replaces any flags already set.
         */
        public final Intent generateActivity(Context context) {
            Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent(context, Monarch.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /**
         * Only forwards to the private constructor; the static Companion field calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
