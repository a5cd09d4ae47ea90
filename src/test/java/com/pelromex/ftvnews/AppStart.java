package com.pelromex.ftvnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.pelromex.stubserver.StubNewsServer;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command, not a test (it asserts nothing; surefire runs it only by name):
 * launches the app as Android does, by the manifest's launcher intent, under Robolectric; follows
 * the activities it starts and finishes while the main looper runs (as the host: it answers the
 * system's permission dialog by allowing, and, as a first-run user, taps the intro's Skip); prints
 * the texts of each screen it leaves, the activity on top and its texts, and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the stub news server on this machine; the app's base-URL setting points at it
        System.out.println("[start] news server: " + StubNewsServer.shared().getBaseUrl());
        // the host's part: Android creates the manifest's content providers at process start
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // (Facebook's background work, its settings from its servers, is not run here)
        FacebookSdk.setExecutor(command -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] launcher intent: " + launch);
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        try {
            stack.push(start(launch));
        } catch (ClassNotFoundException e) {
            System.out.println("[start] the launcher activity is not in the build yet: " + e.getMessage());
            return;
        }
        // runs the main looper (and its clock) until nothing new has happened for settle ms of
        // real time: an activity started or finished, a permission answered, a button tapped
        long settleMs = Long.getLong("start.settle.ms", 8_000);
        long quietSince = System.currentTimeMillis();
        Object answered = null;
        boolean printed = false;
        long deadline = System.currentTimeMillis() + 20 * settleMs;
        while (System.currentTimeMillis() - quietSince < settleMs && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Activity top = stack.peek().get();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // the new activity comes on top; the one below pauses, and goes if it finished
                System.out.println("[start] started: " + next.getComponent().getClassName());
                printScreen(top);
                ActivityController<? extends Activity> below = stack.pop().pause();
                ActivityController<? extends Activity> started = start(next);
                if (below.get().isFinishing()) {
                    below.stop().destroy();
                } else {
                    stack.push(below.stop());
                }
                stack.push(started);
                quietSince = System.currentTimeMillis();
                printed = false;
                continue;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // the system's permission dialog: the activity pauses, the user allows, it resumes
                answered = asked;
                System.out.println("[start] permission asked: " + String.join(", ", asked.requestedPermissions)
                        + " (the user allows)");
                stack.peek().pause();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                stack.peek().resume();
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (top.isFinishing() && stack.size() > 1) {
                System.out.println("[start] finished: " + top.getClass().getName());
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (!printed && System.currentTimeMillis() - quietSince > settleMs / 2) {
                // a first-run user skips the intro screen: the start command taps its Skip
                printed = true;
                View skip = top.findViewById(R.id.btn_skip);
                if (skip != null && skip.isShown()) {
                    System.out.println("[start] tapped: " + ((TextView) skip).getText());
                    skip.performClick();
                    quietSince = System.currentTimeMillis();
                }
            }
        }
        Activity top = stack.peek().get();
        System.out.println("[start] activity on top: " + top.getClass().getName()
                + (top.isFinishing() ? " (finishing)" : ""));
        printScreen(top);
        View root = top.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: " + png.getAbsolutePath());
    }

    private static void printScreen(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[start] texts on " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void collectTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.append("\n  ").append(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
