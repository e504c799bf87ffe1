/*
 * Handles a tap on a DiDiView's countdown button. The button becomes unclickable, the view's
 * countdown is stopped and an event is reported. The view is then tracked, its activity's inner
 * action starts, and a ClickableRestorer for the same view is posted after the delay. It reads and
 * writes DiDiView's package-private fields directly.
 */
package com.oppo.didios.ui.view;

import android.view.View;

import com.selrorio.StatusResolver;
import com.oppo.didios.ui.base.DiDiBaseActivity;
import com.ixverex.base.utils.CountdownTimer;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.StringDecoder;

/**
 * 点击按钮
 */
public final class DelayedClickListener implements View.OnClickListener {
    final View clickView;
    final long delayMillis;
    final DiDiView didiView;
    final String buttonText;

    public DelayedClickListener(View view, long delay,
                         DiDiView owner, String text) {
        clickView = view;
        delayMillis = delay;
        didiView = owner;
        buttonText = text;
    }

    @Override
    public final void onClick(View it) {
        // Clickability is switched off first, before the report and activity call run.
        clickView.setClickable(false);
        CountdownTimer countdownTimer = didiView.timePulse;
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(didiView.mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);
        didiView.toShowVideoAd = true;
        didiView.track();
        DiDiBaseActivity baseActivity = didiView.mDiActivity;
        if (baseActivity != null) {
            baseActivity.gotoInnerAction();
        }

        // Puts back the plain button text, dropping the count that DiDiView's countdown tick
        // appends.
        didiView.binding.didiTvBtn.setText(buttonText);
        clickView.postDelayed(new ClickableRestorer(clickView), delayMillis);
    }
}
