/*
 * Rx functions for the holiday search flow that reach their repositories through a
 * ZendeRaResultsFetcher. One turns a stored configuration into a first-page results request. One
 * decides whether the season form config must be reloaded. One converts recent searches to UI
 * models with the current passenger configuration, falling back to an empty list when the
 * conversion rejects its input.
 */
package telnenia

import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequestData
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.holidayToConfiguration
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import app.search.holiday.SeasonSelectorWrapper

class SearchConfigResultsMapper(
    private val fetcher: ZendeRaResultsFetcher
) : Function<ZendeRaConfigEntity, Single<ZendeRaResultResponse>> {
    override fun apply(t: ZendeRaConfigEntity): Single<ZendeRaResultResponse> =
        with(fetcher) {
            val request = holidayUtils.buildRequestFromConfiguration(t.zendeRaConfiguration)
            resultsRepository.searchHolidays(
                // First page of 20 results, as for a search from the form.
                ZendeRaResultsRequest(ZendeRaResultsRequestData(zendeRaFormRequest = request), 1, 20)
            )
        }
}

/** Saves the recent search's season selection when it differs from the stored one. */
class SeasonSelectionMapper(
    private val fetcher: ZendeRaResultsFetcher
) : Function<Any, CompletableSource> {
    override fun apply(t: Any): CompletableSource =
        with(fetcher) {
            // Expects the pair built by ZendeRaCombiner.seasonPairing, with the season selector
            // wrapper first and the recent search second; any other shape throws
            // ClassCastException.
            val pair = t as Pair<*, *>
            val selector = (pair.first as SeasonSelectorWrapper).seasonSelectorEntity
            val form = pair.second as HolidayRecentSearchEntity
            // A missing selector gives null here, which differs from a true or false flag and so
            // triggers a reload.
            if (selector?.selected != form.isSeasonSelectorSelected) {
                seasonRepository.loadZendeRaFormConfig(form.isSeasonSelectorSelected)
            } else {
                // Completes at once, so the caller's andThen moves on without a reload.
                CompletableEmpty.INSTANCE
            }
        }
}

class RecentSearchesUiMapper(
    private val fetcher: ZendeRaResultsFetcher
) : BiFunction<List<HolidayRecentSearchEntity>, ZendeRaFormConfigEntity, List<Any>> {
    override fun apply(
        holidayRecentSearchesList: List<HolidayRecentSearchEntity>,
        configuration: ZendeRaFormConfigEntity
    ): List<Any> {
        return try {
            // Converted once, before the loop, so every recent search is mapped against the same
            // passenger configuration.
            val currentConfig: PaxConfigurationModel = configuration.holidayToConfiguration()

            holidayRecentSearchesList.map {
                with(fetcher) { holidayRepository.toUiModel(it, currentConfig) }
            }
        } catch (e: IllegalArgumentException) {
            fetcher.logUtils.logError("f", e)
            emptyList()
        }
    }
}
