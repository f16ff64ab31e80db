/*
 * Sends shortlist and screen analytics through the AnalyticsHelper base and mirrors excursion add
 * and delete actions as Braze custom events. Each excursion method first replaces the inherited
 * contextData map and only then calls trackEvent. Custom event attributes always carry the brand
 * and market name from MarketConfig.
 */
package tracking

import braze.BrazeSdkWrapper
import app.analytics9.CdsEventTracker
import com.valraren.core.market.MarketConfig
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.hotelcheckin.identifier.Identifier
import app.remoteconfig2.FeatureSwitches

class ShortlistAnalytics(
    internal val cdsEventDataTracker: CdsEventTracker,
    internal val screenTracker: FeatureSwitches,
    internal val eventTracker: BrazeSdkWrapper,
    internal val marketConfig: MarketConfig
) : AnalyticsHelper(), AnalyticsEventTracker, ScreenTracker {

    override fun trackScreen(screenName: String) = trackScreen2(screenName)

    /**
     * trackDate and onExcursionState have empty bodies, so these calls record nothing.
     */
    override fun trackDate(date: String) {
    }
    override fun trackScreenView(screenName: String,
                                 screenCategory: String,
                                 siteSection: String
    ) {
        // If getTrackedProperties or properties() yields null, the chain stays null and
        // trackAction receives null. Otherwise the three keys are written into the returned map,
        // with screenName also stored as screenSubCategory.
        val trackedProperties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
            ?.apply {
                this["screenCategory"] = screenCategory
            }?.apply {
                this["siteSection"] = siteSection
            }?.apply {
                this["screenSubCategory"] = screenName
            }

        trackAction(screenName, trackedProperties)
    }
    fun deleteExcursions(vararg excursionsIds: String) {
        contextData= mapOf(
            "save_excursion_tap" to "save_excursion_tap",
            "saveExcursionTap" to "unselected"
        )

        val baseAttrs = mutableListOf<Pair<String, String>>().apply {
            add(
                Pair("TDA_Brand",
             marketConfig.getBrandName())
            )
            add(
                Pair("TDA_Market",
                    marketConfig.getMarket().name)
            )
        }
        // Ids are keyed by position: deleteExcursions("a","b") adds ExcursionID0=a and
        // ExcursionID1=b beside TDA_Brand and TDA_Market. With no ids, only brand and market are
        // sent.
        val perExcursion = excursionsIds
            .mapIndexed { index, id ->
                Pair(
                    "ExcursionID${index}",
                    id
                )
            }
        baseAttrs
            .addAll(perExcursion)
        val finalAttrs = baseAttrs
            .toMap()
        eventTracker.logCustomEvent2("tda_shortlist_delete_excursion", finalAttrs)

           // Add and delete both fire saveExcursion; only the saveExcursionTap value in
           // contextData tells them apart, as "selected" or "unselected".
           trackEvent(AnalyticsEvents.MoreAnalyticsEvents.saveExcursion)
    }

    fun addExcursion(excursionId: String?) {
        contextData= mapOf(
            "save_excursion_tap" to "save_excursion_tap",
            "saveExcursionTap" to "selected"
        )

        // A single id goes under the plain ExcursionID key, unlike the indexed keys in
        // deleteExcursions. A null excursionId is put into the map as is.
        val attributes = listOf(
            Pair(
                "TDA_Brand",
                marketConfig.getBrandName()
            ),
            Pair(
                "TDA_Market",
                marketConfig.getMarket().name
            ),
            Pair(
                "ExcursionID",
                excursionId
            )
        ).toMap()
        eventTracker.logCustomEvent2("tda_shortlist_add_excursion", attributes)
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.saveExcursion)
    }

    fun viewSavedExcursions() {
        contextData= mapOf("view_saved_excursions" to "view_saved_excursions")

        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.viewSavedExcursion)
    }
    override fun onExcursionState(identifier: Identifier) {

    }

}
