/*
 * Applies each LiveData value to the fragment according to the kind given at construction. Flight
 * data fills both item lists and the map config, then redraws the map; a content card replaces the
 * card list with that one item; anything else is read as UiState and only its loading flag is
 * forwarded. Values are cast without checks, so each kind must match the LiveData it observes.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel
import flightdetails.FlightDetailsUiModel

class FlightDetailsObserver(private val fragment: FlightDetailsFragment, private val kind: Int) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            FLIGHT_DATA -> {
                val model = value as FlightDetailsUiModel
                fragment.topAdapter.submitList(model.topSection)
                fragment.bottomAdapter.submitList(model.bottomSection)
                fragment.mapModel = model.mapConfig
                fragment.updateMap()
            }

            CONTENT_CARDS -> {
                val contentCardModel = value as ContentCardUiModel
                fragment.contentCardAdapter.submitList(listOf(contentCardModel))
            }

            else -> {
                val state = value as UiState
                state.whenState(onLoading = fragment::toggleLoading)
            }
        }
    }

    companion object {
        const val FLIGHT_DATA = 1
        const val CONTENT_CARDS = 0
        const val STATE_DATA = 2
    }
}
