package search.autocomplete

import app.excursion.search.PlacesState

interface AutocompleteMapper {

    /**
     * Maps the network places state for searchQuery into the UI places state.
     */
    fun map(
        searchQuery: String,
        response: PlacesState,
    ): com.valraren.tda.components.search.excursion.state.PlacesState
}
