package app.excursion.search

import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * data source for search excursion feature. it calls to the api service and saves into the db
 */
interface ExcursionSearchSource {

    /**
     * Each state is paired with the query that produced it.
     */
    fun searchPlaces(searchQuery: String, lng: Double?, lat: Double?): Single<Pair<PlacesState, String>>

    /**
     * Inserts the chosen destination into the search form store.
     */
    fun saveDestination(place: DetailUiModel): Completable
}
