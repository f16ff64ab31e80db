package app.pridevo.factory

import app.details.ReviewTextFormatter
import app.recentlyviewed3.RecentlyViewedRepository
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.pridevo.mappers.PrideVoDataMapper
import com.valraren.tda.components.navigation.extra.PrideVoExtrasParser
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.routes.factory.RouteFactory
import pridevo.data.PrideVoSource
import bradeno.RecentSearchStore
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.search.di.SearchDiModule
import interactor.HolidayDetailsViewModelFactory
import app.dispatch6.SwitchingCallback
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import io.reactivex.Completable
import pridevo.uimodels.PrideVoUiModel
import ixritor.ZendeRaRepository

/**
 * Holds the repositories, mappers and helpers that PrideVoCombiner reads. The constructor
 * is internal, so it can only be built inside this module.
 */
class PrideVoViewModelFactory internal constructor(
    val repository: ZendeRaRepository,
    val bookingRepository: PrideVoSource,
    val pricingRepository: RecentSearchStore,
    val excursionsRepository: ExcursionResultsRepository,
    val shortlistRepository: RecentlyViewedRepository,
    val mapper: PrideVoDataMapper,
    val shortlistRepositoryImpl: ShortlistRepositoryImpl,
    val filtersRepository: FiltersRepository,
    val accountRepository: SettingsRepository,
    val reviewTextFormatter: ReviewTextFormatter,
    val stringProvider: StringProvider,
    val queryParamsFactory: QueryParamsFactory,
    val extrasParser: PrideVoExtrasParser,
    val priceToggleResolver: PriceToggleResolver
) {
    /**
     * Uses the shared DeepLinkHelper object as the route factory instead of taking one through the
     * constructor.
     */
    val routeFactory: RouteFactory = DeepLinkHelper

    /**
     * The recently viewed holidays and excursion results of this screen, in the shape the shared
     * step dispatcher reads them; built from this factory's own repositories.
     */
    val holidayDetails by lazy {
        HolidayDetailsViewModelFactory(
            RecentlyViewedHolidayRepository(
                shortlistRepository,
                SearchDiModule.provideSearchRepository(),
                bookingRepository,
                shortlistRepositoryImpl,
                shortlistRepositoryImpl.dateHelper
            ),
            excursionsRepository
        )
    }

    /**
     * Saves the holiday of [extras] to the shortlist under [searchId], taking its title, review,
     * room and price from [uiModel] when the details have loaded; [variant] is stored with it.
     */
    fun addToShortlist(searchId: Int, extras: PrideVoExtras, uiModel: PrideVoUiModel?, variant: Int): Completable =
        SwitchingCallback(this, extras, variant, uiModel, 3).apply(searchId) as Completable

    companion object
}
