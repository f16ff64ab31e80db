/*
 * Turns a failed request into a UI state: a NetworkErrorModel with this status resets the screen
 * to its initial state, and any other error posts the given error state.
 */
package app.branerix.selection

import androidx.lifecycle.MutableLiveData
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

class ErrorStateMapper {

    fun postError(
        throwable: Throwable,
        state: ErrorState,
        liveData: MutableLiveData<UiState>
    ) {
        when {
            throwable is NetworkErrorModel && throwable.status == HTTP_SESSION_EXPIRED -> {
                liveData.postValue(UiState.InitialUiState)
            }

            else -> liveData.postValue(UiState.ErrorUiState(state))
        }
    }

    companion object {
        /**
         * Only this status on a NetworkErrorModel makes postError post InitialUiState.
         */
        private const val HTTP_SESSION_EXPIRED: Int = 440
    }
}
