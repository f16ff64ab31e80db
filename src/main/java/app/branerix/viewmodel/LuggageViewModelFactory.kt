/*
 * Creates LuggageViewModel instances for ViewModelProvider. It passes basePrice and priceType from
 * its own constructor, together with formatters, mappers, a repository, schedulers, routing and
 * crash reporting that come from static modules or are built on each call. Any other requested
 * class is rejected with IllegalArgumentException.
 */
package app.branerix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events2.DefaultAnalyticsEvent
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import app.branerix.selection.ErrorStateMapper
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.components.jalbelia.luggage.mapper.LuggageCollapsibleMapper
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import di.modules.ServiceModule
import branerix.mappers.BraneRixMapperSet
import jalbelia.flights.FlightExtraOptionsMapper
import routing.IabRoutingModule
import routing.RouteFactoryModule.createRouteFactory
import java.text.NumberFormat

class LuggageViewModelFactory(
    private val basePrice: Float,
    private val priceType: PriceType
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom accepts a request for LuggageViewModel or for any of its
            // supertypes, such as ViewModel itself.
            modelClass.isAssignableFrom(LuggageViewModel::class.java) -> {
                val luggageState = DefaultAnalyticsEvent()
                // Copies of the factory's constructor values, passed straight to the view model.
                val currentPrice = basePrice
                val type = priceType
                // This formatter, not the local priceFormatter built below, is what the view model
                // receives as priceFormatter.
                val formatter = ServiceModule.provideNumberFormatter()
                val configRepo = ServiceModule.provideBraneRixRepository()
                val extraOptionsMapper = FlightExtraOptionsMapper()
                val cardSelector = CardSelector()
                val resourceHolder = ResourceHolder
                // Used only by LuggageCollapsibleMapper.
                val priceFormatter = PriceFormatter(
                    formatter = NumberSymbolFormatter(NumberFormat.getInstance()),
                    stringProvider = resourceHolder.getStringProvider()
                )
                val luggageMapper = LuggageCollapsibleMapper(
                    priceFormatter,
                    resourceHolder.getStringProvider(),
                    CurrencyDtoMapper
                )
                // A second PriceFormatter built the same way, passed to BraneRixMapperSet in the
                // slot after the luggage mapper.
                val guestMapper = PriceFormatter(
                    formatter = NumberSymbolFormatter(NumberFormat.getInstance()),
                    stringProvider = resourceHolder.getStringProvider()
                )

                // BraneRixMapperSet takes its arguments by position, so their order must match its
                // constructor; each create call builds new mapper, formatter and scheduler
                // instances.
                LuggageViewModel(
                    luggageState = luggageState,
                    basePrice = currentPrice,
                    priceType = type,
                    priceFormatter = formatter,
                    luggageInteractor = BraneRixMapperSet(
                        configRepo,
                        extraOptionsMapper,
                        cardSelector,
                        luggageMapper,
                        guestMapper,
                        CurrencyDtoMapper
                    ),
                    errorMapper = ErrorStateMapper(),
                    screenTracker = DefaultSchedulerProvider(),
                    routeFactory = createRouteFactory(),
                    iabRoutes = IabRoutingModule.provideIabRoute(),
                    fontFormatter = HtmlTextFormatterFactory.create(),
                    authSession = CrashReporterProvider.getCrashReporter()
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
