/*
 * Builds a BraneRixViewModel for a ViewModelProvider by wiring its collaborators by hand. The
 * create method first assembles the analytics, repository, seat summarizer, card selector,
 * extra-options mapper and a price formatter into a BraneRixInteractor. It then passes that
 * interactor to the view model constructor, along with the stored price and price type, an error
 * mapper, a scheduler provider, a route factory and a crash reporter.
 */
package app.beltetia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.branerix.flow.BraneRixInteractor
import app.branerix.selection.ErrorStateMapper
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import app.ingestion.analytics.DataIngestionAnalytics
import app.iab.BraneRixViewModel
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import di.modules.ServiceModule
import flight.seats.FlightSeatSummarizer
import jalbelia.flights.FlightExtraOptionsMapper
import java.text.NumberFormat
import routing.RouteFactoryModule

/**
 * Builds a BraneRixViewModel from the given price and price type. Every other dependency is
 * created anew on each create call, so view models never share them.
 */
class BraneRixViewModelFactory(
    val price: Float,
    val priceType: PriceType,
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a supertype of BraneRixViewModel, so asking for that
        // supertype returns this view model too.
        if (modelClass.isAssignableFrom(BraneRixViewModel::class.java)) {
            val price = this.price
            val priceType = this.priceType
            var serviceModule = ServiceModule
            var provideNumberFormatter = serviceModule.provideNumberFormatter()
            var dataIngestionAnalytics = DataIngestionAnalytics()
            var provideBraneRixRepository = serviceModule.provideBraneRixRepository()
            var flightSeatSummarizer = FlightSeatSummarizer()
            var cardSelector = CardSelector()
            var flightExtraOptionsMapper = FlightExtraOptionsMapper()
            // getInstance uses the default locale in force when create runs, so the NumberFormat
            // given to NumberSymbolFormatter follows that locale.
            var numberFormat = NumberFormat.getInstance()
            var priceFormatter =
                PriceFormatter(NumberSymbolFormatter(numberFormat), ResourceHolder.getStringProvider())
            // The interactor takes the objects built on the lines above; CurrencyDtoMapper is
            // passed as the object itself rather than constructed here.
            var braneRixInteractor = BraneRixInteractor(dataIngestionAnalytics, provideBraneRixRepository, flightSeatSummarizer, cardSelector, flightExtraOptionsMapper, priceFormatter, CurrencyDtoMapper)
            var errorStateMapper = ErrorStateMapper()
            var defaultSchedulerProvider = DefaultSchedulerProvider()
            var rxRouteExecutor = RouteFactoryModule.createRouteFactory()
            var crashReporter = CrashReporterProvider.getCrashReporter()
            // The unchecked cast to T, suppressed above, rests on the isAssignableFrom check: T is
            // BraneRixViewModel or one of its supertypes.
            return BraneRixViewModel(
                price, priceType,
                provideNumberFormatter, braneRixInteractor,
                errorStateMapper,
                defaultSchedulerProvider,
                rxRouteExecutor,
                crashReporter
            ) as T
        }
        // Any class the check rejects ends here, so this factory serves only BraneRixViewModel and
        // its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
