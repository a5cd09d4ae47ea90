package tv.cybenex.player

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import java.util.Date

object Utils {

    /**
     * True when no ad has played yet (lastAdTime 0) or adDelaySec seconds have passed since it
     * ended. Example: delay 300 s, last ad 200 s ago: false.
     */
    fun canPlayADTime(lastAdTime: Long, adDelaySec: Int): Boolean {
        return lastAdTime == 0L || Date().time - lastAdTime >= adDelaySec * 1000L
    }

    /**
     * HTTP with the given user agent (the library's own when empty) and redirects between http
     * and https; cookies go through the process-wide CookieHandler that ApolloManager sets.
     */
    fun getDataSourceFactory(context: Context, userAgent: String): DataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        if (userAgent.isNotEmpty()) {
            httpFactory.setUserAgent(userAgent)
        }
        return DefaultDataSource.Factory(context, httpFactory)
    }

    /**
     * With lockGoogleDecoder only the Android platform's decoders are used, never the device
     * vendor's.
     */
    fun getRenderersFactory(context: Context, lockGoogleDecoder: Boolean): RenderersFactory {
        val factory = DefaultRenderersFactory(context)
        if (lockGoogleDecoder) {
            factory.setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
                    .filter { !it.vendor }
            }
        }
        return factory
    }
}
