/*
 * Assembles an excursion results repository from parts read at call time: the app's Room database,
 * the string provider, the network api and a new analytics tracker from InteractorFactory. Nothing
 * is cached between calls, so each caller gets its own repository and mappers.
 */
package factory2

import app.contentcards.ContentCardMapper
import app.resources.ResourceValues
import booking.repository.ExcursionBookingMapper
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.components.excursions.mappers.ReviewStatisticsMapper
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository
import com.valraren.tda.components.filters.FiltersNetworkMapperImpl
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.network.NetworkModule
import com.valraren.utils.NumberSymbolFormatter
import java.text.NumberFormat

object ExcursionsListModule {

    /**
     * Builds a new excursion results repository on every call, over the excursion list, filters
     * and content card DAOs of the app's Room database, with the same mappers as the excursion
     * results screen.
     */
    fun provideExcursionsListRepository(): ExcursionResultsRepository {
        // Read once, so the list, filters and content card DAOs all come from the same database
        // instance.
        val database = TdaApplication.roomDatabase
        // One string provider is shared by the review statistics mapper, the list mapper and the
        // repository.
        val stringProvider = ResourceHolder.getStringProvider()
        // NumberFormat.getInstance() takes the default locale as it is when this call runs.
        val listMapper = ExcursionListMapper(
            PriceDetailsDtoMapper(CurrencyDtoMapper),
            ImageDtoMapper,
            FiltersNetworkMapperImpl(),
            NumberSymbolFormatter(NumberFormat.getInstance()),
            ContentCardMapper(),
            ExcursionBookingMapper(),
            ResourceValues(ContextHolder.getContextProvider()),
            ReviewStatisticsMapper(stringProvider),
            stringProvider
        )
        // The FiltersNetworkMapperImpl passed here is a second instance, separate from the one
        // inside listMapper. provideAnalyticsInteractor builds a new ShortlistAnalytics each time.
        return ExcursionResultsRepository(
            NetworkModule.getNetworkApi(),
            database.excursionListDao(),
            listMapper,
            FiltersNetworkMapperImpl(),
            database.filtersDao(),
            database.contentCardDao(),
            stringProvider,
            InteractorFactory.provideAnalyticsInteractor()
        )
    }
}
