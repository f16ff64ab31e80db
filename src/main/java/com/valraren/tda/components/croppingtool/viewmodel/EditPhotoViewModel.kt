/*
 * Loads an image and a crop shape named in saved navigation state into a UI state flow, then crops
 * and saves that image on request. The first read of lazyBitmap starts the load, and saveBitmap
 * reads the loaded bitmap back from the same flow, so both share uiState. A successful save is
 * announced on the shared EditPhotoEvents stream with the saved path and as an Idle effect on
 * events, while a failure only clears the loading flag.
 */
package com.valraren.tda.components.croppingtool.viewmodel

import android.graphics.RectF
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.image.ImageProcessor
import app.dispatch5.DispatcherProvider
import app.viewmodel.CrashReportingViewModel
import com.valraren.tda.components.croppingtool.state.CropType
import com.valraren.tda.data.auth.CrashReporter
import editphoto.EditPhotoUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.events.EditPhotoEventData
import photo.events.EditPhotoEvents
import photo.events.PhotoEvent

class EditPhotoViewModel(
    private val bitmapManager: ImageProcessor,
    private val dispatcherProvider: DispatcherProvider,
    private val savedStateHandle: SavedStateHandle,
    crashlyticsHandler: CrashReporter,
    private val editPhotoEvent: EditPhotoEvents
) : CrashReportingViewModel(null, crashlyticsHandler) {

    private val uiState = MutableStateFlow(EditPhotoUiState())

    /**
     * Created with default capacity, so send suspends until a collector of events takes the value.
     */
    private val effectChannel = Channel<PhotoEvent>()
    val events: Flow<PhotoEvent> = effectChannel.receiveAsFlow()

    /**
     * The first access launches load once and returns a read-only view of uiState; later accesses
     * return that same flow without loading again.
     */
    val lazyBitmap by lazy {
        viewModelScope.launch(exceptionHandler) {
            load()
        }
        uiState.asStateFlow()
    }

    private suspend fun load() {
        // Without a stored URI the state stays at its default and nothing else happens.
        val imageUri = savedStateHandle.get<String>("edit_photo_image_uri") ?: return
        val bitmap = withContext(dispatcherProvider.ioDispatcher) {
            bitmapManager.loadBitmapFromUri(imageUri)
        }
        // A missing crop type falls back to the rounded rectangle.
        val cropTypeName = savedStateHandle.get<CropType.CropTypeName>("edit_photo_crop_type")
            ?: CropType.CropTypeName.CropRoundRect
        val cropType = when (cropTypeName) {
            CropType.CropTypeName.CropRoundRect -> CropType.RoundRectCropType
            CropType.CropTypeName.CropCircle -> CropType.CircleCropType
        }
        uiState.value = EditPhotoUiState(
            isLoading = false,
            originalBitmap = bitmap,
            cropType = cropType
        )
    }

    fun saveBitmap(
        canvasSize: RectF?,
        cornerRadiusPx: Float,
        frameThicknessPx: Float
    ) {
        viewModelScope.launch(exceptionHandler) {
            uiState.value = uiState.value.withLoading(true)
            withContext(dispatcherProvider.ioDispatcher) {
                val result = bitmapManager.cropBitmap(
                    lazyBitmap.value.originalBitmap,
                    canvasSize,
                    cornerRadiusPx,
                    frameThicknessPx
                )
                val path = bitmapManager.saveToGallery(result)
                // The cropped bitmap is recycled once saving has run, whether or not a path came
                // back.
                result?.recycle()
                if (path != null) {
                    editPhotoEvent.events.emit(EditPhotoEventData(path))
                    // The channel has no buffer, so this waits for a collector, and isLoading
                    // stays true until the effect is taken.
                    effectChannel.send(PhotoEvent.Idle)
                } else {
                    onError(Throwable(""))
                }
            }
            uiState.value = uiState.value.withLoading(false)
        }
    }

    /**
     * Failures only clear the loading flag, and the throwable itself is not used.
     */
    override fun onError(throwable: Throwable) {
        uiState.value = uiState.value.withLoading(false)
    }
}
