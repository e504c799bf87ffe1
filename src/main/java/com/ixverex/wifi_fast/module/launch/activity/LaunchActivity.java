/*
 * Chooses one of three start paths in onCreate from two stored flags: the consent dialog when the
 * background flag is set, the privacy dialog when consent is missing, and otherwise straight
 * start-up. Both dialogs report through consentResult, which stores a grant, runs ConsentCallback,
 * and then either shows the splash or finishes. showSplash wires the splash view so that its end
 * opens BaseTabActivity and closes the launcher.
 */
package com.ixverex.wifi_fast.module.launch.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseTabActivity;
import com.ixverex.wifi_fast.databinding.ActivityLaunchBinding;
import com.ixverex.wifi_fast.module.app.AppStarter;
import com.selrorio.CacheStore;
import com.selrorio.ConsentDialog;
import com.selrorio.PrivacyDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The launcher. Asks for consent when it is missing: the privacy dialog until the user has agreed,
 * the consent dialog after the account was cancelled. With consent it starts what waits for it
 * (AppStarter), shows the cold-start splash ad and then opens the main tabs; without, it leaves.
 */
public final class LaunchActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    private ActivityLaunchBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The background flag is checked before the consent flag, so the consent dialog wins even
        // when consent was stored earlier.
        if (CacheStore.isBackgroundEnabled()) {
            // The account was cancelled (UnRegisterActivity): consent again or leave.
            ConsentDialog dialog = new ConsentDialog(this);
            dialog.setCallback(consentResult(ConsentCallback.INSTANCE));
            dialog.show();
        } else if (!CacheStore.isEnabled()) {
            // No consent yet (first run): the privacy dialog, which asks once more on refusal.
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setOnResultCallback(consentResult(ConsentCallback.INSTANCE));
            dialog.show();
        } else {
            // This follows the same order as the dialog path: start-up first, then the splash.
            AppStarter.INSTANCE.initOnConsent();
            showSplash();
        }
    }

    // Records the choice, lets the consent callback start or report, then goes on or leaves.
    private Function1<Boolean, Unit> consentResult(Function1<Object, Object> consent) {
        return granted -> {
            // The grant is stored before the callback runs start-up, so code started there already
            // sees consent.
            if (granted) {
                CacheStore.setEnabled(true);
            }
            consent.invoke(granted);
            // A refusal finishes the launcher without opening the tabs. Nothing is stored on
            // refusal, so the next launch asks again.
            if (granted) {
                showSplash();
            } else {
                finish();
            }
            return Unit.INSTANCE;
        };
    }

    // The cold-start splash ad; when it has ended, the main tabs.
    private void showSplash() {
        // The callback is set before loading, so an ad that ends at once still triggers it.
        binding.launchAdView.setFinishCallback(() -> {
            startActivity(new Intent(this, BaseTabActivity.class));
            // Finishing after starting the tabs keeps the launcher out of the back stack.
            finish();
            return Unit.INSTANCE;
        });
        binding.launchAdView.loadAd();
        // tryFinish is called straight after loadAd; when the finish callback fires depends on the
        // splash view.
        binding.launchAdView.tryFinish();
    }

    /**
     * Holds static helpers for other screens behind a single shared instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /** The splash's short progress (5 s instead of 15 s) is asked for with a boolean extra. */
        public final boolean isShortDuration(Intent intent) {
            // A missing extra defaults to false, which means the long progress.
            return intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }

    /**
     * Starts the app when consent is granted, otherwise reports the refusal. The consent result of
     * both dialogs goes through it.
     */
    static final class ConsentCallback extends Lambda implements Function1 {
        /**
         * The callback keeps no state, so one shared instance serves both dialogs.
         */
        public static final ConsentCallback INSTANCE = new ConsentCallback();

        ConsentCallback() {
            super(1);
        }

        public final void applyConsent(boolean granted) {
            if (granted) {
                // A repeated grant goes through AppStarter's once-only guard, so start-up still
                // runs only once.
                AppStarter.INSTANCE.initOnConsent();
            } else {
                // On refusal, a statistics event is reported whose label and value both come from
                // StringDecoder.
                byte[] encoded = new byte[0];
                byte[] key = new byte[0];
                String label = StringDecoder.decode(encoded, key);
                encoded = new byte[0];
                key = new byte[0];
                ToolStatics.report(label, StringDecoder.decode(encoded, key));
            }
        }

        @Override
        public Object invoke(Object value) {
            // Unboxes the Boolean argument and always returns Unit, as the Function1 form
            // requires.
            this.applyConsent((Boolean)value);
            return Unit.INSTANCE;
        }
    }
}
