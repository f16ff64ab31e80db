/*
 * Specialises PaxPresenter for the pax picker. The four validation messages are read once from the
 * string provider when the presenter is built, and the error getters return them. Analytics calls
 * go to the flight-only tracker. Detaching the view tracks a browse and a screen under
 * "pax_picker", and resetSelection tracks the submit-pax event with the passengers from
 * buildPaxModel. trackEvent sets the tracker's context data before it tracks the event, so that
 * order matters.
 */
package app.search.paxpicker

import androidx.core.util.Pair
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.pax.mappers.PaxMappers
import com.valraren.tda.components.search.pax.presenter.PaxPresenter
import com.valraren.tda.components.search.pax.presenter.PaxView
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.analytics.flightonly.FlightOnlyTracker
import app.scheduler.SchedulerProvider
import pax.PaxRepository

/**
 * Presenter for the pax picker.
 */
class PaxPickerPresenter(
    repository: PaxRepository,
    mapper: PaxMappers,
    schedulerProvider: SchedulerProvider,
    private val flightOnlyTracker: FlightOnlyTracker,
    stringProvider: StringProvider,
) : PaxPresenter<PaxPickerPresenter.View>(repository, mapper, schedulerProvider, stringProvider) {
    /**
     * These strings are resolved once at construction, so the getters below return the same
     * strings without any further lookups.
     */
    private val maxPassengerError =
        stringProvider.getString(R.string.search_panel_max_passenger_error)
    private val adultRequireError =
        stringProvider.getString(R.string.search_panel_adult_required_passenger_error)
    private val childAgeError =
        stringProvider.getString(R.string.search_panel_child_age_error)
    private val infantsPassengerError =
        stringProvider.getString(R.string.search_panel_infants_passenger_error)

    /**
     * Interface that the view must implement.
     */
    interface View : PaxView

    /**
     * Sends analytics data when the View is detached.
     */
    override fun onViewDetached() {
        flightOnlyTracker.trackBrowseFlightOnly("pax_picker")
        flightOnlyTracker.trackScreen("pax_picker")
    }

    /**
     * Tracks the submit pax event with the current passengers.
     */
    override fun resetSelection() {
        val event = AnalyticsEvents.submitPax
        val paxModel = buildPaxModel()
        // When buildPaxModel returns null, an empty passenger list is tracked instead.
        trackPassengerEvent(event, paxModel?.passengers ?: emptyList())

    }

    override fun trackEvent(
        eventName: Pair<String, String?>,
        pair: Pair<String, Int>
    ) {
        // This replaces the tracker's context data rather than merging into it. It must be set
        // before the trackEvent call below so that the event carries these values.
        flightOnlyTracker.contextData =
            mapOf(
                "passengerCohorts" to pair.first,
                "totalPassengers" to pair.second
            )
        flightOnlyTracker.trackEvent(eventName)
    }

    /**
     * Unlike trackEvent, this does not change the tracker's contextData.
     */
    override fun trackAnalytics(event: Pair<String, String?>) {
        flightOnlyTracker.trackEvent(event)
    }

    override fun getAdultRequireError(): String {
        return adultRequireError
    }

    override fun getChildAgeError(): String {
        return childAgeError
    }

    override fun getInfantsPassengerError(): String {
        return infantsPassengerError
    }

    override fun getMaxPassengerError(): String {
        return maxPassengerError
    }
}
