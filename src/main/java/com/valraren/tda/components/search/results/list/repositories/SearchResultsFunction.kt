package com.valraren.tda.components.search.results.list.repositories

import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.response.search.configuration.BackendSystem
import com.valraren.network.models.response.search.configuration.SearchConfigurationResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import app.search.holiday.SeasonSelectorWrapper

class SearchResultsFunction(
    val request: ZendeRaResultsRequest,
    val repository: ZendeRaResultsRepository,
    val kind: Int,
) : Function<Any, Any> {

    /**
     * Takes the same arguments in a different order, so either order builds the same function.
     */
    constructor(repository: ZendeRaResultsRepository, request: ZendeRaResultsRequest, kind: Int) :
        this(request, repository, kind)

    /**
     * The kind picks the step. Any kind other than 0, 1 or 2 treats the input as the paging
     * config.
     */
    override fun apply(input: Any): Any = when (kind) {
        // Picks the search endpoint: a selected season wins over the backend configuration.
        0 -> {
            // Kind 0 expects its input to be a Pair of search configuration and season selector;
            // the selector's selected flag is the trips season.
            val (configuration, seasonSelection) = input as Pair<SearchConfigurationResponse, SeasonSelectorWrapper>
            seasonSelection.seasonSelectorEntity?.selected?.let { trips ->
                repository.api.getZendeRaResultsFiltered(trips, request)
            } ?: when (configuration.backendSystem) {
                BackendSystem.NODE -> repository.api.getZendeRaResults(request)
                else -> repository.api.getZendeRaResultsFiltered(configuration.trips ?: false, request)
            }
        }
        // Loads the given page, -1 means there are no more pages.
        1 -> {
            val pageNumber = input as Int
            // -1 is passed on as a value, so the next step sees the end of paging instead of a
            // request.
            if (pageNumber == -1) {
                Single.just(-1)
            } else {
                // The shared request keeps this page number, so a retry with kind 2 reloads the
                // same page.
                request.pageNumber = pageNumber
                repository.searchHolidays(request)
            }
        }
        // Retries loading the page after an error.
        2 -> repository.searchHolidays(request)
        else -> {
            val paginationConfigEntity = input as ZendeRaResultPagingConfigEntity
            // Results are tracked only once per search, on the first page.
            if (request.pageNumber == 1) {
                repository.resultMapper.trackResults(paginationConfigEntity, request)
            }
            Single.just(repository.resultMapper.nextPage(paginationConfigEntity))
        }
    }
}
