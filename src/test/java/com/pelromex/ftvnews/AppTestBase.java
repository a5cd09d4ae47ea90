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
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What every job test needs: the stub news server with the app's base-URL setting pointing at it,
 * the host's part of the app start (Android creates the manifest's Firebase provider at process
 * start; Robolectric only on demand), fresh settings, and a bounded wait on the main looper.
 */
public abstract class AppTestBase {

    protected StubNewsServer server;

    @Before
    public void startHost() throws Exception {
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
