/*
 * Builds the departure picker's full row list once per subscription and emits it through a Single.
 * A top section comes first. With geolocation on, it holds up to four nearest available airports
 * under a header, or a single no-results row. With geolocation off, it holds a nearby button row.
 * If the first content supports multi-selection, an all-airports separator follows. Every
 * content's own row and airport rows come last, via mapAirportsToUiModels.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MeldeTixUiMapper.Companion.mapAirportsToUiModels
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixRawContent
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DepartureAirportsOnSubscribe(
    private val mapper: MeldeTixUiMapper,
    private val geolocationEnabled: Boolean,
    private val rawContents: List<HolidayMeldeTixRawContent>?,
    private val nearbyButtonSelected: Boolean
) :
    SingleOnSubscribe<List<ZendeRaDepartureUiModel>> {

    /**
     * @param emitter Single emitter to emit data
     * */
    @Suppress("LongMethod")
    override fun subscribe(emitter: SingleEmitter<List<ZendeRaDepartureUiModel>>) {
        val uiModels = mutableListOf<ZendeRaDepartureUiModel>()
        val localRawContents = rawContents.orEmpty()
        val topSection = mutableListOf<ZendeRaDepartureUiModel>()
        // Multi-selection is decided by the first content alone; an empty or null list gives
        // false.
        val multiSelectionEnabled = localRawContents.firstOrNull()?.isMultiSelectionSupported == true
        if (geolocationEnabled) {
            // The four closest available airports of the geolocated contents
            val airportsList = localRawContents
                .filter { it.isGeolocationActive }
                .mapNotNull { it.airportDepartures }
                .flatten()
                .filter { it.distance != null && it.isAvailable }
                .sortedWith(AirportDistanceComparator())
                .take(4)
                .map {
                    // The distance label is the number as text with the miles string appended; for
                    // example, 12 becomes "12" followed by that suffix. Nearby rows take
                    // isSpecialContent from the airport's multi-selection flag and use an empty
                    // selection key.
                    ZendeRaDepartureUiModel(
                        code = it.id,
                        isAvailable = it.isAvailable,
                        type = HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy,
                        name = it.name,
                        distance = it.distance.toString() + mapper.stringProvider.getString(
                            R.string.search_distance_miles
                        ),
                        isSpecialContent = it.isMultiSelectionAvailable,
                        selectionStatus = HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelUnselectedAvailable,
                        selectionKey = ""
                    )
                }
            // Empty when no geolocated content has an available airport with a known distance; a
            // single non-selectable message row then replaces the header and list.
            if (airportsList.isEmpty()) {
                topSection += ZendeRaDepartureUiModel(
                    code = "",
                    name = mapper.stringProvider.getString(R.string.search_nearby_no_available_airports),
                    type = HolidayDepartureAirportUiModelType.HolidayMeldeTixNearByNoResults,
                    isSpecialContent = multiSelectionEnabled,
                    selectionStatus = HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelNoSelectable
                )
            } else {
                // The header row must precede the nearby airports, so it is added first.
                topSection += listOf(
                    mapper.createSeparatorModel(R.string.search_nearby_airports_header)
                )
                topSection += airportsList
            }
        } else {
            // Without geolocation, isAvailable carries whether the nearby button is currently
            // selected.
            topSection += ZendeRaDepartureUiModel(
                code = "",
                name = mapper.stringProvider.getString(R.string.search_nearby_airport_cell),
                type = HolidayDepartureAirportUiModelType.HolidayMeldeTixNearByButton,
                isAvailable = nearbyButtonSelected,
                isSpecialContent = multiSelectionEnabled,
                selectionStatus = HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelUnselectedAvailable
            )
        }

        uiModels += topSection

        // This is the same first-content check as multiSelectionEnabled, read from rawContents
        // directly. The all-airports separator appears only when multi-selection is supported.
        if (rawContents?.firstOrNull()?.isMultiSelectionSupported == true) {

            uiModels += mapper.createSeparatorModel(R.string.search_all_airports_header)
        }
        // Each content adds its own row and then its airports, in input order; a null list adds
        // nothing here.
        uiModels += (rawContents.orEmpty()).mapAirportsToUiModels(mapper)

        // Exactly one success emission per subscription; no error is emitted explicitly.
        emitter.onSuccess(uiModels)
    }
}
