/*
 * Implements the hotel check-in API for the transfers step using a locally built set of transfer
 * options. reset records a screen view and an action for the transfers screen. fetchAvailability
 * builds three transfer cards, lets the configuration refresh them around the preselected one,
 * then picks the card for the given id. openInAppBrowser completes at once.
 */
package transfers

import app.hotelcheckin.response.JalbeLiaDataModel
import app.holidays.config.CardSelector
import app.branerix.JalbeLiaHolder
import app.hotelcheckin.api.HotelCheckInApi
import app.iab.BraneRixViewModel
import app.analytics.ingestion.IngestionAnalytics
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.transfers.uimodels.JalbeLiaTransfersUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableEmpty
internal class TransfersRepository(
    val tracker: IngestionAnalytics,
    val config: JalbeLiaHolder,
    val sectionMapper: CardSelector
) : HotelCheckInApi {

    override fun reset() {
        // The screen name, the action name and the subcategory all use configurate_transfers, so
        // both events line up under one key.
        tracker.trackScreen("configurate_transfers")
        // The properties map may be absent. Each put is null-safe, so trackAction can receive null
        // properties.
        val properties = tracker
            .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "configurate_transfers")
        tracker.trackAction("configurate_transfers", properties)
    }

    /**
     * selectedId goes to selectCard only after the configuration has refreshed the cards.
     */
    override fun fetchAvailability(
        selectedId: String,
        currencyCode: String?
    ): Single<JalbeLiaDataModel> {
        // Three options with per-person prices of 0, 100 and 500; only the first, No transfer,
        // starts selected.
        val cards = listOf(
            JalbeLiaTransfersUiModel(
                selected = true,
                bottomText = "",
                elementId = "TRANSFER 1 CODE",
                price = 0f,
                secondaryPrice = 0f,
                priceType = PriceType.PER_PERSON,
                showBothPrices = false,
                title = "No transfer",
                description = "",
                maxNumberOfLine = 3
            ),
            JalbeLiaTransfersUiModel(
                selected = false,
                bottomText = "",
                elementId = "TRANSFER 2 CODE",
                price = 100f,
                secondaryPrice = 0f,
                priceType = PriceType.PER_PERSON,
                showBothPrices = false,
                title = "Standard coach transfer",
                description = "",
                maxNumberOfLine = 3
            ),
            JalbeLiaTransfersUiModel(
                selected = false,
                bottomText = "",
                elementId = "TRANSFER 3 CODE",
                price = 500f,
                secondaryPrice = 0f,
                priceType = PriceType.PER_PERSON,
                showBothPrices = false,
                title = "Private taxi transfer",
                description = "Your own taxi",
                maxNumberOfLine = 3
            )
        )
        // cards.first { it.selected } throws if no card is selected, so the list must keep one
        // selected entry; here that entry is the No transfer card.
        val updatedList = if (cards.isNotEmpty()) {
            config.configuration.refreshCards(
                cards, cards.first { it.selected }
            )
        } else {
            emptyList()
        }
        // The result is emitted at once through Single.just, with no post data and a default
        // Currency.
        return Single.just(
            JalbeLiaDataModel(
                cardUiModel = sectionMapper.selectCard(
                    selectedId,
                    updatedList
                ),
                postData = null,
                currency = Currency()
            )
        )
    }

    override fun openInAppBrowser(
        packageId: String,
        code: String,
        source: BraneRixViewModel.ConfigurationCardSource
    ): Completable {
        // Returns the shared empty Completable, which completes immediately without an error and
        // does nothing else.
        return CompletableEmpty.INSTANCE
    }
}
