/*
 * Drives MMAPI against its own stub news server in each test, checking three things: the order and
 * outcome of the callback hooks, the login token carried on member calls, and the thread an Rx
 * Single delivers on. Before and after each test, the mmapi.base.url system property is pointed at
 * that server and MMAPI's cached instance is cleared, so getInstance builds a client for the
 * current server. Answers arrive on Robolectric's paused main looper, so every wait goes through
 * idleUntil, which runs that looper while the network threads work.
 */
package com.pelromex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDResponseArray;
import com.pelromex.stubserver.StubNewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import retrofit2.Response;

/** MMAPI's own rules, against the stub news server: hook order and outcome, the token, Rx threads. */
@RunWith(RobolectricTestRunner.class)
public class MMAPITest {

    private StubNewsServer server;
    private String previousBaseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubNewsServer.start(0);
        // Saved so stopServer can put back whatever value the property held before the test.
        previousBaseUrl = System.getProperty("mmapi.base.url");
        System.setProperty("mmapi.base.url", server.getBaseUrl());
        forgetMMAPI();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Restores the earlier value, or removes the property if there was none, so no test leaks
        // its server's URL into the next.
        if (previousBaseUrl != null) System.setProperty("mmapi.base.url", previousBaseUrl);
        else System.clearProperty("mmapi.base.url");
        forgetMMAPI();
    }

    /** MMAPI keeps its base URL for its life: each test gets one for its own server. */
    private static void forgetMMAPI() throws Exception {
        // Reflection sets the static field mmapi to null, so the next getInstance call constructs
        // MMAPI again.
        Field field = MMAPI.class.getDeclaredField("mmapi");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void successReachesOnSuccessAfterOnResponseAndOnFinish_andClosesTheProgressDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is opened before the call, so the test can show that the success path closes
        // it.
        MMAPI.showProgressDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Hooks hooks = new Hooks();
        MMAPI.getInstance().getRemarkNote("1", hooks);
        hooks.await();

        // onResponse and onFinish run first and the outcome hook runs last, which is why await
        // waits for exactly three entries.
        assertEquals(List.of("onResponse", "onFinish", "onSuccess"), hooks.calls);
        assertTrue(hooks.body.get("ITEM").getAsJsonArray().get(0).getAsJsonObject().get("Content").getAsString().contains("爆料須知"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherStatusReachesOnSuccessFailureWithItsDesc() throws Exception {
        Hooks hooks = new Hooks();
        // An id the stub has no note for yields an answer whose status routes it to
        // onSuccessFailure rather than onSuccess.
        MMAPI.getInstance().getRemarkNote("99", hooks);
        hooks.await();

        assertEquals(List.of("onResponse", "onFinish", "onSuccessFailure"), hooks.calls);
        assertEquals("查無此說明：99", hooks.body.get("Desc").getAsString());
    }

    @Test
    public void networkFailureReachesOnFailureQQ() throws Exception {
        // With the server stopped, the request cannot connect, so the transport failure reaches
        // onFailureQQ as an IOException.
        server.stop();
        Hooks hooks = new Hooks();
        MMAPI.getInstance().getRemarkNote("1", hooks);
        hooks.await();

        assertEquals(List.of("onResponse", "onFinish", "onFailureQQ"), hooks.calls);
        assertTrue(String.valueOf(hooks.failure), hooks.failure instanceof IOException);
    }

    @Test
    public void memberCallsCarryTheTokenSavedFromLogin() throws Exception {
        // The login hook stores the returned guid as the account token before recording onSuccess,
        // so later member calls can send it.
        Hooks login = new Hooks() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                MMFavor.getInstance().account.setToken(body.get("guid").getAsString());
                super.onSuccess(call, response, body);
            }
        };
        MMAPI.getInstance().login("email", "demo@example.com", "demo1234", "", "", "", "", login);
        login.await();
        // Index 2 is the third hook, the outcome, after onResponse and onFinish.
        assertEquals("onSuccess", login.calls.get(2));

        Hooks info = new Hooks();
        MMAPI.getInstance().getUserInfo(info);
        info.await();
        assertEquals("onSuccess", info.calls.get(2));
        assertEquals("demo@example.com", info.body.get("fsEmail").getAsString());

        // After logout the member call is made again, and the answer goes to onSuccessFailure with
        // a login-required message instead of the user's data.
        MMFavor.getInstance().logout();
        Hooks loggedOut = new Hooks();
        MMAPI.getInstance().getUserInfo(loggedOut);
        loggedOut.await();
        assertEquals("onSuccessFailure", loggedOut.calls.get(2));
        assertEquals("請先登入會員", loggedOut.body.get("Desc").getAsString());
    }

    @Test
    public void singleDeliversOnTheObserversThread() throws Exception {
        AtomicReference<MDResponseArray<MDNews>> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        List<Boolean> onMain = new ArrayList<>();
        // The Single is observed on the main thread, so the subscriber runs only when idleUntil
        // pumps the main looper.
        MMAPI.getInstance().getNewsContent_("1001")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    onMain.add(Looper.myLooper() == Looper.getMainLooper());
                    result.set(r);
                }, error::set);

        assertTrue("timed out", idleUntil(() -> result.get() != null || error.get() != null));
        if (error.get() != null) throw new AssertionError(error.get());
        // A list with one true shows that the success callback ran once, and on the main looper.
        assertEquals(List.of(true), onMain);
        assertEquals("1001", result.get().getITEM().get(0).getID());
        assertFalse(result.get().getITEMB().isEmpty());
    }

    /** Records the hooks in the order they run; the answer arrives on the (paused) main looper. */
    private static class Hooks extends MMAPI.MMCustomCallBack {
        final List<String> calls = new ArrayList<>();
        JsonObject body;
        Throwable failure;

        @Override
        public void onResponse() {
            calls.add("onResponse");
        }

        @Override
        public void onFinish() {
            calls.add("onFinish");
        }

        @Override
        public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
            calls.add("onSuccess");
            this.body = body;
        }

        @Override
        public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
            calls.add("onSuccessFailure");
            this.body = body;
            // Records the hook before returning, so await counts it even when the outcome is a
            // failure.
            return true;
        }

        @Override
        public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
            calls.add("onFailureQQ");
            failure = t;
            return true;
        }

        void await() throws InterruptedException {
            // Fails with "no answer" if three hooks have not run within idleUntil's 10 s bound.
            assertTrue("no answer", idleUntil(() -> calls.size() == 3));
        }
    }

    /** Runs the paused main looper until the condition holds, for at most 10 s. */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 10_000_000_000 ns is the 10 s bound.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) return false;
            // Runs the main looper and advances its clock by 50 ms; the short real sleep that
            // follows gives the network threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Once the condition holds, one last idle runs any tasks still queued, such as the hooks
        // that follow the one just recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
