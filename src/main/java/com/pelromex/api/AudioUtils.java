package com.pelromex.api;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import androidx.core.text.HtmlCompat;

import com.orhanobut.logger.Logger;

import java.util.Locale;

/**
 * Reads article text aloud in Traditional Chinese (Taiwan) with the device's text-to-speech
 * engine.
 */
public class AudioUtils {

    private static AudioUtils sInstance;

    private TextToSpeech mTextToSpeech;
    /**
     * True once the engine has started and accepted the zh-TW language.
     */
    private boolean mReady = false;

    private AudioUtils() {
    }

    public static synchronized AudioUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AudioUtils();
        }
        return sInstance;
    }

    /**
     * Starts the engine once, with the application context. speakText is ignored until the engine
     * is ready.
     */
    public void init(Context context) {
        if (mTextToSpeech != null) {
            return;
        }
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status != TextToSpeech.SUCCESS) {
                Logger.w("TextToSpeech init failed: " + status);
                return;
            }
            int result = mTextToSpeech.setLanguage(Locale.TAIWAN);
            mReady = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
            if (!mReady) {
                Logger.w("TextToSpeech has no zh-TW voice");
            }
        });
    }

    /**
     * Speaks the text with any HTML markup removed, replacing whatever is being spoken. Text longer
     * than the engine accepts in one call is queued in pieces.
     */
    public void speakText(String text) {
        if (!mReady) {
            return;
        }
        String plain = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        int max = TextToSpeech.getMaxSpeechInputLength();
        int queueMode = TextToSpeech.QUEUE_FLUSH;
        for (int start = 0; start < plain.length(); start += max) {
            String chunk = plain.substring(start, Math.min(plain.length(), start + max));
            mTextToSpeech.speak(chunk, queueMode, null, "speak" + start);
            queueMode = TextToSpeech.QUEUE_ADD;
        }
    }

    /**
     * Stops speaking and drops the queued pieces.
     */
    public void shutUp() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }
}
