package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.core.routes.iab.createIab
import app.format.UtmContentBuilder

internal class OpenUrlAction(private val viewModel: ShortlistViewModel) : Function1<String?, Unit> {
    override fun invoke(url: String?) {
        with(viewModel.shortlistNavigator) {
            // Opens the url with tracking parameters in the in-app browser, else falls back to the holiday search
            if (!url.isNullOrEmpty()) {
                val utmParams: Triple<Boolean, String, String> = UtmContentBuilder.build(false, 4)
                // Only the URL with the UTM parameters appended is opened, as a GET request.
                val trackedUrl = urlBuilder.appendParams(utmParams, url)
                routeNavigator.navigate(
                    shortlistDeeplinkFactory.createIab(url = trackedUrl, method = "GET"),
                    null
                )
            } else {
                routeNavigator.navigateToZendeRaResult(requestCode = 4)
            }
        }
    }
}
