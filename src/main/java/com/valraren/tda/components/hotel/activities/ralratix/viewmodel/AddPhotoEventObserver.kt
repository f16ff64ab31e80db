package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.updateAndGet

/**
 * Observes the photo edit events; when one is received it updates the photo field
 * of the UI state with the cropped image.
 */
internal object AddPhotoEventObserver {

    /**
     * Does not return until the events flow completes, so it needs its own coroutine.
     */
    suspend fun observe(viewModel: RalraTixAddEditGuardianViewModel) {
        // collectLatest cancels the handling of an earlier event that is still suspended when a
        // newer one arrives.
        viewModel.editPhotoEventSubscriber.events.collectLatest { event ->
            viewModel._uiState.updateAndGet { uiState ->
                val updatedPhotoUiComponent = viewModel.uiState.value.photo.copy(
                    bitmap = viewModel.bitmapManager.loadScaledBitmap(event.croppedImageUri),
                    isValid = true
                )
                viewModel.uiState.value.copy(
                    photo = updatedPhotoUiComponent
                )
            }
        }
    }
}
