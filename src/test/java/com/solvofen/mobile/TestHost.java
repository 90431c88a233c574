package com.solvofen.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.solvofen.mobile.data.Category;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stub news server, launches the main screen and waits, in bounded steps, for the
 * server's answers on the main looper.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the main screen and waits until its first feed has loaded. */
    public static ActivityController<MainActivity> start() throws Exception {
        NewsServer.start();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        until("the first feed", () -> controller.get().findViewById(R.id.flash_screen).getVisibility() == View.GONE);
        return controller;
    }

    public static MainActivity launch() throws Exception {
        return start().get();
    }

    /** Points the app's proxy at a closed port, as if the server were down. */
    public static void serverDown() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        socket.close();
    }

    /** Points the app's proxy at a server that answers every request with an empty JSON object. */
    public static void serverUnreadable() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Holds the app's next requests back, as a slow network would, until {@link #failHeld} lets
     * them go. The returned set holds those not answered yet.
     */
    public static Set<Request<?>> holdRequests() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.stop();
        final Set<Request<?>> held = new HashSet<Request<?>>();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) held.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) held.remove(request);
        });
        return held;
    }

    /** Lets the held requests go with the server down, and waits until each one has failed. */
    public static void failHeld(Set<Request<?>> held) throws Exception {
        serverDown();
        AppController.getInstance().getRequestQueue().start();
        until("every held request to fail", held::isEmpty);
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

    /**
     * Drags a finger over the view by a share of its height: up (negative) to scroll a list down,
     * down to scroll it back.
     */
    public static void drag(View view, float share) {
        // A touch on a device puts the window in touch mode, where a list keeps no selected row
        // that a later layout would scroll back to; events sent straight to a view skip that.
        view.getViewRootImpl().touchModeChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float dy = view.getHeight() * share / 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 10 * dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main pager to a page and waits for that page's view. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(final MainActivity activity, final int position) throws Exception {
        activity.moveToPosition(position);
        final Fragment[] page = new Fragment[1];
        until("page " + position, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f != null && f.getView() != null && f.getArguments() != null
                        && ((Category) f.getArguments().getSerializable("category")).getSortOrder() == position + 1) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return (T) page[0];
    }
}
