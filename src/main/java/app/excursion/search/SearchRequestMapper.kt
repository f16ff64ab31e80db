/*
 * Maps the stored excursion search form for the interactor. With selector 0 it returns a Single of
 * SearchRequestData chosen by the form's destination type, so the caller has to flatten it; with
 * any other selector it hands the form to the interactor's clearPastDates. The result is typed
 * Any, so callers cast it to what the chosen branch returns.
 */
package app.excursion.search

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * With switchSelector 0 builds the search request for the stored form,
 * with any other value clears the past dates of the form.
 */
internal class SearchRequestMapper(
    private val repository: ExcursionSearchFormInteractorImpl,
    private val switchSelector: Int
) : Function<ExcursionSearchFormEntity, Any> {

    override fun apply(searchForm: ExcursionSearchFormEntity): Any {
        return when (switchSelector) {
            // This when is an expression over the enum and null, so a new DestinationType does not
            // compile until it gets a branch here.
            0 -> when (searchForm.type) {
                // Each ID-based branch copies both form dates and puts placeId into a different
                // field; e.g. a CATEGORY form with placeId 12 gives categoryId 12.
                DestinationType.CAMPAIGN ->
                    Single.just(
                        SearchRequestData(
                            fromDate = searchForm.dateFrom,
                            toDate = searchForm.dateTo,
                            campaign = searchForm.placeId
                        )
                    )
                DestinationType.CATEGORY ->
                    Single.just(
                        SearchRequestData(
                            fromDate = searchForm.dateFrom,
                            toDate = searchForm.dateTo,
                            categoryId = searchForm.placeId
                        )
                    )
                // Only the city branch also passes the destination type on.
                DestinationType.CITY ->
                    Single.just(
                        SearchRequestData(
                            fromDate = searchForm.dateFrom,
                            toDate = searchForm.dateTo,
                            cityId = searchForm.placeId,
                            type = searchForm.type
                        )
                    )
                // For text destinations placeId holds the typed name, as saveDestination in
                // ExcursionSearchRepository stores it.
                DestinationType.TEXT ->
                    Single.just(
                        SearchRequestData(
                            fromDate = searchForm.dateFrom,
                            toDate = searchForm.dateTo,
                            text = searchForm.placeId
                        )
                    )
                // Ignores placeId: coordinates come from the location repository, and
                // SearchDatesMapper with selector 0 adds the form's dates to them.
                DestinationType.CURRENT_LOCATION, DestinationType.LANDING_PAGE ->
                    repository.locationRepository.getLocation().map(
                        SearchDatesMapper(
                            dateFrom = searchForm.dateFrom,
                            dateTo = searchForm.dateTo,
                            switchSelector = 0
                        )
                    )
                // A form without a type cannot produce a request, so this throws instead of
                // building an empty search.
                // The other types are built by the interactor itself.
                DestinationType.VENUE,
                DestinationType.EXCURSION,
                DestinationType.HOLIDAY_DESTINATION_LOCATION,
                DestinationType.COUNTRY -> repository.getSearchRequest()
                // Thrown when apply runs; inside an RxJava operator it reaches subscribers as an
                // error.
                null -> throw IllegalArgumentException("Invalid type!! We need a valid type to prepare the data to make a search request)")
            }
            else -> repository.clearPastDates(searchForm)
        }
    }
}
