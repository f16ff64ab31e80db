package app.excursion.search

import com.valraren.network.models.response.search.excursions.Autocomplete

/**
 * contains the states to manage the results of the autocomplete
 */
sealed class PlacesState {

    /**
     * Results for a text query of three or more characters.
     */
    data class Places(
        val data: List<Autocomplete>
    ) : PlacesState()

    /**
     * Results fetched by coordinates for shorter queries.
     */
    data class PopularPlaces(
        val data: List<Autocomplete>
    ) : PlacesState()
}
