/*
 * A panel with three layouts that share one inflated binding: a normal layout with a counting-down
 * button, a looping animation layout, and a result layout. initView must run first, because it
 * sets mAdType and mDiActivity, which every StatusResolver lookup, report and activity call reads.
 * The normal and result layouts each call loadAdView, which uses isShowResult to pick the ad
 * container, width, renderer and ad unit. DelayedClickListener and the countdown's closing
 * callback share timePulse, toShowVideoAd and track(). stop() and release() are the teardown calls
 * for the timer, the ad holder and the animation.
 */
package com.oppo.didios.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.CacheStore;
import com.selrorio.Checks;
import kotlin.jvm.internal.Ref.IntRef;
import com.selrorio.CustomStyleAdView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.NativeAdView;
import com.selrorio.StatusResolver;
import kotlin.Unit;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.oppo.didios.databinding.ViewDidiNewP2Binding;
import com.oppo.didios.ui.activity.DiDiActivity;
import com.oppo.didios.ui.base.DiDiBaseActivity;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

public final class DiDiView extends ConstraintLayout {

    /**
     * Inflated and attached in the two-argument constructor; all view access goes through it,
     * including from DelayedClickListener.
     */
    ViewDidiNewP2Binding binding;
    /**
     * Created and started by showNormalLayout; DelayedClickListener and stop() halt it, and the
     * field stays assigned after stopping.
     */
    CountdownTimer timePulse;
    DiDiActivity mDiActivity;
    String mAdType = "";
    /**
     * Set to true on both paths that call gotoInnerAction: the countdown's closing callback and
     * the button tap.
     */
    boolean toShowVideoAd;
    /**
     * False until showResult sets it, and nothing shown here sets it back. It selects the normal
     * or result texts, icon, ad container, width, renderer and ad unit.
     */
    private boolean isShowResult = false;
    /**
     * Replaced by a new holder each time loadAdView gets past its early return; release() destroys
     * whichever holder is current.
     */
    private AdHolder mAdHolder;

    public DiDiView(Context context) {
        // Goes through the masked constructor, which ends up calling the two-argument form with
        // null attrs.
        this(context, null, 2, null);
    }

    // 带默认参数掩码的构造，掩码第 2 位表示不传 attrs
    public DiDiView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public DiDiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated root is added under this ConstraintLayout during
        // construction.
        binding = ViewDidiNewP2Binding.inflate(LayoutInflater.from(context), this, true);
    }


    /**
     * Must be called before the other methods: the activity is used for finishing, gotoInnerAction
     * and ad loading, and type keys every StatusResolver lookup.
     */
    public final void initView(DiDiActivity activity, String type) {
        mAdType = type;
        mDiActivity = activity;
        showNormalLayout();
    }

    /**
     * 显示正常布局
     */
    private void showNormalLayout() {
        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 20, null);
        binding.didiClResult.setVisibility(View.GONE);
        binding.didiResultViewIcon.setVisibility(View.GONE);
        binding.didiResultViewClose.setVisibility(View.GONE);

        binding.didiClNormal.setVisibility(View.VISIBLE);
        binding.didiClAnim.setVisibility(View.GONE);
        binding.didiViewClose.setVisibility(View.VISIBLE);
        // Closing finishes the activity whatever isShowResult is; only the report made before it
        // depends on the flag.
        binding.didiViewClose.setOnClickListener(v -> {
            if (isShowResult) {
                AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            } else {
                AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            }
            DiDiActivity diDiActivity = mDiActivity;
            if (diDiActivity != null) {
                diDiActivity.finish();
            }
        });
        //中间按钮倒计时
        binding.didiTvContent.setText(StatusResolver.resolveLabel(mAdType, isShowResult));
        binding.didiTvTitle.setText(StatusResolver.resolveTitle(mAdType, isShowResult));
        binding.didiViewIcon.setBackgroundResource(StatusResolver.resolveIconRes(mAdType, isShowResult));
        String s = StatusResolver.resolveButtonText(mAdType, isShowResult);
        // IntRef gives the tick lambda a counter it can change. It starts at 3, and the tick
        // writes the value before decrementing, so successive ticks show 3, then 2, then 1 after
        // s.
        final IntRef secondsLeft = new IntRef();
        secondsLeft.element = 3;
        final CountdownTimer countdownTimer = new CountdownTimer(0L, 1000L, () -> {
            binding.didiTvBtn.setText(s + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondsLeft.element + ")");
            secondsLeft.element--;
            return Unit.INSTANCE;
        }, null, false, 3, () -> {
            AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            toShowVideoAd = true;
            track();
            DiDiBaseActivity baseActivity = mDiActivity;
            if (baseActivity != null) {
                baseActivity.gotoInnerAction();
            }
            return Unit.INSTANCE;
        }, 24, null);
        countdownTimer.start();
        timePulse = countdownTimer;
        // s is the text the listener restores on a tap, without any count appended; 1000L is the
        // delay before its ClickableRestorer runs.
        binding.didiTvBtn.setOnClickListener(new DelayedClickListener(binding.didiTvBtn, 1000L, this, s));
        // On the first call isShowResult is still false, so this load uses flAdContainer, width
        // 322 and the CustomStyleAdView renderer.
        loadAdView();
    }

    public final void showVideoAnim() {
        binding.didiClAnim.setVisibility(View.VISIBLE);
        binding.didiClResult.setVisibility(View.GONE);
        binding.didiResultViewIcon.setVisibility(View.GONE);
        binding.didiResultViewClose.setVisibility(View.GONE);

        binding.didiClNormal.setVisibility(View.GONE);
        // The close button is hidden too, so the animation layout has no close control of its own;
        // showResult later shows its own close button.
        binding.didiViewClose.setVisibility(View.GONE);
        binding.didiTvAnimText.setText(StatusResolver.resolveAnimText(mAdType, isShowResult));
        LottieAnimationView lottieAnimation = binding.didiLottieView;
        if (lottieAnimation != null) {
            lottieAnimation.setAnimation(StatusResolver.resolveAnimation(mAdType));
            // Repeats indefinitely; release() is the call that cancels it and drops its listeners.
            lottieAnimation.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimation.playAnimation();
        }


        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 20, null);


    }

    public final void showResult() {

        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 20, null);


        // Set before any lookup below so the result variants are picked; for example
        // resolveIconRes and resolveTitle now receive true.
        isShowResult = true;
        binding.didiClResult.setVisibility(View.VISIBLE);
        binding.didiResultViewIcon.setVisibility(View.VISIBLE);
        binding.didiResultViewClose.setVisibility(View.VISIBLE);

        // showResult is the only method here that shows didiResultViewClose; the other two layouts
        // hide it.
        binding.didiResultViewClose.setOnClickListener(v -> {
            AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            DiDiActivity diDiActivity = mDiActivity;
            if (diDiActivity != null) {
                diDiActivity.finish();
            }
        });

        binding.didiClNormal.setVisibility(View.GONE);
        binding.didiClAnim.setVisibility(View.GONE);

        binding.didiResultViewIcon.setBackgroundResource(StatusResolver.resolveIconRes(mAdType, isShowResult));

        binding.didiResultFlAdContainer.setVisibility(View.VISIBLE);
        binding.didiResultTvTitle.setText(StatusResolver.resolveTitle(mAdType, isShowResult));

        // With isShowResult now true, this load uses the result ad unit, didiResultFlAdContainer,
        // width 302 and NativeAdView.
        loadAdView();
    }

    private void loadAdView() {
        // When CacheStore.isAdsEnabled() returns true the method returns at once: no holder is
        // created and mAdHolder keeps its previous value, which may be null.
        if (CacheStore.isAdsEnabled()) {
            return;
        }

        mAdHolder = new AdHolder();

        AdLoadConfig config1 = new AdLoadConfig();
        config1.setAdFormat(2);
        // Width follows the layout: 302 in the result layout, 322 in the normal one.
        config1.setWidth(isShowResult ? 302 : 322);
        config1.setAdType(2);
        AdLoadConfig config = config1;

        config.setContainer(isShowResult ? binding.didiResultFlAdContainer : binding.flAdContainer);
        // The factory reads isShowResult when a renderer is created, not when this config is
        // built. It ignores its activity argument and uses mDiActivity.
        config.setRendererFactory((activity, parent, adInfo) -> {
            return isShowResult ? (new NativeAdView(mDiActivity, parent)) : (new CustomStyleAdView(mDiActivity, parent));
        });

        AdHolder holder = mAdHolder;
        if (holder != null) {
            // The listener methods also read isShowResult when they are called back, so a load
            // that finishes after showResult acts on the result container.
            holder.load(mDiActivity, isShowResult ? StatusResolver.resolveResultAdUnit(mAdType) : StatusResolver.resolveAdUnit(mAdType), config, new AdListener() {
                /**
                 * 广告加载成功
                 */
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Both containers are emptied whichever layout is active. Then only the
                    // current one is made visible before show() is called.
                    binding.didiResultFlAdContainer.removeAllViews();
                    binding.flAdContainer.removeAllViews();
                    if (isShowResult) {
                        binding.didiResultFlAdContainer.setVisibility(View.VISIBLE);
                    } else {
                        binding.flAdContainer.setVisibility(View.VISIBLE);
                    }
                    AdHolder holder = mAdHolder;
                    if (holder != null) {
                        holder.show(mDiActivity);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isShowResult) {
                        binding.didiResultFlAdContainer.setVisibility(View.VISIBLE);
                    } else {
                        binding.flAdContainer.setVisibility(View.VISIBLE);
                    }

                    AdHolder holder = mAdHolder;
                    AdInfo adInfo = holder == null ? null : holder.getAdInfo();
                    // Stops without reporting when there is no holder or it has no AdInfo.
                    if (adInfo == null) return;
                    if (isShowResult) {
                        AdEventReporter.reportAdEvent(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    } else {
                        AdEventReporter.reportAdEvent(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    }

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Each branch first reports the click against mAdType. If AdInfo is available,
                    // it then reports an ad event with true as its first argument, where
                    // onAdShowed passes false.
                    if (isShowResult) {
                        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);

                        AdHolder holder = mAdHolder;
                        AdInfo adInfo = holder == null ? null : holder.getAdInfo();
                        if (adInfo == null) return;
                        AdEventReporter.reportAdEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                    } else {
                        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
                        AdHolder holder = mAdHolder;
                        AdInfo adInfo = holder == null ? null : holder.getAdInfo();
                        if (adInfo == null) return;
                        AdEventReporter.reportAdEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                    }

                }
            });
        }
    }

    /**
     * 停机
     */
    public final void stop() {
        // Only stops the timer; timePulse stays assigned, and the ad holder and animation are left
        // to release().
        CountdownTimer countdownTimer = timePulse;
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    public final void release() {
        // Destroys only the holder currently in mAdHolder; the field itself is not cleared.
        AdHolder holder = mAdHolder;
        if (holder != null) {
            holder.destroy();
        }

        // Cancels the looping animation started in showVideoAnim and removes its animator
        // listeners; the countdown is not stopped here, which stop() covers.
        LottieAnimationView lottieAnimation = binding.didiLottieView;
        if (lottieAnimation != null) {
            lottieAnimation.cancelAnimation();
            lottieAnimation.removeAllAnimatorListeners();
        }
    }

    /**
     * 上报埋点
     */
    final void track() {
        // label comes from comparing mAdType with two decoded values in turn, with a third value
        // as the fallback. It is appended to a decoded prefix to form the last logEvent argument.
        String label = Checks.areEqual(mAdType, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Checks.areEqual(mAdType, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder repls = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder append = repls.append(label);
        ToolStatics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), append.toString());
    }


}
