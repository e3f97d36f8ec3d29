package com.normeren.qswrite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;


import app.api.RetrofitProvider;
import app.util.PreferenceStore;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import stubserver.BackendServer;

/**
 * The replacement backend for tests: one server for the run, with the app pointed at it.
 */
public final class Backend {
    private static BackendServer server;

    /** The source a stream's events name; OkHttp's listener refuses a null one. */
    public static final EventSource NO_SOURCE = new EventSource() {
        @Override
        public Request request() {
            return null;
        }

        @Override
        public void cancel() {
        }
    };

    private Backend() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            File dir = Files.createTempDirectory("qswrite-server").toFile();
            server = BackendServer.start(0, dir);
        }
        System.setProperty("qswrite.server", server.baseUrl());
        RetrofitProvider.retrofitService = null;
        RetrofitProvider.retrofitAlt = null;
        RetrofitProvider.retrofitApi = null;
        RetrofitProvider.retrofitExtra = null;
        return server;
    }

    /**
     * Signs in by SMS code through the login screen, as a user would.
     */
    public static LoginActivity signIn(String phone) throws Exception {
        LoginActivity login = Screen.open(LoginActivity.class);
        login.sendSmsCode("1", phone, "");
        await(() -> server.lastSmsCode(phone) != null);
        login.loginBySms("0", phone, server.lastSmsCode(phone));
        await(() -> login.viewModel.loginResult.getValue() != null && PreferenceStore.isLoggedIn(login));
        return login;
    }

    /**
     * Runs the main looper, with its clock following real time, until the condition holds
     * (requests answer on other threads).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 10);
    }

    /** As await, waiting at most the given seconds. */
    public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
