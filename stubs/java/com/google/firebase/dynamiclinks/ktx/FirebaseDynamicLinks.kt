// Working replacement for firebase-dynamic-links-ktx (not served; the served
// firebase-dynamic-links 18.0.0 has no ktx and its builders need the Dynamic Links service):
// getDynamicLink reads the deep link from the launch Uri itself, and shortLinkAsync builds the
// long Dynamic Link from its parameters, with no service call, and hands it out as the short link.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = LocalDynamicLinks

/**
 * Builds the long Dynamic Link: domainUriPrefix + "/?link=" + the encoded deep link + the other
 * parameters, in the order they were given. Fails when link or domainUriPrefix is missing.
 */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    return try {
        val builder = DynamicLinkBuilder()
        builder.init()
        Tasks.forResult(LongDynamicLink(builder.buildLongLink()))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

/** Adds apn (this app's package) and the Android parameters that init sets. */
fun DynamicLinkBuilder.androidParameters(init: AndroidParametersBuilder.() -> Unit) {
    val android = AndroidParametersBuilder()
    android.init()
    parameters["apn"] = FirebaseApp.getInstance().applicationContext.packageName
    android.minimumVersion?.let { parameters["amv"] = it.toString() }
}

/** Adds ibi (the iOS bundle id) and the iOS parameters that init sets. */
fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val ios = IosParametersBuilder()
    ios.init()
    parameters["ibi"] = bundleId
    ios.appStoreId?.let { parameters["isi"] = it }
}

/** Adds the link preview's title (st), description (sd) and image (si). */
fun DynamicLinkBuilder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    val social = SocialMetaTagParametersBuilder()
    social.init()
    social.title?.let { parameters["st"] = it }
    social.description?.let { parameters["sd"] = it }
    social.imageUrl?.let { parameters["si"] = it.toString() }
}

operator fun ShortDynamicLink.component1(): Uri? = shortLink

class DynamicLinkBuilder internal constructor() {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    internal val parameters = LinkedHashMap<String, String>()

    internal fun buildLongLink(): Uri {
        val deepLink = requireNotNull(link) { "link is required" }
        val prefix = requireNotNull(domainUriPrefix) { "domainUriPrefix is required" }
        val builder = Uri.parse(prefix.trimEnd('/') + "/").buildUpon()
            .appendQueryParameter("link", deepLink.toString())
        for ((name, value) in parameters) {
            builder.appendQueryParameter(name, value)
        }
        return builder.build()
    }
}

class AndroidParametersBuilder internal constructor() {
    var minimumVersion: Int? = null
}

class IosParametersBuilder internal constructor() {
    var appStoreId: String? = null
}

class SocialMetaTagParametersBuilder internal constructor() {
    var title: String? = null
    var description: String? = null
    var imageUrl: Uri? = null
}

/**
 * Dynamic Links without the service: a launch Uri that is a long Dynamic Link gives the deep link
 * in its "link" parameter; any other launch Uri is the deep link itself; no Uri gives no data.
 */
private object LocalDynamicLinks : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = linkData(intent.data)

    override fun getDynamicLink(dynamicLink: Uri): Task<PendingDynamicLinkData> = linkData(dynamicLink)

    private fun linkData(launchUri: Uri?): Task<PendingDynamicLinkData> {
        if (launchUri == null) {
            return Tasks.forResult<PendingDynamicLinkData>(null)
        }
        val deepLink = if (launchUri.isHierarchical) {
            launchUri.getQueryParameter("link")?.let { Uri.parse(it) } ?: launchUri
        } else {
            launchUri
        }
        return Tasks.forResult(LaunchLinkData(deepLink))
    }

    override fun createDynamicLink(): DynamicLink.Builder =
        throw UnsupportedOperationException("Dynamic Links service not available: use shortLinkAsync")
}

private class LaunchLinkData(link: Uri) :
    PendingDynamicLinkData(link.toString(), 0, System.currentTimeMillis(), null)

private class LongDynamicLink(private val link: Uri) : ShortDynamicLink {
    override fun getShortLink(): Uri = link

    override fun getPreviewLink(): Uri = link.buildUpon().appendQueryParameter("d", "1").build()

    override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
}
