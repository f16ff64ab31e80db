/*
 * Creates InterimViewModel instances for ViewModelProvider, using the loader, tracker, sharing
 * actions and scheduler it was given.
 */
package app.interim.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.hotelcheckin.interim.InterimActions
import app.interim.InterimScreenLoader
import app.scheduler.SchedulerProvider

internal class InterimViewModelFactory(
    private val interactor: InterimScreenLoader,
    private val analytics: interim.analytics.InterimScreenTracker,
    private val sharingUtils: InterimActions,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of InterimViewModel requested as modelClass,
        // and the unchecked cast relies on that.
        if (modelClass.isAssignableFrom(InterimViewModel::class.java)) {
            return InterimViewModel(
                interactor,
                analytics,
                sharingUtils,
                schedulerProvider
            ) as T
        }

        // Any other requested class fails here instead of returning null.
        throw IllegalArgumentException("Cannot create ViewModel from $modelClass")
    }
}
