package pricing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.branerix.board.BoardConfigurator
import app.branerix.selection.ErrorStateMapper
import app.pridevo.config.PrideVoDependencies
import app.pridevo.config.PrideVoModule
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import app.iab.BraneRixViewModel
import app.scheduler.DefaultSchedulerProvider
import analytics.ingestion.first.FirstIngestionAnalyticsEvent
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
 */
class PriceViewModelFactory(
    private val budget: Float,
    private val priceType: PriceType
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked because `isAssignableFrom` only shows that `modelClass` can hold a
     * BraneRixViewModel. The object returned is always a BraneRixViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            // This is true for BraneRixViewModel and for any supertype of it, including
            // ViewModel itself. Such requests get this view model too.
            if (isAssignableFrom(BraneRixViewModel::class.java)) {
                // Each call builds a new dependency graph, so nothing here is shared between
                // instances. The price formatter takes the default-locale `NumberFormat` at
                // creation time.
                return BraneRixViewModel(
                    budget,
                    priceType,
                    ServiceModule.provideNumberFormatter(),
                    BoardConfigurator(
                        ServiceModule.provideBraneRixRepository(),
                        PrideVoDependencies(
                            PriceFormatter(NumberSymbolFormatter(NumberFormat.getInstance()), ResourceHolder.getStringProvider()),
                            CurrencyDtoMapper
                        ),
                        PrideVoModule(),
                        CardSelector(),
                        FirstIngestionAnalyticsEvent(),
                        CurrencyDtoMapper
                    ),
                    ErrorStateMapper(),
                    DefaultSchedulerProvider(),
                    RouteFactoryModule.createRouteFactory(),
                    CrashReporterProvider.getCrashReporter()
                ) as T
            } else {
                // Any class this factory cannot build fails at once instead of returning a wrong
                // type.
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
            }
        }
    }
}
