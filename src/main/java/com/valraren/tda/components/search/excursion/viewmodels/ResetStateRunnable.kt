/*
 * Acts as an Rx Action that returns the search view model's UI state to InitialPlaces; both
 * handlerId branches do the same thing.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import app.search.state2.PlacesState
import io.reactivex.functions.Action

class ResetStateRunnable(
  private val vm: ExcursionSearchViewModel,
  private val handlerId: Int
): Action {
  override fun run() {
    when (handlerId) {
      0 -> {
        with(vm) {
          uiState.value = PlacesState.InitialPlaces
        }
      }
      else -> {
        with(vm) {
          uiState.value = PlacesState.InitialPlaces
        }
      }
    }
  }
}
