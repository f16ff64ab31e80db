/*
 * Builds the flight recent searches view model from the injected scheduler provider, lookup,
 * logger and session state. It fetches the crash reporter again on each create call.
 */
package search.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import app.session3.SessionStateProvider
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchesViewModel
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.Logger
import telnenia.FlightSearchLookup

class RecentSearchesViewModelFactory(
    private val dataStore: SchedulerProvider,
    private val repository: FlightSearchLookup,
    private val logUtils: Logger,
    private val applicationLifecycleExtensionObserver: SessionStateProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches this view model or any supertype of it, and every other class reaches the
        // exception below.
        if (modelClass.isAssignableFrom(FlightRecentSearchesViewModel::class.java)) {
                // The cast to T holds because the check above makes T a supertype of the built
                // class.
                @Suppress("UNCHECKED_CAST")
                return FlightRecentSearchesViewModel(
                    dataStore,
                    repository,
                    logUtils,
                    applicationLifecycleExtensionObserver,
                    userSession = CrashReporterProvider.getCrashReporter()
                ) as T
            }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
