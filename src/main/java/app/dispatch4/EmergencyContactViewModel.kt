/*
 * Holds the emergency contact screen's dependencies and exposes two observable streams. One
 * carries the screen data and the other carries loading, content or error UI states.
 * EmergencyContactEventHandler writes to both, through postState and stateLiveData.
 */
package app.dispatch4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account.ProfilePhotoContext
import app.account.profile.EmergencyDisclaimerMapper
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountStatusSink
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.data.auth.CrashReporter
import emergencycontact.EmergencyContactAnalytics

class EmergencyContactViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val interactor: ProfilePhotoContext,
    internal val schedulerProvider: SchedulerProvider,
    internal val editMapper: EmergencyDisclaimerMapper,
    internal val profileEventsPublisher: AccountStatusSink,
    val analytics: EmergencyContactAnalytics,
    internal val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Latest full screen state; it stays empty until a success callback sets it.
     */
    val stateLiveData = MutableLiveData<EmergencyContactViewModelState>()

    /**
     * Receives every UI state passed to postState.
     */
    val stateEvents = SingleLiveEvent<UiState>()

    /**
     * Assigns the value directly rather than posting it, so it takes effect at once on the calling
     * thread.
     */
    fun postState(state: UiState) {
        stateEvents.value = state
    }

    /**
     * The empty companion allows extension functions to be declared on it.
     */
    companion object
}
