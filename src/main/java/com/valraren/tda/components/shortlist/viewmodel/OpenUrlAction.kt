package com.valraren.tda.components.shortlist.viewmodel

import app.format.UtmContentBuilder

internal class OpenUrlAction(private val viewModel: ShortlistViewModel) : Function1<String?, Unit> {
    override fun invoke(url: String?) {
        with(viewModel.shortlistNavigator) {
            // Opens the url with tracking parameters in the in-app browser, else falls back to the holiday search
            if (!url.isNullOrEmpty()) {
                val utmParams: Triple<Boolean, String, String> = UtmContentBuilder.buildUtmContent(false, 4)
                // Only the URL with the UTM parameters appended is opened.
                val trackedUrl = iabUrlBuilder.formatAuthCookie(utmParams, url)
                shortlistDeeplinkFactory.openInAppBrowser(
                    iabRepository.buildIab(url = trackedUrl),
                    null
                )
            } else {
                shortlistDeeplinkFactory.openZendeRaResult(requestKey = 4)
            }
        }
    }
}
