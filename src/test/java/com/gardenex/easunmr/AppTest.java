package com.gardenex.easunmr;

import android.content.Context;
import android.os.Looper;

import com.gardenex.easunmr.backend.Backend;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.ui.login.LoginRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh backend replacement per test, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start(0);
        RetroFitEngine.baseUrl = backend.url();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs in through the backend's login endpoint and stores the session as the app does. */
    protected LoginResponse signIn(String userName, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setUsername(userName);
        request.setPassword(password);
        LoginResponse response = RetroFitEngine.getRetrofit().create(UserAPICall.class).login(request).execute().body();
        new SessionManager().setPreferences(context, response);
        return response;
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds. */
    protected void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }
}
