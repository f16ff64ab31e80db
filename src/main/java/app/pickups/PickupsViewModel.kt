/*
 * Holds the pickup repository, the mapper and other services, plus a public LiveData carrying
 * ViewState. Nothing in this class writes to state, so any PickUps value comes from outside
 * through that public field.
 */
package app.pickups

import androidx.lifecycle.MutableLiveData
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import app.excursion.pickup.PickupViewModelMapper
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import excursions.pickups.PickupsRepository
import tracking.ShortlistTracker

class PickupsViewModel(
    internal val repository: PickupsRepository,
    internal val schedulerProvider: SchedulerProvider,
    internal val mapper: PickupViewModelMapper,
    internal val routeFactory: RouteNavigator,
    internal val analytics: ShortlistTracker,
    internal val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * PickUps is the only case and carries the list of header and detail models for the view.
     */
    sealed class ViewState {
        data class PickUps(val pickups: List<BaseViewModel>) : ViewState()
    }

    val state: MutableLiveData<ViewState> = MutableLiveData()
}
