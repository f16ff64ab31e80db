/*
 * Runs a holiday search for a recent search entry identified by its form hash. The chain first
 * zips the season selector config with the stored recent search, and SeasonSelectionMapper reloads
 * the form config when their selection flags differ. Only after that completes does it load the
 * form config and the stored search form, then call the results repository. The response is paired
 * with the form while the success and error consumers update or remove the recent search, and the
 * pair is finally unwrapped to the response.
 */
package telnenia

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.R
import com.valraren.tda.components.search.filters.utils.SearchResultsRequestFactory
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch.ZendeRaFormAndSearchesDao
import com.valraren.utils.LogUtils
import app.zendera.ZendeRaMapper
import bradeno.RecentSearchStore
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import io.reactivex.Single
import app.telnenia.ZendeRaFormRepository
import app.search.seasons.SeasonSelectorRepository

class ZendeRaResultsFetcher(
    val searchRepository: RecentSearchStore,
    val holidayRepository: ZendeRaMapper,
    val tripsRepository: ZendeRaResponseRepository,
    val dispatchers: ZendeRaRepository,
    val resultsRepository: ZendeRaResultsRepository,
    val shortlistRepository: SeasonSelectorRepository,
    val seasonRepository: ZendeRaFormRepository,
    val zendeRaFormAndSearchesDao: ZendeRaFormAndSearchesDao,
    val holidayUtils: ZendeRaRequestMapper,
    val filtersUtils: SearchResultsRequestFactory,
    val stringProvider: StringProvider,
    val logUtils: LogUtils
) {

    /** Syncs the season selection, then runs the search stored under [holidayFormEntityHashCode]. */
    @Suppress("UNCHECKED_CAST")
    fun fetchZendeRaResults(
        holidayFormEntityHashCode: String,
        isHoliday: Boolean
    ): Single<ZendeRaResultResponse> {

        // Both sources must succeed for zip to emit. An error from either skips the season sync
        // and the search, and it reaches the error consumer, which may delete the recent search.
        return Single.zip(
            shortlistRepository.fetchConfig(stringProvider.getString(R.string.module_config_name_holiday_search)),
            searchRepository.findSearch(holidayFormEntityHashCode),
            ZendeRaCombiner.seasonPairing
        ).flatMapCompletable(SeasonSelectionMapper(this)).andThen(
            dispatchers.fetchFormConfig()
        ).flatMap { formConfig ->
            zendeRaFormAndSearchesDao.getZendeRaFormDataSingle(HolidayFormType.SEARCH).flatMap { formEntity ->
                // The stored form is searched with the configured default sorting, first page.
                resultsRepository.searchHolidays(filtersUtils.createSearchResultsRequest(formEntity, formConfig))
                    .map(ZendeRaFormPairMapper(formEntity))
            }
        }
            .doOnSuccess(ZendeRaConsumer(this, holidayFormEntityHashCode))
            .doOnError(ZendeRaErrorConsumer(this, holidayFormEntityHashCode))
            .map(ZendeRaCombiner.responseFromPair) as Single<ZendeRaResultResponse>
    }
}
