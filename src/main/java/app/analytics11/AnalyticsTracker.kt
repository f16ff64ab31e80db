/*
 * Records a country-selection screen view. The chosen country and language go into the helper's
 * inherited contextData and into the event's named properties, and then one screen view is
 * tracked.
 */
package app.analytics11

import appcontext.ContextProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.EventParams

class AnalyticsTracker(val contextProvider: ContextProvider) :
    AnalyticsHelper() {

    class EmptyMarkerA

    class EmptyMarkerB

    fun trackCountryLanguage(
        country: String,
        defaultCountry: String,
        language: String
    ) {
        val builder = EventParams.Builder(
            context = contextProvider.getContext(),
            params = mapOf()
        )
        // The chosen and default country are joined with a pipe, so "FR" and "GB" give "FR|GB".
        // This value is set before trackScreenView is called.
        contextData = mapOf(
            "selectedCountry" to "$country|$defaultCountry",
            "selectedLanguage" to language
        )
        builder.propertiesByName["appCountry"] = country
        builder.propertiesByName["appLanguage"] = language
        // The first value of the countrySelection pair serves as both the screen name and the
        // path.
        trackScreenView(
            screenName = AnalyticsEvents.MoreAnalyticsEvents.countrySelection.first,
            params = builder.build(),
            path = AnalyticsEvents.MoreAnalyticsEvents.countrySelection.first
        )
    }
}
