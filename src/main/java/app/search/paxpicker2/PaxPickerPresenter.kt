/*
 * Adapts the shared passenger picker presenter to holiday search: it gives the base PaxPresenter
 * four validation messages and sends tracking to ZendeRaAnalytics. Passenger events first replace
 * the analytics context data with the cohort label and total count, then track the event, so each
 * event carries the counts set just before it. Detaching the view records a browse and a
 * search-screen view named holiday_pax_picker.
 */
package app.search.paxpicker2

import androidx.core.util.Pair
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.pax.mappers.PaxMappers
import com.valraren.tda.components.search.pax.presenter.PaxPresenter
import com.valraren.tda.components.search.pax.presenter.PaxView
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import pax.model.repository.PaxModelRepository
import app.scheduler.SchedulerProvider

class PaxPickerPresenter(
    paxRepository: PaxModelRepository,
    mappers: PaxMappers,
    schedulerProvider: SchedulerProvider,
    analytics: ZendeRaAnalytics,
    stringProvider: StringProvider,
) : PaxPresenter<PaxPickerPresenter.PaxPickerView>(
    paxRepository,
    mappers,
    schedulerProvider,
    stringProvider
) {
    private val zendeRaAnalytics: ZendeRaAnalytics = analytics

    /**
     * Resolved once at construction; the getters below return these stored strings rather than
     * asking the provider again.
     */
    private val maxPassengerErrorText: String = stringProvider.getString(R.string.search_panel_max_passenger_error)

    private val adultRequireErrorText: String = stringProvider.getString(R.string.search_panel_adult_required_passenger_error)

    private val childAgeErrorText: String = stringProvider.getString(R.string.search_panel_child_age_error)

    private val infantsPassengerErrorText: String = stringProvider.getString(R.string.search_panel_infants_passenger_error)

    override fun getInfantsPassengerError(): String = infantsPassengerErrorText

    override fun getChildAgeError(): String = childAgeErrorText

    override fun getAdultRequireError(): String = adultRequireErrorText

    override fun getMaxPassengerError(): String = maxPassengerErrorText

    override fun onViewDetached() {
        with(zendeRaAnalytics) {
            trackBrowse(
                screenName = "holiday_pax_picker",
            )
            trackSearchScreen(
                screenName = "holiday_pax_picker"
            )
        }
    }

    override fun resetSelection() {
        // Tracks a holiday pax submission with the current pax model's passengers, or null when
        // buildPaxModel returns null.
        trackPassengerEvent(AnalyticsEvents.submitHolidayPax, buildPaxModel()?.passengers)
    }

    override fun trackEvent(eventName: Pair<String, String?>, passengerCounts: Pair<String, Int>) {
        zendeRaAnalytics.contextData = mapOf(
            "packagePassengerCohorts" to passengerCounts.first,
            "totalPassengers" to passengerCounts.second,
        )
        zendeRaAnalytics.trackEvent(eventName)
    }

    /**
     * Generic events from the base presenter are dropped; only trackEvent, with passenger counts,
     * reaches ZendeRaAnalytics.
     */
    override fun trackAnalytics(event: Pair<String, String?>) {
        // no op
    }

    /**
     * [PaxView] actions.
     */
    interface PaxPickerView : PaxView
}
