/*
 * Routes callbacks from the emergency contact view model's reactive streams to UI state updates.
 * The integer handlerIndex picks the branch, so each stream hook is given a handler built with the
 * matching index. Subscription branches turn on the full-screen loader, success branches show
 * content and publish the new screen state, and error branches post a general error. Every branch
 * casts the subject to the type its index expects, so a handler given the wrong index throws
 * ClassCastException.
 */
package app.dispatch4

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.dataingestion.analytics.AnalyticsConstants
import functions.ActionConsumer
import io.reactivex.disposables.Disposable

/**
 * Handles subscription, result and error callbacks of the view model's streams,
 * selected by [handlerIndex].
 */
class EmergencyContactEventHandler(
    private val viewModel: EmergencyContactViewModel,
    val handlerIndex: Int
) : ActionConsumer<Any> {

    override fun accept(subject: Any?) {
        // Index mapping: 0, 2 and 5 take a Disposable on subscribe; 3 and 6 take a state on
        // success; 1, 4 and any other index take a Throwable.
        when (handlerIndex) {
            // Only this subscribe branch sets analytics context data and tracks the save-change
            // event before showing the loader, so the event fires when the save starts.
            0 -> {
                subject as Disposable
                val analytics = viewModel.analytics
                analytics.contextData = mapOf("save_change" to "save_change")
                analytics.trackEvent(AnalyticsConstants.Events.SAVE_CHANGE)
                viewModel.postState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            // A null subject fails the cast, so an error callback must always pass a Throwable.
            1 -> {
                viewModel.postState(UiState.ErrorUiState(ErrorState.GeneralError(subject as Throwable)))
            }
            2 -> {
                subject as Disposable
                viewModel.postState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            // Hides the loader by posting the content state first, then replaces the screen data.
            3 -> {
                val state = subject as EmergencyContactViewModelState
                viewModel.postState(UiState.ContentUiState)
                // MutableLiveData.setValue is used, so this branch must run on the main thread.
                viewModel.stateLiveData.value = state
            }
            4 -> {
                viewModel.postState(UiState.ErrorUiState(ErrorState.GeneralError(subject as Throwable)))
            }
            5 -> {
                subject as Disposable
                viewModel.postState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            6 -> {
                val state = subject as EmergencyContactViewModelState
                viewModel.postState(UiState.ContentUiState)
                viewModel.stateLiveData.value = state
            }
            else -> {
                // Any index above 6, or below 0, falls through here, so it expects a Throwable.
                viewModel.postState(UiState.ErrorUiState(ErrorState.GeneralError(subject as Throwable)))
            }
        }
    }
}
