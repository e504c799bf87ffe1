/*
 * Checks when the registration opens the pop-up activity, against the local API server that the
 * rule provides. Before each test, two static singletons are reset by reflection, so no receiver
 * or config from an earlier test can leak in. The test calls ComponentRegistry.init and waits for
 * the config request to reach the server. It then sends one screen broadcast before putting a
 * config into ConfigStore and one after.
 */
package com.oppo.didios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.base.utils.JsonUtil;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.TestSetup;
import com.ixverex.wifi_fast.module.MainActivity;
import com.oppo.didios.bean.DiDiConfigBean;
import com.oppo.didios.ui.activity.DiDiActivity;
import com.selrorio.ConfigStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

// Who opens the pop-up: the registration fetches the config and listens to ScreenWatch's
// screen events (its local broadcasts, whose actions are hidden: ""), opening the pop-up while the
// stored config has dd_switch on.
@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // LocalBroadcastManager is a singleton that would outlive this test's application (and keep the
    // receivers registered here), and the stored config is kept in memory: each test starts with a
    // new manager and no config.
    @Before
    public void newProcess() {
        // TestSetup.set writes the static field by reflection; with mInstance null, the next
        // getInstance builds a manager bound to this test's application.
        TestSetup.set(LocalBroadcastManager.class, "mInstance", null);
        TestSetup.set(ConfigStore.class, "cachedConfig", null);
    }

    @Test
    public void screenEventOpensThePopupOnlyWithAStoredConfig() throws Exception {
        ComponentRegistry.init(server.app, new ProxyConfig(MainActivity.class, null, null, null));
        // The fetch runs off the test thread, so the test waits until the server has recorded the
        // request before checking its path.
        TestSetup.idleUntil(() -> !LocalApiServer.received().isEmpty());
        assertEquals("/conifg/zc_config_new.json", LocalApiServer.received().get(0).getPath());
        // The served config doesn't decrypt (hidden key ""), so none is stored and the event opens nothing.
        sendScreenEvent();
        assertNull(shadowOf(server.app).getNextStartedActivity());

        // The same JSON file the server serves is read from the test resources and stored as it
        // is, without going through decryption.
        try (InputStream in = getClass().getResourceAsStream("/apiserver/conifg/zc_config_new.json")) {
            ConfigStore.setConfig(JsonUtil.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), DiDiConfigBean.class));
        }
        sendScreenEvent();
        // getNextStartedActivity removes what it returns, so this sees only the start caused by
        // the second broadcast.
        Intent started = shadowOf(server.app).getNextStartedActivity();
        assertEquals(DiDiActivity.class.getName(), started.getComponent().getClassName());
    }

    private void sendScreenEvent() {
        LocalBroadcastManager.getInstance(server.app).sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // LocalBroadcastManager hands sendBroadcast to the main looper, so idle() is needed for
        // the receivers to run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
