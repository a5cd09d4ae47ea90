package com.pelromex.ftvnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.pelromex.api.MMFavor;
import com.pelromex.stubserver.StubNewsServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What every job test needs: the stub news server with the app's base-URL setting pointing at it,
 * the host's part of the app start (Android creates the manifest's Firebase provider at process
 * start; Robolectric only on demand), fresh settings, and a bounded wait on the main looper.
 * An exception that reaches the main thread's handler (RxJava's and coroutines' errors in callbacks
 * do; on a device they end the app) fails the test.
 */
public abstract class AppTestBase {

    protected StubNewsServer server;
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler mainHandler;

    @Before
    public void startHost() throws Exception {
        mainHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        server = StubNewsServer.shared();
        // MMFavor keeps the first Application it saw: each test has a new one
        Field favor = MMFavor.class.getDeclaredField("mmFavor");
        favor.setAccessible(true);
        favor.set(null, null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @After
    public void stopHost() {
        FirebaseApp.clearInstancesForTest();
        Thread.currentThread().setUncaughtExceptionHandler(mainHandler);
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed on the main thread", crashes.get(0));
    }

    /** Runs the (paused) main looper, and its clock, until the condition holds or time is up. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The next activity the app started, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
