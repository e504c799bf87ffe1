/*
 * Shows one of three sections of an inflated layout and loads a native ad into the container that
 * fits the current section: a normal prompt with a countdown button, a looping animation screen,
 * and a result screen. The host activity calls initView first, which stores the ad type and
 * activity and shows the normal section; showResult and showVideoAnim switch sections later, and
 * release and stop tear down the ad, the animation and the timer. The isShowResult flag is shared
 * state that selects the StatusResolver texts, the ad width, the container, the renderer class and
 * the ad unit. Both the countdown ending and a tap on the button report an event, set
 * toShowVideoAd, call track and ask the activity to run gotoInnerAction.
 */
package com.oppo.didios.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.AdRenderer;
import com.selrorio.Checks;
import com.selrorio.CacheStore;
import kotlin.jvm.internal.Ref.IntRef;
import com.selrorio.CustomStyle3AdView;
import com.selrorio.CustomStyleAdView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.StatusResolver;
import kotlin.Unit;
import com.airbnb.lottie.LottieAnimationView;
import com.oppo.didios.databinding.ViewDidiNewP1Binding;
import com.oppo.didios.ui.activity.DiDiActivity;
import com.oppo.didios.ui.base.DiDiBaseActivity;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

public final class DiDiViewProduct1 extends ConstraintLayout {

    /**
     * Assigned once in the constructor; every view this class touches is reached through it.
     */
    ViewDidiNewP1Binding binding;

    /**
     * False until showResult sets it; nothing in this class clears it again, so any later
     * loadAdView call uses the result settings.
     */
    private boolean isShowResult;

    /**
     * Key passed to every StatusResolver lookup and compared in track; stays empty until initView
     * stores the caller's value.
     */
    String mAdType = "";

    /**
     * Replaced by a new holder on each loadAdView call, so release only reaches the holder stored
     * most recently.
     */
    private AdHolder mAdHolder;

    /**
     * Null until initView runs; the close handlers and countdown steps check it before calling
     * into the activity.
     */
    DiDiActivity mDiActivity;


    /**
     * The countdown started by showNormalLayout, kept here so stop and ClickDelayListener can halt
     * it.
     */
    CountdownTimer timePulse;
    /**
     * Set to true by either the countdown finish step or a button tap; no code in this class sets
     * it back to false.
     */
    boolean toShowVideoAd;

    // Default-argument constructor: bit 2 of mask means attrs was left out.
    public DiDiViewProduct1(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public DiDiViewProduct1(@NonNull Context context) {
        this(context, null);
    }

    public DiDiViewProduct1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout; the binding
        // is stored only after the not-null check.
        ViewDidiNewP1Binding viewDidiNewP1Binding = ViewDidiNewP1Binding.inflate(LayoutInflater.from(context), this, true);
        Checks.checkNotNullExpressionValue(viewDidiNewP1Binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
        binding = viewDidiNewP1Binding;
    }

    /**
     * Must run before the other public methods, since it supplies the ad type and activity they
     * depend on.
     */
    public final void initView(DiDiActivity diActivity, String adFrom) {
        Checks.checkNotNullParameter(diActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(adFrom, StringDecoder.decode(new byte[]{}, new byte[]{}));
        mAdType = adFrom;
        mDiActivity = diActivity;
        showNormalLayout();
    }

    /**
     * Reports the impression, shows the normal section with its close button, fills the texts,
     * starts the countdown, wires the button and then requests the ad.
     */
    private final void showNormalLayout() {

        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 20, null);


        binding.didiClResult.setVisibility(GONE);
        binding.didiResultViewClose.setVisibility(GONE);
        binding.didiClNormal.setVisibility(VISIBLE);
        binding.didiClAnim.setVisibility(GONE);
        binding.didiViewClose.setVisibility(VISIBLE);
        // The close tap reports one of two events depending on whether the result section was
        // reached, then finishes the activity if one is set.
        binding.didiViewClose.setOnClickListener(v -> {

            if (isShowResult) {
                AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            } else {
                AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            }

            if (mDiActivity != null) {
                mDiActivity.finish();
            }
        });

        // Called from initView, isShowResult is still false here, so the normal variants of the
        // texts are chosen.
        binding.didiTvContent.setText(StatusResolver.resolveLabel(mAdType, isShowResult));
        binding.didiTvTitle.setText(StatusResolver.resolveTitle(mAdType, isShowResult));
        String btn = StatusResolver.resolveButtonText(mAdType, isShowResult);


        // Seconds left, shown on the button while the countdown runs
        IntRef secondsLeft = new IntRef();
        secondsLeft.element = 3;

        CountdownTimer countdownTimer = new CountdownTimer(0, 1000, () -> {
            // The post-decrement shows the value before lowering it: starting at 3, successive
            // ticks display 3, then 2, then 1 after the button label and separator.
            binding.didiTvBtn.setText(btn + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondsLeft.element-- + ")");
            return Unit.INSTANCE;
        }, null, false, 3, () -> {
            AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);

            toShowVideoAd = true;
            track();
            DiDiBaseActivity da = mDiActivity;
            if (da != null) {
                da.gotoInnerAction();

            }
            return Unit.INSTANCE;
        }, 24, null);

        countdownTimer.start();
        this.timePulse = countdownTimer;

        View view = binding.didiTvBtn;
        // The listener gets the bare label so it can remove the countdown suffix from the button,
        // and 1000 ms as its delay.
        view.setOnClickListener(new ClickDelayListener(view, 1000, this, btn));
        loadAdView();
    }


    /**
     * Switches to the result section; the flag is set before the title lookup and loadAdView so
     * both pick their result variants.
     */
    public final void showResult() {
        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 20, null);
        isShowResult = true;
        binding.didiClResult.setVisibility(VISIBLE);
        binding.didiResultViewClose.setVisibility(VISIBLE);
        binding.didiResultViewClose.setOnClickListener(v -> {
            AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
            if (mDiActivity != null) {
                mDiActivity.finish();
            }
        });

        binding.didiClNormal.setVisibility(GONE);
        binding.didiClAnim.setVisibility(GONE);
        // The result ad container is shown before the load, so it keeps its place even before the
        // ad is ready.
        binding.didiResultFlAdContainer.setVisibility(VISIBLE);
        binding.didiResultTvTitle.setText(StatusResolver.resolveTitle(mAdType, isShowResult));


        loadAdView();

    }

    /**
     * Picks one of three suffixes by comparing mAdType with two constants, falling back to the
     * third, joins it to a fixed prefix with concatEvent and reports the event.
     */
    final void track() {
        String string;
        if (Checks.areEqual(mAdType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            string = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (Checks.areEqual(mAdType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            string = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            string = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        String key = Checks.concatEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
        ToolStatics.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    /**
     * Hides both other sections and both close buttons, so only the animation section is visible
     * and this view offers no close button while it shows.
     */
    public final void showVideoAnim() {
        binding.didiClAnim.setVisibility(VISIBLE);
        binding.didiClResult.setVisibility(GONE);
        binding.didiResultViewClose.setVisibility(GONE);
        binding.didiClNormal.setVisibility(GONE);
        binding.didiViewClose.setVisibility(GONE);
        binding.didiTvAnimText.setText(StatusResolver.resolveAnimText(mAdType, isShowResult));

        LottieAnimationView lav = binding.didiLottieView;
        if (lav != null) {
            lav.setAnimation(StatusResolver.resolveAnimation(mAdType));
            // Loops without end; release is where the animation gets cancelled.
            lav.setRepeatCount(ValueAnimator.INFINITE);
            lav.playAnimation();
        }


        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 20, null);
    }

    private final void loadAdView() {
        // Returns without loading anything whenever CacheStore.isAdsEnabled() returns true.
        if (CacheStore.isAdsEnabled()) return;

        mAdHolder = new AdHolder();
        AdLoadConfig config = new AdLoadConfig();
        config.setAdType(2);
        // Native ads get width 302 in the result section and 322 in the normal one.
        config.setWidth(isShowResult ? 302 : 322);
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);

        FrameLayout container;
        if (isShowResult) {
            container = binding.didiResultFlAdContainer;
        } else {
            container = binding.flAdContainer;
        }
        config.setContainer(container);

        // The lambda reads isShowResult when the ad library invokes it, not when it is registered,
        // so it picks the renderer class for the section current at render time.
        config.setRendererFactory((context, parent, container1) -> {
            AdRenderer view;
            if (isShowResult) {
                view = new CustomStyle3AdView(mDiActivity, parent);
            } else {
                view = new CustomStyleAdView(mDiActivity, parent);
            }
            return view;
        });


        AdHolder adHolder = mAdHolder;
        if (adHolder != null) {
            // The ad unit is resolved from mAdType, choosing the result unit or the normal unit by
            // the flag.
            adHolder.load(mDiActivity, isShowResult ? StatusResolver.resolveResultAdUnit( mAdType) : StatusResolver.resolveAdUnit( mAdType), config, new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both containers are cleared, so views left in either one from an earlier
                    // load are removed before the new ad is shown.
                    binding.didiResultFlAdContainer.removeAllViews();
                    binding.flAdContainer.removeAllViews();


                    if (isShowResult) {
                        binding.didiResultFlAdContainer.setVisibility(VISIBLE);
                    } else {
                        binding.flAdContainer.setVisibility(VISIBLE);
                    }

                    // The ad is shown only from this callback, after loading has finished, and
                    // only while a holder is still stored.
                    if (mAdHolder != null) {
                        mAdHolder.show(mDiActivity);
                    }
                }

                public void onAdShowed() {
                    super.onAdShowed();
                    if (isShowResult) {
                        binding.didiResultFlAdContainer.setVisibility(VISIBLE);
                    } else {
                        binding.flAdContainer.setVisibility(VISIBLE);
                    }

                    // Info is read from the current holder; if there is none, slot reporting is
                    // skipped.
                    AdInfo info = mAdHolder == null ? null : mAdHolder.getAdInfo();

                    if (info != null) {
                        if (isShowResult) {
                            // Both branches pass false as the first argument for a show; the click
                            // path passes true.
                            AdEventReporter.reportSlot(false, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                        } else {
                            AdEventReporter.reportSlot(false, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 65, null);
                        }


                    }

                }

                public void onAdClicked() {
                    super.onAdClicked();


                    // On a click, the event report always runs; the slot report needs ad info to
                    // be present.
                    AdInfo info = mAdHolder == null ? null : mAdHolder.getAdInfo();
                    if (isShowResult) {
                        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);

                        if (info != null) {
                            AdEventReporter.reportSlot(true, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                        }

                    } else {

                        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
                        if (info != null) {
                            AdEventReporter.reportSlot(true, StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId(), info.getAdNetworkPlatformId(), info.getAdNetworkRitId(), info.getPreEcpm(), null, 64, null);
                        }

                    }

                }
            });
        }

    }

    /**
     * Destroys the stored ad holder and stops the looping animation; the countdown is left to
     * stop.
     */
    public final void release() {
        if (mAdHolder != null) {
            mAdHolder.destroy();
        }
        LottieAnimationView lav = binding.didiLottieView;
        if (lav != null) {
            lav.cancelAnimation();
            lav.removeAllAnimatorListeners();
        }
    }


    /**
     * Halts the countdown if one was started, so no more ticks rewrite the button text.
     */
    public final void stop() {
        if (timePulse != null) {
            timePulse.stop();
        }
    }

    /**
     * Handles a tap on the countdown button: it runs the same steps as the countdown's finish
     * callback, then restores the button text and posts a delayed restorer for the view.
     */
    public static final class ClickDelayListener implements View.OnClickListener {
        final DiDiViewProduct1 product;
        final View view;

        final long delayMillis;
        final String text;

        public void onClick(View v) {
            // The view stays unclickable at least until the posted ClickableRestorer runs
            // delayMillis later, which blocks repeated taps in the meantime.
            view.setClickable(false);
            // The countdown is stopped before the shared steps run, so ticks no longer overwrite
            // the label set below.
            if (product.timePulse != null) {
                product.timePulse.stop();
            }

            AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(product.mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);

            product.toShowVideoAd = true;
            product.track();
            DiDiBaseActivity da = product.mDiActivity;
            if (da != null) {
                da.gotoInnerAction();
            }

            ViewDidiNewP1Binding b = product.binding;
            // A null binding leads to the uninitialized-property exception instead of a null
            // dereference.
            if (b != null) {
                // Puts back the bare label, dropping the countdown suffix the tick lambda had
                // added.
                b.didiTvBtn.setText(text);
            } else {
                Checks.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }

            // Posted on the same view, so it runs on that view's UI thread once delayMillis has
            // passed.
            view.postDelayed(new ClickableRestorer(view)
                    , delayMillis);
        }

        public ClickDelayListener(View view, long delayMillis, DiDiViewProduct1 product, String text) {

            this.view = view;
            this.delayMillis = delayMillis;
            this.product = product;
            this.text = text;
        }
    }
}
