/*
 * Shows a launch-screen ad over the layout and decides, through one finish callback, when the
 * launch flow may move on. loadAd starts a 0 to 100 progress animation that serves as a timeout
 * and asks an AdHolder to load into the ad_container frame. The ad listener callbacks, the end of
 * the animation and tryFinish all read or write displayState and pendingFinish to choose between
 * showing the ad and calling releaseAd. releaseAd hides the progress views, runs finishCallback at
 * most once (guarded by finished) and destroys the holder. The callback must be set before any
 * path reaches releaseAd, because a release without it still marks the view finished.
 */
package com.ixverex.wifi_fast.module.launch.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import com.selrorio.ConfigStrings;
import kotlin.jvm.functions.Function0;
import com.selrorio.CacheStore;
import com.selrorio.AdLoadConfig;
import com.selrorio.Preconditions;
import com.selrorio.AdListener;
import com.ixverex.base.utils.AnimatorFieldUtil;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.launch.activity.LaunchActivity;

/**
 * Launch 广告层：
 * - normal / short：分别控制进度条时长
 */
public final class LaunchAdView extends RelativeLayout {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Progress timeout used when the launch intent is not flagged as short; if it expires with no
     * loaded ad, the view gives up on the ad.
     */
    private final long NORMAL_DURATION_MS = 15000L;
    private final long SHORT_DURATION_MS = 5000L;

    // -1 未开始, 0 已请求, 1 加载成功, 2 展示成功, 3 加载失败或超时, 4 展示失败, 6 已关闭
    private volatile int displayState = -1;

    private View adLayoutView;
    private ObjectAnimator progressAnimator;
    /**
     * Set by the first releaseAd so that finishCallback runs only once; it is never reset, so one
     * view finishes only once.
     */
    private boolean finished;
    /**
     * When true, the launch already wants to move on: a loaded ad is shown at once, and a failure,
     * show failure or timeout releases instead of waiting for tryFinish.
     */
    private boolean pendingFinish;

    /**
     * Replaced by a new holder on every loadAd call; the listener reads this field rather than
     * keeping the holder it was created with.
     */
    private AdHolder adController;
    private Function0<Unit> finishCallback;

    public LaunchAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaunchAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Must be set before releaseAd first runs, since a release with no callback still sets
     * finished and the callback is then never called.
     */
    public void setFinishCallback(Function0<Unit> callback) {
        this.finishCallback = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflateLayout();
    }

    private void inflateLayout() {
        // Made clickable so touches on the overlay are consumed rather than passed to the views
        // beneath it.
        this.setClickable(true);
        // With attachToRoot true, inflate returns this view itself, so later progressBar and
        // tv_tips lookups search the inflated children.
        adLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_launch_ad_small, this, true);
    }

    public void requestFinish() {
        // The flag is set before loading, so the load result decides: the ad is shown as soon as
        // it loads, and a failure or timeout finishes the launch.
        pendingFinish = true;
        loadAd();
    }

    public void loadAd() {
        // Only the first call starts the timeout bar; later calls still start a fresh load but
        // leave displayState and the running animation alone.
        if (displayState == -1) {
            displayState = 0;
            startProgressAnimation();
        }

        adController = new AdHolder();

        AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setContainer((FrameLayout) findViewById(R.id.ad_container));
        adLoadConfig.setAdFormat(6);

        CacheStore cacheStore = CacheStore.INSTANCE;
        String unitId;
        // A pending sync flag is consumed here, so only the next load uses the alternate unit id;
        // every other load uses the default one.
        if (cacheStore.isSyncPending()) {
            cacheStore.setSyncPending(false);
            unitId = ConfigStrings.SYNC_PENDING_UNIT_ID;
        } else {
            unitId = ConfigStrings.DEFAULT_UNIT_ID;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), unitId);

        // The activity is passed only when the context is one; otherwise null is passed.
        adController.load(getContext() instanceof Activity ? (Activity) getContext() : null, unitId, adLoadConfig, new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // State 1 lets the timeout end without giving up and lets tryFinish show the ad
                // later.
                displayState = 1;
                Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
                if (activity instanceof LaunchActivity && adController != null) {
                    adController.setActivity(activity);
                }

                // The ad is shown at once only if a finish was already requested; otherwise it
                // waits for tryFinish.
                if (pendingFinish && findViewById(R.id.ad_container) != null && adController != null) {
                    Context ctx = getContext();
                    adController.show(ctx instanceof Activity ? (Activity) ctx : null);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingFinish);
                // Without a pending finish the failure is only recorded; a later tryFinish sees
                // state 3 and releases.
                displayState = 3;
                Context ctx = getContext();
                Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
                if (activity instanceof LaunchActivity && adController != null) {
                    adController.setActivity(activity);
                }
                if (pendingFinish) {
                    releaseAd();
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                displayState = 2;
                // The impression is reported only when the holder exposes ad info; the first
                // argument, false here and true in onAdClicked, separates this report from the
                // click report.
                AdEventReporter.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 2, null);

                AdHolder ctrl = adController;
                AdInfo adInfo = ctrl == null ? null : ctrl.getAdInfo();
                if (adInfo == null) {
                    return;
                }
                AdEventReporter.reportAd$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                super.onAdShowFailed(errorInfo);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo == null ? null : errorInfo.getMessage());
                // As with a load failure, the view releases here only if a finish is pending;
                // otherwise tryFinish releases on state 4.
                displayState = 4;
                Context ctx = getContext();
                Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
                if (activity instanceof LaunchActivity && adController != null) {
                    adController.setActivity(activity);
                }
                if (pendingFinish) {
                    releaseAd();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdHolder ctrl = adController;
                AdInfo adInfo = ctrl == null ? null : ctrl.getAdInfo();
                if (adInfo == null) {
                    return;
                }
                AdEventReporter.reportAd$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Closing the ad always releases, whatever pendingFinish holds.
                displayState = 6;
                releaseAd();
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
    }

    private void startProgressAnimation() {
        ProgressBar progressBar = adLayoutView == null ? null : adLayoutView.findViewById(R.id.progressBar);
        // Without a progress bar no timeout runs, so only the ad callbacks or tryFinish can
        // release the view.
        if (progressBar == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The context must be an Activity, or the cast throws. The launch intent picks the
        // timeout: a short-duration intent gives 5000 ms, any other gives 15000 ms.
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        Preconditions.checkNotNullExpressionValue(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = LaunchActivity.Companion.isShortDuration(intent) ? SHORT_DURATION_MS : NORMAL_DURATION_MS;

        // Animates from 0 to 100 over that time with deceleration, so the bar moves fastest at
        // first and slows near 100.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
                super.onAnimationEnd(animation);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), displayState);
                // A loaded or shown ad outlives the timeout. Any other state becomes 3; for
                // example, state 0 when the 5000 ms run ends before onAdLoaded. If a finish was
                // requested, the view then releases. This callback also runs when
                // hideProgressViews cancels the animator, because cancel notifies onAnimationEnd.
                if (displayState == 1 || displayState == 2) {
                    return;
                }
                displayState = 3;
                if (pendingFinish) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    releaseAd();
                }
            }
        });
        progressAnimator = animator;
        AnimatorFieldUtil.resetAnimatorFloatField();
        if (progressAnimator != null) {
            progressAnimator.start();
        }
    }

    private void hideProgressViews() {
        // Returns early once the animator has been cleared, so the bar and tips are hidden only on
        // the first call.
        if (progressAnimator == null) {
            return;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = null;
        ProgressBar progressBar = adLayoutView == null ? null : adLayoutView.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        TextView tips = adLayoutView == null ? null : adLayoutView.findViewById(R.id.tv_tips);
        if (tips != null) {
            tips.setVisibility(GONE);
        }
    }

    private void releaseAd() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        hideProgressViews();
        // The finished flag lets the callback fire at most once, and the reference is dropped
        // afterwards.
        if (!finished) {
            finished = true;
            if (finishCallback != null) {
                finishCallback.invoke();
            }
            finishCallback = null;
        }
        // The holder is destroyed on every call, even when the callback already ran.
        if (adController != null) {
            adController.destroy();
        }
    }

    public void tryFinish() {
        // When this flag is set, the view finishes at once without showing any ad.
        if (CacheStore.isAdsEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            releaseAd();
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), displayState);
        // State 0 (request in flight) only records the wish, and the load callbacks or the timeout
        // then finish. State 1 shows the loaded ad, and closing it finishes. Any other state,
        // including -1 and 2, releases now.
        switch (displayState) {
            case 0:
                pendingFinish = true;
                break;
            case 1:
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adController != null) {
                    Context ctx = getContext();
                    adController.show(ctx instanceof Activity ? (Activity) ctx : null);
                }
                break;
            default:
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                releaseAd();
                break;
        }
    }

}
