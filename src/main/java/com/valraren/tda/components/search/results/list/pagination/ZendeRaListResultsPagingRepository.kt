/*
 * Exposes the state and output streams of the holiday results list: a state flow of the pagination
 * model, a formatted result count, the paged view models and a refresh signal. Each state emission
 * restarts the count lookup. The lookup hashes the editor's current request data and watches the
 * stored config for that hash, the same hash the paging source uses to load its pages.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.PagingData
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.results.list.mappers.SelectionItemMapper
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ZendeRaListResultsPagingRepository(
    private val searchRepository: ZendeRaResultsRepository,
    internal val resultsMapper: SelectionItemMapper,
    private val stringProvider: StringProvider,
    internal val pagingModel: PaginationEditor,
    private val pagingRepository: PagingRepository
) {
    /**
     * Starts from a default model, and replacing its value through requestFlow drives both
     * numberOfResults and refreshTrigger.
     */
    internal val mutableState = MutableStateFlow(ZendeRaResultsPaginationModel())
    val state: StateFlow<ZendeRaResultsPaginationModel> = mutableState

    /** The editor the request is changed through before it is emitted. */
    internal val requestState: PaginationEditor get() = pagingModel

    /** Emitting a request model here makes it the current state, which reloads the results. */
    internal val requestFlow: MutableStateFlow<ZendeRaResultsPaginationModel> get() = mutableState

    val numberOfResults: Flow<String> =
        state.flatMapLatest {
            // The hash comes from the editor's model, not from the emitted state, so the count
            // follows whatever request the editor holds at the time the state changes.
            val requestHash = pagingModel.model.zendeRaResultsRequest.let {
                it.zendeRaResultsRequestData.hashCode()
            }
            searchRepository.configDao.observeByRequestHash(requestHash)
                .map {
                    // A missing config row counts as zero, so an unknown or empty search yields an
                    // empty string rather than a count.
                    val numberOfResults = it?.numberOfResults ?: 0
                    if (numberOfResults <= 0) {
                        ""
                    } else {
                        stringProvider.getStringWithParams(
                            id = if (numberOfResults > 1) {
                                R.string.search_results_number_of_holidays
                            } else {
                                R.string.search_results_number_of_holiday
                            },
                            params = *arrayOf("\\[x\\]" to numberOfResults.toString())
                        )
                    }
                }
        }

    /**
     * The cast only succeeds for ZendeRaListResultsPagingRepositoryImpl; any other
     * PagingRepository throws ClassCastException when this class is constructed.
     */
    val pagingData: Flow<PagingData<BaseViewModel>> =
        (pagingRepository as ZendeRaListResultsPagingRepositoryImpl).pagingData()

    fun currentRequestData() =
        mutableState.value.zendeRaResultsRequest.zendeRaResultsRequestData

    /**
     * Emits one Unit for each state value, because flowOf completes at once; each new request
     * model therefore yields a single refresh signal.
     */
    val refreshTrigger: Flow<Unit> = state.flatMapLatest {
        flowOf(Unit)
    }

}
