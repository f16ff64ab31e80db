package app.pridevo.factory

import app.excursion.model.ExcursionResults
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.tda.components.excursions.models.ExcursionContentCardConfig
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import pridevo.model.PrideVoDataContainer
import io.reactivex.Single
import app.dispatch6.SwitchingCallback
import com.valraren.tda.components.excursions.repository.FiltersErrorMapper
import highlights3.RxStepDispatcher
import io.reactivex.functions.Function
import io.reactivex.functions.Function6

// mode 1 maps a data container, any other mode loads excursions for a request
@Suppress("MaxLineLength")
internal class PrideVoCombiner(
    private val vmFactory: PrideVoViewModelFactory,
    private val mode: Int
) :
    Function6<
        PrideVoResponse,
        ZendeRaResultsConfigEntity,
        ExcursionResults,
        List<@JvmSuppressWildcards ShortlistHolidayEntity>,
        Settings,
        FiltersEntity,
        PrideVoDataContainer>,
    Function<Any, Any> {
    /**
     * Uses only the first shortlist entry; a holiday not on the shortlist has none.
     */
    override fun apply(
        prideVo: PrideVoResponse,
        zendeRaResultsConfigEntity: ZendeRaResultsConfigEntity,
        excursionListResponse: ExcursionResults,
        shortlist: List<ShortlistHolidayEntity>,
        settings: Settings,
        filters: FiltersEntity
    ): PrideVoDataContainer {
        return PrideVoDataContainer(
            prideVo,
            excursionListResponse,
            zendeRaResultsConfigEntity.zendeRaResultsConfiguration,
            shortlist.firstOrNull(),
            settings,
            vmFactory.priceToggleResolver.comparePriceToggleTitle(filters)
        )
    }

    /**
     * The input must match the mode: a PrideVoDataContainer for mode 1, otherwise an
     * ExcursionsRequestWithPaging, or the cast throws ClassCastException.
     */
    override fun apply(value: Any): Any = when (mode) {
        1 -> vmFactory.mapper.map(
            value as PrideVoDataContainer
        )
        else -> loadExcursions(value as ExcursionsRequestWithPaging)
    }

    private fun loadExcursions(
        request: ExcursionsRequestWithPaging
    ): Single<ExcursionResults> {
        val repository = vmFactory.excursionsRepository
        val contentCardConfig = ExcursionContentCardConfig.defaultExcursionContentCardsConfig()
        // Stored excursion filters that can't be read become the default filters so excursions
        // still load. If loading excursions then fails, cached excursions for the same request are
        // returned instead.
        @Suppress("UNCHECKED_CAST")
        return repository.filtersDao.getFiltersSingle(1)
            .onErrorReturn(FiltersErrorMapper(1))
            .flatMap(SwitchingCallback(repository, request, 1, contentCardConfig, 2) as Function<FiltersEntity, Single<ExcursionResults>>)
            .onErrorResumeNext(RxStepDispatcher(vmFactory.holidayDetails, request, 6) as Function<Throwable, Single<ExcursionResults>>)
    }
}
