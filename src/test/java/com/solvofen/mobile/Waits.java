package com.solvofen.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import newsserver.NewsServer;

/** Starts the stub news server and waits, in bounded steps, for its answers on the main looper. */
public final class Waits {

    private Waits() {
    }

    public static void startServer() throws Exception {
        NewsServer.start();
    }

    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }
}
