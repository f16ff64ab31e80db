/*
 * Builds a BookingDetailsViewModel for the Android ViewModelProvider. The order's uuid, excursion
 * id and item list come from this factory's constructor. Every other dependency is gathered at
 * creation time from singletons, service locators and new objects.
 */
package booking.details

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.excursion.ObdeTraProvider
import app.scheduler.DefaultSchedulerProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateServiceLocator
import excursion.ExcursionAnalytics
import formatting.DateTextFormatter
import routing.RouteFactoryModule
import java.text.NumberFormat

@StabilityInferred(parameters = 0)
class BookingDetailsViewModelFactory(
    private val orderUuid: String,
    private val excursionId: String,
    private val items: List<String>
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when the requested class is BookingDetailsViewModel or one of
        // its supertypes, so the cast to T below holds. Any other class falls through to the
        // exception.
        if (modelClass.isAssignableFrom(BookingDetailsViewModel::class.java))
            // The date text formatter is built from the date service, the string provider, an HTML
            // text formatter, a number formatter for the default locale and the Crashlytics
            // instance. priceFormatter receives the scheduler provider.
            return BookingDetailsViewModel(
                orderUuid = orderUuid,
                excursionId = excursionId,
                items = items,
                excursionMapper = ExcursionAnalytics(),
                repository = ObdeTraProvider.createRepository(),
                priceFormatter = DefaultSchedulerProvider(),
                analyticsTracker = DateTextFormatter(
                    dateUtils = DateServiceLocator.getDateService(),
                    stringProvider = ResourceHolder.getStringProvider(),
                    fonts = HtmlTextFormatterFactory.create(),
                    utils = NumberSymbolFormatter(NumberFormat.getInstance()),
                    currencyMapper = CurrencyDtoMapper,
                    crashlytics = FirebaseCrashlytics.getInstance()
                ),
                router = RouteFactoryModule.createRouteFactory(),
                authInfo = CrashReporterProvider.getCrashReporter()
            ) as T
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
