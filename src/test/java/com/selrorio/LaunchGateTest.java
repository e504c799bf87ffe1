package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;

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
    public void answersTheSwitchListThroughTheCallback() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        LaunchGate.INSTANCE.start(server.app, enabled -> {
            answers.add(enabled);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("/conifg/ooaq.json", LocalApiServer.received().get(0).getPath());
        assertEquals(List.of(false), answers);
    }
}
