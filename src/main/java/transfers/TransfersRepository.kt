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
/**
 * Serves three fixed transfer cards built in code rather than fetched, with the first card
 * preselected.
 */
internal class TransfersRepository(
    val tracker: IngestionAnalytics,
    val config: JalbeLiaHolder,
    val sectionMapper: CardSelector
) : HotelCheckInApi {

    override fun reset() {
        // The screen is tracked before the action so both events share the same screen name.
        tracker.trackScreen("configurate_transfers")
        // The property map may be null; then the puts below are skipped and trackAction receives
        // null.
        val properties = tracker
            .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "configurate_transfers")
        tracker.trackAction("configurate_transfers", properties)
    }

    override fun fetchAvailability(
        selectedId: String,
        currencyCode: String?
    ): Single<JalbeLiaDataModel> {
        val cards = listOf(
            JalbeLiaTransfersUiModel(
                selected = true,
                code = "",
                id = "TRANSFER 1 CODE",
                pricePerAdult = 0f,
                pricePerInfant = 0f,
                priceType = PriceType.PER_PERSON,
                infoLinkHide = false,
                tier = "No transfer",
                driver = "",
                transports = 3
            ),
            JalbeLiaTransfersUiModel(
                selected = false,
                code = "",
                id = "TRANSFER 2 CODE",
                pricePerAdult = 100f,
                pricePerInfant = 0f,
                priceType = PriceType.PER_PERSON,
                infoLinkHide = false,
                tier = "Standard coach transfer",
                driver = "",
                transports = 3
            ),
            JalbeLiaTransfersUiModel(
                selected = false,
                code = "",
                id = "TRANSFER 3 CODE",
                pricePerAdult = 500f,
                pricePerInfant = 0f,
                priceType = PriceType.PER_PERSON,
                infoLinkHide = false,
                tier = "Private taxi transfer",
                driver = "Your own taxi",
                transports = 3
            )
        )
        // first { it.selected } throws NoSuchElementException when no card is selected, so the
        // list must keep at least one selected card.
        val updatedList = if (cards.isNotEmpty()) {
            config.configuration.refreshCards(
                cards, cards.first { it.selected }
            )
        } else {
            emptyList()
        }
        // The result is emitted at once through Single.just, with a null price and a default
        // Currency.
        return Single.just(
            JalbeLiaDataModel(
                cardsSelected = sectionMapper.selectCard(
                    selectedId,
                    updatedList
                ),
                price = null,
                currency = Currency()
            )
        )
    }

    override fun openInAppBrowser(
        packageId: String,
        code: String,
        source: BraneRixViewModel.ConfigurationCardSource
    ): Completable {
        // All three arguments are ignored.
        return CompletableEmpty.INSTANCE
    }
}
