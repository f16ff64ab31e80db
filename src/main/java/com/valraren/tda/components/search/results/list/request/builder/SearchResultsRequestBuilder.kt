/*
 * Implements SearchResultsContract for a search described by a Bundle. isReady checks the bundle's
 * "required" list, restore swaps in a new bundle, and observeResults chains an optional pagination
 * config load, a form-building pipeline and the results load. The bundle is shared state that
 * observeResults reads while building its chain, so a bundle set by restore only affects chains
 * built afterwards. SearchFormPipeline receives this instance and can reach its internal
 * collaborators.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import velrovex.VelroVexMapper
import app.telnenia.ZendeRaFormRepository as HolidaySearchPaginationSource

class SearchResultsRequestBuilder(
    internal var bundle: Bundle,
    settingsRepository: SettingsRepository,
    internal val holidayUtils: VelroVexMapper,
    internal val searchRepository: ZendeRaFormRepository,
    internal val zendeRaRepository: ZendeRaResponseRepository,
    private val formRepository: ZendeRaRepository,
    internal val filters: FiltersRepository,
    internal val requestMapper: ZendeRaRequestMapper,
    private val resultsMapper: HolidayResultsLoader,
    private val paginationSource: HolidaySearchPaginationSource,
    internal val dateResolver: HolidayDateResolver
) : SearchResultsContract {

    /**
     * A missing "required" key gives null, and null compared with true is false, so only a
     * non-empty list counts as ready.
     */
    override fun isReady() = bundle.getStringArrayList("required")?.isNotEmpty() == true

    override fun restore(bundle: Bundle) {
        this.bundle = bundle
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeResults(): Single<ZendeRaResultsModels> {
        // The form config and a search response for the search config are fetched together. The
        // form is built from the bundle, filled with the response's durations and, for last
        // minute searches, a resolved date, then stored with the bundle's filters before results
        // are loaded. Any error ends the Single, so neither storing nor loading then runs.
        val pipeline = SearchFormPipeline(this)
        // zip subscribes to both fetches and emits once both succeed; if either fails, the zipped
        // Single fails without producing a pair.
        val form: Single<ZendeRaFormEntity> = Single.zip(
            formRepository.fetchFormConfig(),
            formRepository.fetchSearchConfig().flatMap(pipeline.requestsHoliday),
            BiFunction<ZendeRaFormConfigEntity, ZendeRaResponse, Pair<ZendeRaFormConfigEntity, ZendeRaResponse>> { formConfig, response ->
                formConfig to response
            }
        )
            .map(pipeline.suggestedCache)
            .flatMap { pipeline.details.apply(it) as Single<Triple<ZendeRaFormConfigEntity, ZendeRaFormEntity, ZendeRaResponse>> }
            .map(pipeline.requestedDefaults)
            .flatMap { pipeline.suggested.apply(it) as Single<ZendeRaFormEntity> }
        // andThen subscribes to each next step only after the previous one completes. So the
        // pagination config loads before the form chain runs, and results load only after the form
        // is stored.
        return initializeCompletable(bundle)
            .andThen(form.flatMapCompletable { pipeline.searchForm.apply(it) as Completable })
            .andThen(
                resultsMapper.load(bundle)
            )
    }

    private fun initializeCompletable(requestBundle: Bundle): Completable =
        if (requestBundle.containsKey("trips")) {
            paginationSource.loadZendeRaFormConfig(requestBundle.getBoolean("trips"))
        } else Completable.complete()
}
