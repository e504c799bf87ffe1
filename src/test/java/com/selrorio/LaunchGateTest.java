/*
 * Starts LaunchGate against the local API server and records what its callback answers. The gate
 * requests the switch list, and the test waits for the callback rather than for the request, since
 * the answer comes only after the response is handled.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.wifi_fast.TestSetup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // The switch list is served, but AesUtil's key is hidden (""): decrypt gives null, fastjson
    // parses null to no list, and userUtk answers false through the success callback.
    @Test
    public void answersTheSwitchListThroughTheCallback() {
        List<Boolean> answers = new ArrayList<>();
        // LaunchGate is a Kotlin object reached through INSTANCE; the callback returns Unit
        // because it is a Kotlin function type.
        LaunchGate.INSTANCE.start(server.app, enabled -> {
            answers.add(enabled);
            return Unit.INSTANCE;
        });
        TestSetup.idleUntil(() -> !answers.isEmpty());
        assertEquals("/conifg/ooaq.json", LocalApiServer.received().get(0).getPath());
        assertEquals(List.of(false), answers);
    }
}
