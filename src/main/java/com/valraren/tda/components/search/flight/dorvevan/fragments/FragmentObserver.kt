/*
 * Forwards LiveData values to DorveVanFragment by the id given at construction. Id 0 submits the
 * value to the airport adapter as a list. Any other id casts the value to UiState and dispatches
 * it to the fragment's state callbacks.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import app.flightsearch.FlightSearchUiModel

internal class FragmentObserver(private val fragment: DorveVanFragment, private val
    id: Int) : Observer<Any?> {
  override fun onChanged(item: Any?) {
    when (id) {
      0 -> {
              @Suppress("UNCHECKED_CAST")
              fragment.airportAdapter.submitList(item as List<FlightSearchUiModel>)
            }
      else -> (item as UiState).whenState(fragment::onDisplayError, LoadingCallback(fragment),
                  fragment::onDisplayData, DismissAction(fragment))
    }
  }
}
