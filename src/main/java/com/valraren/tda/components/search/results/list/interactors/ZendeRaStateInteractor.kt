/*
 * Exposes search-results state as three LiveData streams and an Rx refresh. Each stream wraps a
 * DAO or repository source in Transformations.map with a SearchFilterMapper. The mapper is given
 * this interactor and a code: 0 for the shortlist, 1 for filters, 2 for the search form. It uses
 * stateHolder's model and requestData to drop unchanged values.
 */
package com.valraren.tda.components.search.results.list.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterDao
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequestData
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.search.results.list.mappers.SelectionItemMapper
import com.valraren.tda.components.search.results.list.pagination.PaginationEditor
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import telnenia.ZendeRaCombiner
import ixritor.ZendeRaFormRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.Single
import app.settings.LambdaAdapter

/** LambdaAdapter and older callers know this interactor as ZendeRaResultsInteractor. */
typealias ZendeRaResultsInteractor = ZendeRaStateInteractor

class ZendeRaStateInteractor(
    val filtersRepository: FiltersRepository,
    val holidayShortlistRepository: ShortlistRepositoryImpl,
    val zendeRaFormRepository: ZendeRaFormRepository,
    val routeFactory: RouteNavigator,
    val searchFormMapper: SelectionItemMapper,
    val filterUtils: PriceToggleResolver,
    val zendeRaResultFilterDao: ZendeRaResultFilterDao,
    val stateHolder: PaginationEditor
) {
    /**
     * This is read through stateHolder on every access, so the mapper compares against the current
     * model. It is null when the request carries no request data.
     */
    val requestData: ZendeRaResultsRequestData?
        get() = stateHolder.model.zendeRaResultsRequest.zendeRaResultsRequestData

    /**
     * The zip is cold and runs when subscribed. It waits for both the filters (argument 0) and the
     * stored results for sortedId, then merges them with filtersMerging. The Completable fails if
     * either source fails, and LambdaAdapter with code 22 decides what the merged value turns
     * into.
     */
    @Suppress("UNCHECKED_CAST")
    fun refreshResults(sortedId: Int): Completable = Single
        .zip(
            filtersRepository.getFilters(0),
            zendeRaResultFilterDao.getFilterResultsSingle(sortedId),
            ZendeRaCombiner.filtersMerging
        )
        .flatMapCompletable(LambdaAdapter(this, 22) as Function<Any, CompletableSource>)

    /**
     * Each read of this getter builds a new LiveData, so observers should keep one instance.
     * Transformations.map passes on the mapper's null, so observers receive null when the form is
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    val searchFormLiveData: LiveData<ZendeRaFormEntity>
        get() = Transformations.map(
            zendeRaFormRepository.formDao
                .getZendeRaFormLiveData(zendeRaFormRepository.formType) as LiveData<Any?>,
            SearchFilterMapper(
                this,
                2
            )
        ) as LiveData<ZendeRaFormEntity>

    /**
     * Country code and language tag are fetched once when the property is read, so an existing
     * instance keeps observing that locale.
     */
    @Suppress("UNCHECKED_CAST")
    val shortlistLiveData: LiveData<List<ShortlistHolidayEntity>>
        get() = Transformations.map(
            holidayShortlistRepository.shortlistHolidayDao.observeByLocale(
                holidayShortlistRepository.countryProvider.getCountryCode(),
                holidayShortlistRepository.languageProvider.getLanguageTag()
            ) as LiveData<Any?>,
            SearchFilterMapper(
                this,
                0
            )
        ) as LiveData<List<ShortlistHolidayEntity>>

    /**
     * Mapper code 1 casts its input to a non-null value, so a null emitted by the filters source
     * would throw inside the map.
     */
    @Suppress("UNCHECKED_CAST")
    val filterLiveData: LiveData<FiltersEntity>
        get() = Transformations.map(
            filtersRepository.getFiltersLiveData() as LiveData<Any?>,
            SearchFilterMapper(this, 1)
        ) as LiveData<FiltersEntity>
}
