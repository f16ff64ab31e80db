package profileedit

import android.content.Intent
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel

/**
 * Loading and error states are not separate subclasses; they arrive wrapped in
 * EditProfileTransientUIState.
 */
sealed class ProfileEditUiState {
    object EditProfileReset : ProfileEditUiState()
    object EditProfileIdle : ProfileEditUiState()
    data class EditPhotoOptions(val options: List<BottomSheetOption>) : ProfileEditUiState()
    data class ProfilePhotoUpdated(val profileAvatarModel: ProfileAvatarUIModel) : ProfileEditUiState()
    data class TakePhotoIntent(val intent: Intent) : ProfileEditUiState()
    data class EditProfileTransientUIState(val transientState: UiState) : ProfileEditUiState()
    /** The camera option was picked: the camera permission has to be asked for first. */
    object RequestCameraPermission : ProfileEditUiState()
    /** The gallery option was picked: the image picker is to be opened. */
    object PickImage : ProfileEditUiState()
}
