/*
 * Fetches a URL on the IO dispatcher and writes the whole response body to the debug log, logging
 * any IOException instead.
 */
package com.pelromex.ftvnews

import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchLogToS3(logs3Url: String): Job =
        launch(Dispatchers.IO) {
            try {
                logToS3(logs3Url)
            } catch (e: IOException) {
                Logger.e(e, "LogToS3 $logs3Url")
            }
        }

/**
 * Blocks until the full body is read, then decodes it with the platform default charset.
 */
fun logToS3(logs3Url: String) {
    val bytes = URL(logs3Url).readBytes()
    Logger.d("LogToS3 $logs3Url ${String(bytes)}")
}
