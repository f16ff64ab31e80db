package factory2

import app.remoteconfig.RemoteConfigModule
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.excursions.mappers.ReviewStatisticsMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import java.text.NumberFormat

/**
 * Builds the mapper of the excursion details screens.
 */
object ExcursionsMapperFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: ExcursionsMapperFactory
        get() = this

    /**
     * Each call builds a new mapper. Prices are formatted with the default locale's number format
     * as it is when the call runs.
     */
    fun provideExcursionMapper(): ExcursionDetailsMapper =
        ExcursionDetailsMapper(
            ImageDtoMapper,
            PriceDetailsDtoMapper(CurrencyDtoMapper),
            CollapsibleDtoMapper,
            GenericContentDtoMapper,
            NumberSymbolFormatter(NumberFormat.getNumberInstance()),
            RemoteConfigModule.createStore(),
            ResourceHolder.getStringProvider(),
            DateServiceLocator.getDateService(),
            ReviewStatisticsMapper(ResourceHolder.getStringProvider()),
            RemoteConfigRepository,
        )
}
