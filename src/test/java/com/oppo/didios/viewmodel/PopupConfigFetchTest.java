package com.oppo.didios.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.base.utils.AesUtil;
import com.ixverex.base.utils.JsonUtil;
import com.oppo.didios.bean.DiDiConfigBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PopupConfigFetchTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();

    // DiDiViewModel's API (its call is mended by the pop-up issue) fetches the pop-up config; the
    // app's decrypt of it gives null (hidden key ""), where DiDiViewModel answers with its error.
    @Test
    public void servesThePopupConfig() throws Exception {
        Response<ResponseBody> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> HttpUtilProvider.INSTANCE.invoke().fetchZcConfig(continuation));
        String body = response.body().string();

        assertEquals("/conifg/zc_config_new.json", LocalApiServer.received().get(0).getPath());
        assertTrue(JsonUtil.fromJson(body, DiDiConfigBean.class).getNew_protect2().getLs_switch());
        assertNull(AesUtil.decrypt(body));
    }
}
