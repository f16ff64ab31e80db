/*
 * Serves the hotel check-in API through a BraneRix repository: reset sends seat-configuration
 * analytics, fetchAvailability loads flight extra options, and openInAppBrowser submits a seat
 * change and saves the result. Both data methods are RxJava chains in which each step starts from
 * the previous step's value, and their dispatcher objects are given this interactor itself.
 */
package app.branerix.flow

import app.hotelcheckin.api.HotelCheckInApi
import app.iab.BraneRixViewModel.ConfigurationCardSource
import app.hotelcheckin.response.JalbeLiaDataModel
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import app.ingestion.analytics.DataIngestionAnalytics
import com.valraren.tda.components.jalbelia.helpers.BraneRixSubsectionComparator
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import flight.seats.FlightSeatSummarizer
import jalbelia.flights.FlightExtraOptionsMapper
import io.reactivex.Completable
import io.reactivex.Single
import app.dispatch3.CallbackDispatcher
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest
import highlights3.RxStepDispatcher

class BraneRixInteractor(
        private val analyticsTracker: DataIngestionAnalytics,
        private val configRepository: BraneRixRepository,
        internal val seatMapper: FlightSeatSummarizer,
        internal val packageRepository: CardSelector,
        internal val currencyRepository: FlightExtraOptionsMapper,
        internal val extrasRepository: PriceFormatter,
        internal val currencyMapper: CurrencyDtoMapper
) : HotelCheckInApi {

    /**
     * Records the configurate_seat action, then a screen view whose tracked properties gain
     * category, site section and subcategory keys; with no tracked properties the puts are skipped
     * and the view is sent with null.
     */
    override fun reset() {
        analyticsTracker.trackAction("configurate_seat")
        val properties = analyticsTracker
                .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
                ?.properties
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "configurate_seat")
        analyticsTracker.trackScreenView("configurate_seat", properties)
    }

    /**
     * Requests extra options by the stored package's id, then shapes them with RxStepDispatcher
     * given this interactor, selectedId and 4; if the dispatcher's value is not a
     * JalbeLiaDataModel, the cast throws inside map and the Single fails.
     */
    override fun fetchAvailability(
            selectedId: String,
            packageId: String?
    ): Single<JalbeLiaDataModel> {
        return configRepository.getStoredPackage()
                .flatMap { storedPackage -> configRepository.getFlightExtraOptions(storedPackage.packageId) }
                .map { extraOptions -> RxStepDispatcher(this, selectedId, 4).apply(extraOptions) as JalbeLiaDataModel }
    }

    /**
     * Session id, then a ChangeFlightsExtrasRequest built by CallbackDispatcher, then a seats-type
     * change, then saving the returned configuration; an error at any step ends the Completable
     * with that error.
     */
    override fun openInAppBrowser(
            packageId: String,
            code: String,
            source: ConfigurationCardSource
    ): Completable {
        return configRepository.getSessionId()
                .flatMap { sessionId -> CallbackDispatcher(source, this, packageId, 22).apply(sessionId) as Single<ChangeFlightsExtrasRequest> }
                .flatMap { request ->
                    configRepository.changeFlightExtras(
                            request,
                            BraneRixSubsectionComparator.RequestType.SeatsRequest
                    )
                }
                .flatMapCompletable { configurationPackage -> configRepository.saveConfiguration(configurationPackage) }
    }
}
