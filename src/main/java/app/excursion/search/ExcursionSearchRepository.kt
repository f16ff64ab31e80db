package app.excursion.search

import app.excursion.api.AutocompleteApi
import app.responses.ResponseFunctions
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
        // Queries shorter than three characters search by coordinates instead of text. For
        // example, "ro" (2 characters) takes this branch and "rom" (3 characters) takes the text
        // search.
        return if (searchQuery.length < 3) {
            // The query is not sent here. It is only echoed back in the result pair.
            api.getAutocompletePlaces(lng = lng, lat = lat)
                .onErrorResumeNext(ResponseFunctions.errorToEmptyResponse)
                .map(mapToPopularPlacesState(searchQuery))
        } else {
            api.getAutocompletePlaces(query = searchQuery)
                .onErrorResumeNext(ResponseFunctions.errorToEmptyListDefault)
                .map(mapToPlacesState(searchQuery))
        }
    }

    override fun saveDestination(place: DetailUiModel): Completable {
       return Completable.fromAction {
          // Each destination kind maps to one entity type. Text stores its name as both placeId
          // and name. Location stores only coordinates, with no placeId.
          excursionSearchFormDao.insertForm(when (place) {
                is DetailUiModel.Campaign -> ExcursionSearchFormEntity(
                    type = DestinationType.CAMPAIGN,
                    placeId = place.id,
                    title = place.name,
                )
                is DetailUiModel.Category -> ExcursionSearchFormEntity(
                    type = DestinationType.CATEGORY,
                    placeId = place.id,
                    title = place.name,
                )
               is DetailUiModel.Location -> ExcursionSearchFormEntity(
                   lat = place.lat,
                   lng = place.lng,
                   type = DestinationType.CURRENT_LOCATION
               )
                is DetailUiModel.City -> ExcursionSearchFormEntity(
                    type = DestinationType.CITY,
                    placeId = place.id,
                    title = place.name,
                    accommodationIds = place.preselectedAccoms
                )
                is DetailUiModel.Text -> ExcursionSearchFormEntity(
                    type = DestinationType.TEXT,
                    placeId = place.name,
                    title = place.name
                )
            })
        }
    }

    companion object {
        /**
         * Returns a mapper that pairs the results with the query they belong to.
         */
        fun mapToPlacesState(searchQuery: String) = { autocompletes: List<Autocomplete> ->
            Pair(PlacesState.Places(autocompletes), searchQuery)
        }

        fun mapToPopularPlacesState(searchQuery: String) = { autocompletes: List<Autocomplete> ->
            Pair(PlacesState.PopularPlaces(autocompletes), searchQuery)
        }
    }
}
