/*
 * Declares mapping a query and places response into UI places state.
 */
package search.autocomplete

import app.excursion.search.PlacesState

interface AutocompleteMapper {

    fun map(
        searchQuery: String,
        response: PlacesState,
    ): app.search.state2.PlacesState
}
