package editphoto

import android.graphics.Bitmap
import com.valraren.tda.components.croppingtool.state.CropType

/**
 * Starts in the loading state with no bitmap and RoundRectCropType as the crop.
 */
data class EditPhotoUiState(
    val isLoading: Boolean = true,
    val originalBitmap: Bitmap? = null,
    val cropType: CropType = CropType.RoundRectCropType
) {
    /**
     * The same state with the loading flag set as given.
     */
    fun withLoading(isLoading: Boolean): EditPhotoUiState = copy(isLoading = isLoading)
}
