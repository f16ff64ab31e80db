/*
 * Maps the picker's data in two stages chosen by mode. Mode 0 turns the loaded wrapper into a
 * triple: a search request, the multi-selection flag and the wrapper. Any other mode takes that
 * triple, runs the location-aware search through searchSource and maps the response into raw
 * entries. The second stage casts its input to the mode 0 triple, so the stages must run in that
 * order.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDeparturePickerDataWrapper
import com.valraren.tda.components.search.holiday.departurepicker.models.toHolidayMeldeTixRawContent
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

class PickerRequestFunction(
    val owner: DeparturePickerInteractor,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val wrapper = o as ZendeRaDeparturePickerDataWrapper
                // The request is built from the form config entity and the form entity.
                val searchRequest =
                    owner.formBuilder.buildRequestFromFormEntity(
                        wrapper.zendeRaFormEntityConfigEntity,
                        wrapper.zendeRaFormEntity
                    )
                // The departure picker searches without any preselected departure airports
                searchRequest.from = emptyList()
                // The wrapper is carried along so the second stage can read the form entity and
                // its config.
                Triple(
                    searchRequest,
                    wrapper.zendeRaDeparturePickerConfigEntity.isMultiSelectionAllowed,
                    wrapper
                )
            }
            else -> {
                // A different input type fails here with a ClassCastException.
                val (request, multiSelectionAllowed, wrapper) = o as Triple<ZendeRaFormRequest, Boolean, ZendeRaDeparturePickerDataWrapper>
                val zendeRaFormEntity = wrapper.zendeRaFormEntity
                val isGroupIdSupported = wrapper.zendeRaFormEntityConfigEntity.isFromGroupIdSupported
                // CoordinatesRequestFunction binds the built request, so searchSource only
                // supplies the coordinates. A null flightsFrom or group list gives an empty list,
                // and a null group name becomes an empty string.
                owner.searchSource.searchWithCoordinates(
                    CoordinatesRequestFunction(
                        request,
                        owner
                    )
                ).map { (response, isGeolocationActive) ->
                    // Each airport group of the response becomes one raw entry, marked against the
                    // form's current departure selections.
                    response.flightsFrom?.airportsGroup.orEmpty().map { group ->
                        group.toHolidayMeldeTixRawContent(
                            group.name.orEmpty(),
                            zendeRaFormEntity.departureAirports,
                            zendeRaFormEntity.departureAirportsLeafs,
                            multiSelectionAllowed,
                            isGeolocationActive,
                            isGroupIdSupported
                        )
                    }
                }
            }
        }
    }
}
