/*
 * Lists the states of a places list. There are three fixed states for initial, loading and empty,
 * and two states that carry UI models for matched or popular places.
 */
package app.search.state2

import com.valraren.tda.components.search.excursion.uimodels.BasePlacesUiModel

sealed class PlacesState {

    object InitialPlaces : PlacesState()

    object LoadingPlaces : PlacesState()

    object EmptyPlaces : PlacesState()

    data class Places(val places: List<BasePlacesUiModel>) : PlacesState()

    data class PopularPlaces(val places: List<BasePlacesUiModel>) : PlacesState()
}
