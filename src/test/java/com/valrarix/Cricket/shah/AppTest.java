/*
 * Base of the screen tests. Each test gets a ConfigServer on a fresh temporary folder, and write()
 * puts a file there that answers the app's request for that host and path. open() and click() then
 * call settle(), which turns the main looper until AsyncTask's serial executor is empty, so
 * fetched config and ad callbacks have landed before any assertion.
 */
package com.valrarix.Cricket.shah;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpsServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.concurrent.Executor;

/**
 * Runs the app's screens under Robolectric on files that the stubs/config-server replacement serves
 * from a folder the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PACKAGE = "com.valrarix.Cricket.shah";
    static final String SERVER = "config-server.example";
    static final String CONFIG = "config.example";
    /**
     * 38 characters long; HomeTest drops its first character to get an id one short, which the
     * screens are expected to refuse.
     */
    static final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000001";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpsServer server;

    @Before
    public void serve() throws Exception {
        server = ConfigServer.start(folder.getRoot().toPath());
    }

    @After
    public void stop() {
        // Must run after every test: ConfigServer always binds loopback port 443, so the next
        // serve() would fail while this server still holds the port.
        server.stop(0);
    }

    void write(String host, String path, String body) throws Exception {
        // For example, write(CONFIG, PACKAGE + ".int2", body) creates
        // <root>/<CONFIG>/<PACKAGE>.int2, which ConfigServer returns for GET /<PACKAGE>.int2 sent
        // to the CONFIG host.
        Path file = folder.getRoot().toPath().resolve(host).resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(UTF_8));
    }

    /** Turns the main looper until every AsyncTask has run and posted its result. */
    static void settle() throws Exception {
        // A 20-second cap: a task that never ends stops the wait here instead of hanging the test,
        // which then goes on to its assertions.
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (running() && System.currentTimeMillis() < end);
        // One more pass after the executor empties, for the result that the last task posts to the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether AsyncTask's serial executor, which every execute() goes through, holds a task. */
    private static boolean running() throws Exception {
        Executor serial = AsyncTask.SERIAL_EXECUTOR;
        synchronized (serial) {
            return field(serial, "mActive") != null || !((Collection<?>) field(serial, "mTasks")).isEmpty();
        }
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    static Intent click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
        // Null when the click started no activity, which the rate tests assert for a missing or
        // bad link.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A private field of a screen, for the ad that it keeps to itself. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Looks only at the owner's runtime class, so a field declared in a superclass gives
        // NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
