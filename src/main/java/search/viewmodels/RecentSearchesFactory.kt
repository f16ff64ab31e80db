/*
 * Builds the holiday recent searches view model from the injected fetcher, scheduler provider,
 * session state and screen listener. It adds the SearchTracker object and the crash reporter that
 * is current at each create call.
 */
package search.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.search.SearchTracker
import app.scheduler.SchedulerProvider
import app.session3.SessionStateProvider
import com.valraren.tda.components.search.recentsearches.viewmodels.HolidayRecentSearchesViewModel
import com.valraren.tda.data.auth.CrashReporterProvider
import telnenia.ZendeRaResultsFetcher
import screen.event.listeners.ScreenEventListener

class RecentSearchesFactory(
    private val repository: ZendeRaResultsFetcher,
    private val dataStore: SchedulerProvider,
    private val applicationLifecycleExtensionObserver: SessionStateProvider,
    private val interactor: ScreenEventListener,
) : ViewModelProvider.Factory {

    /**
     * Holds the SearchTracker object itself, which is passed as the third constructor argument.
     */
    private val defaultOptions: SearchTracker = SearchTracker

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is this view model or one of its supertypes, so
        // a request for ViewModel also gets this type, and the unchecked cast holds.
        if (modelClass.isAssignableFrom(HolidayRecentSearchesViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                        return HolidayRecentSearchesViewModel(
                            repository,
                            dataStore,
                            defaultOptions,
                            applicationLifecycleExtensionObserver,
                            interactor,
                            userSession = CrashReporterProvider.getCrashReporter(),
                        ) as T
            }
            // Any other class fails here rather than returning null.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
