/*
 * Builds Intents for dialing, maps, email, sharing and clipboard use, and starts them with the
 * Context that the ContextProvider returns at each call. A dial or maps request that cannot
 * resolve ends in a long Toast with text from the StringProvider. A share with no handler does
 * nothing. Some paths go through startIntent, which adds FLAG_ACTIVITY_NEW_TASK when that Context
 * is an Application; others call startActivity directly and add no flag.
 */
package com.valraren.tda.landetec.utils

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import appcontext.ContextProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.components.sharing.SharingAnalytics
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

@StabilityInferred(parameters = 0)
class ExternalIntents(
    private val contextProvider: ContextProvider,
    private val stringProvider: StringProvider
) {

    fun getResourceUri(resId: Int) =
        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${getContext().packageName}/$resId"

    internal fun launchWithFallback(intentStr: String?, action: String?, fallbackPrefix: String) {
        // Null or empty input returns without launching or showing anything.
        if (intentStr.isNullOrEmpty()) return
        // The prefix is added only when it is absent anywhere in the string: "555" with "tel:"
        // becomes "tel:555", while "tel:555" stays as it is.
        val cleanedIntent = if (intentStr.contains(fallbackPrefix)) intentStr else "$fallbackPrefix$intentStr"

        val intent = Intent(action, Uri.parse(cleanedIntent))
        try {
            // Only ActivityNotFoundException is turned into a Toast; other failures propagate.
            startIntent(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(getContext(), stringProvider.getString(R.string.core_cannot_resolve_intent), Toast.LENGTH_LONG).show()
        }
    }

    fun dialPhone(phoneNo: String) {
        launchWithFallback(phoneNo, Intent.ACTION_DIAL, "tel:")
    }

    fun openMapAddress(address: String) {
        // The address is percent-encoded into the query, so "a b" becomes geo:0,0?q=a%20b.
        val gmmIntentUri = "geo:0,0?q=${Uri.encode(address)}".toUri()
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // Pinning the package means a device without that app fails resolveActivity and gets
            // the Toast in startMapsIntent.
            setPackage("com.google.android.apps.maps")
        }
        startMapsIntent(mapIntent)
    }

    fun openMapCoordinates(showOnMap: Boolean, lat: String, lng: String) {
        // With showOnMap false nothing happens; lat and lng are inserted unchecked, so "1.5" and
        // "2" give geo:1.5,2.
        if (showOnMap) {
            val uriMap = "geo:$lat,$lng".toUri()
            val mapIntent = Intent(Intent.ACTION_VIEW, uriMap).apply {
                setPackage("com.google.android.apps.maps")
            }
            startMapsIntent(mapIntent)
        }
    }

    internal fun startMapsIntent(intentToMaps: Intent) {
        // This path starts the activity directly, so no NEW_TASK flag is added even for an
        // Application Context.
        if (intentToMaps.resolveActivity(getContext().packageManager) != null) {
            getContext().startActivity(intentToMaps)
        } else {
            Toast.makeText(getContext(), stringProvider.getString(R.string.core_google_map_is_not_available), Toast.LENGTH_LONG).show()
        }
    }

    fun buildEmailIntent(email: String?, subject: String?): Intent {
        // Handle prefix if passed
        val actualEmail = if (email.isNullOrEmpty() || !email.contains("mailto:")) email else email.substring(email.indexOf("mailto:") + "mailto:".length, email.length)

        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            data = "mailto:$actualEmail".toUri()
            if (!actualEmail.isNullOrEmpty()) putExtra(Intent.EXTRA_EMAIL, arrayOf(actualEmail))
            if (!subject.isNullOrEmpty()) putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        return emailIntent
    }

    fun prepareIntent(intent: Intent): Intent {
        return Intent.createChooser(intent, stringProvider.getString(R.string.select_email_client)).apply {
            // Both the wrapped intent and the chooser get FLAG_ACTIVITY_NEW_TASK by assignment,
            // which replaces any flags already set.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    fun sendEmail(email: String?, subject: String?, body: String?) {
        val emailIntent = buildEmailIntent(email, subject).apply {
            type = "text/plain"
            // The body extra is added only when non-empty.
            if (!body.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, body)
        }
        getContext().startActivity(prepareIntent(emailIntent))
    }

    fun startIntent(intent: Intent) {
        // The flag is assigned, not added, so any flags already on the intent are replaced.
        if (getContext() is Application) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        getContext().startActivity(intent)
    }

    fun shareContent(uri: Uri?, text: String?, builder: ShareModel?) {
        val intent = Intent(Intent.ACTION_SEND)
        // The formatted caption comes first, so caption "Look" with text "x" gives "Look x". Empty
        // text gives the caption alone, a null builder gives the text alone, and with neither the
        // extra is null.
        val content = if (text.isNullOrEmpty()) {
            builder?.stringProvider?.getFormattedString(builder.captionId, builder.arguments)
        } else {
            builder?.stringProvider?.getFormattedString(builder.captionId, builder.arguments)?.let { "$it $text" } ?: text
        }
        intent.putExtra(Intent.EXTRA_TEXT, content)
        val type = uri?.let {
            intent.putExtra(Intent.EXTRA_STREAM, it)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            "image/*"
        } ?: kotlin.run {
            "text/plain"
        }
        intent.type = type
        if (intent.resolveActivity(getContext().packageManager) != null) {
            builder?.shareAction?.let { shareAction ->
                val analytics = SharingAnalytics
                // The extra params are set on the shared analytics instance right before tracking,
                // so the event carries the share action.
                analytics.extraParams = mapOf("shareObject" to shareAction)
                analytics.trackEvent(AnalyticsEvents.socialShare)
            }
            val shareIntent = Intent.createChooser(intent, "")
            startIntent(shareIntent)
        }
    }

    fun shareText(text: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        getContext().startActivity(Intent.createChooser(shareIntent, null))
    }

    fun getContext() = contextProvider.getContext()

    /**
     * Puts [text] on the system clipboard as plain text, labelled with the text itself.
     */
    fun copyToClipboard(text: String) {
        val clipboard = getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

}
