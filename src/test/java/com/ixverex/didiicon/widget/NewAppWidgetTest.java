/*
 * Robolectric tests of NewAppWidget under the local API server rule. One test registers
 * MainActivity with ComponentRegistry, creates the 1x1 widget through the shadow AppWidgetManager
 * and checks its icon. It then clicks the root and expects MainActivity to be started. The other
 * test clears the registry's static config first and expects no start. Both drain the main looper
 * after the click, since the click's broadcast is delivered there.
 */
package com.ixverex.didiicon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.didiicon.R;
import com.ixverex.wifi_fast.TestSetup;
import com.ixverex.wifi_fast.module.MainActivity;
import com.oppo.didios.ComponentRegistry;
import com.oppo.didios.ProxyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

// The 1x1 widget; its click is a broadcast to NewAppWidget itself (action hidden: ""), which
// opens the source class the app registered.
@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    @Test
    public void updateSetsTheIconAndAClickOpensTheRegisteredClass() {
        // Registers MainActivity as the class the widget click opens; the other ProxyConfig slots
        // are left null.
        ComponentRegistry.init(server.app, new ProxyConfig(MainActivity.class, null, null, null));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(server.app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.widget_common_1x1);
        View view = widgets.getViewFor(id);
        ImageView icon = view.findViewById(R.id.widget_iv_icon);
        // getCreatedFromResId tells which drawable resource the ImageView was set from.
        assertEquals(R.drawable.app_second_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.widget_root).performClick();
        // The click sends a broadcast; idling the main looper lets it be received and the activity
        // started before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(server.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // the registration's config fetch reaches the local server before the test stops it
        TestSetup.idleUntil(() -> !LocalApiServer.received().isEmpty());
    }

    // A click before the app has registered its classes (no consent yet) opens nothing.
    @Test
    public void clickWithoutARegistrationOpensNothing() {
        // The static config of ComponentRegistry.Holder outlives earlier tests in the shared
        // sandbox, so it is set to null to reach the unregistered state.
        TestSetup.set(ComponentRegistry.Holder.class, "config", null);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(server.app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.widget_common_1x1);
        widgets.getViewFor(id).findViewById(R.id.widget_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(server.app).getNextStartedActivity());
    }
}
