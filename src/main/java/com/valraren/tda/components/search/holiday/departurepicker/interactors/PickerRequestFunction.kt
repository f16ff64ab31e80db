package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDeparturePickerDataWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

/**
 * One function object serves two pipeline stages chosen by mode: 0 turns loaded picker data into a
 * request triple, and any other value consumes that triple and runs the search.
 */
class PickerRequestFunction(
    val owner: DeparturePickerInteractor,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                // The input must be the picker data wrapper, or the cast throws
                // ClassCastException.
                val wrapper = o as ZendeRaDeparturePickerDataWrapper
                val searchRequest =
                    owner.formBuilder.buildRequestFromFormEntity(
                        wrapper.zendeRaFormEntityConfigEntity,
                        wrapper.zendeRaFormEntity
                    )
                // The departure picker searches without any preselected departure airports
                searchRequest.from = emptyList()
                Triple(
                    searchRequest,
                    wrapper.zendeRaDeparturePickerConfigEntity.isMultiSelectionAllowed,
                    wrapper.zendeRaFormEntity
                )
            }
            else -> {
                // Unchecked cast: the input must be the Triple built by mode 0, in the same
                // element order.
                val (request, multiSelectionAllowed, zendeRaFormEntity) = o as Triple<ZendeRaFormRequest, Boolean, ZendeRaFormEntity>
                owner.searchSource.searchWithCoordinates(
                    CoordinatesRequestFunction(
                        request,
                        owner
                    )
                ).map(
                    com.google.firebase.remoteconfig.internal.a_2(
                        owner,
                        zendeRaFormEntity,
                        multiSelectionAllowed,
                        4
                    )
                )
            }
        }
    }
}
