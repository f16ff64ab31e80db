/*
 * Fetches autocomplete places from AutocompleteApi and stores the chosen destination as the
 * excursion search form through ExcursionSearchDao. searchPlaces picks a location-based or a
 * text-based request by query length, turns any API error into an empty list and pairs the
 * resulting PlacesState with the query that produced it. saveDestination builds one form entity
 * from the picked DetailUiModel and inserts it.
 */
package app.excursion.search

import app.excursion.api.AutocompleteApi
import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import io.reactivex.Completable
import io.reactivex.Single

internal class ExcursionSearchRepository(
    private val api: AutocompleteApi,
    internal val excursionSearchFormDao: ExcursionSearchDao
) : ExcursionSearchSource {

    override fun searchPlaces(searchQuery: String, lng: Double?, lat: Double?): Single<Pair<PlacesState, String>> {
        // Up to 2 characters, e.g. "ro", the text is not sent and places come from lng and lat,
        // either of which may be null; from 3 characters, e.g. "rom", only the text is sent.
        return if (searchQuery.length < 3) {
            // Any API error becomes an empty list, so this Single does not fail on network errors.
            api.getAutocompletePlaces(lng = lng, lat = lat)
                .onErrorReturnItem(emptyList())
                .map(mapToPopularPlacesState(searchQuery))
        } else {
            api.getAutocompletePlaces(query = searchQuery)
                .onErrorReturnItem(emptyList())
                .map(mapToPlacesState(searchQuery))
        }
    }

    override fun saveDestination(place: DetailUiModel): Completable {
       // The insert runs when the Completable is subscribed, not when this method is called.
       return Completable.fromAction {
          // Each destination kind maps to one entity type. Text stores its name as both placeId
          // and name. The current location stores no placeId; its coordinates are read from the
          // location repository when the search runs.
          excursionSearchFormDao.insertForm(when (place.destinationType) {
                DestinationType.CURRENT_LOCATION -> ExcursionSearchFormEntity(
                    type = DestinationType.CURRENT_LOCATION
                )
                DestinationType.TEXT -> ExcursionSearchFormEntity(
                    type = DestinationType.TEXT,
                    placeId = place.name,
                    title = place.name
                )
                else -> ExcursionSearchFormEntity(
                    type = place.destinationType,
                    placeId = place.dataId,
                    title = place.title,
                )
            })
        }
    }

    companion object {
        fun mapToPlacesState(searchQuery: String) = { autocompletes: List<Autocomplete> ->
            Pair(PlacesState.Places(autocompletes), searchQuery)
        }

        fun mapToPopularPlacesState(searchQuery: String) = { autocompletes: List<Autocomplete> ->
            Pair(PlacesState.PopularPlaces(autocompletes), searchQuery)
        }
    }
}
