/*
 * Turns a target URI string into a deferred action, or null when the parsed host matches no known
 * route. The target is parsed through the injected IabUrlFormatter. A "navigateTo" host yields a
 * lambda that starts a maps navigation intent from the lat and lon query values. A "share" host
 * yields a lambda that sends an email or shares text. When the needed query values are blank, the
 * returned lambda only logs a message. Nothing runs until the caller invokes the returned
 * function, and query values are read once, at resolve time.
 */
package com.valraren.tda.components.flight.utils

import android.content.Intent
import android.net.Uri
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.utils.Logger2
import java.util.Locale

class UriActionResolver(
    private val router: IabUrlFormatter,
    private val navigator: ExternalIntents,
    private val logUtils: Logger2,
    private val fontHelper: HtmlTextFormatter,
) {

    fun resolveAction(target: String): (() -> Unit)? {
        val parsedUri = router.parseUri(target)
        // Fresh instances with their default keys supply both the route names matched against the
        // host and the query keys read for each route.
        val navigateAction = UriAction.NavigateAction()
        val shareAction = UriAction.ShareAction()
        // A null parse result has a null host, which falls to the else branch and returns null.
        return when(parsedUri?.host) {
            navigateAction.routeName -> {
                val lat = router.getQueryParam(parsedUri, navigateAction.latKey)
                val lon = router.getQueryParam(parsedUri, navigateAction.lonKey)
                val openMaps = {
                    val uri = String.format(Locale.getDefault(), "google.navigation:q=%s,%s", lat, lon)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    intent.setPackage("com.google.android.apps.maps")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    navigator.startMapsIntent(intent)
                }
                val showError = {
                    logUtils.logInfo(
                        UriActionResolver::class.java.simpleName,
                        "Cannot open maps. Target is missing lat [$lat] or lon[$lon].",
                    )
                }
                // Both coordinates must be non-blank; e.g. lat "52.1" with lon "" returns the
                // logging lambda instead of opening maps.
                if(lat.isNullOrBlank() || lon.isNullOrBlank()) { showError } else { openMaps }
            }

            shareAction.routeName -> {
                // Missing query values become empty strings before toPlainString runs, so the
                // checks below only need to handle blank text and never null.
                val subject = fontHelper.toPlainString(router.getQueryParam(parsedUri, shareAction.subjectKey) ?: "")
                val text = fontHelper.toPlainString(router.getQueryParam(parsedUri, shareAction.textKey) ?: "")

                val errorInvoker = {
                    logUtils.logInfo(
                        UriActionResolver::class.java.simpleName,
                        "Cannot share data. Target is missing subject [$subject] and text[$text].",
                    )
                }

                val shareEmail = {
                    navigator.sendEmail(null, subject, text)
                }

                val shareSMS = {
                    navigator.shareText(text)
                }

                // A non-blank subject always picks email, which also sends the text even if blank;
                // otherwise only the text is shared. E.g. subject "" with text "Hi" shares "Hi".
                if(subject.isBlank() && text.isBlank()) {
                    errorInvoker
                } else if(subject.isNotBlank()) {
                    shareEmail
                } else {
                    shareSMS
                }
            }
            else -> null
        }
    }

    /**
     * Each subtype fixes its route name and carries the query keys for that route; the toString
     * overrides print the key names, not query values.
     */
    sealed class UriAction(val routeName: String) {

        data class NavigateAction(
            val latKey: String = "lat",
            val lonKey: String = "lon",
        ) : UriAction("navigateTo") {
            override fun toString(): String = "NavigateTo(lat=$latKey, lon=$lonKey)"
        }

        data class ShareAction(
            val subjectKey: String = "subject",
            val textKey: String = "text",
        ) : UriAction("share") {
            override fun toString(): String = "Share(subject=$subjectKey, text=$textKey)"
        }
    }
}
