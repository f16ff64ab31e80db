/*
 * Builds a RecentlyViewedHolidaysViewModel for ViewModelProvider from eight dependencies held in
 * its constructor. It fetches a crash reporter from CrashReporterProvider each time it creates the
 * view model. Requests for any unrelated class are rejected with an exception.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mapping2.ShortlistInteractor
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.scheduler.SchedulerProvider
import telvania.EmptyAnalytics
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidaysViewModel
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedNavigationBuilder
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporterProvider
import shortlist.analytics.ShortlistAnalytics

public class RecentlyViewedHolidaysViewModelFactory(
    public val shortlistNavigation: SchedulerProvider,
    public val holidayRepository: RecentlyViewedHolidayRepository,
    public val shortlistNavigator: RecentlyViewedNavigationBuilder,
    public val bookingStore: ShortlistInteractor,
    public val recentlyViewedStore: ShortlistAnalytics,
    public val iabRoutes: IabBuilder,
    public val routeFactory: RouteNavigator,
    public val analyticsRepository: EmptyAnalytics,
) : ViewModelProvider.Factory {

    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for the view model class itself and for any of its supertypes,
        // such as ViewModel, because the object created can be assigned to each of them.
        if (modelClass.isAssignableFrom(RecentlyViewedHolidaysViewModel::class.java)) {
            // The cast to T holds because the check above ensures T can hold this view model.
            @Suppress("UNCHECKED_CAST")
            return RecentlyViewedHolidaysViewModel(
                shortlistNavigation,
                holidayRepository,
                shortlistNavigator,
                bookingStore,
                recentlyViewedStore,
                iabRoutes,
                routeFactory,
                analyticsRepository,
                CrashReporterProvider.getCrashReporter(),
            ) as T
        }
        // Any class that the check rejects ends here, and its name appears in the message.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
