/*
 * Hosts a Baidu CpuAdView news feed inside the fragment's FrameLayout container, loading it when
 * the fragment first becomes visible and reloading it when the screen comes back on. requestData
 * builds a request with a persisted 16-character user id, destroys and removes any previous feed
 * view, creates a new one for the current channel, starts its load and adds it to the container.
 * The lifecycle callbacks pass pause, resume and destroy on to the current view. onPause records
 * whether the screen was off, and onResume uses that flag to call refreshBaidu, which allows at
 * most one reload per five seconds.
 */
package com.vivo.didils.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrorio.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.DelayedExecutor;
import com.selrorio.DialogOptions;
import com.selrorio.Logger;
import com.selrorio.StringUtilsKt;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.ixverex.base.fragment.VisibilityFragment;
import com.ixverex.gromore.AdManager;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.databinding.LockFragmentNewsList2Binding;
import com.vivo.didils.utils.SharedPreUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class NewsListFragment2 extends VisibilityFragment<LockFragmentNewsList2Binding> {

    /**
     * Log tag used by the screen-state messages in onPause and onResume.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final Companion Companion = new Companion(null);

    /**
     * Landing-page font size sent with every request built in requestData.
     */
    private final CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    /**
     * Set by newInstance and overwritten in onAttach; used as the context when each CpuAdView is
     * constructed.
     */
    private Context mContext;

    /**
     * 频道
     */
    private int mChannel = 1022;
    /**
     * elapsedRealtime of the last reload that refreshBaidu let through. It starts at 0, so the
     * first refresh passes unless the device has been up for less than five seconds.
     */
    private long mRefreshCacheTime;
    /**
     * Feed view currently in the container; null until the first requestData, then replaced on
     * each reload.
     */
    private CpuAdView mCpuView;

    /**
     * Static shortcut to Companion.newInstance, which stores the channel both in the fields and in
     * the arguments bundle.
     */
    public static final NewsListFragment2 newInstance(Context pContext, int pChannel) {
        return Companion.newInstance(pContext, pChannel);
    }

    /**
     * Throttles reloads using the boot-relative clock. If one reload is accepted at 10000 ms, a
     * call at 13000 ms is dropped because the gap is 3000 < 5000. A call at 15500 ms passes and
     * becomes the new reference time.
     */
    private void refreshBaidu() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mRefreshCacheTime < TimeUnit.SECONDS.toMillis(5)) {
            return;
        }
        this.mRefreshCacheTime = currentTime;
        requestData();
    }

    /**
     * Loads a fresh feed view. It is called directly on first visibility and through refreshBaidu
     * when the screen turns back on.
     */
    private void requestData() {
        SharedPreUtils sp = SharedPreUtils.getInstance();
        // Reuses the user id saved earlier, so the same id goes with every request.
        String uid = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no stored id, one is derived from a random UUID, cut to its first 16 characters and
        // saved. substring(0, 16) needs the extracted string to have at least 16 characters.
        if (TextUtils.isEmpty(uid)) {
            String uuid = UUID.randomUUID().toString();
            Checks.checkNotNullExpressionValue(uuid, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String substring = StringUtilsKt.extractField(uuid, StringDecoder.decode(new byte[]{}, new byte[]{}), "", false, 4, null);
            if (substring != null) {
                uid = substring.substring(0, 16);
                Checks.checkNotNullExpressionValue(uid, StringDecoder.decode(new byte[]{}, new byte[]{}));
                sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            } else {
                // A null extraction result aborts the load with an exception before any view is
                // created.
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)//广告落地页字体大小设置
                .setCityIfLocalChannel(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setCustomUserId(uid)
                .build();
        // The old view is destroyed and detached before a new one is made, so the container holds
        // at most one feed view.
        if (mCpuView != null) {
            mCpuView.onDestroy();
            getBinding().flContainer.removeView(mCpuView);
        }
        // The placement id comes from AdManager's dialog options and is null when no options are
        // available.
        DialogOptions options = AdManager.INSTANCE.getDialogOptions();
        mCpuView = new CpuAdView(mContext, options == null ? null : options.getPlacementId(), mChannel, param,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void onAdClick() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void loadDataError(String pError) {
                        Checks.checkNotNullParameter(pError, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.formatLabelValue(StringDecoder.decode(new byte[]{}, new byte[]{}), pError));
                    }

                    @Override
                    public void onAdImpression(String msg) {
                        Checks.checkNotNullParameter(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.formatLabelValue(StringDecoder.decode(new byte[]{}, new byte[]{}), msg));
                        getBinding().llLoadingLayout.setVisibility(View.GONE);
                        getBinding().flContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onContentClick() {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onContentImpression(String msg) {
                        Checks.checkNotNullParameter(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.formatLabelValue(StringDecoder.decode(new byte[]{}, new byte[]{}), msg));
                        // A content impression also reports a statistics event, in addition to
                        // revealing the feed.
                        ToolStatics.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getBinding().llLoadingLayout.setVisibility(View.GONE);
                        getBinding().flContainer.setVisibility(View.VISIBLE);
                    }

                    // Leaving the landing page and its content-status reports need no handling
                    // here.
                    @Override
                    public void onExitLp() {

                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> pMap) {

                    }
                });
        // The load starts before the view is attached, so a failed add below still leaves a
        // loading view.
        if (mCpuView != null) {
            mCpuView.requestData();
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The view is added only when a binding exists; otherwise the new view is created and
        // loading but not shown.
        FrameLayout frameLayout = getBinding() == null ? null : getBinding().flContainer;
        if (frameLayout != null) {
            frameLayout.addView(mCpuView, lp);
        }
    }

    @Override
    public void onAttach(Context context) {
        Checks.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        mContext = context;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The channel from the arguments replaces the default 1022. Bundle.getInt returns 0
            // when the key is absent.
            mChannel = arguments.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the feed view's resources when the fragment itself is destroyed, not when only
        // its view is.
        super.onDestroy();
        CpuAdView cpuAdView = mCpuView;
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * True when the screen was off at the last onPause; cleared once a screen-on reload is
     * triggered.
     */
    private boolean mIsScreenOff;

    @Override
    public void onPause() {
        super.onPause();
        CpuAdView cpuAdView = mCpuView;
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
        Context context = getContext();
        Checks.checkNotNull(context);
        // The service is cast to PowerManager, and a null result throws before the flag is
        // updated.
        Object systemService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            PowerManager powerManager = (PowerManager) systemService;
            mIsScreenOff = !powerManager.isScreenOn();
            Logger.logError(TAG, Checks.formatLabelValue(StringDecoder.decode(new byte[]{}, new byte[]{}), mIsScreenOff));
        }

    }

    /**
     * If the screen is on now and was off at pause, the feed reloads at once. Otherwise the same
     * check runs once more after 500 ms, so a screen that turns on shortly after resume still
     * triggers a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        CpuAdView cpuAdView = mCpuView;
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
        Context context = getContext();
        Checks.checkNotNull(context);
        Object systemService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            final PowerManager powerManager = (PowerManager) systemService;
            boolean screenOn = powerManager.isScreenOn();
            Logger.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + screenOn + StringDecoder.decode(new byte[]{}, new byte[]{}) + mIsScreenOff);
            if (screenOn && mIsScreenOff) {
                mIsScreenOff = false;
                refreshBaidu();
            } else {
                final NewsListFragment2 fragment = this;
                // The delayed check reads the flag from the fragment again, so an onPause that
                // runs in between can change the outcome.
                DelayedExecutor.postDelayed(() -> {
                    Checks.checkNotNullParameter(powerManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (powerManager.isScreenOn() && fragment.mIsScreenOff) {
                        fragment.mIsScreenOff = false;
                        fragment.refreshBaidu();
                    }
                }, 500L);
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * The first load skips refreshBaidu, so it is neither throttled nor recorded in
     * mRefreshCacheTime.
     */
    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        requestData();
    }

    @Override
    protected LockFragmentNewsList2Binding getBinding(LayoutInflater pInflater, ViewGroup pViewGroup) {
        Checks.checkNotNullParameter(pInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Inflates without attaching to the parent; the fragment framework attaches the root view.
        LockFragmentNewsList2Binding inflate = LockFragmentNewsList2Binding.inflate(pInflater, pViewGroup, false);
        Checks.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return inflate;
    }

    /**
     * Holds the factory that creates the fragment with a channel already set.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Constructor with a marker argument that only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker pDefaultConstructorMarker) {
            this();
        }

        public final NewsListFragment2 newInstance(Context pContext, int pChannel) {
            NewsListFragment2 fragment = new NewsListFragment2();
            fragment.mContext = pContext;
            fragment.mChannel = pChannel;
            Bundle bundle = new Bundle();
            // The channel is also stored in the arguments so that onAttach can restore it when the
            // fragment is recreated without this factory.
            bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), pChannel);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
