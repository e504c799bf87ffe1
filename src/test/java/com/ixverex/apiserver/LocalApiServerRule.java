/*
 * A JUnit rule. Before each test it takes Robolectric's application and initialises utilcode,
 * AppContextHolder and MMKV with it, in that order, then starts LocalApiServer; after the test it
 * stops the server. app is public so tests use the same Application.
 */
package com.ixverex.apiserver;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.ixverex.base.utils.AppContextHolder;
import com.tencent.mmkv.MMKV;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** The app's start-up that the API calls need (utilcode, AppContextHolder, MMKV), and the local API server around each test. */
public class LocalApiServerRule extends ExternalResource {
    public Application app;

    @Override
    protected void before() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        LocalApiServer.start();
    }

    @Override
    protected void after() {
        LocalApiServer.stop();
    }
}
