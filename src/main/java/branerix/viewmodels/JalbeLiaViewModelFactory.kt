/*
 * Gives a ViewModelProvider a BraneRixViewModel whose base price and price type come from this
 * factory's constructor. The other dependencies are assembled inline on each create call. These
 * include the transfers repository with its price formatter, error mapping, schedulers, routing
 * and crash reporting. Objects built here with a constructor call are new for every model. Those
 * from module and provider calls are whatever those calls return.
 */
package branerix.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.branerix.JalbeLiaHolder
import app.branerix.selection.ErrorStateMapper
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import app.analytics.ingestion.IngestionAnalytics
import app.iab.BraneRixViewModel
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.NumberSymbolFormatter
import di.modules.ServiceModule
import java.text.NumberFormat
import routing.RouteFactoryModule
import transfers.TransfersRepository

class JalbeLiaViewModelFactory(
    private val amount: Float,
    private val priceType: PriceType
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when a supertype of BraneRixViewModel is requested,
        // so such requests get this model too.
        if (modelClass.isAssignableFrom(BraneRixViewModel::class.java)) {
            // The number formatter from ServiceModule goes in as priceCalculator. The price
            // formatter nested in the repository uses the default-locale
            // NumberFormat.getInstance().
            return BraneRixViewModel(
                basePrice = amount,
                priceType = priceType,
                priceCalculator = ServiceModule.provideNumberFormatter(),
                selectionRepository = TransfersRepository(
                    IngestionAnalytics(),
                    JalbeLiaHolder(
                        PriceFormatter(
                            NumberSymbolFormatter(NumberFormat.getInstance()),
                            ResourceHolder.getStringProvider()
                        )
                    ),
                    CardSelector()
                ),
                errorHandler = ErrorStateMapper(),
                schedulers = DefaultSchedulerProvider(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                authProvider = CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            // A class that BraneRixViewModel cannot satisfy fails here at creation time rather
            // than returning a wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
