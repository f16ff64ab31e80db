/*
 * Provides extension helpers for profile-edit LiveData. Loading and error states are wrapped in
 * EditProfileTransientUIState, and every helper ends in postState. postState assigns value
 * directly, and LiveData allows that only on the main thread.
 */
package profileedit

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

internal fun <T : MutableLiveData<ProfileEditUiState>> T.postLoading() {
    // Posts full-screen loading with its flag set to true.
    postTransientState(
        UiState.LoadingUiState(
            LoadingState.FullScreenLoadingState(true)
        )
    )
}

internal fun <T : MutableLiveData<ProfileEditUiState>> T.postState(state: ProfileEditUiState) {
    this.value = state
}

internal fun <T : MutableLiveData<ProfileEditUiState>> T.postError(state: ErrorState) {
    postTransientState(
        UiState.ErrorUiState(
            state
        )
    )
}

internal fun <T : MutableLiveData<ProfileEditUiState>> T.postTransientState(
    state: UiState
) {
    postState(ProfileEditUiState.EditProfileTransientUIState(state))
}
