package com.pelromex.ftvnews

import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playAliveRequest(url: String) = eventLogRequest("PlayAlive", url)

suspend fun videoViewRequest(url: String) = eventLogRequest("VideoView", url)

private suspend fun eventLogRequest(name: String, url: String) =
        withContext(Dispatchers.IO) {
            // The pings are only counted, so a failed one is logged and playback goes on.
            try {
                val bytes = URL(url).readBytes()
                Logger.d("$name $url ${String(bytes)}")
            } catch (e: IOException) {
                Logger.d("$name $url failed: $e")
            }
        }
