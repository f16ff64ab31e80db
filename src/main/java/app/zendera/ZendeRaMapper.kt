/*
 * Converts between holiday search form entities, stored recent searches and their UI models.
 * toRecentSearch flattens a form into strings, airport lists and passenger counts, formatting
 * dates through DateUtils. toUiModel reverses this: it rebuilds passengers from the adult count
 * and child ages, then parses the stored date back and formats it for the date picker.
 * SelectionItem and Airport conversions carry only id/code and name across, and
 * collectDestinations walks a destination group tree to gather the selected nodes.
 */
package app.zendera

import app.search.pax.addAdult
import app.search.pax.addPassengerByAge
import app.search.pax.countAdults
import app.search.pax.getChildAndInfantAges
import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.createUniqueHash
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Maps between holiday search forms, recent search entities and their UI models.
 */
class ZendeRaMapper(
    private val selectionSummaryFormatter: SelectionSummaryFormatter,
    private val dateUtils: DateUtils,
    private val passengerSummaryFormatter: PassengerSummaryFormatter
) {

    // ─── SelectionItem  ↔  Airport ─────────────────────────────────────────

    fun toAirports(items: List<SelectionItem>): List<Airport> =
        items.map { Airport(code = it.id, name = it.name) }

    /**
     * The two extra SelectionItem fields are filled with empty strings, so a round trip through
     * Airport keeps only id and name.
     */
    fun toSelectionItems(items: List<Airport>): List<SelectionItem> =
        items.map { SelectionItem(id = it.code, name = it.name, "", "") }

    // ─── ZendeRaFormEntity  →  HolidayRecentSearchEntity ─────────────────
    /**
     * Collapses the search form into the flat [HolidayRecentSearchEntity]
     * data required to recreate its UI representation later.
     */
    fun toRecentSearch(
        formEntity: ZendeRaFormEntity,
        isCurrentDayBooking: Boolean?
    ): HolidayRecentSearchEntity {

        // A null passenger list is treated as an empty list before adults and child ages are
        // counted.
        val passengers = formEntity.passengers ?: emptyList()
        // The unique hash ties the recent search to its form entity. returnDate is always empty,
        // and timestamp is the current time formatted with zone.
        return HolidayRecentSearchEntity(
            holidayFormEntityHashCode = formEntity.createUniqueHash().toString(),
            timestamp =  dateUtils.formatWithZone(
                date = dateUtils.getCurrentDate(), format = TuiDateFormat.FORMAT_ZONE_TIMESTAMP
            ),
            departureAirports = toAirports(formEntity.departureAirports ?: emptyList()),
            destinations = toAirports(formEntity.whereTo ?: emptyList()),
            departureDate = dateUtils.formatWithZone(
                date = formEntity.departureDate, format = TuiDateFormat.FORMAT_DATE
            ),
            returnDate = "",
            duration = formEntity.duration,
            flexible = formEntity.flexibility,
            numberOfAdults = passengers.countAdults(),
            childrenAges = passengers.getChildAndInfantAges(),
            isSeasonSelectorSelected = isCurrentDayBooking
        )
    }

    // ─── HolidayRecentSearchEntity → HolidayRecentSearchUiModel ──────────────────

    fun toUiModel(
        recentSearchEntity: HolidayRecentSearchEntity,
        paxConfiguration: PaxConfigurationModel
    ): HolidayRecentSearchUiModel {

        // Destinations are summarised with a string resource passed as countLimit; departures
        // below use the summary function without one.
        val destinationsText = selectionSummaryFormatter.createSelectionFunction(
            selections = toSelectionItems(recentSearchEntity.destinations),
            countLimit = R.string.search_panel_my_recent_searches_destination
        )

        val departureAirportsText =
            toSelectionItems(recentSearchEntity.departureAirports)
                .let(selectionSummaryFormatter::createSummaryFunction)

        // Re-creating the list of actual passengers based on the
        // passenger summary details collapsed in the entity
        var passengers = emptyList<PaxPassengerModel>()

        // Adults are added first, one call per stored adult, then children by age; each call
        // returns a list that replaces the previous one.
        repeat(recentSearchEntity.numberOfAdults) {
            passengers = passengers.addAdult(paxConfiguration, null)
        }
        // A null childrenAges skips this step, leaving only the adults.
        recentSearchEntity.childrenAges?.forEach {
            passengers = passengers.addPassengerByAge(it.toInt(), paxConfiguration)
        }

        val enrichedDate = recentSearchEntity.departureDate
        // The date was written with FORMAT_DATE in toRecentSearch, so it is parsed back with the
        // same pattern, and the result may be null.
        val parsedDate: Date? = dateUtils.parseDateStrict(
            date = enrichedDate,
            pattern = TuiDateFormat.FORMAT_DATE
        )

        // An unparseable date gives an empty label and false. Otherwise the pair is the
        // picker-formatted label plus whether the date is before now, so a stored date of
        // yesterday pairs its label with true.
        val (departureDate, isInPast) = parsedDate?.let {
            val uiDate = dateUtils.formatWithZone(
                date = it,
                format = TuiDateFormat.FORMAT_TUI_DATE_PICKER
            )
            uiDate to it.before(dateUtils.getCurrentDate())
        } ?: ("" to false)

        // rowId becomes the UI id and the form hash becomes dataId, linking the item back to its
        // stored form.
        return HolidayRecentSearchUiModel(
            id = recentSearchEntity.rowId,
            dataId = recentSearchEntity.holidayFormEntityHashCode,
            fitDestinationsText = destinationsText,
            fitDeparturesText = departureAirportsText,
            passengers = passengerSummaryFormatter.describePassengerList(passengers),
            dateAndValidation = departureDate to isInPast
        )
    }

    /**
     * Depth-first: checks the current group, then recurses into each child group, appending every
     * selected group to the caller's mutable list in place instead of returning one.
     */
    fun collectDestinations(
        destinations: MutableList<SelectionItem>,
        destinationsGroup: DestinationsGroup,
        selectedDestinations: List<String>
    ) {
        // A group counts as selected only when its id exactly equals one of the selected ids.
        val isSelected = selectedDestinations.firstOrNull { it == destinationsGroup.id }
        if (isSelected != null) {
            val selectItem = SelectionItem(
                id = destinationsGroup.id,
                name = destinationsGroup.name,
                type = destinationsGroup.type
            )
            // Skips an item equal to one already collected, keeping duplicates out of the list.
            if (!destinations.contains(selectItem)) {
                destinations.add(selectItem)
            }
        }

        // Null children end this branch; there is no depth limit, so recursion depth follows the
        // depth of the tree.
        destinationsGroup.destinationsGroupItems?.forEach {
            collectDestinations(destinations, it, selectedDestinations)
        }
    }
}
