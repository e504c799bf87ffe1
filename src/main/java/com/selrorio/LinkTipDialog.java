/*
 * Shows a full-screen, non-cancelable dialog with three panels: a link prompt, a linking panel and
 * a result panel. Each panel is inflated once from a ViewStub, and the dialog moves between them
 * by changing visibility. Agreeing on the prompt or on the result panel opens the linking panel,
 * which spins a looping ring, starts loading an ad and runs a five-second progress bar whose end
 * asks the ad to show. A failed load or a closed ad leads to the result panel, from which the user
 * can try again. The callback receives true from the disagree button and false from either close
 * icon, and each of these then dismisses the dialog.
 */
package com.selrorio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixverex.base.utils.AnimatorFieldUtil;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.FullScreenDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 连接提示弹窗
 */
public final class LinkTipDialog extends FullScreenDialog {

    private Activity activity;
    /**
     * Must be non-null; it is appended to a decoded prefix to form the linking panel's title.
     */
    private String adSlot;

    // 三个内容视图
    private View linkView;
    /**
     * These stay null when their stub is not found in the layout, so every visibility switch
     * checks for null first.
     */
    private View linkingView;
    private View resultView;

    // 广告实例
    private AdHolder mAd;

    // 回调函数
    private Function1<? super Boolean, Unit> callback;

    public LinkTipDialog(Activity activity, String adSlot) {
        super(activity);
        Checks.requireNonNull(activity, StringDecoder.decode(new byte[]{},new byte[]{}));
        Checks.requireNonNull(adSlot,StringDecoder.decode(new byte[]{},new byte[]{}));
        this.activity = activity;
        this.adSlot = adSlot;
        // The layout must be set before initViews, since the stubs and buttons are looked up in
        // it.
        setContentView(R.layout.dialog_link_wifi);
        initViews();
    }

    private void initViews() {
        setCancelable(false);

        // 获取并初始化三个视图
        ViewStub viewStubLinkView = findViewById(R.id.vs_tip_link);
        // A ViewStub can be inflated only once, so this relies on initViews running a single time,
        // from the constructor.
        linkView = viewStubLinkView != null ? viewStubLinkView.inflate() : null;

        ViewStub viewStubLinkingView = findViewById(R.id.vs_tip_linking);
        linkingView = viewStubLinkingView != null ? viewStubLinkingView.inflate() : null;

        ViewStub viewStubResultView = findViewById(R.id.vs_tip_link_result);
        resultView = viewStubResultView != null ? viewStubResultView.inflate() : null;

        // 初始化点击事件
        bindClicks();
    }

    private void bindClicks() {
        ImageView image = findViewById(R.id.iv_close);
        // Close reports false and the disagree button reports true; both dismiss even when no
        // callback has been set.
        image.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke(false);
            }
            dismiss();
        });

        // Initial state: only the prompt panel is visible.
        if(linkView != null){
            linkView.setVisibility(View.VISIBLE);
        }

        if(linkingView != null){
            linkingView.setVisibility(View.GONE);
        }

        if(resultView != null){
            resultView.setVisibility(View.GONE);
        }

        // Agree only opens the linking panel; it does not call the callback.
        View agreeTv = findViewById(R.id.view_link_agree);
        agreeTv.setOnClickListener(v -> {
            // 显示连接中状态
            showLinkingState();
        });

        TextView disagreeTv = findViewById(R.id.view_link_disagree);
        disagreeTv.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke(true);
            }
            dismiss();
        });
    }

    // 显示连接中状态
    private void showLinkingState() {
        // 隐藏linkView，显示linkingView
        if(linkingView != null){
            linkingView.setVisibility(View.VISIBLE);
        }

        if(linkView != null){
            linkView.setVisibility(View.GONE);
        }

        if(resultView != null){
            resultView.setVisibility(View.GONE);
        }

        // 开启动画
        startRingAnimation();

        // 加载广告
        loadAd();

        // 5秒进度动画
        startProgressAnimation();

        TextView tv = findViewById(R.id.tv_linking_title);
        // The title is the decoded prefix with adSlot appended, set again on every linking
        // attempt.
        tv.setText(Checks.stringPlus(StringDecoder.decode(new byte[]{},new byte[]{}), adSlot));
    }

    // 加载广告
    private void loadAd() {
        if(activity == null){
            return;
        }

        // Each linking attempt creates a new holder and replaces mAd, so the listeners below read
        // whichever holder is current.
        mAd = new AdHolder();
        AdLoadConfig config = new AdLoadConfig();
        config.setAdFormat(4);

        // Both a failed load and a closed ad lead to the result panel, where the agree button runs
        // the whole linking sequence again.
        mAd.load(activity, ConfigStrings.linkTipAdId, config, new AdListener() {
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                //广告加载失败，显示结果页面
                showResultView();
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // 上报广告展示事件
                AdInfo info = mAd == null ? null : mAd.getAdInfo();
                // Reporting is skipped when the holder or its info is missing; show and click
                // reports differ only in the leading flag and the numeric code.
                if(info == null){
                    return;
                }

                AdEventReporter.report(false, StringDecoder.decode(new byte[]{},new byte[]{}),info.getAdUnitId(),info.getAdNetworkPlatformId(),info.getAdNetworkRitId(),info.getPreEcpm(),null, 65, null);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // 上报广告点击事件
                AdInfo info = mAd == null ? null : mAd.getAdInfo();
                if(info == null){
                    return;
                }

                AdEventReporter.report(true, StringDecoder.decode(new byte[]{},new byte[]{}),info.getAdUnitId(),info.getAdNetworkPlatformId(),info.getAdNetworkRitId(),info.getPreEcpm(),null, 64, null);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                showResultView();
            }
        });
    }

    // 开启5秒进度动画
    private void startProgressAnimation() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        if (progressBar == null) {
            return;
        }

        // 创建5秒的进度动画; a retry replaces the one still running
        if (progressAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise call showAd at once.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        // Animates the bar from 0 to 100 over 5000 ms; with deceleration, most of the progress
        // happens early and the last part fills slowly.
        progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(new byte[]{},new byte[]{}), 0, 100);
        progressAnimator.setDuration(5000); // 5秒
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        // The ad is asked to show when the bar finishes, whether or not loading is done; showAd
        // does nothing when mAd is null.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 进度条完成，显示广告
                showAd();
            }
        });

        AnimatorFieldUtil.resetAnimatorFloatField();
        progressAnimator.start();
    }

    // 开启圆环旋转动画
    private ObjectAnimator ringAnimator;
    private void startRingAnimation() {
        View ringView = findViewById(R.id.view_ring);
        // a retry replaces the chain still running
        if (ringAnimator != null) {
            // Without removing the listener, cancel would fire onAnimationEnd, and its restart
            // would start a second chain beside the new one.
            ringAnimator.removeAllListeners();
            ringAnimator.cancel();
        }
        ringAnimator = ObjectAnimator.ofFloat(ringView, StringDecoder.decode(new byte[]{},new byte[]{}), 0f, 360f);
        ringAnimator.setDuration(1000); // 1秒完成一圈
        // A repeat count of 2 gives three turns, 3000 ms in all, before onAnimationEnd builds a
        // fresh animator, so the ring keeps spinning until it is cancelled.
        ringAnimator.setRepeatCount(2); // 重复两次后重新开启动画
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.setRepeatMode(ObjectAnimator.RESTART); // 重新开始动画
        ringAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 圆环旋转完成后重新开启动画
                startRingAnimation();
            }
        });

        ringAnimator.start();
    }

    // 显示广告
    private void showAd() {
        if (mAd != null) {
            mAd.show(activity);
        }
    }

    // 显示结果状态
    private void showResultView() {
        // 隐藏其他视图，显示resultView
        if(resultView != null){
            resultView.setVisibility(View.VISIBLE);
        }

        if(linkView != null){
            linkView.setVisibility(View.GONE);
        }

        if(linkingView != null){
            linkingView.setVisibility(View.GONE);
        }

        // These listeners are set again on every entry; setOnClickListener replaces the earlier
        // one, so repeated entries add no duplicates.
        View resultAgreeTv = findViewById(R.id.view_link_result_agree);
        resultAgreeTv.setOnClickListener(v -> {
            // 显示连接中状态
            showLinkingState();
        });

        ImageView closeIv = findViewById(R.id.iv_result_close);
        closeIv.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke(false);
            }
            dismiss();
        });
    }

    public void setCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    /**
     * The cast is unchecked; the stored function accepts Boolean or a supertype of it, so invoking
     * the result with a Boolean works.
     */
    @SuppressWarnings("unchecked")
    public Function1<Boolean, Unit> getCallback() {
        return (Function1<Boolean, Unit>) callback;
    }

    /**
     * Cleanup runs when the dialog leaves the window; it also stops the ring, whose end listener
     * would otherwise restart it without end.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAd != null) {
            mAd.destroy();
        }

        // 清理progressAnimator
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            // Nulling the field lets a later start build a new animator without cancelling this
            // one again.
            progressAnimator = null;
        }

        // 清理ringAnimator
        if (ringAnimator != null) {
            ringAnimator.removeAllListeners();
            ringAnimator.cancel();
            ringAnimator = null;
        }
    }

    // 进度条动画
    private ObjectAnimator progressAnimator;
}
