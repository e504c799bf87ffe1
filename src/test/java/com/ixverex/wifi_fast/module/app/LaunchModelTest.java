/*
 * Calls LaunchModel's two requests against the local API server that LocalApiServerRule provides.
 * Each test checks the request path and query, which callback ran, and what CacheStore holds
 * afterwards. Requests run in the view model's coroutine scope, so every test waits in awaitCalls
 * until that scope's job has no children left before it reads LocalApiServer.received(). The error
 * case sets the API_SERVER property to a closed port.
 */
package com.ixverex.wifi_fast.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelKt;

import com.ixverex.apiserver.LocalApiServer;
import com.ixverex.apiserver.LocalApiServerRule;
import com.ixverex.base.account.bean.CleanUserInfo;
import com.ixverex.wifi_fast.TestSetup;
import com.selrorio.ApiError;
import com.selrorio.CacheStore;
import com.selrorio.HttpClientHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class LaunchModelTest {
    @Rule
    public final LocalApiServerRule server = new LocalApiServerRule();
    private LaunchModel model;

    @Before
    public void setUp() {
        // A new model for each test, built on the application the rule provides.
        model = new LaunchModel(server.app);
    }

    // The VIP answer is read under hidden names (""): getInt("") and getBoolean("") can't both hold
    // for one value, so the parse fails, nothing is stored and the callback is not called.
    @Test
    public void cnvipAsksTheServer() {
        List<Boolean> answers = new ArrayList<>();
        model.cnvip(vip -> {
            answers.add(vip);
            return Unit.INSTANCE;
        });
        awaitCalls();
        // received() lists request URIs in arrival order. The first one is the cnvip call, and its
        // query must carry the application id under package_name.
        URI request = LocalApiServer.received().get(0);
        assertEquals("/cnvip", request.getPath());
        assertEquals("com.ixverex.wifi_fast", LocalApiServer.query(request).get("package_name"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void getUserInfoStoresTheUserInfo() {
        List<CleanUserInfo> users = new ArrayList<>();
        // The error callback is null because only the success path is expected here.
        model.getUserInfo(user -> {
            users.add(user);
            return Unit.INSTANCE;
        }, null);
        awaitCalls();
        // The server answers /oeverify with a user whose media_source is local_media. The model
        // both passes it to the callback and stores it as JSON in CacheStore.
        assertEquals("/oeverify", LocalApiServer.received().get(0).getPath());
        assertEquals("local_media", users.get(0).getMedia_source());
        assertTrue(CacheStore.getUserInfo().contains("\"media_source\":\"local_media\""));
    }

    // No server answers (the port is closed): the request fails and the caller hears it.
    @Test
    public void getUserInfoWithoutAServerCallsOnError() {
        // Sends requests to loopback port 1, where nothing listens, so the connection fails
        // instead of reaching the rule's server.
        System.setProperty(HttpClientHolder.API_SERVER, "http://127.0.0.1:1");
        List<CleanUserInfo> users = new ArrayList<>();
        List<ApiError> errors = new ArrayList<>();
        model.getUserInfo(user -> {
            users.add(user);
            return Unit.INSTANCE;
        }, error -> {
            errors.add(error);
            return Unit.INSTANCE;
        });
        awaitCalls();
        assertTrue(users.isEmpty());
        // Exactly one error callback and no success: the failure is reported once.
        assertEquals(1, errors.size());
    }

    /**
     * Each request the model launches is a child of the scope's Job and leaves the children when
     * it completes, so an empty child sequence means every request has finished. That condition is
     * handed to TestSetup.idleUntil.
     */
    private void awaitCalls() {
        Job job = JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext());
        TestSetup.idleUntil(() -> SequencesKt.none(job.getChildren()));
    }
}
