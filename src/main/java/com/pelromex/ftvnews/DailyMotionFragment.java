/*
 * Hosts a Dailymotion embed player for one video id passed in the fragment arguments. onCreate
 * reads the id, onCreateView inflates the layout holding the player, and onViewCreated sets the
 * embed options and loads the video. onViewCreated also records the player's original parent and
 * layout params and the activity's content frame. When the player emits
 * fullscreen_toggle_requested, the fragment flips its flag and changes orientation, and after a
 * short delay it moves the player between its original parent and the content frame while hiding
 * or showing the status bar. onDestroy releases the player.
 */
package com.pelromex.ftvnews;

import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.dailymotion.android.player.sdk.events.PlayerEvent;

import java.util.HashMap;
import java.util.Map;

public class DailyMotionFragment extends Fragment implements
        PlayerWebView.EventListener, PlayerWebView.WebViewErrorListener {
    private static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";

    private PlayerWebView mPlayer;
    private String videoId;

    // Fullscreen handling
    private Boolean isPlayerFullscreen = false;
    /**
     * These three are captured once in onViewCreated and used by the fullscreen move runnables;
     * they stay null if no activity was attached then.
     */
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup parent;
    private FrameLayout activityView;

    /**
     * The id goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static DailyMotionFragment newInstance(String videoId) {
        DailyMotionFragment fragment = new DailyMotionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_ID, videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key, videoId stays null and that null is what gets loaded.
        if (bundle != null && bundle.containsKey(KEY_VIDEO_ID)) {
            videoId = bundle.getString(KEY_VIDEO_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dailymotion, container, false);
        mPlayer = view.findViewById(R.id.dailymotion_player);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts out matching isPlayerFullscreen, which is false; setFullScreenInternal keeps the
        // two in step afterwards.
        mPlayer.setFullscreenButton(false);
        mPlayer.setEventListener(DailyMotionFragment.this);
        mPlayer.setWebViewErrorListener(DailyMotionFragment.this);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("sharing-enable", "false");
        queryParams.put("watchlater-enable", "false");
        queryParams.put("like-enable", "false");
        queryParams.put("collections-enable", "false");
        // With this action the player reports a fullscreen request as an event instead of handling
        // it itself, and onEventReceived picks that event up.
        queryParams.put("fullscreen-action", "trigger_event");
        queryParams.put("locale", "zh-TW");
        queryParams.put("queue-enable", "false");
        queryParams.put("syndication", "YOUR_SYNDICATION_KEY");
        // The player must be initialized with the embed base URL before load is called on it.
        mPlayer.initialize("https://www.dailymotion.com/embed/", queryParams, new HashMap<>());

        Map<String, Object> player_params = new HashMap<>();
        player_params.put("video", videoId);
        mPlayer.load(player_params);

        // FullScreen Handle
        if (getActivity() != null) {
            activityView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            // The parent is read before any move, so leaving fullscreen can return the player to
            // the same container.
            parent = (ViewGroup) mPlayer.getParent();
            layoutParams = mPlayer.getLayoutParams();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // release the player
        if (mPlayer != null)
            mPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onErrorReceived(WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onErrorReceived(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

    }

    @Override
    public void onShouldOverrideUrlLoadingFailed(Exception e) {

    }

    @Override
    public void onEventReceived(PlayerEvent playerEvent) {
        // All other player events are ignored; the activity check is needed because the toggle
        // calls getActivity() several times.
        if (playerEvent.getName().equals("fullscreen_toggle_requested")) {
            if (getActivity() == null)
                return;
            onFullScreenToggleRequested();
        }
    }

    /**
     * Keeps the flag and the player's fullscreen button state together, so the next toggle reads
     * the current state.
     */
    private void setFullScreenInternal(Boolean requestEnter) {
        isPlayerFullscreen = requestEnter;
        mPlayer.setFullscreenButton(isPlayerFullscreen);
    }

    private void onFullScreenToggleRequested() {
        // Flipping first drives the branch below: false becomes true, so the player enters
        // fullscreen, and the next request turns it back to false and exits.
        setFullScreenInternal(!isPlayerFullscreen);

        if(isPlayerFullscreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            // The view move is posted to the main thread 200 ms after the orientation request.
            // removeView must come before addView because a view can have only one parent at a
            // time.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(mPlayer);
                    activityView.addView(mPlayer);
                    mPlayer.play();
                }
            }, 200);

            hideSystemUI();
        } else {
            // UNSPECIFIED hands orientation back to the system's default choice.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityView.removeView(mPlayer);
                    // Re-adding with the saved params restores the player's original size in its
                    // container, appended after any other children.
                    parent.addView(mPlayer, layoutParams);
                    // play() is called after each move so playback continues in the new container.
                    mPlayer.play();
                }
            }, 200);

            showSystemUI();
        }
    }

    // Hides the status bar.
    private void hideSystemUI() {
        View decorView = getActivity().getWindow().getDecorView();
        // Only this flag is set, so any other system UI flags set earlier are cleared.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        View decorView = getActivity().getWindow().getDecorView();
        // Clearing every flag shows the status bar again and lays the content out below it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
