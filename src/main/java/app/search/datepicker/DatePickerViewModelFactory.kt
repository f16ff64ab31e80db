/*
 * Supplies DatePickerViewModel instances to the lifecycle ViewModelProvider, passing along the
 * four dependencies this factory was built with.
 */
package app.search.datepicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.dates.AnalyticsDateHolder
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import flightsearch.FlightSearchRepository

class DatePickerViewModelFactory(val interactor: FlightSearchRepository, val calendarViewConfigBuilder: CalendarConfigFactory, val analytics: AnalyticsDateHolder, val schedulerProvider: SchedulerProvider) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: every call builds a new DatePickerViewModel, and the
        // unchecked cast does not fail here even for another class, so request only
        // DatePickerViewModel.
        return DatePickerViewModel(interactor, calendarViewConfigBuilder, analytics, schedulerProvider) as T
    }
}
