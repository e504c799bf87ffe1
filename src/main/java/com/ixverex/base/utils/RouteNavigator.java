/*
 * Singleton that builds explicit Intents and starts them through one start helper. navigate uses
 * the caller's context, while the result and web pages use the context from AppContextHolder,
 * which must be initialized first. start adds FLAG_ACTIVITY_NEW_TASK whenever the context is not
 * an Activity, which is always so for that stored application context.
 */
package com.ixverex.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseWebViewActivity;
import com.ixverex.wifi_fast.module.result.ResultPageActivity;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;

/**
 * The app's page navigation by type: the feature pages (hosted by SecondPageActivity), their
 * result page (ResultPageActivity, its @Autowired extras filled in the order it declares them)
 * and the two policy web pages. The pages are started by class. The result calls come under
 * several names: each hands on to navigateWithBundle.
 */
public final class RouteNavigator {
    public static final RouteNavigator INSTANCE = new RouteNavigator();

    // The result page's extras KEY_PAGE_TITLE, KEY_PAGE_TYPE, KEY_PAGE_OBJECT, hidden as its injector reads them.
    private static final String KEY_PAGE_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PAGE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PAGE_OBJECT = StringDecoder.decode(new byte[]{}, new byte[]{});

    // User agreement and privacy policy: titles and addresses.
    private static final String AGREEMENT_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AGREEMENT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRIVACY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRIVACY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RouteNavigator() {
    }

    /** Opens the feature page of the type under the title. */
    public final void navigate(Context context, int type, String title) {
        // The extra keys come from SecondPageActivity itself, so they match what that page reads.
        start(context, new Intent(context, SecondPageActivity.class)
                .putExtra(SecondPageActivity.KEY_PAGE_TYPE, type)
                .putExtra(SecondPageActivity.KEY_PAGE_TITLE, title));
    }

    /** Opens the result page of the type; the bundle holds the figures the page shows (speed test). */
    public final void navigateWithBundle(int type, String title, Bundle bundle) {
        // This is null until AppContextHolder.init runs, and start then fails with a
        // NullPointerException at startActivity.
        Context context = AppContextHolder.getInstance().getContext();
        Intent intent = new Intent(context, ResultPageActivity.class);
        intent.putExtra(KEY_PAGE_TITLE, title);
        intent.putExtra(KEY_PAGE_TYPE, type);
        // A null bundle is stored as a null extra, so the page reads null for KEY_PAGE_OBJECT.
        intent.putExtra(KEY_PAGE_OBJECT, bundle);
        start(context, intent);
    }

    /** navigateWithBundle with its default arguments (mask bit 4: no bundle). */
    public static void navigateWithBundle$default(RouteNavigator navigator, int type, String title, Bundle bundle, int mask, Object marker) {
        // Only bit 4, the third parameter, has a default. Other bits are ignored, and marker is
        // not read. Mask 4 turns any passed bundle into null.
        if ((mask & 4) != 0) {
            bundle = null;
        }
        navigator.navigateWithBundle(type, title, bundle);
    }

    /** The user agreement page. */
    public final void navigateToDefault() {
        openWebPage(AGREEMENT_TITLE, AGREEMENT_URL);
    }

    /** The privacy policy page. */
    public final void navigateToAlternate() {
        openWebPage(PRIVACY_TITLE, PRIVACY_URL);
    }

    private static void openWebPage(String title, String url) {
        Context context = AppContextHolder.getInstance().getContext();
        start(context, new Intent(context, BaseWebViewActivity.class)
                .putExtra(BaseWebViewActivity.KEY_TITLE, title)
                .putExtra(BaseWebViewActivity.KEY_URL, url));
    }

    private static void start(Context context, Intent intent) {
        // An Activity context keeps the new page in the caller's task. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
