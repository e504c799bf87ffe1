/*
 * Shows a native ad in a frame that starts hidden and becomes visible only once an ad has loaded.
 * Attaching to a window registers a broadcast receiver and starts an RxJava interval; each tick
 * requests a fresh ad, but only while the device is interactive. Each load builds a new AdHolder
 * whose listener clears old children, shows the ad, records statistics and hides the frame again
 * when the ad is closed. The receiver either triggers an extra load or stops the interval,
 * depending on which of its two actions arrives. Detaching destroys the current holder, disposes
 * the interval and unregisters the receiver, so attach and detach calls must pair.
 */
package com.vivo.didils.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.AdRenderer;
import com.selrorio.ConfigStrings;
import com.selrorio.CustomStyleFloatAdView;
import com.selrorio.GMNativeAdWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.selrorio.RenderFactory;
import com.selrorio.RxTransformers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import com.blankj.utilcode.util.StringUtils;
import com.selrorio.Logger;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.concurrent.TimeUnit;

public class FloatAdView extends FrameLayout {

    /**
     * Replaced on every load and set to null on detach; listener callbacks read this field rather
     * than the holder they were created with, which is why onAdLoaded checks it for null before
     * showing.
     */
    private AdHolder mFlowAdHolder;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /*** 广告位id*/
    private String AD_POSITION_20001 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private int mType = -1;
    private String mSessionId = "";
    private String mAction = "";

    public FloatAdView(@NonNull Context context) {
        super(context);

    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //默认不显示
        setVisibility(GONE);
    }

    /**
     * Runs on the caller's thread: the main thread when the interval calls it (after observeOn)
     * and when the receiver's onReceive calls it.
     */
    private Runnable mCheckLockRunnable = new Runnable() {
        @Override
        public void run() {
            loadFlowAD();
        }
    };


    /**
     * Holds the current interval subscription; autoPoll, the receiver and onDetachedFromWindow all
     * dispose it.
     */
    private Disposable mAutoDisposable;
    /**
     * 1000 × 30 = 30,000 ms between ticks.
     */
    private long DEFAULT_PERIOD = 1000l * 30; //轮询间隔 30秒

    /**
     * Disposing any running interval first means repeated calls leave at most one subscription.
     * The new interval has an initial delay of 0, so attaching tries a load at once and then every
     * 30 s.
     */
    private void autoPoll() {
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        /*****取消轮询*/
        if (mAutoDisposable != null && !mAutoDisposable.isDisposed()) {
            mAutoDisposable.dispose();
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /*****开始轮询*/
        Observable.interval(0, DEFAULT_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.transformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that later disposal can reach it; it replaces the reference to
                        // any interval disposed above.
                        mAutoDisposable = d;
                    }

                    @Override
                    public void onNext(Long integer) {
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A tick while the device is not interactive is skipped, but the interval
                        // keeps running, so loading resumes on the first tick after the screen
                        // becomes interactive.
                        if (!isScreenOn()) {/*****屏幕关闭*/
                            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        mCheckLockRunnable.run();
                    }

                    // An error ends the interval; polling only starts again when autoPoll is
                    // called, which happens on the next attach.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns false when there is no context, otherwise PowerManager.isInteractive(), which is
     * true while the device is ready for user interaction.
     */
    private boolean isScreenOn() {
        boolean isScreenOn = false;// 判断屏幕是否点亮
        Context context = getContext();
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isScreenOn = pm.isInteractive();
        return isScreenOn;
    }


    /**
     * The view must live in an Activity context, because getContext() is cast directly. Each call
     * creates a new AdHolder and requests a native ad of 230 by 130 with this view as container.
     * The renderer factory ignores its own context argument and builds a CustomStyleFloatAdView
     * from the activity captured here.
     */
    private void loadFlowAD() {
        Activity activity = (Activity) getContext();
        if (activity == null) {
            return;
        }
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        /*****广告请求*/
        mFlowAdHolder = new AdHolder();
        AdLoadConfig config = new AdLoadConfig();
        config.setAdType(2);
        config.setWidth(230);
        config.setHeight(130);
        config.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        config.setContainer(this);
        config.setRendererFactory(new RenderFactory() {
            @Override
            public AdRenderer getNativeAdRender(Context context, ViewGroup containerView, GMNativeAdWrapper nativeAd) {
                return new CustomStyleFloatAdView(activity, containerView);
            }
        });
        // A statistics event is recorded for every load request, before the request is sent.
        ToolStatics.record(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        mFlowAdHolder.load(activity, ConfigStrings.FLOW_AD_HOLDER, config, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                /*****先清空view*/
                removeAllViews();
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ToolStatics.record(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The frame is made visible before show so the rendered ad can appear; onAdClosed
                // hides it again.
                setVisibility(VISIBLE);
                if (mFlowAdHolder != null)
                    mFlowAdHolder.show(activity);
            }

            @Override
            public void onAdFailed(@Nullable String errorMsg) {
                super.onAdFailed(errorMsg);
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ToolStatics.record(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If no AdInfo is available, the impression goes unreported. The call passes false
                // here and true in onAdClicked, with the same AdInfo fields otherwise.
                AdInfo adInfo = mFlowAdHolder.getAdInfo();
                if (adInfo != null) {
                    AdEventReporter.record(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowFailed(@Nullable ErrorInfo errorInfo) {
                super.onAdShowFailed(errorInfo);
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.getMessage());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the frame is hidden; polling keeps running, so the next tick loads and
                // shows another ad.
                setVisibility(GONE);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdInfo adInfo = mFlowAdHolder.getAdInfo();
                if (adInfo != null) {
                    AdEventReporter.record(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    /*****注册锁屏广播*/
    private BroadcastReceiver mScreenReceiver;

    /**
     * The receiver is created and registered only while mScreenReceiver is null, so repeated
     * attaches register it once. unRegisterLockScreenReceiver resets the field so the next attach
     * registers again.
     */
    private void registerLockScreenReceiver() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mScreenReceiver == null) {
            mScreenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (StringUtils.isEmpty(action)) {
                        return;
                    }
                    // The first action triggers an immediate load outside the 30-second schedule.
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mCheckLockRunnable.run();
                    }
                    // The second action stops the interval; nothing in the receiver restarts it,
                    // so polling stays off until autoPoll runs on the next attach.
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        /*****取消轮询*/
                        if (mAutoDisposable != null && !mAutoDisposable.isDisposed()) {
                            mAutoDisposable.dispose();
                            Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The highest filter priority; priority only orders delivery of ordered broadcasts.
            filter.setPriority(Integer.MAX_VALUE);
            context.registerReceiver(mScreenReceiver, filter);
        }
    }

    /**
     * Unregisters through getContext(), the same context used to register. Clearing the field lets
     * a later attach register a new receiver.
     */
    private void unRegisterLockScreenReceiver() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mScreenReceiver != null) {
            context.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLockScreenReceiver();
        autoPoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        /*********销毁广告视图*/
        if (mFlowAdHolder != null) {
            mFlowAdHolder.destroy();
            mFlowAdHolder = null;
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /*****销毁轮询事件*/
        if (mAutoDisposable != null && !mAutoDisposable.isDisposed()) {
            mAutoDisposable.dispose();
            mAutoDisposable = null;
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The receiver is unregistered last, after the holder and interval are released.
        unRegisterLockScreenReceiver();

    }
}
