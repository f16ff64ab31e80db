package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.holiday.utils.HolidayUtils
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import ixritor.ZendeRaRepository
import io.reactivex.Completable
import io.reactivex.Single
import pagination.HolidaySearchPaginationSource
import searchrepositories.DestinationsRepository
import searchrepositories.HolidaySearchFormRepository
import searchrepositories.TripsRepository

/**
 * Each results request first loads the search form config (only when the bundle asks for it), then
 * runs a new search and stores the trips, and only then loads the results from the bundle.
 */
class SearchResultsRequestBuilder(
    internal var bundle: Bundle,
    settingsRepository: SettingsRepository,
    internal val zendeRaRepository: ZendeRaRepository,
    private val tripsRepository: TripsRepository,
    private val destinationRepository: DestinationsRepository,
    private val formRepository: HolidaySearchFormRepository,
    internal val filters: FiltersRepository,
    internal val holidayUtils: HolidayUtils,
    private val resultsMapper: HolidayResultsLoader,
    private val paginationSource: HolidaySearchPaginationSource,
    internal val requestMapper: ZendeRaRequestMapper
) : SearchResultsContract {

    /**
     * Ready only when the bundle holds a non-empty "required" list; a missing list counts as not
     * ready.
     */
    override fun isReady() = bundle.getStringArrayList("required")?.isNotEmpty() == true

    /**
     * Swaps in the new bundle; later calls to observeResults and initializeCompletable read this
     * one.
     */
    override fun restore(bundle: Bundle) {
        this.bundle = bundle
    }

    override fun observeResults(): Single<ZendeRaResultsModels> {
        // Form config and destinations are fetched together. The filled request is searched, and
        // the trips are stored before results are loaded. Any error ends the Single, so neither
        // storing nor loading then runs.
        return  initializeCompletable(bundle)
            .andThen(
                formRepository.fetchFormConfig()
                    .zipWith(
                        formRepository.fetchSearchConfig()
                            .flatMap { destinationRepository.fetchDestinations(it) }
                    ) { formConfig, searchConfig -> formConfig to searchConfig }
                    .map { holidayUtils.fillHolidayParameters(it) }
                    .flatMap { filters.fillFilters(it) }
                    .map { requestMapper.fillPageCount(it) }
                    .flatMap { zendeRaRepository.search(it) }
            )
            .flatMapCompletable { tripsRepository.storeTrips(it) }
            .andThen(
                resultsMapper.load(bundle)
            )
    }

    /**
     * The presence of the "trips" key decides, not its value: a stored false still loads with
     * false. With no key, this completes at once.
     */
    private fun initializeCompletable(requestBundle: Bundle): Completable =
        if (requestBundle.containsKey("trips")) {
            paginationSource.loadZendeRaFormConfig(requestBundle.getBoolean("trips"))
        } else Completable.complete()
}
