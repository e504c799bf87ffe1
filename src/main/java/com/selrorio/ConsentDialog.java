/*
 * Full-screen consent dialog that cannot be dismissed without a choice and reports that choice
 * through an optional Boolean callback. Construction reports an event and wires both buttons.
 * Agree passes true, calls CacheStore.setBackgroundEnabled(false) and dismisses; disagree passes
 * false and finishes every activity through ActivityUtils.
 */
package com.selrorio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixverex.toolstatics.EventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.FullScreenDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConsentDialog extends FullScreenDialog {
    /**
     * Assigned after construction through setCallback; when it is still null, both clicks skip it
     * and carry on with their other steps.
     */
    private Function1<? super Boolean, Unit> callback;

    private static final void onAgreeClick(final ConsentDialog consentDialog, View view) {
        Preconditions.checkNotNullParameter(consentDialog, StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        Function1<Boolean, Unit> function1 = consentDialog.getCallback();
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
        // The callback has already run at this point and the dialog is still showing, so the
        // callback sees the dialog open.
        CacheStore.setBackgroundEnabled(false);
        consentDialog.dismiss();
    }

    private static final void onDisagreeClick(final ConsentDialog consentDialog, View view) {
        Preconditions.checkNotNullParameter(consentDialog, StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        Function1<Boolean, Unit> function1 = consentDialog.getCallback();
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
        // The dialog itself is not dismissed here; finishing all activities closes the screens it
        // sits over.
        com.blankj.utilcode.util.ActivityUtils
                .finishAllActivities();
    }

    public ConsentDialog(Context context) {
        super(context);
        // consent dialog layout
        setContentView(
                R.layout.activity_logouted);
        setupViews();
    }

    private void setupViews() {
        EventReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "", null,
                StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                null, 20, null);
        // With cancel disabled, the back key cannot close the dialog, so only the two buttons end
        // it.
        setCancelable(false);
        ((TextView) findViewById(R.id.agree)).setOnClickListener(view -> {
            onAgreeClick(ConsentDialog.this, view);
        });
        ((TextView) findViewById(R.id.disagree)).setOnClickListener(view -> {
            onDisagreeClick(ConsentDialog.this, view);
        });

    }

    public final Function1<Boolean, Unit> getCallback() {
        // The cast is unchecked; the stored callback accepts any supertype of Boolean, and the
        // click handlers only ever invoke it with Boolean values.
        return (Function1<Boolean, Unit>) this.callback;
    }

    public final void setCallback(Function1<? super Boolean, Unit> function1) {
        this.callback = function1;
    }
}
