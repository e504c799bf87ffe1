/*
 * Exercises the pop-up config fetch against the local API server rule and against a throwaway
 * server. The first test calls the Retrofit service directly through runBlocking and inspects the
 * raw body. The next two go through DiDiViewModel.getConfigList and wait for its callbacks. The
 * last test points HttpClientHolder at a failing server through a system property, and stops that
 * server in a finally block.
 */
package com.oppo.didios.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.base.utils.AesUtil;
import com.ixverex.base.utils.JsonUtil;
import com.ixverex.wifi_fast.TestSetup;
import com.oppo.didios.bean.DiDiConfigBean;
import com.selrorio.ApiError;
import com.selrorio.HttpClientHolder;
import com.selrorio.HttpUtilProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PopupConfigFetchTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // DiDiViewModel's API fetches the pop-up config; the app's decrypt of it gives null (hidden key
    // ""), where DiDiViewModel answers with its error.
    @Test
    public void servesThePopupConfig() throws Exception {
        // runBlocking bridges to the suspend function: the lambda passes its continuation straight
        // to fetchZcConfig, so the response is complete before its body is read.
        Response<ResponseBody> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> HttpUtilProvider.INSTANCE.invoke().fetchZcConfig(continuation));
        // string() consumes the body, so it is read once here and the same string feeds both the
        // JSON parse and the decrypt.
        String body = response.body().string();

        assertEquals("/conifg/zc_config_new.json", LocalApiServer.received().get(0).getPath());
        // The body parses as plain JSON with ls_switch set, while decrypt returns null for the
        // same text: the data is there, and only the decrypt step yields nothing.
        assertTrue(JsonUtil.fromJson(body, DiDiConfigBean.class).getNew_protect2().getLs_switch());
        assertNull(AesUtil.decrypt(body));
    }

    // getConfigList fetches the pop-up config (zc_config_new.json); the hidden AES key ("")
    // makes the decrypt give null, so the fetch takes its error path: the error callback is called and
    // the success one (called after ConfigStore.setConfig) isn't.
    @Test
    public void getConfigListTakesItsErrorPath() {
        List<DiDiConfigBean> configs = new ArrayList<>();
        List<ApiError> errors = new ArrayList<>();
        // Each callback returns Unit because it is a Kotlin function type; recording into lists
        // lets the test count the calls.
        new DiDiViewModel(server.app).getConfigList(bean -> {
            configs.add(bean);
            return Unit.INSTANCE;
        }, error -> {
            errors.add(error);
            return Unit.INSTANCE;
        });
        // getConfigList finishes off the test thread, so the test polls until the error arrives
        // instead of idling a fixed time.
        TestSetup.idleUntil(() -> !errors.isEmpty());
        assertEquals("/conifg/zc_config_new.json", LocalApiServer.received().get(0).getPath());
        assertEquals(1, errors.size());
        assertTrue(configs.isEmpty());
    }

    // A server that answers with an error status gives no body: the error callback is called.
    @Test
    public void errorStatusTakesTheErrorPath() throws Exception {
        // Port 0 asks for any free port on the loopback address; the port is read back below to
        // build the URL.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 sends the status with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Set before getConfigList, so that its request goes to the failing server instead of the
        // rule's.
        System.setProperty(HttpClientHolder.API_SERVER, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            List<ApiError> errors = new ArrayList<>();
            // The success callback is null, so the error path is the only one this call can report
            // through.
            new DiDiViewModel(server.app).getConfigList(null, error -> {
                errors.add(error);
                return Unit.INSTANCE;
            });
            TestSetup.idleUntil(() -> !errors.isEmpty());
            assertEquals(1, errors.size());
        } finally {
            // stop(0) closes the server at once, and it runs even when an assert above fails.
            failing.stop(0);
        }
    }
}
