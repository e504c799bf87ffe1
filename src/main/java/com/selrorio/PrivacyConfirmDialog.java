/*
 * Builds everything once, in the constructor: the layout, then the description text, then the two
 * button listeners. The description is five SpanUtils segments, plain text alternating with two
 * clickable links. The dialog cannot be cancelled, so it is closed by agree or disagree. Each
 * button reports an event, calls the callback with true or false, then dismisses.
 */
package com.selrorio;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.FullScreenDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Non-cancelable consent dialog that reports the user's agree/disagree choice through the callback.
 */
public final class PrivacyConfirmDialog extends FullScreenDialog {

    /**
     * May stay null; the buttons then only dismiss the dialog.
     */
    private Function1<? super Boolean, Unit> callback;

    public PrivacyConfirmDialog(Context context) {

        super(context);
        setContentView(R.layout.dialog_confirm_agreement_layout);
        this.initViews();
    }

    public final Function1<Boolean, Unit> getCallback() {

        return (Function1<Boolean, Unit>) this.callback;
    }

    public final void setCallback( Function1<? super Boolean, Unit> callback) {

        this.callback = callback;
    }

    private void initViews() {

        // The back key and taps outside no longer close it, which leaves the two buttons as the
        // way out.
        this.setCancelable(false);

        AdEventReporter.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, 30, null);
        // SpanUtils styles the segment appended last, so each setForegroundColor or setClickSpan
        // must follow the append it belongs to.
        SpanUtils spanUtils = SpanUtils.with((TextView)this.findViewById(R.id.tv_desc));
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.privacy_span_text));
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.privacy_span_link));
        // The second segment is made clickable through UserAgreementSpan, and the fourth through
        // PrivacyPolicySpan.
        spanUtils.setClickSpan(new PrivacyDialog.UserAgreementSpan());
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.privacy_span_text));
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.privacy_span_link));
        spanUtils.setClickSpan(new PrivacyDialog.PrivacyPolicySpan());
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.privacy_span_text));
        // create builds the styled text and sets it on the description view; without it nothing
        // appended shows.
        spanUtils.create();
        this.findViewById(R.id.agree).setOnClickListener(view -> {
            AdEventReporter.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, 26, null);
            // Read at click time, so a callback set after construction is still called.
            Function1<Boolean, Unit> callback = getCallback();
            if(null != callback) {
                callback.invoke(true);
            }

            // Dismissed after the callback, so the callback runs while the dialog is still
            // showing.
            dismiss();
        });
        this.findViewById(R.id.disagree).setOnClickListener(view -> {
            AdEventReporter.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, 26, null);
            Function1<Boolean, Unit> callback = getCallback();
            if(null != callback) {
                callback.invoke(false);
            }

            dismiss();
        });
    }
}
