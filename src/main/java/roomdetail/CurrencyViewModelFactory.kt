/*
 * Builds a BraneRixViewModel for room views from the budget, price type and currency code given to
 * the factory. Its configurator is a RoomConfigurator with search UI state and settings helpers.
 * Everything else comes from shared providers. The factory keeps no state besides its three
 * constructor values, and each `create` call builds a fresh set of collaborators.
 */
package roomdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.ingestion.second.SecondIngestionAnalyticsEvent
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import app.branerix.room.RoomConfigurator
import app.branerix.selection.ErrorStateMapper
import app.iab.BraneRixViewModel
import app.scheduler.DefaultSchedulerProvider
import app.search.config.SearchSettingsHolder
import app.search.config.SearchUiStateFactory
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import di.modules.ServiceModule
import routing.RouteFactoryModule
import java.text.NumberFormat

/**
 * [ViewModelProvider.NewInstanceFactory] for creating [BraneRixViewModel] instances
 *
 * @property budget Configured budget value
 * @property priceType Price type configuration
 * @property currencyCode Currency code passed to the view model
 */
class CurrencyViewModelFactory(
    private val budget: Float,
    private val priceType: PriceType,
    private val currencyCode: String
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked because only assignability is tested. The value returned is always a
     * BraneRixViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            // This also matches supertypes of BraneRixViewModel, including ViewModel.
            if (isAssignableFrom(BraneRixViewModel::class.java)) {
                // Arguments are positional. `currencyCode` must stay between the scheduler
                // provider and the route factory, and the string provider is fetched separately
                // for SearchUiStateFactory and for PriceFormatter.
                return BraneRixViewModel(
                    budget,
                    priceType,
                    ServiceModule.provideNumberFormatter(),
                    RoomConfigurator(
                        ServiceModule.provideBraneRixRepository(),
                        SearchUiStateFactory(
                            ResourceHolder.getStringProvider(),
                            PriceFormatter(NumberSymbolFormatter(NumberFormat.getInstance()), ResourceHolder.getStringProvider()),
                            CurrencyDtoMapper
                        ),
                        CardSelector(),
                        SearchSettingsHolder(),
                        SecondIngestionAnalyticsEvent(),
                        CurrencyDtoMapper
                    ),
                    ErrorStateMapper(),
                    DefaultSchedulerProvider(),
                    currencyCode,
                    RouteFactoryModule.createRouteFactory(),
                    CrashReporterProvider.getCrashReporter()
                ) as T
            } else {
                // Any class that is not BraneRixViewModel or one of its supertypes ends here. This
                // includes RoomDetailViewModel, which has its own factory.
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
            }
        }
    }
}
