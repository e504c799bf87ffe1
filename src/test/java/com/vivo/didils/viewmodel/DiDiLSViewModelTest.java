/*
 * Runs DiDiLSViewModel.getConfigList against the local API server that LocalApiServerRule provides
 * and waits for either callback. It then checks the request the server received, which callback
 * answered, and that DiDiLSConfigManager stored no config.
 */
package com.vivo.didils.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.wifi_fast.TestSetup;
import com.selrorio.ApiError;
import com.vivo.didils.bean.DiDiConfigBean;
import com.vivo.didils.config.DiDiLSConfigManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DiDiLSViewModelTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // The config list is fetched for the app's package and version; AesUtil's key is hidden (""),
    // so the decrypt gives null, the envelope can't be read and the error callback answers.
    @Test
    public void fetchesTheLockScreenConfig() {
        List<DiDiConfigBean> configs = new ArrayList<>();
        List<ApiError> errors = new ArrayList<>();
        // Each callback is a Kotlin function type called from Java, so it has to return
        // Unit.INSTANCE.
        new DiDiLSViewModel(server.app).getConfigList(config -> {
            configs.add(config);
            return Unit.INSTANCE;
        }, error -> {
            errors.add(error);
            return Unit.INSTANCE;
        });
        // The call answers asynchronously, so TestSetup.idleUntil waits until one of the two lists
        // gets an entry.
        TestSetup.idleUntil(() -> !errors.isEmpty() || !configs.isEmpty());
        URI request = LocalApiServer.received().get(0);
        assertEquals("/config-app/list", request.getPath());
        // Map.of compares the whole query, so an added or a missing parameter fails the test.
        assertEquals(Map.of("package", "com.ixverex.wifi_fast", "version", "1"), LocalApiServer.query(request));
        assertEquals(1, errors.size());
        assertTrue(configs.isEmpty());
        assertNull(DiDiLSConfigManager.getDiDiConfig());
    }
}
