package com.oppo.didios.ui.view;

import android.view.View;

import com.selrorio.Checks;
import com.selrorio.StatusResolver;
import com.oppo.didios.databinding.ViewDidiNewP1Binding;
import com.oppo.didios.ui.base.DiDiBaseActivity;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.StringDecoder;

public final class DiDiViewProduct1$ClickDelayListener implements View.OnClickListener {
    final DiDiViewProduct1 product;
    final View view;

    final long delayMillis;
    final String text;

    public void onClick(View v) {
        view.setClickable(false);
        if (product.timePulse != null) {
            product.timePulse.cancel();
        }

        AdEventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StatusResolver.resolveEventName(product.mAdType), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 16, null);

        product.toShowVideoAd = true;
        product.track();
        DiDiBaseActivity da = product.mDiActivity;
        if (da != null) {
            da.gotoInnerAction();
        }

        ViewDidiNewP1Binding b = product.binding;
        if (b != null) {
            b.didiTvBtn.setText(text);
        } else {
            Checks.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }

        view.postDelayed(new ClickableRestorer(view)
                , delayMillis);
    }

    public DiDiViewProduct1$ClickDelayListener(View view, long delayMillis, DiDiViewProduct1 product, String text) {

        this.view = view;
        this.delayMillis = delayMillis;
        this.product = product;
        this.text = text;
    }
}
